package unnamed;

/**
 * One playlist of the disc: id, name, play items, and the timing the catalogue gives
 * (seconds).
 */
public class PlayListEntry
{
	public int id;
	public String name;
	public PlayItem[] PlayItem;
	public ChapterMark[] Mark;
	public double startTime;
	public double duration;
	/**
	 * 24 fps and mode 0 when the catalogue leaves them out.
	 */
	public float frameRate;
	public int mode;
}
