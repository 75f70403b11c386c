/*
 * Builds the playback bar overlay: a faded background, a time text field, a progress bar, a main
 * menu button and a timeline marker, added in that order. All of it sits inside one try block that
 * prints and swallows any failure.
 */
package unnamed;

public class PlaybackBarScreen extends Screen {

	@Override
	public void init() {
		
		try {
			
			LayerGroup backgroundLayer = new LayerGroup(1014, 83);
			Layer background0 = ImageLoader.load("dashboard_bg_BT2020_HDR");
			// The background is drawn at 0.6 alpha, and the menu button's normal image below is
			// set to 0.5.
			background0.setAlpha(0.6f);
			backgroundLayer.addLayer("layer_335", background0);
			add(new ButtonView("background", 1014, 83, backgroundLayer));
		
			// Current time field
			LayerGroup currentTimeLayer = new LayerGroup(139, 37);
			// The time text starts as 00:00:00 and is drawn with a font strip rather than a single
			// image.
			TextElement currentTime = new TextElement("00:00:00", FontLoader.load("timecode_fontstrip_24pt_BT2020_HDR"), 139, 37);
			currentTimeLayer.addLayer("text_23", currentTime);
			add(new ButtonView("currenttime", 139, 37, currentTimeLayer));
			
			// time progress bar
			ImageLayer timelinebefore = ImageLoader.load("dashboard_timeline_fill_BT2020_HDR");
			ProgressBar progressBar = new ProgressBar("progress", 583, 8, timelinebefore);
			add(progressBar);
			
						
			//Menu
			Layer normalImage = ImageLoader.load("en_timeline_main_nor_BT2020_HDR");
			normalImage.setAlpha(0.5f);
			ImageLayer activeImage = ImageLoader.load("en_timeline_main_sel_BT2020_HDR");
			ImageLayer selectedImage = ImageLoader.load("en_timeline_main_sel_BT2020_HDR");
			// The second and third images come from the same sel file.
			Button mainMenuButton = new Button("mainMenu", 122, 23, normalImage, activeImage, selectedImage);
			add(mainMenuButton);
			
			// Menu arrow
			ImageLayer arrowImage = ImageLoader.load("timeline_marker_bt2020_hdr");
			add(new ButtonView("timeline_arrow", 1, 59, arrowImage));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		return MenuRegistry.sliderName;
	}

}
