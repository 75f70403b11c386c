/*
 * Runs the first-tier menu screen. It looks up the main, pop-up and featured-bonus button
 * containers by control id, hides them, and picks the active one from the player state. It then
 * selects a starting button and reveals the controls through the opening routine named by the
 * incoming MenuItem action. In binge mode it also keeps a featured-bonus list beside the main
 * buttons, steers arrow-key focus between the two, and fades a sub background on focus changes.
 * State shared across methods includes the container fields, isDisplayed, the message flags, the
 * commentary list and the sub-background fade, which is guarded by the instance lock. initControls
 * fills the container fields that selectPlayButton, navigateToControl and the OK handlers read, so
 * onLoad calls it before any of them.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import com.uni.platform.uhd.UhdDisplay;

/**
 * Abstract menu base for the main (first tier) menu: main, pop-up and featured-bonus containers,
 * plus binge-mode focus and fade handling shared by its subclasses.
 */
public abstract  class MainMenu extends BaseMenu implements ClearBoundsListener{
	
	long totalRunningTime = 0;
	/**
	 * Position of the current container, captured in initMenuParameters. Slide routines put the
	 * container back here before and after animating, so the next open starts from the layout
	 * position rather than wherever the slide left it.
	 */
	protected int originalX;
	protected int originalY;
	
	/**
	 * Filled by initControls from the ids MainMenuContainer, PopupContainer and
	 * featureBonusContainer. In layout type 2 the main and pop-up fields are swapped for the _icon
	 * containers when MainMenuContainer_icon exists.
	 */
	protected ButtonContainer mainMenuContainer;
	protected ButtonContainer featurePUContainer;
	protected ButtonContainer featuredBonusContainer;
	protected ButtonView sub_background;
	protected ButtonView fb_background;
	protected ButtonView fb_Title;
	protected ButtonView pop_upBG;
	protected boolean bInFeaturedBonusMenu = false;
	protected boolean isDisplayed;
	/**
	 * Cleared when focus moves onto the pop-up close button and set again when that button gives
	 * focus up; closeMenuCheckPassed reports true only while this is set and the pop-up is open.
	 */
	protected boolean closePUOnDown = true;
	protected ButtonView background;
	protected Control featureVersionText;
	/**
	 * Fade currently running on sub_background. It is written and cancelled only inside
	 * synchronized(this) blocks, and every new fade is started after StopSubBackgroundTransaction
	 * has cancelled the previous one.
	 */
	FadeTransaction sub_background_transaction = null;

	/**
	 * Set when selectCommentary_onOK shows a confirmation message. While it is true, closeMenu
	 * returns at once and navigateToControl keeps arrow keys inside the container named by
	 * currentMessageID.
	 */
	protected boolean isMessageShown = false;
	protected String currentMessageID = null;
	/**
	 * Recomputed on every load from HasPopUpExtrasButton; navigateToControl uses it to decide
	 * whether the pop-up close button takes part in up/down/left/right handling.
	 */
	protected boolean bHasSpecialFeaturesButton = true;

	public boolean IsBackgroundPanelVisibleBinge()
	{
		// True if either background panel exists and is visible; with both fields null the result
		// is false.
		if ((sub_background != null && sub_background.isVisible()) || (fb_background != null && fb_background.isVisible()))
			return true;
		
		return false;
	}
	
	protected void SetFocusableButtonsMatchingName (ButtonContainer container, String name, boolean setActive)
	{
		ActionHelper.SetFocusableButtonsMatchingName(container,  name,  setActive);
	}

	/**
	 * Moves bonus-list focus up one step without stopping on the next-arrow button: buttons
	 * matched by specialfeatures_fb_next are made unfocusable just for the single moveFocus call
	 * and are made focusable again afterwards. Does nothing when the bonus container is null.
	 */
	protected void templateBingeBack_onOK(Object sender, Object event) {
		if (featuredBonusContainer != null)
		{
			ButtonSkinHelper.applyButtonState(((Control)sender), sender, event);

			SetFocusableButtonsMatchingName (featuredBonusContainer, "specialfeatures_fb_next", false);
			featuredBonusContainer.moveFocus(KeyEvent.VK_UP);
			SetFocusableButtonsMatchingName (featuredBonusContainer, "specialfeatures_fb_next", true);
		}
	}
	
	/**
	 * Mirror of templateBingeBack_onOK: masks the specialfeatures_fb_back buttons while moving
	 * focus down one step, then restores them.
	 */
	protected void templateBingeNext_onOK(Object sender, Object event) {
		if (featuredBonusContainer != null)
		{
			ButtonSkinHelper.applyButtonState(((Control)sender), sender, event);

			SetFocusableButtonsMatchingName (featuredBonusContainer, "specialfeatures_fb_back", false);
			featuredBonusContainer.moveFocus(KeyEvent.VK_DOWN);
			SetFocusableButtonsMatchingName (featuredBonusContainer, "specialfeatures_fb_back", true);
		}
	}
	
	/**
	 * Moves bonus-list focus down without masking any buttons.
	 */
	protected void templateBingeHome_onOK(Object sender, Object event) {
		if (featuredBonusContainer != null)
		{
			ButtonSkinHelper.applyButtonState(((Control)sender), sender, event);

			featuredBonusContainer.moveFocus(KeyEvent.VK_DOWN);
		}
	}
	
	/**
	 * Lazy lookup. If no controls exist yet, the presentation is initialised first so findControl
	 * has something to search. A found container is cached in the field, and a null result is
	 * looked up again on the next call.
	 */
	public ButtonContainer getFeatureBonusContainer() {
		if (featuredBonusContainer == null)
		{
			if (presentation.controls.size() == 0)
				presentation.init();
			featuredBonusContainer = (ButtonContainer)(presentation.findControl("featureBonusContainer"));
		}
		
		return featuredBonusContainer;
	}
	
	public ButtonView getFeatureBonusTitle()
	{
		return fb_Title;
	}
	

	/**
	 * Records which screen owns each binge-mode button in BaseBingeMenu.bingeButtons, mapping a
	 * control id to this presentation id. It returns early when there is no presentation,
	 * auto-play is on, binge mode is off, or this page is not the one responsible.
	 */
	@Override
	public void RegisterExtraButtons()
	{
		if (presentation == null) return;
		if (DiscConfig.autoPlayFeature) return;
		
		if (! DiscConfig.IS_BINGE_MODE) return;
		
		// On a bonus disc the main page is never responsible, so nothing is registered.
		boolean validMainPageResponsible = (DiscConfig.IS_BONUS_DISC) ? false : true;
		// The page is responsible in state MAIN_MENU, if the region variant is not 2 or
		// INTERNATIONAL_HAS_BINGE is set, and in state VAM_PLAYALL without that region check.
		// Example: a non-bonus disc in VAM_PLAYALL with region variant 2 still registers.
		boolean isMainPageResponsible = (validMainPageResponsible & ((PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_MENU") && ((AudioSubtitleSelector.getRegionVariant() != 2) || DiscConfig.INTERNATIONAL_HAS_BINGE)) || (PlayerState.getInstance().getCurrentState().getStateName().equals("VAM_PLAYALL")))) ? true : false;
		
		if (!isMainPageResponsible) return;
		
		// If controls had to be created only to read them, they are reset at the end so this call
		// does not leave the screen initialised.
		boolean remove = false;
		if (presentation.controls.size() == 0) {
			presentation.init();
			remove = true;
		}

		for (int i = 0; i < presentation.controls.size(); i++) {
			Control c = (Control)presentation.controls.get(i);
			// Top-level controls that qualify are mapped directly. Groups are walked one level
			// deep, and any other control is ignored.
			if (BaseBingeMenu.CanAddToBingeMap(c)) {
				BaseBingeMenu.bingeButtons.put(c.getId(), presentation.getId());
			} else if (c instanceof ButtonGroup) {
				ButtonGroup bg = (ButtonGroup)c;
				for (int j = 0; j < bg.getChildren().size(); j++) {
					Control c2 = bg.getChild(j);
					if (c2 != null)
					{
						// A child already present in the map keeps its existing owner, even if it
						// was registered by another screen.
						if (!BaseBingeMenu.bingeButtons.containsKey(c2.getId())) {
							if (BaseBingeMenu.CanAddToBingeMap(c2))
							{
								BaseBingeMenu.bingeButtons.put(c2.getId(), presentation.getId());
							}
							else
							{
								// A child that does not qualify may stand for another screen. Its
								// id is compared case-insensitively with each registered screen
								// name, and a screen whose controller is a BaseBingeMenu gets the
								// child recorded in menuLayout. That menu then registers its own
								// buttons through the same method, and the search stops at the
								// first such match.
								Set<String> keys = NavigationManager.getInstance().getScreenNames();
								Iterator<String> it = keys.iterator();
								while (it.hasNext())
								{
									String key = it.next();
									if (!key.toLowerCase().equals(c2.getId().toLowerCase()))
										continue;

									EventSender receiver = NavigationManager.getInstance().getScreen(key);
									if (receiver != null)
									{
										Object o = receiver.getController();
										if (o instanceof BaseBingeMenu)
										{
											BaseBingeMenu.menuLayout.put(key, new BingeEntry(c2.getId(), presentation.getId()));
											((BaseBingeMenu)o).RegisterExtraButtons();
											break;
										}
									}			
								}

							}
						}
					}
				}
			}
		}

		if (remove) {
			presentation.reset();
		}		
	}
	
	@Override
	public void onInit(Object sender, Object event)
	{
		isMessageShown = false;
		currentMessageID = null;

		// Resolved before super.onInit runs; initControls looks the same id up again on every
		// load.
		featuredBonusContainer = (ButtonContainer)(presentation.findControl("featureBonusContainer"));

        if (DiscConfig.IS_BONUS_DISC) ActionHelper.initBonusDisc();

		super.onInit(sender, event);
		if (!DiscConfig.IS_UHD) 
		{	
			background = (ButtonView) presentation.findControl("background");
			// Layout type 2 uses a button background vertical offset of 10 instead of 36, while
			// the horizontal offset after the button is 43 either way. UHD discs skip this block
			// and leave both offsets unchanged.
			if (ActionHelper.layoutType == 2)
			{
				btn_bg_offset_y = 10;
				btn_bg_offset_x_after = 43;
			}
			else
			{
				btn_bg_offset_y = 36;
				btn_bg_offset_x_after = 43;
			}		    		
		} 
		 openOnRight = false;

		// For project type 3 with region variant 2, the back and next buttons are hidden and
		// removed from the bonus list. i is decremented after each removal because the following
		// child shifts into the freed index; for example, with [a, back, next, b], removing back
		// at 1 moves next to 1, and it is checked on the next pass.
		if ((DiscConfig.PROJECT_TYPE == 3)
				&& (AudioSubtitleSelector.getRegionVariant() == 2)) {
			if (getFeatureBonusContainer() != null) {
				LinkedList<Control> children = getFeatureBonusContainer()
						.getChildren();
				for (int i = 0; i < children.size(); i++) {
					Control child = children.get(i);
					if ((child != null)
							&& ((child.getId().toLowerCase()
									.startsWith("specialfeatures_fb_back")) || (child
									.getId().toLowerCase()
									.startsWith("specialfeatures_fb_next")))) {
						child.setVisible(false);
						getFeatureBonusContainer().removeChild(child);
						i--;
					}
				}
			}
		}
		// When a feature has to be chosen first, every play button id (main, PU_ and pu variants,
		// each with its _icon twin) is mapped to playFeatureMenu in the OPEN_MENU_GROUP group.
		// playMovieButtonPressed likewise opens the play feature menu under the same two
		// conditions.
		if (FeatureCuts.isTwoFeatureMode()
				|| DiscConfig.HAS_FEATURE_SELECTION_PAGE) {
			mControlInfoMap.put("play", "playFeatureMenu");
			mControlGroupsMap.put("play", "OPEN_MENU_GROUP");
			mControlInfoMap.put("play_icon", "playFeatureMenu");
			mControlGroupsMap.put("play_icon", "OPEN_MENU_GROUP");

			mControlInfoMap.put("PU_play", "playFeatureMenu");
			mControlGroupsMap.put("PU_play", "OPEN_MENU_GROUP");
			mControlInfoMap.put("PU_play_icon", "playFeatureMenu");
			mControlGroupsMap.put("PU_play_icon", "OPEN_MENU_GROUP");

			mControlInfoMap.put("puPlay", "playFeatureMenu");
			mControlGroupsMap.put("puPlay", "OPEN_MENU_GROUP");
			mControlInfoMap.put("puPlay_icon", "playFeatureMenu");
			mControlGroupsMap.put("puPlay_icon", "OPEN_MENU_GROUP");
		}
	}

	protected void initCommentaryContainerArraylist(){
		// Builds the commentary list from bonus-list children that are containers with ACOM or
		// SCOM in their id. It then leaves one set of on/off buttons usable per layout, and
		// returns without touching the list unless the bonus container is a ButtonGroup.
		if(!(featuredBonusContainer instanceof ButtonGroup))
			return;
		if(featuredBonusContainer == null)
			return;
		commentaryContainerArraylist = new ArrayList<CommentaryControls>();
		for(int i=0;i<featuredBonusContainer.getChildren().size();i++){
			if(featuredBonusContainer.getChild(i) instanceof ButtonContainer){
				if(featuredBonusContainer.getChild(i).getId().indexOf("ACOM")!=-1 || featuredBonusContainer.getChild(i).getId().indexOf("SCOM")!=-1){
					CommentaryControls comControls = new CommentaryControls((ButtonContainer)featuredBonusContainer.getChild(i));
					commentaryContainerArraylist.add(comControls); 
				}	
			}
		}
		
		if(commentaryContainerArraylist!=null&&commentaryContainerArraylist.size()>0){
			for(int i=0;i<commentaryContainerArraylist.size();i++){
				CommentaryControls cContainer = commentaryContainerArraylist.get(i);
				if(cContainer!=null){
					if (ActionHelper.layoutType == 2){
						// the icon variants replace the regular on/off buttons
						if(cContainer.offIcon!=null){
							if(cContainer.offButton!=null){
								cContainer.offButton.setAlpha(0);
								cContainer.offButton.setVisible(false);
							}
							// From here on, offButton and onButton refer to the icon controls, so
							// CheckCommentaryContainer and initCommentaryButtonOpacity compare
							// focus against the icons, not the regular buttons.
							cContainer.offButton = cContainer.offIcon;
						}
						if(cContainer.onIcon!=null ){
							if(cContainer.onButton!=null){
								cContainer.onButton.setAlpha(0);
								cContainer.onButton.setVisible(false);
							}
							cContainer.onButton = cContainer.onIcon;
						}
					}else{
						// Layouts other than 2 keep the regular buttons and make both icons
						// transparent and hidden.
						if(cContainer.onIcon!=null ){
							cContainer.onIcon.setAlpha(0);
							cContainer.onIcon.setVisible(false);
						}
						if(cContainer.offIcon!=null){
							cContainer.offIcon.setAlpha(0);
							cContainer.offIcon.setVisible(false);
						}
					}						
				}
			}
		}		
	
	}
	/**
	 * Hides the home button and its icon only when exactly one project language is loaded;
	 * projectsLanguages must be non-null here, which onLoad arranges before calling this.
	 */
	protected void HideHomeButton(){
		if(MenuContext.projectsLanguages.size() == 1){
			Layer homeButton = presentation.findControl("homeButton");
			if(homeButton!=null){
				homeButton.setVisible(false);
			}
			Layer homeButtonIcon = presentation.findControl("homeButton_icon");
			if(homeButtonIcon!=null){
				homeButtonIcon.setVisible(false);
			}
		}
	}
	
	/**
	 * True only when a homeButton exists and is at index 0 of the container returned by
	 * getMainContainer; false when the button is missing.
	 */
	protected boolean IsHomeButtonIsFirstButton()
	{
		Control home = ActionHelper.findButton(presentation, "homeButton");
		if (home != null)
		{	
			if (getMainContainer().indexOfControl(home) == 0)
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Reports whether a homeButton control can be found.
	 */
	protected boolean HasHomeButton() 
	{
		Control home = ActionHelper.findButton(presentation, "homeButton");
		if (home != null)
		{
			return true;	
		}
		else
		{
			return false;
		}
	}	
	
	/**
	 * True only when a play button exists and is the first child of the container returned by
	 * getMainContainer.
	 */
	protected boolean IsPlayButtonIsFirstButton()
	{
		Control play = ActionHelper.findButton(presentation, "play");
		if (play != null)
		{	
			if (getMainContainer().indexOfControl(play) == 0)
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	protected boolean HasPlayButton() 
	{
		Control play = ActionHelper.findButton(presentation, "play");
		if (play != null)
		{
			return true;	
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Scans the pop-up container for a child whose lowercased id contains specialfeatures. Without
	 * such a child it still returns true unless RETURN_IS_ON_SAME_TIER is set. Example: no pop-up
	 * container and RETURN_IS_ON_SAME_TIER false gives true.
	 */
	protected boolean HasPopUpExtrasButton() 
	{
		if (featurePUContainer != null)
		{
			for (int i = featurePUContainer.getChildren().size()-1; i >= 0; i--)
			{
				if (featurePUContainer.getChild(i).getId().toLowerCase().indexOf("specialfeatures") >= 0)
					return true;
			}
		}
		if (!DiscConfig.RETURN_IS_ON_SAME_TIER)
			return true;

		return false;
	}		
	/**
	 * False when there is no home button; otherwise it reports the button's own visibility.
	 */
	protected boolean IsHomeButtonVisible()
	{
	    Control home = ActionHelper.findButton(presentation, "homeButton");
		boolean isVisible = false;
				     	
	    if (home != null) 
		{      	
			isVisible = home.isVisible();
		} 
		
		return isVisible;
		
	}		
	/**
	 * Loads the screen. It clears the animation-complete flag so handlers that check
	 * getIsMenuAnimationComplete ignore presses until the end, captures controls and positions,
	 * and wires arrows and fades for the bonus list. It then shows all controls; with a null event
	 * it stops there, otherwise it sets up the pop-up background clear area and runs the open
	 * routine named by the MenuItem action.
	 */
	@Override
	protected void onLoad(Object sender, Object event) {
		setIsMenuAnimationComplete(false);
		// Runs before initControls, so it works with the bonus container and commentary list left
		// from onInit or the previous load.
		initCommentaryButtonOpacity();
		stopHoldTimer();
		initControls(sender, event);
		initMenuParameters();

		// Languages are reloaded before HideHomeButton, which reads the size of projectsLanguages.
		if(MenuContext.projectsLanguages == null){
			ActionHelper.reloadLanguages();
		}

		HideHomeButton();

		// Without an extras button in the pop-up, the close button is made active up front.
		bHasSpecialFeaturesButton = HasPopUpExtrasButton();
		if (bHasSpecialFeaturesButton== false)
		{
			Control puClosePopUp = ActionHelper.findButton(presentation, "puClosePopUp");
			if (puClosePopUp != null)
				puClosePopUp.setActive(true);
		}		
		
		if (featuredBonusContainer != null) { 
			
			// The bonus container is treated as a ButtonGroup here. Its layout receives both
			// arrows, and fb_background is registered as an extra item that the layout fades,
			// hidden on the first page and when there is only one page.
			if (nextArrow != null)
			{
				nextArrow.setVisible(true);
				((ButtonGroup)featuredBonusContainer).getLayout().setNextArrow(nextArrow);
			}
			if (prevArrow != null)
			{
				prevArrow.setVisible(true);
				((ButtonGroup)featuredBonusContainer).getLayout().setPrevArrow(prevArrow);
			}

			if (this.fb_background != null)
			{
				((ButtonGroup)featuredBonusContainer).getLayout().setExtraItemToFade(this.fb_background);
				((ButtonGroup)featuredBonusContainer).getLayout().setShowExtraItemOnFirstPage(false);
				((ButtonGroup)featuredBonusContainer).getLayout().setShowExtraItemIfOnlyOnePage(false);
			}

			// With absolute layout the transition is updated to the current bounds and selection.
			// For a ListLayout the transition is applied with the selected control as both old and
			// new selection, which positions the list without moving focus.
			if (DiscConfig.USE_ABS_LAYOUT && getMainContainer() != null  && featuredBonusContainer instanceof ButtonGroup)
			{
				((ButtonGroup)featuredBonusContainer).getTransition().update(featuredBonusContainer.getBoundsArea(), featuredBonusContainer.getSelectedControl()); 
			}
			if (featuredBonusContainer instanceof ButtonGroup)
			{
				if (((ButtonGroup)featuredBonusContainer).getLayout() instanceof ListLayout)
				{
					((ButtonGroup)featuredBonusContainer).getLayout().applyTransition(featuredBonusContainer.getBoundsArea(), featuredBonusContainer.getSelectedControl(), featuredBonusContainer.getSelectedControl(), ((ButtonGroup)featuredBonusContainer).getTransition());
				}
			}	
		}

		if (DiscConfig.USE_ABS_LAYOUT)
			updateList();
		
		// Setting isDisplayed enables onSelection and onSelectionChange, which return early while
		// it is false.
		isDisplayed = true;
		AudioMuter.showAll(presentation.controls);

		// A null event means no opening routine runs; the load ends here with the flag already set
		// to complete.
		if (event == null) {
			setIsMenuAnimationComplete(true);
			return;
		}

		// With a ClipDrawer renderer and a LayerGroup inside the pop-up background, the group is
		// scanned. An existing BoundsItem only needs the clear listener, so the scan stops there.
		// Otherwise the key of the last MarkerItem seen in map order is replaced by a 10x10
		// BoundsItem, which onClearBoundsUpdated later resizes, and the listener is added.
		if (pop_upBG != null) {
			if ((Renderer.getInstance() instanceof ClipDrawer)
					&& (pop_upBG.getContent() instanceof LayerGroup)) {
				LayerGroup lg = (LayerGroup) pop_upBG.getContent(); 
				  
				HashMap map = lg.getMap();				  
				  
				String key = null;  
				for (Iterator it = map.keySet().iterator(); it.hasNext(); ) { 
					String k = (String) it.next();
					Object inst = map.get(k);
					if (inst instanceof BoundsItem) { 
						key = null;	
						((ClipDrawer) Renderer.getInstance()).addClearListener(this);						
						break;  
					}  
					else if (inst instanceof MarkerItem)  
					{ 
						key = k;   
					}
				}

				// replace the marker with a bounds item that tracks the clear area
				if (key != null) { 
					lg.removeMarker(key); 
					lg.addItem(key, new BoundsItem(10, 10));  
					((ClipDrawer) Renderer.getInstance()).addClearListener(this);
				}
			}

			// The current clear bounds are applied at once. The background is then shown only when
			// the pop-up container is the one getCurrentContainer picks, which happens in
			// MAIN_FEATURE.
			Rectangle r = ActionHelper.getClearBounds(); 
			onClearBoundsUpdated(r);

			pop_upBG.setVisible(featurePUContainer == getCurrentContainer());
		}
		
		// Action strings other than the five listed leave the screen as onLoad set it up.
		if (event instanceof MenuItem) {
			MenuItem mi = (MenuItem) event;

			if ("MENU_OPEN_FROM_PARENT".equals(mi.action)) {
				openFromParent(sender, event);
			} else if ("MENU_OPEN_FROM_CHILD".equals(mi.action)) {
				openFromChild(sender, event);
			} else if ("MENU_DRAW".equals(mi.action)) {
				openDraw(sender, event);
			} else if ("MENU_OPEN_WITHOUT_DRAW".equals(mi.action)) {
				openWithoutDraw(sender, event);
			} else if ("MENU_OPEN_WITHOUT_SELECTION".equals(mi.action)) {
				openWithoutSelection(sender, event);
			}
		}

		setIsMenuAnimationComplete(true);
	}

	public void ClosePopUpBG ()
	{
		if (pop_upBG != null) { 
			pop_upBG.setVisible(false);
		}
	}

	/**
	 * Outside binge mode the base class handles unfocus. In binge mode the screen stays up: any
	 * running sub-background fade is cancelled and a new one started with the second argument
	 * true, where onFocus passes false, using the same 0.4f value.
	 */
	@Override
	public void onUnfocus(Object sender, Object event) {
		isDisplayed = false;
		if(!DiscConfig.IS_BINGE_MODE){
			super.onUnfocus(sender, event);
		}
		else
		{
			StopSubBackgroundTransaction();
			if (sub_background != null)
			{
				LinkedList<Layer> layers = new LinkedList<Layer>();
				sub_background.setVisible(true);
				layers.add(sub_background);
				FadeTransaction transaction = AudioMuter.animate(layers, true, 0.4f, false);
				AssignSubBackgroundTransaction(transaction);
			}	
		}
	}
	
	/**
	 * Cancels and forgets the running fade under the instance lock; it does nothing if no fade is
	 * stored.
	 */
	private void StopSubBackgroundTransaction()
	{
		synchronized (this)
		{
			if (sub_background_transaction != null)
			{
				sub_background_transaction.cancel();
				sub_background_transaction = null;
			}
		}
	}
	
	/**
	 * A null transaction leaves the field as it was, which right after
	 * StopSubBackgroundTransaction means null.
	 */
	private void AssignSubBackgroundTransaction(FadeTransaction transaction)
	{
		synchronized (this)
		{
			if (transaction != null)
			{
				sub_background_transaction = transaction;
			}
		}
	}
	
	@Override
	protected void onFocus(Object sender, Object event) {
		if (BaseScreen.isCloseMenu) {
			isDisplayed = true;
			super.onFocus(sender, event);
		} else {
			// restoringFocus is set by onUserEvent around its reopen in layout 2 binge mode; the
			// highlight is skipped then because that path resets and reselects the buttons itself.
			if (!ActionHelper.restoringFocus){
				ButtonSkinHelper.highlight(getMainContainer().getChild(getMainContainer().getSelectedIndex()));
			}
			isDisplayed = true;
			LinkedList<Layer> controlsToShow = new LinkedList<Layer>();

			// The feature version text joins the reveal list only when a feature must be chosen.
			// In layout 1 it starts transparent and is made visible only while play is the
			// selected main button.
			if (featureVersionText != null) {
				if(FeatureCuts.isTwoFeatureMode() || DiscConfig.HAS_FEATURE_SELECTION_PAGE)
				{
					controlsToShow.add(featureVersionText);
					if (ActionHelper.layoutType == 1) {
						if (getMainContainer().getSelectedControl().getId().equals("play")) {
							featureVersionText.setAlpha(0);
							featureVersionText.setVisible(true);
						} else {
							featureVersionText.setAlpha(0);
							featureVersionText.setVisible(false);
						}
					}
				}
			}
			String currentState = PlayerState.getInstance().getCurrentState().getStateName();
			if (DiscConfig.IS_BINGE_MODE) 
			{
				// The control found by id is added, but the test uses the field; in MAIN_FEATURE
				// the bonus list is left out.
				ButtonContainer featuredBonus = (ButtonContainer)ActionHelper.findButton(presentation, "featureBonusContainer");
				if (featuredBonusContainer != null && ("MAIN_FEATURE".equals(currentState) == false))
				{
					controlsToShow.add(featuredBonus);
				}

				// Any running fade is cancelled before the fade-in starts, so the two never run
				// together on sub_background.
				StopSubBackgroundTransaction();
				if (sub_background != null)
				{
					LinkedList<Layer> layers = new LinkedList<Layer>();
					sub_background.setVisible(true);
					layers.add(sub_background);
					FadeTransaction transaction = AudioMuter.animate(layers, false, 0.4f, false);	
					AssignSubBackgroundTransaction(transaction);
				}
				controlsToShow.add(getMainContainer());
				AudioMuter.animate(controlsToShow);
			}
			else 
			{
				controlsToShow.add(getMainContainer());
				AudioMuter.animate(controlsToShow);
			}
		}
	}

    /**
     * Redraws the screen after hiding all controls. In MAIN_FEATURE with video resize enabled it
     * reconfigures the background and the video plane. It then selects a button and, in binge
     * mode, reveals the container, bonus title, bonus list and arrows.
     */
    protected void openDraw(Object sender, Object event) {
        AudioMuter.hideAll(presentation.controls);
        
        String currentState = PlayerState.getInstance().getCurrentState().getStateName();
        ButtonContainer container = getMainContainer();
		
		if ("MAIN_FEATURE".equals(currentState)) {
			if (PlaybackMenuBase.enableVideoResize) { 
				BackgroundManager.getInstance().configureBackGround();
				if (PlaybackMenuBase.videoFrame != null) PlaybackMenuBase.videoFrame.setVisible(true);
	            VideoPlane plane = VideoPlane.getInstance();
	            
	            // On UHD, when the plane is hidden and the display is HDR capable, the code pauses
	            // before resetting the plane; with binge mode and a ClipDrawer the clip is turned
	            // on first.
	            if (DiscConfig.IS_UHD && !plane.isVisible() && UhdDisplay.getInstance().isDisplayHDRCapable()) DelayUtil.sleep(150l); 
                if (DiscConfig.IS_BINGE_MODE && (ClipDrawer.getInstance() instanceof ClipDrawer)) ((ClipDrawer) ClipDrawer.getInstance()).setClipActive(true);
                 
	            plane.resetAndApply();
	            plane.setVisible(true); 
	            // Clear bounds are read again after the plane is reset and pushed into the pop-up
	            // background BoundsItem.
	            Rectangle r = ActionHelper.getClearBounds();
	            onClearBoundsUpdated(r);
	            
				if (pop_upBG != null && pop_upBG.isVisible()) pop_upBG.setAlpha(1.0f);		 				

				Renderer.getInstance().refresh();
			} 
			else  if (pop_upBG != null && pop_upBG.isVisible()) {
				pop_upBG.setAlpha(1.0f);
			}
		}
		else
		{
			if (pop_upBG != null && pop_upBG.isVisible()) pop_upBG.setAlpha(1.0f);			
		}
        
        // pickButtonToSelect prefers the button mapped to this screen. If the current container
        // cannot select it outside MAIN_FEATURE, the bonus list is tried, where either a
        // successful select or membership is enough. The extras button of the main container is
        // then activated as well, and the bonus list becomes the active container.
        Control select = pickButtonToSelect(container);
        if (select != null) {
			if (container.selectControl(select)) {
				if (MenuContext.remainOnSelectedState) {
					ButtonSkinHelper.highlight(select);
				} else {
					ButtonSkinHelper.activateButton(select);
				}
			} else if (!"MAIN_FEATURE".equals(currentState) && featuredBonusContainer != null && container != featuredBonusContainer)
			{
				if ((featuredBonusContainer.selectControl(select)) || (featuredBonusContainer.indexOfControl(select) >= 0))
    			{
    				if (MenuContext.remainOnSelectedState) {
    					ButtonSkinHelper.highlight(select);
    				} else {
    					ButtonSkinHelper.activateButton(select);
    				}
    				
    				Control extrasButton = this.getExtrasButton(mainMenuContainer);
    				mainMenuContainer.selectControl(extrasButton);
    				ButtonSkinHelper.activateButton(extrasButton);
    				featuredBonusContainer.setVisible(true);
    				presentation.setActiveContainer(featuredBonusContainer);
    			}
			}
		} else if (event instanceof MenuItem) {
			MenuItem mi = (MenuItem) event;
			String mapID = (String)ActionHelper.screenButtonMap.get(presentation.getId());

			if (DiscConfig.IS_UHD && mapID != null && mapID.equals("specialFeatures"))  select = this.getExtrasButton(container);
			else  select = presentation.findControl(mi.title);

			if (select != null) {
				container.selectControl(select);
				if (MenuContext.remainOnSelectedState) {
					ButtonSkinHelper.highlight(select);
				} else {
					ButtonSkinHelper.activateButton(select);
				}
			}
		}		
		
		// A top-level special features button is activated, not just highlighted. Example: an id
		// of specialFeatures qualifies, while specialfeatures_fb_next does not.
		if (DiscConfig.IS_BINGE_MODE && (select != null) && (select.getId().toLowerCase().indexOf("specialfeatures") >= 0) && (select.getId().toLowerCase().indexOf("specialfeatures_fb") < 0))
		{
			ButtonSkinHelper.activateButton(select);
		}

		if (DiscConfig.IS_BINGE_MODE)
		{
			LinkedList<Layer> controlsToShow = new LinkedList<Layer>();
			controlsToShow.add(container);
			if ("MAIN_FEATURE".equals(currentState) == false)
			{
				if ((!DiscConfig.IS_BINGE_MODE && DiscConfig.IS_UHD) || (DiscConfig.IS_BINGE_MODE && DiscConfig.PROJECT_TYPE == 3))
				{
					Layer layer = (ButtonView) presentation.findControl("specialFeaturesTitle");
					if (layer != null)
					{
						if (DiscConfig.PROJECT_TYPE == 2)
						    layer.setVisible(false);
						else
							layer.setVisible(true);
					}
				}

				if (fb_Title != null) { 
					fb_Title.setVisible(true);
					controlsToShow.add(fb_Title);
				}
				if (featuredBonusContainer != null) { 
					featuredBonusContainer.setVisible(true);
					if (featuredBonusContainer instanceof ButtonGroup && ((ButtonGroup)featuredBonusContainer).getLayout() instanceof ListLayout)
					{
						((ButtonGroup)featuredBonusContainer).getLayout().applyTransition(featuredBonusContainer.getBoundsArea(), featuredBonusContainer.getSelectedControl(), featuredBonusContainer.getSelectedControl(), ((ButtonGroup)featuredBonusContainer).getTransition());
					}
					if(prevArrow != null && prevArrow.isVisible())
						controlsToShow.add(prevArrow);
					if(nextArrow != null && nextArrow.isVisible())
						controlsToShow.add(nextArrow);
				}
				// This applies when this screen has a mapped button and is the only entry on the
				// screen stack. A pending focus request is consumed and only highlights a
				// top-level special features button. Otherwise a mapped button inside the bonus
				// list makes that list active with the extras button activated, and any other case
				// makes the main container active.
				if (ActionHelper.screenButtonMap.containsKey(presentation.getId()) && ActionHelper.screenStack != null)
				{
					int Count = ActionHelper.screenStack.size();
					if (Count == 1)
					{
						if (ActionHelper.screenStack.get(ActionHelper.screenStack.size() - 1).equals(presentation.getId()))
						{
							if (ActionHelper.pendingFocus)
							{
								ActionHelper.pendingFocus = false;
								
								if ((select != null) && (select.getId().toLowerCase().indexOf("specialfeatures") >= 0) && (select.getId().toLowerCase().indexOf("specialfeatures_fb") < 0))
								{
									ButtonSkinHelper.highlight(select);
								}
							}
							else
							{
								ButtonContainer mainMenu = getMainContainer(); 
								String sv = ""; 
								// A MenuItem whose data is nextbutton releases the navigation lock
								// before focus is set.
								if (event instanceof MenuItem && "nextbutton".equals(((MenuItem)event).data)) {  
									ActionHelper.setNavigationLock(false);
								}
								String mapID = (String) ActionHelper.screenButtonMap.get(presentation.getId()); 
								Control mappedButton = presentation.findControl(mapID); 
								if (mappedButton != null && featuredBonusContainer != null && featuredBonusContainer == mappedButton.getParentContainer()) {   
									if (select != null && select != mappedButton) ButtonSkinHelper.resetButton(select);							 
									if (getExtrasButton(mainMenuContainer) != null) ButtonSkinHelper.activateButton(getExtrasButton(mainMenuContainer));
									featuredBonusContainer.selectControl(mappedButton); 
									presentation.setActiveContainer(featuredBonusContainer);
								}
								else presentation.setActiveContainer(mainMenu);
							}
						}
					}
					else if (DiscConfig.IS_BINGE_MODE && Count > 1)
					{
						if (((mainMenuContainer != null) && (mainMenuContainer.indexOfControl(select) > 1)) || 
							 ((featurePUContainer != null) && (featurePUContainer.indexOfControl(select) > 1)))
						{
							ButtonSkinHelper.activateButton(select);
						}
					}
				}

			}
			// Only the collected controls are revealed here; the hideAll at the start still covers
			// everything else.
			AudioMuter.showAll(controlsToShow);
		}
	}


	/**
	 * Returns the button mapped to this screen id when the map has an entry, even if the lookup
	 * finds nothing. With no entry, auto-play on and the pop-up open, it returns the second child
	 * of the main container; otherwise it returns null.
	 */
	protected Control pickButtonToSelect(ButtonContainer container) {
		String mapID = (String)ActionHelper.screenButtonMap.get(presentation.getId());
		if (mapID != null)
		    return ActionHelper.findButton(presentation, mapID);

		if (DiscConfig.autoPlayFeature && ActionHelper.isPopupOpen())
		{
			return getMainContainer().getChild(1);
		}
		return null;
	}
	
	/**
	 * When ActionHelper asks for a restore, the container slides out from its original position
	 * unless the event is the string no; the presentation is hidden in every case.
	 */
	@Override
	protected void onUnload(Object sender, Object event) {
		stopHoldTimer();	
		if (ActionHelper.shouldRestore()) 
		{
			isDisplayed = false;	
			if (!"no".equals(event))
			{
				LinkedList<Layer> lls = new LinkedList<Layer>();
				Layer c = getMainContainer();
				lls.add(c);
				// The position is reset both before and after the slide, so the container ends at
				// its original coordinates for the next open.
				c.setPosition(originalX, originalY);
		
				if (!"no".equals(event))
					AudioMuter.slideOut(lls);
				
				c.setPosition(originalX, originalY);
			}
			presentation.setVisible(false);
		}
		else
			presentation.setVisible(false);
	}
		
	/**
	 * Copies the clear rectangle into every BoundsItem of the pop-up background group. A rectangle
	 * with zero or negative width or height is ignored, and the item keeps its last bounds; for
	 * example, (0,0,0,0) changes nothing. Called from onLoad, openDraw and the ClipDrawer listener
	 * registered in onLoad.
	 */
	public void onClearBoundsUpdated(final Rectangle clearBounds) {			
		if (pop_upBG != null && pop_upBG.getContent() instanceof LayerGroup) {	  
			LayerGroup lg = (LayerGroup) pop_upBG.getContent();     
					    
			for (int i = 0; i < lg.getItems().size(); i++) {      
				if (lg.getItems().get(i) instanceof BoundsItem) { 
					if (clearBounds.width > 0 && clearBounds.height > 0) {
						BoundsItem b = ((BoundsItem)lg.getItems().get(i));            
						b.setPosition(clearBounds.x, clearBounds.y);   
						b.setWidth(clearBounds.width); 
						b.setHeight(clearBounds.height);   
					} 
				}
			}
		}
	}
	
	@Override
	 protected void onActivate(Object sender, Object event) {
		ButtonContainer cc = this.getMainContainer();
		cc.setActive(true);
		presentation.setActiveContainer(cc);
		onLoad(sender, event);
		Control select = pickButtonToSelect(cc);
		if (select != null) {
			cc.selectControl(select);
			ButtonSkinHelper.activateButton(select);
		}
		AudioMuter.showAll(presentation.controls);
	 } 

	/**
	 * Opens the screen when coming from a parent. It picks the starting button, adds the binge
	 * title and bonus list, and slides the controls in from the left or in place.
	 */
	protected void openFromParent(Object sender, Object event)
	{
		ButtonContainer c = getMainContainer();
		LinkedList<Layer> controlsToShow = new LinkedList<Layer>();
		LinkedList<Layer> lls = new LinkedList<Layer>();
		if (mainMenuContainer != null && c.getId().equals(mainMenuContainer.getId()) ) 
		{
			// Child 1 is the default; child 0 replaces it unless the home button is first but
			// hidden, or region variant 2 has play not first. Example: home first and hidden with
			// region variant 1 leaves child 1, so focus skips the hidden button.
			c.selectControl(c.getChild(1));
			if (((AudioSubtitleSelector.getRegionVariant() != 2)) || ((AudioSubtitleSelector.getRegionVariant() == 2) && IsPlayButtonIsFirstButton()))
			{
				if ((IsHomeButtonIsFirstButton() && IsHomeButtonVisible()) || !IsHomeButtonIsFirstButton())
				{
					c.selectControl(c.getChild(0));		
				}
			}
			// With neither a home nor a play button, child 0 is selected whatever the checks above
			// chose.
			if  ((!HasHomeButton())  && (!HasPlayButton()))
			{	
				c.selectControl(c.getChild(0));			
			}
			if (DiscConfig.IS_BINGE_MODE)
			{
				if (fb_Title != null) { 
					fb_Title.setVisible(true);
					controlsToShow.add(fb_Title);
				}
				if (featuredBonusContainer != null) { 
					featuredBonusContainer.setVisible(true);
					if (featuredBonusContainer instanceof ButtonGroup && ((ButtonGroup)featuredBonusContainer).getLayout() instanceof ListLayout)
					{
						((ButtonGroup)featuredBonusContainer).getLayout().applyTransition(featuredBonusContainer.getBoundsArea(), featuredBonusContainer.getSelectedControl(), featuredBonusContainer.getSelectedControl(), ((ButtonGroup)featuredBonusContainer).getTransition());
					}
					controlsToShow.add(featuredBonusContainer);
				}
			}
		}
		else
		{
			// For the pop-up or bonus container, child 0 is selected unless auto-play is on, which
			// keeps child 1.
			c.selectControl(c.getChild(1));
			if (!DiscConfig.autoPlayFeature)
			{
			    c.selectControl(c.getChild(0));
			}
		}
	    
		if (featureVersionText != null) {
			if(FeatureCuts.isTwoFeatureMode() || DiscConfig.HAS_FEATURE_SELECTION_PAGE)
			{
				controlsToShow.add(featureVersionText);
			}
	    }
	    lls.add(c);
	    String currentState = PlayerState.getInstance().getCurrentState().getStateName();
	    if (DiscConfig.SLIDE_IN_MAINMENU && "MAIN_MENU".equals(currentState))
	    {
	    	// start just off the left edge before sliding in
	    	int mainX = -(originalX + c.getWidth()) + 10;
			// Example: originalX 100 and width 400 give mainX -490 and x -390, so only the
			// rightmost 10 units of the container remain on screen; slideIn then brings it back to
			// originalX.
			c.setX(originalX + mainX);
	    	AudioMuter.slideIn(controlsToShow, lls, originalX);
	    }
	    else 
	    {
	    	// Without the slide, the container joins the other controls and they all slide in
	    	// together.
	    	controlsToShow.addAll(lls);
	    	AudioMuter.slideIn(controlsToShow);
	    }
	}

	/**
	 * Hides the presentation, shows the background on non-UHD discs, and records the container's
	 * layout position. It makes that container visible and active, turns presentation transitions
	 * off while the pop-up is open, and resets every bonus button before the base setup runs.
	 */
	protected void initMenuParameters()
	{			
		presentation.setVisible(false);
		if (!DiscConfig.IS_UHD) 
		{
			Layer background = (Layer)presentation.findControl("background");
			if (background != null) {
				background.setVisible(true);
			}
		}
		ButtonContainer c = getMainContainer();
		// These coordinates are read by every slide routine in this class to put the container
		// back in place.
		originalX = c.getX();
		originalY = c.getY();
		if (ActionHelper.isPopupOpen()) {
			presentation.setTransitionEnabled(false);
			c.setVisible(true);
			presentation.setActiveContainer(c);
		} else {
			c.setVisible(true);
			presentation.setActiveContainer(c);
		}

		if (this.featuredBonusContainer != null)
		{
			for (int i = 0; i < this.featuredBonusContainer.getChildren().size(); i++)
			{
				ButtonSkinHelper.resetButton(this.featuredBonusContainer.getChild(i));
			}
		}
	    super.initMenuParameters();
	}
	
	/**
	 * Looks up every container, background, title and arrow by id and hides them all, so the open
	 * routines decide what becomes visible. selectPlayButton runs last because it reads the
	 * container fields set above.
	 */
	protected void initControls(Object sender, Object event)
	{
		mainMenuContainer = (ButtonContainer)presentation.findControl("MainMenuContainer");
		featurePUContainer = (ButtonContainer)presentation.findControl("PopupContainer");
		featuredBonusContainer = (ButtonContainer)presentation.findControl("featureBonusContainer");
		featureVersionText = presentation.findControl("featureVersionText");
		if (featureVersionText != null) {
			featureVersionText.setVisible(false);
			featureVersionText.setAlpha(0);
		}
		if (mainMenuContainer != null) {
			mainMenuContainer.setVisible(false);
		}
		if (featurePUContainer != null) {
			featurePUContainer.setVisible(false);
		}
		if (featuredBonusContainer != null) {
			featuredBonusContainer.setVisible(false);
		}
		sub_background = (ButtonView) presentation.findControl("sub_background");
		if (sub_background != null) {
			sub_background.setVisible(false);
		}
		fb_background = (ButtonView) presentation.findControl("fb_background");
		if (fb_background != null) {
			fb_background.setVisible(false);
		}
		fb_Title = (ButtonView) presentation.findControl("fb_Title");
		if (fb_Title != null) {
			fb_Title.setVisible(false);
		}
		pop_upBG = (ButtonView) presentation.findControl("popup_bg");
		if (pop_upBG != null) {
			pop_upBG.setVisible(false);
		}
		
		ButtonContainer mainMenuContainer_icon = (ButtonContainer)presentation.findControl("MainMenuContainer_icon");
		ButtonContainer featurePUContainer_icon = (ButtonContainer)presentation.findControl("PopupContainer_icon");
		if (mainMenuContainer_icon != null) {
			mainMenuContainer_icon.setVisible(false);
		}
		if (featurePUContainer_icon != null) {
			featurePUContainer_icon.setVisible(false);
		}
				
		prevArrow = presentation.findControl("prev_arrow");
		nextArrow = presentation.findControl("next_arrow");
		Control reg_prevArrow = presentation.findControl("prev_arrow_icon");
		Control reg_nextArrow = presentation.findControl("next_arrow_icon");
		// In layout type 2 the icon arrows replace the regular ones, but only those that exist; a
		// missing icon arrow keeps the regular control.
		if (ActionHelper.layoutType == 2) { 
			if (reg_prevArrow != null) {
				prevArrow = reg_prevArrow;
			}
			if (reg_nextArrow != null) {
				nextArrow = reg_nextArrow;
			}
			
		}		
		ActionHelper.clearControl(presentation, "prev_arrow");
		ActionHelper.clearControl(presentation, "next_arrow");
		// The swap to icon containers depends only on MainMenuContainer_icon existing;
		// featurePUContainer becomes null if PopupContainer_icon is absent.
		if (ActionHelper.layoutType == 2 && mainMenuContainer_icon != null) { 
			mainMenuContainer = (ButtonContainer)presentation.findControl("MainMenuContainer_icon");
			featurePUContainer = (ButtonContainer)presentation.findControl("PopupContainer_icon");
		}		
		getMainContainer();
		selectPlayButton();   
	}
	
	/**
	 * Chooses the container from the player state and hides the one not in use. A null state gives
	 * main. MAIN_FEATURE gives the pop-up, with main hidden. Any other state gives the bonus list
	 * when it is selected, otherwise main, with the pop-up hidden. Calling it therefore changes
	 * visibility as well as returning a value.
	 */
	protected ButtonContainer getCurrentContainer() {
		if(PlayerState.getInstance().getCurrentState() == null)
		{
			if (featurePUContainer != null)
				featurePUContainer.setVisible(false);
			
			return mainMenuContainer;
		}
		if ("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName()))
		{
			if (mainMenuContainer != null)
				mainMenuContainer.setVisible(false);
			
			return featurePUContainer;
		}
		else
		{
			if (featurePUContainer != null)
				featurePUContainer.setVisible(false);

			if (featuredBonusContainer != null && featuredBonusContainer.isSelected())
				return featuredBonusContainer;

			return mainMenuContainer;
		}
	}
	
	/**
	 * Returns the first child whose lowercased id contains special, extras or sfbutton, searched
	 * in child order, or null if none matches. Example: ids [play, specialFeatures, setup] return
	 * the second child.
	 */
	protected Control getExtrasButton(ButtonContainer ToHorizontalSlider)
	{
		for (int i = 0; i < ToHorizontalSlider.getChildren().size(); i++)
		{
			Control b = (Control) ToHorizontalSlider.getChildren().get(i);
			
			if (b != null)
			{
				if (b.getId().toLowerCase().indexOf("special") != -1)
					return b;
				else if (b.getId().toLowerCase().indexOf("extras") != -1)
					return b;
				else if (b.getId().toLowerCase().indexOf("sfbutton") != -1)
					return b;
			}			
		}		
		return null;
	}
	/**
	 * Slides the current container out when animated, then changes the player state. The position
	 * is reset afterwards so the container is back at its layout coordinates the next time it is
	 * drawn.
	 */
	protected void moveToNextStateAction(String nextState, boolean animated)
	{
		Layer c = getMainContainer();
		if (animated) {
			LinkedList<Layer> lls = new LinkedList<Layer>();
			lls.add(c);

			c.setPosition(originalX, originalY);
			AudioMuter.slideOut(lls);
		}
		
		PlayerState.getInstance().changeState(nextState);
        c.setPosition(originalX, originalY);
	}
	
	 /**
	  * Ignored until the load animation completes. With a resume point it slides out and enters
	  * MAIN_FEATURE. Otherwise it slides out and changes state only when media time is not zero,
	  * so at zero the state stays as it is.
	  */
	 protected void resumeMovieButtonPressed(Object sender, Object event) {  
		if (!getIsMenuAnimationComplete())
			return;
		doActivationEffect(sender, event);
		if (Clock.hasResumePoint()) moveToNextStateAction("MAIN_FEATURE", true);
		else {	 
		Layer c = getMainContainer();
		LinkedList<Layer> lls = new LinkedList<Layer>();
		lls.add(c);

		c.setPosition(originalX, originalY);
		AudioMuter.slideOut(lls);	
			if (Clock.getMediaTime() !=0)
			{
				PlayerState.getInstance().changeState("MAIN_FEATURE");
			}
			
	        c.setPosition(originalX, originalY);
		}
	}

	/**
	 * Ignored until the load animation completes. Without feature selection it slides the main
	 * menu out and stores previousState when leaving MAIN_FEATURE or MAIN_MENU. It then either
	 * sends a StopEvent while the pop-up is open or changes state. With feature selection it opens
	 * the play feature menu, unless the pop-up is open and HIDE_FEATURE_SELECTION_PAGE_IN_POPUP is
	 * set, in which case it sends a StopEvent.
	 */
	protected void playMovieButtonPressed(Object sender, Object event) {
		if (!getIsMenuAnimationComplete())
			return;
				
		if(!FeatureCuts.isTwoFeatureMode() && !DiscConfig.HAS_FEATURE_SELECTION_PAGE) {
			doActivationEffect(sender, event);			
			LinkedList<Layer> lls = new LinkedList<Layer>();
			lls.add(mainMenuContainer);
			mainMenuContainer.setPosition(originalX, originalY);
			AudioMuter.slideOut(lls);
			String next = "MAIN_FEATURE";
			String previous = PlayerState.getInstance().getCurrentState().getStateName();			
			if ("MAIN_FEATURE".equals(previous) || "MAIN_MENU".equals(previous))
				PlayerState.getInstance().setValue("previousState", previous);	
			
            if (ActionHelper.isPopupOpen())
            {
                StopEvent se = new StopEvent();
                NavigationManager.getInstance().dispatch(presentation, se);
            }
            else
            {
    			// A nonzero media time goes straight to MAIN_FEATURE. At zero, FEATURE_WARNINGS is
    			// tried first, and MAIN_FEATURE is used only when that change returns false.
    			if (Clock.getMediaTime() !=0)
				{
					PlayerState.getInstance().changeState("MAIN_FEATURE");	
				}
				else
					if (! PlayerState.getInstance().changeState("FEATURE_WARNINGS")) 
						PlayerState.getInstance().changeState(next);
            }
		}
		else 
		{
			if (ActionHelper.isPopupOpen() && DiscConfig.HIDE_FEATURE_SELECTION_PAGE_IN_POPUP)
			{
				doActivationEffect(sender, event);			
				StopEvent se = new StopEvent();
				NavigationManager.getInstance().dispatch(presentation, se);
	
				return;
			}
			else
				ButtonSkinHelper.openMenu(MenuIds.playFeatureMenuId, presentation, sender, event);
		}
	}
	
    /**
     * Shows the pressed look: it applies the button state, highlights the sender, and then sleeps
     * for the millis value of 350 before returning. Every handler that calls it therefore delays
     * its state change by that pause, and the sender must be a Control.
     */
    protected void doActivationEffect(Object sender, Object event) {
        Control select = (Control) sender;
        ButtonSkinHelper.applyButtonState(select, sender, event, false);
        ButtonSkinHelper.highlight(select);
        
        int millis = 350;
        ActionHelper.sleep(millis);
    }
    
	/**
	 * Ignored until the load animation completes. It optionally restarts the clock, restores any
	 * pending audio/subtitle change, clears those flags, and slides back to MAIN_MENU.
	 */
	protected void mainMenuButtonPressed(Object sender, Object event, boolean resetClock) {
	    if (!getIsMenuAnimationComplete())
	    	return;         
		doActivationEffect(sender, event);

		if (resetClock) Clock.setStopped(false);
		if (AudioSubtitleSwitcher.hasChangePending())
		{
			AudioSubtitleSwitcher.restoreUhearState();
		}
		AudioSubtitleSwitcher.clearUhearFlags(0);
		moveToNextStateAction("MAIN_MENU", true );	
	}
	
	/**
	 * Blocked while a commentary message is shown; an open pop-up's menus are closed before the
	 * base close runs.
	 */
	@Override
	protected void closeMenu() {
		if(isMessageShown)
			return;
		if (ActionHelper.isPopupOpen()) {
			ActionHelper.getPopupController().closePUMenus();
		}
		super.closeMenu();
	}

	protected void selectPlayButton() {
		selectPlayButton(false);
	}
	
	/**
	 * Selects the starting button of the current container, activating it when setActiveButton is
	 * true and otherwise only highlighting it.
	 */
	protected void selectPlayButton(boolean setActiveButton) {
		ButtonContainer container = getCurrentContainer();
		if (container == featuredBonusContainer  && featuredBonusContainer != null)
        {
			// select the first bonus button while keeping its primary layer displayed
			((ButtonGroup)featuredBonusContainer).setLayoutLocked(true);
            Button buttons[] = new Button[] {
                    (Button) featuredBonusContainer.getChild(0)
                };
            for (int b = 0; b < buttons.length; b++) {    
				Button button = buttons[b]; 
				Layer state1 = button.getPrimaryLayer();
				Layer state2 = button.getSecondaryLayer();
				button.setCurrentLayer(state1); 
				featuredBonusContainer.selectControl(button);
				button.setCurrentLayer(state2); 
			} 
            ((ButtonGroup)featuredBonusContainer).setLayoutLocked(false);
            
            // After the first bonus button is selected, the active container is switched back to
            // the pop-up in MAIN_FEATURE or to main otherwise. The container is then fetched again
            // so the selection below uses that container.
            if ("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName()))
            {
            	presentation.setActiveContainer(featurePUContainer);
            }
            else
            {
            	presentation.setActiveContainer(mainMenuContainer);
            }

            // Starts at 1 because child 0 was just selected; only visible bonus buttons are reset.
            for (int i = 1; i < this.featuredBonusContainer.getChildren().size(); i++)
            {
            	if (this.featuredBonusContainer.getChild(i).isVisible())
            		ButtonSkinHelper.resetButton(this.featuredBonusContainer.getChild(i));
            }

            container = getCurrentContainer();

        }
		
		Control select = null;
		// With the pop-up open, child 1 is chosen under auto-play and child 0 otherwise.
		if (ActionHelper.isPopupOpen()) {
			if (DiscConfig.autoPlayFeature)
			    select = container.getChild(1);
			else
				select = container.getChild(0);			
		} 
		else
		{
			// Index 1 is chosen when project type 2 has a play button that is not first, or when
			// the home button is first but hidden. Example: [homeButton hidden, play, extras]
			// selects play.
			int index = 0;
			if (DiscConfig.PROJECT_TYPE == 2 && HasPlayButton() && !IsPlayButtonIsFirstButton()) index = 1;
			if (HasHomeButton() && IsHomeButtonIsFirstButton() && !IsHomeButtonVisible()) index = 1;
			
			select = container.getChild(index);		
		}
		
		// In binge mode every visible main button is reset first, so only the new selection keeps
		// a highlighted or active look.
		if (DiscConfig.IS_BINGE_MODE)
		{
			if (this.mainMenuContainer != null)
			{
				for (int i = this.mainMenuContainer.getChildren().size() - 1; i >= 0; i--)
				{
					if (this.mainMenuContainer.getChild(i).isVisible())
						ButtonSkinHelper.resetButton(this.mainMenuContainer.getChild(i));
				}
			}
		}

		container.selectControl(select);
		if (setActiveButton) {
			ButtonSkinHelper.activateButton(select);
		} else {
			ButtonSkinHelper.highlight(select);
		}
	}
	
	@Override
	public void onUserEvent(Object sender, Object event) {
		// A DataEvent carrying this presentation in binge mode is handled outside MAIN_FEATURE
		// when binge applies to the region. Bonus focus moves down with every specialfeatures_fb_
		// button masked. If the active screen is neither a special-features menu nor a MainMenu,
		// this screen is opened with option no and the sub background is hidden with its fade
		// cancelled.
		if ((DiscConfig.IS_BINGE_MODE && (event instanceof DataEvent) && (((DataEvent)event).data == presentation)))
		{
			if ((!"MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) && ((2 != AudioSubtitleSelector.getRegionVariant()) || DiscConfig.INTERNATIONAL_HAS_BINGE))
			{
				if (featuredBonusContainer != null)
				{
					SetFocusableButtonsMatchingName(featuredBonusContainer, "specialfeatures_fb_", false);
					featuredBonusContainer.moveFocus(KeyEvent.VK_DOWN);
					SetFocusableButtonsMatchingName(featuredBonusContainer, "specialfeatures_fb_", true);
				}

				EventSender es = NavigationManager.getInstance().getActivePresentation();
				if (es != null)
				{
					if (!(es.getController() instanceof SpecialFeaturesMenuBase) && !(es.getController() instanceof MainMenu))
					{
						NavigationManager.getInstance().openScreen(this.presentation, "no", false);
						StopSubBackgroundTransaction();
						if (sub_background != null)
						{
							sub_background.setVisible(false);
						}
					}
				}
			}
		}
		else if (event instanceof FlagEvent) {
			if(FeatureCuts.isTwoFeatureMode()) { 
				boolean isChange = ((FlagEvent)event).enabled;
				if(!isChange) {
					if (!FeatureCuts.getCurrentFeatureName().equals(DiscConfig.FEATURE_1)) {
						Clock.setMediaTime(0);
					}
					
					FeatureCuts.setDefaultFeatureName(DiscConfig.FEATURE_1);
				}
				
				Screen audioMenu = NavigationManager.getInstance().getScreen(MenuIds.audioMenuId);
				Screen setupMenu = NavigationManager.getInstance().getScreen(MenuIds.setupMenuId);
				Screen playFeatureMenu = NavigationManager.getInstance().getScreen(MenuIds.playFeatureMenuId);
				Screen firstTierMenu= NavigationManager.getInstance().getScreen(MenuIds.firstTierMenuId);
				
				// The audio menu is animated when it exists; otherwise the setup menu is.
				if (audioMenu == null)
					AudioMuter.animate(setupMenu, false);
				else 
					AudioMuter.animate(audioMenu, false);
				
				MenuItem mi = new MenuItem(MenuIds.playFeatureMenuId, "MENU_DRAW", (String) null, (Object) null);	 

				mi.data = event;
				boolean setActive = DiscConfig.IS_BINGE_MODE;
				selectPlayButton(setActive);
 		
				NavigationManager.getInstance().openScreen(MenuIds.playFeatureMenuId, firstTierMenu, mi);
				AudioMuter.slideIn(playFeatureMenu, false);

				// The two reopenings of the audio and setup menus with option no are bracketed by
				// one renderer transaction.
				Renderer.getInstance().beginTransaction();
				String option = "no";
				
				NavigationManager.getInstance().openScreen(audioMenu, audioMenu, option, false);
				NavigationManager.getInstance().openScreen(setupMenu, audioMenu, option, false);
				Renderer.getInstance().endTransaction();
			}
		}
		else if(event instanceof StreamTypeEvent) {
			StreamTypeEvent str = (StreamTypeEvent) event;
			
			if(str.getStreamType().equals("audio") || str.getStreamType().equals("subtitle")){
				// When skipAudioSwitch is set, or on UHD layout 1 outside binge mode, an open
				// pop-up gets a StopEvent. Otherwise play is selected and the active presentation
				// is reopened. skipAudioSwitch is cleared afterwards, so the next audio or
				// subtitle event takes the layout paths below.
				if((ActionHelper.skipAudioSwitch) || (DiscConfig.IS_UHD == true && ActionHelper.layoutType == 1 && DiscConfig.IS_BINGE_MODE == false) ){
					if(ActionHelper.isPopupOpen()){
						StopEvent se = new StopEvent();
						NavigationManager.getInstance().dispatch(presentation, se);
					}
					else
					{						
						if (DiscConfig.IS_BINGE_MODE)
							selectPlayButton(false);
						else
						selectPlayButton();
						boolean audio = false;
						NavigationManager.getInstance().openScreen(NavigationManager.getInstance().getActivePresentation(), null, audio);
					}
					ActionHelper.skipAudioSwitch = false;
				}
				else if(ActionHelper.layoutType == 2) {
					
					// In binge mode restoringFocus is held around the reopen so onFocus skips its
					// own highlight. All main buttons are then reset and play is selected, where
					// the non-binge path selects play before reopening.
					if (DiscConfig.IS_BINGE_MODE)
						{
							ActionHelper.restoringFocus = true;
							boolean audio = false;
							NavigationManager.getInstance().openScreen(NavigationManager.getInstance().getActivePresentation(), null, audio);
							ActionHelper.restoringFocus = false;
							ButtonContainer menu = getMainContainer();	
							for (int i = 0; i < menu.getChildren().size(); i++)
							{
								ButtonSkinHelper.resetButton(menu.getChild(i));
							}								
							selectPlayButton();
						}
						else
						{
							selectPlayButton();
							boolean audio = false;
							NavigationManager.getInstance().openScreen(NavigationManager.getInstance().getActivePresentation(), null, audio);
						}
					}
				}
			// This runs for every StreamTypeEvent, whatever its stream type: the bonus list
			// selects the on or off commentary button depending on whether the audio selection is
			// valid.
			if(featuredBonusContainer !=null){
				if(AudioSubtitleSelector.isAudioSelectionValid()){
					selectCommentaryButton(true, AudioSubtitleSelector.getActiveComType(),(ButtonGroup)featuredBonusContainer);
				}else{
					selectCommentaryButton(false, AudioSubtitleSelector.getActiveComType(),(ButtonGroup)featuredBonusContainer);
				}
			  }
			}
		else if(event instanceof PopUpCloseEvent){
			Button puclosePopUp = (Button) ActionHelper.findButton(presentation,"puClosePopUp");
			
			if (puclosePopUp != null && featurePUContainer != null)
			{
				for (int i = featurePUContainer.getChildren().size()-1; i >= 0; i--)
				{
					Button button = (Button) featurePUContainer.getChild(i);
					if (featurePUContainer.getChild(i) == puclosePopUp)
					{
						button.setActive(true);	
						button.setHighlight(true);
						featurePUContainer.selectControl(button);
						closePUOnDown = false;
					}
					else
					{
						ButtonSkinHelper.resetButton(button);
						button.setHighlight(false);
					}
				}
			}
		}
	}
	

	/**
	 * Uses the ButtonGroup overload when the current container is a group, otherwise the base
	 * version.
	 */
	protected void selectCommentaryButton(boolean selectOnCom, String comType){
		if(this.getMainContainer() instanceof ButtonGroup)
			selectCommentaryButton(selectOnCom, comType,(ButtonGroup)this.getMainContainer());
		else
			super.selectCommentaryButton(selectOnCom, comType);
	}

	/**
	 * True only while the pop-up is open and the close button does not hold focus.
	 */
	protected boolean closeMenuCheckPassed() {
		if (closePUOnDown && ActionHelper.isPopupOpen()) {
			return true;
		}
		
		return false;
	}

	/**
	 * The flag is ignored; the result is whatever getCurrentContainer picks, including its
	 * visibility changes.
	 */
	public ButtonContainer getMainContainer(boolean logErrorIfContainerNull) {
		return getCurrentContainer();
	}
	
	@Override	
	public void onHoldTimerTick(int repeat) {
		ActionHelper.getPopupController().resetPUTimer();
		super.onHoldTimerTick(repeat);
	}
	
	protected void closeButtonPressed(Object sender, Object event)
	{
        doActivationEffect(sender, event);

        StopEvent se = new StopEvent();
        NavigationManager.getInstance().dispatch(presentation, se);
	}
	
	/**
	 * Ignored until the presentation is ready. Up and down start the hold timer, left runs
	 * handleDownKey, and right opens a menu for the navigation key.
	 */
	protected void onKeyNormalFlow(Object sender, Object event)
	{
		if (!presentation.isReady()) return;
		KeyEvent e = (KeyEvent)event;
		switch (e.getKeyCode()) { 
		case KeyEvent.VK_UP:    
		case KeyEvent.VK_DOWN:
			startHoldTimer(sender, event); 	
			break;
		case KeyEvent.VK_LEFT:
			handleDownKey();
			break;
		case KeyEvent.VK_RIGHT:
			openMenuBecauseOfNavKey(event);
			break;
		}
	}

	/**
	 * Ignored until the presentation is ready. Left, up and right start the hold timer, and down
	 * runs handleDownKey.
	 */
	protected void onKeyBingeFlow(Object sender, Object event) {
		if (!presentation.isReady()) return;
		KeyEvent e = (KeyEvent)event;
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			startHoldTimer(sender, event);
			break;
		case KeyEvent.VK_UP:    
			startHoldTimer(sender, event);
			break;
		case KeyEvent.VK_RIGHT:
			startHoldTimer(sender, event);
			break;
		case KeyEvent.VK_DOWN:
			handleDownKey();
			break;

		}
	}
	
	/**
	 * True when the bonus list's selected child is a commentary container whose own selection is
	 * its on button (isOn) or off button (not isOn). navigateToControl uses it to pass left on an
	 * off button and right on an on button to base navigation instead of leaving the list; false
	 * when the bonus container is null.
	 */
	protected boolean CheckCommentaryContainer(boolean isOn)
	{
		if(featuredBonusContainer == null)
			return false;
		Control selectedContainer = featuredBonusContainer.getSelectedControl();
		if (commentaryContainerArraylist != null) {
			for (int i = 0; commentaryContainerArraylist.size() > 0
					&& i < commentaryContainerArraylist.size(); i++) {
				CommentaryControls cControls = commentaryContainerArraylist
						.get(i);
				if (cControls != null) {

					// true when the selected commentary container has focus on its ON (or OFF) button
					if ((selectedContainer.getId().equals(cControls.container.getId()))
							&& ((isOn
									&& ((ButtonContainer)selectedContainer).getSelectedControl()
											.getId().equals(
													cControls.onButton
															.getId()))
									|| (!isOn
											&& ((ButtonContainer)selectedContainer).getSelectedControl()
													.getId().equals(
															cControls.offButton
																	.getId()) ))) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
    protected void onKeyPressed(Object sender, Object event) {
    	if(DiscConfig.IS_BINGE_MODE)
    		onKeyBingeFlow(sender,event);
    	else
    		onKeyNormalFlow(sender,event);
	}
	
    public void homeButton_onOK(Object sender, Object event) {
    	if (!getIsMenuAnimationComplete())
    		return;	       
    	doActivationEffect(sender, event);
    	FeatureCuts.resetForPlayback(sender, event);
    }

    public void PU_homeButton_onOK(Object sender, Object event) {
    	homeButton_onOK(sender, event);
    }
    
    /**
     * Only in two-feature mode while displayed. In layout 1 it shows the feature version text when
     * play is selected, and it never hides the text itself.
     */
    public void onSelection(Object sender, Object event) {
    	if(isDisplayed == false) return;
    	
    	if(FeatureCuts.isTwoFeatureMode()) {
			ButtonContainer c = mainMenuContainer;
			Control button = c.getSelectedControl();
			Layer featureVersionText = presentation.findControl("featureVersionText");
			if (featureVersionText != null) {
				if (ActionHelper.layoutType == 1 && button.getId().equals("play")) {
					featureVersionText.setVisible(true);
				} 
			}
		}
    }
    
    /**
     * Only in two-feature mode while displayed. In any layout other than 2, the feature version
     * text is shown at full alpha while play is selected and hidden otherwise. Layout 2 keeps it
     * transparent and hidden.
     */
    public void onSelectionChange(Object sender, Object event) {
    	if(isDisplayed == false) return;
    	
    	if(FeatureCuts.isTwoFeatureMode()) {
			ButtonContainer c = mainMenuContainer;
			Control button = c.getSelectedControl();
			Layer featureVersionText = presentation.findControl("featureVersionText");
			
			if (featureVersionText != null) {
				if (ActionHelper.layoutType == 1 && FeatureCuts.isTwoFeatureMode()) {
					if (button.getId().equals("play")) {
						featureVersionText.setAlpha(1.0f);
						featureVersionText.setVisible(true);
					} else {
						featureVersionText.setAlpha(0);
						featureVersionText.setVisible(false);
					}
				} else if (ActionHelper.layoutType != 2 && FeatureCuts.isTwoFeatureMode()){
					if (button.getId().equals("play")) {
						featureVersionText.setAlpha(1.0f);
						featureVersionText.setVisible(true);
					} else {
						featureVersionText.setAlpha(0);
						featureVersionText.setVisible(false);
					}
				} else {
					featureVersionText.setAlpha(0);
					featureVersionText.setVisible(false);
				}
			}
		}
    }
	/**
	 * Chooses the next focus target for an arrow key, checking the shown message first, then the
	 * binge rules for each container, and falling back to base navigation.
	 */
	@Override
	public Control navigateToControl(Control fromControl, int code) {
		
		// While a message is shown, up and down keep focus on the message's selected control. Left
		// stays put on the oKTheatricalButton, oKUnRatedButton or oKExtendedButton buttons. Other
		// cases continue below, and a null message id goes straight to base navigation.
		if(isMessageShown){
			if(currentMessageID == null)
				return super.navigateToControl(fromControl, code);
			ButtonContainer currentMessage = (ButtonContainer) presentation.findControl(currentMessageID);
			if(code ==KeyEvent.VK_UP || code ==KeyEvent.VK_DOWN){
				return currentMessage.getSelectedControl();
			}else if(code == KeyEvent.VK_LEFT){
				if((currentMessage.getSelectedControl().getId().indexOf("oKTheatricalButton")>=0) || (currentMessage.getSelectedControl().getId().indexOf("oKUnRatedButton")>=0) || (currentMessage.getSelectedControl().getId().indexOf("oKExtendedButton")>=0) )
				{
					return currentMessage.getSelectedControl();
				}				
			}
		}
		if (DiscConfig.IS_BINGE_MODE)
		{			
			// Left on the first main button stays there.
			if (code == KeyEvent.VK_LEFT)
			{
				if (mainMenuContainer != null && fromControl.getId().equals(mainMenuContainer.getId()))
				{
					if (mainMenuContainer.getSelectedIndex() == 0)
					{
						return mainMenuContainer.getSelectedControl();
					}
				}
				// Left from the bonus list returns to the main menu unless the off button is
				// focused. The extras button is reset and the first bonus button is reselected
				// with the layout locked, as selectPlayButton does. The last visible main button
				// is then reset, made active and returned. Example: [play, extras, hiddenButton]
				// returns extras.
				if (featuredBonusContainer != null && fromControl.getId().equals(featuredBonusContainer.getId()))
				{
					if (CheckCommentaryContainer(false)){						
						return super.navigateToControl(fromControl, code);						
					}					
					Control currentExtras = getExtrasButton(mainMenuContainer);
					if (currentExtras != null)
					{
						ButtonSkinHelper.resetButton(currentExtras);
					}
					for (int i = this.mainMenuContainer.getChildren().size() - 1; i >= 0; i--)
					{
						if (this.mainMenuContainer.getChild(i).isVisible())
						{
							((ButtonGroup)featuredBonusContainer).setLayoutLocked(true);
							Button buttons[] = new Button[] {
									(Button) featuredBonusContainer.getChild(0)
								};
							for (int b = 0; b < buttons.length; b++) { 
								Button button = buttons[b]; 
								Layer state1 = button.getPrimaryLayer();
								Layer state2 = button.getSecondaryLayer();
								button.setCurrentLayer(state1); 
								featuredBonusContainer.selectControl(button);
								button.setCurrentLayer(state2); 
							} 
							((ButtonGroup)featuredBonusContainer).setLayoutLocked(false);
							
							ButtonSkinHelper.resetButton(this.mainMenuContainer.getChild(i));
							presentation.setActiveContainer(mainMenuContainer);
							return mainMenuContainer.getChild(i);
						}
					}
				}
			}
			// Right on the last main button activates the extras button, applying its state first
			// when extras is the selected one. Right inside the bonus list keeps the current
			// selection unless the on button is focused.
			if (code == KeyEvent.VK_RIGHT)
			{
				if (this.featuredBonusContainer != null)
				{
					Control currentExtras = getExtrasButton(mainMenuContainer);
					if ((mainMenuContainer == fromControl) && (mainMenuContainer.getSelectedIndex() == mainMenuContainer.getChildren().size()-1))
					{
						if (mainMenuContainer.getSelectedControl() == currentExtras)
						{
							ButtonSkinHelper.applyButtonState(currentExtras, currentExtras, null);
						}
						ButtonSkinHelper.activateButton(currentExtras);
					}
					
					if (fromControl.getId().equals(featuredBonusContainer.getId()))
					{
						if (CheckCommentaryContainer(true))
						{
							return super.navigateToControl(fromControl, code);
						}
						return featuredBonusContainer.getSelectedControl();
					}
				}	
			}
			// Down on the bonus next button masks the back buttons. In the pop-up with an extras
			// button, down from any other button jumps to the close button, activates it and
			// clears closePUOnDown. Down on the close button deactivates it, sets the flag again
			// and falls through to base navigation.
			if (code == KeyEvent.VK_DOWN)
			{
				if (this.featuredBonusContainer != null && fromControl == this.featuredBonusContainer)
				{
					if (((ButtonContainer)fromControl).getSelectedControl().getId().toLowerCase().indexOf("specialfeatures_fb_next") >= 0)
					{
						SetFocusableButtonsMatchingName(featuredBonusContainer, "specialfeatures_fb_back", false);
					}
				}
				else if ((featurePUContainer != null) && (fromControl.getId().equals(featurePUContainer.getId())))
				{
					if (bHasSpecialFeaturesButton == true)
					{	
						if (featurePUContainer.getSelectedControl().getId().equals("puClosePopUp") == false)
						{
							for (int i = featurePUContainer.getChildren().size()-1; i >= 0; i--)
							{
								if (featurePUContainer.getChild(i).getId().equals("puClosePopUp"))
								{
									Button b = (Button) featurePUContainer.getChild(i);
									b.setActive(true);
									this.closePUOnDown = false;
									
									return b;	
								}
							}
						}
						else if (featurePUContainer.getSelectedControl().getId().equals("puClosePopUp"))
						{
							Button b = (Button) featurePUContainer.getSelectedControl();
							b.setActive(false);
							this.closePUOnDown = true;
						}
					}
				}
			} 
			// Up on the bonus back button masks the next buttons. Up from the pop-up close button
			// deactivates it and returns the first pop-up child.
			if (code == KeyEvent.VK_UP)
			{
				if (this.featuredBonusContainer != null && fromControl == this.featuredBonusContainer)
				{
					if (((ButtonContainer)fromControl).getSelectedControl().getId().toLowerCase().indexOf("specialfeatures_fb_back") >= 0)
					{
						SetFocusableButtonsMatchingName(featuredBonusContainer, "specialfeatures_fb_next", false);
					}
				}
				else {
					if ((featurePUContainer != null) && (fromControl.getId().equals(featurePUContainer.getId())) && bHasSpecialFeaturesButton == true)
					{	
						if (featurePUContainer.getSelectedControl().getId().equals("puClosePopUp"))
						{
							Button b = (Button) featurePUContainer.getSelectedControl();
							b.setActive(false);
							return featurePUContainer.getChild(0);
						}
					}
				}
			}
			// Left and right keep focus on the pop-up close button when it is selected.
			if (code == KeyEvent.VK_LEFT || code == KeyEvent.VK_RIGHT)
			{
				if ((featurePUContainer != null) && (fromControl.getId().equals(featurePUContainer.getId())) && bHasSpecialFeaturesButton == true)
				{	
					if (featurePUContainer.getSelectedControl().getId().equals("puClosePopUp"))
					{		
						return featurePUContainer.getSelectedControl();
					}
				}
			}
		}
		return super.navigateToControl(fromControl, code);
	}

	/**
	 * Hides the message found by messsageID, refreshes the renderer, clears isMessageShown and
	 * makes the main container active; nothing changes if the message control is not found.
	 */
	protected void cancelCommentary_OnOk(Object sender, Object event,String messsageID){
		ButtonSkinHelper.applyButtonState(((Control)sender), sender, event,false);
		Layer m = ActionHelper.findButton(presentation, messsageID);
		if(m != null) {
			m.setVisible(false);
			Renderer.getInstance().refresh();

			isMessageShown = false;
			presentation.setActiveContainer(getMainContainer());

		}
	}

	/**
	 * Outside two-feature mode commentaryID is replaced by SKIP before comparing. The message path
	 * is taken whenever the current feature name equals commentaryID.
	 */
	protected void selectCommentary_onOK(Object sender, Object event,String commentaryID,String messageID){
		String current = PlayerState.getInstance().getCurrentState().getStateName();
		if(!FeatureCuts.isTwoFeatureMode())
			commentaryID = "SKIP";
		if((FeatureCuts.getCurrentFeatureName().equals(commentaryID) && Clock.getMediaTime() != 0) || (current.equals("MAIN_FEATURE") && FeatureCuts.getCurrentFeatureName().equals(commentaryID)) || FeatureCuts.getCurrentFeatureName().equals(commentaryID)){
			ButtonSkinHelper.highlight(((Control)sender));
			Control messageScreen = ActionHelper.findButton(presentation, messageID);
			if(messageScreen != null)
			{
				// A message screen is shown and made active only if isCommentaryHasAction allows
				// it; otherwise the handler returns without applying the commentary.
				if (!isCommentaryHasAction())
					return;

				messageScreen.setVisible(true);
				
				presentation.setActiveContainer(messageScreen);
				isMessageShown = true;
				currentMessageID = messageScreen.getId();
				return;
			}
			// Without a message screen, the commentary is applied directly, with skipAudioSwitch
			// cleared first.
			ActionHelper.skipAudioSwitch = false;
			commentary_onOK(sender, event);
		}else{
			ActionHelper.skipAudioSwitch = false;
			commentary_onOK(sender, event);
		}
	}
	/**
	 * Selects a feature and applies its commentary. notifyOnSelect is turned off when the pop-up
	 * is closed, and resumeOnChange is off during commentary_onOK. Both flags are restored to true
	 * before switchFeatureByName runs, so the switch happens with them enabled.
	 */
	public void selectFeature_onOK(Object sender, Object event,String featureName ){
		ButtonSkinHelper.applyButtonState(((Control)sender), sender, event,false);
		isMessageShown = false;
	    ActionHelper.featureSelected = true; 
	    if(!ActionHelper.isPopupOpen()) 
	    	AudioSubtitleSelector.notifyOnSelect = false; 
	    
		FeatureCuts.selectFeature(featureName,false);
		AudioSubtitleSelector.resumeOnChange = false;
		ActionHelper.skipAudioSwitch = false;

		commentary_onOK(sender,event);

		AudioSubtitleSelector.resumeOnChange = true;
		AudioSubtitleSelector.notifyOnSelect = true; 
		FeatureCuts.switchFeatureByName(featureName,event,false);
	}
	/**
	 * After the base handling, if focus is on the bonus list, the first bonus button is reselected
	 * with the layout locked and the visible main buttons are reset. Main is then made active and
	 * play selected, so focus leaves the list.
	 */
	protected void commentary_onOK(Object sender, Object event){
		super.commentary_onOK(sender, event);
		if(featuredBonusContainer != null && presentation.getFocusedControl().getId().equals(featuredBonusContainer.getId()))
		{
			((ButtonGroup)featuredBonusContainer).setLayoutLocked(true);
			Button buttons[] = new Button[] {
                    (Button) featuredBonusContainer.getChild(0)
                };
            for (int b = 0; b < buttons.length; b++) {    
				Button button = buttons[b]; 
				Layer state1 = button.getPrimaryLayer();
				Layer state2 = button.getSecondaryLayer();
				button.setCurrentLayer(state1); 
				featuredBonusContainer.selectControl(button);
				button.setCurrentLayer(state2); 
			} 
            ((ButtonGroup)featuredBonusContainer).setLayoutLocked(false);
            for (int i = this.mainMenuContainer.getChildren().size() - 1; i >= 0; i--)
            {
            	if (this.mainMenuContainer.getChild(i).isVisible())
            		ButtonSkinHelper.resetButton(this.mainMenuContainer.getChild(i));
            }
            presentation.setActiveContainer(mainMenuContainer);
            selectPlayButton();
		}
	}
	/**
	 * Updates the commentary container selected in the bonus list and resets the others. It
	 * returns early when there is no bonus container or no commentary entries.
	 */
	protected void initCommentaryButtonOpacity()
	{
		if(featuredBonusContainer == null || commentaryContainerArraylist==null || commentaryContainerArraylist.size()==0)
		{
			return;
		}
		
		Control selcHomeContainer = featuredBonusContainer.getSelectedControl();
		if (commentaryContainerArraylist != null) {
			for (int i = 0; commentaryContainerArraylist.size() > 0
					&& i < commentaryContainerArraylist.size(); i++) {
				CommentaryControls cControls = commentaryContainerArraylist
						.get(i);
				if (cControls != null) {
					ButtonView text = cControls.textView;
					Layer arrow	 = cControls.arrowView;
					Layer panel = cControls.background;
					if (selcHomeContainer != null && selcHomeContainer.getId().equals(cControls.container.getId())) {
						// With no active commentary type, the on button is chosen if the audio
						// selection is valid. With a type, on is chosen only when the audio is
						// valid and the type equals this container's commentaryType; otherwise
						// off. Example: valid audio with a different type selects off.
						if(AudioSubtitleSelector.getActiveComType()==null){
							if(AudioSubtitleSelector.isAudioSelectionValid()){
								cControls.container.selectControl(cControls.onButton);
							}else{
								cControls.container.selectControl(cControls.offButton);
							}
						}else if ((AudioSubtitleSelector
								.isAudioSelectionValid()) && (AudioSubtitleSelector
										.getActiveComType().equals(cControls.commentaryType))) {
							cControls.container.selectControl(cControls.onButton);
						}else{
							cControls.container.selectControl(cControls.offButton);
						}
						if(arrow!=null)
							arrow.setAlpha(1.0f);
						if (panel!=null)
							panel.setVisible(true);

						// Every other commentary entry has its arrow made transparent, its panel
						// hidden, and both buttons reset.
						for (int j = 0; j < commentaryContainerArraylist.size(); j++) {
						  if (j != i) {
							CommentaryControls nCControls = commentaryContainerArraylist
									.get(j);
							if (nCControls != null) {
								ButtonView nText = nCControls.textView;
								Layer nArrow = nCControls.arrowView;
								Layer  nPanel = nCControls.background;
								if(nArrow!=null)
								   nArrow.setAlpha(0);
								   
								if (nPanel!=null)
								   nPanel.setVisible(false);
								ButtonSkinHelper.resetButton(nCControls.onButton);
								ButtonSkinHelper.resetButton(nCControls.offButton);
							}
						  }
						}	
					}else{
						ButtonSkinHelper.resetButton(cControls.onButton);
						ButtonSkinHelper.resetButton(cControls.offButton);
						if (arrow!=null)
							arrow.setAlpha(0);
						if (panel!=null)
							 panel.setVisible(false);
					}
				}
			}
		}		
	}
	@Override
	protected void onSelectionChangeFeatureBonus(){
		initCommentaryButtonOpacity();
	}
}
