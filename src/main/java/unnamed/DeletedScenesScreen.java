/*
 * Builds the deleted scenes menu screen and reports its id to the menu registry. init creates a
 * title button, up and down arrow buttons and a button list, and adds the list to the screen last.
 * Each list entry gets three layer groups, one for each of its normal, selected and active looks.
 * The selected group also holds a stretched selection bar below the artwork. Any exception thrown
 * while building is printed, and the controls added before it stay on the screen.
 */
package unnamed;

/**
 * The button ids set here are the names that the menu's controller handlers are keyed by.
 */
public class DeletedScenesScreen extends Screen {

	@Override
	public void init() {
		// Every image load happens inside this try block. A failure therefore ends the build at
		// that point, and nothing after it is created.
		try
		{
			// The title layer group has the same size (437 by 86) as the ButtonView that wraps it.
			LayerGroup titleLayers = new LayerGroup(437,86);
			titleLayers.addLayer("layer_39", ImageLoader.loadImage("en_deleted_header_bt2020_hdr"));
			add(new ButtonView("specialfeature_Title_3",437, 86, titleLayers));

			// The arrow variable is reused. Each ButtonView gets the layer from its own loadImage
			// call.
			ImageLayer arrow = ImageLoader.loadImage("_globals_arrow_up_BT2020_HDR");
			
			add(new ButtonView("prev_arrow", 17, 15, arrow));
			arrow = ImageLoader.loadImage("_globals_arrow_down_BT2020_HDR");		
			add(new ButtonView("next_arrow", 17, 15, arrow));

			// The list is built completely before it is added to the screen at the end of init. A
			// load failure partway through therefore leaves the whole list off the screen.
			ButtonGroup list = new ButtonGroup("specialFeaturesList",442,845,new ItemListLayout(35), new ListLayout(0.0F, true));

			// The normal and active groups are only as tall as the artwork. The selected group
			// adds 18 pixels: a gap of 10, then an 8-pixel bar.
			LayerGroup normalLayers = new LayerGroup(132,23);
			normalLayers.addLayer("layer_215", ImageLoader.loadImage("en_bn_playall_bt2020_hdr"));
			
			// Play all: 23 + 10 = 33 is the bar's y offset, and 33 + 8 = 41 is the selected
			// height.
			LayerGroup selectedLayers = new LayerGroup(132,41);
			selectedLayers.addLayer("layer_216", ImageLoader.loadImage("en_bn_playall_bt2020_hdr"));
		
			// One image is reused as the selection bar, sized to the width it should underline.
			Layer deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(132,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_31", deletedBarLayer);
			
			LayerGroup activeLayers = new LayerGroup(132,23);
			activeLayers.addLayer("layer_220", ImageLoader.loadImage("en_bn_playall_bt2020_hdr"));
			// The button is given the width and the taller selected height, so that all three
			// looks fit inside it.
			list.add(new Button("SF_01_DS_00_PlayAll",132,41, normalLayers, selectedLayers, activeLayers));

			// A two-part entry: image a fills the top, and image b sits at offset (63, 30) under
			// it.
			normalLayers = new LayerGroup(329,53);
			normalLayers.addLayer("layer_222", ImageLoader.loadImage("en_deleted_01_a_bt2020_hdr"));
			// The normal, selected and active groups each load their own copy of image b, each
			// with the same offset.
			deletedBarLayer = ImageLoader.loadImage("en_deleted_01_b_bt2020_hdr");
			deletedBarLayer.setOffset(63, 30);
			normalLayers.addLayer("layer_227", deletedBarLayer);
		
			// The selected height is 71, because 53 + 18 = 71.
			selectedLayers = new LayerGroup(329,71);
			selectedLayers.addLayer("layer_224", ImageLoader.loadImage("en_deleted_01_a_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("en_deleted_01_b_bt2020_hdr");
			deletedBarLayer.setOffset(63, 30);
			selectedLayers.addLayer("layer_228", deletedBarLayer);
		
			// For this entry the bar underlines only image b. It starts at x = 63, is 203 wide and
			// sits at y = 53 + 10 = 63.
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(203,8);
			deletedBarLayer.setOffset(63, 63);
			selectedLayers.addLayer("lineselectlayer_32", deletedBarLayer);
		
			
		
			// The active look repeats the normal look, with no bar.
			activeLayers = new LayerGroup(329,53);
			activeLayers.addLayer("layer_226", ImageLoader.loadImage("en_deleted_01_a_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("en_deleted_01_b_bt2020_hdr");
			deletedBarLayer.setOffset(63, 30);
			activeLayers.addLayer("layer_229", deletedBarLayer);
			
			// Width 329 and selected height 71 match the selected layer group.
			list.add(new Button("SF_01_DS_01_MeetGlinda",329,71, normalLayers,selectedLayers, activeLayers));

			// A single-image entry 53 pixels tall. Its bar runs the full width of 303 at y = 63.
			normalLayers = new LayerGroup(303,53);
			normalLayers.addLayer("layer_230", ImageLoader.loadImage("en_deleted_02_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(303,71);
			selectedLayers.addLayer("layer_231", ImageLoader.loadImage("en_deleted_02_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(303,8);
			deletedBarLayer.setOffset(0, 63);
			selectedLayers.addLayer("lineselectlayer_61", deletedBarLayer);
			
			activeLayers = new LayerGroup(303,53);
			activeLayers.addLayer("layer_236", ImageLoader.loadImage("en_deleted_02_bt2020_hdr"));
			list.add(new Button("SF_01_DS_02_IntroFiyero",303,71, normalLayers,selectedLayers, activeLayers));
			
			// The remaining single-image entries follow the same rule. Bar y = artwork height +
			// 10, and button height = bar y + 8.
			normalLayers = new LayerGroup(151,23);
			normalLayers.addLayer("layer_237", ImageLoader.loadImage("en_deleted_03_bt2020_hdr"));
		
			selectedLayers = new LayerGroup(151,41);
			selectedLayers.addLayer("layer_238", ImageLoader.loadImage("en_deleted_03_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(151,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_62", deletedBarLayer);
		
			activeLayers = new LayerGroup(151,23);
			activeLayers.addLayer("layer_239", ImageLoader.loadImage("en_deleted_03_bt2020_hdr"));

			list.add(new Button("SF_01_DS_03_Toss",151,41, normalLayers,selectedLayers, activeLayers));
			
			// This two-part entry offsets image b by 35, and the bar (209 wide) starts at the same
			// x.
			normalLayers = new LayerGroup(278,53);
			normalLayers.addLayer("layer_284", ImageLoader.loadImage("en_deleted_04_a_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("en_deleted_04_b_bt2020_hdr");
			deletedBarLayer.setOffset(35, 30);
			normalLayers.addLayer("layer_299", deletedBarLayer);
		
			selectedLayers = new LayerGroup(278,71);
			selectedLayers.addLayer("layer_285", ImageLoader.loadImage("en_deleted_04_a_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("en_deleted_04_b_bt2020_hdr");
			deletedBarLayer.setOffset(35, 30);
			selectedLayers.addLayer("layer_306", deletedBarLayer);
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(209,8);
			deletedBarLayer.setOffset(35, 63);
			selectedLayers.addLayer("lineselectlayer_63", deletedBarLayer);
		
			activeLayers = new LayerGroup(278,53);
			activeLayers.addLayer("layer_287", ImageLoader.loadImage("en_deleted_04_a_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("en_deleted_04_b_bt2020_hdr");
			deletedBarLayer.setOffset(35, 30);
			activeLayers.addLayer("layer_338", deletedBarLayer);

			// Width 278 and selected height 71 match the selected layer group.
			list.add(new Button("SF_01_DS_04_Forest",278,71, normalLayers,selectedLayers, activeLayers));
			
			// This artwork is 25 tall, so the bar sits at 35 and the selected height is 43.
			normalLayers = new LayerGroup(300,25);
			normalLayers.addLayer("layer_346", ImageLoader.loadImage("en_deleted_05_bt2020_hdr"));
		
			selectedLayers = new LayerGroup(300,43);
			selectedLayers.addLayer("layer_348", ImageLoader.loadImage("en_deleted_05_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(300,8);
			deletedBarLayer.setOffset(0, 35);
			selectedLayers.addLayer("lineselectlayer_64", deletedBarLayer);
		
			activeLayers = new LayerGroup(300,25);
			activeLayers.addLayer("layer_353", ImageLoader.loadImage("en_deleted_05_bt2020_hdr"));

			list.add(new Button("SF_01_DS_05_Promise",300,43, normalLayers,selectedLayers, activeLayers));

			normalLayers = new LayerGroup(414,23);
			normalLayers.addLayer("layer_357", ImageLoader.loadImage("en_deleted_06_bt2020_hdr"));
		
			selectedLayers = new LayerGroup(414,41);
			selectedLayers.addLayer("layer_358", ImageLoader.loadImage("en_deleted_06_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(414,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_65", deletedBarLayer);
		
			activeLayers = new LayerGroup(414,23);
			activeLayers.addLayer("layer_361", ImageLoader.loadImage("en_deleted_06_bt2020_hdr"));
			list.add(new Button("SF_01_DS_06_Farewell",414,41, normalLayers,selectedLayers, activeLayers));
		
			// This artwork is 24 tall, so the bar sits at 34 and the selected height is 42.
			normalLayers = new LayerGroup(323,24);
			normalLayers.addLayer("layer_363", ImageLoader.loadImage("en_deleted_07_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(323,42);
			selectedLayers.addLayer("layer_364", ImageLoader.loadImage("en_deleted_07_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(323,8);
			deletedBarLayer.setOffset(0, 34);
			selectedLayers.addLayer("lineselectlayer_66", deletedBarLayer);
			
			activeLayers = new LayerGroup(323,24);
			activeLayers.addLayer("layer_366", ImageLoader.loadImage("en_deleted_07_bt2020_hdr"));

			list.add(new Button("SF_01_DS_07_Talk",323,42, normalLayers,selectedLayers, activeLayers));

			normalLayers = new LayerGroup(442,23);
			normalLayers.addLayer("layer_369", ImageLoader.loadImage("en_deleted_08_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(442,41);
			selectedLayers.addLayer("layer_418", ImageLoader.loadImage("en_deleted_08_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(442,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_67", deletedBarLayer);
			
			activeLayers = new LayerGroup(442,23);
			activeLayers.addLayer("layer_419", ImageLoader.loadImage("en_deleted_08_bt2020_hdr"));
			list.add(new Button("SF_01_DS_08_TrainRide",442,41, normalLayers,selectedLayers, activeLayers));
			
			// The entries after this point are list buttons too. They are reached in the list like
			// the scene entries, after TrainRide.
			normalLayers = new LayerGroup(88,23);
			normalLayers.addLayer("layer_420", ImageLoader.loadImage("en_fb_more_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(88,41);
			selectedLayers.addLayer("layer_421", ImageLoader.loadImage("en_fb_more_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(88,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_68", deletedBarLayer);
			
			activeLayers = new LayerGroup(88,23);
			activeLayers.addLayer("layer_422", ImageLoader.loadImage("en_fb_more_bt2020_hdr"));
			// The id "specialFeatures_FB_next_1" is what the controller's handlers are looked up
			// by.
			Button button = new Button("specialFeatures_FB_next_1",88,41, normalLayers,selectedLayers, activeLayers); 
			list.add(button);

			// This "back" entry uses the bonus navigation image, not the back image used further
			// down.
			normalLayers = new LayerGroup(100,23);
			normalLayers.addLayer("layer_433", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(100,41);
			selectedLayers.addLayer("layer_434", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(100,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_72", deletedBarLayer);
			
			activeLayers = new LayerGroup(100,23);
			activeLayers.addLayer("layer_435", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			// The id is plain "back". A second entry with the same image later uses "back_2", so
			// the two ids differ.
			Button backButton2 = new Button("back",100,41, normalLayers,selectedLayers, activeLayers); 
			list.add(backButton2);
		
			// A back entry using the back image, sized 80 wide and 41 tall when selected.
			normalLayers = new LayerGroup(80,23);
			normalLayers.addLayer("layer_423", ImageLoader.loadImage("en_fb_back_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(80,41);
			selectedLayers.addLayer("layer_425", ImageLoader.loadImage("en_fb_back_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(80,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_69", deletedBarLayer);
			
			activeLayers = new LayerGroup(80,23);
			activeLayers.addLayer("layer_426", ImageLoader.loadImage("en_fb_back_bt2020_hdr"));
			Button backButton1 = new Button("specialFeatures_FB_back_1",80,41, normalLayers,selectedLayers, activeLayers); 
			list.add(backButton1);

			// More scene entries come after the navigation entries, using the same 23 + 18 = 41
			// sizing.
			normalLayers = new LayerGroup(320,23);
			normalLayers.addLayer("layer_427", ImageLoader.loadImage("en_deleted_09_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(320,41);
			selectedLayers.addLayer("layer_428", ImageLoader.loadImage("en_deleted_09_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(320,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_70", deletedBarLayer);
			
			activeLayers = new LayerGroup(320,23);
			activeLayers.addLayer("layer_429", ImageLoader.loadImage("en_deleted_09_bt2020_hdr"));
			list.add(new Button("SF_01_DS_09_EmeraldCity",320,41, normalLayers,selectedLayers, activeLayers));

			normalLayers = new LayerGroup(384,23);
			normalLayers.addLayer("layer_430", ImageLoader.loadImage("en_deleted_10_bt2020_hdr"));
		
			selectedLayers = new LayerGroup(384,41);
			selectedLayers.addLayer("layer_431", ImageLoader.loadImage("en_deleted_10_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(384,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_71", deletedBarLayer);
			
			
			activeLayers = new LayerGroup(384,23);
			activeLayers.addLayer("layer_432", ImageLoader.loadImage("en_deleted_10_bt2020_hdr"));
			list.add(new Button("SF_01_DS_10_PalaceMonk",384,41, normalLayers,selectedLayers, activeLayers));

			// Another bonus navigation entry built like the one before, but with its own layer
			// names and id.
			normalLayers = new LayerGroup(100,23);
			normalLayers.addLayer("layer_451", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			
			selectedLayers = new LayerGroup(100,41);
			selectedLayers.addLayer("layer_452", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			deletedBarLayer = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			deletedBarLayer.setSize(100,8);
			deletedBarLayer.setOffset(0, 33);
			selectedLayers.addLayer("lineselectlayer_96", deletedBarLayer);
			
			activeLayers = new LayerGroup(100,23);
			activeLayers.addLayer("layer_453", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			// The ids "back" and "back_2" let a handler tell the two bonus navigation entries
			// apart.
			Button backButton3 = new Button("back_2",100,41, normalLayers,selectedLayers, activeLayers); 
			list.add(backButton3);
			
			
			// The list is added only once every entry has been built.
			add(list);
			
		} catch (Exception ex) {
			// The error is only printed. The screen is left with whatever was added before the
			// failure.
			ex.printStackTrace();
		}

	}

	@Override
	public String getId() {
		// The registry's name is this screen's id, by which it is found and opened.
		return MenuRegistry.deletedScenesMenuName;
	}

}
