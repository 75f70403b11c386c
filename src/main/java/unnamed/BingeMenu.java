/*
 * Sets up binge list menus: onLoad refreshes the list layout, hides the page arrows when every
 * item fits on one page, and then mutes audio or opens a drawer depending on the load event. In
 * binge mode with region variant 2, initControls registers a "back" control as a fade item, and
 * LEFT with focus on back, or on nothing, closes the menu. Primary audio changes reskin commentary
 * rows by the active commentary type, and commentary OK sets ActionHelper.commentaryRequested
 * before delegating to super.
 */
package unnamed;

import java.awt.event.KeyEvent;

public abstract class BingeMenu extends BaseAudioSubtitleMenu 
{
	
	protected String activatedButtonID = "";
	Control back = null;
	protected boolean bIsOnePage = false;
	
	/**
	 * The animation flag is false during the load and true on both exits. A null event skips
	 * muting and the drawer; an event that is not a MenuItem, or a MenuItem with an action other
	 * than "MENU_DRAW", mutes; "MENU_DRAW" opens the drawer.
	 */
	protected void onLoad (Object o, Object e) 
	{
		setIsMenuAnimationComplete(false);
		super.onLoad(o, e);	
		// Updating the list first makes the visible element count reflect the current selection
		// before the one-page test.
		updateList();
		
		bIsOnePage = false;
		if (getMainContainer() != null && (getMainContainer() instanceof ButtonGroup) )
		{	
			ButtonGroup buttonGroup = (ButtonGroup) getMainContainer();
			if (buttonGroup.getLayout() instanceof ListLayout)
			{
				ListLayout listLayout = buttonGroup.getLayout();
				// Example: 6 items with 6 visible elements hides both page arrows.
				if (listLayout.getVisibleElements().size() == getMainContainer().getItems().size())
				{
					bIsOnePage = true;
				}						
			}
		}
		if (bIsOnePage)
		{
			if (nextArrow != null)nextArrow.setVisible(false);
			if (prevArrow != null)prevArrow.setVisible(false);
		}
		
		if( e == null)
		{
			setIsMenuAnimationComplete(true);
			return;
		}
		
		if( !( e instanceof MenuItem ) )
		{
			AudioMuter.setMuted( presentation, true );
		} 
		else if ( "MENU_DRAW".equals( ( ( MenuItem ) e ).action ) )
		{
			openDraw(o , e );
		} 
		else 
		{
				AudioMuter.setMuted( presentation, true );
		}
		setIsMenuAnimationComplete(true);
	}

	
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
		
		// Only binge mode with region variant 2 closes the menu for a LEFT with no focus or with
		// focus on back; all other cases use the base handling.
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
	 * The absolute layout is updated only when USE_ABS_LAYOUT is set; a ListLayout always gets a
	 * transition from the current selection to itself against that absolute layout.
	 */
	public void updateList()
	{
		if (DiscConfig.USE_ABS_LAYOUT && getMainContainer()!= null && (getMainContainer() instanceof ButtonGroup) )
		{	
			ButtonGroup buttonGroup = (ButtonGroup) getMainContainer();
    		buttonGroup.getAbsoluteLayout().update(getMainContainer().getBoundsArea(),getMainContainer().getSelectedControl());
		}
		if (getMainContainer()!= null && (getMainContainer() instanceof ButtonGroup) 
				&& (((ButtonGroup)getMainContainer()).getLayout() instanceof ListLayout) )
		{
				((ButtonGroup)getMainContainer()).getLayout().applyTransition(getMainContainer().getBoundsArea(),getMainContainer().getSelectedControl(), getMainContainer().getSelectedControl(),((ButtonGroup)getMainContainer()).getAbsoluteLayout());
		}	
	}
	

	protected void initControls()
	{
		super.initControls();
		openOnRight = false;
		back = null;
		if (DiscConfig.IS_BINGE_MODE && AudioSubtitleSelector.getRegionVariant()==2)
		{
			back = ActionHelper.findControl(presentation, "back");
			if (back != null)
			{
				((ButtonGroup) getMainContainer()).getLayout().addFadeItem(back);
			}
		}
	}	
	/**
	 * The state argument is not read; the controls are initialised again before the commentary
	 * rows are collected.
	 */
	protected void onInit(Object o, Object e, String state) 
	{
		super.onInit(o,e);	
		initControls();
		initCommentaryContainerArraylist();
	}
	
	
	public void onPrimaryAudioChange(Object o, Object e)
	{
		onAudioChangeFromRemote(); 
		ActionHelper.refresh(presentation, (Object) null);
	}

	/**
	 * A valid audio selection turns on only the row for the active commentary type; otherwise
	 * every row is reskinned to off, and the screen is refreshed.
	 */
	public void onAudioChangeFromRemote()
	{
		if (AudioSubtitleSelector.isAudioSelectionValid())
		{
			selectCommentaryButton(true , AudioSubtitleSelector.getActiveComType()); 
		}
		else
		{
			selectCommentaryButton(false , AudioSubtitleSelector.getActiveComType()); 
		}
		Renderer.getInstance().refresh() ;
	}
	
	
	/**
	 * LEFT is handled here and returns without calling super; every other key goes to super.
	 */
	protected void onKeyPressed(Object o, Object e)
	{	
		
		if( presentation.isActive() )
		{
			KeyEvent keyEvent;
			keyEvent = (KeyEvent)e;
			
			switch( keyEvent.getKeyCode() )
			{
				case KeyEvent.VK_LEFT:	
					handleLeftKey();
					startHoldTimer(o,e);
					return;
			}
		}
		super.onKeyPressed(o,e);	
	}

	public Control navigateToControl(Control currentControl, int keyCode)
	{		
		return super.navigateToControl(currentControl,keyCode);		
	}	
	
	/**
	 * The commentaryType argument is dropped.
	 */
	protected void commentary_onOK( Object eventSource, Object event, String commentaryType)
	{
		commentary_onOK( eventSource, event);
	}
	protected void commentary_onOK( Object eventSource, Object event)	
	{
		// The flag is set before the base OK handling runs.
		ActionHelper.commentaryRequested = true;
		super.commentary_onOK( eventSource, event);
	}	
}
