/*
 * Forwards the screen's events to BingeCommentaryMenu the same way DeletedScenesMenu does, but
 * passes "ES_COMM_STATE_SETTING" to both init and the commentary button. It has no scene or back
 * handlers of its own and finds its list through the "specialFeaturesList" child.
 */
package unnamed;

public class ExtendedScenesMenu extends BingeCommentaryMenu {
    protected void GenerateControlsInfo() {
    }

    public void extrasmenu_Extendedscenes_onLoad(Object sender, Object e) {
        onLoad(sender, e);
    }

    public void extrasmenu_Extendedscenes_onUnload(Object sender, Object e) {
        onUnload(sender, e);
    }

    public void extrasmenu_Extendedscenes_onKeyPressed(Object sender, Object e) {
        onKeyPressed(sender, e);
    }

    public void extrasmenu_Extendedscenes_onKeyReleased(Object sender, Object e) {
        onKeyReleased(sender, e);
    }

    public void extrasmenu_Extendedscenes_onFocus(Object sender, Object e) {
        onFocus(sender, e);
    }

    public void extrasmenu_Extendedscenes_onUnfocus(Object sender, Object e) {
        onUnfocus(sender, e);
    }

    public void extrasmenu_Extendedscenes_onActivate(Object sender, Object e) {
        onActivate(sender, e);
    }

    public void extrasmenu_Extendedscenes_onDeactivate(Object sender, Object e) {
        onDeactivate(sender, e);
    }

    public void extrasmenu_Extendedscenes_onInit(Object sender, Object e) {
        // The same key goes to commentary_onOK below, and FeatCommentaryMenu uses it too, so the
        // two menus share one setting name.
        onInit(sender, e, "ES_COMM_STATE_SETTING");
    }

    public void eng_ACOM__onOK(Object sender, Object e) {
        commentary_onOK(sender, e, "ES_COMM_STATE_SETTING");
    }

    protected ButtonContainer getMainContainer() {
        return (ButtonContainer) presentation.findControl("specialFeaturesList");
    }
}
