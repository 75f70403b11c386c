package unnamed;

/**
 * Constants describing the trigger actions for controlling menu behaviour
 */
public class MenuActions {
	/**
	 * The action strings are matched by value, so changing one breaks every place that matches it.
	 */
	public static final String menuDraw = "MENU_DRAW";
	public static final String menuOpenFromChild = "MENU_OPEN_FROM_CHILD";
	public static final String menuOpenFromParent = "MENU_OPEN_FROM_PARENT";
	public static final String menuOpenWithoutDraw = "MENU_OPEN_WITHOUT_DRAW";
	public static final String menuOpenWithoutSelection = "MENU_OPEN_WITHOUT_SELECTION";
	
}
