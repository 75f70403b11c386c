package unnamed;

import java.util.Hashtable;

/**
 * The stream attribute tokens the disc uses (stream types, subtitle settings, language
 * regions, commentary types, audio codecs), gathered from the streams of the disc's catalogue,
 * so a selection string such as "fra_ADLG_CF" can be split into its parts.
 */
public class RegionRegistry
{
	private static RegionRegistry instance;

	private Hashtable streamTypes = new Hashtable();
	private Hashtable subtitleSettings = new Hashtable();
	private Hashtable regions = new Hashtable();
	private Hashtable commentaryTypes = new Hashtable();
	private Hashtable audioCodecs = new Hashtable();
	// commentary types the disc offers as subtitle commentary
	private Hashtable subtitleCommentaryTypes = new Hashtable();

	public static RegionRegistry getInstance()
	{
		// Built on first use from MovieObjectHolder.objFromBin, which must be loaded by then.
		if (instance == null)
		{
			instance = new RegionRegistry();
			// Only the first disc is read, and for each playlist only its first play item and
			// first angle.
			PlayListEntry[] list = MovieObjectHolder.objFromBin.Disc[0].PlayList;
			for (int i = 0; i < list.length; i++)
			{
				AudioStream[] audio = list[i].PlayItem[0].Angle[0].PrimaryAudioStream;
				for (int j = 0; j < audio.length; j++)
				{
					instance.add(audio[j]);
					// Codecs come only from audio streams and subtitle settings only from subtitle
					// streams; types, regions and commentary types come from both.
					put(instance.audioCodecs, audio[j].audioCodecType);
				}
				StreamInfo[] subs = list[i].PlayItem[0].Angle[0].PGtextSTStream;
				for (int j = 0; j < subs.length; j++)
				{
					instance.add(subs[j]);
					put(instance.subtitleSettings, subs[j].subtitleStreamSetting);
					// Only streams of type SCOM count as subtitle commentary.
					if ("SCOM".equals(subs[j].streamType))
						put(instance.subtitleCommentaryTypes, subs[j].commentaryType);
				}
			}
		}
		return instance;
	}

	private void add(StreamProperties p)
	{
		put(streamTypes, p.streamType);
		put(regions, p.streamLanguageRegion);
		put(commentaryTypes, p.commentaryType);
	}

	private static void put(Hashtable table, String token)
	{
		// Null tokens are skipped, since Hashtable rejects null; a repeated token is stored once.
		if (token != null)
			table.put(token, token);
	}

	public boolean isStreamType(String token)
	{
		return streamTypes.containsKey(token);
	}

	public boolean isSubtitleSetting(String token)
	{
		return subtitleSettings.containsKey(token);
	}

	public boolean isRegion(String token)
	{
		return regions.containsKey(token);
	}

	public boolean isCommentaryType(String token)
	{
		return commentaryTypes.containsKey(token);
	}

	public boolean isAudioCodec(String token)
	{
		return audioCodecs.containsKey(token);
	}

	/** Whether the disc has a subtitle commentary of this type; false for null. */
	public boolean isSupported(String commentaryType)
	{
		return commentaryType != null && subtitleCommentaryTypes.containsKey(commentaryType);
	}
}
