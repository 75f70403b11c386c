/*
 * Keeps playback state that must outlive the menu program in the player's numbered registers,
 * reached through the PlayerRegisters singleton. Each position, playlist id, stream number and the
 * feature mode has its own register, and the on/off flags are packed as bits of the single
 * GPR_FLAGS word. Every method is static and the class holds no state itself, so each read goes to
 * the current register value. Times cross the boundary in nanoseconds and are converted to and
 * from milliseconds on every read and write.
 */
package unnamed;

/**
 * Flags and resume values that must outlive the menu program, kept in the player's general
 * purpose registers: feature position, playlist ids, stream numbers and a word of flags.
 * Times are media times in nanoseconds, kept in the registers as milliseconds.
 */
public class Clock
{
	/**
	 * Nanoseconds per millisecond: a time is divided by it before storing and multiplied by it on
	 * reading, so 90,000,000,000 ns is stored as 90000 and read back unchanged, while 1,500,000 ns
	 * is stored as 1 and reads back as 1,000,000.
	 */
	private static final long MS = 1000000L;

	// registers
	private static final int GPR_FLAGS = 700;
	/**
	 * Each value has its own register beside the flags word; reset clears only the position and
	 * playlist registers, never the audio, subtitle or feature-mode ones.
	 */
	private static final int GPR_MEDIA_TIME = 701;
	private static final int GPR_PLAYLIST_ID = 702;
	private static final int GPR_PLAYLIST_TIME = 703;
	private static final int GPR_SAVED_PLAYLIST_ID = 704;
	private static final int GPR_SAVED_MEDIA_TIME = 705;
	private static final int GPR_AUDIO = 706;
	private static final int GPR_AUDIO_BEFORE_COMMENTARY = 707;
	private static final int GPR_SUBTITLE = 708;
	private static final int GPR_SUBTITLE_BEFORE_COMMENTARY = 709;
	private static final int GPR_FEATURE_MODE = 710;

	// bits of GPR_FLAGS
	private static final int FBI_WARNING_PLAYED = 1 << 0;
	/**
	 * Every flag is a distinct bit, bits 0 to 24 of GPR_FLAGS, so all of them share one int
	 * register without overlapping.
	 */
	private static final int FEATURE_PLAYED = 1 << 1;
	private static final int SPLASH_PLAYED = 1 << 2;
	private static final int SUBTITLE_LOCKED = 1 << 3;
	private static final int FEATURE_RESUME = 1 << 4;
	private static final int FIRST_PLAY = 1 << 5;
	private static final int FEATURE_ACTIVE = 1 << 6;
	private static final int FEATURE_AUTO_PLAYED = 1 << 7;
	private static final int MENU_SKIPPED = 1 << 8;
	private static final int MULTI_VERSION = 1 << 9;
	private static final int PAUSED = 1 << 10;
	private static final int PLAYBACK_ENABLED = 1 << 11;
	private static final int PLAYBACK_HOLD = 1 << 12;
	private static final int RESUMABLE = 1 << 13;
	private static final int RESUME_ALLOWED = 1 << 14;
	private static final int RESUME_FROM_FEATURE = 1 << 15;
	private static final int STARTED_FROM_MAIN_FEATURE = 1 << 16;
	private static final int STOPPED = 1 << 17;
	private static final int UHD_ACTIVE = 1 << 18;
	private static final int WARNINGS_ENABLED = 1 << 19;
	private static final int ENABLED = 1 << 20;
	private static final int ACTIVE = 1 << 21;
	private static final int FLAG_STATE = 1 << 22;
	private static final int SUBTITLE_FLAG = 1 << 23;
	private static final int SUBTITLE_FLAG_BEFORE_COMMENTARY = 1 << 24;

	public static int getGPR(int register)
	{
		// Pure delegation to the shared PlayerRegisters instance, with no local copy, so values
		// written by other code are seen at once.
		return PlayerRegisters.getInstance().getGPR(register);
	}

	public static void setGPR(int register, int value)
	{
		PlayerRegisters.getInstance().setGPR(register, value);
	}

	private static boolean getFlag(int bit)
	{
		return (getGPR(GPR_FLAGS) & bit) != 0;
	}

	private static void setFlag(int bit, boolean on)
	{
		// Read-modify-write, so only the given bit changes: with flags 0b101, setFlag(1 << 2,
		// false) writes 0b001 and setFlag(1 << 1, true) writes 0b111.
		int flags = getGPR(GPR_FLAGS);
		setGPR(GPR_FLAGS, on ? (flags | bit) : (flags & ~bit));
	}

	/**
	 * Clears the resume values; with flags also every flag.
	 */
	public static void reset(boolean flags)
	{
		// Written with setGPR directly rather than setMediaTime, so clearing the position here
		// does not touch the ENABLED flag; only flags == true clears it, together with all other
		// bits.
		setGPR(GPR_MEDIA_TIME, 0);
		setGPR(GPR_PLAYLIST_ID, 0);
		setGPR(GPR_PLAYLIST_TIME, 0);
		setGPR(GPR_SAVED_PLAYLIST_ID, 0);
		setGPR(GPR_SAVED_MEDIA_TIME, 0);
		if (flags)
			setGPR(GPR_FLAGS, 0);
	}

	// ---- feature resume position

	public static long getMediaTime()
	{
		// The int register value is widened to long before the multiply, so the product itself
		// cannot overflow; the register holds up to Integer.MAX_VALUE milliseconds, about 24.8
		// days.
		return getGPR(GPR_MEDIA_TIME) * MS;
	}

	public static void setMediaTime(long time)
	{
		setGPR(GPR_MEDIA_TIME, (int) (time / MS));
		// a stored position turns the resume prompt on (ENABLED), a cleared one off
		setEnabled(time != 0);
	}

	public static boolean hasResumePoint()
	{
		// Tests the stored millisecond value, not the ENABLED bit that isReady reads.
		return getMediaTime() != 0;
	}

	// ---- playlists

	public static short getPlaylistId()
	{
		// The cast keeps the low 16 bits of the register; a negative id written by setPlaylistId
		// is sign-extended into the int register and reads back unchanged.
		return (short) getGPR(GPR_PLAYLIST_ID);
	}

	public static void setPlaylistId(short id)
	{
		setGPR(GPR_PLAYLIST_ID, id);
	}

	public static long getPlaylistTime()
	{
		return getGPR(GPR_PLAYLIST_TIME) * MS;
	}

	public static void setPlaylistTime(long time)
	{
		setGPR(GPR_PLAYLIST_TIME, (int) (time / MS));
	}

	public static short getSavedPlaylistId()
	{
		return (short) getGPR(GPR_SAVED_PLAYLIST_ID);
	}

	public static void setSavedPlaylistId(short id)
	{
		setGPR(GPR_SAVED_PLAYLIST_ID, id);
	}

	public static long getSavedMediaTime()
	{
		return getGPR(GPR_SAVED_MEDIA_TIME) * MS;
	}

	public static void setSavedMediaTime(long time)
	{
		setGPR(GPR_SAVED_MEDIA_TIME, (int) (time / MS));
	}

	public static void setFeatureMode(byte mode)
	{
		// The byte is sign-extended into the int register, so a mode of -1 is stored as -1.
		setGPR(GPR_FEATURE_MODE, mode);
	}

	// ---- streams

	public static void setAudioNumber(byte number)
	{
		setGPR(GPR_AUDIO, number);
	}

	/** The audio stream that played before a commentary was chosen. */
	public static void setAudioNumberByte(byte number)
	{
		setGPR(GPR_AUDIO_BEFORE_COMMENTARY, number);
	}

	public static void setSubtitleNumber(int number)
	{
		setGPR(GPR_SUBTITLE, number);
	}

	/** The subtitle stream that played before a commentary was chosen. */
	public static void setSubtitleStream(int number)
	{
		setGPR(GPR_SUBTITLE_BEFORE_COMMENTARY, number);
	}

	public static void setSubtitleFlag(boolean on)
	{
		// Both subtitle flags live as bits of the flags word, while the subtitle stream numbers
		// have registers of their own.
		setFlag(SUBTITLE_FLAG, on);
	}

	public static void setSubtitleFlagValue(boolean on)
	{
		setFlag(SUBTITLE_FLAG_BEFORE_COMMENTARY, on);
	}

	// ---- flags

	public static boolean isFbiWarningPlayed() { return getFlag(FBI_WARNING_PLAYED); }
	public static void setFbiWarningPlayed(boolean on) { setFlag(FBI_WARNING_PLAYED, on); }
	public static boolean isFeaturePlayedFlag() { return getFlag(FEATURE_PLAYED); }
	public static void setFeaturePlayedFlag(boolean on) { setFlag(FEATURE_PLAYED, on); }
	public static boolean isSplashPlayed() { return getFlag(SPLASH_PLAYED); }
	public static void setSplashPlayed(boolean on) { setFlag(SPLASH_PLAYED, on); }
	public static boolean isSubtitleLocked() { return getFlag(SUBTITLE_LOCKED); }
	public static void setFeatureResume(boolean on) { setFlag(FEATURE_RESUME, on); }
	public static void setFirstPlay(boolean on) { setFlag(FIRST_PLAY, on); }
	public static void setFeatureActive(boolean on) { setFlag(FEATURE_ACTIVE, on); }
	public static void setFeatureAutoPlayed(boolean on) { setFlag(FEATURE_AUTO_PLAYED, on); }
	public static void setMenuSkipped(boolean on) { setFlag(MENU_SKIPPED, on); }
	public static void setMultiVersion(boolean on) { setFlag(MULTI_VERSION, on); }
	public static void setPaused(boolean on) { setFlag(PAUSED, on); }
	public static void setPlaybackEnabled(boolean on) { setFlag(PLAYBACK_ENABLED, on); }
	public static void setPlaybackHold(boolean on) { setFlag(PLAYBACK_HOLD, on); }
	public static void setResumable(boolean on) { setFlag(RESUMABLE, on); }
	public static boolean isResumeAllowed() { return getFlag(RESUME_ALLOWED); }
	public static void setResumeAllowed(boolean on) { setFlag(RESUME_ALLOWED, on); }
	public static void setResumeFromFeature(boolean on) { setFlag(RESUME_FROM_FEATURE, on); }
	public static void setStartedFromMainFeature(boolean on) { setFlag(STARTED_FROM_MAIN_FEATURE, on); }
	public static void setStopped(boolean on) { setFlag(STOPPED, on); }
	public static void setUhdActive(boolean on) { setFlag(UHD_ACTIVE, on); }
	public static void setWarningsEnabled(boolean on) { setFlag(WARNINGS_ENABLED, on); }
	/**
	 * isReady and setEnabled share the ENABLED bit that setMediaTime also sets whenever a position
	 * is stored.
	 */
	public static boolean isReady() { return getFlag(ENABLED); }
	public static void setEnabled(boolean on) { setFlag(ENABLED, on); }
	public static void setActive(boolean on) { setFlag(ACTIVE, on); }
	public static void setFlagState(boolean on) { setFlag(FLAG_STATE, on); }
}
