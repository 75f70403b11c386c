/*
 * Places the play feature screen: a title view, a hidden second title at the same spot, a group
 * with two feature buttons, scroll arrows and a disabled warning text. Each control is found by id
 * and cast, and missing ids are skipped by the null checks.
 */
package unnamed;

public class PlayFeatureLayout extends BaseLayout {

    @Override
    public void layout() {
        ButtonView playFeatureTitle = (ButtonView) presentation.findControl("playFeature");
        if (playFeatureTitle != null) {
            playFeatureTitle.setPosition(1387, 53);
        }

        ButtonView sfTitle = (ButtonView) presentation.findControl("sftitle");
        if (sfTitle != null) {
            // sftitle is hidden and put at the same (1387, 53) as playFeature, so if it is shown
            // later it takes that title's place.
            sfTitle.setVisible(false);
            sfTitle.setPosition(1387, 53);
        }

        ButtonGroup playFeatureContainer = (ButtonGroup) presentation.findControl("playFeatureContainer");
        if (playFeatureContainer != null) {

            Button FPL_MainFeature = (Button)presentation.findControl("FPL_MainFeature");
            if(FPL_MainFeature != null) {
                // Both buttons use spacing 2; the second sits 67 lower and 10 further left than
                // the first.
                FPL_MainFeature.setSpacing(2);;
                FPL_MainFeature.setPosition(10, 0);
            }

            Button FP_SingAlong = (Button)presentation.findControl("FPL_MainFeature_EXT");
            if(FP_SingAlong != null) {

                FP_SingAlong.setSpacing(2);;
                FP_SingAlong.setPosition(0, 67);
            }

            playFeatureContainer.setActive(true);
            // The group is activated and placed at (1430, 402) after both buttons.
            playFeatureContainer.setPosition(1430, 402);
        }

        ButtonView prevArrow = (ButtonView) presentation.findControl("prev_arrow");
        if (prevArrow != null) {
            prevArrow.setPosition(1594, 140);
        }
        ButtonView nextArrow = (ButtonView) presentation.findControl("next_arrow");
        if (nextArrow != null) {
            nextArrow.setPosition(1594, 979);
        }

        ButtonView commentaryWarningText1 = (ButtonView) presentation.findControl("commentaryWarningText");
        if (commentaryWarningText1 != null) {
            // The warning text is disabled and placed at (1484, 846), above the next arrow at y
            // 979.
            commentaryWarningText1.setEnabled(false);
            commentaryWarningText1.setPosition(1484, 846);
        }

    }
}
