/*
 * Holds the screen name constants and registers the app's screens. registerMenus gives the
 * dispatcher fifteen screen, layout and input-handler triples. It then makes six of those screens
 * children of the screen found under firstTierMenuName. That lookup uses
 * NavigationManager.getInstance() rather than the passed dispatcher. The name fields are public,
 * static and not final, so any code can reassign them.
 */
package unnamed;

public abstract class MenuRegistry {
    public static String firstTierMenuName = "firstTierMenu";
    public static String setupMenuName = "setupMenu";
    public static String scenesMenuName = "scenesMenu";
    public static String resumeMenuName = "resumeMenu";
    public static String sliderName = "slider";
    public static String loaderName = "loader";
    public static String playbackMenuName = "playbackMenu";
    public static String ok4kMenuName = "ok4k";
    public static String specialFeaturesMenuName = "specialFeaturesMenu";
    public static String deletedScenesMenuName = "extrasmenu_Deletedscenes";
    public static String playFeatureMenuName = "playFeatureMenu";
    public static String featCommentaryMenuName = "extrasmenu_Featcommentary";

    /**
     * The setParent calls at the end depend on the registrations above them, so they must stay
     * after those registrations.
     */
    public static void registerMenus(NavigationManager eventDispatcher) {
        eventDispatcher.registerScreen(new MainMenuScreen(), new MainMenuLayout(), new FirstTierMenuInput());

        // The six screens that get a parent are kept in locals so they can be reached after all
        // registrations are done.
        Screen setupMenuScreen = new AudioSubtitleSkin();
        eventDispatcher.registerScreen(setupMenuScreen, new MenuPageLayout(), new SetupMenu());

        Screen scenesMenuScreen = new ChapterMenuScreen();
        eventDispatcher.registerScreen(scenesMenuScreen, new EpisodeSelectLayout(), new ScenesMenu());

        eventDispatcher.registerScreen(new ResumeDialogScreen(), new ResumePopupLayout(), new ResumeMenuInput());
        eventDispatcher.registerScreen(new PlaybackBarScreen(), new PlaybackControlsLayout(), new ProgressSliderMenu());

        eventDispatcher.registerScreen(new LoaderScreen(), new ProgressBarLayout(), new LoaderInput());
        // BlankScreen, ForcedTrailersScreen, SelectorScreen and OnScreenMessagesScreen each get
        // their own new EmptyLayout instance.
        eventDispatcher.registerScreen(new BlankScreen(), new EmptyLayout(), new PlaybackMenuInput());

        eventDispatcher.registerScreen(new OkPopupScreen(), new OkPopupLayout(), new Ok4kInput());
        eventDispatcher.registerScreen(new ForcedTrailersScreen(), new EmptyLayout(), new ForcedTrailersInput());
        eventDispatcher.registerScreen(new SelectorScreen(), new EmptyLayout(), new SelectorMenu());
        eventDispatcher.registerScreen(new OnScreenMessagesScreen(), new EmptyLayout(), new OnScreenMessages());

        Screen specialFeaturesScreen = new SpecialFeaturesScreen();
        eventDispatcher.registerScreen(specialFeaturesScreen, new SpecialFeaturesLayout(), new SpecialFeaturesMenu());

        Screen deletedScenesScreen = new DeletedScenesScreen();
        eventDispatcher.registerScreen(deletedScenesScreen, new DeletedScenesLayout(), new DeletedScenesMenu());

        Screen playFeatureScreen = new PlayFeatureScreen();
        eventDispatcher.registerScreen(playFeatureScreen, new PlayFeatureLayout(), new PlayFeatureMenuInput());

        Screen featCommentaryScreen = new SpecialFeaturesCommentaryScreen();
        eventDispatcher.registerScreen(featCommentaryScreen, new AudioCommentaryLayout(), new FeatCommentaryMenu());

        // The resume, playback bar, loader, popup, trailers, selector and message screens get no
        // parent here, only the six below.
        Screen rootScreen = NavigationManager.getInstance().getScreen(firstTierMenuName);
        setupMenuScreen.setParent(rootScreen);
        scenesMenuScreen.setParent(rootScreen);
        specialFeaturesScreen.setParent(rootScreen);
        deletedScenesScreen.setParent(rootScreen);
        playFeatureScreen.setParent(rootScreen);
        featCommentaryScreen.setParent(rootScreen);
    }
}
