/*
 * Builds the loading screen in init: a plate filled from a colour string, a twelve-frame image
 * loop and a progress bar, each passed to the inherited add in that order, while getId reports the
 * registry name for this screen. Any exception raised during the build is caught and printed, so
 * components after the failing call are never added and init still returns normally.
 */
package unnamed;

public class LoaderScreen extends Screen {
	@Override
	public void init() {

		try {

			// Background plate image
			SolidColorImage image_undefined = new SolidColorImage(1920, 1080,
					"#000000");
			add(new ButtonView("drawablecontrol", 1920, 1080, image_undefined));

			ImageLayer animationFrame1 = ImageLoader.load("loading_loop_01_BT2020_HDR");
			ImageLayer animationFrame2 = ImageLoader.load("loading_loop_02_BT2020_HDR");
			ImageLayer animationFrame3 = ImageLoader.load("loading_loop_03_BT2020_HDR");
			ImageLayer animationFrame4 = ImageLoader.load("loading_loop_04_BT2020_HDR");
			ImageLayer animationFrame5 = ImageLoader.load("loading_loop_05_BT2020_HDR");
			ImageLayer animationFrame6 = ImageLoader.load("loading_loop_06_BT2020_HDR");
			ImageLayer animationFrame7 = ImageLoader.load("loading_loop_07_BT2020_HDR");
			ImageLayer animationFrame8 = ImageLoader.load("loading_loop_08_BT2020_HDR");
			ImageLayer animationFrame9 = ImageLoader.load("loading_loop_09_BT2020_HDR");
			ImageLayer animationFrame10 = ImageLoader.load("loading_loop_10_BT2020_HDR");
			ImageLayer animationFrame11 = ImageLoader.load("loading_loop_11_BT2020_HDR");
			ImageLayer animationFrame12 = ImageLoader.load("loading_loop_12_BT2020_HDR");

			// The array order is the frame order the AnimatedImage receives, 01 first and 12 last,
			// so inserting a frame means placing it here at its position as well as loading it
			// above.
			Layer ops[] = new Layer[] {animationFrame1, animationFrame2, animationFrame3,
				animationFrame4, animationFrame5, animationFrame6, animationFrame7, animationFrame8, 
				animationFrame9, animationFrame10, animationFrame11, animationFrame12};
			add(new AnimatedImage("animateddrawablecontrol", 184, 189, ops));

			ImageLayer image_progressBar = ImageLoader
					.load("en_loading_progress_bar_BT2020_HDR_24");
			add(new ProgressBar("progressbar", 342, 52, image_progressBar));


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		return MenuRegistry.loaderName;
	}

}
