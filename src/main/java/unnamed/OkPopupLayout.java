/*
 * Places the OK button of a pop-up, with one candidate per language-suffixed id plus an unsuffixed
 * default, all inside the ok container. Each id is looked up separately and only buttons present
 * in the presentation are moved, so a presentation that carries just one of these buttons still
 * lays out. Offsets differ per language; the container is then given index 0 and placed at (853,
 * 610).
 */
package unnamed;

public class OkPopupLayout extends BaseLayout {

    @Override
    public void layout() {
        ButtonContainer ok = (ButtonContainer) presentation.findControl("ok");
        if (ok != null) {

            Button okButtonM = (Button) presentation.findControl("oKExtendedButton");
            if (okButtonM != null) {
                // The unsuffixed button sits at x 47 on the first row; the ces, rus and cat
                // variants share that x but drop to y 35 or 54.
                okButtonM.setPosition(47, 0);
            }

            Button okButtonSwe_se = (Button) presentation.findControl("oKExtendedButton_swe");
            if (okButtonSwe_se != null) {
                okButtonSwe_se.setPosition(38, 0);
            }

            Button okButtonCes_cs = (Button) presentation.findControl("oKExtendedButton_ces");
            if (okButtonCes_cs != null) {
                okButtonCes_cs.setPosition(47, 35);
            }

            Button okButtonRus_ru = (Button) presentation.findControl("oKExtendedButton_rus");
            if (okButtonRus_ru != null) {
                okButtonRus_ru.setPosition(47, 35);
            }

            Button okButtonSpa_CS_es = (Button) presentation.findControl("oKExtendedButton_spa_CS");
            if (okButtonSpa_CS_es != null) {
                // The two Spanish ids, spa_CS here and spa_LS below, get different x offsets, 53
                // and 12.
                okButtonSpa_CS_es.setPosition(53, 0);
            }

            Button okButtonPol_pl = (Button) presentation.findControl("oKExtendedButton_pol");
            if (okButtonPol_pl != null) {
                // The pol variant is the only one at x 0, and it moves down to y 54.
                okButtonPol_pl.setPosition(0, 54);
            }

            Button okButtonSpa_LS_es = (Button) presentation.findControl("oKExtendedButton_spa_LS");
            if (okButtonSpa_LS_es != null) {
                okButtonSpa_LS_es.setPosition(12, 0);
            }

            Button okButtonTha_th = (Button) presentation.findControl("oKExtendedButton_tha");
            if (okButtonTha_th != null) {
                okButtonTha_th.setPosition(41, 0);
            }

            Button okButtonTur_tr = (Button) presentation.findControl("oKExtendedButton_tur");
            if (okButtonTur_tr != null) {
                okButtonTur_tr.setPosition(21, 0);
            }

            Button okButtonZho_CAN_zh = (Button) presentation.findControl("oKExtendedButton_zho_CAN");
            if (okButtonZho_CAN_zh != null) {
                okButtonZho_CAN_zh.setPosition(56, 0);
            }

            Button okButtonKor_ko = (Button) presentation.findControl("oKExtendedButton_kor");
            if (okButtonKor_ko != null) {
                okButtonKor_ko.setPosition(57, 0);
            }

            Button okButtonCat_cat = (Button) presentation.findControl("oKExtendedButton_cat");
            if (okButtonCat_cat != null) {
                okButtonCat_cat.setPosition(47, 54);
            }

            ok.setSelectedIndex(0);
            ok.setPosition(853, 610);
        }
    }

}
