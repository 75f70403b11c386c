/*
 * Binds the version select screen's event names to FeatureSelectMenu's handlers. The lifecycle,
 * key and selection handlers pass their source and event object on unchanged. The button handlers
 * also pass the feature constants, a message name and a code.
 */
package unnamed;

/** Controller of the version select screen ("playFeatureMenu"): FeatureSelectMenu. */
public class PlayFeatureMenuInput extends FeatureSelectMenu
{
    public void playFeatureMenu_onInit(Object s, Object e) { onInit(s, e); }
    public void playFeatureMenu_onLoad(Object s, Object e) { onLoad(s, e); }
    public void playFeatureMenu_onUnload(Object s, Object e) { onUnload(s, e); }
    public void playFeatureMenu_onFocus(Object s, Object e) { onFocus(s, e); }
    public void playFeatureMenu_onUnfocus(Object s, Object e) { onUnfocus(s, e); }
    public void playFeatureMenu_onKeyPressed(Object s, Object e) { onKeyPressed(s, e); }
    public void playFeatureMenu_onKeyReleased(Object s, Object e) { onKeyReleased(s, e); }
    public void playFeatureMenu_onUserEvent(Object s, Object e) { onUserEvent(s, e); }
    public void playFeatureContainer_onSelectionChange(Object s, Object e) { onSelectionChange(s, e); }
    // the list buttons are named after the features; the message's OK buttons confirm them
    public void FPL_MainFeature_onOK(Object s, Object e) { SelectFeature_onOK(s, e, DiscConfig.FEATURE_1, DiscConfig.FEATURE_1, "theatricalMessage", "PRO"); }
    /**
     * This opens the same message as the main feature's button; only the feature constant and the
     * last code differ.
     */
    public void FPL_MainFeature_EXT_onOK(Object s, Object e) { SelectFeature_onOK(s, e, DiscConfig.FEATURE_2, DiscConfig.FEATURE_2, "theatricalMessage", "DIR"); }
    public void oKTheatricalButton_onOK(Object s, Object e) { TheatricalButton_onOK(s, e); }
    /**
     * Unlike the theatrical confirmation above, this passes a feature constant on.
     */
    public void oKExtendedButton_onOK(Object s, Object e) { ExtendedButton_onOK(s, e, DiscConfig.FEATURE_2); }
}
