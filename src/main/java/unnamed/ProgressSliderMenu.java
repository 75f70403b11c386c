/*
 * Routes the progress slider's init, pop-up opening, user-event and unload callbacks to the
 * inherited handlers. It supplies the control named progress, cast to ButtonGroup, as the main
 * container, and registers no control info of its own.
 */
package unnamed;

public class ProgressSliderMenu extends ProgressSliderBaseMenu
{
    public void slider_onInit( Object sender, Object e )
    {
    	onInit( sender, e );
    }

    public void slider_onPopUpOpening( Object sender, Object e )
    {
    	onPopUpOpening( sender, e );
    }

    public void slider_onUserEvent( Object sender, Object e )
    {
    	onUserEvent( sender, e );
    }

    public void slider_onUnload( Object sender, Object e )
    {
    	onUnload( sender, e );
    }

    protected ButtonGroup getMainContainer()
	{
		// A progress control that is not a ButtonGroup makes this cast throw ClassCastException.
		return (ButtonGroup)ActionHelper.findControl(presentation, "progress");
	}

	protected void GenerateControlsInfo() {}
}
