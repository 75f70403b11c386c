/*
 * Runs a resume prompt shown over paused playback. onLoad pauses the clock, saves the mute state
 * and copies the stored options into PlayerState. The buttons then either resume through
 * FeatureCuts, reset feature playback, or wipe the stored options and start over. resumeLastPoint
 * applies the stored options again, attaches a PlaybackListener and changes to the navigator's
 * state. The listener callbacks finish the resume once media is presented and either the rate
 * becomes nonzero or a later mark is reached. Those callbacks share currentMark and
 * isMediaPresented under the instance lock, and onUnload releases the listener and restores the
 * saved mute state.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Iterator;

import org.bluray.media.PlaybackMarkEvent;

public class ResumeMenu extends BaseScreen {

    /**
     * Created by resumeLastPoint, and released either there on a repeat call or in onUnload.
     */
    protected PlaybackListener listener;
    /**
     * Chapter recorded when media is presented, or the latest mark seen before that; only marks
     * above it finish the resume.
     */
    protected int currentMark = 0;
    /**
     * Until this is set, rate changes are ignored and marks only update currentMark.
     */
    protected boolean isMediaPresented = false;

    public ResumeMenu() {
    }

    /**
     * Clears the animation flag so the button handlers do nothing until setup finishes. The mute
     * state is saved before unmuting so that onUnload can put it back.
     */
    protected void onLoad(Object evnt, Object data) {
        setIsMenuAnimationComplete(false);

        ActionHelper.savedAudioState = AudioSettings.getAudioState();
        AudioSettings.setAudioMuted(false);

        ActionHelper.prepareMenu();

        // Stays false unless completeMenuAction runs.
        PlaybackMenuBase.setResumeMenuExitedGracefully(false);

        Clock.setPaused(true);

        // Every stored option is copied into PlayerState under the same key.
        Hashtable ht = OptionsStore.getOptions();
        Iterator i = ht.keySet().iterator();

        while (i.hasNext()) {
            String key = (String) i.next();
            PlayerState.getInstance().setValue(key, ht.get(key));
        }

        ActionHelper.ensureControl(presentation, "buttons");

        setIsMenuAnimationComplete(true);
    }

    /**
     * Calls ensureControl first, so the lookup does not depend on onLoad having run.
     */
    protected ButtonContainer getMainContainer() {
        ActionHelper.ensureControl(presentation, "buttons");
        return (ButtonContainer) ActionHelper.findControl(presentation, "buttons");
    }

    protected void GenerateControlsInfo() {
    }

    /**
     * Brings playback back to the state the navigator points at. After copying the options, it
     * pushes the restored subFlag as a per-state override into VAM, VAM_PLAYALL and FEATURE_INTRO
     * where they exist, then syncs media time. POST_FEATURE_DUMMY goes to MAIN_MENU and returns
     * early. A positive playlist id selects that feature again before the state change.
     */
    protected void resumeLastPoint() {
        // Copy the stored playback options back into the player state
        Hashtable ht = OptionsStore.getOptions();

        Iterator i = ht.keySet().iterator();

        while (i.hasNext()) {
            String key = (String) i.next();
            PlayerState.getInstance().setValue(key, ht.get(key));
        }

        BasePlaybackState vam = PlayerState.getInstance().getState("VAM");

        if (vam != null) {
            vam.addStateSpecificStreamOverride("subFlag", (String) PlayerState.getInstance().getValue("subFlag"));
        }

        BasePlaybackState vam_ps = PlayerState.getInstance().getState("VAM_PLAYALL");

        if (vam_ps != null) {
            vam_ps.addStateSpecificStreamOverride("subFlag", (String) PlayerState.getInstance().getValue("subFlag"));
        }

        BasePlaybackState intro = PlayerState.getInstance().getState("FEATURE_INTRO");

        if (intro != null) {
            intro.addStateSpecificStreamOverride("subFlag", (String) PlayerState.getInstance().getValue("subFlag"));
        }

        // The listener is attached before the state change, so the resulting media, rate and mark
        // events reach this screen; the one attached before goes.
        if (listener != null)
            listener.release();
        listener = new PlaybackListener("playbackListener");
        
        listener.attach(presentation);

        BasePlaybackState target = PlayerState.getInstance().getState(StateNavigator.getNavigator()
            .getStateName());

        adjustMediaTime();

        if (target != null) {

            if ("MAIN_FEATURE".equals(target.getStateName())) {
                com.uni.platform.threed.ThreeDManager.getInstance().on3DMenusOpen(true);
            }

            if ("VAM".equals(target.getStateName()) || "VAM_PLAYALL".equals(target.getStateName())) {

                // For VAM states of type 2, or on UHD, a gallery piece records the navigator
                // position as the start mark; vamPieceName must then be set.
                if (target.getType() == 2 || DiscConfig.IS_UHD) {

                    String pieceName = (String) PlayerState.getInstance().getValue("vamPieceName");
                    if (pieceName.toLowerCase().indexOf("gallery") > -1) {

                        PlayerState.getInstance().setValue("_VAM_START_MARK_", StateNavigator.getNavigator()
                            .getPosition() + "");
                    }
                }

            } else if ("POST_FEATURE_DUMMY".equals(target.getStateName())) {
                ActionHelper.resumeTarget = "";
                PlayerState.getInstance().changeState("MAIN_MENU");

                return;
            }
        }

        // A playlist id of 0 or below skips selecting the feature again.
        short cutIndex = Clock.getPlaylistId();

        if (cutIndex > 0) {

            if (!FeatureCuts.isSameFeatureName(DiscConfig.FEATURE_NAME_DEFAULT, FeatureCuts.getPlaylistNameById(cutIndex))) { 
                // A non-default feature on a two-feature disc switches to mode 1 and restores the
                // bonus state of the second feature first.
                if (FeatureCuts.isTwoFeatureMode()) {
                    // Write the bonus-feature state again
                    ChapterManager.CURRENT_MODE = new Byte((byte) 1); 
                    Clock.setFeatureMode((byte) 1);
                    ChapterManager.restoreFeature2BonusState();
                }	

            }
            FeatureCuts.selectFeature(FeatureCuts.getPlaylistNameById(cutIndex), true);
        }

        // No state change happens when the navigator's state is unknown.
        if (target != null)
            PlayerState.getInstance().changeState(target.getStateName());

    }

    protected void adjustMediaTime() {
        OptionsStore.syncMediaTime();
    }

    /**
     * Records the chapter at presentation time, so marks up to and including it no longer finish
     * the resume.
     */
    public void playbackListener_onMediaPresented(Object s, Object d) {
        synchronized (this) {
            currentMark = PlayerRegisters.getInstance().getChapter(true);
            isMediaPresented = true;
        }
    }

    /**
     * Releases the listener and restores the mute state saved in onLoad.
     */
    public void onUnload(Object s, Object d) {

        if (listener != null) {
            listener.release();
            listener = null;
        }

        AudioSettings.setAudioMuted(ActionHelper.savedAudioState);
        AudioMuter.restore(presentation);
    }

    /**
     * Does nothing until the presentation is ready. Otherwise it opens the active presentation's
     * screen, sets the rate to 1, and hands off to completeMenuAction with audio restoration
     * requested.
     */
    private void resume() {
        if (!presentation.isReady()) {
            return;
        }

        NavigationManager.getInstance().openScreen(NavigationManager.getInstance().getActivePresentation(), null, false);
        PlayerController.getInstance().setRate(1f);

        completeMenuAction(true);
    }

    /**
     * data is the new rate as a Float. Any nonzero rate after media presentation finishes the
     * resume.
     */
    public void playbackListener_onRateChangeEvent(Object source, Object data) {
        synchronized (this) {

            if (!isMediaPresented) {
                return;
            }

            Float f = (Float) data;
            if (f.floatValue() != 0f) {
                resumeLastPoint();
                resume();
            }

        }
    }

    /**
     * Example: with currentMark 3 after presentation, mark 3 does nothing and mark 4 finishes the
     * resume. Before presentation, each mark just overwrites currentMark.
     */
    public void playbackListener_onMarkReached(Object source, Object data) {
        synchronized (this) {

            PlaybackMarkEvent e = (PlaybackMarkEvent) data;
            int idx = e.getMark();

            if (isMediaPresented) {

                if (idx > currentMark) {
                    resumeLastPoint();
                    resume();
                }
            } else {
                currentMark = idx;
            }
        }
    }

    /**
     * Blocks the caller for four sleeps of 100 each, refreshing after every opacity change.
     */
    protected void doButtonEffect(Control ctrl) {
        // Flash the button twice
        for (int i = 0; i < 2; i++) {
            ctrl.setOpacity(0.5f);
            Renderer.getInstance().refresh();
            DelayUtil.sleep(100L);
            ctrl.setOpacity(1.0f);
            Renderer.getInstance().refresh();
            DelayUtil.sleep(100L);
        }
    }

    //Go to top menu
    public void top_menu_onOK(Object s, Object o) {
        // canDoAction is checked both before and after the flash. With autoPlayFeature, playback
        // is reset only when the selector screen exists; otherwise the default state is restored.
        if (!getIsMenuAnimationComplete()) {
            return;
        }
        if (!canDoAction()) {
            return;
        }

        doButtonEffect((Control) s);

        if (!canDoAction()) {
            return;
        }

        if (DiscConfig.autoPlayFeature) {
            Screen mmgp = NavigationManager.getInstance().getScreen(
                MenuIds.selectorMenuId);
            if (mmgp != null) {
                FeatureCuts.resetForPlayback(null, null);
            }

        } else {
            FeatureCuts.restoreDefaultState();
        }

    }

    //Resume movie button clicked
    public void resume_episode_onOK(Object evnt, Object o) {
        if (!getIsMenuAnimationComplete()) {
            return;
        }
        if (!canDoAction()) {
            return;
        }

        doButtonEffect((Control) evnt);

        if (!canDoAction()) {
            return;
        }

        FeatureCuts.startMainFeatureAndRestore();

    }

    //If near end of title stop resume
    protected boolean canDoAction() {
        // Returns false once media time is within endMargin of the current state's length.
        // Example: a length of 5000000000 gives a threshold of 4000000000, so a time of 4200000000
        // refuses the action and 3900000000 allows it. A length below endMargin makes the
        // threshold negative and refuses every action.
        boolean canDo = true;
        long endMargin = 1000000000L;
        long featureLength = PlayerState.getInstance().getCurrentState().getLength();

        if (FeatureCuts.getMediaTime() >= (featureLength - endMargin)) {
            canDo = false;
        }
        return canDo;
    }

    //Cancel button: reset the stored playback options and start over
    public void cancel_onOK(Object source, Object o1) {
        // Options are reset only when the FORCED_TRAILER state is not valid, but they are saved
        // either way. Media time is then zeroed, the clock unpaused, and audio unmuted except on
        // UHD. Resume and language forcing are cleared and the default feature name is reset,
        // before a ToggleEvent(false) and the settings-deleted message. The FORCED_TRAILER state
        // must be a ForcedTrailerInfo.
        if (!getIsMenuAnimationComplete()) {
            return;
        }
        if (!canDoAction()) {
            return;
        }

        doButtonEffect((Control) source);

        if (!canDoAction()) {
            return;
        }
        
        if (!((ForcedTrailerInfo) PlayerState.getInstance().getState("FORCED_TRAILER")).isValid()) {
        	OptionsStore.resetOptions();
        }
        
        Clock.setEnabled(false);
        
        OptionsStore.saveOptions();
        
        PlayerState.getInstance().setValue("mediaTime",
        new Long(0L));
        
        Clock.setPaused(false);
        
        if (!DiscConfig.IS_UHD) {
        	AudioSettings.setAudioMuted(false);
        }

        AudioSubtitleSelector.forceSelectLang = false;
        
        FeatureCuts.resumeFlag = false;

        if (DiscConfig.autoPlayFeature) {
            MenuContext.CURRENT_MENU_LANGUAGE = LanguageCodes
            .fromCode(DiscConfig.LANGUAGE_DEFAULT);
            MenuContext.currentMenuLanguage = "_" + DiscConfig.LANGUAGE_DEFAULT;
        }

        PlayerState.getInstance().setValue("subsSet", null);
        PlayerState.getInstance().setValue("audioSet", null);

        if (AudioSubtitleSelector.getRegionVariant() == 1)//update menu language from resume screen
        {
            MenuContext.getInstance().initialize();
        }
        
        DiscConfig.FEATURE_NAME_DEFAULT = DiscConfig.FEATURE_NAME_RESET;
        
        FeatureCuts.setDefaultFeatureName(DiscConfig.FEATURE_NAME_DEFAULT);
        
        NavigationManager.getInstance().dispatch(null, new ToggleEvent(false));

        OnScreenMessages.getInstance().showSettingsDeletedMessage();
    }

    /**
     * Clears the stored options, dispatches a ToggleEvent carrying restoreAudio, passes the resume
     * screen to showScreen, and only then marks the menu as exited gracefully, a flag that onLoad
     * resets.
     */
    private void completeMenuAction(boolean restoreAudio) {
        NavigationManager ed = NavigationManager.getInstance();

        Screen resumeScreen = ed.getScreen(MenuIds.resumeMenuId);

        OptionsStore.resetOptions();

        //unwind
        ed.dispatch(null, new ToggleEvent(restoreAudio));
        ed.showScreen(resumeScreen, null, null, false);

        PlaybackMenuBase.setResumeMenuExitedGracefully(true);

    }

    /**
     * Only HomeEvent data hides the presentation; other user events are ignored.
     */
    public void onUserEvent(Object source, Object data) {
        //hide the menu on a home event

        if (data instanceof HomeEvent) {
            presentation.setVisible(false);
        }
    }

}
