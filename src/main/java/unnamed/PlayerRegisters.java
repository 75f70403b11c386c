package unnamed;

import org.bluray.media.PlaylistPlayer;

/**
 * The player's registers and settings: general purpose registers (GPR) the disc keeps its
 * values in, and the player status registers (PSR) for languages, country, region, chapter and
 * the selected streams.
 */
public class PlayerRegisters
{
	// player status registers
	public static final int PSR_AUDIO = 1;
	public static final int PSR_SUBTITLE = 2;
	public static final int PSR_CHAPTER = 5;
	public static final int PSR_AUDIO_LANGUAGE = 16;
	public static final int PSR_SUBTITLE_LANGUAGE = 17;
	public static final int PSR_MENU_LANGUAGE = 18;
	public static final int PSR_COUNTRY = 19;
	public static final int PSR_REGION = 20;

	private static PlayerRegisters instance;

	public static PlayerRegisters getInstance()
	{
		if (instance == null)
			instance = new PlayerRegisters();
		return instance;
	}

	public int getGPR(int register)
	{
		return PlaylistPlayer.getGPR(register);
	}

	public void setGPR(int register, int value)
	{
		PlaylistPlayer.setGPR(register, value);
	}

	/** Writes a value to a register the disc's other programs read (e.g. 551, resume request). */
	public void sendEvent(int register, long value)
	{
		// Registers hold an int, so only the low 32 bits of the value are written.
		setGPR(register, (int) value);
	}

	public int getPSR(int register)
	{
		return PlaylistPlayer.getPSR(register);
	}

	/** An ISO 639-2 code as the player keeps it: three characters, one a byte. */
	public String getLanguageForCode(int code)
	{
		// Each of the low three bytes becomes one character, highest first; for example 0x656E67
		// gives "eng". Bits above the lowest 24 are dropped.
		return new String(new char[] { (char) ((code >> 16) & 0xFF), (char) ((code >> 8) & 0xFF), (char) (code & 0xFF) });
	}

	/** The player's menu language. */
	public String getPlayerLanguage()
	{
		return getLanguageForCode(getPSR(PSR_MENU_LANGUAGE));
	}

	/**
	 * The player's audio language: its setting, or with preferred false the language of the
	 * audio stream playing.
	 */
	public String getAudioLanguage(boolean preferred)
	{
		if (preferred)
			return getLanguageForCode(getPSR(PSR_AUDIO_LANGUAGE));
		MediaStream stream = findStream(PlayerState.getInstance().getCurrentState().getPlaylist().getAudioStreams(), getAudioStreamNumber());
		// Null when the playlist has no audio streams or none has the selected number.
		return (stream == null) ? null : stream.language;
	}

	/**
	 * The player's subtitle language: its setting, or with preferred false the language of the
	 * subtitle stream selected.
	 */
	public String getSubtitleLanguage(boolean preferred)
	{
		if (preferred)
			return getLanguageForCode(getPSR(PSR_SUBTITLE_LANGUAGE));
		MediaStream stream = findStream(PlayerState.getInstance().getCurrentState().getPlaylist().getSubtitleStreams(), getSubtitleStreamNumber());
		return (stream == null) ? null : stream.language;
	}

	private MediaStream findStream(MediaStream[] streams, int number)
	{
		for (int i = 0; streams != null && i < streams.length; i++)
		{
			if (streams[i].number == number)
				return streams[i];
		}
		return null;
	}

	/** ISO 3166 alpha-2 country code of the player. */
	public String getCountryCode()
	{
		int code = getPSR(PSR_COUNTRY);
		// The two low bytes give the two letters, high byte first; for example 0x5553 gives "US".
		return new String(new char[] { (char) ((code >> 8) & 0xFF), (char) (code & 0xFF) });
	}

	/** Player region as bits: AppGlobals.REGION_A, REGION_B, REGION_C. */
	public int getRegionCode()
	{
		return getPSR(PSR_REGION);
	}

	public int getAudioStreamNumber()
	{
		return getPSR(PSR_AUDIO);
	}

	public int getSubtitleStreamNumber()
	{
		// Only the low 12 bits are the stream number; the top bit is the on flag that isSubtitleOn
		// reads.
		return getPSR(PSR_SUBTITLE) & 0xFFF;
	}

	public boolean isSubtitleOn()
	{
		return (getPSR(PSR_SUBTITLE) & 0x80000000) != 0;
	}

	/** The chapter playing, from 1, or from 0 with zeroBased. */
	public int getChapter(boolean zeroBased)
	{
		int chapter = getPSR(PSR_CHAPTER);
		// With zeroBased, chapter 1 gives 0, and a register value of 0 gives -1.
		return zeroBased ? chapter - 1 : chapter;
	}

}
