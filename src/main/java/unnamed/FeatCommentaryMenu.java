/*
 * Connects the commentary screen's events to BingeMenu, unlike the scene menus, which extend
 * BingeCommentaryMenu. Lifecycle, key, focus and primary-audio-change events go to the base
 * methods. Init and all three commentary buttons use "ES_COMM_STATE_SETTING", the same key as
 * ExtendedScenesMenu. The two back buttons handle the sender's action and then close the menu.
 */
package unnamed;

public class FeatCommentaryMenu extends BingeMenu {
    protected void GenerateControlsInfo() {
    }

    public void extrasmenu_Featcommentary_onLoad(Object sender, Object e) {
        onLoad(sender, e);
    }

    public void extrasmenu_Featcommentary_onUnload(Object sender, Object e) {
        onUnload(sender, e);
    }

    public void extrasmenu_Featcommentary_onKeyPressed(Object sender, Object e) {
        onKeyPressed(sender, e);
    }

    public void extrasmenu_Featcommentary_onKeyReleased(Object sender, Object e) {
        onKeyReleased(sender, e);
    }

    public void extrasmenu_Featcommentary_onFocus(Object sender, Object e) {
        onFocus(sender, e);
    }

    public void extrasmenu_Featcommentary_onUnfocus(Object sender, Object e) {
        onUnfocus(sender, e);
    }

    public void extrasmenu_Featcommentary_onActivate(Object sender, Object e) {
        onActivate(sender, e);
    }

    public void extrasmenu_Featcommentary_onDeactivate(Object sender, Object e) {
        onDeactivate(sender, e);
    }

    public void extrasmenu_Featcommentary_onInit(Object sender, Object e) {
        // A change to this key must also be made in the three commentary handlers below, and it
        // moves this menu away from the key ExtendedScenesMenu shares.
        onInit(sender, e, "ES_COMM_STATE_SETTING");
    }

    public void eng_ACOM__onOK(Object sender, Object e) {
        commentary_onOK(sender, e, "ES_COMM_STATE_SETTING");
    }

    public void back_3_onOK(Object sender, Object e) {
        // The cast requires the sender to be a Control. back_1_onOK repeats these same two steps.
        ActionHelper.handleAction((Control) sender, sender, e, false);
        closeMenu();
    }

    protected ButtonContainer getMainContainer() {
        return (ButtonContainer) presentation.findControl("specialFeaturesList");
    }

    public void eng_ACOM_DIR__onOK(Object sender, Object e) {
        commentary_onOK(sender, e, "ES_COMM_STATE_SETTING");
    }

    public void eng_ACOM_ACT__onOK(Object sender, Object e) {
        commentary_onOK(sender, e, "ES_COMM_STATE_SETTING");
    }

    public void back_1_onOK(Object sender, Object e) {
        ActionHelper.handleAction((Control) sender, sender, e, false);
        closeMenu();
    }

    public void extrasmenu_Featcommentary_onPrimaryAudioChange(Object sender, Object e) {
        // Among these menus, only this one forwards primary audio changes to its base class.
        onPrimaryAudioChange(sender, e);
    }
}
