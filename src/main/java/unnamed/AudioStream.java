package unnamed;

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
	}
}
