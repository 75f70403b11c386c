/*
 * Moves the controls of a deleted-scenes list screen to fixed pixel positions each time layout
 * runs: the title, the two page arrows, then the list group and the buttons it holds. Each control
 * is found by id on presentation and moved only when found, so a screen lacking an id just skips
 * it. A control found under an id but of another type than the one cast to would throw
 * ClassCastException. The group is moved and marked active only after all of its buttons are
 * placed.
 */
package unnamed;

public class DeletedScenesLayout extends BaseLayout {

    @Override
    public void layout() {
        // Looks up "specialfeature_Title_3", which does not match the title id used by
        // SpecialFeaturesScreen, so on that screen this branch does nothing.
        ButtonView specialFeaturesTitle = (ButtonView) presentation.findControl("specialfeature_Title_3");
        if (specialFeaturesTitle != null) {
            specialFeaturesTitle.setPosition(1383, 52);
        }

        // The arrows are looked up on the whole screen and placed whether or not the list group
        // exists.
        ButtonView prevArrow = (ButtonView) presentation.findControl("prev_arrow");
        if (prevArrow != null) {
            prevArrow.setPosition(1537, 182);
        }
        ButtonView nextArrow = (ButtonView) presentation.findControl("next_arrow");
        if (nextArrow != null) {
            nextArrow.setPosition(1658, 925);
        }

        // Every list button below is placed only when this group is found; without
        // specialFeaturesList none of them moves, even if the buttons themselves exist.
        ButtonGroup specialFeaturesList = (ButtonGroup)presentation.findControl("specialFeaturesList");
        if (specialFeaturesList != null) {
            // The play-all button gets the small coordinates 156, 0, the same row as listBack at
            // 182, 0, unlike the scene buttons that step down in y.
            Button specialfeatures_1_groupPlayAll = (Button)presentation.findControl("SF_01_DS_00_PlayAll");
            if(specialfeatures_1_groupPlayAll != null) {
                specialfeatures_1_groupPlayAll.setPosition(156, 0);
            }

            // These ids do not appear in SpecialFeaturesScreen; they are only placed on a screen
            // that registers them.
            Button SF_01_DS_01_MeetGlinda_groupPlayAll = (Button)presentation.findControl("SF_01_DS_01_MeetGlinda");
            if(SF_01_DS_01_MeetGlinda_groupPlayAll != null) {
                SF_01_DS_01_MeetGlinda_groupPlayAll.setPosition(57, 67);
            }

            Button SF_01_DS_02_IntroFiyero_groupPlayAll = (Button)presentation.findControl("SF_01_DS_02_IntroFiyero");
            if(SF_01_DS_02_IntroFiyero_groupPlayAll != null) {
                SF_01_DS_02_IntroFiyero_groupPlayAll.setPosition(70, 164);
            }

            Button SF_01_DS_03_Toss_groupPlayAll = (Button)presentation.findControl("SF_01_DS_03_Toss");
            if(SF_01_DS_03_Toss_groupPlayAll != null) {
                SF_01_DS_03_Toss_groupPlayAll.setPosition(145, 261);
            }

            Button SF_01_DS_04_Forest_groupPlayAll = (Button)presentation.findControl("SF_01_DS_04_Forest");
            if(SF_01_DS_04_Forest_groupPlayAll != null) {
                SF_01_DS_04_Forest_groupPlayAll.setPosition(83, 328);
            }

            Button SF_01_DS_05_Promise_groupPlayAll = (Button)presentation.findControl("SF_01_DS_05_Promise");
            if(SF_01_DS_05_Promise_groupPlayAll != null) {
                SF_01_DS_05_Promise_groupPlayAll.setPosition(72, 423);
            }

            Button SF_01_DS_06_Farewell_groupPlayAll = (Button)presentation.findControl("SF_01_DS_06_Farewell");
            if(SF_01_DS_06_Farewell_groupPlayAll != null) {
                SF_01_DS_06_Farewell_groupPlayAll.setPosition(14, 492);
            }

            Button SF_01_DS_07_Talk_groupPlayAll = (Button)presentation.findControl("SF_01_DS_07_Talk");
            if(SF_01_DS_07_Talk_groupPlayAll != null) {
                SF_01_DS_07_Talk_groupPlayAll.setPosition(61, 559);
            }

            Button SF_01_DS_08_TrainRide_groupPlayAll = (Button)presentation.findControl("SF_01_DS_08_TrainRide");
            if(SF_01_DS_08_TrainRide_groupPlayAll != null) {
                SF_01_DS_08_TrainRide_groupPlayAll.setPosition(0, 626);
            }

            // listNext and back sit below the last scene row at 0, 626, at y 744 and 804.
            Button listNext = (Button)presentation.findControl("specialFeatures_FB_next_1");
            if(listNext != null) {
                listNext.setPosition(178, 744);
            }

            Button backBttn = (Button)presentation.findControl("back");
            if(backBttn != null) {
                backBttn.setPosition(172, 804);
            }

            Button listBack = (Button)presentation.findControl("specialFeatures_FB_back_1");
            if(listBack != null) {
                listBack.setPosition(182, 0);
            }

            // EmeraldCity and PalaceMonk reuse the y values 67 and 134 of MeetGlinda and
            // IntroFiyero, and back_2 takes the same 172, 804 as back, so the two sets share
            // screen positions.
            Button SF_01_DS_09_EmeraldCity_groupPlayAll = (Button)presentation.findControl("SF_01_DS_09_EmeraldCity");
            if(SF_01_DS_09_EmeraldCity_groupPlayAll != null) {
                SF_01_DS_09_EmeraldCity_groupPlayAll.setPosition(62, 67);
            }

            Button SF_01_DS_10_PalaceMonk_groupPlayAll = (Button)presentation.findControl("SF_01_DS_10_PalaceMonk");
            if(SF_01_DS_10_PalaceMonk_groupPlayAll != null) {
                SF_01_DS_10_PalaceMonk_groupPlayAll.setPosition(30, 134);
            }

            Button backBttn2 = (Button)presentation.findControl("back_2");
            if(backBttn2 != null) {
                backBttn2.setPosition(172, 804);
            }


            // Active marks the group as the container navigated with the keys on its screen; it is
            // set only when the group was found.
            specialFeaturesList.setActive(true);
            specialFeaturesList.setPosition(1381, 177);
        }
    }
}
