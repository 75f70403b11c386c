package unnamed;

/** Controller of the resume screen ("resumeMenu"): ResumeMenu with its screen's events. */
public class ResumeMenuInput extends ResumeMenu
{
    /**
     * A controller's method names are the screen id followed by the event name. A screen event
     * reaches only the method with that name.
     */
    public void resumeMenu_onInit(Object s, Object e) { onInit(s, e); }
    public void resumeMenu_onLoad(Object s, Object e) { onLoad(s, e); }
    public void resumeMenu_onUnload(Object s, Object e) { onUnload(s, e); }
    public void resumeMenu_onKeyReleased(Object s, Object e) { onKeyReleased(s, e); }
    public void resumeMenu_onUserEvent(Object s, Object e) { onUserEvent(s, e); }
}
