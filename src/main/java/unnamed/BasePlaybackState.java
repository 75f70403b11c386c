package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bluray.media.PlaybackMarkEvent;

/**
 * A named state of the disc: it plays one playlist (through PlayerController) with the audio and
 * subtitle streams the settings of PlayerState ask for, tells the screens when it starts and ends
 * (onStateStart / onStateEnd), and names the state that follows it. Times are nanoseconds.
 */
public abstract class BasePlaybackState
{
	/**
	 * A 90.5 s playlist is 90,500,000,000 ns, well within a long.
	 */
	protected static final long NS_PER_SECOND = 1000000000L;

	// held while the streams are chosen, so player events do not interleave
	public static final Object lock = new Object();

	protected String stateName;
	// the disc title the state belongs to
	protected int requiredTitle = 1;
	protected boolean autoMoveToNextState = true;
	// the state the machine moves on to (set when registered)
	protected String nextState;
	protected PlayerState listener;
	protected boolean initialized = false;

	protected boolean stateStarted = false;
	protected boolean stateMediaStarted = false;
	protected boolean stateMediaPresented = false;
	protected boolean isCompleted = false;
	// position reached, and where the next start begins
	protected long mediaTime = 0L;
	protected long startTime = 0L;
	protected int startMark = 0;
	protected String plName;

	// stream numbers (1-based; 0 none) and the subtitle display flag
	protected int audioSet = 0;
	protected int subtitleSet = 0;
	protected boolean subtitleFlagSet = false;
	protected int defaultSubtitles = 1;
	// false: stream changes made here are not written back into the settings
	protected boolean persistPlayerChanges = true;

	// settings this state plays with instead of the viewer's, and the values they replaced
	protected HashMap stateSpecificOverrides = new HashMap();
	protected HashMap stateSpecificOverridesOriginalValues = new HashMap();
	protected boolean isAllowingStateOverride = false;

	public BasePlaybackState(String stateName)
	{
		this.stateName = stateName;
	}

	protected abstract FeatureStreams getPlaylist();

	public FeatureStreams getCurrentPlaylist()
	{
		return getPlaylist();
	}

	public String getStateName()
	{
		return stateName;
	}

	public boolean isValid()
	{
		return true;
	}

	public String getPreferredNextState()
	{
		return nextState;
	}

	public void setRequiredTitle(int title)
	{
		requiredTitle = title;
	}

	public void setAutoMoveToNextState(boolean auto)
	{
		autoMoveToNextState = auto;
	}

	public boolean isCompleted()
	{
		return isCompleted;
	}

	/** In the first pass, before the machine marked the state initialized. */
	public boolean isInitialize()
	{
		return !initialized;
	}

	/** Forgets what the state worked out for its next start. */
	public void resetState()
	{
		startMark = 0;
		startTime = 0L;
		mediaTime = 0L;
	}

	/** The playlist's mode in the catalogue (2: gallery and other still pieces). */
	public int getType()
	{
		return getPlaylist().getMode();
	}

	public long getLength()
	{
		// 2.5 s gives 2,500,000,000 ns; the fraction below 1 ns is dropped.
		return (long) (getPlaylist().getDuration() * NS_PER_SECOND);
	}

	/** Where the state's playlist is: the player's time while it plays, else the last one. */
	public long getPlaylistMediaTime()
	{
		// Only once the media has started does the player's clock count; before that the saved
		// position is given.
		if (stateStarted && stateMediaStarted)
			return PlayerController.getInstance().getMediaTime();
		return mediaTime;
	}

	public void setMediaTime(HashMap values)
	{
		// values must hold a Long under "mediaTime"; a missing key or another type throws.
		mediaTime = ((Long) values.get("mediaTime")).longValue();
	}

	// ---- life cycle

	/**
	 * Takes over the start values the settings carry (mediaTime, startMark); false keeps the
	 * state from playing.
	 */
	protected boolean onEntry()
	{
		// Both start values are taken out of the settings, so they apply to one start only;
		// without "mediaTime" the start is 0.
		Object time = PlayerState.getInstance().removeValue("mediaTime");
		startTime = (time == null) ? 0L : ((Long) time).longValue();
		PlayerState.getInstance().removeValue("startMark");
		return true;
	}

	protected void onExit()
	{
	}

	protected void onPresented()
	{
	}

	protected void onMarkReached(int mark)
	{
	}

	public void start()
	{
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;
		// stateStarted is already true here, so exitState's stop still runs onExit and sends
		// onStateEnd.
		if (!onEntry() || getPlaylist() == null)
		{
			if (autoMoveToNextState)
				PlayerState.getInstance().moveToNextState();
			else
				exitState();
			return;
		}
		FeatureStreams playlist = getPlaylist();
		isCompleted = false;
		// Until the media starts, getPlaylistMediaTime reports this start position.
		mediaTime = startTime;
		// The overrides go into the settings before the screens hear onStateStart and before the
		// streams are chosen from those settings below, so the chosen streams follow them.
		applyStateOverrides();
		NavigationManager.getInstance().dispatch(stateName, "onStateStart");
		listener.onStateStarted(this);
		Logger.debug("BasePlaybackState.start: " + playlist.getName());
		// A mark wins over a time; neither starts at the beginning.
		if (startMark > 0)
			PlayerController.getInstance().startPlaylistAtMark(playlist, startMark);
		else if (startTime > 0)
			PlayerController.getInstance().startPlaylistAtTime(playlist, startTime);
		else
			PlayerController.getInstance().startPlaylist(playlist);
		// Streams are chosen after the playlist has been started.
		HashMap settings = PlayerState.getInstance().getStateMap();
		setAudio(settings);
		setSubtitle(settings);
	}

	/** Leaves the state: keeps its position, runs onExit and tells the screens. */
	public void stop()
	{
		if (!stateStarted)
			return;
		// Read before stateStarted is cleared: only while started is the player asked.
		mediaTime = getPlaylistMediaTime();
		stateStarted = false;
		onExit();
		// The viewer's values are back before the screens hear onStateEnd.
		restoreStateOverrides();
		NavigationManager.getInstance().dispatch(stateName, "onStateEnd");
	}

	/** Ends the state without starting another; the screens decide what follows. */
	public void exitState()
	{
		stop();
	}

	/** The playlist ended: the state is done and the machine moves on. */
	protected void onEndOfMedia()
	{
		isCompleted = true;
		// A finished state keeps its full length as its position.
		mediaTime = getLength();
		if (autoMoveToNextState)
			PlayerState.getInstance().moveToNextState();
		else
			exitState();
	}

	// ---- player events (the machine passes them to the current state)

	public void playlist_onMediaStart(Object source, Object data)
	{
		stateMediaStarted = true;
		// the screens hear it before the media presented event (the pop-up mode is set by then)
		NavigationManager.getInstance().dispatch(stateName, "onStatePresented");
	}

	public void playlist_onMediaPresented(Object source, Object data)
	{
		stateMediaPresented = true;
		onPresented();
	}

	public void playlist_onMarkReached(Object source, Object data)
	{
		// data must be a PlaybackMarkEvent.
		onMarkReached(((PlaybackMarkEvent) data).getMark());
	}

	public void playlist_onEndOfMedia(Object source, Object data)
	{
		// Only this state's own playlist ending while it runs counts; an end event of another
		// playlist is ignored.
		if (stateStarted && getPlaylist() != null && data.equals(getPlaylist().getName()))
			onEndOfMedia();
	}

	/** The viewer turned subtitles on or off with the remote: data is the new flag. */
	public void playlist_onSubtitleStatusChanged(Object oldValue, Object newValue)
	{
		boolean oldFlag = subtitleFlagSet;
		// newValue must be a Boolean.
		subtitleFlagSet = ((Boolean) newValue).booleanValue();
		if (persistPlayerChanges)
			PlayerState.getInstance().setValue("subFlag", String.valueOf(subtitleFlagSet));
		onSubtitleFlagChanged(oldFlag);
		// the open menus follow the change (setupMenu_onSubtitleFlagChange, ...)
		NavigationManager.getInstance().dispatch(stateName, "onSubtitleFlagChange");
	}

	/**
	 * The viewer chose a stream with the remote: data is the new audio (Integer) or, with
	 * oldValue "subtitle", the new subtitle stream number.
	 */
	public void playlist_onSelectionComplete(Object oldValue, Object newValue)
	{
		int number = ((Integer) newValue).intValue();
		// Only oldValue "subtitle" marks a subtitle choice; anything else is audio.
		if ("subtitle".equals(oldValue))
		{
			int old = subtitleSet;
			subtitleSet = number;
			// The stream is found from the player's selection, not from subtitleSet.
			StreamInfo subs = getCurrentSubtitleObject();
			if (persistPlayerChanges && subs != null)
				persistSubtitleSettingsToStatemap(PlayerState.getInstance().getStateMap(), subs);
			onSubtitleChanged(old);
			NavigationManager.getInstance().dispatch(stateName, "onSubtitleChange");
		}
		else
		{
			int old = audioSet;
			audioSet = number;
			AudioStream audio = getCurrentAudioStreamObject();
			if (persistPlayerChanges && audio != null)
			{
				// The language goes under the stream type as key, as
				// persistSubtitleSettingsToStatemap does for subtitles; the region is kept apart.
				PlayerState.getInstance().setValue(audio.streamType, audio.language);
				PlayerState.getInstance().setStreamRegion(audio.streamType, audio.streamLanguageRegion);
			}
			onPrimaryAudioChanged(old);
			NavigationManager.getInstance().dispatch(stateName, "onPrimaryAudioChange");
		}
	}

	protected void onSubtitleChanged(int oldSubtitleStream)
	{
	}

	protected void onSubtitleFlagChanged(boolean oldFlag)
	{
	}

	protected void onPrimaryAudioChanged(int oldAudioStream)
	{
	}

	// ---- settings the state plays with instead of the viewer's

	public void addStateSpecificStreamOverride(String key, String value)
	{
		stateSpecificOverrides.put(key, value);
	}

	public void removeStateSpecificStreamOverride(String key)
	{
		stateSpecificOverrides.remove(key);
	}

	/** The viewer's value of a setting this state overrides, null when it overrides none. */
	public String getOriginalStateValue(String key)
	{
		return (String) stateSpecificOverridesOriginalValues.get(key);
	}

	private void applyStateOverrides()
	{
		// With no overrides the saved originals are left alone and nothing is restored on stop.
		if (stateSpecificOverrides.isEmpty())
			return;
		stateSpecificOverridesOriginalValues.clear();
		for (Iterator i = stateSpecificOverrides.keySet().iterator(); i.hasNext();)
		{
			String key = (String) i.next();
			// Each original is read before it is overwritten.
			stateSpecificOverridesOriginalValues.put(key, PlayerState.getInstance().getValue(key));
			PlayerState.getInstance().setValue(key, stateSpecificOverrides.get(key));
		}
		isAllowingStateOverride = true;
	}

	private void restoreStateOverrides()
	{
		// Only a start that applied overrides restores them; any other stop writes nothing back.
		if (!isAllowingStateOverride)
			return;
		for (Iterator i = stateSpecificOverridesOriginalValues.keySet().iterator(); i.hasNext();)
		{
			String key = (String) i.next();
			PlayerState.getInstance().setValue(key, stateSpecificOverridesOriginalValues.get(key));
		}
		// Cleared, so getOriginalStateValue gives null once the state has ended.
		stateSpecificOverridesOriginalValues.clear();
		isAllowingStateOverride = false;
	}

	// ---- stream selection

	/** Forgets the streams chosen, so the next start chooses from the settings again. */
	public void resetStreamSelection()
	{
		audioSet = 0;
		subtitleSet = 0;
		subtitleFlagSet = false;
	}

	/** Chooses the audio stream the settings name and gives it to the player. */
	public void setAudio(HashMap state)
	{
		setAudioOnly(state, true);
	}

	/** Chooses the audio stream the settings name; with apply the player switches to it. */
	public void setAudioOnly(HashMap state, boolean apply)
	{
		FeatureStreams playlist = getPlaylist();
		if (playlist == null)
			return;
		// StreamSelector gets its own list. When it finds nothing, audioSet and the player stay as
		// they were.
		AudioStream audio = new StreamSelector().findAudioStream(new ArrayList(Arrays.asList(playlist.getAudioStreams())), state);
		if (audio == null)
			return;
		int old = audioSet;
		audioSet = audio.number;
		// Without apply the choice is only recorded: the player is not touched and no hook runs.
		if (apply)
		{
			PlayerController.getInstance().setAudio(audioSet);
			if (old != audioSet)
				onPrimaryAudioChanged(old);
		}
	}

	/** Chooses the subtitle stream and flag the settings name and gives them to the player. */
	public void setSubtitle(HashMap state)
	{
		// Reading, choosing and setting stay together under the lock.
		synchronized (lock)
		{
			int old = PlayerController.getInstance().getSubtitle();
			boolean oldFlag = PlayerController.getInstance().getSubtitleFlag();
			// The stream is sent only when one matched and the playlist has subtitles; the flag is
			// always sent, so it changes even without a match.
			if (updateSubtitlesSelection(state) && getNumberOfSubtitles() > 0)
			{
				PlayerController.getInstance().setSubtitle(subtitleSet);
				if (old != subtitleSet)
					onSubtitleChanged(old);
			}
			PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);
			if (oldFlag != subtitleFlagSet)
				onSubtitleFlagChanged(oldFlag);
		}
	}

	/**
	 * Chooses the subtitle stream in the language; with apply the player shows it as the
	 * settings' flag says.
	 */
	public void setSubtitleOnly(HashMap state, String language, boolean apply)
	{
		StreamInfo subs = getSubtitleStreamObject(state, language);
		// No match gives 0 (none), and the player is not touched.
		subtitleSet = (subs == null) ? 0 : subs.number;
		if (apply && subs != null)
		{
			subtitleFlagSet = getSubtitleFlag(state);
			PlayerController.getInstance().setSubtitle(subtitleSet);
			PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);
		}
	}

	/**
	 * Works out subtitleSet and subtitleFlagSet from the settings; false when nothing is to be
	 * changed.
	 */
	public boolean updateSubtitlesSelection(HashMap state)
	{
		// The flag is updated first, even when no stream is found.
		updateSubtitleFlag(getSubtitleFlag(state));
		StreamInfo subs = getSubtitleStreamObject(state, subtitleFlagSet);
		if (subs == null)
			return false;
		subtitleSet = subs.number;
		return true;
	}

	public StreamInfo getSubtitleStreamObject(HashMap state, boolean active)
	{
		// The language is found in two steps: when "subType" holds "T", the language is the value
		// under "T".
		return getSubtitleStreamObject(state, (String) state.get((String) state.get("subType")));
	}

	/**
	 * The subtitle stream of the settings' type in the language, in the settings' region and
	 * setting where one fits; null when the language has none.
	 */
	public StreamInfo getSubtitleStreamObject(HashMap state, String language)
	{
		// Type and language must match; region and setting below only narrow the list when
		// something fits, else they are ignored. The first stream left wins.
		List streams = checkSubsType((String) state.get("subType"));
		streams = checkSubsLanguage(language, streams);
		if (streams.size() == 0)
			return null;
		// Streams in regions R1 and R2 with region R2 asked give R2's; with a region neither has,
		// both stay and the first wins.
		List inRegion = checkSubsRegionLanguage((String) state.get("SREG"), streams);
		if (inRegion.size() > 0)
			streams = inRegion;
		List withSetting = checkSubsStreamSetting((String) state.get("subSetting"), streams);
		if (withSetting.size() > 0)
			streams = withSetting;
		return (StreamInfo) streams.get(0);
	}

	/**
	 * The subtitle stream of the type in the language, in the region and setting where one fits;
	 * null when the language has none.
	 */
	public StreamInfo getSubtitleStreamObject(String type, String setting, String language, String region)
	{
		List streams = checkSubsLanguage(language, checkSubsType(type));
		if (streams.size() == 0)
			return null;
		List inRegion = checkSubsRegionLanguage(region, streams);
		if (inRegion.size() > 0)
			streams = inRegion;
		List withSetting = checkSubsStreamSetting(setting, streams);
		if (withSetting.size() > 0)
			streams = withSetting;
		return (StreamInfo) streams.get(0);
	}

	/** Streams in the language that carry forced subtitles (forced-only, or forced events). */
	protected List checkForcedSubsLanguage(String language, List list)
	{
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			StreamInfo item = (StreamInfo) list.get(i);
			if (item.language.equals(language) && (item.isForcedOnly || item.has_forced_pgevent))
				result.add(item);
		}
		return result;
	}

	/** A stream's setting suits the one asked for: the same, or TXT where NOR is asked. */
	protected boolean areStreamsCompatible(String streamSetting, String wanted)
	{
		return streamSetting.equals(wanted) || ("NOR".equals(wanted) && "TXT".equals(streamSetting));
	}

	public boolean getSubtitleFlag(HashMap state)
	{
		// Only the string "true" counts; a missing key or a Boolean value reads as false.
		return "true".equals(state.get("subFlag"));
	}

	public void updateSubtitleFlag(boolean flag)
	{
		subtitleFlagSet = flag;
	}

	/** Writes the chosen subtitle stream back into the settings. */
	public void persistSubtitleSettingsToStatemap(HashMap state, StreamInfo subs)
	{
		state.put(subs.streamType, subs.language);
		state.put("SREG", subs.streamLanguageRegion);
		state.put("subSetting", subs.subtitleStreamSetting);
	}

	/** True when the subtitle is in the language of the audio chosen. */
	public boolean checkIfSubsMatchesAudio(StreamInfo subs)
	{
		return subs.language.equals(PlayerState.getInstance().getCurrentLanguage());
	}

	/**
	 * True for the playlist's original language (its first audio stream's): audio in it keeps the
	 * viewer's subtitle settings.
	 */
	public boolean keepSubtitlesSettings(String language)
	{
		AudioStream[] audio = getPlaylist().getAudioStreams();
		// A playlist without audio streams gives false.
		return audio.length > 0 && audio[0].language.equals(language);
	}

	/** True when the playlist has subtitles in the language for more than one region. */
	public boolean hasMultipleDialects(String language)
	{
		List regions = new ArrayList();
		List streams = checkSubsLanguage(language, subtitleList());
		for (int i = 0; i < streams.size(); i++)
		{
			String region = ((StreamInfo) streams.get(i)).streamLanguageRegion;
			// Each region counts once, however many streams it has.
			if (!regions.contains(region))
				regions.add(region);
		}
		return regions.size() > 1;
	}

	private List subtitleList()
	{
		return new ArrayList(Arrays.asList(getPlaylist().getSubtitleStreams()));
	}

	public List checkSubsType(String type)
	{
		List result = new ArrayList();
		List streams = subtitleList();
		for (int i = 0; i < streams.size(); i++)
		{
			if (((StreamInfo) streams.get(i)).streamType.equals(type))
				result.add(streams.get(i));
		}
		return result;
	}

	public List checkSubsLanguage(String language, List list)
	{
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			if (((StreamInfo) list.get(i)).language.equals(language))
				result.add(list.get(i));
		}
		return result;
	}

	/** Streams of the region; DM on either side matches any region. */
	public List checkSubsRegionLanguage(String region, List list)
	{
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			String streamRegion = ((StreamInfo) list.get(i)).streamLanguageRegion;
			if ("DM".equals(region) || "DM".equals(streamRegion) || streamRegion.equals(region))
				result.add(list.get(i));
		}
		return result;
	}

	/** Streams of the setting (NOR, TXT); a stream without a setting matches any. */
	public List checkSubsStreamSetting(String setting, List list)
	{
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			String streamSetting = ((StreamInfo) list.get(i)).subtitleStreamSetting;
			// A null setting asked for matches only streams that have no setting.
			if (streamSetting == null || streamSetting.equals(setting))
				result.add(list.get(i));
		}
		return result;
	}

	public int getNumberOfSubtitles()
	{
		return getPlaylist().getSubtitleStreams().length;
	}

	public boolean hasAudioStream(String type, String language, String region, boolean primary, String commentaryType)
	{
		return FeatureCuts.hasAudioStream(getPlaylist(), type, language, region, primary, commentaryType);
	}

	public boolean hasSubtitleStream(String type, String language, String region)
	{
		// The short form asks with primary false and no commentary type.
		return FeatureCuts.hasSubtitleStream(getPlaylist(), type, language, region, false, null);
	}

	public boolean hasSubtitleStream(String type, String language, String region, boolean primary, String commentaryType)
	{
		return FeatureCuts.hasSubtitleStream(getPlaylist(), type, language, region, primary, commentaryType);
	}

	public boolean hasAudioStreamWithRegion(String language, String region)
	{
		AudioStream[] audio = getPlaylist().getAudioStreams();
		for (int i = 0; i < audio.length; i++)
		{
			if (audio[i].language.equals(language) && audio[i].streamLanguageRegion.equals(region))
				return true;
		}
		return false;
	}

	public boolean hasSubtitleStreamWithRegion(String language, String region)
	{
		StreamInfo[] subs = getPlaylist().getSubtitleStreams();
		for (int i = 0; i < subs.length; i++)
		{
			if (subs[i].language.equals(language) && subs[i].streamLanguageRegion.equals(region))
				return true;
		}
		return false;
	}

	public boolean hasSubtitleStreamWithForcedEvents(String language, String region)
	{
		StreamInfo[] subs = getPlaylist().getSubtitleStreams();
		for (int i = 0; i < subs.length; i++)
		{
			if (subs[i].language.equals(language) && subs[i].streamLanguageRegion.equals(region) && subs[i].has_forced_pgevent)
				return true;
		}
		return false;
	}

	/** The audio stream the player plays for this state. */
	public AudioStream getCurrentAudioStreamObject()
	{
		AudioStream[] audio = getPlaylist().getAudioStreams();
		int number = PlayerController.getInstance().getAudio();
		// Null when no stream has the player's number.
		for (int i = 0; i < audio.length; i++)
		{
			if (audio[i].number == number)
				return audio[i];
		}
		return null;
	}

	/** The subtitle stream the player has selected for this state. */
	public StreamInfo getCurrentSubtitleObject()
	{
		StreamInfo[] subs = getPlaylist().getSubtitleStreams();
		int number = PlayerController.getInstance().getSubtitle();
		for (int i = 0; i < subs.length; i++)
		{
			if (subs[i].number == number)
				return subs[i];
		}
		return null;
	}

	/** The state's audio stream: the one it chose, or before that the one the settings name. */
	public static AudioStream getCurrentAudioStream(BasePlaybackState state)
	{
		AudioStream[] audio = state.getPlaylist().getAudioStreams();
		for (int i = 0; i < audio.length; i++)
		{
			// audioSet 0 matches no stream (numbers start at 1), so the settings decide.
			if (audio[i].number == state.audioSet)
				return audio[i];
		}
		return new StreamSelector().findAudioStream(new ArrayList(Arrays.asList(audio)), PlayerState.getInstance().getStateMap());
	}

	/** The subtitle stream the state chose; null for none. */
	public static StreamInfo getCurrentSubtitleStream(BasePlaybackState state)
	{
		StreamInfo[] subs = state.getPlaylist().getSubtitleStreams();
		for (int i = 0; i < subs.length; i++)
		{
			// subtitleSet 0 matches no stream, giving null.
			if (subs[i].number == state.subtitleSet)
				return subs[i];
		}
		return null;
	}
}
