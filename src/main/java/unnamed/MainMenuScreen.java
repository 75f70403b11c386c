/*
 * Builds the main menu screen in one init pass, adding in this order: a background, a side panel
 * with its title, a container of four top-level buttons, a list group of nine featured-bonus
 * entries, a popup container of five buttons, two arrows and a second panel. Each button takes
 * three layers, held in imageNormal, imageSelected and imageIndicator; most are LayerGroups built
 * through one reused scratch variable, so each state must be captured before that variable is
 * reassigned. A thrown exception ends the build and is only printed; getId returns this screen's
 * registry name.
 */
package unnamed;

public class MainMenuScreen extends Screen {

	@Override
	public void init() {

			// A single try covers the whole build, and each container is passed to add only after
			// its last button, so a throw in any later block skips that container and everything
			// after it even though its earlier buttons were already created.
			try {
				//  background image (global for all)
				ImageLayer	imageBackground = ImageLoader
						.load("_globals_IF_bg_BT2020_HDR");
				add(new ButtonView("popup_bg", 1920, 1080,
						imageBackground));

				//background for FB rect.
				ImageLayer	imageFbBgpic = ImageLoader
						.load("_globals_panel_BT2020_HDR");
				add(new ButtonView("fb_background", 571, 1037,
						imageFbBgpic));

				// Title header
				LayerGroup tempImageGroup_fbFeaturedBonus = new LayerGroup(
						158, 37);

				// Header image (Featured bonus etc..
				// )
				Layer tempImage_fbFeaturedBonus = ImageLoader
						.load("en_bonus_header_bt2020_hdr");
				// The header image is wrapped in a one-layer LayerGroup given the same 158 by 37
				// figures as the ButtonView it is passed to.
				tempImageGroup_fbFeaturedBonus.addLayer("layer_9",
						tempImage_fbFeaturedBonus);
				add(new ButtonView("fb_Title", 158, 37,	tempImageGroup_fbFeaturedBonus));

				// All three start as null and are reassigned in every block before each Button is
				// built; a Button always receives whatever the three variables hold at that
				// moment, so a block that skips an assignment silently reuses the previous
				// button's layer.
				Layer imageNormal = null, imageSelected = null, imageIndicator = null;

				// Group for "MainMenu" in its entirety
				// Group name: "mainMenuContainer"
				ButtonContainer mainMenuGroup_mainMenuContainer = new ButtonContainer(
						"MainMenuContainer", 589, 344);

				// PLAY
				imageNormal = ImageLoader
						.load("en_mm_play_nor_BT2020_HDR");

				// The normal state is a bare ImageLayer, while the selected and indicator states
				// each get their own LayerGroup sized 82 by 27, the same pair later passed to the
				// play Button.
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						82, 27);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_play_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_354",
						tempImage_fbFeaturedBonus);

				// imageSelected keeps a reference to this group; the next step creates a new
				// LayerGroup instead of changing this one, so reassigning the scratch variable
				// does not affect it.
				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						82, 27);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_play_ind_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_367",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				// The same three-layer pattern repeats for scenes at 174 by 28, setup at 100 by 27
				// and featured bonus at 116 by 27, with each button's figures matching those of
				// its two groups.
				Button button_play = new Button("play", 82,
						27, imageNormal, imageSelected,
						imageIndicator);

				// Buttons enter this container in the order play, scenes, setup, featured bonus.
				mainMenuGroup_mainMenuContainer.add(button_play);

				// SCENES
				imageNormal = ImageLoader
						.load("en_mm_ch_nor_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						174, 28);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_ch_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_355",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						174, 28);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_ch_ind_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_379",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_scenes = new Button("scenes", 174,
						28, imageNormal, imageSelected,
						imageIndicator);

				mainMenuGroup_mainMenuContainer.add(button_scenes);

				// SETUP
				imageNormal = ImageLoader
						.load("en_mm_su_nor_BT2020_HDR");

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						100, 27);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_su_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_380",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						100, 27);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_su_ind_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_385",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_setup = new Button("setup", 100,
						27, imageNormal, imageSelected,
						imageIndicator);

				mainMenuGroup_mainMenuContainer.add(button_setup);

				// FEATURED BONUS
				imageNormal = ImageLoader
						.load("en_mm_bn_nor_BT2020_HDR");

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						116, 27);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_bn_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_387",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						116, 27);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_mm_bn_ind_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_413",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				// The id passed here is "specialFeatures", not the featured-bonus wording of the
				// block comment, and the popup's matching entry uses "puSpecialFeatures".
				Button button_specialFeatures = new Button("specialFeatures",
						116, 27, imageNormal,
						imageSelected, imageIndicator);

				mainMenuGroup_mainMenuContainer
						.add(button_specialFeatures);

				// add MainMenu container
				add(mainMenuGroup_mainMenuContainer);

				// FB
				// Featured bonus list container
				ButtonGroup fbGroup_undefined = new ButtonGroup(
						"featureBonusContainer", 332,
						915, new ItemListLayout(32),
						new ListLayout(0, true));

				// PLAY ALL
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						132, 23);

				// For the play-all entry all three states load the same text asset; they differ
				// only in the surrounding group, 132 by 23 for normal and indicator and 132 by 41
				// for selected.
				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_bn_playall_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_14",
						tempImage_fbFeaturedBonus);

				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						132, 41);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_bn_playall_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_16",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_bar_sel_bt2020_hdr");
				// The selection bar is set to 132 by 8 and placed at 0,33 inside the 132 by 41
				// group, so it runs along the bottom edge: 33 plus 8 gives 41. Changing the
				// group's second figure means moving this offset with it.
				tempImage_fbFeaturedBonus.setSize(132,
						8);
				tempImage_fbFeaturedBonus.setPosition(0,
						33);
				tempImageGroup_fbFeaturedBonus.addLayer(
						"lineselectlayer_10", tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						132, 23);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_bn_playall_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_17",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				// The Button is given the selected group's figures, 132 by 41, rather than the 23
				// of the other two states.
				Button button_SF_FeaturedBonus_PlayAll = new Button(
						"SF_FeaturedBonus_PlayAll", 132,
						41, imageNormal, imageSelected,
						imageIndicator);

				// Entries join the list group in this order: play all, deleted scenes, making of,
				// welcome, next, back, then the three thumbnail entries.
				fbGroup_undefined.add(button_SF_FeaturedBonus_PlayAll);

				// DELETED SCENES
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						216, 43);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_01_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_19",
						tempImage_fbFeaturedBonus);

				// In the normal and indicator states the whole 216 by 43 group is moved to 58,195,
				// while in the selected state the group is not moved and the text layer itself is
				// placed at 58,195 inside a 332 by 238 group; the two forms share the same offset
				// and must change together.
				tempImageGroup_fbFeaturedBonus.setPosition(58,
						195);

				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						332, 238);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_01_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(58,
						195);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_22",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_fb_featuredBonus_sel_BT2020_HDR");
				// The selection overlay is added after the text layer and is given no position of
				// its own.
				tempImageGroup_fbFeaturedBonus.addLayer("layer_79",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						216, 43);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_01_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_78",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus.setPosition(58, 195);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				// This button takes the selected group's 332 by 238, while making of and welcome
				// use 332 by 214.
				Button button_ExtrasMenu_DeletedScenes = new Button(
						"ExtrasMenu_DeletedScenes", 332,
						238, imageNormal, imageSelected,
						imageIndicator);
				

				fbGroup_undefined.add(button_ExtrasMenu_DeletedScenes);

				// MAKING OF
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						203, 19);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_02_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_81",
						tempImage_fbFeaturedBonus);

				// Making of uses the offset 65,195 in all three states, against 58,195 for deleted
				// scenes and welcome.
				tempImageGroup_fbFeaturedBonus.setPosition(65,
						195);

				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						332, 214);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_02_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(65,
						195);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_82",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_fb_featuredBonus_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_93",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						203, 19);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_02_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_91",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus.setPosition(65,
						195);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_SF_02_MakingOf = new Button("SF_02_MakingOf",
						332, 214, imageNormal,
						imageSelected, imageIndicator);

				fbGroup_undefined.add(button_SF_02_MakingOf);

				// WELCOME TO SHIZ
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						215, 19);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_03_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_95",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus.setPosition(58,
						195);

				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						332, 214);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_03_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(58,
						195);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_97",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_fb_featuredBonus_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_114",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						215, 19);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_03_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_99",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus.setPosition(58,
						195);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_SF_03_WelcomeToShiz = new Button(
						"SF_03_WelcomeToShiz", 332,
						214, imageNormal, imageSelected,
						imageIndicator);

				fbGroup_undefined.add(button_SF_03_WelcomeToShiz);

				// NEXT
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						88, 23);

				// Next repeats the play-all layout at width 88: 88 by 23 groups for normal and
				// indicator, 88 by 41 for selected, with the bar at 0,33.
				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_more_bt2020_hdr");

				tempImageGroup_fbFeaturedBonus.addLayer("layer_116",
						tempImage_fbFeaturedBonus);

				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						88, 41);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_more_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_117",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_bar_sel_bt2020_hdr");
				tempImage_fbFeaturedBonus.setSize(88,
						8);
				tempImage_fbFeaturedBonus.setPosition(0,
						33);
				tempImageGroup_fbFeaturedBonus.addLayer(
						"lineselectlayer_53", tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						88, 23);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_more_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_159",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_specialFeatures_FB_next = new Button(
						"specialFeatures_FB_next", 88,
						41, imageNormal, imageSelected,
						imageIndicator);

				fbGroup_undefined.add(button_specialFeatures_FB_next);

				// BACK
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						80, 23);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_back_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_170",
						tempImage_fbFeaturedBonus);

				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						80, 41);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_back_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_171",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_bar_sel_bt2020_hdr");
				// Back uses the same bottom-bar placement at width 80; in each of the three bar
				// entries the bar's first figure equals its group's, 132, 88 and 80.
				tempImage_fbFeaturedBonus.setSize(80,
						8);
				tempImage_fbFeaturedBonus.setPosition(0,
						33);
				tempImageGroup_fbFeaturedBonus.addLayer(
						"lineselectlayer_54", tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						80, 23);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_back_bt2020_hdr");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_172",
						tempImage_fbFeaturedBonus);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_specialFeatures_FB_back = new Button(
						"specialFeatures_FB_back", 80,
						41, imageNormal, imageSelected,
						imageIndicator);

				fbGroup_undefined.add(button_specialFeatures_FB_back);

				// WICKED LEGACY
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						328, 212);

				// Thumbnail entries stack two layers, the thumbnail first and then its caption; in
				// the normal and indicator states the caption sits at 51,193 and the whole 328 by
				// 212 group is then shifted to 2,2.
				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_04_thumbnail_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_173",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_04_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(51,
						193);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_177",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus
						.setPosition(2, 2);
				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						332, 214);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_04_thumbnail_BT2020_HDR");
				tempImage_fbFeaturedBonus.setPosition(2,
						2);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_174",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_04_bt2020_hdr");
				// The selected group is not shifted, so the 2,2 shift is folded into each layer
				// instead: the thumbnail goes to 2,2 and the caption to 53,195, that is 51 plus 2
				// and 193 plus 2. A change to one form's offset must be mirrored in the other.
				tempImage_fbFeaturedBonus.setPosition(53,
						195);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_178",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_fb_featuredBonus_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_179",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						328, 212);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_04_thumbnail_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_176",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_04_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(51,
						193);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_180",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus
						.setPosition(2, 2);
				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_SF_04_WickedLegacy = new Button(
						"SF_04_WickedLegacy", 332,
						214, imageNormal, imageSelected,
						imageIndicator);

				fbGroup_undefined.add(button_SF_04_WickedLegacy);

				// WONDERFUL WIZARD
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						328, 212);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_05_thumbnail_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_181",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_05_bt2020_hdr");
				// Same scheme with the caption x at 16 in the normal and indicator groups and 18
				// in the selected group.
				tempImage_fbFeaturedBonus.setPosition(16,
						193);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_184",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus
						.setPosition(2, 2);
				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						332, 214);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_05_thumbnail_BT2020_HDR");
				tempImage_fbFeaturedBonus.setPosition(2,
						2);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_182",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_05_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(18,
						195);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_185",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_fb_featuredBonus_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_186",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						328, 212);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_05_thumbnail_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_183",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_05_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(16,
						193);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_187",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus
						.setPosition(2, 2);
				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_SF_05_WonderfulWizard = new Button(
						"SF_05_WonderfulWizard", 332,
						214, imageNormal, imageSelected,
						imageIndicator);

				fbGroup_undefined.add(button_SF_05_WonderfulWizard);

				// FEATURE COMMENTARY
				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						328, 212);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_06_thumbnail_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_188",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_06_bt2020_hdr");
				// Caption x is 26 here and 28 in the selected group, again differing by the 2 of
				// the group shift.
				tempImage_fbFeaturedBonus.setPosition(26,
						193);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_191",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus
						.setPosition(2, 2);
				imageNormal = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						332, 214);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_06_thumbnail_BT2020_HDR");
				tempImage_fbFeaturedBonus.setPosition(2,
						2);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_189",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_06_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(28,
						195);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_199",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("_globals_fb_featuredBonus_sel_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_200",
						tempImage_fbFeaturedBonus);

				imageSelected = tempImageGroup_fbFeaturedBonus;

				tempImageGroup_fbFeaturedBonus = new LayerGroup(
						328, 212);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("fb_featuredBonus_06_thumbnail_BT2020_HDR");
				tempImageGroup_fbFeaturedBonus.addLayer("layer_190",
						tempImage_fbFeaturedBonus);

				tempImage_fbFeaturedBonus = ImageLoader
						.load("en_fb_featuredbonus_06_bt2020_hdr");
				tempImage_fbFeaturedBonus.setPosition(26,
						193);
				tempImageGroup_fbFeaturedBonus.addLayer("layer_201",
						tempImage_fbFeaturedBonus);

				tempImageGroup_fbFeaturedBonus
						.setPosition(2, 2);

				imageIndicator = tempImageGroup_fbFeaturedBonus;

				Button button_ExtrasMenu_FeatCommentary = new Button(
						"ExtrasMenu_FeatCommentary", 332,
						214, imageNormal, imageSelected,
						imageIndicator);

				fbGroup_undefined.add(button_ExtrasMenu_FeatCommentary);

				// The list group reaches the screen only after its ninth entry is added, so a
				// throw in any entry block leaves the whole list off the screen.
				add(fbGroup_undefined);

				// Popupwindow + Root menu
				ButtonContainer mainMenuPopupGroup_mainMenuPopupContainer = new ButtonContainer(
						"PopupContainer", 822, 125);

				// PU MAIN MENU
				ImageLayer imageNormal_dictinctObj = ImageLoader
						.load("en_mm_mm_nor_BT2020_HDR");
				// Popup buttons use bare ImageLayers for all three states with no LayerGroup
				// wrapping, and every state comes from its own ImageLoader.load call rather than
				// from the main-menu variables above, even where the asset names match.
				ImageLayer imageSelected_dictinctObj = ImageLoader
						.load("en_mm_mm_sel_BT2020_HDR");
				ImageLayer imageIndicatior_dictinctObj = ImageLoader
						.load("en_mm_mm_ind_BT2020_HDR");

				// puMainMenu is the only popup entry without a counterpart in the main-menu
				// container; the scenes, setup and featured-bonus entries load the same assets and
				// use the same figures as those buttons.
				Button button_puMainMenu = new Button("puMainMenu",
						205, 28,
						imageNormal_dictinctObj, imageSelected_dictinctObj,
						imageIndicatior_dictinctObj);
				mainMenuPopupGroup_mainMenuPopupContainer
						.add(button_puMainMenu);

				// PU SCENES
				imageNormal_dictinctObj = ImageLoader
						.load("en_mm_ch_nor_BT2020_HDR");
				imageSelected_dictinctObj = ImageLoader
						.load("en_mm_ch_sel_BT2020_HDR");
				imageIndicatior_dictinctObj = ImageLoader
						.load("en_mm_ch_ind_BT2020_HDR");
				Button button_puScenes = new Button("puScenes",
						174, 28,
						imageNormal_dictinctObj, imageSelected_dictinctObj,
						imageIndicatior_dictinctObj);
				mainMenuPopupGroup_mainMenuPopupContainer.add(button_puScenes);

				// PU SETUP
				imageNormal_dictinctObj = ImageLoader
						.load("en_mm_su_nor_BT2020_HDR");
				imageSelected_dictinctObj = ImageLoader
						.load("en_mm_su_sel_BT2020_HDR");
				imageIndicatior_dictinctObj = ImageLoader
						.load("en_mm_su_ind_BT2020_HDR");
				Button button_puSetup = new Button("puSetup",
						100, 27,
						imageNormal_dictinctObj, imageSelected_dictinctObj,
						imageIndicatior_dictinctObj);
				mainMenuPopupGroup_mainMenuPopupContainer.add(button_puSetup);

				// PU FEATURED BONUS
				imageNormal_dictinctObj = ImageLoader
						.load("en_mm_bn_nor_BT2020_HDR");
				imageSelected_dictinctObj = ImageLoader
						.load("en_mm_bn_sel_BT2020_HDR");
				imageIndicatior_dictinctObj = ImageLoader
						.load("en_mm_bn_ind_BT2020_HDR");
				Button button_puFeaturedBonus = new Button(
						"puSpecialFeatures", 116,
						27, imageNormal_dictinctObj,
						imageSelected_dictinctObj, imageIndicatior_dictinctObj);
				mainMenuPopupGroup_mainMenuPopupContainer
						.add(button_puFeaturedBonus);

				// PU CLOSE POPUPWINDOW
				imageNormal_dictinctObj = ImageLoader
						.load("en_mm_return_nor_BT2020_HDR");
				imageSelected_dictinctObj = ImageLoader
						.load("en_mm_return_sel_BT2020_HDR");
				imageIndicatior_dictinctObj = ImageLoader
						.load("en_mm_return_ind_BT2020_HDR");
				// The close entry is the widest popup button at 311 by 27.
				Button button_puClosePopUp = new Button("puClosePopUp",
						311, 27,
						imageNormal_dictinctObj, imageSelected_dictinctObj,
						imageIndicatior_dictinctObj);
				mainMenuPopupGroup_mainMenuPopupContainer
						.add(button_puClosePopUp);

				// add "Main menu root popup" group
				add(mainMenuPopupGroup_mainMenuPopupContainer);

				// next-arrow
				ImageLayer image_undefined = ImageLoader
						.load("_globals_arrow_down_BT2020_HDR");
				// Both arrows use 17 by 15 and differ only in asset and id.
				add(new ButtonView("next_arrow", 17,
						15, image_undefined));

				// previous-arrow
				image_undefined = ImageLoader
						.load("_globals_arrow_up_BT2020_HDR");
				add(new ButtonView("prev_arrow", 17,
						15, image_undefined));

				// background (global for all)
				image_undefined = ImageLoader
						.load("_globals_panel_BT2020_HDR");
				// This second panel loads the side panel's asset with the same 571 by 1037
				// figures, under the id "sub_background", and is the last component added.
				add(new ButtonView("sub_background", 571,
						1037, image_undefined));

			} catch (Exception e) {
				// Printing is the only handling: init returns normally and the components after
				// the failing call are never added.
				e.printStackTrace();
			}
		
	}

	@Override
	public String getId() {
		return MenuRegistry.firstTierMenuName;
	}
}
