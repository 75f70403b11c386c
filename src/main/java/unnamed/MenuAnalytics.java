/*
 * Registers readable analytics labels with the AnalyticsManager singleton, pairing menu id strings
 * from MenuIds, plus the default feature name, with display names.
 */
package unnamed;

import com.uni.platform.bdlive.AnalyticsManager;

public class MenuAnalytics {
	
	/**
	 * Each call maps one key to one label; ids not listed here, such as resumeMenuId, get no label
	 * from this method.
	 */
	public static void registerAnalyticNames()
	{
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.audioMenuId, "Audio Menu");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.firstTierMenuId, "Top menu");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.subtitleMenuId, "Subtitle Menu");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.specialFeaturesMenuId, "Bonus Menu");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.setupMenuId, "Setup Menu");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.scenesMenuId, "Scenes Menu");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.previewMenuId, "Previews Menu");
		// The only key not taken from MenuIds is DiscConfig's default feature name.
		AnalyticsManager.getInstance().addAnalyticName(DiscConfig.FEATURE_NAME_DEFAULT, "MOVIE TITLE");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.extendedScenesMenuId, "Extended Scenes");
		AnalyticsManager.getInstance().addAnalyticName(MenuIds.deletedScenesMenuId, "Deleted Scenes");
	}
}
