/*
 * Routes the audio screen's named event handlers to behaviour inherited from AudioMenu. Lifecycle
 * and key events go to the base methods of the same name. Selection and key events from both the
 * container and its icon go to the shared main-container handlers. Audio-description buttons call
 * Select_ADES_onOK with a control prefix and the button found for a language code. Commentary
 * buttons call selectCommentary_onOK with a feature constant and a message name, and the
 * theatrical and extended buttons either select a feature or cancel a commentary message.
 */
package unnamed;

public class AudioMenuController extends AudioMenu {
    /**
     * Overridden with an empty body, so this menu generates no control info of its own.
     */
    protected void GenerateControlsInfo() {
    }

    public void audioMenu_onInit(Object sender, Object e) {
        onInit(sender, e);
    }

    public void audioContainer_onSelectionChange(Object sender, Object e) {
        mainContainer_onSelectionChange();
    }

    public void audioContainer_icon_onSelectionChange(Object sender, Object e) {
        mainContainer_onSelectionChange();
    }

    public void audioMenu_onLoad(Object sender, Object e) {
        onLoad(sender, e);
    }

    public void audioMenu_onActivate(Object sender, Object e) {
        onActivate(sender, e);
    }

    public void audioMenu_onUnload(Object sender, Object e) {
        onUnload(sender, e);
    }

    public void audioMenu_onUserEvent(Object sender, Object e) {
        onUserEvent(sender, e);
    }

    public void audioMenu_onKeyPressed(Object sender, Object e) {
        onKeyPressed(sender, e);
    }

    public void audioMenu_onKeyReleased(Object sender, Object e) {
        onKeyReleased(sender, e);
    }

    protected ButtonContainer getMainContainer() {
        return super.getMainContainer();
    }

    public void audioContainer_onKeyPressed(Object sender, Object e) {
        mainContainer_onKeyPressed(sender, e);
    }

    public void audioContainer_icon_onKeyPressed(Object sender, Object e) {
        mainContainer_onKeyPressed(sender, e);
    }

    public void audioMenu_onUnfocus(Object sender, Object e) {
        onUnfocus(sender, e);
    }

    public void eng_ADES__onOK(Object sender, Object e) {
        // The UK variant, eng_ADES_UK__onOK, uses the same "eng" lookup and differs from this one
        // only in the prefix string.
        Select_ADES_onOK(sender, "", "eng_ADES_", this.FindMatchingButtonElseFirstButton("eng"));
    }

    public void eng_ADES_icon_onOK(Object sender, Object e) {
        eng_ADES__onOK(sender, e);
    }

    public void eng_ADES__icon_onOK(Object sender, Object e)  {
        eng_ADES__onOK(sender, e);
    }

    /**
     * Forwards to oKTheatricaldButton_onOK, which selects FEATURE_1, so both control names start
     * the same feature.
     */
    public void oKTheatricalButton_onOK(Object sender, Object e) {
        oKTheatricaldButton_onOK(sender, e);
    }

    public void fra_ADES__onOK(Object sender, Object e) {
       Select_ADES_onOK(sender,"", "fra_ADES_",this.FindMatchingButtonElseFirstButton("fra")) ;
    }

    public void fra_ADES_icon_onOK(Object sender, Object e) {
       fra_ADES__onOK(sender,e);
    }  


    public void oKExtendedButton_onOK(Object sender, Object e) {
        // The extended button selects FEATURE_2, while the theatrical button below selects
        // FEATURE_1.
        selectFeature_onOK(sender,e, DiscConfig.FEATURE_2);
    }

    public void cancelExtendedButton_onOK(Object sender, Object e) {
		// Cancelling passes the extended message name here, and cancelTheatricalButton_onOK passes
		// the theatrical one.
		cancelCommentary_OnOk(sender,e,"commentaryExtendedMessage");
    }

    public void oKTheatricaldButton_onOK(Object sender, Object e) {
        selectFeature_onOK(sender,e, DiscConfig.FEATURE_1);
    }


    public void cancelTheatricalButton_onOK(Object sender, Object e) {
		cancelCommentary_OnOk(sender,e,"commentaryTheatricalMessage");
    }

    public void eng_ACOM__onOK(Object sender, Object e) {
			// Most commentary handlers in this class pass FEATURE_2 with the theatrical message.
			// Only the PRO pair passes FEATURE_1 with the extended message.
			selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_DIR__onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_PRO__onOK(Object sender, Object e) {
    		// Together with its icon twin, this is the only commentary handler here that passes
    		// FEATURE_1 and the extended message name.
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_1, "commentaryExtendedMessage");
    }

    public void eng_ACOM_ACT__onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_WRI__onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_ACT_icon_onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_WRI_icon_onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_icon_onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_DIR_icon_onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage");
    }

    public void eng_ACOM_PRO_icon_onOK(Object sender, Object e) {
    		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_1, "commentaryExtendedMessage");
    }

    public void eng_ADES_UK__onOK(Object sender, Object e) {
       Select_ADES_onOK(sender,"", "eng_ADES_UK_",this.FindMatchingButtonElseFirstButton("eng")) ;
    }

    public void eng_ADES_UK_icon_onOK(Object sender, Object e) {
       eng_ADES_UK__onOK(sender,e);
    }  


    public void eng_ADES_UK__icon_onOK(Object sender, Object e)  {
        eng_ADES_UK__onOK(sender, e);
    }

    public void oKTheatricalButton_dvs_onOK(Object sender, Object e) {
        // Uses super to reach the AudioMenu version directly, because this class overrides
        // oKTheatricalButton_onOK to forward to oKTheatricaldButton_onOK instead.
        super.oKTheatricalButton_onOK(sender, e);
    }

    public void cancelTheatricalButton_dvs_onOK(Object sender, Object e) {
        // Uses super for the same reason as above: cancelTheatricalButton_onOK is overridden in
        // this class to cancel with the theatrical message name.
        super.cancelTheatricalButton_onOK(sender, e);
    }
}
