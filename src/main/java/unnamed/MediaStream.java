package unnamed;

/**
 * One elementary stream of a playlist, as the disc's catalogue lists it.
 */
public class MediaStream
{
	/**
	 * Fields start as null or 0, so a number of 0 means it has not been set.
	 */
	public String name;
	// stream number the player selects it by (1-based)
	public int number;
	// ISO 639-2 code, e.g. "eng"
	public String language;
}
