/*
 * Drives a menu of play, resume, next and top-menu buttons during playback; their handlers flash
 * the pressed button and then change player state. Each handler checks canDoAction both before and
 * after the flash, and the _icon variants call the same handlers. playMovie sets clock, options,
 * language and subtitle state before choosing between the warnings and the main feature. The
 * forced trailers handlers mute audio on load and restore it on unload.
 */
package unnamed;

public class MainFeatureMenu extends BaseScreen
{
    protected ButtonContainer puContainer;
    
    /**
     * Which buttons join puContainer depends on feature state. When the feature is enabled, only
     * play is added. Otherwise resume is added, and in binge mode play is added too, with next
     * moved to 821,967 and top menu to 978,967.
     */
    protected void onInit(Object from, Object arg)
    {
        super.onInit(from, arg);
        puContainer = (ButtonContainer)ActionHelper.findControl(presentation, "puContainer");
        ActionHelper.releaseControl(presentation, "puContainer");
        if(OptionsStore.isFeatureEnabled())
            ActionHelper.addControlToContainer(presentation, puContainer, "playButton");
        else
        {
            if(DiscConfig.IS_BINGE_MODE)
            {
                ActionHelper.addControlToContainer(presentation, puContainer, "playButton");
                ImageControl nextControl = ActionHelper.findControl(presentation, "nextButton");
                if(nextControl != null)
                    nextControl.setPosition(821, 967);
                ImageControl topMenuControl = ActionHelper.findControl(presentation, "topMenuButton");
                if(topMenuControl != null)
                    topMenuControl.setPosition(978, 967);
            }
            ActionHelper.addControlToContainer(presentation, puContainer, "resumeButton");
        }
    }
    
    /**
     * Mutes the screen's controls, saves the current volume for onUnload to restore, and clears
     * the global mute before refreshing the menu.
     */
    public void forcedTrailersMenu_onLoad(Object from, Object arg)
    {
        AudioMuter.muteControls(presentation.controls);
        ActionHelper.savedAudioVolume = AudioSettings.getVolume();
        AudioSettings.setMuted(false);
        ActionHelper.refreshMenu();
    }
    
    /**
     * Reverses forcedTrailersMenu_onLoad: restores the saved audio setting and unmutes the
     * controls.
     */
    public void forcedTrailersMenu_onUnload(Object from, Object obj)
    {
        AudioSettings.setMuted(ActionHelper.savedAudioVolume);
        AudioMuter.unmuteControls(presentation.controls);
    }
    
    /**
     * The action runs only if the time window holds both before and after the roughly 400 ms
     * flash, since doButtonEffect blocks while playback moves on.
     */
    public void playButton_onOK(Object from, Object arg)
    {
        if(!canDoAction())
            return;
        doButtonEffect((Control)from);
        if(!canDoAction())
            return;
        playMovie(false);
    }
    
    /**
     * Starts playback at normal rate. A fresh play clears saved options and resets the feature
     * name. A resume from the UNI_LOGO state in region variant 1 hands off to FeatureCuts and
     * returns early.
     */
    public void playMovie(boolean isResuming)
    {
        Clock.setPlaybackEnabled(true);
        Clock.setFlagState(true);
        PlayerController.getInstance().setRate(1.0F);
        if(!isResuming)
        {
            OptionsStore.clearOptions();
            DiscConfig.FEATURE_NAME_DEFAULT = DiscConfig.FEATURE_NAME_RESET;
            FeatureCuts.setDefaultFeatureName(DiscConfig.FEATURE_NAME_DEFAULT);
            BasePlaybackState previousState = PlayerState.getInstance().getCurrentState();
            // Region variant 1 coming from UNI_LOGO, with the clock not ready or the feature
            // disabled, sets language and subtitle state here. The menu language loses its first
            // character (e.g. "_eng" gives "eng"), and the main feature is set as not audio-only.
            if(AudioSubtitleSelector.getRegionVariant() == 1 && previousState != null && "UNI_LOGO".equals(previousState.getStateName()) && (!Clock.isReady() || !OptionsStore.isFeatureEnabled()))
            {
                PlayerState.getInstance().setValue("SELECT_LANG", MenuContext.currentMenuLanguage.substring(1));
                MenuContext.getInstance().initialize();
                BasePlaybackState mainFeatureState = (MainFeaturePlayState)PlayerState.getInstance().getState("MAIN_FEATURE");
                mainFeatureState.setAudioOnly(PlayerState.getInstance().getStateMap(), false);
                // A failure while applying the audio codec is ignored, so subtitle setup still
                // runs.
                try
                {
                    AudioSubtitleSelector.applyCurrentAudioCodec();
                }
                catch(Exception _ex) { }
                MenuContext.getInstance().setInitializationSubtitleLogic(PlayerState.getInstance().getStateMap(), mainFeatureState, false);
                // With no subtitle flag set, subSetting falls back to "TXT".
                if(!PlayerState.getInstance().getSubtitleFlag())
                    PlayerState.getInstance().setValue("subSetting", "TXT");
            }
        } else
        if(isResuming)
        {
            BasePlaybackState previousState = PlayerState.getInstance().getCurrentState();
            if(AudioSubtitleSelector.getRegionVariant() == 1 && previousState != null && "UNI_LOGO".equals(previousState.getStateName()))
            {
                FeatureCuts.startMainFeatureAndRestore();
                return;
            }
        }
        // Play and resume both stop at the 3D error card when the movie is 3D and the player can't
        // play it.
        if(DiscConfig.MOVIE_HAS_3D && !DiscConfig.CAN_PLAY_3D)
        {
            PlayerState.getInstance().changeState("ERROR_3D_CARD");
            return;
        }
        if(DiscConfig.IS_MGM_RELEASE)
            FbiWarningState.MGM_WARNINGS_SKIP_MENUS = true;
        // At media time 0 the warnings state is tried first. A non-zero time, or a refused change
        // to the warnings, goes straight to the main feature.
        if(Clock.getMediaTime() != 0L || !PlayerState.getInstance().changeState("FEATURE_WARNINGS"))
            PlayerState.getInstance().changeState("MAIN_FEATURE");
    }
    
    public void resumeButton_onOK(Object from, Object arg)
    {
        if(!canDoAction())
            return;
        doButtonEffect((Control)from);
        if(!canDoAction())
            return;
        playMovie(true);
    }
    
    /**
     * Times are in nanoseconds. Returns true only when the media time is at least 0.5 s in and
     * more than 1 s before the current state's end: for a 10 s state, the window is 0.5 s up to 9
     * s.
     */
    protected boolean canDoAction()
    {
        long ONE_SECOND = 1000000000L;
        long HALF_SECOND = 500000000L;
        long endTime = PlayerState.getInstance().getCurrentState().getLength();
        long currentTime = FeatureCuts.getMediaTime();
        if(currentTime < endTime - ONE_SECOND && currentTime >= HALF_SECOND)
            return true;
        return false;
    }
    
    public void nextButton_onOK(Object from, Object arg)
    {
        if(!canDoAction())
            return;
        doButtonEffect((Control)from);
        if(!canDoAction())
            return;
        // While a forced trailer plays, the start index is set past the current trailer before
        // moving on, e.g. current index 2 sets the start index to 3.
        BasePlaybackState previousState = PlayerState.getInstance().getCurrentState();
        ForcedTrailerInfo pState = (ForcedTrailerInfo)PlayerState.getInstance().getState("FORCED_TRAILER");
        if(previousState != null && previousState.getStateName().equals("FORCED_TRAILER"))
            pState.setStartTrailerIndex(pState.getCurrentTrailerIndex() + 1);
        PlayerState.getInstance().moveToNextState();
    }
    
    public void topMenuButton_onOK(Object from, Object arg)
    {
        if(!canDoAction())
            return;
        doButtonEffect((Control)from);
        if(!canDoAction())
            return;
        if(DiscConfig.MOVIE_HAS_3D && !DiscConfig.CAN_PLAY_3D)
        {
            PlayerState.getInstance().changeState("ERROR_3D_CARD");
            return;
        }
        // In auto-play mode it only resets playback, and only when a selector menu screen exists;
        // otherwise it does nothing more.
        if(DiscConfig.autoPlayFeature)
        {
            if(NavigationManager.getInstance().getScreen(MenuIds.selectorMenuId) != null)
            {
                FeatureCuts.resetForPlayback(null, null);
                return;
            }
        } else
        {
            // Outside auto-play it rewinds. The flag state follows feature enablement, the feature
            // name is reset, and media time is zeroed in both the clock and the state values.
            if(OptionsStore.isFeatureEnabled())
                Clock.setFlagState(true);
            else
                Clock.setFlagState(false);
            DiscConfig.FEATURE_NAME_DEFAULT = DiscConfig.FEATURE_NAME_RESET;
            FeatureCuts.setDefaultFeatureName(DiscConfig.FEATURE_NAME_DEFAULT);
            ActionHelper.resetMainFeature = true;
            Clock.setMediaTime(0L);
            PlayerState.getInstance().setValue("mediaTime", new Long(0L));
            if(DiscConfig.IS_MGM_RELEASE)
                Clock.setWarningsEnabled(false);
            // MGM releases and MOD discs go to the main menu if warnings fail; other discs go to the
            // main menu.
            if(DiscConfig.IS_MGM_RELEASE && !PlayerState.getInstance().changeState("FEATURE_WARNINGS") || DiscConfig.IS_MOD_DISC && !PlayerState.getInstance().changeState("FEATURE_WARNINGS") || !DiscConfig.IS_MGM_RELEASE && !DiscConfig.IS_MOD_DISC)
                PlayerState.getInstance().changeState("MAIN_MENU");
        }
    }
    
    public void playButton_icon_onOK(Object from, Object obj)
    {
        playButton_onOK(from, obj);
    }
    
    public void resumeButton_icon_onOK(Object from, Object obj)
    {
        resumeButton_onOK(from, obj);
    }
    
    public void nextButton_icon_onOK(Object from, Object obj)
    {
        nextButton_onOK(from, obj);
    }
    
    public void topMenuButton_icon_onOK(Object from, Object obj)
    {
        topMenuButton_onOK(from, obj);
    }
    
    /**
     * Two half-transparent flashes at 100 ms per phase, repainting each time and blocking for
     * about 400 ms in all.
     */
    private void doButtonEffect(Control button)
    {
        for(int count = 0; count < 2; count++)
        {
            button.setAlpha(0.5F);
            Renderer.getInstance().refresh();
            DelayUtil.sleep(100L);
            button.setAlpha(1.0F);
            Renderer.getInstance().refresh();
            DelayUtil.sleep(100L);
        }
        
    }
    
    protected void GenerateControlsInfo()
    {
    }
    
    /**
     * Looks puContainer up by id in the presentation on every call.
     */
    public ButtonContainer getMainContainer(boolean lookDeep)
    {
        return (ButtonContainer)ActionHelper.findControl(presentation, "puContainer");
    }
    
    protected ButtonContainer getMainContainer()
    {
        return null;
    }
    
    /**
     * On a ResumeEvent, closes this screen, then the playback menu's PU menus and timer.
     */
    public void forcedTrailersMenu_onUserEvent(Object from, Object obj)
    {
        if(obj instanceof ResumeEvent)
        {
            presentation.dismiss();
            EventSender playbackMenu = NavigationManager.getInstance().getScreen(MenuIds.playbackMenuId);
            PlaybackMenuBase playbackMenuController = (PlaybackMenuBase)playbackMenu.getController();
            playbackMenuController.closePUMenus();
            playbackMenuController.closePUTimer();
        }
    }
}
