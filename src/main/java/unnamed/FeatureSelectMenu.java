/*
 * Drives a screen for choosing which feature version to play. It keeps two warning images and two
 * title images in step with the highlighted button, and it shows a confirmation container instead
 * of switching when the main feature is playing the cut named by theatricalFeatureName. onLoad and
 * onInit both call adjustTitleVisibility. That method hides the titles and warnings, shows one
 * title according to DiscConfig.versionFromSFMenu, then runs onSelectionChange to show the warning
 * that fits the selection again. The OK handlers adjust the audio and subtitle values in
 * PlayerState to the streams of the chosen feature before handing off to FeatureCuts or the
 * extended intro. isMessageShown and currentMessageID hold the confirmation state that closeMenu,
 * navigateToControl and the OK handlers share.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class FeatureSelectMenu extends CommentaryScreen {

    /**
     * True while a confirmation container opened by SelectFeature_onOK is on screen. While set,
     * closeMenu does nothing and navigateToControl keeps focus inside that container. onLoad and
     * the cancel, extended and theatrical handlers clear it.
     */
    protected boolean isMessageShown = false;

    /**
     * Id of the confirmation container last shown by SelectFeature_onOK. navigateToControl reads
     * it only while isMessageShown is true.
     */
    protected String currentMessageID = null;

    /**
     * Holds the last lookup of dvsWarningText made by adjustTitleVisibility.
     */
    protected Control dvsText = null;

    public FeatureSelectMenu() {
    }

    /**
     * Refreshes the arrow decorations on each Button child of playFeatureContainer for the given
     * coordinates, skipping children that are not buttons. Nothing happens in UHD or binge mode,
     * or when the container is missing.
     */
    protected void adjustButtonStates(int x, int y) {
        if (DiscConfig.IS_UHD || DiscConfig.IS_BINGE_MODE) {
            return;
        }
        ButtonContainer bc = getMainContainer();
        if (bc == null) {
            return;
        }
        for (int i = 0; i < bc.getChildren().size(); i++) {
            Control c = bc.getChild(i);
            if (c instanceof Button) {
                ButtonSkinHelper.updateArrows((Button) c, x, y, true);
            }
        }
    }

    /**
     * Shows at most one of the two warning images for the selected button: dvsWarningText when the
     * selection is the extended or unrated feature, and commentaryWarningText for anything else.
     * When actionMode is 2 both are hidden, and in binge mode neither is touched. Opacity and
     * visibility are set together, so each image is either fully shown or fully hidden. The
     * selection is read without a null check, so the main container must have a selected control.
     * adjustTitleVisibility passes null arguments because neither argument is read.
     */
    protected void onSelectionChange(Object evnt, Object o) {
        Control sel = getMainContainer().getSelectedControl();
        ImageControl dvsWarningText = presentation.findControl("dvsWarningText");
        ImageControl commWarningText = presentation.findControl("commentaryWarningText");
        
        if (dvsWarningText != null && !DiscConfig.IS_BINGE_MODE) {
            if (ActionHelper.actionMode == 2) {
                dvsWarningText.setOpacity(0.0f);
                dvsWarningText.setVisible(false);
            }
            
            else if (sel.getId().equals(DiscConfig.FEATURE_NAME_EXTENDED) || sel.getId().equals(DiscConfig.FEATURE_NAME_UNRATED)) {
                dvsWarningText.setOpacity(1.0f);
                dvsWarningText.setVisible(true);
            }
            else {
                dvsWarningText.setOpacity(0.0f);
                dvsWarningText.setVisible(false);
            }

        }

        if (commWarningText != null && !DiscConfig.IS_BINGE_MODE) {
            if (ActionHelper.actionMode == 2) {
                commWarningText.setOpacity(0.0f);
                commWarningText.setVisible(false);
            }
            else if (!(sel.getId().equals(DiscConfig.FEATURE_NAME_EXTENDED) || sel.getId().equals(DiscConfig.FEATURE_NAME_UNRATED))) {
                commWarningText.setOpacity(1.0f);
                commWarningText.setVisible(true);
            }
            else {
                commWarningText.setOpacity(0.0f);
                commWarningText.setVisible(false);
            }
        }
    }

    /**
     * Clears any leftover confirmation state and sets up the titles before the superclass load
     * runs.
     */
    protected void onLoad(Object source, Object data) {
        isMessageShown = false;
        adjustTitleVisibility();
        super.onLoad(source, data);
    }

    /**
     * Preselects the button named after the current feature. When resumeFlag is set and a button
     * with the '_WithIntro' suffix exists, that variant is chosen instead: with resumeFlag true, a
     * feature named X selects 'X_WithIntro' if present and 'X' otherwise. Nothing is preselected
     * when there is no current feature name.
     */
    protected void initMenuParameters() {
        super.initMenuParameters();

        // Makes sure the container exists before getMainContainer is used below.
        ActionHelper.ensureControl(presentation, "playFeatureContainer");

        String featureName = FeatureCuts.getCurrentFeatureName();

        if (featureName != null) {
            Button btn = (Button) ActionHelper.findControl(presentation, featureName);

            if (FeatureCuts.resumeFlag) {
                Button btn2 = (Button) ActionHelper.findControl(presentation, featureName + "_WithIntro");

                if (btn2 != null) {
                    btn = btn2;
                }
            }

            // Assumes a button named after the current feature exists, since the result is used
            // without a null check.
            ButtonSkinHelper.initArrows(btn);
            getMainContainer().setSelectedControl(btn);
        }
    }

    /**
     * Sets the titles again once the superclass init has run.
     */
    protected void onInit(Object source, Object data) {
        super.onInit(source, data);
        adjustTitleVisibility();
    }

    protected void GenerateControlsInfo() {
    }

    /**
     * Always clears versionFromSFMenu, but leaves the menu open while a confirmation container is
     * shown. cancelFeature_OnOk hides the container and clears the flag.
     */
    protected void closeMenu() {
        DiscConfig.versionFromSFMenu = false;
        if (isMessageShown) {
            return;
        }
        super.closeMenu();
    }

    /**
     * Reads DiscConfig.versionFromSFMenu, which the OK and close handlers reset to false.
     */
    protected void adjustTitleVisibility() {
        adjustTitleVisibility(DiscConfig.versionFromSFMenu);
    }

    /**
     * Hides playFeature and sftitle, then shows exactly one of them: sftitle when FromSFMenu is
     * true, playFeature otherwise. Afterwards both warnings are hidden and onSelectionChange shows
     * the one that fits the current selection again, so playFeatureContainer must already have a
     * selection.
     */
    protected void adjustTitleVisibility(boolean FromSFMenu) {
        ImageControl i;

        ImageControl playFeature = presentation.findControl("playFeature");
        if (playFeature != null) {
            playFeature.setVisible(false);
        }

        ImageControl sftitle = presentation.findControl("sftitle");
        if (sftitle != null) {
            sftitle.setVisible(false);
        }

        // Example: with actionMode 2 on a disc that has neither binge flag, both titles stay
        // hidden.
        if (ActionHelper.actionMode != 2 || DiscConfig.IS_BINGE_MODE || DiscConfig.INTERNATIONAL_HAS_BINGE) {
            if (playFeature != null) {
                playFeature.setVisible(!FromSFMenu);
            }

            if (sftitle != null) {
                sftitle.setVisible(FromSFMenu);
            }
        }

        dvsText = presentation.findControl("dvsWarningText");
        if (dvsText != null && !DiscConfig.IS_BINGE_MODE) {
            dvsText.setVisible(false);
            dvsText.setOpacity(0.0f);
        }
        
        i = presentation.findControl("commentaryWarningText");
        if (i != null && !DiscConfig.IS_BINGE_MODE) {
            i.setVisible(false);
            i.setOpacity(0.0f);
        }

        // Redraws before onSelectionChange applies the final warning state.
        Renderer.getInstance().refresh();
        onSelectionChange(null, null);
    }

    /**
     * Handles OK on a feature-version button and is ignored until the menu animation completes.
     * While the main feature plays, a press for theatricalFeatureName shows and focuses the
     * messageContainerID container; any other press dispatches a StopEvent. From any other state,
     * the audio and subtitle settings are matched to the chosen feature's streams, then either the
     * extended intro or a feature switch starts.
     */
    protected void SelectFeature_onOK(Object source, Object data, String theatricalFeatureName, String mainFeatureVersionID, String messageContainerID, String comType) {
        if (!getIsMenuAnimationComplete()) {
            return;
        }

        // Cleared on every accepted press. It is set again below only when the two features differ
        // in subtitle stream count.
        AudioSubtitleSelector.subtitleCountsDiffer = false;

        Button button = (Button) source;
        // Matches 'withintro' anywhere in the lowercased id, so an id such as 'Feature_WithIntro'
        // gives true and 'Feature' gives false.
        boolean FeatureWithIntro = button.getId().toLowerCase().indexOf("withintro") >= 0;

        // True when the press moves between the intro and non-intro variants. For example,
        // resumeFlag false with a WithIntro button gives true, and media time goes back to zero.
        boolean switchingLengths = (FeatureWithIntro != FeatureCuts.resumeFlag);
        if (switchingLengths) {
            Clock.setMediaTime(0L);
        }        

        FeatureCuts.resumeFlag = FeatureWithIntro;
        DiscConfig.versionFromSFMenu = false;
        ButtonSkinHelper.pressButton((Control) source, source, null, true);

        String currentState = PlayerState.getInstance().getCurrentState().getStateName();

        if (currentState.equals("MAIN_FEATURE")) {
            // With the state already MAIN_FEATURE, the container is shown whenever the current
            // feature is theatricalFeatureName, whatever the media time.
            if ((FeatureCuts.getCurrentFeatureName().equals(theatricalFeatureName) && Clock.getMediaTime() != 0) 
                || (currentState.equals("MAIN_FEATURE") && FeatureCuts.getCurrentFeatureName().equals(theatricalFeatureName))) {
                ButtonSkinHelper.clearHighlight((Control) source);
                Control container = presentation.findControl(messageContainerID);
                container.setVisible(true);
                presentation.setFocus(container);
                
                // Makes closeMenu do nothing and routes navigation through navigateToControl until
                // another handler clears the flag.
                isMessageShown = true;
                currentMessageID = container.getId();
                
                return;
            } else {
                // Any other cut is playing: a StopEvent is dispatched, and no switch starts from
                // this branch.
                StopEvent stopEvent = new StopEvent();
                NavigationManager.getInstance().dispatch(presentation, stopEvent);
            }
        }

        else {
            // Both lookups use mainFeatureVersionID, and the pair is passed together to
            // switchFeatureWithTarget.
            Button h_b = (Button) ActionHelper.findControl(presentation, mainFeatureVersionID);

            Control feature_button = presentation.findControl(mainFeatureVersionID);

            // A zero media time set here also lets the extended-intro test at the end of this
            // branch pass.
            if (FeatureCuts.getCurrentFeatureName().equals(theatricalFeatureName) && Clock.getMediaTime() != 0) {
                Clock.setMediaTime(0L);
            }

            // Reset the subtitle state when the active commentary type matches this version
            if (AudioSubtitleSelector.isAudioSelectionValid()
            && AudioSubtitleSelector.getActiveComType() != null
            && AudioSubtitleSelector.getActiveComType().equals(comType)
            && FeatureCuts.isTwoFeatureMode()) {
                AudioSubtitleSelector.resetSubtitleState();
            }

            String current_audio_stream_type = PlayerState.getInstance().getCurrentAudioType();
            String current_audio_language = PlayerState.getInstance().getCurrentLanguage();
            String current_audio_region = PlayerState.getInstance().getCurrentRegion();

            // Set to 1 when the chosen feature has an ADES stream whose language matches the
            // current one and whose region is 'DM' or matches the current region.
            int menu_audio_found = 0;
            // Applies only to FEATURE_2 on discs without EXT_PU_SHOULD_MAINMENU: when ADES audio
            // is in use but no matching ADES stream is found, audio falls back to ADLG with DTS.
            if (mainFeatureVersionID.equals(DiscConfig.FEATURE_2) && !DiscConfig.EXT_PU_SHOULD_MAINMENU) {
                boolean hasAdesStream = PlayerState.getInstance().getState("MAIN_FEATURE").hasAudioStream("ADES", current_audio_language, "DM", false, null);
                FeatureStreams f = FeatureCuts.findFeatureByName(mainFeatureVersionID);

                if (f != null) {
                    AudioStream[] streams = f.getAudioStreams();

                    for (int i = 0; i < streams.length; i++) {
                        if (streams[i].streamType != null) {
                            // Matching is by substring. The stream's lowercased language must
                            // occur within the current language string, so a stream language 'en'
                            // matches a current language 'eng'; the region test works the same
                            // way.
                            if (streams[i].streamType.equals("ADES") && current_audio_language.indexOf(streams[i].language.toLowerCase()) > -1
                                && (streams[i].streamLanguageRegion.equals("DM") || current_audio_region.indexOf(streams[i].streamLanguageRegion
                                    .toLowerCase()) > -1)) {
                                menu_audio_found = 1;

                                break;
                            }
                        }
                    }
                }

                // The fallback applies if the main-feature state has a DM ADES stream in this
                // language, or if FEATURE_2 is already the current feature.
                if ("ADES".equals(current_audio_stream_type) && menu_audio_found == 0 && (hasAdesStream
                || (!hasAdesStream && FeatureCuts.getCurrentFeatureName().equals(DiscConfig.FEATURE_2)))) {
                    PlayerState.getInstance().setValue("audioSetting", "ADLG");
                    PlayerState.getInstance().setValue("audioCodec", "DTS");
                }
            }


            PlayerState.getInstance().getState("MAIN_FEATURE");

            // Streams are looked up by the pressed button's id, which can differ from
            // mainFeatureVersionID.
            FeatureStreams fs = FeatureCuts.findFeatureByName(button.getId());

            boolean hasEngAdlgStream = FeatureCuts.hasAudioStream(fs, "ADLG", current_audio_language, current_audio_region, false, null);

            boolean subtitleStreamIsDisabled = false;

            // The chosen feature lacks ADLG audio for the current language and region, so audio is
            // forced to English ADLG in region DM. Subtitles then count as disabled exactly when
            // subsEnabled is false.
            if (!hasEngAdlgStream || subtitleStreamIsDisabled) {

                PlayerState.getInstance().setValue("audioSetting", "ADLG");
                PlayerState.getInstance().setAudioLanguage("eng");
                PlayerState.getInstance().setAudioRegion("DM");
                subtitleStreamIsDisabled = !AudioSubtitleSelector.subsEnabled;
            }

            boolean hasEngSdlgStream = FeatureCuts.hasSubtitleStream(fs,
                (String) PlayerState.getInstance().getValue("subType"),
                PlayerState.getInstance().getCurrentSubLanguage(),
                (String) PlayerState.getInstance().getValue("SREG"), false, null);

            // With ADLG missing and subtitles off, an SDLG subtitle in the current audio language
            // and region is switched on if the feature has one. That switch also marks the
            // subtitle check as satisfied.
            if (!hasEngAdlgStream && subtitleStreamIsDisabled) {
                if (FeatureCuts.hasSubtitleStream(fs, "SDLG", current_audio_language, current_audio_region, false, null)) {
                    PlayerState.getInstance().setValue("subType", "SDLG");
                    PlayerState.getInstance().setValue(
                        "SDLG",
                        current_audio_language);
                    PlayerState.getInstance().setValue(
                        "SREG",
                        current_audio_region);
                    PlayerState.getInstance().setValue("subFlag", "true");

                    subtitleStreamIsDisabled = false;
                    // the feature has the subtitle now set, whatever the old setting was
                    hasEngSdlgStream = true;
                    int useDirectorsCut = 1;
                }
            }

            // Otherwise subtitles are reset to English SDLG in DM and turned off, both in
            // PlayerState's subFlag and in subsEnabled.
            if (!hasEngSdlgStream || subtitleStreamIsDisabled) {
                PlayerState.getInstance().setValue("subType", "SDLG");
                PlayerState.getInstance().setValue("SDLG", "eng");
                PlayerState.getInstance().setValue("SREG", "DM");
                PlayerState.getInstance().setValue("subFlag", "false");

                AudioSubtitleSelector.subsEnabled = false;
            } else {

                // Runs only when switching to a different feature on a two-feature disc. For
                // example, 12 subtitle streams against 10 sets subtitleCountsDiffer; equal counts,
                // or a missing feature, leave it false.
                if (DiscConfig.HAS_2_FEATURES && !FeatureCuts.getCurrentFeatureName().equals(mainFeatureVersionID)) {
                    // Flag when the two features carry different numbers of subtitle streams
                    FeatureStreams fsa;
                    FeatureStreams fsb;
                    fsa = FeatureCuts.findFeatureByName(DiscConfig.FEATURE_1);
                    fsb = FeatureCuts.findFeatureByName(DiscConfig.FEATURE_2);

                    if (fsa != null && fsb != null) {
                        int streamCountA = fsa.getSubtitleStreams().length;
                        int streamCountB = fsb.getSubtitleStreams().length;

                        if (streamCountA != streamCountB) {
                            AudioSubtitleSelector.subtitleCountsDiffer = true;
                        }
                    }
                }

            }

            // The extended intro plays only for FEATURE_2, when an SF_PreExt_AV playlist exists
            // and media time is zero. Every other case goes through switchFeatureWithTarget.
            if (mainFeatureVersionID.equals(DiscConfig.FEATURE_2)
            && FeatureCuts.findFeatureByName("SF_PreExt_AV") != null
            && Clock.getMediaTime() == 0L) {
                playExtendedIntro(source, data);
            } else {
                FeatureCuts.switchFeatureWithTarget(feature_button, data, h_b);
            }
        }
    }

    /**
     * Dismisses the confirmation container in a fixed order: show the pressed state, refresh,
     * sleep 350, clear the highlight, hide container_id, refresh again, then return focus to
     * playFeatureContainer. Clearing isMessageShown lets closeMenu and normal navigation work
     * again.
     */
    protected void cancelFeature_OnOk(Object source, Object data, String container_id) {
        DiscConfig.versionFromSFMenu = false;

        ButtonSkinHelper.pressButton((Control) source, source, data, false);

        Renderer.getInstance().refresh();
        ActionHelper.sleep(350L);
        ButtonSkinHelper.clearHighlight((Control) source);

        ActionHelper.findControl(presentation, container_id).setVisible(false);

        Renderer.getInstance().refresh();

        isMessageShown = false;

        presentation.setFocus(getMainContainer());
    }

    /**
     * Selects FEATURE_2 and restores its chapter state, flags
     * ExtendedIntroPlayedFromExtendedButton, rewinds to zero, starts the SF_PreExt_AV intro and
     * moves to MAIN_FEATURE. Because version is fixed to FEATURE_2, restoreFeature1State runs only
     * if both configured names are equal.
     */
    protected void playExtendedIntro(Object source, Object data) {
        String version = DiscConfig.FEATURE_2;
        FeatureCuts.selectFeature(version, true);

        if (version.equals(DiscConfig.FEATURE_1)) {
            ChapterManager.restoreFeature1State();
        } else {
            ChapterManager.restoreFeature2State();
        }

        DiscConfig.ExtendedIntroPlayedFromExtendedButton = true;
        // Seek back to the beginning of the intro
        Clock.setMediaTime(0L);
        // The intro starts after the media time reset and before the state change.
        ActionHelper.startIntroPlayback("SF_PreExt_AV", source, data, presentation);

        ActionHelper.goToState("MAIN_FEATURE");
    }

    /**
     * OK on the extended choice inside the confirmation container. It clears isMessageShown and
     * sets extendedSelected. When the main-feature state has a DM ADES stream in the current
     * language and ADES is in use, it swaps audio to ADLG/DTS. It resets subtitles if director
     * commentary is active. It then plays the extended intro when SF_PreExt_AV exists, and
     * otherwise finishes a simple switch to the theatricalFeatureName control.
     */
    protected void ExtendedButton_onOK(Object source, Object data, String theatricalFeatureName) {
        DiscConfig.versionFromSFMenu = false;
        ButtonSkinHelper.pressButton((Control) source, source, data, false);

        isMessageShown = false;
        ActionHelper.extendedSelected = true;

        String current_audio_stream_type = PlayerState.getInstance().getCurrentAudioType();
        String current_audio_language = PlayerState.getInstance().getCurrentLanguage();

        BasePlaybackState ps = PlayerState.getInstance().getState("MAIN_FEATURE");
        if (!DiscConfig.EXT_PU_SHOULD_MAINMENU && "ADES".equals(current_audio_stream_type)
        && ps.hasAudioStream("ADES", current_audio_language, "DM", false, null)) {
            PlayerState.getInstance().setValue("audioSetting", "ADLG");
            PlayerState.getInstance().setValue("audioCodec", "DTS");
        }

        // Reset the subtitle state when the director commentary is active
        if (AudioSubtitleSelector.isAudioSelectionValid()
        && AudioSubtitleSelector.getActiveComType() != null
        && AudioSubtitleSelector.getActiveComType().equals("DIR")) {
            AudioSubtitleSelector.resetSubtitleState();
        }

        if (FeatureCuts.findFeatureByName("SF_PreExt_AV") != null){
            playExtendedIntro(source, data);
        } else {
            FeatureCuts.finishSwitchSimple(
                presentation.findControl(theatricalFeatureName),
                data, false);
        }

    }

    /**
     * Same flow for the theatrical choice, but subtitles are reset only for producer commentary
     * and the switch always targets the FPL_MainFeature control. extendedSelected is set true here
     * too.
     */
    protected void TheatricalButton_onOK(Object source, Object data) {
        DiscConfig.versionFromSFMenu = false;
        ButtonSkinHelper.pressButton((Control) source, source, data, false);

        isMessageShown = false;
        ActionHelper.extendedSelected = true;

        // Reset the subtitle state when the producer commentary is active
        if (AudioSubtitleSelector.isAudioSelectionValid()
        && AudioSubtitleSelector.getActiveComType() != null
        && AudioSubtitleSelector.getActiveComType().equals("PRO")) {
            AudioSubtitleSelector.resetSubtitleState();
        }

        FeatureCuts.finishSwitchSimple(presentation.findControl("FPL_MainFeature"), data, false);
    }

    /**
     * While a confirmation container is shown, up and down keep focus on its selected control.
     * Left does the same when that control is oKTheatricalButton, oKUnRatedButton or
     * oKExtendedButton; any other left press falls through to the default case. Other keys, no
     * message, or a null currentMessageID use the superclass navigation. The container named by
     * currentMessageID is cast to ButtonContainer and must exist.
     */
    public Control navigateToControl(Control c, int key) {
        if (isMessageShown) {
            if (currentMessageID == null) {
                return super.navigateToControl(c, key);
            }

            ButtonContainer container = (ButtonContainer) presentation.findControl(currentMessageID);

            switch (key) {
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    return container.getSelectedControl();

                case KeyEvent.VK_LEFT:
                    if (container.getSelectedControl().getId().equals("oKTheatricalButton")
                    || container.getSelectedControl().getId().equals("oKUnRatedButton")
                    || container.getSelectedControl().getId().equals("oKExtendedButton")) {
                        return container.getSelectedControl();
                    }

                default:
                    return super.navigateToControl(c, key);
            }
        } else {
            return super.navigateToControl(c, key);
        }
    }

    /**
     * Looked up on every call. Every caller except adjustButtonStates uses the result without a
     * null check.
     */
    protected ButtonContainer getMainContainer() {
        return (ButtonContainer) ActionHelper.findControl(presentation, "playFeatureContainer");
    }
}
