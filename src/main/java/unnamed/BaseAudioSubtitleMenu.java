/*
 * Shared behaviour for audio, subtitle and combined audio/subtitle menus: activating streams on
 * OK, switching commentary on and off, showing confirmation message layers, and placing the
 * DVSText label next to ADES buttons. Type checks against AudioMenu, AudioSubtitleMenu,
 * AbstractSubtitleMenu and BingeMenu send each read and write of an activated-button id, stream
 * list or focus target to the field that the concrete menu keeps. When a selection needs
 * confirmation, the pending language is stored in a field and a message layer is shown. While the
 * layer is up, isMessageShown and currentMessageID block closeMenu and limit navigation until an
 * OK or cancel handler uses the stored value and hides the layer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public abstract class BaseAudioSubtitleMenu extends CommentaryScreen
{
  /**
   * True while a confirmation or commentary layer is up. It is set by the show methods and
   * selectCommentary_onOK, and cleared by the hide methods, the OK handlers and onLoad.
   */
  protected boolean isMessageShown = false;
  protected Control DVSPlayMessage;
  protected String audioLangToActivate = "";
  /**
   * Id of the button container inside the visible message layer. navigateToControl looks it up to
   * decide how arrow keys behave.
   */
  protected String currentMessageID = null;
  /**
   * Horizontal adjustment added when DVSText is placed beside the selection background in
   * adjustDVSTextVisibilty.
   */
  public int ades_offset = -5;
  protected Control StreamMessage;
  protected boolean langToActivateIsSubtitle = false;
  /**
   * Pending stream id kept by select_Lang_onOK until okLangButton_onOK activates it.
   * langToActivateIsSubtitle says whether it goes to the subtitle list or the audio list.
   */
  protected String langToActivate = "";

  public void onInit(Object sender, Object e)
  {
    // Each message layer starts hidden with alpha 0. Only DVSPlayMessage also goes through
    // prepareLayer.
    super.onInit(sender, e);
    DVSPlayMessage = ActionHelper.findControl(presentation, "DVSPlayMessage");
    ActionHelper.prepareLayer(presentation, "DVSPlayMessage");
    if (DVSPlayMessage != null)
    {
      DVSPlayMessage.setVisible(false);
      DVSPlayMessage.setAlpha(0.0F);
    }
    StreamMessage = ActionHelper.findControl(presentation, "StreamPlayMessage");
    if (StreamMessage != null)
    {
      StreamMessage.setVisible(false);
      StreamMessage.setAlpha(0.0F);
    }
  }

  protected void onLoad(Object sender, Object e)
  {
	  // A freshly loaded menu never starts with a message marked as shown, so closeMenu and
	  // navigation act normally.
	  isMessageShown = false;
	  currentMessageID = null;
  }

  protected void closeMenu()
  {
    // The menu cannot close while a message layer is up. The layer's own cancel handler has to
    // hide it first.
    if (isMessageShown == true)
      return;
    super.closeMenu();
  }

  public Control navigateToControl(Control control, int keyCode)
  {
    // Keys are only restricted when a message is up and its container id is known; otherwise the
    // parent navigation is used as is.
    if (isMessageShown)
    {
      if (currentMessageID == null)
        return super.navigateToControl(control, keyCode);
      ButtonContainer theTempContainer = (ButtonContainer)presentation.findControl(currentMessageID);
      // Key codes 38 and 40 return the current control, so focus stays inside the message. Code 37
      // keeps the selection when it is already on one of the four OK buttons listed.
      if ((keyCode == 38) || (keyCode == 40))
        return control;
      if ((keyCode == 37) && ((theTempContainer.getSelectedControl().getId().equals("oKTheatricalButton")) || (theTempContainer.getSelectedControl().getId().equals("oKTheatricalButton_dvs")) || (theTempContainer.getSelectedControl().getId().equals("oKExtendedButton")) || (theTempContainer.getSelectedControl().getId().equals("okLangSelectButton"))))
      {
        return theTempContainer.getSelectedControl();
      }
    }
    return super.navigateToControl(control, keyCode);
  }

  protected void handleLeftKey()
  {
    if (presentation.getFocusedControl() == null)
      return;
    if(getMainContainer()==null)
    	return;
    
    Control tempCurFocus = getMainContainer().getSelectedControl();
    boolean is_commentary = false;
    // Scans the commentary containers to see whether the focused item in the main container is one
    // of them, which is the first exception to closing on left.
    if ((tempCurFocus != null) && (commentaryContainerArraylist != null) && (commentaryContainerArraylist.size() > 0))
    {
      for (int i = 0; i < commentaryContainerArraylist.size(); i++)
      {
        CommentaryControls theCommentaryControls = commentaryContainerArraylist.get(i);
        if ((theCommentaryControls != null) && (tempCurFocus.getId().equals(theCommentaryControls.container.getId())))
        {
          is_commentary = true;
          break;
        }
      }
    }
    // The menu closes on left unless focus is on a commentary container, or on an ADES button
    // while the DVS message is visible.
    if ((tempCurFocus == null) || ((is_commentary == false) && ((tempCurFocus.getId().indexOf("ADES") < 0) || ((tempCurFocus.getId().indexOf("ADES") >= 0) && ((DVSPlayMessage == null) || (!DVSPlayMessage.isVisible()))))))
      closeMenu();
  }

  protected void showDVSMessage()
  {
    // showMessageLayer returns the id of the container it focused. An empty string leaves the
    // state flags unchanged, so the menu acts as if no message were shown.
    String containerID = ActionHelper.showMessageLayer(DVSPlayMessage, presentation);
    if (!containerID.equals(""))
    {
      isMessageShown = true;
      currentMessageID = containerID;
    }
  }

  protected void hideDVSMessage()
  {
    if (DVSPlayMessage == null)
      return;
    DVSPlayMessage.setVisible(false);
    DVSPlayMessage.setAlpha(0.0F);
    // Hiding the DVS message brings the DVSText label back, except in binge mode where that label
    // is never shown.
    Layer DVSText = ActionHelper.findControl(presentation, "DVSText");
    if ((DVSText != null) && (!DiscConfig.IS_BINGE_MODE))
    {
      DVSText.setVisible(true);
      DVSText.setAlpha(1.0F);
    }
    isMessageShown = false;
    currentMessageID = null;
  }

  protected void showStreamMessage()
  {
    String containerID = ActionHelper.showMessageLayer(StreamMessage, presentation);
    if (!containerID.equals(""))
    {
      isMessageShown = true;
      currentMessageID = containerID;
    }
  }

  protected void hideStreamMessage()
  {
    if (StreamMessage == null)
      return;
    StreamMessage.setVisible(false);
    StreamMessage.setAlpha(0.0F);
    isMessageShown = false;
    currentMessageID = null;
  }

  protected Control getCurrentAudioActivatedButton()
  {
    // Routes by concrete menu type; a menu that is neither AudioMenu nor AudioSubtitleMenu gets
    // null.
    if (this instanceof AudioMenu)
      return ((AudioMenu)this).getCurrentAudioActivatedButton();
    if (this instanceof AudioSubtitleMenu)
      return ((AudioSubtitleMenu)this).getCurrentAudioActivatedButton();
    return null;
  }

  protected void SetAudioActivedButtonID(String activatedButtonID)
  {
    // AudioMenu keeps its audio id in the inherited activatedButtonID, while AudioSubtitleMenu
    // keeps separate audio and subtitle ids. Other menu types ignore the call.
    if (this instanceof AudioMenu)
      this.activatedButtonID = activatedButtonID;
    else if (this instanceof AudioSubtitleMenu)
      ((AudioSubtitleMenu)this).activatedAudioButtonID = activatedButtonID;
  }

  protected void SetSubtitleActivedButtonID(String activatedButtonID)
  {
    // Same routing for subtitles: AbstractSubtitleMenu uses activatedButtonID and
    // AudioSubtitleMenu uses activatedSubtitleButtonID.
    if (this instanceof AbstractSubtitleMenu)
      this.activatedButtonID = activatedButtonID;
    else if (this instanceof AudioSubtitleMenu)
      ((AudioSubtitleMenu)this).activatedSubtitleButtonID = activatedButtonID;
  }

  protected String GetAudioActivedButtonIDCls(String source1)
  {
    // Returns the empty string, not null, for menus of any other type.
    if (this instanceof AudioMenu)
      return this.activatedButtonID;
    if (this instanceof AudioSubtitleMenu)
      return ((AudioSubtitleMenu)this).activatedAudioButtonID;
    return "";
  }

  protected String GetAudioActivedButtonIDCls()
  {
    // A BingeMenu uses a single activatedButtonID. Any menu that is neither BingeMenu nor
    // AudioMenu is cast to AudioSubtitleMenu here.
    if (this instanceof BingeMenu)
      return activatedButtonID;
    return (this instanceof AudioMenu) ? this.activatedButtonID : ((AudioSubtitleMenu)this).activatedAudioButtonID;
  }

  protected String GetSubtitleButtonIDCls()
  {
    // Same rule as the audio getter, with AbstractSubtitleMenu standing in for AudioMenu.
    if (this instanceof BingeMenu)
      return activatedButtonID;
    return (this instanceof AbstractSubtitleMenu) ? this.activatedButtonID : ((AudioSubtitleMenu)this).activatedSubtitleButtonID;
  }

  protected Control getCurrentActivatedButton()
  {
    // Resolves the recorded audio button id into a control. An id with no matching control gives
    // whatever findControl returns for it.
    return presentation.findControl(GetAudioActivedButtonIDCls());
  }

  protected ButtonContainer GetAudioKList()
  {
    // Gives the list that holds audio buttons. For AudioMenu this is the main container; for
    // AudioSubtitleMenu it is the separate audioList.
    if (this instanceof AudioMenu)
      return getMainContainer();
    if (this instanceof AudioSubtitleMenu)
      return ((AudioSubtitleMenu)this).audioList;
    return null;
  }

  protected void SelectAudioContainer()
  {
    if (this instanceof AudioMenu)
      presentation.setFocus(getMainContainer());
    else if (this instanceof AudioSubtitleMenu)
      presentation.setFocus(((AudioSubtitleMenu)this).audioList);
  }

  protected void SelectActiveContainer()
  {
    if (this instanceof AudioMenu)
      presentation.setFocus(getMainContainer());
    else if (this instanceof AudioSubtitleMenu)
    {
      AudioSubtitleMenu theTempMenu = (AudioSubtitleMenu)this;
      // After a cancelled language message, focus goes back to the list the pending language
      // belonged to.
      if (langToActivateIsSubtitle)
        presentation.setFocus(theTempMenu.subtitleList);
      else
        presentation.setFocus(theTempMenu.audioList);
    }
  }

  protected HashMap GetAudioStreamPropertiesMapCls()
  {
    if (this instanceof AudioMenu)
      return ((AudioMenu)this).streamPropertiesMap;
    if (this instanceof AudioSubtitleMenu)
      return ((AudioSubtitleMenu)this).audioStreamPropertiesMap;
    return null;
  }

  protected ArrayList GetAudioStreamPropertiesCls()
  {
    if (this instanceof AudioMenu)
      return ((AudioMenu)this).streamProperties;
    if (this instanceof AudioSubtitleMenu)
      return ((AudioSubtitleMenu)this).audioStreamProperties;
    return null;
  }

  /**
   * Activates an audio description stream directly when the disc or the menu language allows it.
   * Otherwise it stores the language and asks for confirmation with the DVS message.
   */
  protected void Select_ADES_onOK(Object sender, String lang, String audioLangToActivate, String ButtonID)
  {
    String stateName = PlayerState.getInstance().getCurrentState().getStateName();
    String currentActivatedId = GetAudioActivedButtonIDCls();
    boolean adesInStreamList = false;
    FeatureStreams theFeatureStreams = FeatureCuts.findFeatureByName(FeatureCuts.getCurrentFeatureName());
    if (theFeatureStreams != null)
    {
      AudioStream[] audioStreams = theFeatureStreams.getAudioStreams();
      String tempLower = audioLangToActivate.toLowerCase();
      // A stream matches when it is of type ADES, its language code appears in the lower-cased
      // request, and its region is DM or also appears there. Example: request "eng_ADES_UK" with
      // language "eng" and region "UK" matches because "eng" and "uk" both appear in
      // "eng_ades_uk".
      for (int i = 0; i < audioStreams.length; i++)
        if ((audioStreams[i].streamType != null) && (audioStreams[i].streamType.equals("ADES")) && (tempLower.indexOf(audioStreams[i].language.toLowerCase()) > -1) && ((audioStreams[i].streamLanguageRegion.equals("DM")) || (tempLower.indexOf(audioStreams[i].streamLanguageRegion.toLowerCase()) > -1)))
        {
          adesInStreamList = true;
          break;
        }
    }
    // Because && binds tighter than ||, the menu-language test applies only to the FEATURE_2
    // main-menu case. A matching stream, or FEATURE_1 as the current feature, activates the stream
    // on its own.
    if ((adesInStreamList == true) || (FeatureCuts.getCurrentFeatureName().equals(DiscConfig.FEATURE_1)) || ((FeatureCuts.getCurrentFeatureName().equals(DiscConfig.FEATURE_2)) && ("MAIN_MENU".equals(stateName))) && (MenuContext.currentMenuLanguage.indexOf(lang) < 0))
    {
      ActionHelper.activateStreamButton(audioLangToActivate, (Control)sender, presentation.findControl(currentActivatedId), false);
      SetAudioActivedButtonID(((Control)sender).getId());
    }
    else if ((lang.length() > 0) && (MenuContext.currentMenuLanguage.indexOf(lang) < 0))
    {
      // Here the fallback ButtonID is activated and recorded instead of the requested language
      // string.
      ActionHelper.activateStreamButton(ButtonID, (Control)sender, presentation.findControl(currentActivatedId), false);
      SetAudioActivedButtonID(ButtonID);
    }
    else
    {
      // The request is kept for oKTheatricalButton_onOK, which reads audioLangToActivate once the
      // user confirms.
      this.audioLangToActivate = audioLangToActivate;
      showDVSMessage();
    }
  }

  protected void select_Lang_onOK(Object sender, String lang, String langToActivate, String ButtonID, boolean langToActivateIsSubtitle)
  {
    PlayerState.getInstance().getCurrentState().getStateName();
    // The button being replaced comes from the subtitle or the audio id, depending on which list
    // this request targets.
    String currentActivatedId = langToActivateIsSubtitle == true ? GetSubtitleButtonIDCls() : GetAudioActivedButtonIDCls();
    boolean adesInStreamList = false;
    FeatureStreams theFeatureStreams = FeatureCuts.findFeatureByName(FeatureCuts.getCurrentFeatureName());
    if (theFeatureStreams != null)
    {
      if (langToActivateIsSubtitle == true)
      {
        StreamInfo[] subtitleStreams = theFeatureStreams.getSubtitleStreams();
        String tempLower = langToActivate.toLowerCase();
        // Unlike the ADES scan, this check accepts any non-null stream type. Only language and
        // region, DM or present in the request, decide the match.
        for (int i = 0; i < subtitleStreams.length; i++)
          if ((subtitleStreams[i].streamType != null) && (tempLower.indexOf(subtitleStreams[i].language.toLowerCase()) > -1) && ((subtitleStreams[i].streamLanguageRegion.equals("DM")) || (tempLower.indexOf(subtitleStreams[i].streamLanguageRegion.toLowerCase()) > -1)))
          {
            adesInStreamList = true;
            break;
          }
      }
      else
      {
        AudioStream[] audioStreams = theFeatureStreams.getAudioStreams();
        String tempLower = langToActivate.toLowerCase();
        for (int i = 0; i < audioStreams.length; i++)
          if ((audioStreams[i].streamType != null) && (tempLower.indexOf(audioStreams[i].language.toLowerCase()) > -1) && ((audioStreams[i].streamLanguageRegion.equals("DM")) || (tempLower.indexOf(audioStreams[i].streamLanguageRegion.toLowerCase()) > -1)))
          {
            adesInStreamList = true;
            break;
          }
      }
    }
    if (adesInStreamList == true)
    {
      ActionHelper.activateStreamButton(langToActivate, (Control)sender, presentation.findControl(currentActivatedId), langToActivateIsSubtitle);
      if (langToActivateIsSubtitle == true)
        SetSubtitleActivedButtonID(((Control)sender).getId());
      else
        SetAudioActivedButtonID(((Control)sender).getId());
    }
    else if ((lang.length() > 0) && (MenuContext.currentMenuLanguage.indexOf(lang) < 0))
    {
      ActionHelper.activateStreamButton(ButtonID, (Control)sender, presentation.findControl(currentActivatedId), langToActivateIsSubtitle);
      if (langToActivateIsSubtitle == true)
        SetSubtitleActivedButtonID(ButtonID);
      else
        SetAudioActivedButtonID(ButtonID);
    }
    else
    {
      // Both values are kept for okLangButton_onOK and SelectActiveContainer, which run after the
      // stream message is answered.
      this.langToActivateIsSubtitle = langToActivateIsSubtitle;
      this.langToActivate = langToActivate;
      showStreamMessage();
    }
  }

  protected void cancelCommentary_OnOk(Object sender, Object e, String containerName)
  {
    ButtonSkinHelper.pressButton((Control)sender, sender, e, false);
    // Dropping the pending language means a later theatrical OK has no stored request left from
    // this commentary prompt.
    this.audioLangToActivate = "";
    Layer theControl = ActionHelper.findControl(presentation, containerName);
    if (theControl != null)
    {
      theControl.setVisible(false);
      Renderer.getInstance().refresh();
      isMessageShown = false;
      presentation.setFocus(getMainContainer());
    }
  }

  protected void selectCommentary_onOK(Object sender, Object e, String name, String containerName)
  {
    String stateName = PlayerState.getInstance().getCurrentState().getStateName();
    ActionHelper.commentaryRequested = false;
    // Outside two-feature mode the name becomes "SKIP", so the comparison below only holds if the
    // current feature has that name.
    if (!FeatureCuts.isTwoFeatureMode())
      name = "SKIP";
    // The first two alternatives also require the current feature to equal name, so the whole test
    // is true exactly when that third alternative is true.
    if (((FeatureCuts.getCurrentFeatureName().equals(name)) && (Clock.getMediaTime() != 0L)) || ((stateName.equals("MAIN_FEATURE")) && (FeatureCuts.getCurrentFeatureName().equals(name))) || (FeatureCuts.getCurrentFeatureName().equals(name)))
    {
      ButtonSkinHelper.releaseButton((Control)sender);
      Control theControl = ActionHelper.findControl(presentation, containerName);
      if (theControl != null)
      {
        // A container with no commentary action returns without showing anything and without
        // falling through to commentary_onOK.
        if (!isCommentaryHasAction())
          return;
        theControl.setVisible(true);
        presentation.setFocus(theControl);
        // The commentary container then acts as a message layer: closeMenu is blocked and
        // navigation uses its id.
        isMessageShown = true;
        currentMessageID = theControl.getId();
        return;
      }
      commentary_onOK(sender, e);
    }
    else
    {
      commentary_onOK(sender, e);
    }
  }

  protected void commentary_onOK(Object sender, Object e)
  {
    if (!isCommentaryHasAction())
      return;
    // The focused item in the main container decides the target. An id containing "SCOM" makes the
    // subtitle button the one being replaced.
    Control curContainer = getMainContainer().getSelectedControl();
    String ID = GetAudioActivedButtonIDCls();
    if (curContainer.getId().indexOf("SCOM") != -1)
      ID = GetSubtitleButtonIDCls();
    if ((commentaryContainerArraylist != null) && (commentaryContainerArraylist.size() > 0))
    {
      CommentaryControls theCommentaryControls = null;
      int i;
      for (i = 0; i < commentaryContainerArraylist.size(); i++)
      {
        theCommentaryControls = commentaryContainerArraylist.get(i);
        if ((theCommentaryControls != null) && (curContainer != null) && (curContainer.getId().equals(theCommentaryControls.container.getId())))
          break;
      }
      // the focused control is not one of the commentary containers
      if (i >= commentaryContainerArraylist.size())
        return;
      // With no active commentary type and several commentary containers, OK always turns the
      // chosen one on and stops playback outside binge mode.
      if (AudioSubtitleSelector.getActiveComType() == null)
      {
        if (commentaryContainerArraylist.size() > 1)
        {
          selectCommentaryButton(true, theCommentaryControls.commentaryType);
          ActionHelper.activateStreamButton(theCommentaryControls.onButton.getId(), theCommentaryControls.onButton, presentation.findControl(ID), curContainer.getId().indexOf("SCOM") != -1);
          if (!DiscConfig.IS_BINGE_MODE)
          {
            StopEvent theEvent = new StopEvent();
            NavigationManager.getInstance().dispatch(presentation, theEvent);
          }
          return;
        }
        Control newButton = null;
        // With a single commentary container, the selected button inside it decides the result:
        // the off button turns commentary off, anything else turns it on.
        if (theCommentaryControls.container.getSelectedControl().getId().equals(theCommentaryControls.offButton.getId()))
        {
          selectCommentaryButton(false, null);
          newButton = theCommentaryControls.offButton;
          ActionHelper.activateStreamButton(theCommentaryControls.offButton.getId(), theCommentaryControls.offButton, presentation.findControl(ID), curContainer.getId().indexOf("SCOM") != -1);
        }
        else
        {
          selectCommentaryButton(true, null);
          newButton = theCommentaryControls.onButton;
          ActionHelper.activateStreamButton(theCommentaryControls.onButton.getId(), theCommentaryControls.onButton, presentation.findControl(ID), curContainer.getId().indexOf("SCOM") != -1);
        }
        SetAudioActivedButtonID(newButton.getId());
        return;
      }
      Control newButton = null;
      // When the audio selection is valid, pressing the active commentary's container turns it off
      // and pressing another one switches to it. When it is not valid, the last branch turns
      // commentary on without recording a new button.
      if ((AudioSubtitleSelector.isAudioSelectionValid() == true) && (AudioSubtitleSelector.getActiveComType().equals(theCommentaryControls.commentaryType)))
      {
        selectCommentaryButton(false, theCommentaryControls.commentaryType);
        newButton = theCommentaryControls.offButton;
        ActionHelper.activateStreamButton(theCommentaryControls.offButton.getId(), theCommentaryControls.offButton, presentation.findControl(ID), curContainer.getId().indexOf("SCOM") != -1);
      }
      else if ((AudioSubtitleSelector.isAudioSelectionValid() == true) && (!(AudioSubtitleSelector.getActiveComType().equals(theCommentaryControls.commentaryType))))
      {
        selectCommentaryButton(true, theCommentaryControls.commentaryType);
        newButton = theCommentaryControls.onButton;
        ActionHelper.activateStreamButton(theCommentaryControls.onButton.getId(), theCommentaryControls.onButton, presentation.findControl(ID), curContainer.getId().indexOf("SCOM") != -1);
        if ((DiscConfig.IS_BINGE_MODE) && (!(this instanceof AudioSubtitleMenu)))
        {
          StopEvent theEvent = new StopEvent();
          NavigationManager.getInstance().dispatch(presentation, theEvent);
        }
      }
      else
      {
        selectCommentaryButton(true, theCommentaryControls.commentaryType);
        ActionHelper.activateStreamButton(theCommentaryControls.onButton.getId(), theCommentaryControls.onButton, presentation.findControl(ID), curContainer.getId().indexOf("SCOM") != -1);
      }
      if (newButton != null)
      {
        if (curContainer.getId().indexOf("SCOM") != -1)
        {
          // Turning off a subtitle commentary in a combined menu resets the subtitle list through
          // initSubtitle(false) instead of recording the off button as active.
          if ((theCommentaryControls.offButton == newButton) && (this instanceof AudioSubtitleMenu))
            ((AudioSubtitleMenu)this).initSubtitle(false);
          else
            SetSubtitleActivedButtonID(newButton.getId());
        }
        else
        {
          SetAudioActivedButtonID(newButton.getId());
        }
      }
      updateCommentarySubtitleSettings();
    }
  }

  protected void playExtendedIntro(Object sender, Object e)
  {
    DiscConfig.ExtendedIntroPlayedFromExtendedButton = true;
    // temp_feature is always FEATURE_2, so the FEATURE_1 restore branch runs only if both
    // configured names are equal.
    String temp_feature = DiscConfig.FEATURE_2;
    FeatureCuts.selectFeature(temp_feature, true);
    if (temp_feature.equals(DiscConfig.FEATURE_1))
      ChapterManager.restoreFeature1State();
    else
      ChapterManager.restoreFeature2State();
    Clock.setMediaTime(0L);
    PlayerState.getInstance().setValue("vamPieceName", "SF_PreExt_AV");
    // The resume flag is read from the state before changeState switches to VAM. It records
    // whether playback came from the feature.
    if ("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName()))
      Clock.setResumeFromFeature(true);
    else
      Clock.setResumeFromFeature(false);
    PlayerState.getInstance().changeState("VAM");
    ActionHelper.startState("MAIN_FEATURE");
  }

  public void selectFeature_onOK(Object sender, Object e, String feature)
  {
    ButtonSkinHelper.pressButton((Control)sender, sender, e, false);
    isMessageShown = false;
    ActionHelper.featureRequested = true;
    // Selection updates are paused only when nothing is playing, and commentary updates are paused
    // while commentary_onOK runs. Both flags are set back to true afterwards in every case.
    if (ActionHelper.isPlaybackActive() == false)
      AudioSubtitleSelector.selectionUpdatesEnabled = false;
    FeatureCuts.selectFeature(feature, false);
    AudioSubtitleSelector.commentaryUpdatesEnabled = false;
    commentary_onOK(sender, e);
    AudioSubtitleSelector.commentaryUpdatesEnabled = true;
    AudioSubtitleSelector.selectionUpdatesEnabled = true;
    // FEATURE_2 goes through the extended intro when a feature named SF_PreExt_AV exists; every
    // other case switches feature directly.
    if ((feature.equals(DiscConfig.FEATURE_2)) && (FeatureCuts.findFeatureByName("SF_PreExt_AV") != null))
      playExtendedIntro(sender, e);
    else
      FeatureCuts.switchFeatureByName(feature, e, false);
  }

  public void oKTheatricalButton_onOK(Object sender, Object e)
  {
    ButtonSkinHelper.pressButton((Control)sender, sender, e, false);
    isMessageShown = false;
    if (PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE"))
    {
      ActionHelper.featureRequested = true;
      FeatureCuts.selectFeature(DiscConfig.FEATURE_1, true);
      // At media time 0, a successful change to FEATURE_WARNINGS ends the handler there, so the
      // stream is not activated and the state does not return to MAIN_FEATURE.
      if ((Clock.getMediaTime() == 0L) && (PlayerState.getInstance().changeState("FEATURE_WARNINGS")))
        return;
      PlayerState.getInstance().changeState("MAIN_FEATURE");
      // The stored language is passed both as the stream to activate and as the id of the button
      // being replaced.
      ActionHelper.activateStreamButton(audioLangToActivate, (Control)sender, presentation.findControl(audioLangToActivate), false);
      SetAudioActivedButtonID(((Control)sender).getId());
    }
    else
    {
      // Outside the feature, selection updates are paused while the stream button changes. A
      // FlagEvent then tells navigation that the choice was made.
      AudioSubtitleSelector.selectionUpdatesEnabled = false;
      ActionHelper.activateStreamButton(audioLangToActivate, (Control)sender, presentation.findControl(audioLangToActivate), false);
      SetAudioActivedButtonID(((Control)sender).getId());
      AudioSubtitleSelector.selectionUpdatesEnabled = true;
      FlagEvent theEvent = new FlagEvent();
      NavigationManager.getInstance().dispatch(presentation, theEvent);
    }
  }

  public void cancelTheatricalButton_onOK(Object sender, Object e)
  {
    ButtonSkinHelper.pressButton((Control)sender, sender, e, false);
    Renderer.getInstance().refresh();
    // The 350 ms pause keeps the pressed skin on screen after the refresh, before the button is
    // released and the message hidden.
    ActionHelper.sleep(350L);
    ButtonSkinHelper.releaseButton((Control)sender);
    hideDVSMessage();
    SelectAudioContainer();
  }

  public void okLangButton_onOK(Object sender, Object e)
  {
    ButtonSkinHelper.pressButton((Control)sender, sender, e, false);
    isMessageShown = false;
    String stateName = PlayerState.getInstance().getCurrentState().getStateName();
    // secondaryFeature is the other of the two features: FEATURE_2 when FEATURE_1 is current,
    // otherwise FEATURE_1.
    String secondaryFeature = DiscConfig.FEATURE_1;
    if (DiscConfig.FEATURE_1.equals(FeatureCuts.getCurrentFeatureName()))
      secondaryFeature = DiscConfig.FEATURE_2;
    if (stateName.equals("MAIN_FEATURE"))
    {
      ActionHelper.featureRequested = true;
      FeatureCuts.selectFeature(secondaryFeature, true);
      if ((Clock.getMediaTime() == 0L) && (PlayerState.getInstance().changeState("FEATURE_WARNINGS")))
        return;
      PlayerState.getInstance().changeState("MAIN_FEATURE");
      ActionHelper.activateStreamButton(langToActivate, (Control)sender, presentation.findControl(langToActivate), langToActivateIsSubtitle);
      // In this branch the stored language string is recorded as the active id. The branch below
      // records the sender's id instead.
      if (langToActivateIsSubtitle == true)
        SetSubtitleActivedButtonID(langToActivate);
      else
        SetAudioActivedButtonID(langToActivate);
    }
    else
    {
      AudioSubtitleSelector.selectionUpdatesEnabled = false;
      ActionHelper.activateStreamButton(langToActivate, (Control)sender, presentation.findControl(langToActivate), langToActivateIsSubtitle);
      if (langToActivateIsSubtitle == true)
        SetSubtitleActivedButtonID(((Control)sender).getId());
      else
        SetAudioActivedButtonID(((Control)sender).getId());
      AudioSubtitleSelector.selectionUpdatesEnabled = true;
      // Unlike the theatrical OK, this dispatches FlagEvent built with false.
      FlagEvent theEvent = new FlagEvent(false);
      NavigationManager.getInstance().dispatch(presentation, theEvent);
    }
  }

  public void cancelLangButton_onOK(Object sender, Object e)
  {
    ButtonSkinHelper.pressButton((Control)sender, sender, e, false);
    Renderer.getInstance().refresh();
    ActionHelper.sleep(350L);
    ButtonSkinHelper.releaseButton((Control)sender);
    hideStreamMessage();
    SelectActiveContainer();
  }

  protected String FindMatchingButtonElseFirstButton(String sourceID)
  {
    // Requires the main container to be a ButtonGroup, since it is cast before the lookup.
    return ActionHelper.findMatchingButton((ButtonGroup)getMainContainer(), sourceID);
  }

  protected boolean isTheCorrectADES(Control currentControl)
  {
    // Each lookup tries the id with a trailing underscore first and then without it.
    Control temp_control_eng_ADES = ActionHelper.findControl(presentation, "eng_ADES_");
    if (temp_control_eng_ADES == null)
      temp_control_eng_ADES = ActionHelper.findControl(presentation, "eng_ADES");
    Control temp_control_eng_ADES_UK = ActionHelper.findControl(presentation, "eng_ADES_UK_");
    if (temp_control_eng_ADES_UK == null)
      temp_control_eng_ADES_UK = ActionHelper.findControl(presentation, "eng_ADES_UK");
    // True when the control is the English ADES or English UK ADES button. If either of those
    // buttons is missing, any id containing "_ADES_" also counts; for example, with no eng_ADES
    // control, "fre_ADES_CA" returns true.
    return (((temp_control_eng_ADES != null) && (temp_control_eng_ADES == currentControl)) || ((temp_control_eng_ADES == null) && (currentControl.getId().indexOf("_ADES_") >= 0)) || ((temp_control_eng_ADES_UK != null) && (temp_control_eng_ADES_UK == currentControl)) || ((temp_control_eng_ADES_UK == null) && (currentControl.getId().indexOf("_ADES_") >= 0)));
  }

  protected void adjustDVSTextVisibilty(boolean sourceID)
  {
    // Skipped on UHD discs and when the menu has no main container.
    if ((DiscConfig.IS_UHD == true) || (getMainContainer() == null))
      return;
    Control currentControl = getMainContainer().getSelectedControl();
    Layer DVSText = ActionHelper.findControl(presentation, "DVSText");
    if ((DVSText != null) && (!DiscConfig.IS_BINGE_MODE))
    {
      Layer background = ActionHelper.getSelectionBackground(getMainContainer());
      // Places DVSText at the right edge of the selection background, centred vertically. Example:
      // background x 100, width 400, offset-after 20 and ades_offset -5 gives x 475; background y
      // 200, height 60, label height 20 gives y 220.
      if (background != null)
        DVSText.setPosition(background.getX() + background.getWidth() - btn_bg_offset_x_after + ades_offset, background.getY() + (background.getHeight() - DVSText.getHeight()) / 2);
      // This test looks for the "eng_ADES_" substring, not the isTheCorrectADES rule used when the
      // selection changes.
      if (currentControl.getId().indexOf("eng_ADES_") >= 0)
      {
        // When sourceID is true, the alpha and the final refresh are left out, and only the
        // visibility and position change.
        if (!sourceID)
          DVSText.setAlpha(1.0F);
        DVSText.setVisible(true);
      }
      else
      {
        DVSText.setAlpha(0.0F);
        DVSText.setVisible(false);
      }
      if (!sourceID)
        Renderer.getInstance().refresh();
    }
  }

  protected void adjustButtonStates(int x, int y)
  {
    if ((DiscConfig.IS_UHD == true) || (DiscConfig.IS_BINGE_MODE))
      return;
    ButtonContainer temp_container = getMainContainer();
    if (temp_container != null)
    {
      for (int i = 0; i < temp_container.getControls().size(); i++)
      {
        Control currentControl = temp_container.getChild(i);
        if ((currentControl instanceof Button))
          if (isTheCorrectADES(currentControl))
          {
            // ADES buttons get fixed text offsets: 22 across in box mode 1 without the larger DOM
            // box, otherwise 32, and 38 down in both cases.
            if ((ActionHelper.adesBoxMode == 1) && (DiscConfig.USE_LARGER_ADES_BOX_DOM == false))
              ButtonSkinHelper.setTextOffset((Button)currentControl, 22, 38, true);
            else
              ButtonSkinHelper.setTextOffset((Button)currentControl, 32, 38, true);
          }
          else
          {
            // Other buttons are moved 10 pixels left of the given x. For example, x 40 and y 30
            // give an offset of 30, 30.
            ButtonSkinHelper.setTextOffset((Button)currentControl, x - 10, y, true);
          }
      }
    }
  }

  protected void mainContainer_onSelectionChange()
  {
    if (DiscConfig.IS_UHD == false)
    {
      // The selection is read from the audio list, which in a combined menu may differ from the
      // main container.
      Control currentControl = GetAudioKList().getSelectedControl();
      Layer DVSText = ActionHelper.findControl(presentation, "DVSText");
      if ((DVSText != null) && (!DiscConfig.IS_BINGE_MODE))
      {
        if (isTheCorrectADES(currentControl))
        {
          DVSText.setAlpha(1.0F);
          DVSText.setVisible(true);
        }
        else
        {
          DVSText.setAlpha(0.0F);
          DVSText.setVisible(false);
        }
      }
    }
    super.mainContainer_onSelectionChange();
  }

  protected void initCommentaryStreamProperties(ArrayList streams, HashMap buttonIds)
  {
    if ((commentaryContainerArraylist != null) && (commentaryContainerArraylist.size() > 0))
    {
      CommentaryControls theCommentaryControls;
      StringTokenizer tempSplit;
      String commentaryName = "";
      for (int i = 0; i < commentaryContainerArraylist.size(); i++)
      {
        theCommentaryControls = commentaryContainerArraylist.get(i);
        if (theCommentaryControls == null)
          continue;
        // The language for each commentary entry is the first underscore-separated part of its
        // on-button id, lower-cased. For example, "ACOM_Director" gives "acom".
        tempSplit = new StringTokenizer(theCommentaryControls.onButton.getId(), "_", false);
        commentaryName = tempSplit.nextToken();
        commentaryName = commentaryName.toLowerCase();
        AudioStream audioStreamProperties = new AudioStream(theCommentaryControls.onButton.getId(), commentaryName);
        streams.add(audioStreamProperties);
        // The map keys the new AudioStream object to the button id, which is how
        // onAudioChangeFromRemote finds a button from the player's current stream.
        buttonIds.put(audioStreamProperties, theCommentaryControls.onButton.getId());
      }
    }
  }

  public void onPrimaryAudioChange(Object sender, Object e)
  {
    if (AudioSubtitleSelector.isAudioSelectionValid())
      selectCommentaryButton(true, AudioSubtitleSelector.getActiveComType());
    else
      selectCommentaryButton(false, AudioSubtitleSelector.getActiveComType());
    Renderer.getInstance().refresh();
  }

  protected void onAudioChangeFromRemote()
  {
    // Maps the player's current audio stream to its button id through the stream-properties map.
    String streamPropertiesId = (String)GetAudioStreamPropertiesMapCls().get(PlayerState.getInstance().getCurrentAudioStream(GetAudioStreamPropertiesCls()));
    // The old button is reskinned before the id changes, and the new one after, so both skins are
    // right.
    Control aoudBut = getCurrentAudioActivatedButton();
    if ((aoudBut != null) && ((aoudBut instanceof Button)))
      ButtonSkinHelper.setSkin((Button)aoudBut, "default");
    SetAudioActivedButtonID(streamPropertiesId);
    aoudBut = getCurrentAudioActivatedButton();
    if ((aoudBut != null) && ((aoudBut instanceof Button)))
      ButtonSkinHelper.setSkin((Button)aoudBut, "activateSkin");
    onPrimaryAudioChange(null, null);
    Renderer.getInstance().refresh();
  }

  protected StreamProperties getStreamFromCurrentStateSettings()
  {
    return PlayerState.getInstance().getCurrentAudioStream(GetAudioStreamPropertiesCls());
  }

  protected void getCurrentActiavedAudioButtonID()
  {
    CommentaryControls theCommentaryControls;
    StreamProperties streamPropertiesCls = getStreamFromCurrentStateSettings();
    if ((commentaryContainerArraylist != null) && (commentaryContainerArraylist.size() > 0))
    {
      // Every commentary entry is first switched off. The code below switches on only the one that
      // matches the current stream.
      for (int i = 0; i < commentaryContainerArraylist.size(); i++)
      {
        theCommentaryControls = commentaryContainerArraylist.get(i);
        if (theCommentaryControls == null)
          continue;
        selectCommentaryButton(false, theCommentaryControls.commentaryType);
      }
    }
    if (streamPropertiesCls != null)
    {
      SetAudioActivedButtonID((String)GetAudioStreamPropertiesMapCls().get(streamPropertiesCls));
      boolean found = false;
      String tempActivedButtonId = "";
      tempActivedButtonId = GetAudioActivedButtonIDCls();
      // An id with neither "ACOM" nor "SCOM" is a plain stream button and is kept as recorded.
      if ((((tempActivedButtonId == null) || (tempActivedButtonId.indexOf("ACOM") == -1)) && ((tempActivedButtonId == null) || (tempActivedButtonId.indexOf("SCOM") == -1))))
        return;
      found = false;
      if ((commentaryContainerArraylist != null) && (commentaryContainerArraylist.size() > 0))
      {
        for (int i = 0; i < commentaryContainerArraylist.size(); i++)
        {
          theCommentaryControls = commentaryContainerArraylist.get(i);
          if (theCommentaryControls == null)
            continue;
          // Each pass switches on the stream's commentary type. If that type is set, only an entry
          // with the same type is taken; if it is null, the first entry that has a container is
          // taken.
          selectCommentaryButton(true, streamPropertiesCls.commentaryType);
          if (streamPropertiesCls.commentaryType != null)
          {
            if ((theCommentaryControls.container == null) || (!(streamPropertiesCls.commentaryType.equals(theCommentaryControls.commentaryType))))
              continue;
            presentation.setFocus(theCommentaryControls.container);
            SetAudioActivedButtonID(theCommentaryControls.onButton.getId());
            found = true;
            break;
          }
          if (theCommentaryControls.container == null)
            continue;
          presentation.setFocus(theCommentaryControls.container);
          SetAudioActivedButtonID(theCommentaryControls.onButton.getId());
          found = true;
          break;
        }
      }
      // A commentary id with no matching container clears the recorded id to the empty string.
      if (found == false)
        SetAudioActivedButtonID("");
    }
    else if ((GetAudioActivedButtonIDCls().indexOf("ACOM") != -1) || (GetAudioActivedButtonIDCls().indexOf("SCOM") != -1))
    {
      // The empty-list check comes before get(0).
      if (commentaryContainerArraylist.size() == 0)
      {
        SetAudioActivedButtonID("");
        return;
      }
      theCommentaryControls = commentaryContainerArraylist.get(0);
      if (theCommentaryControls == null)
        SetAudioActivedButtonID("");
      else if (theCommentaryControls.container != null)
      {
        presentation.setFocus(theCommentaryControls.container);
        selectCommentaryButton(true, theCommentaryControls.commentaryType);
        SetAudioActivedButtonID(theCommentaryControls.onButton.getId());
      }
      else
      {
        SetAudioActivedButtonID("");
      }
    }
    else
    {
      // With no current stream and no commentary id, the button at getDefaultButtonIndex in the
      // audio list becomes active.
      SetAudioActivedButtonID(GetAudioKList().getChild(getDefaultButtonIndex()).getId());
    }
  }

  protected int getDefaultButtonIndex()
  {
    // Index of the fallback audio button. Subclasses may override it.
    return 0;
  }

  protected void selectActivatedStreamButton(ButtonGroup list, int defaultIndex, Object item)
  {
    // Only MenuItem objects are handled. A MenuItem titled "dtscheck" targets the control of that
    // id ahead of the recorded button.
    if ((item == null) || (!(item instanceof MenuItem)))
      return;
    MenuItem theMenuItem = (MenuItem)item;
    Control newTargetButton = null;
    if ("dtscheck".equals(theMenuItem.title))
    {
      newTargetButton = presentation.findControl("dtscheck");
    }
    // Refreshes the recorded audio id from the player state before reading it back as the previous
    // target.
    getCurrentActiavedAudioButtonID();
    Control previousTargetButton = getCurrentActivatedButton();
    if (previousTargetButton != null)
    {
      ButtonSkinHelper.setSkin((Button)previousTargetButton, "activateSkin");
      if (newTargetButton == null)
        newTargetButton = previousTargetButton;
    }
    if (newTargetButton == null)
    {
      // With no target and an empty recorded id, the first audio stream in the current player
      // language is activated and selected by its name.
      if ((newTargetButton == null) && (GetAudioActivedButtonIDCls() == ""))
      {
        String audioLang = PlayerState.getInstance().getCurrentLanguage();
        for (int i = 0; i < GetAudioStreamPropertiesCls().size(); i++)
        {
          if (((AudioStream)GetAudioStreamPropertiesCls().get(i)).language.equals(audioLang))
          {
            Control tempTarget = presentation.findControl(((AudioStream)GetAudioStreamPropertiesCls().get(i)).name);
            tempTarget.setActivated(true);
            list.setSelectedControl(tempTarget);
            return;
          }
        }
      }
      return;
    }
    boolean found = false;
    CommentaryControls theCommentaryControls;
    if ((commentaryContainerArraylist != null) && (commentaryContainerArraylist.size() > 0))
    {
      for (int j = 0; j < commentaryContainerArraylist.size(); j++)
      {
        theCommentaryControls = commentaryContainerArraylist.get(j);
        if (theCommentaryControls == null)
          continue;
        selectCommentaryButton(false, theCommentaryControls.commentaryType);
        // A commentary target is matched when its id contains that entry's on-button id. The
        // button is then selected inside its container, and the container inside the list.
        if (newTargetButton.getId().indexOf(theCommentaryControls.onButton.getId()) == -1)
          continue;
        newTargetButton.setActivated(true);
        theCommentaryControls.container.setSelectedControl(newTargetButton);
        list.setSelectedControl(theCommentaryControls.container);
        selectCommentaryButton(true, theCommentaryControls.commentaryType);
        found = true;
        break;
      }
    }
    if (found == true)
      return;
    // A plain stream button is activated, selected in the list, and recorded as the active audio
    // id.
    newTargetButton.setActivated(true);
    list.setSelectedControl(newTargetButton);
    SetAudioActivedButtonID(newTargetButton.getId());
  }
}
