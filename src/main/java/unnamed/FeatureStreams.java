package unnamed;

/**
 * A playlist of the disc seen as a feature: its name, id, timing, marks and streams (those of
 * its first play item and angle).
 */
public class FeatureStreams
{
	private PlayListEntry entry;

	public FeatureStreams(PlayListEntry entry)
	{
		this.entry = entry;
	}

	public String getName()
	{
		return entry.name;
	}

	public int getId()
	{
		return entry.id;
	}

	/** Seconds. */
	public double getDuration()
	{
		return entry.duration;
	}

	/** Seconds; marks are counted from here. */
	public double getStartTime()
	{
		return entry.startTime;
	}

	/** Cuts of different length are scaled by the ratio of their time scales: the durations. */
	public double getTimeScale()
	{
		return entry.duration;
	}

	public float getFrameRate()
	{
		return entry.frameRate;
	}

	public int getMode()
	{
		return entry.mode;
	}

	public ChapterMark[] getMarkInfo()
	{
		return entry.Mark;
	}

	public AudioStream[] getAudioStreams()
	{
		// Only the first play item and its first angle are read. A playlist without them throws
		// ArrayIndexOutOfBoundsException here.
		return entry.PlayItem[0].Angle[0].PrimaryAudioStream;
	}

	public StreamInfo[] getSubtitleStreams()
	{
		return entry.PlayItem[0].Angle[0].PGtextSTStream;
	}

	public PlayListEntry getPlayListEntry()
	{
		return entry;
	}

	/**
	 * This returns the same object as getPlayListEntry.
	 */
	public PlayListEntry getPlaylistInfo()
	{
		return entry;
	}
}
