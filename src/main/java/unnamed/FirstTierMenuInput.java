/*
 * Routes the first tier menu's events to MainMenu. Each handler is named "<id>_<event>", and most
 * forward straight to an inherited method. Pop-up ("pu") button handlers reuse their main-menu
 * counterparts. Featured bonus buttons act on their own control id.
 */
package unnamed;

/**
 * Controller of the first tier menu ("firstTierMenu": main menu, pop-up menu and featured bonus
 * list); MainMenu does the work.
 */
public class FirstTierMenuInput extends MainMenu
{
    /**
     * The screen lifecycle, key and user events pass through unchanged to MainMenu.
     */
    public void firstTierMenu_onInit(Object s, Object e) { onInit(s, e); }
    public void firstTierMenu_onLoad(Object s, Object e) { onLoad(s, e); }
    public void firstTierMenu_onUnload(Object s, Object e) { onUnload(s, e); }
    public void firstTierMenu_onFocus(Object s, Object e) { onFocus(s, e); }
    public void firstTierMenu_onUnfocus(Object s, Object e) { onUnfocus(s, e); }
    public void firstTierMenu_onActivate(Object s, Object e) { onActivate(s, e); }
    public void firstTierMenu_onDeactivate(Object s, Object e) { onDeactivate(s, e); }
    public void firstTierMenu_onKeyPressed(Object s, Object e) { onKeyPressed(s, e); }
    public void firstTierMenu_onKeyReleased(Object s, Object e) { onKeyReleased(s, e); }
    public void firstTierMenu_onUserEvent(Object s, Object e) { onUserEvent(s, e); }
    public void MainMenuContainer_onSelectionChange(Object s, Object e) { onSelectionChange(s, e); }

    /** The featured bonus entries that open a menu (also with RIGHT), and the menu each opens. */
    protected void GenerateControlsInfo()
    {
        // mControlInfoMap maps a control id to the menu it opens, and mControlGroupsMap tags it
        // with OPEN_MENU_GROUP.
        mControlInfoMap.put("ExtrasMenu_DeletedScenes", MenuIds.deletedScenesMenuId);
        mControlGroupsMap.put("ExtrasMenu_DeletedScenes", "OPEN_MENU_GROUP");
        mControlInfoMap.put("ExtrasMenu_FeatCommentary", MenuRegistry.featCommentaryMenuName);
        mControlGroupsMap.put("ExtrasMenu_FeatCommentary", "OPEN_MENU_GROUP");
    }

    public void scenes_onOK(Object s, Object e) { ActionHelper.openMenu(MenuIds.scenesMenuId, presentation, s, e); }
    public void puScenes_onOK(Object s, Object e) { scenes_onOK(s, e); }
    public void setup_onOK(Object s, Object e) { ActionHelper.openMenu(MenuIds.setupMenuId, presentation, s, e); }
    public void puSetup_onOK(Object s, Object e) { setup_onOK(s, e); }
    public void specialFeatures_onOK(Object s, Object e) { ActionHelper.openMenu(MenuIds.specialFeaturesMenuId, presentation, s, e); }
    public void puSpecialFeatures_onOK(Object s, Object e) { specialFeatures_onOK(s, e); }
    /**
     * The menu is looked up by the sender's id, so one handler serves both entries mapped in
     * GenerateControlsInfo. An id missing from the map gives null.
     */
    public void ExtrasMenu_DeletedScenes_onOK(Object s, Object e) { ActionHelper.openMenu((String) mControlInfoMap.get(((Control) s).getId()), presentation, s, e); }
    public void ExtrasMenu_FeatCommentary_onOK(Object s, Object e) { ExtrasMenu_DeletedScenes_onOK(s, e); }
    public void play_onOK(Object s, Object e) { playMovieButtonPressed(s, e); }
    public void puMainMenu_onOK(Object s, Object e) { mainMenuButtonPressed(s, e, true); }
    public void puClosePopUp_onOK(Object s, Object e) { closeButtonPressed(s, e); }
    /**
     * The featured bonus back and next buttons go to the inherited binge navigation.
     */
    public void specialFeatures_FB_back_onOK(Object s, Object e) { templateBingeBack_onOK(s, e); }
    public void specialFeatures_FB_next_onOK(Object s, Object e) { templateBingeNext_onOK(s, e); }

    /** A featured bonus item plays the playlist of its name; play-all starts from the first. */
    public void SF_FeaturedBonus_PlayAll_onOK(Object s, Object e) { ActionHelper.handleAction(((Control) s).getId(), s, e, presentation); }
    /**
     * The sender's id is the name of the feature that playFeature plays. The three handlers below
     * reuse this one.
     */
    public void SF_02_MakingOf_onOK(Object s, Object e) { ActionHelper.playFeature(((Control) s).getId(), s, e, presentation); }
    public void SF_03_WelcomeToShiz_onOK(Object s, Object e) { SF_02_MakingOf_onOK(s, e); }
    public void SF_04_WickedLegacy_onOK(Object s, Object e) { SF_02_MakingOf_onOK(s, e); }
    public void SF_05_WonderfulWizard_onOK(Object s, Object e) { SF_02_MakingOf_onOK(s, e); }
}
