package unnamed;

import java.util.Hashtable;

/**
 * Controller of one screen. NavigationManager.registerScreen sets presentation; the screen's
 * "<screenId>_on..." handlers of a subclass call the on* hooks below.
 */
public abstract class ControlScreen implements Resource
{
    public Screen presentation;
    /**
     * Fetched once, when the controller is created.
     */
    protected PlayerController playbackController = PlayerController.getInstance();

    // control id -> id of the menu that control opens, and control id -> its action group
    protected Hashtable mControlInfoMap = new Hashtable();
    protected Hashtable mControlGroupsMap = new Hashtable();

    /** Fills mControlInfoMap and mControlGroupsMap for this screen's controls. */
    protected abstract void GenerateControlsInfo();

    public Screen getPresenationPublic()
    {
        return presentation;
    }

    protected void onInit(Object sender, Object e)
    {
        // Cleared before being filled again, so entries from an earlier init do not remain.
        mControlInfoMap.clear();
        mControlGroupsMap.clear();
        GenerateControlsInfo();
    }

    protected void onLoad(Object sender, Object e)
    {
        // presentation must already be set by registerScreen before any hook runs.
        presentation.setVisible(true);
    }

    protected void onUnload(Object sender, Object e)
    {
        presentation.setVisible(false);
    }

    protected void onActivate(Object sender, Object e)
    {
        presentation.setVisible(true);
    }

    protected void onDeactivate(Object sender, Object e)
    {
        // Deactivate and unfocus mute the controls; focus shows them and unmutes them.
        AudioMuter.muteControls(presentation.controls);
    }

    protected void onFocus(Object sender, Object e)
    {
        // Controls are shown before they are unmuted.
        AudioMuter.showAll(presentation.controls);
        AudioMuter.unmuteControls(presentation.controls);
    }

    protected void onUnfocus(Object sender, Object e)
    {
        AudioMuter.muteControls(presentation.controls);
    }

    protected void onUserEvent(Object sender, Object e)
    {
        // A HomeEvent hides the presentation (the top menu takes over)
        if (e instanceof HomeEvent)
            presentation.setVisible(false);
    }
}
