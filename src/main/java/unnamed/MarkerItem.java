package unnamed;

/**
 * A named spot in a LayerGroup where a clear area (BoundsItem) can be put; nothing is drawn for it.
 */
public class MarkerItem
{
	/**
	 * Fields are public and mutable, and nothing checks or limits their values.
	 */
	public int x;
	public int y;

	public MarkerItem(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
