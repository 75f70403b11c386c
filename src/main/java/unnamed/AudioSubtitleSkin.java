/*
 * Builds a screen from image layers in one init pass: three header images, an audio list, a
 * subtitle list, three navigation buttons, two arrows, a text image and two hidden confirmation
 * containers from commentaryMessage. Most list entries are a Button given two four-group skins,
 * the constructor's and "activateSkin". Two audio entries are instead containers holding a text
 * image and an on and off pair of such Buttons. A short group shows indicator and label; a tall
 * one, 18 higher, adds an 8-high bar along its bottom. Locals are rebound for every entry, so each
 * widget must be added before the next is built.
 */
package unnamed;

/**
 * No fields are declared; each widget is handed to the inherited add, either directly or through a
 * list or container, and is known only by the string id given to its constructor.
 */
public class AudioSubtitleSkin extends Screen
{
	/**
	 * Creates every image, group and widget anew on each call and adds them in the order written:
	 * header images first, then the two lists, the navigation buttons, the arrows and text, and
	 * the two commentary messages last.
	 */
	public void init()
	{
		// One try covers the whole build. If any loadImage or widget call throws, including a
		// NullPointerException from a setter called on a null image, the catch prints the stack
		// trace and init returns. Only the widgets already passed to add stay on the screen; a
		// list still being filled at that moment is never added.
		try
		{
			// The header images are loaded as ImageLayer and wrapped in ButtonView with a single
			// image and no state groups. The two numbers are width and height, for example 135 by
			// 37 for menuTitle. The width-then-height reading is borne out below, where a bar
			// sized 353 by 8 at x 25 fills a 378-wide group exactly.
			ImageLayer imageTitle;
			ImageLayer imageAudio;
			ImageLayer imageSub;
			
			// Each header image is added straight to the screen, outside any list, so its position
			// comes from the screen's own layout and not from a ButtonGroup.
			imageTitle=ImageLoader.loadImage("en_su_header_bt2020_hdr");
			add(new ButtonView("menuTitle",135,37,imageTitle));
			imageAudio=ImageLoader.loadImage("en_su_subheader_audio_bt2020_hdr");
			add(new ButtonView("audTitle",106,25,imageAudio));
			imageSub=ImageLoader.loadImage("en_su_subheader_subtitles_bt2020_hdr");
			add(new ButtonView("subTitle",147,25,imageSub));


			//LIST
			
			//LIST(DC)-1
			ButtonGroup buttonGroup = new ButtonGroup("audioList",446,486,new ItemListLayout(40), new ListLayout(0f, false));

			// These locals are scratch slots reused for every entry below. layer holds the image
			// being configured, the four LayerGroup variables hold the state groups of the button
			// being built, and buttonView holds the current list Button. Their names do not mark a
			// fixed role: a group's role is set only by its position in the Button constructor or
			// addSkin call.
			Layer layer = null;
			LayerGroup layerGroup1;
			LayerGroup layerGroupUp;
			LayerGroup layerGroup2;
			LayerGroup layerGroup3;
			LayerGroup layerGroup4;
			Button buttonView;

			// First audio entry, first skin. Its four groups come in the order short, tall, short,
			// tall: 378 by 29, then 378 by 47, and so on. The tall group is 18 higher so that a
			// bar placed at y 39 with height 8 ends exactly at 47.
			layerGroup1=new LayerGroup(378,29);
			//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			// In this first skin the indicator is turned off twice over, with visibility false and
			// opacity 0, in all four groups. The activateSkin copies further down make neither
			// call. Its y offset of 4 sits it below the label, which is at y 0.
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer",layer);//LIST-ELEMENT-1-Up-1
			// The label starts at x 25, leaving x 0 to 24 for the indicator. Every audio stream
			// entry uses this same 25, which is also where its bars start.
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup1.addLayer("layer_10",layer);//LIST-ELEMENT-1-ConfBt-1
			// The tall group holds the same indicator and label as the short one, plus the bar
			// layer added last.
			layerGroupUp=new LayerGroup(378,47);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_6",layer);//LIST-ELEMENT-1-Up-2
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroupUp.addLayer("layer_11",layer);////LIST-ELEMENT-1-Up-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The bar's width is the group width minus the label's x offset, 378 - 25 = 353. Its y
			// of 39 plus its height of 8 equals the group height of 47, so it runs along the
			// bottom edge under the label out to the right edge.
			layer.setSize(353, 8);
			layer.setOffset(25, 39);
			layerGroupUp.addLayer("lineselectlayer_3",layer);
			// The third group repeats the first at 378 by 29 but loads the sel indicator image
			// instead of nor; in this skin it is hidden either way.
			layerGroup2=new LayerGroup(378,29);
			//LIST-ELEMENT-1-ConfBt-2
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_7",layer);//LIST-ELEMENT-1-Up-3
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup2.addLayer("layer_12",layer); ////LIST-ELEMENT-1-Up-3
			// The fourth group is tall with a bar, like the second, but its label is dimmed.
			layerGroup3=new LayerGroup(378,47);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-4
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_8",layer);//LIST-ELEMENT-1-Up-4
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			// Only the label in this fourth group gets opacity 0.5. The indicator and bar keep
			// their own settings, so the dimmed label still has an undimmed bar under it.
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_13",layer);////LIST-ELEMENT-1-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(353, 8);
			layer.setOffset(25, 39);
			layerGroup3.addLayer("lineselectlayer_4",layer);
			//LIST-ELEMENT-1-ConfBt-1
			buttonView=new Button("eng_AudioStream1",378 ,47,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// This is the second skin for the same entry, later passed to addSkin as
			// "activateSkin". It copies the four groups above with the same sizes, offsets and
			// bar. Its indicators get no setVisible or setOpacity call, so they keep their
			// defaults: nor in the first group and sel in the other three.
			layerGroup1=new LayerGroup(378,29);
			//LIST-ELEMENT-2-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup1.addLayer("layer_15",layer);//LIST-ELEMENT-2-Up-1
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup1.addLayer("layer_18",layer);//LIST-ELEMENT-2-ConfBt-1
			layerGroupUp=new LayerGroup(378,47);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 4);
			layerGroupUp.addLayer("layer_20",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroupUp.addLayer("layer_21",layer);////LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(353, 8);
			layer.setOffset(25, 39);
			layerGroupUp.addLayer("lineselectlayer_5",layer);
			layerGroup2=new LayerGroup(378,29);
			//LIST-ELEMENT-2-ConfBt-2
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup2.addLayer("layer_23",layer);//LIST-ELEMENT-2-Up-3
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup2.addLayer("layer_24",layer); ////LIST-ELEMENT-2-Up-3
			layerGroup3=new LayerGroup(378,47);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-4
			layer.setOffset(0, 4);
			layerGroup3.addLayer("layer_25",layer);//LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("en_audio_engATMOS_BT2020_HDR");
			layer.setOffset(25, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_26",layer);////LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(353, 8);
			layer.setOffset(25, 39);
			layerGroup3.addLayer("lineselectlayer_6",layer);
			//LIST-ELEMENT-2-ConfBt-1
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// addSkin and buttonGroup.add must both happen before the next new Button, because
			// buttonView is reassigned there. A Button not yet passed to buttonGroup.add by then
			// is never placed in the list. The next entry's first group is created on this same
			// line.
			buttonGroup.add(buttonView);layerGroup1=new LayerGroup(422,34);
			//LIST-ELEMENT-3-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			// This entry's indicator sits at y 8 rather than 4. Its groups are 422 wide and 34 or
			// 52 high, and 52 - 34 is again 18.
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer_27",layer);//LIST-ELEMENT-3-Up-1
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup1.addLayer("layer_31",layer);//LIST-ELEMENT-3-ConfBt-1
			// The tall group of the second entry matches the Button's own size, 422 by 52.
			layerGroupUp=new LayerGroup(422,52);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-3-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_28",layer);//LIST-ELEMENT-3-Up-2
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroupUp.addLayer("layer_32",layer);////LIST-ELEMENT-3-Up-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The same rule as the first entry holds: 397 = 422 - 25 for the width and 44 + 8 = 52
			// for the bottom edge.
			layer.setSize(397, 8);
			layer.setOffset(25, 44);
			layerGroupUp.addLayer("lineselectlayer_7",layer);
			layerGroup2=new LayerGroup(422,34);
			//LIST-ELEMENT-3-ConfBt-2
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_29",layer);//LIST-ELEMENT-3-Up-3
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup2.addLayer("layer_35",layer); ////LIST-ELEMENT-3-Up-3
			layerGroup3=new LayerGroup(422,52);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-3-Up-4
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_30",layer);//LIST-ELEMENT-3-Up-4
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_37",layer);////LIST-ELEMENT-3-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(397, 8);
			layer.setOffset(25, 44);
			layerGroup3.addLayer("lineselectlayer_8",layer);
			//LIST-ELEMENT-3-ConfBt-1
			buttonView=new Button("spa_AudioStream2",422,52,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// This builds the second skin for this entry: sizes, offsets and bars copy its first
			// skin, and the indicators are left without hide or opacity calls.
			layerGroup1=new LayerGroup(422,34);
			//LIST-ELEMENT-4-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 8);
			layerGroup1.addLayer("layer_38",layer);//LIST-ELEMENT-4-Up-1
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup1.addLayer("layer_40",layer);//LIST-ELEMENT-4-ConfBt-1
			layerGroupUp=new LayerGroup(422,52);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-4-Up-2
			layer.setOffset(0, 8);
			layerGroupUp.addLayer("layer_42",layer);//LIST-ELEMENT-4-Up-2
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroupUp.addLayer("layer_43",layer);////LIST-ELEMENT-4-Up-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(397, 8);
			layer.setOffset(25, 44);
			layerGroupUp.addLayer("lineselectlayer_9",layer);
			layerGroup2=new LayerGroup(422,34);
			//LIST-ELEMENT-4-ConfBt-2
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			layer.setOffset(0, 8);
			layerGroup2.addLayer("layer_44",layer);//LIST-ELEMENT-4-Up-3
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup2.addLayer("layer_45",layer); ////LIST-ELEMENT-4-Up-3
			layerGroup3=new LayerGroup(422,52);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-4-Up-4
			layer.setOffset(0, 8);
			layerGroup3.addLayer("layer_46",layer);//LIST-ELEMENT-4-Up-4
			layer=ImageLoader.loadImage("en_audio_spa71_BT2020_HDR");
			layer.setOffset(25, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_47",layer);////LIST-ELEMENT-4-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(397, 8);
			layer.setOffset(25, 44);
			layerGroup3.addLayer("lineselectlayer_11",layer);
			//LIST-ELEMENT-4-ConfBt-1
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// spa_AudioStream2 is added second, after eng_AudioStream1, in the order of the
			// buttonGroup.add calls.
			buttonGroup.add(buttonView);
			// The third audio stream entry is 438 wide, with short groups 30 high and tall groups
			// 48 high, and its indicator is back at y 4.
			layerGroup1=new LayerGroup(438,30);
			//LIST-ELEMENT-5-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer_48",layer);//LIST-ELEMENT-5-Up-1
			// Only the label image changes between stream entries; the indicator and bar images
			// are the same ones used by the first two.
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup1.addLayer("layer_52",layer);//LIST-ELEMENT-5-ConfBt-1
			layerGroupUp=new LayerGroup(438,48);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-5-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_49",layer);//LIST-ELEMENT-5-Up-2
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroupUp.addLayer("layer_53",layer);////LIST-ELEMENT-5-Up-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The bar is 413 = 438 - 25 wide, and 40 + 8 = 48 meets the bottom edge.
			layer.setSize(413, 8);
			layer.setOffset(25, 40);
			layerGroupUp.addLayer("lineselectlayer_12",layer);
			layerGroup2=new LayerGroup(438,30);
			//LIST-ELEMENT-5-ConfBt-2
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_50",layer);//LIST-ELEMENT-5-Up-3
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup2.addLayer("layer_54",layer); ////LIST-ELEMENT-5-Up-3
			layerGroup3=new LayerGroup(438,48);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-5-Up-4
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_51",layer);//LIST-ELEMENT-5-Up-4
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_55",layer);////LIST-ELEMENT-5-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(413, 8);
			layer.setOffset(25, 40);
			layerGroup3.addLayer("lineselectlayer_13",layer);
			//LIST-ELEMENT-5-ConfBt-1
			buttonView=new Button("fra_AudioStream3",438,48,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// This builds the second skin for fra_AudioStream3, with indicators left as loaded,
			// like the other two stream entries.
			layerGroup1=new LayerGroup(438,30);
			//LIST-ELEMENT-6-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup1.addLayer("layer_56",layer);//LIST-ELEMENT-6-Up-1
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup1.addLayer("layer_58",layer);//LIST-ELEMENT-6-ConfBt-1
			layerGroupUp=new LayerGroup(438,48);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-6-Up-2
			layer.setOffset(0, 4);
			layerGroupUp.addLayer("layer_63",layer);//LIST-ELEMENT-6-Up-2
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroupUp.addLayer("layer_64",layer);////LIST-ELEMENT-6-Up-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(413, 8);
			layer.setOffset(25, 40);
			layerGroupUp.addLayer("lineselectlayer_14",layer);
			layerGroup2=new LayerGroup(438,30);
			//LIST-ELEMENT-6-ConfBt-2
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup2.addLayer("layer_65",layer);//LIST-ELEMENT-6-Up-3
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layerGroup2.addLayer("layer_66",layer); ////LIST-ELEMENT-6-Up-3
			layerGroup3=new LayerGroup(438,48);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-6-Up-4
			layer.setOffset(0, 4);
			layerGroup3.addLayer("layer_67",layer);//LIST-ELEMENT-6-Up-4
			layer=ImageLoader.loadImage("en_audio_fre71_BT2020_HDR");
			layer.setOffset(25, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_71",layer);////LIST-ELEMENT-6-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(413, 8);
			layer.setOffset(25, 40);
			layerGroup3.addLayer("lineselectlayer_25",layer);
			//LIST-ELEMENT-6-ConfBt-1
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// With the three stream buttons added, the two remaining audio items are containers
			// rather than single buttons.
			buttonGroup.add(buttonView);			
			//LIST-ELEMENT-7
			Button butt;
			ButtonContainer container;
			// This list entry is a ButtonContainer rather than a Button. It is 113 high, holding a 53
			// high text image above on and off buttons of height 41 (53 + 41 = 94), and it is
			// added to the list as one item.
			container=new ButtonContainer("eng_ACOM_DIR_",431,113);
			// The text view spans the container's full width of 431 and is a ButtonView with one
			// group, so it has no state skins of its own.
			layerGroup1=new LayerGroup(431,53);
			layer=ImageLoader.loadImage("en_aud_comm_01_bt2020_hdr");
			layerGroup1.addLayer("textlayer_2",layer);
			container.add(new ButtonView("eng_ACOM_DIR_containerText",431,53,layerGroup1));
			// First skin of the on button. Its groups are only 46 wide and are shifted right by a
			// group offset of 23, so inside the 69-wide button (23 + 46) they occupy x 23 to 69
			// and leave the left 23 empty. This skin has no indicator layer at all.
			layerGroup1=new LayerGroup(46,23);
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroup1.addLayer("layer_72",layer);
			// Here the offset is set on the group, not on the layer as in the stream entries, so
			// the label stays at x 0 inside its group.
			layerGroup1.setOffset(23, 0);
			// The second group is 41 high: the same label plus a 46-wide bar at y 33, since 33 + 8
			// = 41. Despite its name, this variable is simply the group passed second to the
			// Button.
			LayerGroup layerGroupText=new LayerGroup(46,41);
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroupText.addLayer("layer_74",layer);
			Layer lineLayer;			
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The bar takes the label group's width, 46, and starts at x 0 within the group, which
			// is itself offset by 23.
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(0, 33);		
			layerGroupText.addLayer("lineselectlayer_26",lineLayer);
			layerGroupText.setOffset(23, 0);
			// The third group is short again, 46 by 23, with the label only and also offset by 23.
			layerGroupUp=new LayerGroup(46,23);		
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroupUp.addLayer("layer_75",layer);
			layerGroupUp.setOffset(23, 0);
			// The fourth group mirrors the second, with label and bar at 46 by 41 and an offset of
			// 23.
			layerGroup3=new LayerGroup(46,41);
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroup3.addLayer("layer_76",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(0, 33);
			layerGroup3.addLayer("lineselectlayer_27",lineLayer);
			layerGroup3.setOffset(23, 0);
			//Button on
			butt=new Button("eng_ACOM_DIR_on",69,41,layerGroup1,layerGroupText,layerGroupUp,layerGroup3);

			// The on button's activateSkin uses full-width 69 groups instead of a group offset.
			// The indicator is at x 0 and the label at x 23, so 23 + 46 = 69 reaches the right
			// edge.
			layerGroup1=new LayerGroup(69,23);
			//LIST-ELEMENT-7-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			// Unlike the first skins of the stream entries, this indicator is not hidden, so nor
			// is drawn with default settings in the first group.
			layer.setOffset(0, 4);
			layerGroup1.addLayer("multilayer_822",layer);//LIST-ELEMENT-7-Up-1
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup1.addLayer("multilayer_821",layer);
			// layerGroup2 is the tall group in this skin and is passed second to addSkin.
			layerGroup2=new LayerGroup(69,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-7-Up-2
			layer.setOffset(0, 4);
			layerGroup2.addLayer("multilayer_832",layer);//LIST-ELEMENT-7-Up-2
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup2.addLayer("multilayer_831",layer);////LIST-ELEMENT-7-Up-2
			// The bar keeps the label's width of 46 and sits at x 23, under the label rather than
			// under the indicator.
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(23, 33);		
			layerGroup2.addLayer("lineselectlayer_29",lineLayer);
			// The third group is short, 69 by 23, with the sel indicator and the label but no bar.
			layerGroup3=new LayerGroup(69,23);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-7-Up-3
			layer.setOffset(0, 4);
			layerGroup3.addLayer("multilayer_842",layer);//LIST-ELEMENT-7-Up-3
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup3.addLayer("multilayer_841",layer);
			// The fourth, tall group reuses the layerGroupText variable; its role comes only from
			// being passed fourth to addSkin.
			layerGroupText=new LayerGroup(69,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-7-Up-Selected
			layer.setOffset(0, 4);
			layerGroupText.addLayer("multilayer_852",layer);//LIST-ELEMENT-7-Up-Selected
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroupText.addLayer("multilayer_851",layer);////LIST-ELEMENT-7-Up-Selected
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(23, 33);
			layerGroupText.addLayer("lineselectlayer_30",lineLayer);
			// The argument order is short, tall, short, tall, the same order used by the
			// constructor and by every other four-group Button in the lists.
			butt.addSkin("activateSkin", layerGroup1,layerGroup2,layerGroup3,layerGroupText);
			// The on button goes into the container after its text view and before the off button,
			// so the container holds three children in that order.
			container.add(butt);
			//eng_ACOM_DIR_off
			layerGroup1=new LayerGroup(55,23);
			// The off button is built like the on button but is 55 wide for its label. The button
			// is therefore 23 + 55 = 78 wide, and each bar is 55 long.
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroup1.addLayer("layer_83",layer);	
			// The group offset of 23 plays the same role as in the on button's first skin and
			// leaves room on the left.
			layerGroup1.setOffset(23, 0);
			layerGroupText=new LayerGroup(55,41);
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroupText.addLayer("layer_106",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(0, 33);		
			layerGroupText.addLayer("lineselectlayer_33",lineLayer);
			// The tall group's bar sits at y 33 and is 55 wide; the group is offset by 23 like its
			// short siblings.
			layerGroupText.setOffset(23, 0);
			layerGroupUp=new LayerGroup(55,23);		
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroupUp.addLayer("layer_107",layer);
			layerGroupUp.setOffset(23, 0);
			layerGroup3=new LayerGroup(55,41);
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroup3.addLayer("layer_108",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(0, 33);
			layerGroup3.addLayer("lineselectlayer_34",lineLayer);
			layerGroup3.setOffset(23, 0);
			//Button off
			butt=new Button("eng_ACOM_DIR_off",78,41,layerGroup1,layerGroupText,layerGroupUp,layerGroup3);

			// The off button's activateSkin uses groups 78 wide, with the indicator at x 0 and the
			// label and bar at x 23, so 23 + 55 = 78.
			layerGroup1=new LayerGroup(78,23);
			//LIST-ELEMENT-7-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup1.addLayer("multilayer_922",layer);//LIST-ELEMENT-7-Up-1
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup1.addLayer("multilayer_921",layer);
			layerGroup2=new LayerGroup(78,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-7-Up-2
			layer.setOffset(0, 4);
			layerGroup2.addLayer("multilayer_932",layer);//LIST-ELEMENT-7-Up-2
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup2.addLayer("multilayer_931",layer);////LIST-ELEMENT-7-Up-2
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(23, 33);		
			layerGroup2.addLayer("lineselectlayer_35",lineLayer);
			layerGroup3=new LayerGroup(78,23);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-7-Up-3
			layer.setOffset(0, 4);
			layerGroup3.addLayer("multilayer_942",layer);//LIST-ELEMENT-7-Up-3
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup3.addLayer("multilayer_941",layer);
			// This tall group is held in layerGroupUp, not layerGroupText as for the on button;
			// either way it is passed fourth to addSkin.
			layerGroupUp=new LayerGroup(78,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-7-Up-Selected
			layer.setOffset(0, 4);
			layerGroupUp.addLayer("multilayer_3942",layer);//LIST-ELEMENT-7-Up-Selected
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroupUp.addLayer("multilayer_3941",layer);////LIST-ELEMENT-7-Up-Selected
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(23, 33);
			layerGroupUp.addLayer("lineselectlayer_36",lineLayer);
			// The order here is short, tall, short, tall again: layerGroup1 23 high, layerGroup2
			// 41 high, layerGroup3 23 high and layerGroupUp 41 high.
			butt.addSkin("activateSkin", layerGroup1,layerGroup2,layerGroup3,layerGroupUp);
			container.add(butt);
			// The container enters the audio list as one item after the three stream buttons. Its
			// on and off buttons live inside it, not directly in buttonGroup.
			buttonGroup.add(container);
			
			
			//LIST-ELEMENT-8
			container=new ButtonContainer("eng_ACOM_ACT_",431,143);
			// The second container has the same layout as the first, but its text view is 83 high
			// and the container 143. That leaves 143 - (83 + 41) = 19 over, the same 19 as 113 -
			// (53 + 41) in the first container.
			layerGroup1=new LayerGroup(431,83);
			layer=ImageLoader.loadImage("en_aud_comm_02_bt2020_hdr");
			layerGroup1.addLayer("textlayer_3",layer);
			// The text view id is built from the container id plus containerText, following the
			// same pattern as the first container.
			container.add(new ButtonView("eng_ACOM_ACT_containerText",431,83,layerGroup1));
			// The on button's first skin has 46-wide groups offset by 23 and no indicator,
			// identical in shape to the first container's.
			layerGroup1=new LayerGroup(46,23);
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroup1.addLayer("layer_109",layer);
			layerGroup1.setOffset(23, 0);
			layerGroupText=new LayerGroup(46,41);
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroupText.addLayer("layer_137",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(0, 33);		
			layerGroupText.addLayer("lineselectlayer_88",lineLayer);
			layerGroupText.setOffset(23, 0);
			layerGroupUp=new LayerGroup(46,23);		
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroupUp.addLayer("layer_138",layer);
			layerGroupUp.setOffset(23, 0);
			layerGroup3=new LayerGroup(46,41);
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layerGroup3.addLayer("layer_139",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(0, 33);
			layerGroup3.addLayer("lineselectlayer_89",lineLayer);
			layerGroup3.setOffset(23, 0);
			//Button on
			butt=new Button("eng_ACOM_ACT_on",69,41,layerGroup1,layerGroupText,layerGroupUp,layerGroup3);

			// The activateSkin groups are 69 wide, with the indicator visible at x 0 and the label
			// at x 23.
			layerGroup1=new LayerGroup(69,23);
			//LIST-ELEMENT-8-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup1.addLayer("multilayer_4002",layer);//LIST-ELEMENT-8-Up-1
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup1.addLayer("multilayer_4001",layer);
			layerGroup2=new LayerGroup(69,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-8-Up-2
			layer.setOffset(0, 4);
			layerGroup2.addLayer("multilayer_4032",layer);//LIST-ELEMENT-8-Up-2
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup2.addLayer("multilayer_4031",layer);////LIST-ELEMENT-8-Up-2
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(23, 33);		
			layerGroup2.addLayer("lineselectlayer_90",lineLayer);
			layerGroup3=new LayerGroup(69,23);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-8-Up-3
			layer.setOffset(0, 4);
			layerGroup3.addLayer("multilayer_4042",layer);//LIST-ELEMENT-8-Up-3
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup3.addLayer("multilayer_4041",layer);
			// The tall fourth group is held in layerGroupUp here; its position in addSkin, not its
			// name, makes it the fourth state.
			layerGroupUp=new LayerGroup(69,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-8-Up-Selected
			layer.setOffset(0, 4);
			layerGroupUp.addLayer("multilayer_4052",layer);//LIST-ELEMENT-8-Up-Selected
			layer=ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroupUp.addLayer("multilayer_4051",layer);////LIST-ELEMENT-8-Up-Selected
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(46, 8);
			lineLayer.setOffset(23, 33);
			layerGroupUp.addLayer("lineselectlayer_91",lineLayer);
			// The arguments run short, tall, short, tall: 69 by 23, 69 by 41, 69 by 23 and 69 by
			// 41.
			butt.addSkin("activateSkin", layerGroup1,layerGroup2,layerGroup3,layerGroupUp);
			container.add(butt);

						//eng_ACOM_ACT_off
			layerGroup1=new LayerGroup(55,23);
			// The off button of the second container repeats the first container's off button, at
			// 55 wide plus the 23 offset.
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroup1.addLayer("layer_140",layer);	
			layerGroup1.setOffset(23, 0);
			layerGroupText=new LayerGroup(55,41);
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroupText.addLayer("layer_141",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(0, 33);		
			layerGroupText.addLayer("lineselectlayer_92",lineLayer);
			layerGroupText.setOffset(23, 0);
			layerGroupUp=new LayerGroup(55,23);		
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroupUp.addLayer("layer_142",layer);
			layerGroupUp.setOffset(23, 0);
			layerGroup3=new LayerGroup(55,41);
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layerGroup3.addLayer("layer_143",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(0, 33);
			layerGroup3.addLayer("lineselectlayer_93",lineLayer);
			layerGroup3.setOffset(23, 0);
			//Button off
			butt=new Button("eng_ACOM_ACT_off",78,41,layerGroup1,layerGroupText,layerGroupUp,layerGroup3);

			// The off button's activateSkin groups are 78 wide, with the bar 55 wide at x 23 and y
			// 33.
			layerGroup1=new LayerGroup(78,23);
			//LIST-ELEMENT-8-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup1.addLayer("multilayer_4102",layer);//LIST-ELEMENT-8-Up-1
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup1.addLayer("multilayer_4101",layer);
			layerGroup2=new LayerGroup(78,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-8-Up-2
			layer.setOffset(0, 4);
			layerGroup2.addLayer("multilayer_4132",layer);//LIST-ELEMENT-8-Up-2
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup2.addLayer("multilayer_4131",layer);////LIST-ELEMENT-8-Up-2
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(23, 33);		
			layerGroup2.addLayer("lineselectlayer_94",lineLayer);
			layerGroup3=new LayerGroup(78,23);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-8-Up-3
			layer.setOffset(0, 4);
			layerGroup3.addLayer("multilayer_4142",layer);//LIST-ELEMENT-8-Up-3
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroup3.addLayer("multilayer_4141",layer);
			// The fourth group, 78 by 41, carries the sel indicator, the label and the bar.
			layerGroupUp=new LayerGroup(78,41);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-8-Up-Selected
			layer.setOffset(0, 4);
			layerGroupUp.addLayer("multilayer_4152",layer);//LIST-ELEMENT-8-Up-Selected
			layer=ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			layer.setOffset(23, 0);
			layerGroupUp.addLayer("multilayer_4151",layer);////LIST-ELEMENT-8-Up-Selected
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(55, 8);
			lineLayer.setOffset(23, 33);
			layerGroupUp.addLayer("lineselectlayer_95",lineLayer);
			// The Button is placed into the container right after its skin is added, before the
			// container is added to the list.
			butt.addSkin("activateSkin", layerGroup1,layerGroup2,layerGroup3,layerGroupUp);
			container.add(butt);
			// This is the fifth and last audio item, and its container is complete when added.
			buttonGroup.add(container);
			
			// The audio list reaches the screen only once all five items are in. The next
			// statement rebinds buttonGroup, so this is the last point where the audio list can be
			// added.
			add(buttonGroup);
			//SECOND LIST
			buttonGroup = new ButtonGroup("subtitleList",233,246,new ItemListLayout(40), new ListLayout(0f, false));
			
			// Subtitle entries put the label at x 24 instead of 25. This first entry has groups
			// 233 wide, short 24 and tall 42, with the indicator at y 5.
			layerGroup1=new LayerGroup(233,24);
			//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer_292",layer);//LIST-ELEMENT-1-Up-1
			// This entry has two label images: the _a image at x 222 and the _b image at x 24, y
			// 1. Every one of its groups carries both.
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layerGroup1.addLayer("layer_296",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layerGroup1.addLayer("layer_300",layer);//LIST-ELEMENT-1-ConfBt-2
			// The tall group adds the bar after both label images.
			layerGroupUp=new LayerGroup(233,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-1
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_293",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layerGroupUp.addLayer("layer_301",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layerGroupUp.addLayer("layer_303",layer);//LIST-ELEMENT-1-ConfBt-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The bar is 193 wide from x 24, so it ends at x 217 while the group runs to 233. Its
			// bottom still meets the edge, since 34 + 8 = 42.
			layer.setSize(193, 8);
			layer.setOffset(24, 34);		
			layerGroupUp.addLayer("lineselectlayer_15",layer);
			layerGroup2=new LayerGroup(233,24);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-1
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_294",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layerGroup2.addLayer("layer_304",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layerGroup2.addLayer("layer_305",layer);//LIST-ELEMENT-1-ConfBt-2
			layerGroup3=new LayerGroup(233,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-1
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_295",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			// In the fourth group both label images are set to opacity 0.5, not just one.
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_308",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_310",layer);//LIST-ELEMENT-1-ConfBt-2
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(193, 8);
			layer.setOffset(24, 34);		
			layerGroup3.addLayer("lineselectlayer_16",layer);
			//LIST-ELEMENT-1-ConfBt-1
			buttonView=new Button("eng_PGStream1",233 ,42,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			//LIST-ELEMENT-2-ConfBt-1
			layerGroup1=new LayerGroup(233,24);
			// This builds the second skin for eng_PGStream1: the indicators have no hide or
			// opacity calls, with nor in the first group and sel in the rest.
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 5);
			layerGroup1.addLayer("layer_311",layer);//LIST-ELEMENT-2-Up-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layerGroup1.addLayer("layer_312",layer);//LIST-ELEMENT-2-ConfBt-1
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layerGroup1.addLayer("layer_313",layer);//LIST-ELEMENT-2-ConfBt-2
			layerGroupUp=new LayerGroup(233,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 5);
			layerGroupUp.addLayer("layer_314",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layerGroupUp.addLayer("layer_315",layer);//LIST-ELEMENT-2-ConfBt-3
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layerGroupUp.addLayer("layer_316",layer);//LIST-ELEMENT-2-ConfBt-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(193, 8);
			layer.setOffset(24, 34);		
			layerGroupUp.addLayer("lineselectlayer_17",layer);	
			layerGroup2=new LayerGroup(233,24);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 5);
			layerGroup2.addLayer("layer_317",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layerGroup2.addLayer("layer_318",layer);//LIST-ELEMENT-2-ConfBt-3
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layerGroup2.addLayer("layer_319",layer);//LIST-ELEMENT-2-ConfBt-4
			layerGroup3=new LayerGroup(233,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 5);
			layerGroup3.addLayer("layer_321",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_subtitles_engSDH_a_BT2020_HDR");
			layer.setOffset(222, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_322",layer);//LIST-ELEMENT-2-ConfBt-3
			layer=ImageLoader.loadImage("en_subtitles_engSDH_b_BT2020_HDR");
			layer.setOffset(24, 1);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_323",layer);//LIST-ELEMENT-2-ConfBt-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(193, 8);
			layer.setOffset(24, 34);		
			layerGroup3.addLayer("lineselectlayer_18",layer);	
			// The skin is added before buttonGroup.add, and both happen before buttonView is
			// reassigned for the next entry.
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			buttonGroup.add(buttonView);
			
			// The second subtitle entry uses groups 158 wide, short 27 and tall 45, one label at x
			// 24, and the indicator at y 8.
			layerGroup1=new LayerGroup(158,27);
			//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer_324",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup1.addLayer("layer_328",layer);//LIST-ELEMENT-1-ConfBt-1
			layerGroupUp=new LayerGroup(158,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-1
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_325",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroupUp.addLayer("layer_329",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The bar is 134 = 158 - 24 wide, and 37 + 8 = 45 meets the bottom edge.
			layer.setSize(134, 8);
			layer.setOffset(24, 37);		
			layerGroupUp.addLayer("lineselectlayer_19",layer);			
			layerGroup2=new LayerGroup(158,27);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_326",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup2.addLayer("layer_330",layer);//LIST-ELEMENT-1-ConfBt-1
			layerGroup3=new LayerGroup(158,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 8);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_327",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_331",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(134, 8);
			layer.setOffset(24, 37);		
			layerGroup3.addLayer("lineselectlayer_20",layer);
			//LIST-ELEMENT-1-ConfBt-1
			buttonView=new Button("spa_PGStream2",158,45,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			//LIST-ELEMENT-2-ConfBt-1
			layerGroup1=new LayerGroup(158,27);
			// This builds the second skin for spa_PGStream2, copying the first skin's sizes with
			// the indicators left as loaded.
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 8);
			layerGroup1.addLayer("layer_332",layer);//LIST-ELEMENT-2-Up-1
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup1.addLayer("layer_333",layer);//LIST-ELEMENT-2-ConfBt-1
			layerGroupUp=new LayerGroup(158,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 8);
			layerGroupUp.addLayer("layer_334",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroupUp.addLayer("layer_337",layer);//LIST-ELEMENT-2-ConfBt-3
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(134, 8);
			layer.setOffset(24, 37);		
			layerGroupUp.addLayer("lineselectlayer_21",layer);	
			layerGroup2=new LayerGroup(158,27);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-1
			layer.setOffset(0, 8);
			layerGroup2.addLayer("layer_339",layer);//LIST-ELEMENT-2-Up-3
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup2.addLayer("layer_340",layer); ////LIST-ELEMENT-2-Up-3
			layerGroup3=new LayerGroup(158,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 8);
			layerGroup3.addLayer("layer_341",layer);//LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("en_subtitles_spa_BT2020_HDR");
			layer.setOffset(24, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_342",layer);////LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(134, 8);
			layer.setOffset(24, 37);		
			layerGroup3.addLayer("lineselectlayer_22",layer);
			// The same pattern as every list button holds: the constructor skin first, then
			// activateSkin, then the add to the current group.
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			buttonGroup.add(buttonView);
			
			
			// The third subtitle entry is 173 wide with tall groups 45 high. Its bar is 149 = 173
			// - 24 wide, and the indicator is at y 4.
			layerGroup1=new LayerGroup(173,27);
			//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer_343",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup1.addLayer("layer_349",layer);//LIST-ELEMENT-1-ConfBt-1
			layerGroupUp=new LayerGroup(173,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-1
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_344",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroupUp.addLayer("layer_350",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(149, 8);
			layer.setOffset(24, 37);		
			layerGroupUp.addLayer("lineselectlayer_37",layer);		
			layerGroup2=new LayerGroup(173,27);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_345",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup2.addLayer("layer_351",layer);//LIST-ELEMENT-1-ConfBt-1
			layerGroup3=new LayerGroup(173,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 4);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_347",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_352",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(149, 8);
			layer.setOffset(24, 37);		
			layerGroup3.addLayer("lineselectlayer_38",layer);
			//LIST-ELEMENT-1-ConfBt-1
			buttonView=new Button("fra_PGStream3",173,45,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			//LIST-ELEMENT-2-ConfBt-1
			layerGroup1=new LayerGroup(173,27);
			// This builds the second skin for fra_PGStream3; only the label image differs from the
			// other subtitle entries' second skins.
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 4);
			layerGroup1.addLayer("layer_356",layer);//LIST-ELEMENT-2-Up-1
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup1.addLayer("layer_359",layer);//LIST-ELEMENT-2-ConfBt-1
			layerGroupUp=new LayerGroup(173,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 4);
			layerGroupUp.addLayer("layer_360",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroupUp.addLayer("layer_362",layer);//LIST-ELEMENT-2-ConfBt-3
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(149, 8);
			layer.setOffset(24, 37);		
			layerGroupUp.addLayer("lineselectlayer_39",layer);	
			layerGroup2=new LayerGroup(173,27);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-1
			layer.setOffset(0, 4);
			layerGroup2.addLayer("layer_365",layer);//LIST-ELEMENT-2-Up-3
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup2.addLayer("layer_370",layer); ////LIST-ELEMENT-2-Up-3
			layerGroup3=new LayerGroup(173,45);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 4);
			layerGroup3.addLayer("layer_371",layer);//LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("en_subtitles_fre_BT2020_HDR");
			layer.setOffset(24, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_372",layer);////LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(149, 8);
			layer.setOffset(24, 37);		
			layerGroup3.addLayer("lineselectlayer_40",layer);
			// This third subtitle entry goes in after the first two, in the same order as the
			// buttonGroup.add calls.
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			buttonGroup.add(buttonView);
			
			


			// The last subtitle entry is a Button with the id none. Its groups are 78 wide, 24 and
			// 42 high, with a bar 54 = 78 - 24 wide.
			layerGroup1=new LayerGroup(78,24);
			//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroup1.addLayer("layer_376",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup1.addLayer("layer_384",layer);//LIST-ELEMENT-1-ConfBt-1
			layerGroupUp=new LayerGroup(78,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-1
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroupUp.addLayer("layer_377",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroupUp.addLayer("layer_388",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(54, 8);
			layer.setOffset(24, 34);		
			layerGroupUp.addLayer("lineselectlayer_41",layer);		
			layerGroup2=new LayerGroup(78,24);	
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroup2.addLayer("layer_381",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup2.addLayer("layer_391",layer);//LIST-ELEMENT-1-ConfBt-1
			layerGroup3=new LayerGroup(78,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-1-Up-2
			layer.setVisible(false);
			layer.setOffset(0, 5);
			layer.setOpacity(0);
			layerGroup3.addLayer("layer_383",layer);//LIST-ELEMENT-1-Up-1
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_392",layer);//LIST-ELEMENT-1-ConfBt-1
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(54, 8);
			layer.setOffset(24, 34);		
			layerGroup3.addLayer("lineselectlayer_42",layer);
			//LIST-ELEMENT-1-ConfBt-1
			buttonView=new Button("none",78,42,layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// The second skin for this entry follows the same shape, with indicators left without
			// hide or opacity calls.
			layerGroup1=new LayerGroup(78,24);
			//LIST-ELEMENT-2-ConfBt-1
			layer=ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			layer.setOffset(0, 5);
			layerGroup1.addLayer("layer_393",layer);//LIST-ELEMENT-2-Up-1
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup1.addLayer("layer_394",layer);//LIST-ELEMENT-2-ConfBt-1
			layerGroupUp=new LayerGroup(78,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 5);
			layerGroupUp.addLayer("layer_395",layer);//LIST-ELEMENT-2-Up-2
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroupUp.addLayer("layer_396",layer);//LIST-ELEMENT-2-ConfBt-3
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(54, 8);
			layer.setOffset(24, 34);		
			layerGroupUp.addLayer("lineselectlayer_43",layer);	
			layerGroup2=new LayerGroup(78,24);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-1
			layer.setOffset(0, 5);
			layerGroup2.addLayer("layer_397",layer);//LIST-ELEMENT-2-Up-3
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layerGroup2.addLayer("layer_398",layer);
			layerGroup3=new LayerGroup(78,42);
			layer=ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");//LIST-ELEMENT-2-Up-2
			layer.setOffset(0, 5);
			layerGroup3.addLayer("layer_399",layer);//LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("en_subtitles_off_BT2020_HDR");
			layer.setOffset(24, 0);
			layer.setOpacity((float)0.5);
			layerGroup3.addLayer("layer_400",layer);////LIST-ELEMENT-2-Up-4
			layer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			layer.setSize(54, 8);
			layer.setOffset(24, 34);		
			layerGroup3.addLayer("lineselectlayer_44",layer);
			// activateSkin is added last here, as for every list button.
			buttonView.addSkin("activateSkin", layerGroup1,layerGroupUp,layerGroup2,layerGroup3);
			// This is the fourth and final subtitle item.
			buttonGroup.add(buttonView);

			// The subtitle list is added after the audio list, so the screen receives the two
			// lists in that order.
			add(buttonGroup);
			//////BUTTONS
			
			layerGroup1=new LayerGroup(99,23);
			// The navigation buttons are built from three groups, not four, and get no
			// activateSkin. The groups are short at 99 by 23, tall at 99 by 41 with a bar, then
			// short again.
			layer=ImageLoader.loadImage("en_su_audio_nav_bt2020_hdr");
			layerGroup1.addLayer("layer_476",layer);			
			layerGroup2=new LayerGroup(99,41);
			layer=ImageLoader.loadImage("en_su_audio_nav_bt2020_hdr");
			layerGroup2.addLayer("layer_494",layer);
			// The bar spans the whole width from x 0, since these groups hold no indicator and the
			// label starts at 0; 33 + 8 = 41.
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(99, 8);
			lineLayer.setOffset(0, 33);		
			layerGroup2.addLayer("lineselectlayer_1",lineLayer);

			// The third group repeats the first, holding the label only at 99 by 23.
			layerGroup3=new LayerGroup(99,23);		
			layer=ImageLoader.loadImage("en_su_audio_nav_bt2020_hdr");
			layerGroup3.addLayer("layer_495",layer);
			
			// This button is added straight to the screen, outside either list. Its height of 41
			// matches the tall group.
			add(new Button("AudioMenu",99 ,41,layerGroup1,layerGroup2,layerGroup3));
			//BUTTON 2
			layerGroup1=new LayerGroup(137,23);
			// SubtitleMenu uses the same three-group build, widened to 137, with a 137-wide bar.
			layer=ImageLoader.loadImage("en_su_subtitles_nav_bt2020_hdr");
			layerGroup1.addLayer("layer_496",layer);			
			layerGroup2=new LayerGroup(137,41);
			layer=ImageLoader.loadImage("en_su_subtitles_nav_bt2020_hdr");
			layerGroup2.addLayer("layer_497",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(137, 8);
			lineLayer.setOffset(0, 33);		
			layerGroup2.addLayer("lineselectlayer_2",lineLayer);

			layerGroup3=new LayerGroup(137,23);		
			layer=ImageLoader.loadImage("en_su_subtitles_nav_bt2020_hdr");
			layerGroup3.addLayer("layer_498",layer);
			
			// This is the second navigation button, added to the screen right after AudioMenu.
			add(new Button("SubtitleMenu",137 ,41,layerGroup1,layerGroup2,layerGroup3));
			//FRAME-BUTTON-3
			layerGroup1=new LayerGroup(224,23);
			// ResumeMovie uses the same three-group build at 224 wide, with a bar of 224 by 8 at y
			// 33.
			layer=ImageLoader.loadImage("en_su_resume_movie_bt2020_hdr");
			layerGroup1.addLayer("layer_454",layer);			
			layerGroup2=new LayerGroup(224,41);
			layer=ImageLoader.loadImage("en_su_resume_movie_bt2020_hdr");
			layerGroup2.addLayer("layer_457",layer);
			lineLayer=ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			lineLayer.setSize(224, 8);
			lineLayer.setOffset(0, 33);
			layerGroup2.addLayer("lineselectlayer",lineLayer);
			layerGroup3=new LayerGroup(224,23);		
			layer=ImageLoader.loadImage("en_su_resume_movie_bt2020_hdr");
			layerGroup3.addLayer("layer_459",layer);
			// This is the third and last navigation button.
			add(new Button("ResumeMovie",224 ,41,layerGroup1,layerGroup2,layerGroup3));

			//ARROWS
			ImageLayer image;
			// The arrows are plain ButtonViews of 17 by 15, each holding a single image and no
			// state groups.
			image=ImageLoader.loadImage("_globals_arrow_up_bt2020_hdr");
			add(new ButtonView("prev_arrow",17,15,image));
			image=ImageLoader.loadImage("_globals_arrow_down_bt2020_hdr");
			// next_arrow matches prev_arrow in size and differs only in image and id.
			add(new ButtonView("next_arrow",17,15,image));
			//SDH TEXT
			image=ImageLoader.loadImage("en_su_sdhtxt_bt2020_hdr");
			// The text image is a single ButtonView, 385 by 14, added outside both lists.
			add(new ButtonView("sdh_Text_1",385,14,image));
			//COMMENTARY MESSAGES: a commentary on the other cut asks before that cut plays
			add(commentaryMessage("commentaryTheatricalMessage", "en_version_theatrical_bt2020_hdr", "oKTheatricalButton", "cancelTheatricalButton"));
			// Both messages come from the same helper and differ only in their id, text image, ok
			// id and cancel id.
			add(commentaryMessage("commentaryExtendedMessage", "en_version_sing_b_bt2020_hdr", "oKExtendedButton", "cancelExtendedButton"));

			
		}
		catch (Exception e){e.printStackTrace();}		
	}
	
	/**
	 * A commentary's confirmation, hidden until the menu shows it: the cut the commentary plays
	 * with, its OK button (selected first) and its cancel button.
	 */
	private ButtonContainer commentaryMessage(String id, String cut, String okId, String cancelId)
	{
		// The container is 826 by 64. Its children are added text first, then OK, then cancel, at
		// sizes 358 by 24, 121 by 39 and 19 by 32.
		ButtonContainer message = new ButtonContainer(id, 826, 64);
		// The text view id is the container id plus Text, for example
		// commentaryTheatricalMessageText.
		message.add(new ButtonView(id + "Text", 358, 24, ImageLoader.loadImage(cut)));
		// Buttons here take three single images rather than layer groups: the nor image first,
		// then the same sel image for both the second and third arguments.
		message.add(new Button(okId, 121, 39, ImageLoader.loadImage("en_popUp_ok_BT709_SDR_nor"), ImageLoader.loadImage("en_popUp_ok_BT709_SDR_sel"), ImageLoader.loadImage("en_popUp_ok_BT709_SDR_sel")));
		// The cancel button uses the same three-image form at 19 by 32, again nor first and sel
		// for the other two.
		message.add(new Button(cancelId, 19, 32, ImageLoader.loadImage("en_resume_close_nor_bt2020_hdr"), ImageLoader.loadImage("en_resume_close_sel_bt2020_hdr"), ImageLoader.loadImage("en_resume_close_sel_bt2020_hdr")));
		// only the menu gives it the focus, over the list the commentary was chosen in
		message.setFocusable(false);
		// The container is returned already hidden and unfocusable, and init adds it to the screen
		// in that state.
		message.setVisible(false);
		return message;
	}

	/**
	 * The id is read from MenuRegistry.setupMenuName on every call rather than stored, so it
	 * follows whatever that static field holds at the time of the call.
	 */
	public String getId() {
		return MenuRegistry.setupMenuName;
	}
}
