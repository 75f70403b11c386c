package unnamed;

/**
 * Controller of the playback menu ("playbackMenu", the screen under all others): PlaybackMenuBase
 * with its screen's events, the state events the dispatcher sends it and the player's events.
 */
public class PlaybackMenuInput extends PlaybackMenuBase
{
    public void playbackMenu_onInit(Object s, Object e) { onInit(s, e); }
    public void playbackMenu_onLoad(Object s, Object e) { onLoad(s, e); }
    public void playbackMenu_onUnload(Object s, Object e) { onUnload(s, e); }
    public void playbackMenu_onUserEvent(Object s, Object e) { onUserEvent(s, e); }
    public void playbackMenu_onStateStart(Object s, Object e) { onStateStart(s, e); }
    public void playbackMenu_onStateEnd(Object s, Object e) { onStateEnd(s, e); }
    public void playbackMenu_onStatePresented(Object s, Object e) { onStatePresented(s, e); }
    public void playbackMenu_onPopUpPressed(Object s, Object e) { onPopUpPressed(s, e); }
    public void playbackMenu_onPopUpOpening(Object s, Object e) { onPopUpOpening(s, e); }
    public void playbackMenu_onPopUpClosed(Object s, Object e) { onPopUpClosed(s, e); }
    /**
     * These take the playbackListener prefix because the listener, not the screen, is the sender
     * that names them.
     */
    public void playbackListener_onRateChangeEvent(Object s, Object e) { onRateChangeEvent(s, e); }
    public void playbackListener_onAudioChange(Object s, Object e) { onPrimaryAudioChange(s, e); }
    // A subtitle change of the viewer's ends uHear; the one uHear makes itself, under its cancel override, does not.
    public void playbackListener_onSubtitleChange(Object s, Object e) { if (!uHearOverride()) onSubtitleChange(s, e); }
    /**
     * A flag change follows the same rule as the stream change above.
     */
    public void playbackListener_onSubtitleFlagChange(Object s, Object e) { if (!uHearOverride()) onSubtitleFlagChange(s, e); }

    /**
     * Only the exact value "YES" holds the change back; any other value, or none, lets it through.
     */
    private static boolean uHearOverride()
    {
        return "YES".equals(PlayerState.getInstance().getValue("OVERRIDE_UHEAR_CANCEL"));
    }
}
