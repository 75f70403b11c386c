/*
 * Drives the special-features menu: it prepares the feature list, sends arrow keys through a
 * normal or a binge flow depending on DiscConfig.IS_BINGE_MODE, and handles commentary
 * confirmation and feature selection. isMessageShown and currentMessageID hold the state of a
 * confirmation overlay. selectCommentary_onOK sets them, while cancelCommentary_OnOk and
 * selectFeature_onOK clear isMessageShown. While the overlay is open, closeMenu does nothing and
 * navigateToControl keeps some keys inside the overlay. The template back and next buttons are
 * made unfocusable around focus moves and made focusable again on each selection change.
 * RegisterExtraButtons walks this presentation, and linked binge menus recursively, to fill
 * BaseBingeMenu's shared maps.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;

public class SpecialFeaturesMenuBase extends BaseMenu {
	
	protected ButtonContainer specialFeaturesList;
	/**
	 * True while a confirmation overlay is open; it makes closeMenu a no-op and changes key
	 * handling in navigateToControl.
	 */
	protected boolean isMessageShown = false;
	/**
	 * Id of the open overlay's button container, which navigateToControl uses to find its selected
	 * control; null lifts the overlay key restrictions even when isMessageShown is true.
	 */
	protected String currentMessageID = null;

	
    public SpecialFeaturesMenuBase() { }

    public void onInit(Object obj, Object obj1)
    {
        // Overlay state is reset on each init, and the disclaimer is hidden until a selection
        // change handles it again.
        super.onInit(obj, obj1);
        btn_bg_offset_y = 5;
        btn_bg_offset_x_after = 43;
        isMessageShown = false;
        currentMessageID = null;
		specialFeaturesList = getMainContainer();
			Layer disclaimer = (Layer)(presentation.findControl("disclaimer"));
			if(disclaimer != null) {
				disclaimer.setVisible(false);
			}
		//For Front page direct buttons
		if(DiscConfig.PROJECT_TYPE == 3 && AudioSubtitleSelector.getRegionVariant() == 2 && getMainContainer() != null){
			// For project type 3 with region variant 2, the template back and next buttons are
			// hidden and removed from the list.
			LinkedList specialFeature = getMainContainer().getControls();
			for(int index=0; index < specialFeature.size(); index++){
				Control tmpBtn = (Control)specialFeature.get(index);
				if(tmpBtn != null && (tmpBtn.getId().toLowerCase().startsWith("specialfeatures_fb_back") || tmpBtn.getId().toLowerCase().startsWith("specialfeatures_fb_next"))){
					tmpBtn.setVisible(false);
					getMainContainer().removeChild(tmpBtn);
					// the list shrank, so look at the same index again
					index--;
					
				}
			}
			return;
		}
    }
    
    protected void SetFocusableButtonsMatchingName(ButtonContainer nextFocusParent, String idName, boolean focusable){
    	ActionHelper.SetFocusableButtonsMatchingName(nextFocusParent, idName, focusable);
    }
    

    /**
     * Only showArrowPressed depends on source being non-null; the focus steps run whenever the
     * container exists. Next and back are made unfocusable during moveFocus with the up key (38)
     * so the move cannot land on them, then restored.
     */
    protected void templateBingeBack_onOK(Object source, Object event){
    	if(getMainContainer()!= null){
        	if(source!=null) 
    			ButtonSkinHelper.showArrowPressed((Control)source, prevArrow);
    			SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_next", false);
            	SetFocusableButtonsMatchingName(getMainContainer(), "back", false);
        		getMainContainer().moveFocus(38);
        		SetFocusableButtonsMatchingName(getMainContainer(), "back", true);
        		SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_next", true);
    		}
    }
    
    /**
     * Mirror of the back handler: the down key (40) moves focus while back and the template back
     * button are excluded.
     */
    protected void templateBingeNext_onOK(Object source, Object event){
    	if(getMainContainer()!= null){
    		if(source!=null) 
    			ButtonSkinHelper.showArrowPressed((Control)source, nextArrow);
        		SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_back", false);
            	SetFocusableButtonsMatchingName(getMainContainer(), "back", false);
                getMainContainer().moveFocus(40);
            	SetFocusableButtonsMatchingName(getMainContainer(), "back", true);
        		SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_back", true);
    		}
    }

	
    /**
     * Records binge-eligible buttons of this presentation in BaseBingeMenu.bingeButtons, keyed by
     * button id with this presentation's id as the value.
     */
    public void RegisterExtraButtons()
    {
        if(presentation == null)
            return;
        if(!DiscConfig.IS_BINGE_MODE)
            return;
        // Registration continues only when autoplay is on, this is a bonus disc, the state is
        // MAIN_FEATURE, or the region variant is 2 without international binge.
        if(!DiscConfig.autoPlayFeature && !DiscConfig.IS_BONUS_DISC && !PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && (AudioSubtitleSelector.getRegionVariant() != 2 || DiscConfig.INTERNATIONAL_HAS_BINGE))
            return;
        // An uninitialised presentation is built temporarily so its controls can be scanned, and
        // it is reset at the end.
        boolean isNotPresentationInitialized = presentation.controls.size() == 0;
        if(isNotPresentationInitialized)
            presentation.init();
        for(int i = 0; i < presentation.controls.size(); i++)
        {
            Control c = (Control)presentation.controls.get(i);
            if(BaseBingeMenu.CanAddToBingeMap(c))
            {
                BaseBingeMenu.bingeButtons.put(c.getId(), presentation.getId());
                continue;
            }
            if(!(c instanceof ButtonGroup))
                continue;
            ButtonGroup bg = (ButtonGroup)c;
            for(int k = 0; k < bg.getControls().size(); k++)
            {
                Control innerC = bg.getChild(k);
                // Children that are already registered, e.g. by a nested menu's pass, are skipped.
                if(innerC == null || BaseBingeMenu.bingeButtons.containsKey(innerC.getId()))
                    continue;
                if(BaseBingeMenu.CanAddToBingeMap(innerC))
                {
                    BaseBingeMenu.bingeButtons.put(innerC.getId(), presentation.getId());
                    continue;
                }
                // A child whose id equals a screen name, ignoring case, links to that screen. If
                // that screen's controller is a BaseBingeMenu, the link is stored in menuLayout
                // and that menu registers its own buttons, which recurses down the menu tree. Only
                // the first such match is used.
                for(Iterator it = NavigationManager.getInstance().getScreenNames().iterator(); it.hasNext();)
                {
                    String pId = (String)it.next();
                    if(pId.toLowerCase().equals(innerC.getId().toLowerCase()))
                    {
                        EventSender es = NavigationManager.getInstance().getScreen(pId);
                        if(es != null && (es.getController() instanceof BaseBingeMenu))
                        {
                            BaseBingeMenu.menuLayout.put(pId, new BingeEntry(innerC.getId(), presentation.getId()));
                            ((BaseBingeMenu)es.getController()).RegisterExtraButtons();
                            break;
                        }
                    }
                }

            }
        }

        if(isNotPresentationInitialized)
            presentation.reset();
    }

    protected ButtonContainer getMainContainer()
    {
		// Outside binge mode the title is also set up; each call repeats the setup and looks the
		// list up again.
		if(!DiscConfig.IS_BINGE_MODE)
		{
            ActionHelper.setupTitle(presentation, "specialFeaturesTitle");
		}

        ActionHelper.setupControl(presentation,"specialFeaturesBlackBackground");
		ActionHelper.setupControl(presentation,"specialFeaturesList");
        return (ButtonGroup)ActionHelper.findControl(presentation, "specialFeaturesList");
    }

    protected void GenerateControlsInfo()
    {
    }
    
    public void onLoad(Object obj, Object obj1)
    {
        // Commentary button opacity is initialised before the inherited load runs.
        initCommentaryButtonOpacity();
        super.onLoad(obj, obj1);
    }
    public void initControls()
    {
        super.initControls();
        Layer layer = (Layer)presentation.findControl("menuTitle");
        // The menu title is shown only for display mode 2 in binge mode; otherwise its visibility
        // is left unchanged.
        if(layer != null && ActionHelper.displayMode == 2 && DiscConfig.IS_BINGE_MODE)
            layer.setVisible(true);
    }
    public void onUserEvent(Object obj, Object obj1)
    {
        if(obj1 instanceof DataEvent)
        {
            DataEvent evt = (DataEvent)obj1;
            Object data = evt.data;
            // A DataEvent carrying this presentation advances the selection by one and wraps
            // around, e.g. index 2 of 3 buttons goes to 0. It then calls openScreen for this
            // presentation with "no" and false.
            if(data == presentation)
            {
                if(specialFeaturesList != null)
                {
                    int selectedIndex = specialFeaturesList.getSelectedIndex();
                    selectedIndex = (selectedIndex + 1) % specialFeaturesList.getControls().size();
                    Control btnToSelect = specialFeaturesList.getChild(selectedIndex);
                    if(btnToSelect != null)
                        specialFeaturesList.setSelectedControl(btnToSelect);
                }
            
                NavigationManager.getInstance().openScreen(presentation, "no", false);
            }
        }
    }
    protected void closeMenu()
    {
        // Closing is blocked while a confirmation overlay is open.
        if(isMessageShown)
            return;
        super.closeMenu();
    }

    public Control navigateToControl(Control osdControl, int keyCode)
    {
        if(isMessageShown)
        {
        	// Inside an overlay, up and down (38, 40) return the overlay's current control so
        	// focus stays put. Left (37) does the same on any of the three OK buttons. Other keys
        	// fall through.
        	if(currentMessageID == null)
        		return super.navigateToControl(osdControl, keyCode);
        	ButtonContainer mainGroup = (ButtonContainer)(presentation.findControl(currentMessageID));
            if(keyCode == 38 || keyCode == 40){
            	return mainGroup.getSelectedControl();
            }
            if(keyCode== 37 && (mainGroup.getSelectedControl().getId().indexOf("oKTheatricalButton") >= 0 || mainGroup.getSelectedControl().getId().indexOf("oKUnRatedButton") >= 0 || mainGroup.getSelectedControl().getId().indexOf("oKExtendedButton") >= 0)) {
        		
        		return mainGroup.getSelectedControl();
            }
        }
        // Right (39) on the select-version or play-feature button records that the version choice
        // came from this menu.
        if(keyCode == 39 && (getMainContainer().getSelectedControl().getId().equals("ExtrasMenu_SelectVersion") || getMainContainer().getSelectedControl().getId().toLowerCase().equals(MenuIds.playFeatureMenuId.toLowerCase()))) {
        	DiscConfig.versionFromSFMenu = true;
        }
        // Leaving next downward, or back upward, disables the opposite template button so the move
        // cannot land on it; mainContainer_onSelectionChange makes both focusable again.
        if(keyCode == 40 && getMainContainer() != null && osdControl == getMainContainer() && getMainContainer().getSelectedControl().getId().toLowerCase().indexOf("specialfeatures_fb_next")>=0){
        	SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_back", false);
        }
        if(keyCode == 38 && getMainContainer() != null && osdControl == getMainContainer() && getMainContainer().getSelectedControl().getId().toLowerCase().indexOf("specialfeatures_fb_back")>=0){
        	SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_next", false);
        }
        return super.navigateToControl(osdControl, keyCode);
    }

    /**
     * Normal flow: right opens the menu when openOnRight is set, and left runs handleLeftKey
     * before the hold timer. Down marks the parent background for hiding when closeMenuCheckPassed
     * succeeds. Up is not handled here.
     */
    protected void onKeyNormalFlow(Object source, Object event)
    {
        if(!presentation.isActive())
            return;
        int keyCode = ((KeyEvent)event).getKeyCode();
        switch(keyCode)
        {
        case 39:
            startHoldTimer(source, event);
            if(openOnRight)
                openMenuBecauseOfNavKey(event);
            break;

        case 37:
            handleLeftKey();
            startHoldTimer(source, event);
            break;

        case 40:
            if(closeMenuCheckPassed())
                setParentBGInvisible = true;
            break;
        }
    }

    /**
     * Binge flow: every arrow starts the hold timer, and only left does anything more.
     */
    protected void onKeyBingeFlow(Object source, Object event)
    {
        if(!presentation.isActive())
            return;
        int keyCode = ((KeyEvent)event).getKeyCode();
        switch(keyCode)
        {
        case 39:
            startHoldTimer(source, event);
            break;

        case 37:
            handleLeftKey();
            startHoldTimer(source, event);
            break;

        case 38:
            startHoldTimer(source, event);
            break;

        case 40:
            startHoldTimer(source, event);
            break;
        }
    }

    protected void onKeyPressed(Object source, Object event)
    {
        if(DiscConfig.IS_BINGE_MODE)
            onKeyBingeFlow(source, event);
        else
            onKeyNormalFlow(source, event);
    }

    
    protected void mainContainer_onSelectionChange()
    {
    	Layer disclaimer = (Layer)(presentation.findControl("disclaimer"));
    	if(disclaimer != null) {
    		disclaimer.setVisible(false);
    	}
    	
    	Control c = specialFeaturesList.getSelectedControl();
    	
    	// The descriptive-text layer is shown at full opacity only while the selected id contains
    	// _ADES_; otherwise it is hidden with alpha 0.
    	Layer descriptiveText = (Layer)presentation.findControl("DVSText");
    	if (descriptiveText!=null)
    	{

			if (c.getId().indexOf("_ADES_")>=0)
			{
				descriptiveText.setAlpha(1.0f);    			
				descriptiveText.setVisible(true);
			}else{
				descriptiveText.setAlpha(0.0f);    			
				descriptiveText.setVisible(false);
			}
    	}
    	
    	// Re-enables both template buttons that navigateToControl may have disabled, before the
    	// inherited selection handling runs.
    	SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_back", true);
    	SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_next", true);
    	super.mainContainer_onSelectionChange();
    }
    /**
     * Dismisses the confirmation layer and returns focus to the list. If the layer is not found,
     * only the pressed skin is applied and the overlay state is left as it was.
     */
    protected void cancelCommentary_OnOk(Object src, Object evt, String confirmationScreenId)
    {
        ButtonSkinHelper.pressButton((Control)src, src, evt, false);
        Layer confScreen = (Layer)ActionHelper.findControl(presentation, confirmationScreenId);
        if(confScreen != null)
        {
            confScreen.setVisible(false);
            Renderer.getInstance().refresh();
            isMessageShown = false;
            presentation.focus(getMainContainer());
        }
    }
    protected void selectCommentary_onOK(Object src, Object evt, String confirmationScreenId, String movieScreenId)
    {
        String currentStateName = PlayerState.getInstance().getCurrentState().getStateName();
        // Outside two-feature mode the id becomes SKIP, so the feature-name comparison below
        // compares against SKIP.
        if(!FeatureCuts.isTwoFeatureMode())
            confirmationScreenId = "SKIP";
        boolean moveToCommentaryScreen = false;
        // Each of the three branches requires the current feature name to equal
        // confirmationScreenId, and the last needs nothing else, so the flag is true exactly when
        // the names match.
        if(FeatureCuts.getCurrentFeatureName().equals(confirmationScreenId) && Clock.getMediaTime() != 0L)
            moveToCommentaryScreen = true;
        else
        if(currentStateName.equals("MAIN_FEATURE") && FeatureCuts.getCurrentFeatureName().equals(confirmationScreenId))
            moveToCommentaryScreen = true;
        else
        if(FeatureCuts.getCurrentFeatureName().equals(confirmationScreenId))
            moveToCommentaryScreen = true;
        if(moveToCommentaryScreen)
        {
            ButtonSkinHelper.highlight((Control)src);
            Control confirmScreen = ActionHelper.findControl(presentation, movieScreenId);
            // When the movie screen exists, the overlay opens and records its id, unless
            // isCommentaryHasAction is false, in which case nothing further happens. When it does
            // not exist, commentary is confirmed and applied at once.
            if(confirmScreen != null)
            {
                if(!isCommentaryHasAction())
                    return;
                confirmScreen.setVisible(true);
                presentation.focus(confirmScreen);
                isMessageShown = true;
                currentMessageID = confirmScreen.getId();
            } else
            {
                ActionHelper.commentaryConfirmed = true;
                commentary_onOK(src, evt);
            }
        } else
        {
            // A different feature needs no confirmation, so commentary is applied directly.
            ActionHelper.commentaryConfirmed = true;
            commentary_onOK(src, evt);
        }
    }
    /**
     * Selects FEATURE_2 and restores chapter state for whichever feature constant it matches. It
     * then rewinds to 0, names the SF_PreExt_AV piece, records whether playback started from
     * MAIN_FEATURE, and enters VAM before going to MAIN_FEATURE.
     */
    protected void playExtendedIntro(Object data, Object data1)
    {
        DiscConfig.ExtendedIntroPlayedFromExtendedButton = true;
        String featureToPlay = DiscConfig.FEATURE_2;
        FeatureCuts.selectFeature(featureToPlay, true);
        if(featureToPlay.equals(DiscConfig.FEATURE_1))
            ChapterManager.restoreFeature1State();
        else
            ChapterManager.restoreFeature2State();
        Clock.setMediaTime(0L);
        PlayerState.getInstance().setValue("vamPieceName", "SF_PreExt_AV");
        if("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName()))
            Clock.setStartedFromMainFeature(true);
        else
            Clock.setStartedFromMainFeature(false);
        PlayerState.getInstance().changeState("VAM");
        ActionHelper.goToState("MAIN_FEATURE");
    }

    public void selectFeature_onOK(Object source, Object event, String featureToPlay)
    {
        ButtonSkinHelper.pressButton((Control)source, source, event, false);

        isMessageShown=false;
        ActionHelper.featureSelected = true;
        // When nothing is playing, select notifications stay off during the commentary change, and
        // resumeOnChange is off for it in every case. Both flags are set back to true afterwards,
        // whatever notifyOnSelect was before.
        if(!ActionHelper.isPlaybackActive())
            AudioSubtitleSelector.notifyOnSelect = false;
        FeatureCuts.selectFeature(featureToPlay, false);
        AudioSubtitleSelector.resumeOnChange = false;
        ActionHelper.commentaryConfirmed = true;
         commentary_onOK(source, event);
        AudioSubtitleSelector.resumeOnChange = true;
        AudioSubtitleSelector.notifyOnSelect = true;

        // FEATURE_2 plays through the extended intro when a SF_PreExt_AV feature exists; in any
        // other case the menu switches to the chosen feature directly.
        if(featureToPlay.equals(DiscConfig.FEATURE_2) && FeatureCuts.findFeatureByName("SF_PreExt_AV") != null)
            playExtendedIntro(source, event);
        else
            FeatureCuts.switchFeatureByName(featureToPlay, event, false);
    
    }
}
