/*
 * Condition state that never plays: entry returns false and there is no playlist, and validity
 * comes from the wrapped post state, or is true when none is given.
 */
package unnamed;

public class PostStateCondition extends PlaybackState {
	protected BasePlaybackState postState;

	public PostStateCondition(String instance, BasePlaybackState post) {
		super(instance);
		this.postState = post;
	}

	public PostStateCondition(String instance) {
		super(instance);
	}

	protected boolean onEntry() {
		return false;
	}

	public boolean isValid() {
		if (postState != null) {
			return postState.isValid();
		} else {
			return true;
		}
	}

	protected FeatureStreams getPlaylist() {
		return null;
	}
}
