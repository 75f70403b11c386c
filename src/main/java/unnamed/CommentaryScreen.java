/*
 * Drives a menu screen whose rows include commentary on/off toggles, one ButtonContainer per row,
 * each holding an on button and an off button. At init it collects those rows into
 * commentaryContainerArraylist and makes their skins and inner focus match AudioSubtitleSelector.
 * Left/right moves, OK presses and primary audio changes then switch rows on or off through
 * ActionHelper and PlayerState. As focus moves between rows, the focused row's text, icon and
 * background are shown and the others' are faded. It also manages the background shared with
 * parent commentary screens, paging with wrap-around scroll, arrow muting, and muting controls on
 * unfocus and unload.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class CommentaryScreen extends BaseScreen
{

    /**
     * This screen's own control with id "background"; setBackgroundVisibility shows or hides it
     * depending on the topmost parent commentary screen's background, and onUnfocus leaves it out
     * of the muted controls.
     */
    private ButtonView background;
    /**
     * Background of the topmost ancestor commentary screen, remembered by setBackgroundVisibility
     * so that onUserEvent can hide it on a HomeEvent; stays null when there is no such ancestor.
     */
    private ButtonView parentBackground = null;

    /**
     * One entry per commentary row of the main container; null until
     * initCommentaryContainerArraylist runs and also when the main container is not a ButtonGroup.
     */
    protected ArrayList<CommentaryControls> commentaryContainerArraylist;
    /**
     * The main container cast to ButtonGroup; it is only assigned in
     * initCommentaryContainerArraylist, so it stays null if that returns early.
     */
    protected ButtonGroup mainContainer;
    /**
     * Id of the button last switched by an OK press, looked up and passed to
     * ActionHelper.applyButtonSelection as the previous control; set to "" when the row holding
     * that off button is forced off.
     */
    protected String activatedButtonID;
    
    /**
     * When true, updateArrowEffects does nothing; onInit and onLoad reset it to whether the
     * presentation id starts with "scenes".
     */
    protected boolean bCustomArrowEffect = true;

    @Override
    protected void initControls()
    {
        super.initControls();

    	// When present, the disclaimer is made visible and registered with the main group's layout
    	// so it fades with the list and appears on the first page; this cast assumes the main
    	// container is a ButtonGroup.
    	Control bonusControl = presentation.findControl("BonusDisclaimer");
        if(bonusControl != null)
        {
        	bonusControl.setVisible(true);
        	((ButtonGroup)getMainContainer()).getLayout().setExtraItemToFade(bonusControl);
        	((ButtonGroup)getMainContainer()).getLayout().setShowExtraItemOnFirstPage(true);
        }

        // Only for project type 3 and region variant 2, and never on a BingeCommentaryMenu; the
        // ids are matched case-insensitively by prefix.
        if(DiscConfig.PROJECT_TYPE == 3 && !(this instanceof BingeCommentaryMenu) && 
        		AudioSubtitleSelector.getRegionVariant() == 2 && getMainContainer() != null) {
        	// remove the feature browse back/next buttons
        	LinkedList buttons = getMainContainer().getChildren();
        	for(int i = 0; i < buttons.size(); i++ ){
        		Control button = (Control)buttons.get(i);
        		if(button == null) continue;
        			if(button.getId().toLowerCase().startsWith("specialfeatures_fb_back") ||
        				button.getId().toLowerCase().startsWith("specialfeatures_fb_next")	){
        					button.setVisible(false);
        					getMainContainer().removeChild(button);
        					// Steps the index back after a removal so the child that shifts into
        					// this slot is checked too, rather than skipped.
        					i--;
        			}
            }
        }   
    }
    
    @Override
    protected void onInit(Object sender, Object e) {
    	// Order matters here: setBackgroundVisibility reads the background field set just above,
    	// and setCommentaryButtonsActivation walks the list that initCommentaryContainerArraylist
    	// builds.
    	super.onInit(sender, e);
        background = (ButtonView)presentation.findControl("background");
        if(!DiscConfig.IS_UHD && background != null) {
        	// In non-UHD builds the background is published through ActionHelper so that other
        	// code can reach it.
        	ActionHelper.sharedBackground = background;
        }	
        setBackgroundVisibility();
        initCommentaryContainerArraylist();
       	setCommentaryButtonsActivation();
        // Screens whose id starts with "scenes" get true, which turns off the arrow muting in
        // updateArrowEffects.
        bCustomArrowEffect = presentation.getId().toLowerCase().startsWith("scenes");
       
    }
    @Override
    protected void onLoad(Object sender, Object e) {
    	super.onLoad(sender, e);
        // Recomputed on each load as well as on init, so the flag follows the presentation id
        // currently shown.
        bCustomArrowEffect = presentation.getId().toLowerCase().startsWith("scenes");
    }
     
    /**
     * Builds one CommentaryControls per ButtonContainer child whose id contains "ACOM" or "SCOM". It
     * leaves the list null when the main container is not a ButtonGroup, and every reader checks
     * for that.
     */
    protected void initCommentaryContainerArraylist()
    {
    	if(!(getMainContainer() instanceof ButtonGroup))
    	{
    		return ;
    	}
        mainContainer = (ButtonGroup)getMainContainer();
        if(mainContainer==null)
        	return;
        
	   	//collect the information of audio commentary and subtitle commentary
    	commentaryContainerArraylist = new ArrayList();
        // Only direct ButtonContainer children are scanned; a row counts as commentary when its id
        // contains "ACOM" or "SCOM" anywhere, for example "Menu_ACOM_1".
        for (int i = 0; i < mainContainer.getChildren().size(); i++){
        	if(mainContainer.getChild(i) instanceof ButtonContainer){
        		//initialize commentaryContainerArraylist
        		if(mainContainer.getChild(i).getId().indexOf("ACOM") != -1 || mainContainer.getChild(i).getId().indexOf("SCOM") != -1)
        		{
	            	CommentaryControls cc = new CommentaryControls((ButtonContainer)mainContainer.getChild(i)); 	
	            	commentaryContainerArraylist.add(cc);
        		}
        	}
       }
       
       //in display mode 2 the icons replace the on/off buttons, otherwise the icons are hidden
       if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
       {
       		for(int i=0; i<commentaryContainerArraylist.size(); i++)
       		{
        		CommentaryControls cc = commentaryContainerArraylist.get(i); 		
        		if(cc != null)
        		{
	           		// After this swap the onButton and offButton fields point at the icon
	           		// controls, so every later skin, focus and selection call on this row works on
	           		// the icons, and the original buttons stay hidden.
	           		if(ActionHelper.displayMode == 2)
    	       		{
						if(cc.offIcon != null)
						{
							if(cc.offButton != null)
								cc.offButton.setVisible(false);
         			
							cc.offButton = cc.offIcon;
						}
						if(cc.onIcon != null)
						{
							if(cc.onButton != null)
								cc.onButton.setVisible(false);
						
							cc.onButton = cc.onIcon;
						}
					}
	           		else
	           		{
		           		// Outside display mode 2 the icons are hidden both ways, with zero alpha
		           		// and no visibility.
		           		if(cc.onIcon != null)
	           			{
    	       				cc.onIcon.setAlpha(0.0f);
        	   				cc.onIcon.setVisible(false);
        				}
        			
	           			if(cc.offIcon != null)
	        			{
    	       				cc.offIcon.setAlpha(0.0f);
        	   				cc.offIcon.setVisible(false);
        				}
		        	}
	           	}
           	}
        }
    }
    /**
     * Same switching as the ButtonGroup overload, but over a caller-supplied list, with the focus
     * test always made against the mainContainer field. A false flag turns every listed row off. A
     * true flag with a type turns on only the row with that type and turns off all the others. A
     * true flag with a null type turns on every row.
     */
    protected void selectCommentaryButton(boolean bSelectCommentary, String commentaryType, ArrayList inputContainerArraylist)
    {
    	if(inputContainerArraylist != null && inputContainerArraylist.size() > 0)
        {
	    	for(int i=0; i<inputContainerArraylist.size(); i++)
    		{
        		CommentaryControls cc = (CommentaryControls)inputContainerArraylist.get(i); 		
        		if(cc != null)
	        	{
		    		if(!bSelectCommentary ) //Reset to Off 
       				{
       					// Turning off: the off button gets the activated skin and the row's inner
       					// focus. The off button is only drawn as activated when the main group's
       					// focus is on this row; otherwise it is reset.
       					if(cc.container != null)
       					{
       						cc.onButton.setSkinState("default");
       						cc.offButton.setSkinState("activateSkin");
       						
       						cc.container.setSelectedControl(cc.offButton);
	       					ButtonSkinHelper.resetButton(cc.onButton);
							if(mainContainer != null && mainContainer.getSelectedControl().getId().equals(cc.container.getId()))
       							ButtonSkinHelper.activateButton(cc.offButton);
       						else
	       						ButtonSkinHelper.resetButton(cc.offButton);	

       					}
       					
       				} 
       				else //select Commentary
	       			{
	       				if(commentaryType != null)
       					{
       						// Rows whose type is null never match. If two rows share the type,
       						// each match turns the other off, so the later one in the list ends up
       						// on.
       						if(cc.commentaryType != null && commentaryType.equals(cc.commentaryType)) 
							{
		    		    		for(int j=0; j<inputContainerArraylist.size(); j++)
        						{
        							if(j != i)
        							{
        								CommentaryControls cc2 = (CommentaryControls)inputContainerArraylist.get(j);
       									if(cc2 != null)
        								{
        									cc2.onButton.setSkinState("default");
        									cc2.offButton.setSkinState("activateSkin");
        									// Only the clearing of activatedButtonID depends on
        									// this test; the onButton reset and the focus check
        									// below run for every other row.
        									if(cc2.offButton.getId().equals(activatedButtonID))
				      							activatedButtonID = "";
       			    								ButtonSkinHelper.resetButton(cc2.onButton);
       			    									// For the focused row only the inner focus is moved
       			    									// to the off button and its skin is not reset; on
       			    									// unfocused rows the off button is reset.
       			    									if(mainContainer != null && mainContainer.getSelectedControl().getId().equals(cc2.container.getId()))
       														cc2.container.setSelectedControl(cc2.offButton);
       													else
	       														ButtonSkinHelper.resetButton(cc2.offButton);	
       										}
        								}	
									}
		    		    	// Example: rows [A type "a", B type "b"] with ("b", true): A does not
		    		    	// match and is skipped at i=0, B matches at i=1, the inner loop turns
		    		    	// A off, and B is turned on here.
		    		    	cc.offButton.setSkinState("default");
       						cc.onButton.setSkinState("activateSkin");
        					cc.container.setSelectedControl(cc.onButton);
		   					if(mainContainer != null && mainContainer.getSelectedControl().getId().equals(cc.container.getId()))
	       						ButtonSkinHelper.highlight(cc.onButton);
       						else
	       						ButtonSkinHelper.resetButton(cc.onButton);	
						     					       						
	       					}
	        			}
       					else
       					{
       						// With a null type, no row is turned off and every row that has a
       						// container is turned on.
       						if(cc.container != null)
       						{
       							cc.offButton.setSkinState("default");
       							cc.onButton.setSkinState("activateSkin");
       							cc.container.setSelectedControl(cc.onButton);
		   						if(mainContainer != null && mainContainer.getSelectedControl().getId().equals(cc.container.getId()))
	       							ButtonSkinHelper.highlight(cc.onButton);
       							else
	       							ButtonSkinHelper.resetButton(cc.onButton);	
						     					       						
	       					}
	       				}
       				}
       			}
       		}
       	}
    }
	/**
	 * Uses the mainContainer field as the group whose focused child decides whether a switched
	 * button is highlighted or reset.
	 */
	protected void selectCommentaryButton(boolean bSelectCommentary, String commentaryType)
     {
     	selectCommentaryButton(bSelectCommentary,commentaryType,mainContainer);
     }
    /**
     * Works over commentaryContainerArraylist. The given group's focused child decides whether a
     * switched button is highlighted or activated, or only reset, so nested groups can pass their
     * own group.
     */
    protected void selectCommentaryButton(boolean bSelectCommentary, String commentaryType, ButtonGroup aButtonGroup)
    {
        if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
        {
	    	for(int i=0; i<commentaryContainerArraylist.size(); i++)
    		{
        		CommentaryControls cc = commentaryContainerArraylist.get(i); 		
        		if(cc != null)
	        	{
	    			if(!bSelectCommentary ) //Reset to Off 
       				{
       					if(cc.container != null)
       					{
       						cc.onButton.setSkinState("default");
       						cc.offButton.setSkinState("activateSkin");
       						
       						cc.container.setSelectedControl(cc.offButton);
	       					ButtonSkinHelper.resetButton(cc.onButton);
							// A null group means no row counts as focused, so the off button is
							// always reset.
							if(aButtonGroup != null && aButtonGroup.getSelectedControl().getId().equals(cc.container.getId()))
       							ButtonSkinHelper.activateButton(cc.offButton);
       						else
	       						ButtonSkinHelper.resetButton(cc.offButton);	

       					}
       					
       				} 
       				else //select Commentary
	       			{
	       				if(commentaryType != null)
       					{
       						if(cc.commentaryType != null && commentaryType.equals(cc.commentaryType)) 
							{
		    		    		for(int j=0; j<commentaryContainerArraylist.size(); j++)
        						{
        							if(j != i)
        							{
        								CommentaryControls cc2 = commentaryContainerArraylist.get(j);
       									if(cc2 != null)
        								{
        									cc2.onButton.setSkinState("default");
        									cc2.offButton.setSkinState("activateSkin");
        									// As in the list overload, only the assignment is
        									// guarded; the following reset and focus check run for
        									// every row other than the matching one.
        									if(cc2.offButton.getId().equals(activatedButtonID))
				      							activatedButtonID = "";
       			    								ButtonSkinHelper.resetButton(cc2.onButton);
       			    									if(aButtonGroup != null && aButtonGroup.getSelectedControl().getId().equals(cc2.container.getId()))
       														cc2.container.setSelectedControl(cc2.offButton);
       													else
	       														ButtonSkinHelper.resetButton(cc2.offButton);	
       										}
        								}	
									}
		    		    	cc.offButton.setSkinState("default");
       						cc.onButton.setSkinState("activateSkin");
        					cc.container.setSelectedControl(cc.onButton);
		   					if(aButtonGroup != null && aButtonGroup.getSelectedControl().getId().equals(cc.container.getId()))
	       						ButtonSkinHelper.highlight(cc.onButton);
       						else
	       						ButtonSkinHelper.resetButton(cc.onButton);	
						     					       						
	       					}
	        			}
       					else
       					{
       						if(cc.container != null)
       						{
       							cc.offButton.setSkinState("default");
       							cc.onButton.setSkinState("activateSkin");
       							cc.container.setSelectedControl(cc.onButton);
		   						if(aButtonGroup != null && aButtonGroup.getSelectedControl().getId().equals(cc.container.getId()))
	       							ButtonSkinHelper.highlight(cc.onButton);
       							else
	       							ButtonSkinHelper.resetButton(cc.onButton);	
						     					       						
	       					}
	       				}
       				}
       			}
       		}
       	}
    }

	/**
	 * A change of main-group focus only re-runs the fading pass, so the row skins and the selector
	 * state are left as they are.
	 */
	protected void mainContainer_onSelectionChange()
    {
   		initCommentaryButtonOpacity();
    }
    
	protected void setCommentaryButtonsActivation()
    {
    	setCommentaryButtonsActivation(getMainContainer());
    }
    
	/**
	 * The parameter hides the mainContainer field; it is used only for the fading pass at the end,
	 * while the switching itself always uses the field through the two-argument overload.
	 */
	protected void setCommentaryButtonsActivation(ButtonContainer mainContainer)
    {

		if(!AudioSubtitleSelector.isAudioSelectionValid())
        {
			if (commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
	        {
		    	for(int i=0; i<commentaryContainerArraylist.size(); i++)
			    {
        			CommentaryControls cc = commentaryContainerArraylist.get(i);
			    	if(cc != null)
        			{
					  // The off branch ignores the type, so each call resets the whole list; the
					  // loop repeats that once for each non-null row.
					  selectCommentaryButton(false, cc.commentaryType);
			        }
		      	}
	        }
        }
        else
        {
        
          	// If the active type is null, every row is turned on (see the null-type branch of
          	// selectCommentaryButton).
          	selectCommentaryButton(true, AudioSubtitleSelector.getActiveComType());
        }
        
		if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() != 0)
       		initCommentaryButtonOpacity(mainContainer);
    }
    
	protected void initCommentaryButtonOpacity()
    {
    	initCommentaryButtonOpacity(getMainContainer());
    }
    
	/**
	 * Shows the text, icon and background of the row focused in the given container and fades
	 * those of every other row in that container. It also moves the focused row's inner focus to
	 * the button that matches the current selector state. It returns early on a null container or
	 * an empty or null list.
	 */
	protected void initCommentaryButtonOpacity(ButtonContainer mainContainer)
    {
    	if(mainContainer == null || commentaryContainerArraylist == null || commentaryContainerArraylist.size() == 0)
    		return;

    	// Read once before the loop so that every row is compared against the same focused child.
    	Control previousRecordFocusedControl = mainContainer.getSelectedControl();

        if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
        {
		   	for(int i=0; i<commentaryContainerArraylist.size(); i++)
    		{
        		CommentaryControls cc = commentaryContainerArraylist.get(i); 
        		
        		if (cc == null) continue;
        				
	        	// Rows nested in a different container are skipped, so the focus of one group
	        	// never fades rows of another.
	        	if (cc.container.getParentContainer() != null && cc.container.getParentContainer() != mainContainer)continue; 
        		
        		ButtonView commentaryText = cc.textView;
        		Layer commentaryIcon = cc.arrowView;
        		Layer background = cc.background;

        		if(previousRecordFocusedControl !=null && previousRecordFocusedControl.getId().equals(cc.container.getId()))
        		{
        			// With no active type, validity alone decides: a valid selection puts inner
        			// focus on "on", and an invalid one puts it on "off". With an active type,
        			// "on" gets focus only when the selection is valid and the type is this row's.
        			if(AudioSubtitleSelector.getActiveComType() == null)
        			{
        				if(AudioSubtitleSelector.isAudioSelectionValid())
        					cc.container.setSelectedControl(cc.onButton);
        				else
        					cc.container.setSelectedControl(cc.offButton);
        			}
        			else if(AudioSubtitleSelector.isAudioSelectionValid() && AudioSubtitleSelector.getActiveComType().equals(cc.commentaryType))
        				cc.container.setSelectedControl(cc.onButton);
        			else 
        				cc.container.setSelectedControl(cc.offButton);
				
	        		// Text alpha is only driven outside binge mode and UHD; in those modes the
	        		// text is left alone.
	        		if(commentaryText != null && !DiscConfig.IS_BINGE_MODE && !DiscConfig.IS_UHD)
    	        		commentaryText.setAlpha(1.0f);
    	        	if(commentaryIcon != null)
        	        		commentaryIcon.setAlpha(1.0f);
            		if(background != null)
	            		background.setVisible(true);
					
    				//shade inactivateSkins
    				for(int j=0; j<commentaryContainerArraylist.size(); j++)
				    {
   						if(j!=i)
                		{
                			// Every other row in the same container loses its text, icon and
                			// background, and both of its buttons are reset, so only the focused
                			// row looks active.
                			CommentaryControls ccj = commentaryContainerArraylist.get(j);
	        			
                			if (ccj == null) continue;
                						
	        				if (ccj.container.getParentContainer() != null && ccj.container.getParentContainer() != mainContainer)continue; 
                			
                			ButtonView commentaryTextj = ccj.textView;
        					Layer commentaryIconj = ccj.arrowView;
	        				Layer backgroundj = ccj.background;
        					
							if(commentaryTextj != null && !DiscConfig.IS_BINGE_MODE && !DiscConfig.IS_UHD)
								commentaryTextj.setAlpha(0.0f);
        					if(commentaryIconj != null)
								commentaryIconj.setAlpha(0.0f);
	           				
							if(backgroundj != null)
							    backgroundj.setVisible(false);
    	           			
	        	    		ButtonSkinHelper.resetButton(ccj.onButton);
    			    		ButtonSkinHelper.resetButton(ccj.offButton);
	        	    	}
				    }

    			}
    			else
    			{
		    		// Unfocused rows only have their buttons reset in UHD or binge mode, while
		    		// their icon and background are always hidden; their text alpha is not touched
		    		// here.
		    		if(DiscConfig.IS_UHD || DiscConfig.IS_BINGE_MODE)
    		    	{
    	        	    ButtonSkinHelper.resetButton(cc.onButton);
    			    	ButtonSkinHelper.resetButton(cc.offButton);
	        	    }

	        	    if(commentaryIcon != null)
        			    	commentaryIcon.setAlpha(0.0f);
	           			
    	            	if(background != null)
	        				background.setVisible(false);
    			}
			}
		}
    }
	/**
	 * Runs only on a screen that has a parent screen. Left closes the menu unless focus is on a
	 * commentary row; inside a row, the left move is handled by navigateToControl.
	 */
	protected void handleLeftKey()
{
	 if(presentation.getParentScreen() != null)
        {
            if(mainContainer == null)
            	return ;
		
	    	Control selectedControl = mainContainer.getSelectedControl();
	    	boolean activeStatusInCommentaryControls = false; 
	    	
	    	if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
        	{
           		for(int i=0; i<commentaryContainerArraylist.size(); i++)
        		{
            		CommentaryControls cc = commentaryContainerArraylist.get(i); 		
            		if(cc != null)
	            	{
    	        		if(selectedControl != null && selectedControl.getId().equals(cc.container.getId()))
        	    		{
      	  	        		activeStatusInCommentaryControls = true;    			
							break;
						}
    	        	}
	            }
        	}
	    	// Closes when nothing is focused or when the focused child is not one of the
	    	// commentary rows.
	    	if(selectedControl == null || activeStatusInCommentaryControls == false)
			{
	                closeMenu();
			}		
		}
}


	/**
	 * Tells commentary_onOK whether an OK press must still change the commentary. It returns false
	 * with no main container, and also when the focused row's pressed button already matches the
	 * selector state. In that case it activates the button, may apply the audio setting, and may
	 * stop playback first. It returns true otherwise, including when no row is focused or the list
	 * is empty or null.
	 */
	protected boolean isCommentaryHasAction()
	{
 		if(getMainContainer() == null)
            return false;
            
     	// Read up front because each branch below compares it with "MAIN_FEATURE" before stopping
     	// playback.
     	String stateName = PlayerState.getInstance().getCurrentState().getStateName();
        
        Control selectedControl = getMainContainer().getSelectedControl();
        if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
        {
            for(int i=0; i<commentaryContainerArraylist.size(); i++)
            {
            	CommentaryControls cc = commentaryContainerArraylist.get(i); 		
            	if(cc != null)
            	{
            		//if user selects covered areas between button group,no action occurs
                	if(selectedControl != null && selectedControl.getId().equals(cc.container.getId()))
                	{
                		// The inner focus of the focused row decides which of its two buttons was
                		// pressed.
                		Control focusControl = (Button)cc.container.getSelectedControl();
						// Selection invalid: pressing "off" confirms the existing state, so no
						// further action is needed.
						if(AudioSubtitleSelector.isAudioSelectionValid() == false)
						{
							if(focusControl.getId().equals(cc.offButton.getId()))
							{
								ButtonSkinHelper.activateButton(focusControl);
								if(AudioSubtitleSelector.notifyOnSelect)
								{
                                    // The override is set only when the presentation id has no
                                    // "audio" in it and this screen is not an AudioSubtitleMenu;
                                    // then the "audio" setting is applied to the active
                                    // presentation.
                                    ActionHelper.audioOverride = (presentation.getId().toLowerCase().indexOf("audio") < 0) &&
                                            !(this instanceof AudioSubtitleMenu);
                                    ActionHelper.applyAudioSetting(NavigationManager.getInstance().getActivePresentation(), "audio");
								}
                                // Playback is stopped only outside the main feature and outside
                                // binge mode.
                                if(!stateName.equals("MAIN_FEATURE") && !DiscConfig.IS_BINGE_MODE) {
                                    StopEvent stopEvent = new StopEvent();
                                    NavigationManager.getInstance().dispatch(presentation, stopEvent);
                                }
                                return false;
							}
							else
							{
								return true;	
							}
						}
						else if (AudioSubtitleSelector.getActiveComType() == null)
       					{
       						// Valid selection with no active type: pressing "on" confirms the
       						// existing state.
       						if(focusControl.getId().equals(cc.onButton.getId()))
							{
								ButtonSkinHelper.activateButton(focusControl);
								if(AudioSubtitleSelector.notifyOnSelect)
								{
                                    ActionHelper.audioOverride = (presentation.getId().toLowerCase().indexOf("audio") < 0) &&
                                            !(this instanceof AudioSubtitleMenu);
                                    ActionHelper.applyAudioSetting(NavigationManager.getInstance().getActivePresentation(), "audio");
								}
                                if(!stateName.equals("MAIN_FEATURE") && !DiscConfig.IS_BINGE_MODE) {
                                    StopEvent stopEvent = new StopEvent();
                                    NavigationManager.getInstance().dispatch(presentation, stopEvent);
                                }
                                return false;
							}        							
							else
							{
								return true;
							}
       					}
       					else
       					{
       						// A valid type that matches this row confirms on "on"; a type of
       						// another row confirms on "off". Any other press returns true.
       						if(AudioSubtitleSelector.getActiveComType().equals(cc.commentaryType))
       						{
       							if(focusControl.getId().equals(cc.onButton.getId()))
								{
									ButtonSkinHelper.activateButton(focusControl);
                                    if(AudioSubtitleSelector.notifyOnSelect) {
                                        ActionHelper.audioOverride = (presentation.getId().toLowerCase().indexOf("audio") < 0) &&
                                                !(this instanceof AudioSubtitleMenu);
                                        ActionHelper.applyAudioSetting(NavigationManager.getInstance().getActivePresentation(), "audio");
									}
                                    if(!stateName.equals("MAIN_FEATURE") && !DiscConfig.IS_BINGE_MODE) {
                                        StopEvent stopEvent = new StopEvent();
                                        NavigationManager.getInstance().dispatch(presentation, stopEvent);
                                    }
                                    return false;
								}        							
								else
								{
									return true;
								}
       						}
       						else
       						{
        						if(focusControl.getId().equals(cc.offButton.getId()))
								{
									ButtonSkinHelper.activateButton(focusControl);
									if(AudioSubtitleSelector.notifyOnSelect)
									{
                                        ActionHelper.audioOverride = (presentation.getId().toLowerCase().indexOf("audio") < 0) &&
                                                !(this instanceof AudioSubtitleMenu);
                                        ActionHelper.applyAudioSetting(NavigationManager.getInstance().getActivePresentation(), "audio");
									}
                                    if(!stateName.equals("MAIN_FEATURE") && !DiscConfig.IS_BINGE_MODE) {
                                        StopEvent stopEvent = new StopEvent();
                                        NavigationManager.getInstance().dispatch(presentation, stopEvent);
                                    }
                                    return false;
								}        							
								else
								{
									return true;
								}
       						}
    
       					}
                	}				
            	}	                
            }
        }
        else
        	return true;
        // Reached when the focused child matches no row; commentary_onOK then finds no row either
        // and does nothing.
        return true;
	}
	
	/**
	 * Handles OK on a commentary row. It returns early when isCommentaryHasAction says the press
	 * changes nothing. Otherwise it switches the focused row through selectCommentaryButton and
	 * tells ActionHelper about the new and previous buttons. When it returns at the end, it also
	 * moves PlayerState through updateCommentarySubtitleSettings.
	 */
	protected void commentary_onOK(Object sender, Object e)
    {
    	if(!isCommentaryHasAction())
    		return;
    		
    	Control selectedControl = getMainContainer().getSelectedControl();
    	
    	if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
        {
           	for(int i=0; i<commentaryContainerArraylist.size(); i++)
    		{
        		CommentaryControls cc = commentaryContainerArraylist.get(i); 		
        		if(cc != null)
	        	{
	        		//if user selects covered areas between button group,no action occurs
	            	if(selectedControl != null && selectedControl.getId().equals(cc.container.getId()))
        	    	{
        	    		if(AudioSubtitleSelector.getActiveComType() == null)
	       				{
	 	      				// With several rows and no active type, the pressed row is turned on
	 	      				// and the others off. Outside binge mode playback is stopped. This
	 	      				// path returns without updating activatedButtonID or PlayerState.
	 	      				if(commentaryContainerArraylist.size() > 1)
							{								
								selectCommentaryButton(true, cc.commentaryType);
								// The last argument is true when the focused row's id contains
								// "SCOM"; the previous control is looked up by activatedButtonID,
								// which may name no control.
								ActionHelper.applyButtonSelection(cc.onButton.getId(), cc.onButton, presentation.findControl(activatedButtonID), selectedControl.getId().indexOf("SCOM")!= -1);
                                if(!DiscConfig.IS_BINGE_MODE) {
                                    StopEvent stopEvent = new StopEvent();
                                    NavigationManager.getInstance().dispatch(presentation, stopEvent);
                                }
								return;
							}							
							else
							{
							  // A single row with no active type just follows the pressed button:
							  // "off" turns everything off and anything else turns everything on.
							  // This also returns before updateCommentarySubtitleSettings.
							  Control activationControl = null; 
	   	      					if(cc.container.getSelectedControl().getId().equals(cc.offButton.getId()))
								{
									selectCommentaryButton(false, null);
									activationControl = cc.offButton;
								    ActionHelper.applyButtonSelection(cc.offButton.getId(), cc.offButton, presentation.findControl(activatedButtonID), selectedControl.getId().indexOf("SCOM")!= -1);
								}
								else
								{
									// A null type with true turns on every row, which here is only
									// the single one.
									selectCommentaryButton(true, null);
									activationControl = cc.onButton;
								    ActionHelper.applyButtonSelection(cc.onButton.getId(), cc.onButton, presentation.findControl(activatedButtonID), selectedControl.getId().indexOf("SCOM")!= -1);
	   	      					}
		  	 					// Records the pressed button so the next OK can pass it to
		  	 					// ActionHelper as the previous control.
		  	 					activatedButtonID = activationControl.getId();
								return;
							}
						}
						else
						{
						  Control activationControl = null;   	
	   	      				// Pressing a row whose type is active toggles it off; pressing another
	   	      				// row moves the active type to that row and, in binge mode only, stops
	   	      				// playback.
	   	      				if(AudioSubtitleSelector.isAudioSelectionValid() && AudioSubtitleSelector.getActiveComType().equals(cc.commentaryType))
							{
								selectCommentaryButton(false, cc.commentaryType);
								activationControl = cc.offButton;
							    ActionHelper.applyButtonSelection(cc.offButton.getId(), cc.offButton, presentation.findControl(activatedButtonID), selectedControl.getId().indexOf("SCOM")!= -1);
							}
							else if(AudioSubtitleSelector.isAudioSelectionValid() && !AudioSubtitleSelector.getActiveComType().equals(cc.commentaryType))
							{
								selectCommentaryButton(true, cc.commentaryType);
								activationControl = cc.onButton;
							    ActionHelper.applyButtonSelection(cc.onButton.getId(), cc.onButton, presentation.findControl(activatedButtonID), selectedControl.getId().indexOf("SCOM")!= -1);
                                if(DiscConfig.IS_BINGE_MODE) {
                                    StopEvent stopEvent = new StopEvent();
                                    NavigationManager.getInstance().dispatch(presentation, stopEvent);
                                }
							}
							else 
							{
								// Selection invalid: the row is turned on, but activationControl
								// stays null, so activatedButtonID keeps its old value.
								selectCommentaryButton(true, cc.commentaryType);
								ActionHelper.applyButtonSelection(cc.onButton.getId(), cc.onButton, presentation.findControl(activatedButtonID), selectedControl.getId().indexOf("SCOM")!= -1);
       					    }
	   	      		
		  	 				if(activationControl != null){
                           		activatedButtonID = activationControl.getId();
	   	      				}
	   	      			}
						
					   updateCommentarySubtitleSettings();
					   return;
	        		}
        		}
       		}
	    }
        return ;
	}
	/**
	 * With resumeOnChange set, being in "MAIN_FEATURE" resumes the previous state and any other
	 * state switches to "MAIN_FEATURE". Without the flag, "MAIN_FEATURE" is always entered.
	 */
	public void updateCommentarySubtitleSettings()
	{
		if(AudioSubtitleSelector.resumeOnChange)
		{
			String stateName = PlayerState.getInstance().getCurrentState().getStateName();
			if(stateName.equals("MAIN_FEATURE"))
			{
				PlayerState.getInstance().resumePreviousState();
			}
			else
				PlayerState.getInstance().changeState("MAIN_FEATURE");
		}
		else
			PlayerState.getInstance().changeState("MAIN_FEATURE");
	}
	
	 /**
	  * Re-syncs the rows with the selector after the primary audio changes: turn on the active
	  * type when the selection is valid, otherwise turn every row off.
	  */
	 public void onPrimaryAudioChange(Object sender, Object e)
    {
        if(AudioSubtitleSelector.isAudioSelectionValid())
			selectCommentaryButton(true, AudioSubtitleSelector.getActiveComType());
        else
      	 selectCommentaryButton(false, AudioSubtitleSelector.getActiveComType());
    }
	 
	@Override
	    public Control navigateToControl(Control dest, int direction) {

    	// Left and right inside a focused commentary row move between its on button (left) and off
    	// button (right) without leaving the main container. Every other move updates the arrows
    	// and goes through selectControlWhenScroll.
    	ButtonContainer curMainContainer = getMainContainer();
		if(curMainContainer != null)
		{
			// The row handling applies only when the target is the main container itself, that is,
			// when focus stays within it.
			if(dest.getId().equals(curMainContainer.getId()))
			{
	        	Control selectedControl = curMainContainer.getSelectedControl();

				if(commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0)
                {
					for(int i=0; i<commentaryContainerArraylist.size(); i++)
    				{
        				CommentaryControls cc = commentaryContainerArraylist.get(i); 
	        			if(cc != null && selectedControl != null && selectedControl.getId().equals(cc.container.getId()))
        				{
          					ButtonContainer tempContainer = cc.container;
		   					// 37 = left
		   					if(direction == 37)
        					{
  	        					// Left from "off" moves to "on" and consumes the key; left from
  	        					// "on" closes the menu and then continues to the normal navigation
  	        					// below.
  	        					if(tempContainer.getSelectedControl().getId().equals(cc.offButton.getId()))
       							{
      								tempContainer.setSelectedControl(cc.onButton);
       								return dest;
       							}
								else 
								{
	 								closeMenu();
 								}								
       						}

     						// 39 = right
     						if(direction == 39)
      						{
 	        					// Right from "on" moves to "off" and resets the on skin; right
 	        					// from "off" falls through to normal navigation.
 	        					if(tempContainer.getSelectedControl().getId().equals(cc.onButton.getId()))
       							{
      								tempContainer.setSelectedControl(cc.offButton);
		        					ButtonSkinHelper.resetButton(cc.onButton);
        							return dest;
        						}	
      						}
						}
	        		}
       			}
			}

			// prevArrow and nextArrow are passed as the controls to mute when the list pages up or
			// down.
			updateArrowEffects(direction, getMainContainer(), prevArrow, nextArrow);
		}
        // This also ends in the inherited navigateToControl when no scroll wrap applies.
        return selectControlWhenScroll(dest, direction);
   }
	   
	@Override
    protected void onActivate(Object sender, Object e)
    {
            super.onActivate(sender, e);
	         // Highlights the child at the focus index unless ActionHelper names this presentation
	         // as the one to skip; the child is cast to Button.
	         if (!ActionHelper.skipActivateScreenId.equals(presentation.getId()))
			 	ButtonSkinHelper.highlight((Button)getMainContainer().getChild(getMainContainer().getFocusIndex()));
        		
	}

    @Override
    public void onUnfocus(Object sender, Object e)
    {
        LinkedList tempList;
        // Copies the presentation's controls so that removing the background changes only this
        // list; everything except the own background is passed to the muter.
        tempList = new LinkedList(presentation.controls);
        tempList.remove(background);
        AudioMuter.muteControls(tempList);
    }
    
    protected void setBackgroundVisibility(){
    	if(!DiscConfig.IS_BINGE_MODE && DiscConfig.IS_UHD){
			// This local shadows the field only inside this block; in non-binge UHD builds it
			// toggles the title control, hiding it in display mode 2.
			ButtonView background = (ButtonView)presentation.findControl("specialFeaturesTitle");
			if(background != null){		
				if(ActionHelper.displayMode == 2){
					background.setVisible(false);			
				}else{
					background.setVisible(true);
				}
			}
		}
        // The field is used from here on. When the screen has no parent, its background is simply
        // shown.
        if (background != null) {
            //hide main menu background when displaying a bonus content background
            Screen parent = presentation.getParentScreen();
            if (parent != null) {
                //walk up to the topmost parent screen controlled by a CommentaryScreen
                while (parent.getParentScreen() != null &&
                        (parent.getParentScreen()).getController() instanceof CommentaryScreen) {
                    parent = parent.getParentScreen();
                }
                // Example: for a chain Root <- A <- B <- this, where A and B are CommentaryScreens
                // and Root is not, the walk stops at A. A visible background on A then hides this
                // screen's background.
                ControlScreen screenController = (ControlScreen) parent.getController();
                // If the topmost parent found is not a CommentaryScreen, or has no ButtonView
                // "background", the own background is left as it is and parentBackground is not
                // set.
                if (screenController instanceof CommentaryScreen) {
                    Control parentBackground = parent.findControl("background");
                    if (parentBackground instanceof ButtonView) {
                        this.parentBackground = (ButtonView) parentBackground;
                        background.setVisible(!((ButtonView) parentBackground).isVisible());
                    }
                }
            } else {
                background.setVisible(true);
            }
        }
    }
    
    @Override
	protected void onUnload(Object sender, Object e)
	{
        Screen parent = presentation.getParentScreen();
        // Only for a non-first-tier parent, and only while the flag is set; the flag is cleared so
        // the wider muting happens once.
        if(setParentBGInvisible && parent != null && !MenuIds.firstTierMenuId.equals(parent.getId())) {
            setParentBGInvisible = false;

            LinkedList controls = new LinkedList();
            if (parent != null) {
                //capture all the visible controls of parent bonus menus
                while (parent != null && parent.getController() instanceof CommentaryScreen) {
                    // Walks up through each ancestor controlled by a CommentaryScreen and collects
                    // only its visible controls, stopping at the first ancestor that is not one.
                    for (int i = 0; i < parent.controls.size(); i++) {
                        if (((Control) parent.controls.get(i)).isVisible()) {
                            controls.add(parent.controls.get(i));
                        }
                    }
                    parent = parent.getParentScreen();
                }
            }
            //when we unload, capture all controls of current screen
            for(int i = 0; i < presentation.controls.size(); i++){
                // All of this screen's controls are added, visible or not, after the ancestors'
                // controls.
                controls.add(presentation.controls.get(i));
            }
            //skip muting when the argument is "no"
            if(!"no".equals(e))
                AudioMuter.muteControls(controls);
        }else 
            if(!"no".equals(e))
                AudioMuter.muteControls(presentation.controls);
        
        // Runs on every unload, whichever muting branch was taken and even when muting is skipped
        // for "no".
        stopHoldTimer();
	}
    
    /**
     * Wraps focus inside a paged list: enableScrollInPage must be on, and the main container must
     * be a ButtonGroup with a ListLayout that shows fewer elements than it has children. Other
     * cases go to the inherited navigation.
     */
    protected Control selectControlWhenScroll(Control dest, int direction)
    {
        if(enableScrollInPage && getMainContainer() != null && getMainContainer() instanceof ButtonGroup){
            ButtonGroup buttonGroup = (ButtonGroup) getMainContainer();
            
            if(buttonGroup.getLayout() instanceof ListLayout){
                ArrayList visibleButtons = buttonGroup.getLayout().getVisibleElements();
                
                if(visibleButtons != null && visibleButtons.size() > 0 && visibleButtons.size() < buttonGroup.getChildren().size()){
                    
                    // 38 = up
                    if(buttonGroup.getFocusIndex() == 0 && direction == 38){
                        if(!DiscConfig.IS_UHD)
                        	AudioSettings.playClickSound();
                        
                        // Up from the first child plays the click sound, except in UHD, and jumps
                        // to the last visible element.
                        return (Control)visibleButtons.get(visibleButtons.size() - 1);
                    }

                    // 40 = down
                    if(buttonGroup.getFocusIndex() == (buttonGroup.getChildren().size() - 1) && direction == 40){
                        if(!DiscConfig.IS_UHD)
                        	AudioSettings.playClickSound();
                        
                        // Example: 10 children with 4 visible and focus on index 9; if the last
                        // visible element is the focused one, the result is child 9 - 3 = 6,
                        // otherwise it is the last visible element.
                        if(((Control)visibleButtons.get(visibleButtons.size() - 1)) == buttonGroup.getSelectedControl()){
                        	return (Control)buttonGroup.getChildren().get(buttonGroup.getFocusIndex() - (visibleButtons.size() - 1));
                        }
                        else
                        	return (Control)visibleButtons.get(visibleButtons.size() - 1);
                    }
                }
            }
        }
        return super.navigateToControl(dest, direction);
    }
    
    @Override
 	public void onUserEvent(Object sender, Object e)
 	{
     	// Only a HomeEvent is handled: it hides this presentation and the parent background
     	// remembered by setBackgroundVisibility; other events are ignored.
     	if (e instanceof HomeEvent)
     	{
            presentation.setVisible(false);
            if(parentBackground != null) {
                parentBackground.setVisible(false);
            }
     	}
 	}
     
     //Get the first and the last button in bonus view menu
 	protected Control[] GetFirstAndLastButton(ButtonContainer inputContainer)
 	{
 		// Returns the visible buttons with the smallest and largest Y; either slot stays null when
 		// the container is not a ButtonGroup with a ListLayout, or nothing is visible.
 		Control[] buttons = new Control[2];
        if(inputContainer != null && inputContainer instanceof ButtonGroup){
            ButtonGroup buttonGroup = (ButtonGroup) inputContainer;
            
            if(buttonGroup.getLayout() instanceof ListLayout){
                ArrayList visibleButtons = buttonGroup.getLayout().getVisibleElements();
                if(visibleButtons != null){
                	for(int i = 0; i < visibleButtons.size(); i++){
                		Control button = (Control)visibleButtons.get(i);
                		
                		if(button != null){
                			// Strict comparisons keep the first button found on a tie. Example: Y
                			// values 100, 40, 40, 160 give the second element as top and the
                			// fourth as bottom.
                			if(buttons[0] == null || buttons[0].getY() > button.getY()){
                				buttons[0] = button;
                			}

                			if(buttons[1] == null || buttons[1].getY() < button.getY()){
                				buttons[1] = button;
                			}
                		}
                	}
                	
                	return buttons;
                }
            }
        }
        return buttons;
 	}
	//current container could be top level mainContainer or childcontainr 
	protected void updateArrowEffects(int direction, ButtonContainer currentContainer, Control arrowvisibility, Control arrowhighlight){
		// Passes an arrow control to AudioMuter when focus sits at the top or bottom visible edge
		// of a paged list and more children lie beyond it. It does nothing when bCustomArrowEffect
		// is set.
		if(!bCustomArrowEffect){
		int index = -1;
		int buttonSize = -1;
		int firstIndex = -1;
		int lastIndex = -1;
		
        if(currentContainer != null && currentContainer instanceof ButtonGroup){
            ButtonGroup buttonGroup = (ButtonGroup) currentContainer;
            
            if(buttonGroup.getLayout() instanceof ListLayout){
                ArrayList visibleButtons = buttonGroup.getLayout().getVisibleElements();
                if(visibleButtons != null){
                	Control[] buts = GetFirstAndLastButton(currentContainer);
                	
                	if(buts[0] != null) firstIndex = buttonGroup.indexOfControl(buts[0]);
                	if(buts[1] != null) lastIndex = buttonGroup.indexOfControl(buts[1]);
                	
                    // index and buttonSize stay -1 unless the list is paged, so in an unpaged list
                    // the up case can never fire.
                    if(visibleButtons.size() > 0 && visibleButtons.size() < buttonGroup.getChildren().size()){
                        index = buttonGroup.getFocusIndex();
                        buttonSize = buttonGroup.getChildren().size();
                    }
                	
                	// 38 = up, 40 = down
                	if(direction == 38){
                		// Up: fires when the focused child is the topmost visible one and is not
                		// the first child; ActionHelper.arrowMoved is set before muting.
                		if(index > 0 && index == firstIndex){
                			ActionHelper.arrowMoved = true;
                			Layer specialArrow = null;
                            // In binge mode with a project type other than 3 and region variant 2,
                            // a focused "specialfeatures_fb_back" control is hidden while the
                            // arrow is muted and shown again afterwards.
                            if(DiscConfig.IS_BINGE_MODE && DiscConfig.PROJECT_TYPE != 3 && AudioSubtitleSelector.getRegionVariant() == 2){
                                Control control = buttonGroup.getSelectedControl();
                                if(control.getId().toLowerCase().startsWith("specialfeatures_fb_back")){
                                    specialArrow = (Layer) control;
                                    specialArrow.setVisible(false);
                                }
                            }

                			AudioMuter.muteControl(arrowvisibility);
                            if(specialArrow != null){
                                specialArrow.setVisible(true);
                            }
                		}
                	}else if(direction == 40){
                		// Down: fires when the focused child is the bottom visible one and is not
                		// the last child. Example: 10 children with focus on 7 as bottom visible
                		// gives 7+1 != 10, so the arrow is muted, while focus on 9 does not.
                		if(index == lastIndex && index+1 != buttonSize){
                			ActionHelper.arrowMoved = true;
                			Layer specialArrow = null;
                            if(DiscConfig.IS_BINGE_MODE && DiscConfig.PROJECT_TYPE != 3 && AudioSubtitleSelector.getRegionVariant() == 2){
                                int currentIndex = buttonGroup.getFocusIndex();
                                int proceedIndex = (currentIndex-1);
                                Control control = buttonGroup.getSelectedControl();
                                if(control.getId().toLowerCase().startsWith("specialfeatures_fb_next")){
                                    specialArrow = (Layer) control;
                                    specialArrow.setVisible(false);
                                }else if(proceedIndex >= 0 && buttonGroup.getChild(proceedIndex).getId().toLowerCase().startsWith("specialfeatures_fb_next")){
                                    specialArrow = (Layer) buttonGroup.getChild(proceedIndex);
                                    specialArrow.setVisible(false);
                                }
                            }
                			AudioMuter.muteControl(arrowhighlight);
                            if(specialArrow != null){
                                specialArrow.setVisible(true);
                            }
                		}
                	}
                }
            }
        }
     	}
	}
}
