/*
 * Startup setup for the menu layer. init writes display, audio and language globals, installs an
 * AppInitializer as the MenuContext instance, then sets the top menu name and selects the main
 * feature. setFeature also flags a bonus disc from the current playlist's duration.
 */
package unnamed;

import java.util.HashMap;

public class AppInitializer extends MenuContext
{
  public static void setFeature()
  {
	DiscConfig.FEATURE_NAME_DEFAULT = DiscConfig.FEATURE_NAME_RESET;
    FeatureCuts.selectFeature(DiscConfig.FEATURE_NAME_DEFAULT, false);
    // The cast sits outside the try, so a MAIN_FEATURE state of another type throws
    // ClassCastException to the caller.
    MainFeaturePlayState mainFeaturePlayState = (MainFeaturePlayState)PlayerState.getInstance().getState("MAIN_FEATURE");
    mainFeaturePlayState.updatePLName();
    try
    {	  
      // The cutoff is 2 × 60 = 120 duration units; any exception, such as a null playlist, leaves
      // the flag false.
      DiscConfig.IS_BONUS_DISC = mainFeaturePlayState.getCurrentPlaylist().getDuration() < 2.0F * 60.0F;
    }
    catch(Exception e)
    {
      Logger.log(e.getMessage(), 100);
      DiscConfig.IS_BONUS_DISC = false;
    }
  }

  public static void setMenu()
  {
    DiscConfig.TOPMENU_NAME_DEFAULT = "TMPL Main Menu";
  }

  public static void init()
  {
    AppGlobals.enableUpscaling = false;

    AppGlobals.USE_MULTI_TITLES = true;
    PlaybackMenuBase.enableVideoResize = DiscConfig.IS_BINGE_MODE;
	if(DiscConfig.IS_BINGE_MODE || DiscConfig.IS_UHD)
	{
		AudioSettings.setEnabled(false);
	}
	MenuContext._instance = new AppInitializer();
    MenuContext.CURRENT_MENU_LANGUAGE = LanguageCodes.getLanguage(DiscConfig.LANGUAGE_DEFAULT);
    // An underscore followed by the code, so "eng" gives "_eng".
    MenuContext.currentMenuLanguage = new StringBuffer("_").append(DiscConfig.LANGUAGE_DEFAULT).toString();
    MenuContext.remainOnSelectedState = true;
    MenuAnalytics.registerAnalyticNames();
    ActionHelper.regionVariant = AudioSubtitleSelector.getRegionVariant();
    setMenu();
    setFeature();
  }

  public void setInitializationSubtitleLogic(HashMap map, BasePlaybackState state, boolean setSubtitle)
  {
    super.setInitializationSubtitleLogic(map, state, setSubtitle);
  }

  /**
   * The two-argument form always turns subtitle setup on.
   */
  public void setInitializationSubtitleLogic(HashMap map, BasePlaybackState state)
  {
    super.setInitializationSubtitleLogic(map, state, true);
  }

  public void initialize()
  {
    super.initialize();
  }
}
