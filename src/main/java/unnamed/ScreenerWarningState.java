/*
 * Plays a fixed warning playlist whenever it exists on the disc; onEntry never vetoes, and with
 * auto-move off the state exits instead of advancing by itself.
 */
package unnamed;

public class ScreenerWarningState extends PlaybackState {


	public ScreenerWarningState(String stateName) {
		super(stateName);
		this.requiredTitle = 6;
		setAutoMoveToNextState(false);
	}

	protected FeatureStreams getPlaylist() {
		return FeatureCuts.findFeatureByName("ScreenerWarning");
	}

	public boolean isValid() {
		return (getPlaylist() != null);
	}

	protected boolean onEntry() {
		return (true);
	}

}
