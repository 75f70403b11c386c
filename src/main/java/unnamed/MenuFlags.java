package unnamed;

/**
 * Whether the menus still wait to be set up again for the menu language and region.
 */
public class MenuFlags
{
	/**
	 * Starts false; setPending(true) marks the menus to be set up again.
	 */
	public static boolean pending = false;

	public static void setPending(boolean value)
	{
		pending = value;
	}
}
