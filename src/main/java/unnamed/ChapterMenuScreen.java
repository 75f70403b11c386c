/*
 * Builds a chapter selection screen: a header image, a row of five episode group buttons, a list
 * of twenty scene buttons and two arrow images, handed to the inherited add method in that order.
 * Every image is loaded by name through ImageLoader and wrapped in a ButtonView, a Button or a
 * LayerGroup, and the buttons are gathered in a ButtonContainer or a ButtonGroup. All of this runs
 * inside one try block, so a failed load stops the build part way and keeps only the parts already
 * added. getId ties the screen to the scenes menu name kept on MenuRegistry.
 */
package unnamed;

public class ChapterMenuScreen extends Screen {

	/**
	 * Runs top to bottom with no branching. The order of the add calls is the order in which the
	 * header, the group row, the scene list and the two arrows join the screen, so a new element
	 * needs its place chosen in this sequence.
	 */
	@Override
	public void init() {

		// Any exception from a load or a constructor jumps to the catch below and skips everything
		// after it. For example, if ch_07 fails to load, the header and the episodeGroups row are
		// already added, but scenesList and both arrows are not.
		try {

			// TITLE
			ImageLayer menuTitle = ImageLoader.load("en_ch_header_bt2020_hdr");
			// The header is a ButtonView with id menuTitle. Its 239 by 38 size is given here as
			// literals and is not read from the image, so a header of another size means editing
			// these numbers.
			add(new ButtonView("menuTitle", 239, 38, menuTitle));
			
			// Episodes list:
			ButtonContainer container = new ButtonContainer("episodeGroups", 80, 274);
			
				// group 1
				{
					// Group 1 is built from four images. The second and third are two separate
					// loads of the same ch_index_01_sel file, so those two Button arguments get
					// identical pictures; the fourth is the ind image.
					ImageLayer groupNormalImage = ImageLoader.load("ch_index_01_nor_BT2020_HDR");
					ImageLayer groupActiveImage = ImageLoader.load("ch_index_01_sel_BT2020_HDR");
					ImageLayer groupActiveSImage = ImageLoader.load("ch_index_01_sel_BT2020_HDR");
					ImageLayer groupInactiveImage = ImageLoader.load("ch_index_01_ind_BT2020_HDR");
					// Button widths are set per group rather than derived: 53, 60, 68, 80 and 80
					// for groups 1 to 5, all 34 high.
					Button group = new Button("group_1", 53, 34, groupNormalImage, groupActiveImage, groupActiveSImage, groupInactiveImage);
					{
						// The activateSkin set for group 1 uses the ind image for three of its
						// four slots and the sel_ind image only for the second slot, the one its
						// variable calls selected.
						ImageLayer asgroupStaticImage = ImageLoader.load("ch_index_01_ind_BT2020_HDR");
						ImageLayer asgroupSelectedImage = ImageLoader.load("ch_index_01_sel_ind_BT2020_HDR");
						ImageLayer asgroupInactiveImage = ImageLoader.load("ch_index_01_ind_BT2020_HDR");
						ImageLayer asgroupDisabledImage = ImageLoader.load("ch_index_01_ind_BT2020_HDR");
						// The skin is attached after the Button exists and before it goes into the
						// container. The same activateSkin literal appears on every group button
						// here and on both buttons of the play feature screen.
						group.setSkin("activateSkin", asgroupStaticImage, asgroupSelectedImage, asgroupInactiveImage, asgroupDisabledImage);
					}
					// Groups join the container in numeric order, group_1 first, and the container
					// is only added to the screen after group 5.
					container.add(group);
				}

				// group 2
				{
					// Group 2 repeats group 1 with the ch_index_02 files and a 60 wide button.
					ImageLayer group2NormalImage = ImageLoader.load("ch_index_02_nor_BT2020_HDR");
					ImageLayer group2ActiveImage = ImageLoader.load("ch_index_02_sel_BT2020_HDR");
					ImageLayer group2ActiveSImage = ImageLoader.load("ch_index_02_sel_BT2020_HDR");
					ImageLayer group2InactiveImage = ImageLoader.load("ch_index_02_ind_BT2020_HDR");
					Button group2 = new Button("group_2", 60, 34, group2NormalImage, group2ActiveImage, group2ActiveSImage, group2InactiveImage);
					{
						ImageLayer asgroupStaticImage = ImageLoader.load("ch_index_02_ind_BT2020_HDR");
						ImageLayer asgroupSelectedImage = ImageLoader.load("ch_index_02_sel_ind_BT2020_HDR");
						ImageLayer asgroupInactiveImage = ImageLoader.load("ch_index_02_ind_BT2020_HDR");
						ImageLayer asgroupDisabledImage = ImageLoader.load("ch_index_02_ind_BT2020_HDR");
						group2.setSkin("activateSkin", asgroupStaticImage, asgroupSelectedImage, asgroupInactiveImage, asgroupDisabledImage);
					}
					container.add(group2);
				}
				
				// group 3
				{
					// Group 3 repeats the pattern with the ch_index_03 files and a 68 wide button.
					ImageLayer group3NormalImage = ImageLoader.load("ch_index_03_nor_BT2020_HDR");
					ImageLayer group3ActiveImage = ImageLoader.load("ch_index_03_sel_BT2020_HDR");
					ImageLayer group3ActiveSImage = ImageLoader.load("ch_index_03_sel_BT2020_HDR");
					ImageLayer group3InactiveImage = ImageLoader.load("ch_index_03_ind_BT2020_HDR");
					Button group3 = new Button("group_3", 68, 34, group3NormalImage, group3ActiveImage, group3ActiveSImage, group3InactiveImage);
					{
						ImageLayer asgroupStaticImage = ImageLoader.load("ch_index_03_ind_BT2020_HDR");
						ImageLayer asgroupSelectedImage = ImageLoader.load("ch_index_03_sel_ind_BT2020_HDR");
						ImageLayer asgroupInactiveImage = ImageLoader.load("ch_index_03_ind_BT2020_HDR");
						ImageLayer asgroupDisabledImage = ImageLoader.load("ch_index_03_ind_BT2020_HDR");
						group3.setSkin("activateSkin", asgroupStaticImage, asgroupSelectedImage, asgroupInactiveImage, asgroupDisabledImage);
					}
					container.add(group3);
				}
			
				// group 4
				{
					// Group 4 uses the ch_index_04 files and is the first group at the 80 width.
					ImageLayer group4NormalImage = ImageLoader.load("ch_index_04_nor_BT2020_HDR");
					ImageLayer group4ActiveImage = ImageLoader.load("ch_index_04_sel_BT2020_HDR");
					ImageLayer group4ActiveSImage = ImageLoader.load("ch_index_04_sel_BT2020_HDR");
					ImageLayer group4InactiveImage = ImageLoader.load("ch_index_04_ind_BT2020_HDR");
					Button group4 = new Button("group_4", 80, 34, group4NormalImage, group4ActiveImage, group4ActiveSImage, group4InactiveImage);
					{
						ImageLayer asgroupStaticImage = ImageLoader.load("ch_index_04_ind_BT2020_HDR");
						ImageLayer asgroupSelectedImage = ImageLoader.load("ch_index_04_sel_ind_BT2020_HDR");
						ImageLayer asgroupInactiveImage = ImageLoader.load("ch_index_04_ind_BT2020_HDR");
						ImageLayer asgroupDisabledImage = ImageLoader.load("ch_index_04_ind_BT2020_HDR");
						group4.setSkin("activateSkin", asgroupStaticImage, asgroupSelectedImage, asgroupInactiveImage, asgroupDisabledImage);
					}
					container.add(group4);
				}
				
				// group 5
				{
					// Group 5 keeps the same 80 by 34 size as group 4; only the ch_index_05 file
					// names and the group_5 id differ.
					ImageLayer group5NormalImage = ImageLoader.load("ch_index_05_nor_BT2020_HDR");
					ImageLayer group5ActiveImage = ImageLoader.load("ch_index_05_sel_BT2020_HDR");
					ImageLayer group5ActiveSImage = ImageLoader.load("ch_index_05_sel_BT2020_HDR");
					ImageLayer group5InactiveImage = ImageLoader.load("ch_index_05_ind_BT2020_HDR");
					Button group5 = new Button("group_5", 80, 34, group5NormalImage, group5ActiveImage, group5ActiveSImage, group5InactiveImage);
					{
						ImageLayer asgroupStaticImage = ImageLoader.load("ch_index_05_ind_BT2020_HDR");
						ImageLayer asgroupSelectedImage = ImageLoader.load("ch_index_05_sel_ind_BT2020_HDR");
						ImageLayer asgroupInactiveImage = ImageLoader.load("ch_index_05_ind_BT2020_HDR");
						ImageLayer asgroupDisabledImage = ImageLoader.load("ch_index_05_ind_BT2020_HDR");
						group5.setSkin("activateSkin", asgroupStaticImage, asgroupSelectedImage, asgroupInactiveImage, asgroupDisabledImage);
					}
					container.add(group5);
				}
			// The row is added as a single component, so its five buttons enter the screen
			// together, after the header and before the scene list.
			add(container);
			
			// Episode scenes
			ButtonGroup buttonGroup = new ButtonGroup("scenesList", 315, 767, new ItemListLayout(20), new ListLayout(0.0f, true));
			{
				// scene_1
				ImageLayer scene1NormalImage = ImageLoader.load("ch_01_BT2020_HDR");
				// Scenes go into a ButtonGroup, unlike the groups' ButtonContainer. Each scene
				// button pairs a normal image with a 315 by 179 LayerGroup holding that chapter
				// image plus the shared ch_sel image, which is added after the chapter image.
				LayerGroup scene1 = new LayerGroup(315, 179);
				// Layer names go up by three per scene: scene n uses 3n-2 and 3n-1. Scene 1 uses 1
				// and 2 and scene 20 uses 58 and 59, so multiples of three are never used.
				scene1.addLayer("new_Layer_1", ImageLoader.load("ch_01_BT2020_HDR"));
				scene1.addLayer("new_Layer_2", ImageLoader.load("ch_sel_bt2020_hdr"));
				// Every scene button is 315 by 179, the same size as its LayerGroup and the same
				// 315 width as the scenesList group.
				Button scene1Button = new Button("scene_1", 315, 179, scene1NormalImage, scene1);
				// Scenes are added in order from scene_1 to scene_20, which is the order in which
				// the group receives them.
				buttonGroup.add(scene1Button);

				// scene 2
				ImageLayer scene2NormalImage = ImageLoader.load("ch_02_BT2020_HDR");
				// Scene 2 follows the same pattern with ch_02 and layers 4 and 5. Each scene loads
				// its chapter image twice, once for the normal image and once inside the group, as
				// two separate load calls.
				LayerGroup scene2 = new LayerGroup(315, 179);
				scene2.addLayer("new_Layer_4", ImageLoader.load("ch_02_BT2020_HDR"));
				scene2.addLayer("new_Layer_5", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene2Button = new Button("scene_2", 315, 179, scene2NormalImage, scene2);
				buttonGroup.add(scene2Button);

				// scene 3
				ImageLayer scene3NormalImage = ImageLoader.load("ch_03_BT2020_HDR");
				LayerGroup scene3 = new LayerGroup(315, 179);
				scene3.addLayer("new_Layer_7", ImageLoader.load("ch_03_BT2020_HDR"));
				scene3.addLayer("new_Layer_8", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene3Button = new Button("scene_3", 315, 179, scene3NormalImage, scene3);
				buttonGroup.add(scene3Button);

				// scene_4
				ImageLayer scene4NormalImage = ImageLoader.load("ch_04_BT2020_HDR");
				LayerGroup scene4 = new LayerGroup(315, 179);
				scene4.addLayer("new_Layer_10", ImageLoader.load("ch_04_BT2020_HDR"));
				scene4.addLayer("new_Layer_11", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene4Button = new Button("scene_4", 315, 179, scene4NormalImage, scene4);
				buttonGroup.add(scene4Button);

				// scene_5
				ImageLayer scene5NormalImage = ImageLoader.load("ch_05_BT2020_HDR");
				LayerGroup scene5 = new LayerGroup(315, 179);
				scene5.addLayer("new_Layer_13", ImageLoader.load("ch_05_BT2020_HDR"));
				scene5.addLayer("new_Layer_14", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene5Button = new Button("scene_5", 315, 179, scene5NormalImage, scene5);
				buttonGroup.add(scene5Button);

				// scene_6
				ImageLayer scene6NormalImage = ImageLoader.load("ch_06_BT2020_HDR");
				LayerGroup scene6 = new LayerGroup(315, 179);
				scene6.addLayer("new_Layer_16", ImageLoader.load("ch_06_BT2020_HDR"));
				scene6.addLayer("new_Layer_17", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene6Button = new Button("scene_6", 315, 179, scene6NormalImage, scene6);
				buttonGroup.add(scene6Button);
				
				// scene_7
				ImageLayer scene7NormalImage = ImageLoader.load("ch_07_BT2020_HDR");
				LayerGroup scene7 = new LayerGroup(315, 179);
				scene7.addLayer("new_Layer_19", ImageLoader.load("ch_07_BT2020_HDR"));
				scene7.addLayer("new_Layer_20", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene7Button = new Button("scene_7", 315, 179, scene7NormalImage, scene7);
				buttonGroup.add(scene7Button);
				
				// scene 8
				ImageLayer scene8NormalImage = ImageLoader.load("ch_08_BT2020_HDR");
				LayerGroup scene8 = new LayerGroup(315, 179);
				scene8.addLayer("new_Layer_22", ImageLoader.load("ch_08_BT2020_HDR"));
				scene8.addLayer("new_Layer_23", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene8Button = new Button("scene_8", 315, 179, scene8NormalImage, scene8);
				buttonGroup.add(scene8Button);
				
				// scene 9
				ImageLayer scene9NormalImage = ImageLoader.load("ch_09_BT2020_HDR");
				LayerGroup scene9 = new LayerGroup(315, 179);
				scene9.addLayer("new_Layer_25", ImageLoader.load("ch_09_BT2020_HDR"));
				scene9.addLayer("new_Layer_26", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene9Button = new Button("scene_9", 315, 179, scene9NormalImage, scene9);
				buttonGroup.add(scene9Button);
				
				// scene 10
				ImageLayer scene10NormalImage = ImageLoader.load("ch_10_BT2020_HDR");
				LayerGroup scene10 = new LayerGroup(315, 179);
				scene10.addLayer("new_Layer_28", ImageLoader.load("ch_10_BT2020_HDR"));
				scene10.addLayer("new_Layer_29", ImageLoader.load("ch_sel_bt2020_hdr"));
				// Ids switch from one digit to two at scene_10 with no zero padding, while the
				// file names always use two digits, so ch_10 sits alongside ch_01.
				Button scene10Button = new Button("scene_10", 315, 179, scene10NormalImage, scene10);
				buttonGroup.add(scene10Button);
				
				// scene 11
				ImageLayer scene11NormalImage = ImageLoader.load("ch_11_BT2020_HDR");
				LayerGroup scene11 = new LayerGroup(315, 179);
				scene11.addLayer("new_Layer_31", ImageLoader.load("ch_11_BT2020_HDR"));
				scene11.addLayer("new_Layer_32", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene11Button = new Button("scene_11", 315, 179, scene11NormalImage, scene11);
				buttonGroup.add(scene11Button);
				
				// scene 12
				ImageLayer scene12NormalImage = ImageLoader.load("ch_12_BT2020_HDR");
				LayerGroup scene12 = new LayerGroup(315, 179);
				scene12.addLayer("new_Layer_34", ImageLoader.load("ch_12_BT2020_HDR"));
				scene12.addLayer("new_Layer_35", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene12Button = new Button("scene_12", 315, 179, scene12NormalImage, scene12);
				buttonGroup.add(scene12Button);
				
				// scene 13
				ImageLayer scene13NormalImage = ImageLoader.load("ch_13_BT2020_HDR");
				LayerGroup scene13 = new LayerGroup(315, 179);
				scene13.addLayer("new_Layer_37", ImageLoader.load("ch_13_BT2020_HDR"));
				scene13.addLayer("new_Layer_38", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene13Button = new Button("scene_13", 315, 179, scene13NormalImage, scene13);
				buttonGroup.add(scene13Button);
				
				// scene 14
				ImageLayer scene14NormalImage = ImageLoader.load("ch_14_BT2020_HDR");
				LayerGroup scene14 = new LayerGroup(315, 179);
				scene14.addLayer("new_Layer_40", ImageLoader.load("ch_14_BT2020_HDR"));
				scene14.addLayer("new_Layer_41", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene14Button = new Button("scene_14", 315, 179, scene14NormalImage, scene14);
				buttonGroup.add(scene14Button);
				
				// scene 15
				ImageLayer scene15NormalImage = ImageLoader.load("ch_15_BT2020_HDR");
				LayerGroup scene15 = new LayerGroup(315, 179);
				scene15.addLayer("new_Layer_43", ImageLoader.load("ch_15_BT2020_HDR"));
				scene15.addLayer("new_Layer_44", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene15Button = new Button("scene_15", 315, 179, scene15NormalImage, scene15);
				buttonGroup.add(scene15Button);
				
				// scene 16
				ImageLayer scene16NormalImage = ImageLoader.load("ch_16_BT2020_HDR");
				LayerGroup scene16 = new LayerGroup(315, 179);
				scene16.addLayer("new_Layer_46", ImageLoader.load("ch_16_BT2020_HDR"));
				scene16.addLayer("new_Layer_47", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene16Button = new Button("scene_16", 315, 179, scene16NormalImage, scene16);
				buttonGroup.add(scene16Button);
				
				// scene 17
				ImageLayer scene17NormalImage = ImageLoader.load("ch_17_BT2020_HDR");
				LayerGroup scene17 = new LayerGroup(315, 179);
				scene17.addLayer("new_Layer_49", ImageLoader.load("ch_17_BT2020_HDR"));
				scene17.addLayer("new_Layer_50", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene17Button = new Button("scene_17", 315, 179, scene17NormalImage, scene17);
				buttonGroup.add(scene17Button);
				
				// scene 18
				ImageLayer scene18NormalImage = ImageLoader.load("ch_18_BT2020_HDR");
				LayerGroup scene18 = new LayerGroup(315, 179);
				scene18.addLayer("new_Layer_52", ImageLoader.load("ch_18_BT2020_HDR"));
				scene18.addLayer("new_Layer_53", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene18Button = new Button("scene_18", 315, 179, scene18NormalImage, scene18);
				buttonGroup.add(scene18Button);
				
				// scene 19
				ImageLayer scene19NormalImage = ImageLoader.load("ch_19_BT2020_HDR");
				LayerGroup scene19 = new LayerGroup(315, 179);
				scene19.addLayer("new_Layer_55", ImageLoader.load("ch_19_BT2020_HDR"));
				scene19.addLayer("new_Layer_56", ImageLoader.load("ch_sel_bt2020_hdr"));
				Button scene19Button = new Button("scene_19", 315, 179, scene19NormalImage, scene19);
				buttonGroup.add(scene19Button);
				
				// scene 20
				ImageLayer scene20NormalImage = ImageLoader.load("ch_20_BT2020_HDR");
				LayerGroup scene20 = new LayerGroup(315, 179);
				scene20.addLayer("new_Layer_58", ImageLoader.load("ch_20_BT2020_HDR"));
				scene20.addLayer("new_Layer_59", ImageLoader.load("ch_sel_bt2020_hdr"));
				// Scene 20 is the last entry. A scene 21 would take ch_21 and layers 61 and 62
				// under the same rule, since 3 × 21 - 2 = 61.
				Button scene20Button = new Button("scene_20", 315, 179, scene20NormalImage, scene20);
				buttonGroup.add(scene20Button);
				
			}
			// The scene list is added only after all twenty buttons are in it.
			add(buttonGroup);
			
			// Prev arrow
			ImageLayer prevArrow = ImageLoader.load("_globals_arrow_up_bt2020_hdr");
			// The up arrow is a plain 17 by 15 ButtonView. The ids here carry an ss_ prefix,
			// unlike the prev_arrow and next_arrow ids on the play feature screen.
			add(new ButtonView("ss_prev_arrow", 17, 15, prevArrow));
			// Next arrow
			ImageLayer nextArrow = ImageLoader.load("_globals_arrow_down_bt2020_hdr");
			// The down arrow is the last add, so a failure while loading it still leaves every
			// earlier element on the screen.
			add(new ButtonView("ss_next_arrow", 17, 15, nextArrow));
			
		} catch (Exception e) {
			// The exception is only printed and init returns normally, so its caller gets no sign
			// that the screen is incomplete.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the scenesMenuName value from MenuRegistry rather than a string of its own, so the
	 * screen's id follows that field.
	 */
	@Override
	public String getId() {
		return MenuRegistry.scenesMenuName;
	}

}
