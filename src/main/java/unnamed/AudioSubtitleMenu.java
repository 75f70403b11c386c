/*
 * Runs a menu with two paged button lists, one for audio streams and one for subtitle streams,
 * plus page toggle buttons, a resume button and optional header and note texts. onLoad looks up
 * the controls and builds maps from stream objects to button IDs out of the lists' child IDs. It
 * then marks the buttons of the player's current streams with the activation skin and hides
 * whichever page is not shown first. Remote stream-change callbacks and the binge-mode OK handlers
 * re-mark those buttons and move focus on. navigateToControl changes up and down movement so paged
 * lists scroll at their visible edges and focus jumps between the lists, the toggles and resume.
 * The shared state is activatedAudioButtonID and activatedSubtitleButtonID: the
 * getCurrent...ActivatedButton methods resolve them by ID, so each init method sets the ID before
 * it looks the button up.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public abstract class AudioSubtitleMenu extends BaseAudioSubtitleMenu {
    /**
     * Looked up by the ID "audioList" and null when the presentation has no such control; most
     * methods check it for null, and several cast it to ButtonGroup.
     */
    protected ButtonContainer audioList;
    protected ButtonContainer subtitleList;
    protected Control resumeButton;
    protected Control audioButton;
    protected Control subtitleButton;
    protected Control audioHeader;
    protected Control subtitleHeader;
    protected Control sdhText;
    protected Control audioWarn;
    protected Control adesText;
    /**
     * The four arrow controls are hooked into their list's layout in initControls and shown or
     * hidden by the two swap methods; any of them may be null.
     */
    protected Control prev_arrow_audio;
    protected Control next_arrow_audio;
    protected Control prev_arrow_subs;
    protected Control next_arrow_subs;
    /**
     * ID of the button for the player's current audio stream; initAudio sets it and
     * getCurrentAudioActivatedButton resolves it with findControl.
     */
    protected String activatedAudioButtonID;
    /**
     * Built only once, in initAudioStreamProperties, from the audioList children whose ID is not
     * "none"; the map next to it pairs each of those stream objects with its button ID.
     */
    protected ArrayList audioStreamProperties;
    protected HashMap audioStreamPropertiesMap;
    /**
     * Subtitle counterpart of activatedAudioButtonID; initSubtitle and onSubtitleChangeFromRemote
     * overwrite it, and when the current stream is null initSubtitle keeps its previous value.
     */
    protected String activatedSubtitleButtonID;
    protected ArrayList subtitleStreamProperties;
    protected HashMap subtitleStreamPropertiesMap;
    /**
     * One-shot flag: subtitleList_onOK sets it just before closeMenu, and onUnload dispatches the
     * navigation source event once and clears it.
     */
    protected boolean bSendEvent;
    /**
     * Set by the binge back and next handlers before they move focus; the next audioList_onOK or
     * subtitleList_onOK clears it and does nothing else. Being volatile, a write to it is seen by
     * other threads.
     */
    protected volatile boolean bIgnoreNextNav;

    /**
     * Optional controls and flags start unset; the lists are found in onInit and initControls, and
     * the other controls in initControls and onLoadHideSecondaryPage.
     */
    public AudioSubtitleMenu() {
        this.resumeButton = null;
        this.audioButton = null;
        this.subtitleButton = null;
        this.audioHeader = null;
        this.subtitleHeader = null;
        this.sdhText = null;
        this.audioWarn = null;
        this.adesText = null;
        this.prev_arrow_audio = null;
        this.next_arrow_audio = null;
        this.prev_arrow_subs = null;
        this.next_arrow_subs = null;
        this.bSendEvent = false;
        this.bIgnoreNextNav = false;
    }

    @Override
    public void setupMenu_onInit(final Object sender, final Object e) {
        this.onInit(sender, e);
    }

    @Override
    public void onInit(final Object sender, final Object e) {
        this.audioList = (ButtonContainer) this.presentation.findControl("audioList");
        this.subtitleList = (ButtonContainer) this.presentation.findControl("subtitleList");
        super.onInit(sender, e);
    }

    @Override
    public void SwapToAudioMenu() {

        // Read once and used twice so that resumeButton is handled the same way in the hide pass
        // and the show pass; in MAIN_FEATURE onLoad has already hidden and disabled it.
        String n = PlayerState.getInstance().getCurrentState().getStateName();

        LinkedList<Control> controls = new LinkedList();
        // The subtitle arrows are collected only when they are currently visible, so AudioMuter
        // receives only arrows that are on screen.
        if(null != this.next_arrow_subs && this.next_arrow_subs.isVisible())
        {
            controls.add(this.next_arrow_subs);
        }
        if(null != this.prev_arrow_subs && this.prev_arrow_subs.isVisible())
        {
            controls.add(this.prev_arrow_subs);
        }
        controls.add(this.subtitleList);
        controls.add(this.audioButton);
        controls.add(this.subtitleHeader);
        if(!"MAIN_FEATURE".equals(n))
        {
            controls.add(this.resumeButton);
        }
        if(null != this.sdhText)
        {
            controls.add(this.sdhText);
        }
        // The whole outgoing set, arrows included, goes to AudioMuter.setMuted with false before
        // anything is hidden.
        AudioMuter.setMuted(controls, false);
        // The arrows are dropped here so the loop below leaves their visibility and alpha as they
        // are; only the page controls are hidden.
        controls.remove(this.next_arrow_subs);
        controls.remove(this.prev_arrow_subs);
        for(int i = 0; i < controls.size(); i++)
        {
            Layer l = (Layer) controls.get(i);
            l.setVisible(false);
            l.setAlpha(0);
        }
        // The same list is reused for the incoming audio page; the arrows that should show are
        // appended to it further down before the final setMuted call.
        controls.clear();

        controls.add(this.audioList);
        controls.add(this.subtitleButton);
        controls.add(this.audioHeader);
        if(!"MAIN_FEATURE".equals(n))
        {
            controls.add(this.resumeButton);
        }
        if(null != this.adesText)
        {
            controls.add(this.adesText);
        }
        if(null != this.audioWarn)
        {
            controls.add(this.audioWarn);
        }
        // Each incoming control is made visible with alpha 0; the last AudioMuter.setMuted call,
        // with true, receives this same set.
        for(int i = 0; i < controls.size(); i++)
        {
            Layer l = (Layer) controls.get(i);
            l.setAlpha(0);
            l.setVisible(true);
        }

        // initAudio re-reads the player's current audio stream; the empty MenuItem is only
        // forwarded when the activated control is not a Button.
        MenuItem item = new MenuItem("");
        this.initAudio(item);

        boolean firstShown = false;
        boolean lastShown = false;
        // Scroll state is worked out only when the list is a paged ButtonGroup with a ListLayout
        // that shows fewer elements than it has children. firstShown means the first visible button is
        // child 0, and lastShown means the last visible button is the last child. For example, with 6
        // children and 4 visible starting at child 0, firstShown is true and lastShown is false, so only the next
        // arrow appears.
        if((this.audioList != null) && (this.audioList instanceof ButtonGroup) && (((ButtonGroup) this.audioList).getLayout() instanceof ListLayout))
        {
            ListLayout ll = ((ButtonGroup) this.audioList).getLayout();
            ArrayList ab = ll.getVisibleElements();
            if((ab != null) && (ab.size() > 0) && (ab.size() < this.audioList.getChildren().size()))
            {
                Control[] firstAndLast;
                firstAndLast = this.GetFirstAndLastButton(this.audioList);
                firstShown = (firstAndLast[0] == this.audioList.getChild(0));
                lastShown = (firstAndLast[1] == this.audioList.getChild(this.audioList.getChildren().size() - 1));
            }
        }
        

        // When the list is not paged, for example 3 children all visible, both flags stay false
        // and both audio arrows, if present, are shown.
        if ((null != this.next_arrow_audio) && (!lastShown)){
            this.next_arrow_audio.setAlpha(0);
            this.next_arrow_audio.setVisible(true);
            controls.add(this.next_arrow_audio);
        }
        if ((null != this.prev_arrow_audio) && (!firstShown)){
            this.prev_arrow_audio.setAlpha(0);
            this.prev_arrow_audio.setVisible(true);
            controls.add(this.prev_arrow_audio);
        }

        AudioMuter.setMuted(controls,true);
        this.presentation.setFocus(this.audioList);
    }
    @Override
    public void SwapToSubtitleMenu() {

        String n = PlayerState.getInstance().getCurrentState().getStateName();

        LinkedList<Control> controls = new LinkedList();
        // Only audio arrows that are visible now are collected, and they are removed again before
        // the hide loop, so they reach AudioMuter but keep their visibility.
        if(null != this.next_arrow_audio && this.next_arrow_audio.isVisible())
        {
            controls.add(this.next_arrow_audio);
        }
        if(null != this.prev_arrow_audio && this.prev_arrow_audio.isVisible())
        {
            controls.add(this.prev_arrow_audio);
        }
        controls.add(this.audioList);
        controls.add(this.subtitleButton);
        controls.add(this.audioHeader);
        if(!"MAIN_FEATURE".equals(n))
        {
            controls.add(this.resumeButton);
        }
        if(null != this.adesText)
        {
            controls.add(this.adesText);
        }
        if(null != this.audioWarn)
        {
            controls.add(this.audioWarn);
        }
        AudioMuter.setMuted(controls, false);
        controls.remove(this.next_arrow_audio);
        controls.remove(this.prev_arrow_audio);
        for(int i = 0; i < controls.size(); i++)
        {
            Layer l = (Layer) controls.get(i);
            l.setVisible(false);
            l.setAlpha(0);
        }
        controls.clear();

        // These controls are made visible at alpha 0 and then, with any subtitle arrows appended
        // below, passed to AudioMuter.setMuted with true.
        controls.add(this.subtitleList);
        controls.add(this.audioButton);
        controls.add(this.subtitleHeader);
        if(!"MAIN_FEATURE".equals(n))
        {
            controls.add(this.resumeButton);
        }
        if(null != this.sdhText)
        {
            controls.add(this.sdhText);
        }
        for(int i = 0; i < controls.size(); i++)
        {
            Layer l = (Layer) controls.get(i);
            l.setAlpha(0);
            l.setVisible(true);
        }

        // Passing true also makes the activated subtitle button the selected control of
        // subtitleList, so the page opens on the current subtitle.
        this.initSubtitle(true);

        boolean firstShown = false;
        boolean lastShown = false;
        // Same scroll test as in SwapToAudioMenu; if subtitleList is not a paged ButtonGroup with
        // a ListLayout, both flags stay false and both arrows, if present, are shown.
        if((this.subtitleList != null) && (this.subtitleList instanceof ButtonGroup) && (((ButtonGroup) this.subtitleList).getLayout() instanceof ListLayout))
        {
            ListLayout ll = ((ButtonGroup) this.subtitleList).getLayout();
            ArrayList ab = ll.getVisibleElements();
            if((ab != null) && (ab.size() > 0) && (ab.size() < this.subtitleList.getChildren().size()))
            {
                Control[] firstAndLast;
                firstAndLast = this.GetFirstAndLastButton(this.subtitleList);
                firstShown = (firstAndLast[0] == this.subtitleList.getChild(0));
                lastShown = (firstAndLast[1] == this.subtitleList.getChild(this.subtitleList.getChildren().size() - 1));
            }
        }
        

        if ((null != this.next_arrow_subs) && (!lastShown)){
            this.next_arrow_subs.setAlpha(0);
            this.next_arrow_subs.setVisible(true);
            controls.add(this.next_arrow_subs);
        }
        if ((null != this.prev_arrow_subs) && (!firstShown)){
            this.prev_arrow_subs.setAlpha(0);
            this.prev_arrow_subs.setVisible(true);
            controls.add(this.prev_arrow_subs);
        }

        AudioMuter.setMuted(controls,true);
        this.presentation.setFocus(this.subtitleList);
    }
    @Override
    public void setupMenu_onLoad(final Object sender, final Object e) {
        this.onLoad(sender, e);
    }

    @Override
    protected void onSelectionChange(final Object sender, final Object e) {
    }

    @Override
    public void onUnfocus(final Object sender, final Object e) {
    }

    /**
     * Only a HomeEvent is handled, by hiding the whole presentation; any other event is ignored.
     */
    public void onUserEvent(final Object sender, final Object e) {
        if (e instanceof HomeEvent){
            this.presentation.setVisible(false);
        }
    }

    @Override
    protected void onUnSelection(final Object sender, final Object e) {
    }

    /**
     * Looks up the headers, toggle buttons, resume button and optional texts, then picks which
     * page is visible on load. In split binge mode the audio page wins whenever audioList exists,
     * and the subtitle page is shown only when it is absent. Outside split mode both toggle
     * buttons are hidden and both lists keep the visibility they already had.
     */
    protected void onLoadHideSecondaryPage()
    {
            this.audioHeader = this.presentation.findControl("audTitle");
            this.subtitleHeader = this.presentation.findControl("subTitle");

            this.subtitleButton = this.presentation.findControl("SubtitleMenu");
            this.audioButton = this.presentation.findControl("AudioMenu");
            this.resumeButton = this.presentation.findControl("ResumeMovie");
            // The three optional texts are found through ActionHelper.findControl and may be null;
            // the swap methods add them only when they are non-null.
            this.adesText = ActionHelper.findControl(this.presentation, "DVSText");
            this.sdhText = ActionHelper.findControl(this.presentation, "sdh_Text_1");
            this.audioWarn = ActionHelper.findControl(this.presentation, "AudioWarning");

            // A bonus disc that has a subtitle list but neither an audio list nor a resume button
            // lets the subtitle list wrap around, so up or down past its ends stays in the list.
            if(DiscConfig.IS_BONUS_DISC && (this.audioList == null) && (this.subtitleList != null) && (this.resumeButton == null))
            {
                this.subtitleList.setWrapAround(true);
            }
            if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM)
            {
                    // Audio page: its list, header, note texts and the subtitle toggle are shown,
                    // while the subtitle list, header, SDH text, audio toggle and subtitle arrows
                    // are hidden. The audio arrows are left for initControls and the swap methods.
                    if(this.audioList != null)
                    {
                        this.audioList.setVisible(true);
                        if(this.audioHeader != null)
                        {
                            this.audioHeader.setVisible(true);
                        }
                        if(this.subtitleButton != null)
                        {
                            this.subtitleButton.setVisible(true);
                        }

                        if(this.subtitleList != null)
                        {
                            this.subtitleList.setVisible(false);
                        }
                        if(this.subtitleHeader != null)
                        {
                            this.subtitleHeader.setVisible(false);
                        }
                        if(this.audioButton != null)
                        {
                            this.audioButton.setVisible(false);
                        }

                        if(this.sdhText != null)
                        {
                            this.sdhText.setVisible(false);
                        }
                        if(this.adesText != null)
                        {
                            this.adesText.setVisible(true);
                        }
                        if (this.audioWarn != null){
                            this.audioWarn.setVisible(true);
                        }
                        if(this.next_arrow_subs != null)
                        {
                            this.next_arrow_subs.setVisible(false);
                        }
                        if(this.prev_arrow_subs != null)
                        {
                            this.prev_arrow_subs.setVisible(false);
                        }
                    }
                    else if(this.subtitleList != null)
                    {
                        this.subtitleList.setVisible(true);
                        if(this.subtitleHeader != null)
                        {
                            this.subtitleHeader.setVisible(true);
                        }
                        if(this.audioButton != null)
                        {
                            this.audioButton.setVisible(true);
                        }
                        
                        if(this.audioList != null)
                        {
                            this.audioList.setVisible(false);
                        }
                        if(this.audioHeader != null)
                        {
                            this.audioHeader.setVisible(false);
                        }
                        if(this.subtitleButton != null)
                        {
                            this.subtitleButton.setVisible(false);
                        }

                        if(this.sdhText != null)
                        {
                            this.sdhText.setVisible(true);
                        }
                        if(this.adesText != null)
                        {
                            this.adesText.setVisible(false);
                        }
                        if (this.audioWarn != null){
                            this.audioWarn.setVisible(false);
                        }
                        if(this.next_arrow_audio != null)
                        {
                            this.next_arrow_audio.setVisible(false);
                        }
                        if(this.prev_arrow_audio != null)
                        {
                            this.prev_arrow_audio.setVisible(false);
                        }
                    }
                
            }
            else
            {
                if(this.audioButton != null)
                {
                        this.audioButton.setVisible(false);
                }
                if(this.subtitleButton != null)
                {
                        this.subtitleButton.setVisible(false);
                }
            }
           
    }

    /**
     * Initialisation order matters: the lists must be found before the stream maps are built, the
     * maps must exist before initAudio and initSubtitle look up the activated buttons, and
     * updateList runs after those selections so the layouts use the selected controls. The
     * animation-complete flag is false for the whole load.
     */
    protected void onLoad(final Object sender, final Object e) {
        this.setIsMenuAnimationComplete(false);
        super.onLoad(sender, e);

        this.openOnRight = false;

        this.initControls();
        this.initMenuParameters();
        this.initAudioStreamProperties();
        this.initSubtitleStreamProperties();
        this.initAudio(e);
        // The activated subtitle button is made the list's selected control only when there is no
        // audio list; otherwise selection stays on the audio side.
        this.initSubtitle(this.audioList == null);
        this.updateList();
        this.onLoadHideSecondaryPage();

        // DVSText is fetched before clearControl is called on it, so the local reference stays
        // usable after the clear.
        Layer control = ActionHelper.findControl(this.presentation, "DVSText");
        ActionHelper.clearControl(this.presentation, "DVSText");
        // In binge mode, when the audio list yields no default focus button, the DVS text is
        // hidden and adesText is nulled, so later swaps no longer add it to their control sets.
        if (control != null && DiscConfig.IS_BINGE_MODE && ActionHelper.getDefaultFocusButton(this.audioList) == null) {
            control.setVisible(false);
            control.setAlpha(0);
            this.adesText = null;
        }

        // Resume is hidden and disabled during MAIN_FEATURE and shown and enabled in every other
        // state; the swap methods and the OK handlers check the same state name.
        String stateName = PlayerState.getInstance().getCurrentState().getStateName();
        if("MAIN_FEATURE".equals(stateName)){
             Control resumeMovie = ActionHelper.findControl(this.presentation, "ResumeMovie");
             if(resumeMovie != null){
                 resumeMovie.setVisible(false);
                 resumeMovie.setEnabled(false);
             }
        }else{
            Control resumeMovie = ActionHelper.findControl(this.presentation, "ResumeMovie");
             if(resumeMovie != null){
                 resumeMovie.setVisible(true);
                 resumeMovie.setEnabled(true);
             }
        }
        
        // A pending focus is looked up by this presentation's ID. When the pending control sits in
        // a container, that container takes focus and the control becomes its selected child, so
        // focus lands inside the list on that button.
        if (ActionHelper.hasPendingFocus) {
            String pendingName = (String) ActionHelper.pendingFocusByMenu.get(this.presentation.getId());
            final Control pending = this.presentation.findControl(pendingName);
            if (pending != null) {
                if (pending.getParentContainer() != null) {
                    this.presentation.setFocus((Control) pending.getParentContainer());
                    pending.getParentContainer().setSelectedControl(pending);
                } else {
                    this.presentation.setFocus(pending);
                }
            }
        }
        
        // Called after the pending focus is applied and before the animation flag is set back to
        // true.
        this.openFromParent(sender, e);
        
        this.setIsMenuAnimationComplete(true);
    }

    /**
     * Re-lays out both lists around their selected controls. With USE_ABS_LAYOUT the absolute
     * layout is updated first; each list that uses a ListLayout then has applyTransition called
     * with its bounds, the selected control in both control positions, and its absolute layout.
     * Lists that are null or not ButtonGroups are skipped.
     */
    public void updateList() {
        if(true == DiscConfig.USE_ABS_LAYOUT)
        {
                if ((null != this.audioList) && (this.audioList instanceof ButtonGroup))
                {
                    ((ButtonGroup) this.audioList).getAbsLayout().update(this.audioList.getBoundsArea(),this.audioList.getSelectedControl());
                }
                if ((null !=  this.subtitleList) && (this.subtitleList instanceof ButtonGroup))
                {
                    ((ButtonGroup) this.subtitleList).getAbsLayout().update(this.subtitleList.getBoundsArea(),this.subtitleList.getSelectedControl());
                }
            
        }

        if ((null != this.audioList) && (this.audioList instanceof ButtonGroup)){
            if (((ButtonGroup) this.audioList).getLayout() instanceof ListLayout){
                ((ButtonGroup) this.audioList).getLayout().applyTransition(this.audioList.getBoundsArea(),this.audioList.getSelectedControl(),this.audioList.getSelectedControl(),((ButtonGroup) this.audioList).getAbsLayout());
            }
        }
        if ((null != this.subtitleList) && (this.subtitleList instanceof ButtonGroup)){
            if (((ButtonGroup) this.subtitleList).getLayout() instanceof ListLayout){
                ((ButtonGroup) this.subtitleList).getLayout().applyTransition(this.subtitleList.getBoundsArea(),this.subtitleList.getSelectedControl(),this.subtitleList.getSelectedControl(),((ButtonGroup) this.subtitleList).getAbsLayout());
            }
        }
        
    }

    /**
     * Marks the button for the player's current audio stream in one of three ways. If the found
     * control is not a Button, the default-index button is selected through
     * selectActivatedStreamButton and, when the audio selection is valid, the commentary buttons
     * of both lists are selected. If it is a Button, its container gets focus and selects it and
     * it gets the activation skin. If nothing is found, the first audioList child is used.
     */
    protected void initAudio(final Object item) {
        // HashMap.get returns null when the current stream has no entry, so the ID becomes null in
        // that case.
        this.activatedAudioButtonID = (String) this.audioStreamPropertiesMap.get(PlayerState.getInstance().getCurrentAudioStream(this.audioStreamProperties));
        Control currentAudioActivatedButton = this.getCurrentAudioActivatedButton();
        if (!(currentAudioActivatedButton instanceof Button) && (currentAudioActivatedButton != null))
        {
                // Only this branch uses the item argument; audioList and subtitleList must both be
                // ButtonGroups here because of the casts.
                this.selectActivatedStreamButton((ButtonGroup) this.audioList, this.getDefaultButtonIndex(),item);
                if(AudioSubtitleSelector.isAudioSelectionValid())
                {
                        this.selectCommentaryButton(true,AudioSubtitleSelector.getActiveComType(),(ButtonGroup) this.audioList);
                        this.selectCommentaryButton(true,AudioSubtitleSelector.getActiveComType(),(ButtonGroup) this.subtitleList);
                        // Clears the active state of the control returned by
                        // getCurrentActivatedButton after the commentary buttons have been chosen.
                        this.getCurrentActivatedButton().setActive(false);
                }
        }
        else if (currentAudioActivatedButton != null)
        {
            ButtonContainer parentContainer = currentAudioActivatedButton.getParentContainer();
            if(parentContainer != null)
            {
                this.presentation.setFocus(parentContainer);
                parentContainer.setSelectedControl(currentAudioActivatedButton);
            }
            ButtonSkinHelper.setSkin((Button) currentAudioActivatedButton, "activateSkin");
        } 
        else if(this.audioList != null)
        {
            // Fallback when no control matches: child 0 of audioList becomes the activated button
            // and the selected control, and it must be a Button for the skin call. If audioList is
            // null too, nothing changes.
            this.activatedAudioButtonID = this.audioList.getChild(0).getId();
            currentAudioActivatedButton = this.getCurrentAudioActivatedButton();
            this.audioList.setSelectedControl(currentAudioActivatedButton);
            ButtonSkinHelper.setSkin((Button) currentAudioActivatedButton, "activateSkin");
        }
    }

    /**
     * Fills the audio stream list and map once, with one AudioStream per audioList child except
     * "none". The stream's second argument is the child ID's first underscore-separated token in
     * lower case; an ID "ABC_x" gives "abc". The commentary set-up below runs on every call, even
     * when the list was already built.
     */
    private void initAudioStreamProperties() {
        if (this.audioStreamProperties == null)
        {
            this.audioStreamProperties = new ArrayList();
            this.audioStreamPropertiesMap = new HashMap();
            // Without an audio list the list and map stay empty but non-null, so later map lookups
            // return null instead of failing.
            if(this.audioList != null)
            {
                Iterator childIterator = this.audioList.getChildren().iterator();
                while (childIterator.hasNext()) {
                    String audioId = ((Control) childIterator.next()).getId();
                    if (!audioId.equals("none")) {
                        StringTokenizer tokenizer = new StringTokenizer(audioId, "_", false);
                        AudioStream audioStream = new AudioStream(audioId, tokenizer.nextToken().toLowerCase());
                        this.audioStreamProperties.add(audioStream);
                        this.audioStreamPropertiesMap.put(audioStream, audioId);
                    }
                }
            }
        }
        
        this.initCommentaryStreamProperties(this.audioStreamProperties, this.audioStreamPropertiesMap);
    }

    protected Control getCurrentAudioActivatedButton() {
        return this.presentation.findControl(this.activatedAudioButtonID);
    }

    /**
     * Finds both lists and all four arrows, then gives each arrow to its list's layout as next or
     * previous arrow. If an arrow exists but its list does not, the arrow is hidden at alpha 0.
     * The lists must be ButtonGroups whenever their arrows exist, because of the casts.
     * super.initControls and the commentary opacity set-up run only after both lists are set.
     */
    protected void initControls() {
        this.audioList = (ButtonContainer) this.presentation.findControl("audioList");
        this.subtitleList = (ButtonContainer) this.presentation.findControl("subtitleList");
        this.prev_arrow_audio = this.presentation.findControl("prev_arrow_audio");
        this.next_arrow_audio = this.presentation.findControl("next_arrow_audio");
        this.prev_arrow_subs = this.presentation.findControl("prev_arrow_subs");
        this.next_arrow_subs = this.presentation.findControl("next_arrow_subs");
        if (this.next_arrow_audio != null)
        {
            if (this.audioList == null)
            {
                this.next_arrow_audio.setVisible(false);
                this.next_arrow_audio.setAlpha(0); 
            }else{
            	((ButtonGroup)this.audioList).getLayout().setNextArrow(this.next_arrow_audio);
            }
        }
        if (this.prev_arrow_audio != null)
        {
            if (this.audioList == null)
            {
                this.prev_arrow_audio.setVisible(false);
                this.prev_arrow_audio.setAlpha(0); 
            }else{
				((ButtonGroup)this.audioList).getLayout().setPrevArrow(this.prev_arrow_audio);	        
            }
        }
		if (this.next_arrow_subs != null)
        {
            if (this.subtitleList == null)
            {
                this.next_arrow_subs.setVisible(false);
                this.next_arrow_subs.setAlpha(0); 
            }else{
            	((ButtonGroup)this.subtitleList).getLayout().setNextArrow(this.next_arrow_subs);
            }
        }
        if (this.prev_arrow_subs != null)
        {
            if (this.subtitleList == null)
            {
                this.prev_arrow_subs.setVisible(false);
                this.prev_arrow_subs.setAlpha(0); 
            }else{
            	((ButtonGroup)this.subtitleList).getLayout().setPrevArrow(this.prev_arrow_subs);
            }
        }
        super.initControls();
        this.initCommentaryButtonOpacity();
    }

    protected void initCommentaryButtonOpacity()
    {
        this.initCommentaryButtonOpacity(this.audioList);
        this.initCommentaryButtonOpacity(this.subtitleList);
    }
    /**
     * Appends a CommentaryControls entry for every child of the given list that is itself a
     * container and whose ID contains "ACOM" or "SCOM". It then prepares only those new entries:
     * in layout mode 2 each on or off icon replaces its button, which is hidden, and in other
     * modes the icons are hidden. commentaryContainerArraylist must already exist; the null check
     * on the container means it is read only for a real list. For example, an audio list with two
     * commentary rows fills entries 0 and 1, so the subtitle call starts at 2.
     */
    protected void initCommentaryContainerArrayList(ButtonContainer ContainerInstance)
    {
        if((ContainerInstance != null) && (ContainerInstance instanceof ButtonGroup))
        {
                // only the rows of this list are set up below: the other list's rows already are
                int first = commentaryContainerArraylist.size();
                for (int i = 0; i < ContainerInstance.getChildren().size(); i++){
                    if( (ContainerInstance.getChild(i) instanceof ButtonContainer))
                    {
                            if( ((ContainerInstance.getChild(i).getId().indexOf("ACOM")!=-1) || (ContainerInstance.getChild(i).getId().indexOf("SCOM")!=-1)))
                            {
                                CommentaryControls controls = new CommentaryControls((ButtonContainer) ContainerInstance.getChild(i));
                                commentaryContainerArraylist.add(controls);
                            }
                    }
                    
                }
                if ((this.commentaryContainerArraylist != null) && (this.commentaryContainerArraylist.size() > 0)) {
                    for (int j = first; j < this.commentaryContainerArraylist.size(); j++) {
                        CommentaryControls controls = this.commentaryContainerArraylist.get(j);
                        if (controls != null) {
                            // After this swap, resetCommentaryButtonsActivation and the other code
                            // that reads onButton and offButton work on the icons instead of the
                            // original buttons.
                            if(ActionHelper.layoutMode == 2){
                                if(controls.offIcon != null){
                                    if(controls.offButton != null){
                                        controls.offButton.setVisible(false);
                                    }
                                    controls.offButton = controls.offIcon;
                                }
                                if(controls.onIcon != null){
                                    if(controls.onButton != null){
                                        controls.onButton.setVisible(false);
                                    }
                                    controls.onButton = controls.onIcon;
                                }
                            }else{
                                if (controls.onIcon != null) controls.onIcon.setVisible(false);
                                if (controls.offIcon != null) controls.offIcon.setVisible(false);
                            }
                        }
                    }
                }
            
        }
    }
    /**
     * A fresh list replaces the old one on each call, so repeat calls do not duplicate rows; when
     * both lists are null it is not replaced and the two calls below do nothing.
     */
    protected void initCommentaryContainerArraylist() {
            if((this.audioList!=null) || (this.subtitleList!=null)){
                this.commentaryContainerArraylist = new ArrayList();
            }
            this.initCommentaryContainerArrayList(this.audioList);
            this.initCommentaryContainerArrayList(this.subtitleList);
    }
    
    /**
     * Applies the same commentary choice to the audio list and then to the subtitle list.
     */
    protected void selectCommentaryButton(boolean isInitialized, String comType)
    {
        this.selectCommentaryButton(isInitialized, comType,(ButtonGroup) this.audioList);
        this.selectCommentaryButton(isInitialized, comType,(ButtonGroup) this.subtitleList);
    }
    /**
     * Binge mode only. A set bIgnoreNextNav swallows this one call, and a shown message blocks it.
     * Outside MAIN_FEATURE with a visible resume button, both activations are refreshed without
     * moving the subtitle selection and focus goes to resume. In MAIN_FEATURE focus moves to the
     * activated subtitle button, or the pop-up menus close when there is none. In both states
     * onPrimaryAudioChange and a render refresh follow.
     */
    public void audioList_onOK(final Object sender, final Object e) {
        if (!DiscConfig.IS_BINGE_MODE) {
            return;
        }
        if (this.bIgnoreNextNav) {
            this.bIgnoreNextNav = false;
        } else if (true != this.isMessageShown) {
            if (!PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
                Control resumeMovie = ActionHelper.findControl(this.presentation, "ResumeMovie");
                if (resumeMovie != null && resumeMovie.isVisible()) {
                    initSubtitle(false);
                    initAudio(new MenuItem(""));
                    presentation.setFocus(resumeMovie);
                } 
            } else {
                // Passing true makes the activated subtitle button the selected child of
                // subtitleList before its container is focused.
                initSubtitle(true);
				Control currentSubtitleActivatedButton = getCurrentSubtitleActivatedButton();
                if (currentSubtitleActivatedButton != null) {
                    ButtonContainer parentContainer = currentSubtitleActivatedButton.getParentContainer();
                    if (parentContainer != null) {
                        presentation.setFocus(parentContainer);
                        parentContainer.setSelectedControl(currentSubtitleActivatedButton);
                    }
                    // In split mode focus ends on the subtitle toggle button instead of the
                    // subtitle list, after the audio activation is refreshed.
                    if (DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM && subtitleButton != null) {
                        MenuItem item = new MenuItem("");
                        initAudio(item);
                        presentation.setFocus(subtitleButton);
                    }
                } else {
                    closePUMenu();
                }
            }
            onPrimaryAudioChange(sender, e);
            Renderer.getInstance().refresh();
        }
    }

    /**
     * Lets the base class handle the remote audio change, then refreshes focus in this
     * presentation.
     */
    public void setupMenu_onPrimaryAudioChange(final Object sender, final Object e) {
        this.onAudioChangeFromRemote();
        
        ActionHelper.refreshFocus(this.presentation, null);
    }

    /**
     * Moves the activation skin to the button for the player's current subtitle stream. The old
     * button goes back to the default skin first. With no current stream the "none" button, which
     * must be a Button, is activated and the method returns early without touching the commentary
     * buttons. Otherwise the ID comes from the map, or from the commentary lookup for SCOM, and
     * the commentary buttons are re-selected, initialised or not depending on whether the audio
     * selection is valid.
     */
    private void onSubtitleChangeFromRemote() {
        Control currentSubtitleActivatedButton = this.getCurrentSubtitleActivatedButton();
        if (currentSubtitleActivatedButton != null) {
            ButtonSkinHelper.setSkin((Button) currentSubtitleActivatedButton, "default");
        }
		StreamProperties currentSubtitleStream = PlayerState.getInstance().getCurrentSubtitleStream(this.subtitleStreamProperties);
		if(null == currentSubtitleStream)
		{
			Button b = (Button) this.presentation.findControl("none");
			if(null != b)
			{
				ButtonSkinHelper.setSkin(b, "activateSkin");
				activatedSubtitleButtonID = b.getId();
			}
			Renderer.getInstance().refresh();
			return;
		} 
        
        else{
            String subId = (String) this.subtitleStreamPropertiesMap.get(currentSubtitleStream);
            
            if((currentSubtitleStream != null) && ((currentSubtitleStream.name.indexOf("none") > -1 ) || (currentSubtitleStream.commentaryType !=null ))){
                
                String subType = (String)PlayerState.getInstance().getValue("subType");
                // The subtitle flag is tested first, so the "subType" value is dereferenced only
                // while that flag is set; in that case it must be non-null.
                if(PlayerState.getInstance().getSubtitleFlag() && subType.equals("SCOM")){
                    String lang = PlayerState.getInstance().getCurrentSubLanguage();
                    String region = (String)PlayerState.getInstance().getValue("SREG");
                    // For a "none" or commentary stream with SCOM active, the button is chosen by
                    // the current subtitle language and the SREG region value instead of by the
                    // map.
                    String btnId = ActionHelper.findCommentaryButtonId(subtitleStreamProperties , subtitleStreamPropertiesMap , lang , region);
                    subId = btnId;
                }
            }
            this.activatedSubtitleButtonID = subId;
        }
        Layer currentSubtitleActivatedButton1 = this.getCurrentSubtitleActivatedButton();
        if (currentSubtitleActivatedButton1 != null) {
            ButtonSkinHelper.setSkin((Button) currentSubtitleActivatedButton1, "activateSkin");
                // A hidden activated button is made visible again only while the subtitle list
                // itself is visible.
                if((!currentSubtitleActivatedButton1.isVisible()) && (subtitleList.isVisible())){
                currentSubtitleActivatedButton1.setVisible(true);
            }
        }
        if(AudioSubtitleSelector.isAudioSelectionValid())
        {
            this.selectCommentaryButton(true, AudioSubtitleSelector.getActiveComType());
        }
        else
        {
            this.selectCommentaryButton(false,AudioSubtitleSelector.getActiveComType());
        }
        Renderer.getInstance().refresh();
    }

    /**
     * Recomputes activatedSubtitleButtonID the same way onSubtitleChangeFromRemote does, but keeps
     * the previous ID when the player has no current stream. The old button is reset to the
     * default skin only when a new button is found and it differs from the old one: old "A", new
     * "B" resets A and activates B, while "A" again only reapplies the skin. When b is true the
     * new button also becomes the list's selected control.
     */
    protected void initSubtitle(final boolean b) {
            StreamProperties currentSubtitleStream = PlayerState.getInstance().getCurrentSubtitleStream(this.subtitleStreamProperties);
            Control currentSubtitleActivatedButton = this.getCurrentSubtitleActivatedButton();
            String subId = this.activatedSubtitleButtonID; 
            if(null != currentSubtitleStream)
                subId =  (String)this.subtitleStreamPropertiesMap.get(currentSubtitleStream);
            if((currentSubtitleStream != null) && ((currentSubtitleStream.name.indexOf("none") > -1 ) || (currentSubtitleStream.commentaryType !=null ))){
                
                String subType = (String)PlayerState.getInstance().getValue("subType");
                if(PlayerState.getInstance().getSubtitleFlag() && subType.equals("SCOM")){
                    String lang = PlayerState.getInstance().getCurrentSubLanguage();
                    String region = (String)PlayerState.getInstance().getValue("SREG");
                    String cId = ActionHelper.findCommentaryButtonId(subtitleStreamProperties, subtitleStreamPropertiesMap,lang, region);
                    subId = cId;
                }
            }
            this.activatedSubtitleButtonID = subId;
            Control currentSubtitleActivatedButton1 = this.getCurrentSubtitleActivatedButton();
            if (currentSubtitleActivatedButton1 != null) {
            	if(currentSubtitleActivatedButton != currentSubtitleActivatedButton1){
                    ButtonSkinHelper.setSkin((Button) currentSubtitleActivatedButton, "default");
            	}
                if (b) {
                        this.subtitleList.setSelectedControl(currentSubtitleActivatedButton1);
                }
                ButtonSkinHelper.setSkin((Button) currentSubtitleActivatedButton1, "activateSkin");
            }
    }

    /**
     * Built once, like the audio map, but every subtitleList child is included, "none" among them,
     * and each becomes a StreamInfo keyed by the first underscore token of its ID in lower case.
     * subtitleList must be non-null the first time this runs.
     */
    private void initSubtitleStreamProperties() {
            if (this.subtitleStreamProperties == null)
            {
                this.subtitleStreamProperties = new ArrayList();
                Iterator iterator = this.subtitleList.getChildren().iterator();
                this.subtitleStreamPropertiesMap = new HashMap();
                while (iterator.hasNext()) {
                    Control control = (Control) iterator.next();
                    String id = control.getId();
                    StringTokenizer stringTokenizer = new StringTokenizer(id, "_", false);
                    StreamInfo streamInfo = new StreamInfo(id, stringTokenizer.nextToken().toLowerCase());
                    this.subtitleStreamProperties.add(streamInfo);
                    this.subtitleStreamPropertiesMap.put(streamInfo, control.getId());
                }
            }
    }

    @Override
    protected Control getCurrentSubtitleActivatedButton() {
        return this.presentation.findControl(this.activatedSubtitleButtonID);
    }

    /**
     * Has an empty body; in this class arrow visibility is set by initControls and the two swap
     * methods.
     */
    protected void adjustArrowsVisibility(final Control control, final Control control2, final ButtonContainer container2)
    {
    }

    /**
     * Subtitle-stream changes and subtitle-flag changes both take the same path: re-mark the
     * activated button, then refresh focus.
     */
    public void setupMenu_onSubtitleChange(final Object sender, final Object e) {
        this.onSubtitleChangeFromRemote();
        ActionHelper.refreshFocus(this.presentation, null);
    }

    /**
     * The navigation source event is dispatched only after super.onUnload, and only once per set
     * of bSendEvent.
     */
    protected void onUnload(final Object sender, final Object e) {
        super.onUnload(sender, e);
        if (this.bSendEvent) {
            this.bSendEvent = false;
            ActionHelper.dispatchEvent(NavigationManager.getInstance().getSource());
        }
    }

    public void setupMenu_onSubtitleFlagChange(final Object sender, final Object e) {
        this.onSubtitleChangeFromRemote();
        ActionHelper.refreshFocus(this.presentation, null);
    }

    /**
     * Binge mode only; like audioList_onOK it is swallowed once by bIgnoreNextNav and blocked by a
     * shown message. In MAIN_FEATURE, split mode sends focus to the audio toggle after the audio
     * change is handled; otherwise bSendEvent is set and the menu closes. In other states focus
     * goes to a visible resume button and onPrimaryAudioChange runs either way.
     */
    public void subtitleList_onOK(final Object sender, final Object e) {
        if (!DiscConfig.IS_BINGE_MODE) {
            return;
        } else if (this.bIgnoreNextNav) {
            this.bIgnoreNextNav = false;
        } else if (true != this.isMessageShown) {
            if (PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
                if (DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM && audioButton != null) {
                    onPrimaryAudioChange(null, null);
                    presentation.setFocus(audioButton);
                } else {
                    this.bSendEvent = true;
                    this.closeMenu();
                }
            } else {
                Control resumeMovie = ActionHelper.findControl(this.presentation, "ResumeMovie");
                if (resumeMovie != null && resumeMovie.isVisible()) {
                    presentation.setFocus(resumeMovie);
                } 
                onPrimaryAudioChange(null, null);
            }
        }
    }

    /**
     * Closes the pop-up menus through the playback menu's controller, which must be a
     * PlaybackMenuBase; the playback menu must be registered under playbackMenuId.
     */
    protected void closePUMenu() {
        final NavigationManager instance = NavigationManager.getInstance();
        final Menu menu = instance.getMenu(MenuIds.playbackMenuId);
        final PlaybackMenuBase playbackMenu = (PlaybackMenuBase)menu.getController();
        playbackMenu.closePUMenus();
    }

    public void setupMenu_onFocus(final Object sender, final Object e) {
    }

    public void setupMenu_onKeyPressed(final Object sender, final Object e) {
        this.onKeyPressed(sender, e);
    }

    /**
     * Within each commentary row, makes the selected control the button that currently shows its
     * activation skin, tested by comparing the activateSkin state code with the button's active
     * layer using ==. The on button is checked first, so it wins when both match; rows already
     * selecting that button are left alone.
     */
    protected void resetCommentaryButtonsActivation()
    {
            if ((this.commentaryContainerArraylist != null) && (this.commentaryContainerArraylist.size() > 0)) {
                for (int i = 0; i < this.commentaryContainerArraylist.size(); i++) {
                    CommentaryControls controls = this.commentaryContainerArraylist.get(i);
                    if (controls != null) {
                        if ((controls.onButton != null) && (controls.onButton.getSkin("activateSkin") != null) && (controls.onButton.getSkin("activateSkin").stateCode == controls.onButton.getActiveLayer()) && (controls.container.getSelectedControl()!=controls.onButton))
                        {
                                controls.container.setSelectedControl(controls.onButton);
                        }
                        else if ((controls.offButton != null) && (controls.offButton.getSkin("activateSkin") != null) && (controls.offButton.getSkin("activateSkin").stateCode == controls.offButton.getActiveLayer()) && (controls.container.getSelectedControl()!=controls.offButton))
                        {
                                controls.container.setSelectedControl(controls.offButton);
                        }
                    }
                }
            }
        
    }
    
    /**
     * Decides where up (38) and down (40) go, and handles left (37) while a message is shown,
     * using the AWT key codes. Special cases come first: the message box, the toggle buttons, and
     * the resume button. Then come the list edges: scrolling a paged list, crossing to the other
     * list, reaching resume or a toggle, or wrapping. A null return means focus or scrolling was
     * already handled here; anything left over goes to the base navigation.
     */
    public Control navigateToControl(final Control control, final int n) {
        if (this.isMessageShown)
        {
            if(currentMessageID == null)
            {
                return super.navigateToControl(control, n);
            }
            // While a message is shown, up and down keep focus where it is and left on one of the
            // three OK buttons stays on that button; other keys fall through to the list logic
            // below. The message container must exist and have a selected control.
            ButtonContainer messageContainer = (ButtonContainer) this.presentation.findControl(this.currentMessageID);
            
            if (n == 38 || n == 40) {
                return control;
            } else if (n == 37 
                    && (messageContainer.getSelectedControl().getId().equals("oKTheatricalButton") 
                    || messageContainer.getSelectedControl().getId().equals("oKTheatricalButton_dvs") 
                    || messageContainer.getSelectedControl().getId().equals("oKExtendedButton")))
            {
                return messageContainer.getSelectedControl();
            }
        }

            // Audio is the default current list; subtitleList is checked by ID just below and must
            // be non-null for that check.
            ButtonContainer currentList = this.audioList;
            ButtonContainer otherList = this.subtitleList;
            boolean atPageEdge = false;
            Control[] currentFirstAndLast=null;
            Control[] otherFirstAndLast=null;
            // currentList is the list being navigated and otherList is the other one. This
            // requires subtitleList to be non-null.
            if (control.getId().equals(this.subtitleList.getId())) {
                currentList = this.subtitleList;
                otherList = this.audioList;
            }
                if ((currentList != null) && (currentList instanceof ButtonGroup) && (((ButtonGroup) currentList).getLayout() instanceof ListLayout))
                {
                    ListLayout ll = ((ButtonGroup) currentList).getLayout();
                    ArrayList ab = ll.getVisibleElements();
                    if((ab != null) && (ab.size() > 0) && (ab.size() < currentList.getChildren().size()))
                    {
                        currentFirstAndLast = this.GetFirstAndLastButton(currentList);
                        // atPageEdge is true when up or down is pressed on the first or last visible
                        // button of a paged list, so the page must scroll instead of leaving the
                        // list.
                        atPageEdge = ((n == 38) && (currentFirstAndLast[0]!=null) && (currentFirstAndLast[0] == currentList.getSelectedControl())) || ((n == 40) && (currentFirstAndLast[1]!=null) && (currentFirstAndLast[1] == currentList.getSelectedControl()));
                    }
                }
                // The other list's first and last visible buttons are known only when it is paged;
                // otherwise otherFirstAndLast stays null, and the code below falls back to child 0
                // or to the last child.
                if ((otherList != null) && (otherList instanceof ButtonGroup) && (((ButtonGroup) otherList).getLayout() instanceof ListLayout))
                {
                    ListLayout ll = ((ButtonGroup) otherList).getLayout();
                    ArrayList ab = ll.getVisibleElements();
                    if((ab != null) && (ab.size() > 0) && (ab.size() < otherList.getChildren().size()))
                    {
                        otherFirstAndLast = this.GetFirstAndLastButton(otherList);
                    }
                }
            

        // When the subtitle list itself is navigated, none of the toggle or resume cases below
        // apply and control goes straight to the general up and down handling.
        if (control.getId().equals(this.subtitleList.getId())) {
            currentList = this.subtitleList;
            otherList = this.audioList;
        }
        else if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM && n == 38 && (control == this.audioButton || control == this.subtitleButton)){
                    if(control == this.subtitleButton){
                        this.resetCommentaryButtonsActivation();
                    }
                    if (currentList != null && currentList.isVisible()){
                            
                            if(currentFirstAndLast!=null && currentFirstAndLast[1] != null){
                                currentList.setSelectedControl(currentFirstAndLast[1]);
                            }else{
                                currentList.setSelectedControl(currentList.getChild(currentList.getChildren().size()-1));
                            }
                            return currentList;
                        }
                    else if(otherList != null && otherList.isVisible()){
                            if(otherFirstAndLast!=null && otherFirstAndLast[1] != null){
                                otherList.setSelectedControl(otherFirstAndLast[1]);
                            }else{
                                otherList.setSelectedControl(otherList.getChild(otherList.getChildren().size()-1));
                            }
                            return otherList;
                        }
        }
        else if(control.getId().equals("ResumeMovie"))
        {
            if(n == 38)
            {
                    if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM){
                        Layer audioButton1 = ActionHelper.findControl(this.presentation , "AudioMenu");
                        if ((audioButton1!=null) && (audioButton1.isVisible())){
                            return super.navigateToControl(control, n);
                        }
                        Layer subtitleButton1 = ActionHelper.findControl(this.presentation , "SubtitleMenu");
                        if ((subtitleButton1!=null) && (subtitleButton1.isVisible())){
                            return super.navigateToControl(control, n);
                        }
                    }
                    this.subtitleList.setSelectedControl(this.subtitleList.getChild(this.subtitleList.getChildren().size() - 1));
                    return this.subtitleList;
            }
            else if (n == 40)
            {
                if ((this.audioList != null) && (this.audioList.getChildren().size() > 0) && this.audioList.isVisible())
                {
                    // With 8 children and 4 visible: showing 4 to 7 means the last visible is the
                    // last child, so child 4 is selected and the list returned. Showing 0 to 3
                    // selects child 3, scrolls through selectShortCut with the down key, focuses
                    // the list and returns null.
                    if(currentFirstAndLast!=null && currentFirstAndLast[0] != null){
                        if(currentFirstAndLast[1] == this.audioList.getChildren().get(this.audioList.getChildren().size()-1)){
                            this.audioList.setSelectedControl(currentFirstAndLast[0]);
                            return this.audioList;
                        }
                        this.selectShortCut(currentFirstAndLast[1], n, this.audioList);
                        this.presentation.setFocus(this.audioList);
                    }else{
                        this.audioList.setSelectedControl(this.audioList.getChild(0));
                        return this.audioList;
                    }
                    return null;
                }
                else if ((this.subtitleList != null) && (this.subtitleList.getChildren().size() > 0) && this.subtitleList.isVisible())
                {
                    if(otherFirstAndLast != null && otherFirstAndLast[1] != null){
                        if(otherFirstAndLast[1] == this.subtitleList.getChildren().get(this.subtitleList.getChildren().size()-1)){
                            this.subtitleList.setSelectedControl(otherFirstAndLast[0]);
                            return this.subtitleList;
                        }
                        this.selectShortCut(otherFirstAndLast[1], n, this.subtitleList);
                        this.presentation.setFocus(this.subtitleList);
                    }else{
                        this.subtitleList.setSelectedControl(this.subtitleList.getChild(0));
                        return this.subtitleList;
                    }
                    return null;
                }
            }
        }
        // Up within a list. Only the case where atPageEdge is set on the first visible button
        // scrolls in place. At index 0 focus leaves for resume through the base navigation, for a
        // toggle, or for the other list's last child, and otherwise wraps to this list's last
        // child. Entering the audio list this way re-syncs its commentary selection first.
        if(n == 38)
        {
                if(atPageEdge && currentFirstAndLast!=null && currentFirstAndLast[0] == currentList.getSelectedControl())
                {
                    this.updateArrowEffects(n, currentList);
                    return null;
                }
                else if ((currentList.getSelectedIndex() == 0) || atPageEdge)
                {
                        if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM && currentList == this.subtitleList && this.resumeButton != null && this.resumeButton.isVisible())
                        {
                                if(atPageEdge){
                                    return this.resumeButton;
                                }else{
                                    return super.navigateToControl(control, n);   
                                }
                                
                        }
                        else if((currentList == this.audioList || (currentList == this.subtitleList && this.audioList == null)) && this.resumeButton!=null && this.resumeButton.isVisible())
                        {
                                if(atPageEdge){
                                    return this.resumeButton;
                                }else{
                                    return super.navigateToControl(control, n);
                                }
                        }
                        else if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM && (this.resumeButton != null) && (! this.resumeButton.isVisible()))
                        {
                            if(atPageEdge){
                                
                                if((this.audioButton != null ) && this.audioButton.isVisible() ){
                                    return this.audioButton;
                                }
                                else if((this.subtitleButton != null ) && this.subtitleButton.isVisible()){
                                    return this.subtitleButton;
                                }
                            }
                            return super.navigateToControl(control, n);
                        }
                        else if ((otherList != null) && (otherList.getChildren().size() > 0))
                            {
                                    if(otherList == this.audioList){
                                        this.resetCommentaryButtonsActivation();	
                                    }
                                    otherList.setSelectedControl(otherList.getChild(otherList.getChildren().size() - 1));
                                    return otherList;
                            }
                        else {
                                    currentList.setSelectedControl(currentList.getChild(currentList.getChildren().size() - 1));
                                    return currentList;
                            }
                }
        }
        else if (n == 40)
        {
            Layer resumeMovie = ActionHelper.findControl(this.presentation, "ResumeMovie");
                if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM && (atPageEdge && currentList.getSelectedIndex() > 0) && (control != this.audioButton) && ( (control != this.subtitleButton)))
                {
                    if((this.audioButton != null ) && this.audioButton.isVisible() ){
                            return this.audioButton;
                    }
                    else if((this.subtitleButton != null ) && this.subtitleButton.isVisible()){
                            return this.subtitleButton;
                    }
                }
                else if (currentList.getSelectedIndex() == currentList.getChildren().size() - 1)
                {
                        if((currentList == this.subtitleList) && (resumeMovie != null) && resumeMovie.isVisible())
                        {
                                return super.navigateToControl(control, n);
                        }
                        else if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM)
                        {
                                if(((control != this.audioButton) && (control != this.subtitleButton)) || (resumeMovie == null) || resumeMovie.isVisible())
                                {
                                    return super.navigateToControl(control, n);
                                }
                                if((otherList != null) && (otherList.isVisible())){
                                    if(otherFirstAndLast!=null && otherFirstAndLast[0] != null){
                                            if(otherFirstAndLast[1] == otherList.getChildren().get(otherList.getChildren().size()-1)){
                                                otherList.setSelectedControl(otherFirstAndLast[0]);
                                                return otherList;
                                            }else{
                                                this.selectShortCut(otherFirstAndLast[1], n, otherList);
                                                this.presentation.setFocus(otherList);
                                                return null;
                                            }
                                        
                                    }else{
                                        otherList.setSelectedControl(otherList.getChild(0));
                                        return otherList;
                                    }
                                }
                                else if((currentList != null) && (currentList.isVisible())){
                                    if(currentFirstAndLast!=null && currentFirstAndLast[0] != null){
                                            if(currentFirstAndLast[1] == currentList.getChildren().get(currentList.getChildren().size()-1)){
                                                currentList.setSelectedControl(currentFirstAndLast[0]);
                                                return currentList;
                                            }else{
                                                this.selectShortCut(currentFirstAndLast[1], n, currentList);
                                                this.presentation.setFocus(currentList);
                                                return null;
                                            }
                                        
                                    }else{
                                        currentList.setSelectedControl(currentList.getChild(0));
                                        return currentList;
                                    }
                                }
                                else {
                                    return super.navigateToControl(control, n);
                                }
                                
                        }
                        else{
                                if ((otherList != null) && (otherList.getChildren().size() > 0)) {
                                        otherList.setSelectedControl(otherList.getChild(0));
                                        return otherList;
                                } else {
                                        currentList.setSelectedControl(currentList.getChild(0));
                                        return currentList;
                                }
                        }
                }
                else if(DiscConfig.AUDIO_SUB_MENU_SPLIT_BINGE_DOM)
                {
                        if(((control != this.audioButton) && (control != this.subtitleButton)) || (resumeMovie == null) || resumeMovie.isVisible())
                        {
                            return super.navigateToControl(control, n);
                        }
                        if((otherList != null) && (otherList.isVisible()))
                        {
                                if(otherFirstAndLast!=null && otherFirstAndLast[1] == otherList.getChildren().get(otherList.getChildren().size()-1)){
                                    otherList.setSelectedControl(otherFirstAndLast[0]);
                                    return otherList;
                                }else 
                                    if(otherFirstAndLast == null){
                                        otherList.setSelectedControl(otherList.getChild(0));
                                        return otherList;
                                    }
                                    else{
                                        this.selectShortCut(otherFirstAndLast[1], n, otherList);
                                        this.presentation.setFocus(otherList);
                                        return null;
                                    }
                        }
                        else if((currentList != null) && (currentList.isVisible()))
                        {
                               if(currentFirstAndLast!=null && currentFirstAndLast[1] == currentList.getChildren().get(currentList.getChildren().size()-1)){
                                    currentList.setSelectedControl(currentFirstAndLast[0]);
                                    return currentList;
                                }else 
                                    if(currentFirstAndLast == null){
                                        currentList.setSelectedControl(currentList.getChild(0));
                                        return currentList;
                                    }
                                    else{
                                        this.selectShortCut(currentFirstAndLast[1], n, currentList);
                                        this.presentation.setFocus(currentList);
                                        return null;
                                    }
                        }
                        else {
                            return super.navigateToControl(control, n);
                        }
                }
        }
        return super.navigateToControl(control, n);
    }
    /**
     * Switches the button to its active layer while it is selected and the arrows are updated for
     * the key, then switches it back to its inactive layer. temp must be a Button.
     */
    protected void selectShortCut(Control temp, int keyCode, ButtonContainer container) {
        Button tempButton1 = (Button) temp;
        Layer activeLayer = tempButton1.getActiveLayer();
        Layer inActiveLayer = tempButton1.getInactiveLayer();
        tempButton1.setCurrentLayer(activeLayer);
        container.setSelectedControl(temp);
        updateArrowEffects(keyCode,container);
        tempButton1.setCurrentLayer(inActiveLayer);
    }
    /**
     * The audio arrows are used only for audioList; any other container, null included, gets the
     * subtitle arrows.
     */
    protected void updateArrowEffects(int keyCode,ButtonContainer ContainerInstance){
        boolean isAudioList = (ContainerInstance == this.audioList);
        super.updateArrowEffects(keyCode,ContainerInstance, isAudioList ? this.prev_arrow_audio : this.prev_arrow_subs, isAudioList ? this.next_arrow_audio : this.next_arrow_subs);
    }

    public void setupMenu_onUnload(final Object sender, final Object e) {
        this.onUnload(sender, e);
    }

    /**
     * Returns the list that is currently selected, audio before subtitle when both are, or null
     * when neither is.
     */
    protected ButtonContainer getMainContainer() {
        ButtonContainer returnValue = null;

        if ((this.audioList != null) && (this.audioList.isSelected())) {
            returnValue = this.audioList;
        } else if ((this.subtitleList != null) && (this.subtitleList.isSelected())) {
            returnValue = this.subtitleList;
        }
        return returnValue;
    }

    @Override
    protected void ResumeMovie_onOK(final Object sender, final Object e) {
        if(FeatureCuts.getCurrentFeatureName().equals(DiscConfig.FEATURE_2) && (FeatureCuts.findFeatureByName("SF_PreExt_AV") != null) && (Clock.getMediaTime() == 0) ){
            this.playExtendedIntro(sender, e);
        }
        else {
            ButtonSkinHelper.doActivationEffect((Control) sender, null);
            FeatureCuts.finishFeatureStart(e, false);
        }
    }

    /**
     * When input is enabled, only the left key is handled here, by handleLeftKey followed by the
     * hold timer; every other key, and every key while input is disabled, goes to the base
     * handler. e must be a KeyEvent.
     */
    protected void onKeyPressed(final Object sender, final Object e) {
        if(this.presentation.isInputEnabled()){
            int iKeyCode = ((KeyEvent) e).getKeyCode();
            switch (iKeyCode)
            {
                case KeyEvent.VK_LEFT:
                {
                    this.handleLeftKey();
                    this.startHoldTimer(sender,e);
                    break;
                }
                default:
                {
                    super.onKeyPressed(sender, e);
                    return;
                }
            }
        }
        else
        {
            super.onKeyPressed(sender, e);
            return;
        }
        
    }

    /**
     * Left closes the menu when some control has focus and the last focused control was a toggle
     * button or the resume button; in all other cases the base handler deals with it.
     */
    protected void handleLeftKey()
    {
            if ((this.presentation.getFocusedControl()!=null) && ((this.presentation.getLastFocusedControl() == this.audioButton) || (this.presentation.getLastFocusedControl() == this.subtitleButton) || (this.presentation.getLastFocusedControl() == this.resumeButton)))
            {
                    this.closeMenu();
            }
            else
            {
                    super.handleLeftKey();
            }
    }

    /**
     * Moves the selected list up one step. The "specialfeatures_fb_next" buttons are made
     * unfocusable only during the move and restored after it. bIgnoreNextNav is set first, so the
     * next list OK handler call does nothing. With no selected list nothing happens.
     */
    protected void templateBingeBack_onOK(final Object sender, final Object e) {
        if (this.getMainContainer() != null) {
            ButtonSkinHelper.applyEffect((Control) sender, sender, e);
            ActionHelper.SetFocusableButtonsMatchingName(this.getMainContainer(), "specialfeatures_fb_next", false);
            bIgnoreNextNav = true;
            this.getMainContainer().moveFocus(38);
            ActionHelper.SetFocusableButtonsMatchingName(this.getMainContainer(), "specialfeatures_fb_next", true);
        }
    }

    /**
     * Down-step counterpart of templateBingeBack_onOK; it is the "specialfeatures_fb_back" buttons
     * that are unfocusable during the move.
     */
    protected void templateBingeNext_onOK(final Object sender, final Object e) {
        if (this.getMainContainer() != null) {
            ButtonSkinHelper.applyEffect((Control) sender, sender, e);
            ActionHelper.SetFocusableButtonsMatchingName(this.getMainContainer(), "specialfeatures_fb_back", false);
            bIgnoreNextNav = true;
            this.getMainContainer().moveFocus(40);
            ActionHelper.SetFocusableButtonsMatchingName(this.getMainContainer(), "specialfeatures_fb_back", true);
        }
    }
    
    /**
     * This method and the two below have empty bodies, so calls to them change nothing in this
     * class.
     */
    protected void initSoundButtonOpacity() {
        
    }
    
    protected void toggleSoundButton() {
        
    }
    
    protected void resumeEpisode(Object sender, Object event){
        
    }
    
    
}
