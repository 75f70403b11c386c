package unnamed;

import java.util.HashMap;

/**
 * A state that plays nothing: it works out settings from the main feature's streams, then the
 * machine moves on.
 */
public class InitialState extends BasePlaybackState
{
	public InitialState(String stateName)
	{
		super(stateName);
	}

	/** The main feature's playlist, whose streams the settings are worked out from. */
	protected FeatureStreams getPlaylist()
	{
		// Settings always come from MAIN_FEATURE's playlist, whichever state this is.
		return PlayerState.getInstance().getState("MAIN_FEATURE").getPlaylist();
	}

	/** Works the settings out; the subclasses add their own. */
	protected void updateState(HashMap params)
	{
		initialized = true;
	}

	public void start()
	{
		// stateStarted is true only while updateState runs. The machine is asked to move on
		// straight after, so the state plays nothing.
		stateStarted = true;
		listener.onStateStarted(this);
		updateState(PlayerState.getInstance().getStateMap());
		stateStarted = false;
		PlayerState.getInstance().moveToNextState();
	}
}
