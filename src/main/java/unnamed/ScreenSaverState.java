/*
 * Plays a fixed screen saver playlist when the disc config enables it; on exit it only sets a
 * global flag that it has ended and skips the parent exit logic.
 */
package unnamed;

public class ScreenSaverState extends PlaybackState {
	
	public ScreenSaverState(String stateName) {
		super(stateName);
	}
	
	protected FeatureStreams getPlaylist() {
		return FeatureCuts.findFeatureByName("Uni_ScreenSaver");
	}
	
	public void onExit()
	{
		ActionHelper.screenSaverExited = true;
	}
	
	public boolean isValid() {
		return DiscConfig.enableScreenSaver;
	}
}
