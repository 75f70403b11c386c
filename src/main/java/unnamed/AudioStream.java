package unnamed;

import java.util.StringTokenizer;

/**
 * A primary audio stream of a playlist.
 */
public class AudioStream extends StreamProperties
{
	public String audioCodecType;

	public AudioStream()
	{
	}

	public AudioStream(String name, String language)
	{
		super(name, language);
		// read as StreamSelector reads a selection: dialogue audio in AC3 unless the name says otherwise
		if (streamType == null)
			streamType = "ADLG";
		audioCodecType = "AC3";
		for (StringTokenizer st = new StringTokenizer(name, "_"); st.hasMoreTokens();)
		{
			String t = st.nextToken();
			// When several tokens are codecs, the last one wins.
			if (RegionRegistry.getInstance().isAudioCodec(t))
				audioCodecType = t;
		}
	}
}
