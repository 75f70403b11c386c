package unnamed;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.havi.ui.HSceneFactory;

/**
 * The disc's Xlet: sets up the screen, the disc data, the playback states and the menus, then starts the
 * state machine.
 */
public class Main implements Xlet
{
  private AppLifecycleListener lifecycle;

  public void initXlet(XletContext ctx) throws XletStateChangeException
  {
    // The context and scene are set before BluRayScreen.init, and the states are registered before
    // the cut lists, chapters and menus are loaded.
    BluRayScreen.xletContext = ctx;
    BluRayScreen.setContainer(HSceneFactory.getInstance().getDefaultHScene());
    BluRayScreen.init();
    registerStates();
    AppInitializer.init();
    FeatureCuts.loadCutLists();
    ChapterManager.loadMainFeatureChapters();
    MenuRegistry.registerMenus(NavigationManager.getInstance());
    NavigationManager.getInstance().attach();
    lifecycle = new AppLifecycleListener();
    // The "start" event is sent last, once states, cut lists, chapters and menus are all set up.
    lifecycle.sendEvent(lifecycle, null, "start");
  }

  /**
   * The states under the names the code looks up, each with the state it moves on to; the start-up
   * chain first, in the order it plays.
   */
  private static void registerStates()
  {
    PlayerState ps = PlayerState.getInstance();
    ps.addState(new AudioInitState("AUDIO_INIT"), "REGION_CHECK");
    // Where the region is not allowed, the error clip plays and the disc goes no further.
    BasePlaybackState regionCheck = new RegionCheckState("REGION_CHECK");
    // With the automatic move off, the machine waits in REGION_CHECK; UNI_LOGO follows only when
    // the state moves on itself.
    regionCheck.setAutoMoveToNextState(false);
    ps.addState(regionCheck, "UNI_LOGO");
    ps.addState(new LogoState("UNI_LOGO"), "FORCED_TRAILER");
    ps.addState(new ForcedTrailerInfo("FORCED_TRAILER"), "HDR_DISCLAIMER");
    ps.addState(new HdrDisclaimerState("HDR_DISCLAIMER"), "SCREENER_CARD");
    ps.addState(new ScreenerWarningState("SCREENER_CARD"), "PRE_MENU_WARNING");
    ps.addState(new TrailerWarningsState("PRE_MENU_WARNING"), "ASSET_LOADER");
    // The loader screen moves the machine on from here once the resources are loaded.
    BasePlaybackState assetLoader = new PostStateConditionAlt("ASSET_LOADER");
    assetLoader.setAutoMoveToNextState(false);
    ps.addState(assetLoader, "MENU_SELECTOR_STATE");
    // The menu language is chosen with the resources loaded (the choice reloads them).
    ps.addState(new FirstRunState("MENU_SELECTOR_STATE"), "MAIN_MENU");
    // A null next state: MAIN_MENU does not lead on by itself; leaving it takes an explicit state
    // change.
    ps.addState(new FirstRunState("MAIN_MENU"), null);
    // No state above names FEATURE_WARNINGS or the states below it as next; they are entered by
    // name, as playMovieButtonPressed does with FEATURE_WARNINGS.
    ps.addState(new FbiWarningState("FEATURE_WARNINGS"), "FEATURE_INTRO");
    ps.addState(new PlaylistSequenceState("FEATURE_INTRO"), "MAIN_FEATURE");
    ps.addState(new MainFeaturePlayState("MAIN_FEATURE"), "POST_FEATURE_DUMMY");
    ps.addState(new PostStateCondition("POST_FEATURE_DUMMY"), "POST_FEATURE_WARNINGS");
    ps.addState(new IntlWarningsState("POST_FEATURE_WARNINGS"), "VAM_PLAYALL");
    ps.addState(new VamPlayAllState("VAM_PLAYALL"), "MAIN_MENU");
    ps.addState(new PostStateCondition("ERROR_3D_CARD"), "MAIN_MENU");
    ps.addState(new VamPlaybackState("VAM"), null);
    ps.addState(new DubState("VAM_DUB"), null);
    ps.addState(new BonusDiscWarningsState("POST_VAM_WARNINGS"), null);
    ps.addState(new ScreenSaverState("SCREEN_SAVER_STATE"), "MAIN_MENU");
  }

  public void startXlet() throws XletStateChangeException
  {
    // The playback menu is opened before the state machine is started.
    NavigationManager.getInstance().openScreen(MenuRegistry.playbackMenuName, null, null);
    PlayerState.getInstance().start();
  }

  /**
   * Nothing to do on pause; screen and states stay as they are.
   */
  public void pauseXlet()
  {
  }

  public void destroyXlet(boolean unconditional) throws XletStateChangeException
  {
    // Relies on initXlet having run, since lifecycle is only set there.
    lifecycle.sendEvent(lifecycle, null, "exit");
    BluRayScreen.destroy();
  }
}
