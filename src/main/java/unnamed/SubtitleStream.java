package unnamed;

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
	}
}
