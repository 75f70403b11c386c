/*
 * Builds the commentary toggle screen in init as a tree of image layers. A header view is added
 * straight to the screen. A vertical list group is then filled with two toggle rows and a back
 * button, and that group is added last. Each toggle row is a ButtonContainer holding a text view
 * and two Buttons; each Button gets four LayerGroups in its constructor and four more under the
 * skin name "activateSkin". Images come from ImageLoader by asset name, and sizes and offsets are
 * pixel values chosen so that each group's width and height fit its layers, while getId reports
 * the name this screen is registered under.
 */
package unnamed;

/**
 * A Screen subclass with no fields of its own; all of its state lives in the components handed to
 * add() during init.
 */
public class SpecialFeaturesCommentaryScreen extends Screen {
	/**
	 * The whole body sits in one try block. An exception from any image load or constructor stops
	 * construction at that point and leaves whatever was already added in place.
	 */
	public void init() {
		try {
			ButtonView shimmerTitle;
			ButtonGroup featuresGroup;
			ButtonContainer commentaryOff, commentaryOn;
			Button commentaryOnButton, commentaryOffButton, commentaryInactive;
			LayerGroup title;
			LayerGroup commentaryOn_enabled, commentaryOn_disabled;
			LayerGroup commentaryOff_enabled, commentaryOff_disabled;
			
			// The group and the view share the 344 by 86 size, so the single header layer is
			// placed in a group exactly the size of the view that shows it.
			title = new LayerGroup(344, 86);
			title.addLayer("layer_464", ImageLoader.loadImage("en_commentary_header_bt2020_hdr"));
			// Added to the screen directly rather than to featuresGroup, so the header is not one
			// of the list's items.
			shimmerTitle = new ButtonView("Deleted", 344, 86, title);			
			add(shimmerTitle);


			// A 431 by 845 list group whose width matches both toggle containers (431). It is
			// filled completely before it is added to the screen at the end of init.
			featuresGroup = new ButtonGroup("specialFeaturesList", 431, 845, new ItemListLayout(25), new ListLayout(0f, true));

			// COMMENTARY TOGGLE DIRECTOR
			commentaryOff = new ButtonContainer("eng_ACOM_DIR_", 431, 113);
			LayerGroup comOffP1 = new LayerGroup(431, 53);
            comOffP1.addLayer("textlayer", ImageLoader.loadImage("en_aud_comm_01_a_bt2020_hdr"));
			Layer comOffTextImg2 = ImageLoader.loadImage("en_aud_comm_01_b_bt2020_hdr");
			// The second text image is shifted 43 right and 30 down inside the 53-high group,
			// putting it on a lower band of the same text view.
			comOffTextImg2.setOffset(43,30);

            comOffP1.addLayer("layer_473", comOffTextImg2);

			ButtonView commentaryOffText = new ButtonView("eng_ACOM_DIR_containerText", 431, 53, comOffP1);
			commentaryOff.add(commentaryOffText);

			// Default state groups for the on button. The plain groups are 23 high; the groups
			// carrying the select bar are 41 high because the 8-high bar sits at y 33 (33 + 8 =
			// 41). Each group is offset 23 to the right inside the button.
			commentaryOn_enabled = new LayerGroup(46, 23);
			commentaryOn_enabled.addLayer("layer_41", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			commentaryOn_enabled.setOffset(23,0);

			commentaryOn_disabled = new LayerGroup(46, 41);
			commentaryOn_disabled.addLayer("layer_436", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			// The bar is resized to 46 by 8 so its width matches the 46-wide groups it sits in.
			Layer onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(46,8);
			onDisabledLine.setOffset(0,33);
			commentaryOn_disabled.addLayer("lineselectlayer_24", onDisabledLine);
			commentaryOn_disabled.setOffset(23,0);

			// Built the same way as the first two groups, each with its own freshly loaded image.
			commentaryOff_enabled = new LayerGroup(46, 23);
			commentaryOff_enabled.addLayer("layer_437", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			commentaryOff_enabled.setOffset(23,0);

			commentaryOff_disabled = new LayerGroup(46, 41);
			commentaryOff_disabled.addLayer("layer_438", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			Layer offDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// Same 46 by 8 bar at (0, 33) as in the second group, again inside a group shifted 23
			// to the right.
			offDisabledLine.setSize(46,8);
			offDisabledLine.setOffset(0,33);
			commentaryOff_disabled.addLayer("lineselectlayer_28", offDisabledLine);
			commentaryOff_disabled.setOffset(23, 0);

			// The on button is 69 wide: the 23-pixel group offset plus the 46-wide groups (23 + 46
			// = 69). It is 41 high to fit the bar. The four groups are passed positionally.
			commentaryOnButton = new Button("eng_ACOM_DIR_on", 69, 41, commentaryOn_enabled, commentaryOn_disabled, commentaryOff_enabled, commentaryOff_disabled);

			// The activateSkin groups are not offset themselves. Each is the full 69 wide and
			// places an indicator at (0, 4) and the image at x 23, so the bar in these groups sits
			// at (23, 33) instead of (0, 33).
			LayerGroup comOnEnabled = new LayerGroup(69, 23);

			// Only this first skin group uses the _nor_ indicator; the other three skin groups
			// load the _sel_ one.
			Layer comOnPosState = ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			comOnPosState.setOffset(0,4);

			comOnEnabled.addLayer("multilayer_374", comOnPosState);

			Layer onCup = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnEnabled.addLayer("multilayer_157", onCup);

			LayerGroup comOnDisabled = new LayerGroup(69, 41);
			Layer comOnPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOnPosDisabled.setOffset(0,4);

			comOnDisabled.addLayer("multilayer_376", comOnPosDisabled);

			// onCup is loaded again instead of reusing the previous Layer, so each group receives
			// its own Layer instance. Every layer in this method is loaded fresh before it is
			// added, and copies of this pattern should keep doing so.
			onCup = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnDisabled.addLayer("multilayer_375", onCup);
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(46,8);
			onDisabledLine.setOffset(23, 33);
			comOnDisabled.addLayer("lineselectlayer_73", onDisabledLine);

			LayerGroup comOffEnabled = new LayerGroup(69, 23);

			Layer comOffPosState = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosState.setOffset(0,4);

			comOffEnabled.addLayer("multilayer_378", comOffPosState);

			onCup  = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffEnabled.addLayer("multilayer_377", onCup);

			LayerGroup comOffDisabled = new LayerGroup(69, 41);
			Layer comOffPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosDisabled.setOffset(0,4);

			comOffDisabled.addLayer("multilayer_380", comOffPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffDisabled.addLayer("multilayer_379", onCup);

			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(46,8);
			onDisabledLine.setOffset(23,33);

			comOffDisabled.addLayer("lineselectlayer_74", onDisabledLine);

			// The four skin groups are passed in the same positional order as the constructor's
			// default groups.
			commentaryOnButton.addSkin("activateSkin", comOnEnabled, comOnDisabled, comOffEnabled, comOffDisabled);
			// Added after the text view, so the container holds text, then the on button, then the
			// off button.
			commentaryOff.add(commentaryOnButton);

			// Groups for the off button. The off image is laid out 55 wide, so every width here,
			// bar sizes included, is 55 instead of 46.
			commentaryOn_enabled = new LayerGroup(55, 23);
			commentaryOn_enabled.addLayer("layer_439", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			commentaryOn_enabled.setOffset(23,0);

			commentaryOn_disabled = new LayerGroup(55, 41);
			commentaryOn_disabled.addLayer("layer_440", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(55, 8);
			onDisabledLine.setOffset(0, 33);
			commentaryOn_disabled.addLayer("lineselectlayer_75", onDisabledLine);
			commentaryOn_disabled.setOffset(23,0);

			commentaryOff_enabled = new LayerGroup(55, 23);
			commentaryOff_enabled.addLayer("layer_441", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			commentaryOff_enabled.setOffset(23,0);

			commentaryOff_disabled = new LayerGroup(55, 41);
			commentaryOff_disabled.addLayer("layer_442", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			offDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			offDisabledLine.setSize(55,8);
			offDisabledLine.setOffset(0,33);
			commentaryOff_disabled.addLayer("lineselectlayer_76", offDisabledLine);
			commentaryOff_disabled.setOffset(23,0);

			// 78 = 23 + 55, the same offset-plus-width rule as the 69-wide on button.
			commentaryOffButton = new Button("eng_ACOM_DIR_off", 78, 41, commentaryOn_enabled, commentaryOn_disabled, commentaryOff_enabled, commentaryOff_disabled);

			// Skin groups for the off button, 78 wide, with the indicator at (0, 4), the image at
			// x 23 and the 55-wide bar at (23, 33).
			comOnEnabled = new LayerGroup(78, 23);

			comOnPosState = ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			comOnPosState.setOffset(0,4);

			comOnEnabled.addLayer("multilayer_392", comOnPosState);

			onCup = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnEnabled.addLayer("multilayer_391", onCup);

			comOnDisabled = new LayerGroup(78, 41);
			comOnPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOnPosDisabled.setOffset(0,4);

			comOnDisabled.addLayer("multilayer_402", comOnPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnDisabled.addLayer("multilayer_401", onCup);
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(55,8);
			onDisabledLine.setOffset(23, 33);
			comOnDisabled.addLayer("lineselectlayer_77", onDisabledLine);

			comOffEnabled = new LayerGroup(78, 23);

			comOffPosState = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosState.setOffset(0,4);

			comOffEnabled.addLayer("multilayer_412", comOffPosState);

			onCup  = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffEnabled.addLayer("multilayer_411", onCup);

			comOffDisabled = new LayerGroup(78, 41);
			comOffPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosDisabled.setOffset(0,4);

			comOffDisabled.addLayer("multilayer_422", comOffPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffDisabled.addLayer("multilayer_421", onCup);
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(55,8);
			onDisabledLine.setOffset(23,33);

			comOffDisabled.addLayer("lineselectlayer_78", onDisabledLine);

			commentaryOffButton.addSkin("activateSkin", comOnEnabled, comOnDisabled, comOffEnabled, comOffDisabled);
			commentaryOff.add(commentaryOffButton);

			// Row one joins the list first; the list holds its items in the order they are added.
			featuresGroup.add(commentaryOff);


			// COMMENTARY TOGGLE ACT
			commentaryOn = new ButtonContainer("eng_ACOM_ACT_", 431, 143);
			LayerGroup comOnP1 = new LayerGroup(431, 83);
            comOnP1.addLayer("textlayer_1", ImageLoader.loadImage("en_aud_comm_02_a_bt2020_hdr"));
			Layer comOnTextImg2 = ImageLoader.loadImage("en_aud_comm_02_b_bt2020_hdr");
			// Offset (86, 60) inside the 83-high group, against (43, 30) inside row one's 53-high
			// group.
			comOnTextImg2.setOffset(86,60);
            comOnP1.addLayer("layer_474", comOnTextImg2);

			ButtonView commentaryOnText = new ButtonView("eng_ACOM_ACT_containerText", 431, 83, comOnP1);

			commentaryOn.add(commentaryOnText);

			commentaryOn_enabled = new LayerGroup(46, 23);
			commentaryOn_enabled.addLayer("layer_443", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			commentaryOn_enabled.setOffset(23,0);

			commentaryOn_disabled = new LayerGroup(46, 41);
			commentaryOn_disabled.addLayer("layer_444", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(46,8);
			onDisabledLine.setOffset(0,33);
			commentaryOn_disabled.addLayer("lineselectlayer_79", onDisabledLine);
			commentaryOn_disabled.setOffset(23,0);

			commentaryOff_enabled = new LayerGroup(46, 23);
			commentaryOff_enabled.addLayer("layer_445", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			commentaryOff_enabled.setOffset(23,0);

			commentaryOff_disabled = new LayerGroup(46, 41);
			commentaryOff_disabled.addLayer("layer_446", ImageLoader.loadImage("en_audio_commOn_BT2020_HDR"));
			offDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			offDisabledLine.setSize(46,8);
			offDisabledLine.setOffset(0,33);
			commentaryOff_disabled.addLayer("lineselectlayer_80", offDisabledLine);
			commentaryOff_disabled.setOffset(23, 0);

			// Same 69 by 41 geometry as row one's on button: 23 offset plus 46 width, and a bar at
			// y 33.
			commentaryOnButton = new Button("eng_ACOM_ACT_on", 69, 41, commentaryOn_enabled, commentaryOn_disabled, commentaryOff_enabled, commentaryOff_disabled);

			comOnEnabled = new LayerGroup(69, 23);

			comOnPosState = ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			comOnPosState.setOffset(0,4);

			comOnEnabled.addLayer("multilayer_547", comOnPosState);

			onCup = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnEnabled.addLayer("multilayer_543", onCup);

			comOnDisabled = new LayerGroup(69, 41);
			comOnPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOnPosDisabled.setOffset(0,4);

			comOnDisabled.addLayer("multilayer_552", comOnPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnDisabled.addLayer("multilayer_551", onCup);
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(46,8);
			onDisabledLine.setOffset(23, 33);
			comOnDisabled.addLayer("lineselectlayer_81", onDisabledLine);

			comOffEnabled = new LayerGroup(69, 23);

			comOffPosState = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosState.setOffset(0,4);

			comOffEnabled.addLayer("multilayer_1292", comOffPosState);

			onCup  = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffEnabled.addLayer("multilayer_1291", onCup);

			comOffDisabled = new LayerGroup(69, 41);
			comOffPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosDisabled.setOffset(0,4);

			comOffDisabled.addLayer("multilayer_1412", comOffPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOn_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffDisabled.addLayer("multilayer_1411", onCup);

			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(46,8);
			onDisabledLine.setOffset(23,33);

			comOffDisabled.addLayer("lineselectlayer_82", onDisabledLine);

			// This skin set mirrors row one's: _nor_ indicator only in the first group, and bars
			// only in the two 41-high groups.
			commentaryOnButton.addSkin("activateSkin", comOnEnabled, comOnDisabled, comOffEnabled, comOffDisabled);
			commentaryOn.add(commentaryOnButton);

			commentaryOn_enabled = new LayerGroup(55, 23);
			commentaryOn_enabled.addLayer("layer_447", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			commentaryOn_enabled.setOffset(23,0);

			commentaryOn_disabled = new LayerGroup(55, 41);
			commentaryOn_disabled.addLayer("layer_448", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(55, 8);

			onDisabledLine.setOffset(0, 33);
			commentaryOn_disabled.addLayer("lineselectlayer_83", onDisabledLine);
			commentaryOn_disabled.setOffset(23,0);

			commentaryOff_enabled = new LayerGroup(55, 23);
			commentaryOff_enabled.addLayer("layer_449", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			commentaryOff_enabled.setOffset(23,0);

			commentaryOff_disabled = new LayerGroup(55, 41);
			commentaryOff_disabled.addLayer("layer_450", ImageLoader.loadImage("en_audio_commOff_BT2020_HDR"));
			offDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			offDisabledLine.setSize(55,8);
			offDisabledLine.setOffset(0,33);
			commentaryOff_disabled.addLayer("lineselectlayer_84", offDisabledLine);
			commentaryOff_disabled.setOffset(23,0);

			// Same 78 by 41 geometry as row one's off button. It is stored in commentaryInactive
			// rather than commentaryOffButton but is built, skinned and added the same way.
			commentaryInactive = new Button("eng_ACOM_ACT__off", 78, 41, commentaryOn_enabled, commentaryOn_disabled, commentaryOff_enabled, commentaryOff_disabled);

			comOnEnabled = new LayerGroup(78, 23);

			comOnPosState = ImageLoader.loadImage("_globals_indicator_nor_BT2020_HDR");
			comOnPosState.setOffset(0,4);

			comOnEnabled.addLayer("multilayer_3852", comOnPosState);

			onCup = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnEnabled.addLayer("multilayer_3851", onCup);

			comOnDisabled = new LayerGroup(78, 41);
			comOnPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOnPosDisabled.setOffset(0,4);

			comOnDisabled.addLayer("multilayer_3862", comOnPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOnDisabled.addLayer("multilayer_3861", onCup);

			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(55,8);
			onDisabledLine.setOffset(23, 33);
			comOnDisabled.addLayer("lineselectlayer_85", onDisabledLine);

			comOffEnabled = new LayerGroup(78, 23);

			comOffPosState = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosState.setOffset(0,4);

			comOffEnabled.addLayer("multilayer_3872", comOffPosState);

			onCup  = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffEnabled.addLayer("multilayer_3871", onCup);

			comOffDisabled = new LayerGroup(78, 41);
			comOffPosDisabled = ImageLoader.loadImage("_globals_indicator_sel_BT2020_HDR");
			comOffPosDisabled.setOffset(0,4);

			comOffDisabled.addLayer("multilayer_3882", comOffPosDisabled);

			onCup = ImageLoader.loadImage("en_audio_commOff_BT2020_HDR");
			onCup.setOffset(23,0);

			comOffDisabled.addLayer("multilayer_3881", onCup);
			onDisabledLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			onDisabledLine.setSize(55,8);
			onDisabledLine.setOffset(23,33);

			comOffDisabled.addLayer("lineselectlayer_86", onDisabledLine);

			commentaryInactive.addSkin("activateSkin", comOnEnabled, comOnDisabled, comOffEnabled, comOffDisabled);
			commentaryOn.add(commentaryInactive);
			// Row two becomes the list's second item, after row one.
			featuresGroup.add(commentaryOn);


			// The back button gets three state groups instead of four, all 100 wide with no x
			// offset. Only the middle one carries the bar, so it alone is 41 high.
			LayerGroup back1 = new LayerGroup(100, 23);
			back1.addLayer("layer_460", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			LayerGroup back2 = new LayerGroup(100, 41);
			back2.addLayer("layer_468", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));
			Layer backLine = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
			// The bar spans the full 100 width at y 33, and 33 + 8 = 41 matches both back2 and the
			// button height.
			backLine.setSize(100, 8);
			backLine.setOffset(0, 33);
			back2.addLayer("lineselectlayer_87", backLine);
			LayerGroup back3 = new LayerGroup(100, 23);
			back3.addLayer("layer_472", ImageLoader.loadImage("en_deleted_bonus_nav_bt2020_hdr"));

			// Added after both rows, so it is the list's last item.
			featuresGroup.add(new Button("back_1", 100, 41, back1, back2, back3));
			// The list is attached only after all its children are in it. Any failure earlier in
			// the try block therefore leaves it off the screen entirely, while the header may
			// already be there.
			add(featuresGroup);
		} catch(Exception ex) {
			// Failures are only printed. init returns normally and the screen keeps whatever was
			// added before the exception.
			ex.printStackTrace();
		}


	}

	/**
	 * Returns the shared field from MenuRegistry rather than a literal, so this screen's id always
	 * equals whatever that field holds.
	 */
	public String getId() {
		return MenuRegistry.featCommentaryMenuName;
	}
}
