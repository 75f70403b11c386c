/*
 * Places the playback bar's background, current time, progress bar, main-menu button and timeline
 * arrow at fixed coordinates after clearing the presentation margin, skipping any control not
 * found by name.
 */
package unnamed;

public class PlaybackControlsLayout extends BaseLayout
{
	public void layoutElements()
	{
		presentation.setMargin(0);

		ButtonView background = (ButtonView)presentation.findControl("background");
		if(background != null)
		{
			background.setFocusable(false);
			background.setPosition(453, 926);
		}

		ButtonView currentTime = (ButtonView)presentation.findControl("currenttime");
		if(currentTime != null)
		{
			currentTime.setFocusable(false);
			// Current time gets depth 300; the progress bar gets depth 10.
			currentTime.setDepth(300);
			currentTime.setPosition(488, 944 + 26);
		}

		ProgressBar progress = (ProgressBar)presentation.findControl("progress");
		if(progress != null)
		{
		 	progress.setFocusable(false);
		 	progress.setDepth(10);
			progress.setPosition(669, 943 + 41);
		}

		Button mainMenu = (Button)presentation.findControl("mainMenu");
		if(mainMenu != null)
		{
			mainMenu.setPosition(898, 938);
		}

		ButtonView timelineArrow = (ButtonView)presentation.findControl("timeline_arrow");
		if(timelineArrow != null)
		{
			// Same x as the progress bar (669), 25 px higher: 959 against 984.
			timelineArrow.setPosition(669, 943 + 16);
		}
	}
}
