/*
 * Places the audio commentary screen's controls: a view named Deleted, then, inside the
 * specialFeaturesList group, two on/off button pairs, a back button and finally the group itself.
 * Each control is fetched from the shared presentation by its string id and cast to the expected
 * type. A missing id yields null and its block is skipped, while a control of another type would
 * fail the cast. Both pair containers are given selected index 0.
 */
package unnamed;

public class AudioCommentaryLayout extends BaseLayout {

    @Override
    public void layout() {
        ButtonView Deleted = (ButtonView) presentation.findControl("Deleted");
        if (Deleted != null) {
            Deleted.setPosition(1430, 52);
        }

        ButtonGroup specialFeaturesList = (ButtonGroup)presentation.findControl("specialFeaturesList");
        if (specialFeaturesList != null) {

            //first container
            ButtonContainer eng_ACOM_DIR_ = (ButtonContainer) presentation.findControl("eng_ACOM_DIR_");
            if (eng_ACOM_DIR_ != null) {
                ButtonView eng_ACOM_DIR_Text = (ButtonView) presentation.findControl("eng_ACOM_DIR_containerText");

                Button eng_ACOM_DIR_on = (Button)presentation.findControl("eng_ACOM_DIR_on");
                if(eng_ACOM_DIR_on != null) {
                    // On and off buttons of a pair share a row and sit 95 apart (213 − 118); the
                    // second pair repeats these x values 30 lower (y 102 against 72).
                    eng_ACOM_DIR_on.setSpacing(100);;
                    eng_ACOM_DIR_on.setPosition(118, 72);
                }

                Button eng_ACOM_DIR_off = (Button)presentation.findControl("eng_ACOM_DIR_off");
                if(eng_ACOM_DIR_off != null) {
                    eng_ACOM_DIR_off.setSpacing(100);;
                    eng_ACOM_DIR_off.setPosition(213, 72);
                }

                //setting default values
                eng_ACOM_DIR_.setSelectedIndex(0);
            }

            //second container
            ButtonContainer eng_ACOM_ACT_ = (ButtonContainer) presentation.findControl("eng_ACOM_ACT_");
            if (eng_ACOM_ACT_ != null) {
                ButtonView eng_ACOM_ACT_Text = (ButtonView) presentation.findControl("eng_ACOM_ACT_containerText");

                Button eng_ACOM_ACT_on = (Button)presentation.findControl("eng_ACOM_ACT_on");
                if(eng_ACOM_ACT_on != null) {
                    eng_ACOM_ACT_on.setSpacing(100);;
                    eng_ACOM_ACT_on.setPosition(118, 102);
                }

                // The id is matched exactly, double underscore included; if the presentation holds
                // no control with this id, the off button is not moved.
                Button eng_ACOM_ACT_off = (Button)presentation.findControl("eng_ACOM_ACT__off");
                if(eng_ACOM_ACT_off != null) {
                    eng_ACOM_ACT_off.setSpacing(100);;
                    eng_ACOM_ACT_off.setPosition(213, 102);
                }

                //setting default values
                eng_ACOM_ACT_.setSelectedIndex(0);
                // Only the second container gets an explicit position here; the first keeps
                // whatever position it already has.
                eng_ACOM_ACT_.setPosition(0, 140);
            }

            Button backBttn = (Button)presentation.findControl("back_1");
            if(backBttn != null) {
                backBttn.setPosition(168, 804);
            }

            // The group is activated and placed only after its children, and only when it was
            // found.
            specialFeaturesList.setActive(true);
            specialFeaturesList.setPosition(1385, 177);
        }
    }
}
