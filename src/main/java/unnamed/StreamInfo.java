package unnamed;

/**
 * A PG / text subtitle stream of a play item.
 */
public class StreamInfo extends SubtitleStream
{
	// the stream carries forced subtitle events
	public boolean has_forced_pgevent;

	/**
	 * The no-argument form leaves type and setting null. Only the region gets its default, DM.
	 */
	public StreamInfo()
	{
	}

	public StreamInfo(String name, String language)
	{
		super(name, language);
	}
}
