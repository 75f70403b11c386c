/*
 * Builds the play feature screen: two header views from the same image, a ButtonGroup of two
 * version buttons, up and down arrows and a commentary warning text, added in that order. Each
 * button is assembled from LayerGroups of loaded images, which are offset with setPosition, sized
 * with setSize and faded with setAlpha. Each button is then given a second set of four groups
 * under the activateSkin name. A failure anywhere in the try block stops the build and keeps only
 * what was already added. getId links the screen to MenuRegistry.playFeatureMenuName.
 */
package unnamed;

public class PlayFeatureScreen extends Screen {

	/**
	 * Every LayerGroup here is filled by its own load calls, even where two groups show the same
	 * files, so no loaded layer object is placed in two groups.
	 */
	@Override
	public void init() {
		
		try {
			// TITLE
			ImageLayer menuTitle = ImageLoader.load("en_version_header_bt2020_hdr");
			// The header appears twice, as playFeature and as sftitle. Both views are 428 by 85
			// and come from separate loads of the same file.
			add(new ButtonView("playFeature", 428, 85, menuTitle));
			ImageLayer smenuTitle = ImageLoader.load("en_version_header_bt2020_hdr");
			add(new ButtonView("sftitle", 428, 85, smenuTitle));
			// Main menu list
			ButtonGroup buttonGroup = new ButtonGroup("playFeatureContainer", 358, 109, new ItemListLayout(10), new ListLayout(0.0f, false));
			{
				//Button mainFeature
				LayerGroup mainFeatureStaticLayers = new LayerGroup(318, 23);
				// The first group for FPL_MainFeature is 23 high and holds only the theatrical
				// image. The second group is 41 high so it has room for the select bar under the
				// image.
				mainFeatureStaticLayers.addLayer("layer_424", ImageLoader.load("en_version_theatrical_bt2020_hdr"));
				LayerGroup mainFeatureActiveLayers = new LayerGroup(318, 41);
				mainFeatureActiveLayers.addLayer("layer_508", ImageLoader.load("en_version_theatrical_bt2020_hdr"));
				Layer mainFeatureActiveSelect = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				// The bar is 318 by 8 at y 33, so it ends at 33 + 8 = 41, the bottom edge of the
				// 41 high group and button.
				mainFeatureActiveSelect.setSize(318, 8);
				mainFeatureActiveSelect.setPosition(0, 33);
				mainFeatureActiveLayers.addLayer("lineselectlayer_45", mainFeatureActiveSelect);
				// Static layer group
				LayerGroup mainFeatureStaticGroup = new LayerGroup(318, 23);
				mainFeatureStaticGroup.addLayer("layer_509", ImageLoader.load("en_version_theatrical_bt2020_hdr"));
				// Active layer group
				LayerGroup mainFeatureActiveGroup = new LayerGroup(318, 41);
				Layer mainFeatureActiveLayer = ImageLoader.load("en_version_theatrical_bt2020_hdr");
				// The fourth group repeats the second but fades the theatrical image to half
				// alpha, while the bar keeps its loaded alpha.
				mainFeatureActiveLayer.setAlpha(0.5f);
				mainFeatureActiveGroup.addLayer("layer_539", mainFeatureActiveLayer);
				Layer mainFeatureActiveSelectLayer = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				mainFeatureActiveSelectLayer.setSize(318, 8);
				mainFeatureActiveSelectLayer.setPosition(0, 33);
				mainFeatureActiveGroup.addLayer("lineselectlayer_46", mainFeatureActiveSelectLayer);
				// Main feature
				Button featureButton = new Button("FPL_MainFeature", 318, 41, mainFeatureStaticLayers, mainFeatureActiveLayers, mainFeatureStaticGroup, mainFeatureActiveGroup);

				// set active button skin
				LayerGroup sMain = new LayerGroup(318, 23);
				// The activateSkin groups sMain, aMain, icSMain and icAMain copy the four
				// constructor groups: same files, sizes, bar position and half alpha, under fresh
				// layer names. An edit to one set is therefore not seen by the other.
				sMain.addLayer("layer_411", ImageLoader.load("en_version_theatrical_bt2020_hdr"));
				LayerGroup aMain = new LayerGroup(318, 41);
				aMain.addLayer("layer_412", ImageLoader.load("en_version_theatrical_bt2020_hdr"));
				Layer asmMain = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				asmMain.setSize(318, 8);
				asmMain.setPosition(0, 33);
				aMain.addLayer("lineselectlayer_47", asmMain);
				LayerGroup icSMain = new LayerGroup(318, 23);
				icSMain.addLayer("layer_463", ImageLoader.load("en_version_theatrical_bt2020_hdr"));
				LayerGroup icAMain = new LayerGroup(318, 41);
				Layer iclayerMain = ImageLoader.load("en_version_theatrical_bt2020_hdr");
				iclayerMain.setAlpha(0.5f);
				icAMain.addLayer("layer_510", iclayerMain);
				Layer icsmMain = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				icsmMain.setSize(318, 8);
				icsmMain.setPosition(0, 33);
				icAMain.addLayer("lineselectlayer_48", icsmMain);
				// The skin is attached before the button is added to buttonGroup, so the button
				// enters the group already carrying both sets.
				featureButton.setSkin("activateSkin", sMain, aMain, icSMain, icAMain);

				// Main feature is added first, so it is the first item of playFeatureContainer.
				buttonGroup.add(featureButton);
				// Sing along button
				LayerGroup sawStaticLayers = new LayerGroup(358, 24);
				// The sing along row places sing_a at x 347 in a 358 wide group, 11 pixels short
				// of the group's right edge. sing_b sits one pixel down, at y 1.
				Layer sawSNewLayer = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				sawSNewLayer.setPosition(347, 0);
				sawStaticLayers.addLayer("layer_1232", sawSNewLayer);
				Layer sawStaticSingLayer = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				sawStaticSingLayer.setPosition(0, 1);
				sawStaticLayers.addLayer("layer_57", sawStaticSingLayer);
				LayerGroup sawActiveLayers = new LayerGroup(358, 42);
				Layer activeNewLayer = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				activeNewLayer.setPosition(347, 0);
				sawActiveLayers.addLayer("layer_1235", activeNewLayer);
				Layer sawActiveNewLayer = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				sawActiveNewLayer.setPosition(0, 1);
				sawActiveLayers.addLayer("layer_59", sawActiveNewLayer);
				Layer activeSelectLayer = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				// This bar is 338 wide, narrower than the 358 row. It sits at y 34, so 34 + 8 = 42
				// meets the bottom of the 42 high group.
				activeSelectLayer.setSize(338, 8);
				activeSelectLayer.setPosition(0, 34);
				sawActiveLayers.addLayer("lineselectlayer_49", activeSelectLayer);
				// Sing along
				LayerGroup staticGroup = new LayerGroup(358, 24);
				Layer sstaticNewLayer = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				sstaticNewLayer.setPosition(347, 0);
				staticGroup.addLayer("layer_1238", sstaticNewLayer);
				Layer staticGroupSingLayer = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				staticGroupSingLayer.setPosition(0, 1);
				staticGroup.addLayer("layer_60", staticGroupSingLayer);
				LayerGroup activeGroup = new LayerGroup(358, 42);
				Layer activeNewLayers = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				activeNewLayers.setPosition(347, 0);
				// Only sing_a is faded to half alpha in this fourth group; sing_b and the bar keep
				// their loaded alpha.
				activeNewLayers.setAlpha(0.5f);
				activeGroup.addLayer("layer_1241", activeNewLayers);
				Layer activeNewLayera = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				activeNewLayera.setPosition(0, 1);
				activeGroup.addLayer("layer_61", activeNewLayera);
				Layer activeGroupLayer = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				activeGroupLayer.setSize(338, 8);
				activeGroupLayer.setPosition(0, 34);
				activeGroup.addLayer("lineselectlayer_50", activeGroupLayer);
				// The id FPL_MainFeature_EXT adds a suffix to the main feature id. This button is
				// 358 by 42, one pixel taller than the main feature button.
				Button sawFeatureButton = new Button("FPL_MainFeature_EXT", 358, 42, sawStaticLayers, sawActiveLayers, staticGroup, activeGroup);
				
				// active skin
				// sing along
				LayerGroup awsStaticLayers = new LayerGroup(358, 24);
				Layer sawSsNewLayer = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				sawSsNewLayer.setPosition(347, 0);
				awsStaticLayers.addLayer("layer_1244", sawSsNewLayer);
				Layer awsStaticSingLayer = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				awsStaticSingLayer.setPosition(0, 1);
				awsStaticLayers.addLayer("layer_62", awsStaticSingLayer);
				LayerGroup awsActiveLayers = new LayerGroup(358, 42);
				Layer sawSactiveNewLayer = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				sawSactiveNewLayer.setPosition(347, 0);
				awsActiveLayers.addLayer("layer_1247", sawSactiveNewLayer);
				Layer awsActiveSNewLayer = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				awsActiveSNewLayer.setPosition(0, 1);
				awsActiveLayers.addLayer("layer_68", awsActiveSNewLayer);
				Layer awssActiveSelectLayer = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				awssActiveSelectLayer.setSize(338, 8);
				awssActiveSelectLayer.setPosition(0, 34);
				awsActiveLayers.addLayer("lineselectlayer_51", awssActiveSelectLayer);
				// sing along
				LayerGroup awsstaticGroup = new LayerGroup(358, 24);
				Layer sawSLstaticNewLayer = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				sawSLstaticNewLayer.setPosition(347, 0);
				awsstaticGroup.addLayer("layer_1250", sawSLstaticNewLayer);
				Layer awsstaticGroupSingLayer = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				awsstaticGroupSingLayer.setPosition(0, 1);
				awsstaticGroup.addLayer("layer_69", awsstaticGroupSingLayer);
				LayerGroup awsActiveGroup = new LayerGroup(358, 42);
				Layer awsActiveNewLayers = ImageLoader.load("en_version_sing_a_bt2020_hdr");
				awsActiveNewLayers.setPosition(347, 0);
				awsActiveNewLayers.setAlpha(0.5f);
				awsActiveGroup.addLayer("layer_1253", awsActiveNewLayers);
				Layer awsActiveNewLayera = ImageLoader.load("en_version_sing_b_bt2020_hdr");
				awsActiveNewLayera.setPosition(0, 1);
				awsActiveGroup.addLayer("layer_70", awsActiveNewLayera);
				Layer awsActiveGroupLayer = ImageLoader.load("_globals_bar_sel_bt2020_hdr");
				awsActiveGroupLayer.setSize(338, 8);
				awsActiveGroupLayer.setPosition(0, 34);
				awsActiveGroup.addLayer("lineselectlayer_52", awsActiveGroupLayer);
				// The skin groups mirror the constructor groups one for one, including the half
				// alpha on sing_a in the last group.
				sawFeatureButton.setSkin("activateSkin", awsStaticLayers, awsActiveLayers, awsstaticGroup, awsActiveGroup);
				
				// Sing along is the second and last item, and the group's 358 width matches this
				// button.
				buttonGroup.add(sawFeatureButton);
			}
			// END main list
			add(buttonGroup);
			
			// Arrow
			// Prev arrow
			ImageLayer prevArrow = ImageLoader.load("_globals_arrow_up_BT2020_HDR");
			// Both arrows are 17 by 15 ButtonViews, with ids prev_arrow and next_arrow.
			add(new ButtonView("prev_arrow", 17, 15, prevArrow));
			// Next arrow
			ImageLayer nextArrow = ImageLoader.load("_globals_arrow_down_BT2020_HDR");
			add(new ButtonView("next_arrow", 17, 15, nextArrow));
			
			// Commentary warning
			LayerGroup commentaryWarningTextActive = new LayerGroup(236, 14);
			LayerGroup commentaryWarningTextStatic = new LayerGroup(236, 14);
			commentaryWarningTextStatic.addLayer("layer_416", ImageLoader.load("en_version_engtxt_bt2020_hdr"));
			// The warning text is nested: commentaryWarningTextStatic holds the image and is
			// itself added as the layer multilayer_14 inside the active group. Only the active
			// group is passed to the ButtonView.
			commentaryWarningTextActive.addLayer("multilayer_14", commentaryWarningTextStatic);
			add(new ButtonView("commentaryWarningText", 236, 14, commentaryWarningTextActive));
			
		} catch (Exception e) {
			// Failures are printed and swallowed, so init still returns normally with only part of
			// the screen built.
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		return MenuRegistry.playFeatureMenuName;
	}

}
