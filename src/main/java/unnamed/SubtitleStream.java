package unnamed;

import java.util.StringTokenizer;

/**
 * A subtitle stream: the setting tells normal (NOR) from text (TXT) subtitles.
 */
public class SubtitleStream extends StreamProperties
{
	public String subtitleStreamSetting;
	public boolean isForcedOnly;

	public SubtitleStream()
	{
	}

	public SubtitleStream(String name, String language)
	{
		super(name, language);
		// read as StreamSelector reads a selection: normal dialogue subtitles unless the name says otherwise
		if (streamType == null)
			streamType = "SDLG";
		// NOR holds unless a part is a known subtitle setting. Every part is scanned, the language
		// part too, and the last match wins.
		subtitleStreamSetting = "NOR";
		for (StringTokenizer st = new StringTokenizer(name, "_"); st.hasMoreTokens();)
		{
			String t = st.nextToken();
			if (RegionRegistry.getInstance().isSubtitleSetting(t))
				subtitleStreamSetting = t;
		}
	}
}
