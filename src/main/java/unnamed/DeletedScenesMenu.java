/*
 * Maps a scene-list screen's events onto BingeCommentaryMenu. Lifecycle, key and focus events go
 * straight to the base methods. Init and the commentary button both pass "DS_COMM_STATE_SETTING",
 * so they work on the same setting name. Each scene button hands its own action name and the
 * presentation to ActionHelper, and the next and back page buttons use the binge paging templates.
 * The two back buttons run the sender's own action and then close the menu.
 */
package unnamed;

public class DeletedScenesMenu extends BingeCommentaryMenu {
    protected void GenerateControlsInfo() {
    }

    public void extrasmenu_Deletedscenes_onLoad(Object sender, Object e) {
        onLoad(sender, e);
    }

    public void extrasmenu_Deletedscenes_onUnload(Object sender, Object e) {
        onUnload(sender, e);
    }

    public void extrasmenu_Deletedscenes_onKeyPressed(Object sender, Object e) {
        onKeyPressed(sender, e);
    }

    public void extrasmenu_Deletedscenes_onKeyReleased(Object sender, Object e) {
        onKeyReleased(sender, e);
    }

    public void extrasmenu_Deletedscenes_onFocus(Object sender, Object e) {
        onFocus(sender, e);
    }

    public void extrasmenu_Deletedscenes_onUnfocus(Object sender, Object e) {
        onUnfocus(sender, e);
    }

    public void extrasmenu_Deletedscenes_onActivate(Object sender, Object e) {
        onActivate(sender, e);
    }

    public void extrasmenu_Deletedscenes_onDeactivate(Object sender, Object e) {
        onDeactivate(sender, e);
    }

    public void extrasmenu_Deletedscenes_onInit(Object sender, Object e) {
        // This key must match the one in eng_ACOM__onOK below. ExtendedScenesMenu uses a different
        // key.
        onInit(sender, e, "DS_COMM_STATE_SETTING");
    }

    public void eng_ACOM__onOK(Object sender, Object e) {
        commentary_onOK(sender, e, "DS_COMM_STATE_SETTING");
    }

    protected ButtonContainer getMainContainer() {
        // Looks up the list by child name; the cast fails if that child is not a ButtonContainer.
        return (ButtonContainer) presentation.findControl("specialFeaturesList");
    }

    public void SF_01_DS_00_PlayAll_onOK(Object sender, Object e) {
        // The action string is the handler's own control name without the _onOK suffix. A new
        // scene button should follow the same pattern.
        ActionHelper.handleAction("SF_01_DS_00_PlayAll", sender, e, presentation);
    }

    public void SF_01_DS_01_MeetGlinda_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_01_MeetGlinda", sender, e, presentation);
    }

    public void SF_01_DS_02_IntroFiyero_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_02_IntroFiyero", sender, e, presentation);
    }

    public void SF_01_DS_03_Toss_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_03_Toss", sender, e, presentation);
    }

    public void SF_01_DS_04_Forest_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_04_Forest", sender, e, presentation);
    }

    public void SF_01_DS_05_Promise_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_05_Promise", sender, e, presentation);
    }

    public void SF_01_DS_06_Farewell_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_06_Farewell", sender, e, presentation);
    }

    public void SF_01_DS_07_Talk_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_07_Talk", sender, e, presentation);
    }

    public void SF_01_DS_08_TrainRide_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_08_TrainRide", sender, e, presentation);
    }

    public void specialFeatures_FB_next_1_onOK(Object sender, Object e) {
        // Paging goes through the base binge templates rather than through ActionHelper.
        templateBingeNext_onOK(sender, e);
    }

    public void SF_01_DS_09_EmeraldCity_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_09_EmeraldCity", sender, e, presentation);
    }

    public void specialFeatures_FB_back_1_onOK(Object sender, Object e) {
        templateBingeBack_onOK(sender, e);
    }

    public void SF_01_DS_10_PalaceMonk_onOK(Object sender, Object e) {
        ActionHelper.handleAction("SF_01_DS_10_PalaceMonk", sender, e, presentation);
    }

    public void back_onOK(Object sender, Object e) {
        // The cast assumes the sender is a Control and throws otherwise. The sender's action is
        // handled first, and only then is the menu closed.
        ActionHelper.handleAction((Control) sender, sender, e, false);
        closeMenu();
    }

    public void back_2_onOK(Object sender, Object e) {
        // Repeats the steps of back_onOK for a second back control.
        ActionHelper.handleAction((Control) sender, sender, e, false);
        closeMenu();
    }
}
