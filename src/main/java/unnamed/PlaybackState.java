/*
 * Base for states that play a single playlist. start resets the state flags and lets onEntry veto.
 * Otherwise it starts the playlist at a mark, at a time, or from the beginning. When onEntry
 * refuses or getPlaylist returns null, control passes to the next state if autoMoveToNextState is
 * set; otherwise the state exits.
 */
package unnamed;

import java.util.HashMap;

public abstract class PlaybackState extends BasePlaybackState {
	/**
	 * Media time is counted in nanoseconds, so this value is one second.
	 */
	protected static final long SECOND = 1000000000l;

	
	public PlaybackState(String stateName) {
		super(stateName);
	}
	
	// to be overriden by sharing states
	public void setSubtitle(HashMap param) {
	}
	
	public void start() {
		
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;
		if (onEntry()) {
			
			if (getPlaylist() == null) {
				if (autoMoveToNextState == true) {
					PlayerState.getInstance().moveToNextState();
				}
				else {
					exitState();
				}
				return;
			}

			subtitleFlagSet = PlayerState.getInstance().getSubtitleFlag();
			PlayerState.getInstance().resetSubtitleFlag();

			FeatureStreams featureName = getPlaylist();
			isCompleted = false;
			mediaTime = 0L;
			NavigationManager.getInstance().dispatch(stateName, "onStateStart");
			listener.onStateStarted(this);
			Logger.debug("PlaybackState.start: " + featureName.getPlaylistInfo().name);
			// A positive mark takes precedence over a start time; when both are zero or below,
			// playback starts from the beginning.
			if (startMark <= 0) {
				if (startTime <= 0) {
					PlayerController.getInstance().startPlaylist(featureName);
				} else {
					// keep the start time at least two seconds before the end
					long alt = this.getLength() - SECOND * 2;
					// Example: a length of 10 s and a startTime of 9 s clamp to 8 s; a clip
					// shorter than 2 s clamps to 0.
					if (startTime > alt) {
						startTime = alt;
						if (startTime < 0)
							startTime = 0;
					}
					PlayerController.getInstance().startPlaylistAtTime(featureName, startTime);
				}
			} else {
				PlayerController.getInstance().startPlaylistAtMark(featureName, startMark);
			}
		} else {
			if (autoMoveToNextState == true) {
				PlayerState.getInstance().moveToNextState();
			}
			else
				exitState();
		}
	}
	
}
