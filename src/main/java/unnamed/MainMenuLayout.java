/*
 * Lays out the main menu: two background views and the title, the four-button main bar, a two-page
 * featured-bonus group with paging buttons, the pop-up menu bar, the scroll arrows and a sub
 * background. Each control is fetched by string id and cast; missing ids return null and are
 * skipped, so parts of the screen can be absent. Containers are configured after their children:
 * given a selected index or activation, a position and, for the two bars, a background image name.
 */
package unnamed;

public class MainMenuLayout extends BaseLayout {

    @Override
    public void layout() {
        presentation.setSelectedIndex(0);

        ButtonView popupBg = (ButtonView) presentation.findControl("popup_bg");

        ButtonView basebg = (ButtonView) presentation.findControl("fb_background");
        // fb_background here and sub_background at the end both go to (1318, 22), so the two
        // backgrounds line up exactly.
        if (basebg != null) {
            basebg.setPosition(1318, 22);
        }

        ButtonView basetitle = (ButtonView) presentation.findControl("fb_Title");
        if (basetitle != null) {
            // The title's (1523, 53) equals the title position in SpecialFeaturesLayout, written
            // there as 1536 − 13, 50 + 3.
            basetitle.setPosition(1523, 53);
        }


        ButtonContainer mainMenu = (ButtonContainer) presentation.findControl("MainMenuContainer");
        if (mainMenu != null) {
            // The main bar's buttons run left to right at x 0, 120, 331, 469; play and scenes sit
            // at y 291, setup and special features one unit lower at 292.
            Button playMainButton = (Button)presentation.findControl("play");
            if(playMainButton != null) {
                playMainButton.setPosition(0, 291);
            }

            Button chapterMainButton = (Button)presentation.findControl("scenes");
            if(chapterMainButton != null) {
                chapterMainButton.setPosition(120, 291);
            }

            Button setupMainButton = (Button)presentation.findControl("setup");
            if(setupMainButton != null) {
                setupMainButton.setPosition(331, 292);
            }

            Button featuresMainButton = (Button)presentation.findControl("specialFeatures");
            if(featuresMainButton != null) {
                featuresMainButton.setPosition(469, 292);
            }

            mainMenu.setSelectedIndex(0);
            // The bar gets selected index 0 before it is placed at (439, 686) and given its
            // background image name.
            mainMenu.setPosition(439, 686);
            mainMenu.setBackground("en_mm_tt_BT2020_HDR");
        }

        ButtonGroup featureBonusContainer = (ButtonGroup)presentation.findControl("featureBonusContainer");
        if (featureBonusContainer != null) {

            Button feat_playall_button = (Button)presentation.findControl("SF_FeaturedBonus_PlayAll");
            if(feat_playall_button != null) {
                // The play all id has no "_1" suffix here, unlike SpecialFeaturesScreen, so a
                // button from that screen is not placed by this layout.
                feat_playall_button.setPosition(101, 0);
            }

            // The first page's three features step down 275 at a time (56, 331, 606) beneath the
            // play all button at y 0.
            Button deletedscenes_button = (Button)presentation.findControl("ExtrasMenu_DeletedScenes");
            if(deletedscenes_button != null) {
                deletedscenes_button.setPosition(0,56);
            }

            Button madeof_button = (Button)presentation.findControl("SF_02_MakingOf");
            if(madeof_button != null) {
                madeof_button.setPosition(0, 331);
            }

            Button welcome_button = (Button)presentation.findControl("SF_03_WelcomeToShiz");
            if(welcome_button != null) {
                welcome_button.setPosition(0, 606);
            }

            // The next button sits at y 874 below the page, while the back button shares y 0 with
            // the play all button, 27 units to its right (128 against 101).
            Button feat_nextlist_button = (Button)presentation.findControl("specialFeatures_FB_next");
            if(feat_nextlist_button != null) {
                feat_nextlist_button.setPosition(124,874);
            }

            Button feat_backlist_button = (Button)presentation.findControl("specialFeatures_FB_back");
            if(feat_backlist_button != null) {
                feat_backlist_button.setPosition(128, 0);
            }

            //second container
            Button wicked_button = (Button)presentation.findControl("SF_04_WickedLegacy");
            // The second page reuses the first page's offsets, so its three buttons also sit at y
            // 56, 331 and 606.
            if(wicked_button != null) {
                wicked_button.setPosition(0,56);
            }

            Button wizard_button = (Button)presentation.findControl("SF_05_WonderfulWizard");
            if(wizard_button != null) {
                wizard_button.setPosition(0,331);
            }

            Button comentary_button = (Button)presentation.findControl("ExtrasMenu_FeatCommentary");
            if(comentary_button != null) {
                comentary_button.setPosition(0, 606);
            }

            featureBonusContainer.setActive(true);
            featureBonusContainer.setPosition(1436, 107);
        }

        ButtonContainer popupContainer = (ButtonContainer) presentation.findControl("PopupContainer");
        if (popupContainer != null) {

            // Variable names and ids differ here: feature_popUpButton holds puSetup and
            // setup_popUpButton holds puSpecialFeatures, so edits should follow the id strings.
            // The four buttons run at x 56, 299, 510 and 648.
            Button mainMenu_popUpButton = (Button)presentation.findControl("puMainMenu");
            if(mainMenu_popUpButton != null) {
                mainMenu_popUpButton.setPosition(56, 26);
            }

            Button chapter_popUpButton = (Button)presentation.findControl("puScenes");
            if(chapter_popUpButton != null) {
                chapter_popUpButton.setPosition(299, 26);
            }

            Button feature_popUpButton = (Button)presentation.findControl("puSetup");
            if(feature_popUpButton != null) {
                feature_popUpButton.setPosition(510, 27);
            }

            Button setup_popUpButton = (Button)presentation.findControl("puSpecialFeatures");
            if(setup_popUpButton != null) {
                setup_popUpButton.setPosition(648, 27);
            }

            Button close_popUpButton = (Button)presentation.findControl("puClosePopUp");
            if(close_popUpButton != null) {
                // The close button is disabled and placed on a second row, y 74, below the other
                // four at y 26 or 27.
                close_popUpButton.setEnabled(false);
                close_popUpButton.setPosition(257, 74);
            }

            // The pop-up bar gets selected index 0 before it is positioned and given its panel
            // background.
            popupContainer.setSelectedIndex(0);
            popupContainer.setPosition(245, 793);
            popupContainer.setBackground("_globals_IF_panel_BT2020_HDR");
        }

        ButtonView nextArrow = (ButtonView) presentation.findControl("next_arrow");
        if (nextArrow != null) {
            // The arrows sit at different places here than in DeletedScenesLayout and
            // PlayFeatureLayout.
            nextArrow.setPosition(1659, 985);
        }
        ButtonView prevArrow = (ButtonView) presentation.findControl("prev_arrow");
        if (prevArrow != null) {
            prevArrow.setPosition(1538, 112);
        }

        ButtonView subbasebg = (ButtonView) presentation.findControl("sub_background");
        // sub_background is placed last, at the same coordinates as fb_background.
        if (subbasebg != null) {
            subbasebg.setPosition(1318, 22);
        }

    }

}
