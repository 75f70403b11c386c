/*
 * Runs a setup menu whose button group holds a sound on/off toggle pair in "soundButtonContainer"
 * next to other entries such as the audio, subtitle and resume buttons. onInit looks up the group
 * and the two sound buttons, and initControls then sets the focus visuals and shows the current
 * sound state. Left and right keys move the selection between the two sound buttons, and a left
 * press from the "on" button or from outside the toggle closes the menu. toggleSoundButton reads
 * which sound button is selected, writes it to AudioSettings, redraws the skins and marks the
 * options as changed, while stream-type user events select a button and open the audio or subtitle
 * menu.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class SoundSetupMenu extends CommentaryScreen
{

    /**
     * The group whose selected child decides focus. getMainContainer returns it, and
     * navigateToControl and CheckTargetToggle read its selection.
     */
    private ButtonGroup setupContainer;
    private Button btn_sound_on;
    private Button btn_sound_off;

    /**
     * The fields are filled after the base init. Later methods such as updateSoundButton and
     * navigateToControl use them without null checks, so this must run before them.
     */
    protected void onInit(Object obj, Object data)
    {
        super.onInit(obj, data);
        setupContainer = (ButtonGroup) presentation.findControl("setupContainer");
        // get sound option buttons
        btn_sound_on = (Button) presentation.findControl("soundOn");
        btn_sound_off = (Button) presentation.findControl("soundOff");
    }

    /**
     * Opacity is set from the group's current selection first; updateSoundButton then applies the
     * skins and selects the button matching the sound state; the toggle container is left disabled
     * at the end.
     */
    protected void initControls()
    {
        super.initControls();
        // set initial opacity
        initSoundButtonOpacity();

        updateSoundButton();
        // disable the sound buttons container
        ButtonContainer pcon = (ButtonContainer) ActionHelper.findControl(presentation, "soundButtonContainer");
        if (pcon != null) {
        	pcon.setEnabled(false);
        }
    }

    protected void onKeyPressed(Object obj, Object data)
    {
        // Extract key code from data.
        if (presentation.isInputEnabled())
        {
            // Assumes the event data is a KeyEvent.
            int keyCode = ((KeyEvent) data).getKeyCode();

            // Handle events.
            switch (keyCode)
            {
                // Left pressed.
                case 37: // VK_LEFT
                    // Left is consumed here: the hold timer starts and the base handler is
                    // skipped, while every other key falls through to super.onKeyPressed.
                    handleLeftKey();
                    startHoldTimer(obj, data);
                    return;

                default:
                    break;
            }

        }
        super.onKeyPressed(obj, data);
    }

    /**
     * Closes the menu only when something has focus and the group's selection is null or is not
     * the sound container. Inside the toggle, left movement is handled by navigateToControl.
     */
    protected void handleLeftKey()
    {
        ButtonContainer pListBox;
        Control button;

        if (presentation.getFocusOwner() != null)
        {
            pListBox = getMainContainer();
            if (pListBox == null)
            {
                return;
            }
            button = pListBox.getSelectedControl();
            boolean inSound = false;
            // Identity comparison against the container found by id, not an id match.
            if (button == (ButtonContainer) presentation.findControl("soundButtonContainer"))
            {
                inSound = true;
            }

            if (button == null || !inSound)
            {
                closeMenu();
            }
        }
    }

    /**
     * The button matching AudioSettings gets "activateSkin" and the other gets "default". The
     * container is looked up without a null check.
     */
    protected void updateSoundButton()
    {
        ButtonContainer pcon = (ButtonContainer) presentation.findControl("soundButtonContainer");
        Layer selected = null;

        if (AudioSettings.isSoundOn())
        {
            btn_sound_on.setSkin("activateSkin");
            btn_sound_off.setSkin("default");
            pcon.setSelectedControl(btn_sound_on);
            selected = btn_sound_on;
        }
        else
        {
            btn_sound_on.setSkin("default");
            btn_sound_off.setSkin("activateSkin");
            pcon.setSelectedControl(btn_sound_off);
            selected = btn_sound_off;
        }

        // Flash the selected button
        if (selected != null)
        {
            // Dims the chosen button for 100 ms and restores it, refreshing the renderer each time
            // so the flash is drawn.
            selected.setOpacity(0.5f);
            Renderer.getInstance().refresh();
            ActionHelper.sleep(100);
            //Turn On the original button
            selected.setOpacity(1f);
            Renderer.getInstance().refresh();
        }
    }

    /**
     * Shows the sound focus background and left arrow only when the group's selected child is the
     * sound container. Otherwise it hides the background and makes the arrow transparent.
     */
    protected void initSoundButtonOpacity()
    {
        Control pListBox = setupContainer.getSelectedControl();
        if (pListBox != null && pListBox.getId().equals("soundButtonContainer"))
        {
            Layer audioSubtitleMenuFocus = presentation.findControl("containerText");
            Layer soundSetupMenuFocus = presentation.findControl("sound_bg");
            Layer soundSetupLeftArrow = presentation.findControl("left_arrow_sound");
            if (audioSubtitleMenuFocus != null)
            {
                audioSubtitleMenuFocus.setOpacity(1.0f);
            }
            if (soundSetupMenuFocus != null)
            {
                soundSetupMenuFocus.setVisible(true);
            }
            if (soundSetupLeftArrow != null)
            {
                soundSetupLeftArrow.setOpacity(1.0f);
            }
        }
        else
        {
            presentation.findControl("containerText");
            Layer soundSetupMenuFocus = presentation.findControl("sound_bg");
            Layer soundSetupLeftArrow = presentation.findControl("left_arrow_sound");

            if (soundSetupMenuFocus != null)
            {
                soundSetupMenuFocus.setVisible(false);
            }
            if (soundSetupLeftArrow != null)
            {
                soundSetupLeftArrow.setOpacity(0.0f);
            }
        }
    }

    protected void resumeEpisode(Object obj, Object data)
    {
        ButtonSkinHelper.activate((Control) obj, obj, data);
        AudioMuter.updatePresentation(presentation);
        // Short-circuit: FEATURE_WARNINGS is only attempted at media time 0. If the time is
        // nonzero, or that state change returns false, playback goes to MAIN_FEATURE instead.
        if (Clock.getMediaTime() != 0 ||
                !PlayerState.getInstance().changeState("FEATURE_WARNINGS"))
        {
            PlayerState.getInstance().changeState("MAIN_FEATURE");
        }
    }

    protected void initMenuParameters()
    {
        super.initMenuParameters();
        // Hide the sound button and resume episode while the main feature is playing
        if (PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE"))
        {
            Layer soundContainer = presentation.findControl("soundButtonContainer");
            Layer resume = presentation.findControl("resumeEpisode");

            soundContainer.setVisible(false);
            soundContainer.setOpacity(0.0f);
            resume.setVisible(false);
            resume.setOpacity(0.0f);
        }
    }

    public Control navigateToControl(Control targetControl, int keyCode)
    {
        // Only acts when navigation targets the setup group; every other target goes straight to
        // super.
        if (targetControl.getId().equals(setupContainer.getId()))
        {
            Control targetButtonContainer = setupContainer.getSelectedControl();
            if ((targetButtonContainer != null) && (targetButtonContainer.getId().equals("soundButtonContainer")))
            {
                ButtonContainer pcon = (ButtonContainer) targetButtonContainer;
                // Key 37 (left): from "off" it selects "on" and returns the group, keeping focus.
                // From "on" it closes the menu and then still falls through to super.
                if (keyCode == 37)
                {
                    if (pcon.getSelectedControl().getId().equals(btn_sound_off.getId()))
                    {
                        pcon.setSelectedControl(btn_sound_on);
                        return targetControl;
                    }
                    else
                    {
                        closeMenu();
                    }
                }
                else if (keyCode == 39)
                {
                    if (pcon.getSelectedControl().getId().equals(btn_sound_on.getId()))
                    {
                        pcon.setSelectedControl(btn_sound_off);
                        return targetControl;
                    }
                }
            }
            else
            {
                // Focus is outside the toggle, so its selection is reset to the real sound state
                // and the container is disabled again.
                ButtonContainer pcon = (ButtonContainer) ActionHelper.findControl(presentation, "soundButtonContainer");
                if (pcon != null)
                {
                    pcon.setSelectedControl(AudioSettings.isSoundOn() ? btn_sound_on : btn_sound_off);
                    pcon.setEnabled(false);
                }
            }
        }
        return super.navigateToControl(targetControl, keyCode);
    }

    protected boolean CheckTargetToggle()
    {
        // Defaults to true ("on") when the group's selection is not the sound container.
        boolean targetToggle = true;	// select yes
        Control targetButtonContainer = setupContainer.getSelectedControl();
        if ((targetButtonContainer != null) && (targetButtonContainer.getId().equals("soundButtonContainer")))
        {
            ButtonContainer pcon = (ButtonContainer) targetButtonContainer;
            // True only when the toggle's selected button has the "on" button's id.
            targetToggle = pcon.getSelectedControl().getId().equals(btn_sound_on.getId());
        }
        return targetToggle;
    }

    protected void toggleSoundButton()
    {
        boolean targetToggle = CheckTargetToggle();
        // No-op when the setting already matches. Example: sound is on and "off" is selected, so
        // the target is false, setSoundOn(false) is called, the skins are redrawn and options are
        // flagged as changed.
        if (AudioSettings.isSoundOn() == targetToggle)
        {
            return;
        }

        AudioSettings.setSoundOn(targetToggle);
        updateSoundButton();
        OptionsStore.setChanged(true);
    }

    public void onUserEvent(Object obj, Object data)
    {
        Control control;
        // Other event types go straight to super. Stream type "subtitle" opens the subtitle menu
        // and any other value opens the audio menu.
        if (data instanceof StreamTypeEvent)
        {
            StreamTypeEvent streamTypeEvent = (StreamTypeEvent) data;
            String st = streamTypeEvent.getStreamType();

            if (st.equals("subtitle"))
            {
                // With audio/subtitle buttons present, the opposite button is selected before
                // opening (audio for subtitle, subtitle for audio). Otherwise resumeEpisode is
                // selected.
                if (ActionHelper.hasAudioSubtitleButtons() == true)
                {
                    control = presentation.findControl("audioButton");
                    setupContainer.setSelectedControl(control);
                    NavigationManager.getInstance().openMenu(NavigationManager.getInstance().getMenu(MenuIds.subtitleMenuId), null, null, false);
                }
                else
                {
                    control = presentation.findControl("resumeEpisode");
                    setupContainer.setSelectedControl(control);
                    NavigationManager.getInstance().openMenu(NavigationManager.getInstance().getMenu(MenuIds.subtitleMenuId), null, null, false);
                }
            }
            else
            {
                if (ActionHelper.hasAudioSubtitleButtons() == true)
                {
                    control = presentation.findControl("subtitleButton");
                    setupContainer.setSelectedControl(control);
                    NavigationManager.getInstance().openMenu(NavigationManager.getInstance().getMenu(MenuIds.audioMenuId), null, null, false);
                }
                else
                {
                    control = presentation.findControl("resumeEpisode");
                    setupContainer.setSelectedControl(control);
                    NavigationManager.getInstance().openMenu(NavigationManager.getInstance().getMenu(MenuIds.audioMenuId), null, null, false);
                }
            }
        }
        // Reached for every event, after any menu has been opened above.
        super.onUserEvent(obj, data);
    }

    /**
     * The base hooks from here down are overridden with empty bodies, so this menu takes no action
     * for them.
     */
    protected void GenerateControlsInfo()
    {
    }

    protected void selectFeature_onOK(Object obj, Object data, String featureStateName)
    {
    }

    protected void cancelCommentary_OnOk(Object obj, Object data, String featureStateName)
    {
    }

    protected void selectCommentary_onOK(Object obj, Object data, String commentaryStateName, String featureStateName)
    {
    }

    protected void Select_ADES_onOK(Object obj, String commentaryStateName, String featureStateName, Object data)
    {
    }

    protected Object FindMatchingButtonElseFirstButton(String name)
    {
        // Always returns null.
        return null;
    }

    public void oKTheatricalButton_onOK(Object obj, Object data)
    {
    }

    public void cancelTheatricalButton_onOK(Object obj, Object data)
    {
    }

    public void ResumeMovie_onOK(Object obj, Object data)
    {
    }

    protected void SwapToAudioMenu()
    {
    }

    protected void SwapToSubtitleMenu()
    {
    }

    /**
     * Returns the main container of the menu.
     *
     * @return ButtonContainer The container list of this window.
     */
    protected ButtonContainer getMainContainer()
    {
        // Same object as the setupContainer field, so this is null until onInit has run.
        return setupContainer;
    }
}
