package unnamed;

/**
 * Container class for describing the menu/internal elements within a Java menu
 */
public class MenuItem
{
	public String name = "";
	public String title = "";
	public String tag = "";
	public Object data = null;
	/**
	 * Every constructor overwrites this default with its act argument, even when act is null.
	 */
	public String action = MenuActions.menuOpenFromParent;
	
	/**
	 * Constructor
	 * @param n The name of the menu
	 * @param act The action of the menu
	 * @param t The title of the menu
	 * @param tg The tag of the menu
	 */
	protected MenuItem(String n, String act, String t, String tg)
	{
		// data is always null here; name and tag are set after the delegated call.
		this(act, t, null);
		name = n;
		tag = tg;
	}
	
	/**
	 * Constructor
	 * @param act The action of the menu
	 */
	public MenuItem(String act)
	{
		// An omitted title becomes the empty string, not null.
		this(act, "");
	}
	
	/**
	 * Constructor
	 * @param act The action of the menu
	 * @param t The title of the menu
	 */
	public MenuItem(String act, String t) {
		this(act, t, null);
	}
	
	/**
	 * Constructor
	 * @param act The action of the menu
	 * @param t The title of the menu
	 * @param d The data to set locally
	 */
	public MenuItem(String act, String t, Object d)
	{
		action = act;
		title = t;
		data = d;
	}
	
	/**
	 * Constructor
	 * @param n The name of the item
	 * @param act The action of the item
	 * @param t The title of the menu
	 * @param d The data to set locally
	 */
	public MenuItem(String n, String act, String t, Object d)
	{
		// Name is set after delegation; otherwise it keeps its default of "".
		this(act, t, d);
		name = n;
	}
	
	
}
