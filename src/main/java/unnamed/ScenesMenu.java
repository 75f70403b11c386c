/*
 * Wires scene-menu lifecycle and key events to the handlers ChapterMenu provides, using the
 * scenesList control as the main container. Subtitle-list keys go to the main container's key
 * handler. Icon variants forward to the plain subtitle handlers, so each subtitle action has one
 * body.
 */
package unnamed;

public class ScenesMenu extends ChapterMenu
{
    public void scenesMenu_onInit( Object sender, Object e )
    {
    	onInit( sender, e );
    }

    public void scenesList_onKeyPressed( Object sender, Object e )
    {
    	super.scenesList_onKeyPressed(sender, e);
    }

    public void scenesMenu_onLoad( Object sender, Object e )
    {
    	onLoad( sender, e );
    }

    public void scenesMenu_onUnload( Object sender, Object e )
    {
    	onUnload( sender, e );
    }

    public void scenesMenu_onKeyPressed( Object sender, Object e )
    {
    	onKeyPressed( sender, e );
    }

    public void scenesMenu_onKeyReleased( Object sender, Object e )
    {
    	onKeyReleased( sender, e );
    }

    public void scenesMenu_onUserEvent( Object sender, Object e )
    {
    	onUserEvent( sender, e);
    }

    public void subtitleList_onOK( Object sender, Object e )
    {
    	// Choosing a subtitle entry here only enables FeatureFlags and applies no stream;
    	// subtitleList_icon_onOK reaches this same line.
    	FeatureFlags.setEnabled(true);
    }

    public void subtitleList_onKeyPressed( Object sender, Object e )
    {
    	mainContainer_onKeyPressed( sender, e );
    }

    public void subtitleList_icon_onKeyPressed( Object sender, Object e )
    {
    	subtitleList_onKeyPressed( sender, e );
    }

    public void subtitleList_icon_onOK( Object sender, Object e )
    {
    	subtitleList_onOK( sender, e );
    }

    protected void GenerateControlsInfo() {}
    
	protected ButtonContainer getMainContainer()
	{
		// Declared to return ButtonContainer but casts to ButtonGroup, so scenesList must be a
		// ButtonGroup or the call throws ClassCastException.
		return (ButtonGroup)ActionHelper.findControl(presentation, "scenesList");
	}
	public void scenesList_onOK(Object sender, Object e)
	{
		super.scenesList_onOK(sender, e);
	}
}
