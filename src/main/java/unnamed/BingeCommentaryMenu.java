/*
 * Keeps the on/off button pairs of commentary rows in a list menu in line with a PlayerState value
 * stored under commentaryType as "YES" or "NO", and routes arrow keys between that list and a
 * separate "back" control. onInit builds the commentary rows from the main container and sets
 * their buttons from the state. After that, OK on a row rewrites the state and reskins every row
 * through selectCommentaryButton, and selection changes move the arrow and background layers to
 * the focused row. In binge mode with region variant 2, initControls finds "back", UpdateOnePage
 * decides once per load whether the whole list fits on one page, and navigateToControl and
 * onKeyPressed use both results. bLeftArrowPressedOnBack is set by navigateToControl and cleared
 * by the next LEFT in onKeyPressed.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public abstract class BingeCommentaryMenu extends BaseBingeMenu
{
	/**
	 * Id of the button last pressed through commentary_onOK; no other method of this class sets
	 * it.
	 */
	protected String activatedButtonID = "";
	/**
	 * PlayerState key read and written for the commentary state; onInit replaces it with its state
	 * argument only after the buttons have been set from that state.
	 */
	protected String commentaryType = "DS_COMM_STATE_SETTING";
	/**
	 * Set only in initControls; it stays null outside binge mode with region variant 2, when no
	 * "back" control exists, or when back is an item of a one-page main list.
	 */
	Control back = null;

	/**
	 * Marks a LEFT that moved focus from back into the list, so that onKeyPressed can skip its
	 * normal left handling for that key press.
	 */
	private boolean bLeftArrowPressedOnBack = false;
	
	/**
	 * True when the list layout shows every item at once; bUpdatedOnePage ensures it is worked out
	 * only once per load.
	 */
	protected boolean bIsOnePage = false;
	protected boolean bUpdatedOnePage = false;
	/**
	 * The one-page flags are cleared before the base load so UpdateOnePage recomputes them for
	 * this load.
	 */
	protected void onLoad(Object o, Object e)
	{	
		bUpdatedOnePage = false;
		bIsOnePage = false;
		super.onLoad(o,e);	
		// Passing false skips updateList, so the layout's visible elements are taken as the base
		// load left them; this call does nothing if the flag was already set during this load.
		UpdateOnePage(false);
	}
	
	/**
	 * Example: 5 items with 5 visible elements gives a one-page list; 8 items with 5 visible
	 * leaves bIsOnePage false. Only a ButtonGroup with a ListLayout can set it.
	 */
	private void UpdateOnePage(boolean bShouldUpdateList)
	{		
		if (bUpdatedOnePage)
		{
			return;
		}	
		// The guard is set before the type checks, so a main container that is not a ButtonGroup
		// still counts as done, and bIsOnePage stays false until the next onLoad clears both
		// flags.
		bUpdatedOnePage = true;
		
		if (getMainContainer() != null && (getMainContainer() instanceof ButtonGroup) )
		{	
			if (bShouldUpdateList)
			{
				// Refreshes the layout first, so the visible count reflects the current list
				// before it is compared with the item count.
				updateList();
			}
			ButtonGroup buttonGroup = (ButtonGroup) getMainContainer();
			if (buttonGroup.getLayout() instanceof ListLayout)
			{
				ListLayout listLayout = buttonGroup.getLayout();
				if (listLayout.getVisibleElements().size() == getMainContainer().getItems().size())
				{
					bIsOnePage = true;
				}						
			}
		}
	}
	
	/**
	 * openOnRight is cleared so that RIGHT in onKeyPressed never opens a menu, and back is looked
	 * up again on every call.
	 */
	protected void initControls()
	{
		super.initControls();
		openOnRight = false;
		back = null;
		if (DiscConfig.IS_BINGE_MODE && AudioSubtitleSelector.getRegionVariant()==2 )
		{
			back = ActionHelper.findControl(presentation, "back");
			if (back != null)
			{
				// The one-page result is needed now, so it is computed with a forced list update;
				// if it is not one page, or back sits outside the main list, back is added as a
				// fade item of the list layout, which assumes the main container is a ButtonGroup.
				UpdateOnePage(true);
				if (back.getParentContainer() == getMainContainer() && bIsOnePage)
				{
					//The back button is an item of a one-page list, so it needs no separate handling
					back = null;
				}
				else
				{
					((ButtonGroup) getMainContainer()).getLayout().addFadeItem(back);
				}
			}
		}
	}
	
	/**
	 * The rows must be built before activation, because setCommentaryButtonsActivation walks that
	 * list; the activation receives the state key as an argument, since the field is updated last.
	 */
	protected void onInit(Object o, Object e, String state) 
	{
		super.onInit(o,e);
		initCommentaryContainerArraylist();
		setCommentaryButtonsActivation(state);
		commentaryType = state;		
 	}	
		
	protected void onInit(Object o, Object e) 
	{
		// Uses the default state key.
		onInit(o,e,"DS_COMM_STATE_SETTING");
 	}	
	
	/**
	 * Returns false when the focused row's selected button already matches the state, pressing it
	 * visually in binge mode: with the state "NO", off selected gives false and on selected gives
	 * true. It also returns false when there is no main container, and returns true when no
	 * commentary row is focused.
	 */
	protected boolean isCommentaryHasAction() 
	{
		if ( mainContainer == null ) 
		{
			return false;
		}
		else
		{
			Control focusedControl = mainContainer.getSelectedControl();
			
			if ( ( commentaryContainerArraylist != null ) && ( commentaryContainerArraylist.size() > 0) ) 
			{
				CommentaryControls comObject = null;
				for ( int i = 0 ; i < commentaryContainerArraylist.size() ; i++ ) 
				{
					comObject = commentaryContainerArraylist.get( i ) ;
	
					if ( comObject != null && focusedControl != null ) 
					{
						if ( focusedControl.getId().equals( comObject.container.getId() ) ) 
						{
							// The row's selected control is cast to Button and compared by id with
							// the row's pair.
							Control buttonInFocus = (Button) comObject.container.getSelectedControl() ;
							if ( !IsCommentaryOn() )
							{
								if( buttonInFocus.getId().equals( comObject.offButton.getId() ) )
								{
									if( DiscConfig.IS_BINGE_MODE )
									{	
										ButtonSkinHelper.pressButton( buttonInFocus );
									}
									return false ;
								}	
							}
							else
							{
								if( buttonInFocus.getId().equals( comObject.onButton.getId() ) )
								{
									if( DiscConfig.IS_BINGE_MODE )
									{	
										ButtonSkinHelper.pressButton( buttonInFocus );
									}
									return false ;
								}										
							}	
							// A focused row whose selection differs from the state needs an
							// action.
							return true ;
						}
					}
				}
			}
		}
		return true ;
	}  
	  
	/**
	 * A missing value or any value other than "YES" counts as off.
	 */
	protected boolean IsCommentaryOn()
	{
		if (PlayerState.getInstance().getValue(commentaryType) == null || !PlayerState.getInstance().getValue(commentaryType).equals("YES"))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Writes go to the field this.commentaryType, not to the parameter. When the check passes, the
	 * focused row's selection decides the new state: off gives "NO"; any other selection,
	 * including on, gives "YES". That is followed by press feedback and a reskin of all rows.
	 */
	protected void commentary_onOK( Object eventSource, Object event, String commentaryType)
	{
		if( !isCommentaryHasAction() )
		{
			return ;
		}	
			
		// isCommentaryHasAction already returns false for a null container, so this only matters
		// if the field changes between the two calls.
		if ( mainContainer == null )
		{
			return ;
		} 
		else
		{
			Control focusedControl = mainContainer.getSelectedControl() ;
				
			if ( ( commentaryContainerArraylist != null ) && ( commentaryContainerArraylist.size() > 0) ) 
			{
				CommentaryControls comObject = null ;
				for ( int i = 0 ; i < commentaryContainerArraylist.size() ; i++ )
				{
					comObject = commentaryContainerArraylist.get( i ) ;

					if ( comObject != null && focusedControl != null ) 
					{
						if ( focusedControl.getId().equals( comObject.container.getId() ) ) 
						{
							Control buttonInFocus = null ;
							// Reference comparison with offButton; after an icon swap in
							// initCommentaryContainerArraylist, offButton may be the off icon.
							if ( ((ButtonContainer) focusedControl).getSelectedControl() == comObject.offButton ) 
							{
								PlayerState.getInstance().setValue(this.commentaryType, "NO");
								if( DiscConfig.IS_BINGE_MODE )
								{	
									ButtonSkinHelper.pressButton( comObject.offButton );
								}
								else
								{	
									// Outside binge mode the feedback dims the button to half
									// opacity for 100 ms, with a refresh on each side so the
									// change is drawn.
									comObject.offButton.setOpacity( 0.5f ) ;
									Renderer.getInstance().refresh() ;
									ActionHelper.sleep(100) ;
									comObject.offButton.setOpacity( 1 ) ;
									Renderer.getInstance().refresh() ;
								}	
								buttonInFocus = comObject.offButton ;
								// With no type, every row is reskinned to off, not just the
								// focused one.
								selectCommentaryButton( false , null ) ;
							}
							else 
							{
								PlayerState.getInstance().setValue(this.commentaryType, "YES");
								if( DiscConfig.IS_BINGE_MODE )
								{	
									ButtonSkinHelper.pressButton( comObject.onButton );
								}
								else
								{
									comObject.onButton.setOpacity( 0.5f ) ;
									Renderer.getInstance().refresh() ;
									ActionHelper.sleep(100) ;
									comObject.onButton.setOpacity( 1 ) ;
									Renderer.getInstance().refresh() ;
								}	
								// With a null type, every row gets its on button selected.
								selectCommentaryButton( true, null ) ;
								buttonInFocus = comObject.onButton ;
							}								
							activatedButtonID = buttonInFocus.getId();
						}
					}
				}
			}
		}
	}
	/**
	 * Custom routing applies only in binge mode with region variant 2 and no stacked third-tier
	 * next/return; everything else goes to super. It returns the control that should take focus,
	 * and null stops an UP at the top of a one-page list that has no back.
	 */
	public Control navigateToControl(Control currentControl, int keyCode)
	{
		if (DiscConfig.IS_BINGE_MODE && AudioSubtitleSelector.getRegionVariant()==2 && !DiscConfig.THIRDTIER_NEXTRETURN_ISSTACKED)
		{
			if (keyCode == KeyEvent.VK_RIGHT)
			{
				if (currentControl == getMainContainer())
				{
					// RIGHT moves from the list to back only when the selected item's id,
					// lowercased, starts with "specialfeatures_fb_next".
					if (getMainContainer().getSelectedControl().getId().toLowerCase().startsWith("specialfeatures_fb_next"))
					{
						if (back != null)
						{
							return back;
						}
					}
				}
				if (currentControl == back)
				{
					// From back, RIGHT stays on back when the list's last item is focused;
					// otherwise it returns to the list only if RIGHT_NAVIGATES is set.
					if (getMainContainer().getFocusedIndex() == getMainContainer().getItems().size() - 1) //Last Item in List
					{
						return back;
					}
					else
					{
						if( DiscConfig.RIGHT_NAVIGATES)
						{
							return getMainContainer();
						}
						return back;
					}
				}
			}
			else if (keyCode == KeyEvent.VK_DOWN)
			{
				if (currentControl == getMainContainer() && getMainContainer().getFocusedIndex() == getMainContainer().getItems().size() - 1)
				{
					//only move to the back button when the last item is focused
					if (back != null)
					{
						return back;
					}
				}
				else if (currentControl == back)
				{
					// DOWN from back with the last item focused sets focus on the list. A one-item
					// list is returned directly, while longer lists defer to super with back still
					// as the current control.
					int numListSize = getMainContainer().getItems().size();
					
					if (getMainContainer().getFocusedIndex() == numListSize - 1)
					{
						presentation.setFocus(getMainContainer());
						return numListSize == 1 ? getMainContainer() : super.navigateToControl(currentControl, keyCode);
					}
					else
					{
						// Otherwise DOWN can run the next-page action and return to the list;
						// without DOWN_NAVIGATES focus stays on back.
						if( DiscConfig.DOWN_NAVIGATES)
						{
							templateBingeNext_onOK(null,null);
							return getMainContainer();
						}
						return back;
					}
				}
			}
			else if (keyCode == KeyEvent.VK_UP)
			{
				if (currentControl == back)
				{
					// UP from back returns to the list at the last item; elsewhere it runs the
					// back-page action only when UP_NAVIGATES is set.
					if (getMainContainer().getFocusedIndex() == getMainContainer().getItems().size() - 1)
					{
						return getMainContainer();
					}
					else
					{
						if( DiscConfig.UP_NAVIGATES)
						{
							templateBingeBack_onOK(null,null);
							return getMainContainer();
						}
						return back;
					}
				}
				else
				{
					// UP on the first item of a one-page list wraps: with 4 items the item at
					// index 3 becomes selected and focus goes to back; without back it returns
					// null.
					if (getMainContainer().getFocusedIndex() == 0 && bIsOnePage)
					{
						if (back != null)
						{
							getMainContainer().setSelectedControl(getMainContainer().getChild(getMainContainer().getItems().size()-1));
							return back;
						}
						else
						{
							return null;	
						}
					}
				}
			}
			else if (keyCode == KeyEvent.VK_LEFT)
			{
				if (currentControl == back)
				{
					if (getMainContainer().getFocusedIndex() == getMainContainer().getItems().size() - 1)
					{
						return back;
					}
					else
					{
						// At any other index, LEFT returns to the list and sets the flag that
						// onKeyPressed consumes.
						bLeftArrowPressedOnBack = true;
						return getMainContainer();
					}
				}
			}
					
			// Reached only when no key-specific branch returned. The id is lowercased, and an
			// empty string when nothing is selected or the id is null, so neither prefix below
			// matches then.
			String focusID = (getMainContainer().getSelectedControl() != null && getMainContainer().getSelectedControl().getId() != null) ? 
						getMainContainer().getSelectedControl().getId().toLowerCase() : "";
			if (keyCode == KeyEvent.VK_UP)
			{
				if (focusID.startsWith("specialfeatures_fb_back"))
				{
					// UP on a "specialfeatures_fb_back" item runs the back-page action and keeps
					// focus on the list; DOWN on "specialfeatures_fb_next" does the same with the
					// next-page action.
					templateBingeBack_onOK(getMainContainer().getSelectedControl(),null);
					return getMainContainer();
				}
			}
			else if (keyCode == KeyEvent.VK_DOWN)
			{
				if (focusID.startsWith("specialfeatures_fb_next"))
				{
					templateBingeNext_onOK(getMainContainer().getSelectedControl(),null);
					return getMainContainer();
				}
			}
		}
		
		return super.navigateToControl(currentControl, keyCode);
	}
	
	/**
	 * Re-applies the arrow and background layers so they follow the newly selected row.
	 */
	public void specialFeaturesList_onSelectionChange(Object o, Object e)
	{		
		initCommentaryButtonOpacity(commentaryType);
	}
	
	/**
	 * In binge mode with region variant 2, the first block runs before the general one, so a DOWN
	 * can set setParentBGInvisible in both blocks. A LEFT flagged by navigateToControl clears the
	 * flag, starts the hold timer and returns without calling handleLeftKey.
	 */
	protected void onKeyPressed(Object o, Object e)
	{
		if(DiscConfig.IS_BINGE_MODE && AudioSubtitleSelector.getRegionVariant()==2)
		{
			if( presentation.isActive() )
			{
				KeyEvent keyEvent = (KeyEvent)e;
				switch (keyEvent.getKeyCode())
				{
					case KeyEvent.VK_LEFT:
						if (bLeftArrowPressedOnBack)
						{
							bLeftArrowPressedOnBack = false;
							startHoldTimer(o,e);
							return;
						}
						break;
					case KeyEvent.VK_DOWN:
						if (closeMenuCheckPassed())
						{
							setParentBGInvisible = true;			
						}
						break;
				}
			}
		}
		
		if (presentation.isActive())
		{
			KeyEvent keyEvent;
			keyEvent = (KeyEvent)e;
			
			switch( keyEvent.getKeyCode() )
			{
				case KeyEvent.VK_DOWN:
					if (closeMenuCheckPassed())
					{
						setParentBGInvisible = true;			
					}
					break;
				case KeyEvent.VK_LEFT:	
					handleLeftKey();
					startHoldTimer(o,e);
					break;
				case KeyEvent.VK_RIGHT:
					startHoldTimer(o,e);
					// The hold timer has already started. A RIGHT sent by the presentation while a
					// ButtonGroup's selected item id starts with "back" returns before any menu
					// can open.
					if (o == presentation)				
					{
						Control firstFocussed = presentation.getCurrentFocus();
						if (firstFocussed instanceof ButtonGroup && 
							((ButtonGroup) firstFocussed).getSelectedControl().getId().startsWith("back"))
						{
							return;
						}
					}
					// initControls sets openOnRight to false, so this branch opens a menu only if
					// something sets it to true later.
					if(openOnRight)
						openMenuBecauseOfNavKey(e);
					break;
	    	}
		}		
	}
	
	/**
	 * Does nothing without a current menu or a main container. In binge mode with region variant
	 * 2, LEFT with no focus, or with focus on back, closes the menu instead of running the base
	 * handling.
	 */
	protected void handleLeftKey() 
	{	
		if (presentation.getCurrentMenu() == null)
		{
			return;
		}
		
		if ( mainContainer == null )
		{
			return;
		}
		
		if (DiscConfig.IS_BINGE_MODE && AudioSubtitleSelector.getRegionVariant()==2)
		{
			Control focusedControl = presentation.getCurrentFocus();
			if (focusedControl == null || focusedControl == back)
			{
				closeMenu();
				return;
			}

			super.handleLeftKey();
		}
		else		
		{
    		super.handleLeftKey();
    	}
	}
	
	/**
	 * Off: every row gets its off button skinned as active and selected. On with a type: only the
	 * row whose commentaryType equals it is turned on, and every other row is reset to off skins.
	 * On with null: every row is turned on. Highlight is given only to the row that is the main
	 * list's current selection.
	 */
	protected void selectCommentaryButton( boolean commentaryOn , String commentType ) 
	{
		if ( ( commentaryContainerArraylist != null ) && ( commentaryContainerArraylist.size() > 0) )
		{
			CommentaryControls comObject = null;
			for ( int i = 0 ; i < commentaryContainerArraylist.size() ; i++ )
			{
				comObject = commentaryContainerArraylist.get( i ) ;
				if ( comObject != null )
				{
					if( !commentaryOn ) 
					{
						if ( comObject.container != null )
						{
							comObject.onButton.setSkin( "default" ) ;
							comObject.offButton.setSkin( "activateSkin" ) ;
							comObject.container.setSelectedControl( comObject.offButton ) ;
							
							ButtonSkinHelper.clearHighlight( comObject.onButton ) ;
							// The highlight follows main-list focus, so off is highlighted only
							// when its row is the selected main item.
							if ( mainContainer != null && mainContainer.getSelectedControl().getId().equals( comObject.container.getId() ) ) 
							{	
								ButtonSkinHelper.highlight( comObject.offButton ) ;
							} 
							else 
							{
								ButtonSkinHelper.clearHighlight( comObject.offButton ) ;
							}	
						}
					}
					else 
					{	
						if ( commentType != null ) 
						{
							if ( comObject.commentaryType != null && commentType.equals( comObject.commentaryType ) ) 
							{
								// Resets every other row so that only one row of the matching type
								// shows on.
								for ( int j = 0 ; j < commentaryContainerArraylist.size() ; j++ ) 
								{
									if ( j != i ) 
									{
										CommentaryControls tempControls = commentaryContainerArraylist.get( j ) ;
										if ( tempControls != null ) 
										{
											tempControls.onButton.setSkin( "default" ) ;
											tempControls.offButton.setSkin( "activateSkin" ) ;
	
											ButtonSkinHelper.clearHighlight( tempControls.onButton ) ;
											if ( mainContainer != null && mainContainer.getSelectedControl().getId().equals( tempControls.container.getId() ) ) 
											{	
												// For another row that is the focused main item, off
												// is selected and its highlight is left as it is;
												// for other rows off is only unhighlighted.
												tempControls.container.setSelectedControl( tempControls.offButton ) ;
											} 
											else 
											{
												ButtonSkinHelper.clearHighlight( tempControls.offButton ) ;
											}
										}	
									}	
								}	
								comObject.offButton.setSkin( "default" ) ;
								comObject.onButton.setSkin( "activateSkin" ) ;
								comObject.container.setSelectedControl( comObject.onButton ) ;
								
								if ( mainContainer != null && mainContainer.getSelectedControl().getId().equals( comObject.container.getId() ) ) 
								{	
									ButtonSkinHelper.highlight( comObject.onButton ) ;
								} 
								else 
								{
									ButtonSkinHelper.clearHighlight( comObject.onButton ) ;
								}	
							}
						} 
						else 
						{
							// With no type, each row that has a container is turned on.
							if ( comObject.container != null )
							{
								comObject.offButton.setSkin( "default" ) ;
								comObject.onButton.setSkin( "activateSkin" ) ;
								comObject.container.setSelectedControl( comObject.onButton ) ;
								if ( mainContainer != null && mainContainer.getSelectedControl().getId().equals( comObject.container.getId() ) )
								{	
									ButtonSkinHelper.highlight( comObject.onButton ) ;
								}
								else
								{
									ButtonSkinHelper.clearHighlight( comObject.onButton ) ;
								}
							}	
						}
					}	
				}
			}
		}
	}	
	
	/**
	 * Collects the ButtonContainer items whose id contains ACOM or SCOM. In menu variant 2, any icon
	 * present replaces its button, and the button is hidden. Otherwise the icons are hidden.
	 */
	protected void initCommentaryContainerArraylist()
	{
		// Stores the main container in the field that the other commentary methods use; if it is
		// null, the previous row list is kept unchanged.
		mainContainer = (ButtonGroup) getMainContainer();
		if(mainContainer == null)
		{
			return ;
		}
		// A new list on every call, so repeated inits never duplicate rows.
		commentaryContainerArraylist = new ArrayList<CommentaryControls>();
		for ( int i = 0; i < mainContainer.getItems().size(); i++ ) 
		{
			if ( mainContainer.getChild( i ) instanceof ButtonContainer) 			  
			{
				// Matches are case-sensitive substring tests on the item id.
				if (mainContainer.getChild( i ).getId().indexOf("ACOM") != -1 || mainContainer.getChild( i ).getId().indexOf("SCOM") != -1) 
				{
					CommentaryControls comObject = new CommentaryControls((ButtonContainer) mainContainer.getChild( i ));
					commentaryContainerArraylist.add( comObject );
				}
			}
		}

		if ( commentaryContainerArraylist != null && commentaryContainerArraylist.size() > 0) 
		{
			CommentaryControls comObject = null ;
			for ( int i = 0 ; i < commentaryContainerArraylist.size() ; i++ )
			{
				comObject = commentaryContainerArraylist.get( i ) ;
				if ( comObject != null )
				{
					if ( ActionHelper.menuVariant == 2 )
					{
						if ( comObject.offIcon != null )
						{
							if ( comObject.offButton != null )
							{
								comObject.offButton.setVisible( false ) ;
							}	
							// From here, offButton and onButton can refer to the icons, so the
							// later skinning, selection and highlight calls act on them.
							comObject.offButton = comObject.offIcon ; 
						}
						if ( comObject.onIcon != null )
						{
							if ( comObject.onButton != null )
							{
								comObject.onButton.setVisible( false ) ;
							}	
							comObject.onButton = comObject.onIcon ;
						}
					}
					else
					{
						if ( comObject.onIcon != null )
						{
							comObject.onIcon.setVisible( false ) ;
						}
						if ( comObject.offIcon != null )
						{
							comObject.offIcon.setVisible( false ) ;
						}
					}	
				}
			}
		}
	}	
	
	/**
	 * A missing value or "NO" selects off for all rows; any other value selects on for all rows,
	 * and the focused row's layers are then set when at least one row exists.
	 */
	protected void setCommentaryButtonsActivation( String state )
	{
		if ( PlayerState.getInstance().getValue( state ) == null || PlayerState.getInstance().getValue( state ).equals( "NO" ))
		{
			if ( ( commentaryContainerArraylist != null ) && ( commentaryContainerArraylist.size() > 0) ) 
			{
				CommentaryControls comObject = null;
				for ( int i = 0 ; i < commentaryContainerArraylist.size() ; i++ )
				{
					comObject = commentaryContainerArraylist.get( i ) ;
					
					if ( comObject != null ) 
					{
						// Each call reskins every row, so the result does not depend on how many
						// rows trigger it.
						selectCommentaryButton( false , null ) ;
					}	
				}
			}
		}
		else
		{
			selectCommentaryButton( true , null ) ;
		}
		
		if ( commentaryContainerArraylist != null && commentaryContainerArraylist.size() != 0)
		{
			//Init the focused comentary button
			initCommentaryButtonOpacity( state ) ;
		}
	}
	
	/**
	 * The parameter shadows the field. For the row that is the main list's selection, the button
	 * is chosen by whether the value is "YES", the arrow is set to full opacity and the background
	 * is shown. Every other row's arrow and background are hidden and both its buttons lose their
	 * highlight.
	 */
	protected void initCommentaryButtonOpacity( String commentaryType )
	{
		if ( mainContainer == null || commentaryContainerArraylist == null || commentaryContainerArraylist.size() == 0)
		{
			return ;
		}	
		
		Control focusedControl = mainContainer.getSelectedControl() ;
			
		if ( ( commentaryContainerArraylist != null ) && ( commentaryContainerArraylist.size() > 0) ) 
		{
			CommentaryControls comObject = null ;
			for ( int i = 0 ; i < commentaryContainerArraylist.size() ; i++ )
			{
				comObject = commentaryContainerArraylist.get( i ) ;
				if ( comObject != null )
				{
					Layer arrowLayer = comObject.arrowView ;
					Layer bgLayer = comObject.background ;
					
					if ( focusedControl != null && focusedControl.getId().equals( comObject.container.getId() ) ) 
					{
						if (PlayerState.getInstance().getValue(commentaryType) != null && PlayerState.getInstance().getValue(commentaryType).equals("YES"))
						{
							comObject.container.setSelectedControl( comObject.onButton );
						}
						else
						{
							comObject.container.setSelectedControl( comObject.offButton );
						}

						if ( arrowLayer != null )
						{
							arrowLayer.setOpacity( 1 ) ; 
						}		
						if ( bgLayer != null )
						{	
							bgLayer.setVisible( true ) ;
						}
						
						for ( int j = 0 ; j < commentaryContainerArraylist.size() ; j++ ) 
						{
							if ( j != i ) 
							{
								CommentaryControls tempControls = commentaryContainerArraylist.get( j ) ;
								if ( tempControls != null ) 
								{
									arrowLayer = tempControls.arrowView ;
									bgLayer = tempControls.background ;
									
									if ( arrowLayer != null )
									{	
										arrowLayer.setOpacity( 0 ) ; 
									}	
									if ( bgLayer != null )
									{	
										bgLayer.setVisible( false ) ;
									}	
									ButtonSkinHelper.clearHighlight( tempControls.onButton ) ;
									ButtonSkinHelper.clearHighlight( tempControls.offButton ) ;
								}	
							}	
						}
					}
					else 
					{
						if ( arrowLayer != null )
						{	
							arrowLayer.setOpacity( 0 ) ; 
						}	
						if ( bgLayer != null )
						{	
							bgLayer.setVisible( false ) ;
						}	
					}	
				}	
			}
		}
	}	
}
