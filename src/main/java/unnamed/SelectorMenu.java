/*
 * Forwards selector-menu load, unload and key events to LanguageMenu and uses the buttons control
 * as the main container. When a project's menus are refreshed, it reruns feature setup and then
 * menu setup, and only after both does it register the menus with the NavigationManager singleton.
 */
package unnamed;

public class SelectorMenu extends LanguageMenu
{
    public void selectorMenu_onLoad( Object sender, Object e )
    {
    	onLoad( sender, e );
    }

    protected void updateProjectLoadedMenus()
    {
    	AppInitializer.setFeature();
        AppInitializer.setMenu();

    	MenuRegistry.registerMenus(NavigationManager.getInstance());
    }

    public void selectorMenu_onUnload( Object sender, Object e )
    {
    	onUnload( sender, e );
    }

    public void selectorMenu_onKeyPressed( Object sender, Object e )
    {
    	onKeyPressed( sender, e );
    }
    
    protected ButtonContainer getMainContainer()
	{
		return (ButtonGroup)ActionHelper.findControl(presentation, "buttons");
	}

    protected void GenerateControlsInfo() {}
}
