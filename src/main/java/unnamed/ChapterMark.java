package unnamed;

/**
 * A playlist mark: "entry-mark" marks are chapters, others are link points.
 */
public class ChapterMark
{
	public String type;
	/**
	 * In seconds, unlike Clock's nanosecond times.
	 */
	public double time_seconds;

	public ChapterMark(String type, double time_seconds)
	{
		this.type = type;
		this.time_seconds = time_seconds;
	}
}
