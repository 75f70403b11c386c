/*
 * Holds the string ids of menus and screens as static, non-final fields, followed by upper-case
 * aliases initialised from them.
 */
package unnamed;

public class MenuIds
{
	public static String resumeMenuId = "resumeMenu";
	public static String firstTierMenuId = "firstTierMenu";
	public static String sliderId = "slider";
	public static String loaderId = "loader";
	public static String screenerMenuId = "screenerMenu";
	public static String slideshowMenuId = "slideshowMenu";
	public static String playbackMenuId = "playbackMenu";
	public static String selectorMenuId = "selectorMenu";
	public static String audioMenuId = "audioMenu";
	public static String subtitleMenuId = "subtitleMenu";
	/**
	 * Same value as loaderId, so the two ids cannot be told apart by string.
	 */
	public static String secondaryLoaderId = "loader";
	public static String playFeatureMenuId = "playFeatureMenu";
	public static String specialFeaturesMenuId = "specialFeaturesMenu";
	public static String setupMenuId = "setupMenu";
	public static String scenesMenuId = "scenesMenu";
	public static String forcedTrailersMenuId = "forcedTrailersMenu";
	public static String onScreenMessagesId = "onScreenMessages";
	public static String previewMenuId = "previewMenu";
	public static String deletedScenesMenuId = "extrasmenu_Deletedscenes";
	public static String extendedScenesMenuId = "extrasmenu_Extendedscenes";
	public static String ok4kId = "ok4k";
	/**
	 * Equal to playbackMenuId, so both fields name the same id.
	 */
	public static String playbackMenuAltId = "playbackMenu";
	public static String worldMapMenuId = "extrasmenu_Worldmap"; 
	// Upper-case names PlaybackMenuBase uses for the ids above
	public static String MAIN_MENU = firstTierMenuId, EXTRAS_MENU = specialFeaturesMenuId, RESUME_MENU = resumeMenuId, SLIDER = sliderId;
	/**
	 * Aliases take the values held when the class is initialised; since the fields are not final,
	 * later assigning a lower-case field leaves its alias unchanged, so STARTUP stays "loader".
	 */
	public static String MENU_SELECTOR = selectorMenuId, FORCED_TRAILER_POPUP = forcedTrailersMenuId, WORLD_MAP = worldMapMenuId;
	public static String SCREENER_CARD = screenerMenuId, GALLERY = slideshowMenuId, STARTUP = loaderId;
	/**
	 * BOOKMARKS is a literal with no lower-case counterpart.
	 */
	public static String HDR_DISCLAIMER = ok4kId, BOOKMARKS = "bookmarks";
}
