/*
 * Menu of buttons in which OK on the selected button runs that button's action through
 * ActionHelper, closes the menu and resumes playback.
 */
package unnamed;

public class ButtonsMenu extends BaseScreen {

	protected void onInit(Object sender, Object args) {

		super.onInit(sender, args);
	}
    public void okButtonPressed(Object sender)
    {
        Button mBtn = (Button)sender;
        ActionHelper.handleAction(mBtn, mBtn, null, false);
        closeMenu();

		PlayerState.getInstance().resumePlayback();	
    }

    public void buttons_onOK(Object sender, Object args)
    {
    	// OK on the group passes its currently selected button on as the sender.
    	okButtonPressed((Button)getMainContainer().getSelectedControl());
    }
    
	protected ButtonContainer getMainContainer() {

		return (ButtonGroup)presentation.findControl("buttons");
	}


    protected void GenerateControlsInfo()
    {
    }
    
}
