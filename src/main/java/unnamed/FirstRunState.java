package unnamed;

/**
 * The MAIN_MENU state: the top menu's background playlist, played again each time it ends while
 * the menu is up.
 */
public class FirstRunState extends BasePlaybackState
{
	// the feature has not been entered since the disc started or was reset
	public static boolean bFirstTime = true;

	public FirstRunState(String stateName)
	{
		super(stateName);
		requiredTitle = 6;
	}

	protected FeatureStreams getPlaylist()
	{
		// The feature is looked up again on each call, using the default top menu name.
		return FeatureCuts.findFeatureByName(DiscConfig.TOPMENU_NAME_DEFAULT);
	}

	// The menu selector state plays only on a disc whose menus hold the selector screen.
	public boolean isValid()
	{
		// Every other state name is always valid. Only the selector state depends on the selector
		// screen being present.
		return !"MENU_SELECTOR_STATE".equals(stateName) || NavigationManager.getInstance().getScreen(MenuIds.selectorMenuId) != null;
	}

	protected void onEndOfMedia()
	{
		// the menu stays as it is while its background loops
		PlayerController.getInstance().replayPlaylist();
	}
}
