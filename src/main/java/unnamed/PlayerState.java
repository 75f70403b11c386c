package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The disc's state machine and its settings store. States are kept by name; each names the
 * state that follows it. The settings map holds the stream choices the states apply
 * (audioSetting -> ADLG, ADLG -> language, ADLG_AREG -> region, subType -> SDLG, SREG, subFlag,
 * subSetting, COM_TYPE, SCOM_TYPE, ...) and the values passed between states (mediaTime,
 * startMark, previousState, vamPieceName, ...).
 */
public class PlayerState
{
	private static PlayerState instance;

	private Hashtable states = new Hashtable();
	// names in the order they were registered; the first one starts the disc
	private Vector stateNames = new Vector();
	private BasePlaybackState currentState;
	// the current state when it really started playing (so it has to be stopped when left)
	private BasePlaybackState startedState;
	private BasePlaybackState pushedState;
	private HashMap settings = new HashMap();
	// while set, receives the value each key had before it was first changed
	private Properties savedValues;
	private StreamSelector selector = new StreamSelector();
	// passes the player's events to the current state as playlist_<event>
	private PlaybackListener playlistListener = new PlaybackListener("playlist")
	{
		void playerEvent(String event, Object data)
		{
			// The state is read once, so every call for this event goes to the same state even if
			// the current state changes meanwhile.
			BasePlaybackState state = currentState;
			if (state == null)
				return;
			// Events not named below are ignored.
			if (event.equals("start"))
				state.playlist_onMediaStart(this, data);
			else if (event.equals("presented"))
				state.playlist_onMediaPresented(this, data);
			else if (event.equals("mark"))
				state.playlist_onMarkReached(this, data);
			else if (event.equals("end"))
				state.playlist_onEndOfMedia(this, data);
			else if (event.equals("audio"))
				state.playlist_onSelectionComplete("audio", data);
			else if (event.equals("subtitle"))
				state.playlist_onSelectionComplete("subtitle", data);
			else if (event.equals("subtitleFlag"))
				state.playlist_onSubtitleStatusChanged(null, data);
		}
	};

	public static PlayerState getInstance()
	{
		if (instance == null)
			instance = new PlayerState();
		return instance;
	}

	// ---- named states

	/**
	 * Registers a state under its name; nextState is the state it moves on to when it ends
	 * (null: none).
	 */
	public void addState(BasePlaybackState state, String nextState)
	{
		// nextState is fixed here and is what moveToNextState falls back on when the state prefers
		// none.
		state.listener = this;
		state.nextState = nextState;
		// Registering a name again replaces its state in the map, but the name is listed a second
		// time in stateNames.
		states.put(state.getStateName(), state);
		stateNames.addElement(state.getStateName());
	}

	public BasePlaybackState getState(String name)
	{
		return (BasePlaybackState) states.get(name);
	}

	public BasePlaybackState getCurrentState()
	{
		return currentState;
	}

	/**
	 * Starts the first registered state that is valid.
	 */
	public void start()
	{
		PlayerController.getInstance().addListener(playlistListener);
		// firstElement throws NoSuchElementException when no state has been registered.
		BasePlaybackState state = getState((String) stateNames.firstElement());
		// The walk along preferred next states is limited to the number of states, so a cycle of
		// invalid states ends rather than looping.
		int tries = stateNames.size();
		while (state != null && !state.isValid() && tries-- > 0)
			state = (state.getPreferredNextState() == null) ? null : getState(state.getPreferredNextState());
		if (state != null)
			enter(state);
	}

	/**
	 * Leaves the current state for the named one when that state is valid.
	 */
	public boolean changeState(String name)
	{
		BasePlaybackState state = getState(name);
		if (state == null || !state.isValid())
			return false;
		enter(state);
		return true;
	}

	/**
	 * Changes to the named state and keeps the one left, for resumePreviousState.
	 */
	public boolean pushState(String name)
	{
		BasePlaybackState left = currentState;
		boolean changed = changeState(name);
		// The left state is kept only when the change happened; after a failed push, any earlier
		// pushed state is still in place.
		if (changed)
			pushedState = left;
		return changed;
	}

	/**
	 * Goes back to the state kept by pushState, or starts the current state again, from where
	 * it was.
	 */
	public void resumePreviousState()
	{
		// pushedState is cleared either way, so a second call restarts the current state.
		BasePlaybackState state = (pushedState != null) ? pushedState : currentState;
		pushedState = null;
		if (state == null)
			return;
		// The time the state recorded is used here, not the playlist's position now as in
		// refreshState.
		setValue("mediaTime", new Long(state.mediaTime));
		enter(state);
	}

	/**
	 * Ends the current state and starts the next valid one it names. A state that names its
	 * usual successor but still has another playlist of its sequence to play plays again.
	 */
	public void moveToNextState()
	{
		BasePlaybackState left = currentState;
		if (left == null)
			return;
		String name = left.getPreferredNextState();
		// Only a state that reported onStateStarted has played a playlist. Its name is read before
		// stop and isValid, so the check below can see whether isValid moved the state to another
		// playlist.
		boolean played = (left == startedState);
		String playlist = played ? left.getPlaylist().getName() : null;
		startedState = null;
		left.stop();
		// isValid is asked whatever comes next: a sequence that has played all of it starts again at its next use
		if (played && left.isValid() && name == left.nextState && !playlist.equals(left.getPlaylist().getName()))
		{
			left.start();
			return;
		}
		// a state that names no next state (play-all at its end) goes on to the one it was registered with
		if (name == null)
			name = left.nextState;
		BasePlaybackState state = (name == null) ? null : getState(name);
		int tries = stateNames.size();
		while (state != null && !state.isValid() && tries-- > 0)
			state = (state.getPreferredNextState() == null) ? null : getState(state.getPreferredNextState());
		if (state != null)
			enter(state);
	}

	/**
	 * Starts the current state again at its media time, with the settings as they are now.
	 */
	public void refreshState()
	{
		if (currentState == null)
			return;
		// The position comes from the playing playlist at this moment.
		setValue("mediaTime", new Long(currentState.getPlaylistMediaTime()));
		enter(currentState);
	}

	/** Starts the named state again with the settings as they are now, when it is the current one. */
	public void switchFeature(String name)
	{
		if (currentState != null && currentState.getStateName().equals(name))
			refreshState();
	}

	/**
	 * Clears the stream choice the current state made, so the next start chooses again; the audio
	 * (and subtitles) go back from a commentary to the setting kept before it.
	 */
	public void clearState()
	{
		selector.restoreAudioSelection(settings);
		if (currentState != null)
			currentState.resetStreamSelection();
	}

	public void resumePlayback()
	{
		PlayerController.getInstance().setRate(1.0F);
	}

	private void enter(BasePlaybackState state)
	{
		// startedState is set again only when the new state calls onStateStarted; until then
		// moveToNextState treats it as not played.
		startedState = null;
		if (currentState != null)
			currentState.stop();
		// currentState is set before start, so events and onStateStarted raised during start see
		// the new state.
		currentState = state;
		state.start();
	}

	/** Called by a state when it has started its playlist. */
	public void onStateStarted(BasePlaybackState state)
	{
		currentState = state;
		startedState = state;
	}

	public void setStateInitialized(String name, boolean initialized)
	{
		// An unknown name throws NullPointerException.
		getState(name).initialized = initialized;
	}

	// ---- settings store (null values allowed)

	public Object getValue(String key)
	{
		return settings.get(key);
	}

	public void setValue(String key, Object value)
	{
		// Only the first value of each key is kept, and only when it is not null; a key that was
		// absent or null before is not recorded.
		if (savedValues != null && !savedValues.containsKey(key) && settings.get(key) != null)
			savedValues.put(key, settings.get(key));
		settings.put(key, value);
	}

	public Object removeValue(String key)
	{
		return settings.remove(key);
	}

	public HashMap getStateMap()
	{
		// This is the live map: changes made through it bypass savedValues.
		return settings;
	}

	public void restoreState(HashMap saved)
	{
		// The map itself is replaced, so later reads and the selector work on the map passed in.
		settings = saved;
	}

	/**
	 * From now on the given set receives the values the settings had before they were changed.
	 */
	public void setValues(Properties saved)
	{
		savedValues = saved;
	}

	/** Applies a subtitle menu selection ("fra_SDLG_CF", ...) to the settings. */
	public void enableSetting(String key)
	{
		selector.applySubtitleSelection(settings, key);
	}

	/** Applies an audio menu selection ("fra_ADLG_DTS_CF", ...) to the settings. */
	public void disableSetting(String key)
	{
		selector.applyAudioSelection(settings, key);
	}

	public void applySubtitleChange()
	{
		// Throws NullPointerException when no state is current.
		currentState.setSubtitle(settings);
	}

	// ---- stream views of the settings

	public String getCurrentAudioType()
	{
		return (String) getValue("audioSetting");
	}

	public String getCurrentLanguage()
	{
		// Two lookups: audioSetting names the key under which the language is stored.
		return (String) getValue(getCurrentAudioType());
	}

	public String getCurrentRegion()
	{
		// For example the type "ADLG" reads the key "ADLG_AREG".
		return (String) getValue(getCurrentAudioType() + "_AREG");
	}

	public String getAudioCodec()
	{
		return (String) getValue(getCurrentAudioType() + "_audioCodec");
	}

	public String getCurrentCommentaryType()
	{
		return (String) getValue("COM_TYPE");
	}

	public String getCurrentSubLanguage()
	{
		return (String) getValue((String) getValue("subType"));
	}

	public String getSubtitleKey()
	{
		return (String) getValue("SCOM_TYPE");
	}

	public String getSelectedLanguage()
	{
		return (String) getValue("SELECT_LANG");
	}

	public String getSessionId()
	{
		return (String) getValue("sessionId");
	}

	public boolean getSubtitleFlag()
	{
		return "true".equals(getValue("subFlag"));
	}

	public void resetSubtitleFlag()
	{
		setValue("subFlag", "false");
	}

	public void setAudioLanguage(String language)
	{
		setValue(getCurrentAudioType(), language);
	}

	public void setAudioRegion(String region)
	{
		setValue(getCurrentAudioType() + "_AREG", region);
	}

	public void setAudioCodec(String codec)
	{
		setValue(getCurrentAudioType() + "_audioCodec", codec);
	}

	public void setStreamRegion(String streamType, String region)
	{
		setValue(streamType + "_AREG", region);
	}

	public void setStreamCodec(String streamType, String codec)
	{
		setValue(streamType + "_audioCodec", codec);
	}

	public void setRegion(String subtitleRegion)
	{
		setValue("SREG", subtitleRegion);
	}

	public String getLanguageRegion(String language)
	{
		return selector.regionForLanguage(language);
	}

	public String getMenuRegion()
	{
		return MenuContext.currentMenuRegion;
	}

	public String getMenuLanguageSuffix()
	{
		return MenuContext.currentMenuLanguage.substring(1);
	}

	/**
	 * True when the language is the subtitles' language in the subtitles' region (DM matches any).
	 */
	public boolean isSameLanguage(String language, String region)
	{
		Object subRegion = getValue("SREG");
		// When neither value is "DM", a null region throws NullPointerException.
		return language != null && language.equals(getCurrentSubLanguage())
				&& ("DM".equals(region) || "DM".equals(subRegion) || region.equals(subRegion));
	}

	/**
	 * True when the main feature has a subtitle of the current subtitle type in the language and
	 * region.
	 */
	public boolean isSubtitleAllowed(String language, String region)
	{
		// Throws NullPointerException when no state named MAIN_FEATURE is registered.
		return getState("MAIN_FEATURE").hasSubtitleStream((String) getValue("subType"), language, region);
	}

	public StreamProperties getCurrentAudioStream(ArrayList streams)
	{
		return selector.findAudioStream(streams, settings);
	}

	public StreamProperties getCurrentSubtitleStream(ArrayList streams)
	{
		return selector.findSubtitleStream(streams, false, settings);
	}

	/** The subtitle stream the settings name, whether subtitles are on or off. */
	public StreamProperties findCurrentStream(ArrayList streams)
	{
		return selector.findSubtitleStream(streams, true, settings);
	}
}
