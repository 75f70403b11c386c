/*
 * Lays out the resume pop-up's three buttons in one row at y 22, then selects, activates, spaces,
 * places and sets the background of their container.
 */
package unnamed;

public class ResumePopupLayout extends BaseLayout {

    @Override
    public void layout() {
        ButtonContainer buttons = (ButtonContainer) presentation.findControl("buttons");
        if (buttons != null) {

            // Variable names differ from ids: highDef holds resume_episode, standard holds
            // top_menu and back holds cancel.
            Button highDef = (Button) presentation.findControl("resume_episode");
            if (highDef != null) {
                highDef.setPosition(162, 22);
            }

            Button standard = (Button) presentation.findControl("top_menu");
            if (standard != null) {
                standard.setPosition(471, 22);
            }

            Button back = (Button) presentation.findControl("cancel");
            if (back != null) {
                back.setPosition(646, 22);
            }

            buttons.setSelectedIndex(0);
            buttons.setActive(true);
            // The spacing of 1001 is set on the container itself, not on its buttons.
            buttons.setSpacing(1001);;
            buttons.setPosition(550, 954);
            buttons.setBackground("resume_popup_wide_bg_bt2020_hdr");
        }
    }

}
