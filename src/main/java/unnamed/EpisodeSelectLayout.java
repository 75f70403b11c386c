/*
 * Positions the episode selection screen: the menu title, five episode group buttons inside
 * episodeGroups, twenty scene buttons inside scenesList, and two scroll arrows. The presentation
 * itself is deactivated and set to index 0 before any lookup, and each nested container is
 * activated after its children are placed. Every lookup casts the result of findControl. A null
 * result skips that control, so a presentation lacking one of these ids still lays out the rest.
 */
package unnamed;

public class EpisodeSelectLayout extends BaseLayout {

    @Override
    public void layout() {
        // After this reset, the only activations this method makes are setActive(true) on
        // episodeGroups and scenesList.
        presentation.setActive(false);
        presentation.setSelectedIndex(0);

        ButtonView menuTitle = (ButtonView) presentation.findControl("menuTitle");
        if (menuTitle != null) {

            menuTitle.setPosition(1482, 52);
        }

        ButtonContainer episodeGroups = (ButtonContainer)presentation.findControl("episodeGroups");
        if (episodeGroups != null) {

            // Group buttons step down by 60 (0, 60, 120, 180, 240) while their x offsets shrink
            // 13, 8, 4, 0, 0, so only the first three are shifted right.
            Button group1 = (Button)presentation.findControl("group_1");
            if(group1 != null) {

                group1.setPosition(13, 0);
            }
            Button group2 = (Button)presentation.findControl("group_2");
            if(group2 != null) {

                group2.setPosition(8, 60);
            }
            Button group3 = (Button)presentation.findControl("group_3");
            if(group3 != null) {

                group3.setPosition(4, 120);
            }
            Button group4 = (Button)presentation.findControl("group_4");
            if(group4 != null) {

                group4.setPosition(0, 180);
            }
            Button group5 = (Button)presentation.findControl("group_5");
            if(group5 != null) {

                group5.setPosition(0, 240);
            }


            episodeGroups.setActive(true);
            episodeGroups.setPosition(1343, 433);
        }

        ButtonGroup scenesList = (ButtonGroup)presentation.findControl("scenesList");
        if (scenesList != null) {

            // Scenes come in runs of four that reuse the same offsets: the first of each run
            // (scene_1, 5, 9, 13, 17) gets no position here and keeps its current one, and the
            // other three sit at y 196, 392 and 588, steps of 196. For example scene_2, scene_6,
            // scene_10, scene_14 and scene_18 all receive (0, 196).
            Button scene_1 = (Button)presentation.findControl("scene_1");
            Button scene_2 = (Button)presentation.findControl("scene_2");
            if(scene_2 != null) {

                scene_2.setPosition(0, 196);
            }
            Button scene_3 = (Button)presentation.findControl("scene_3");
            if(scene_3 != null) {

                scene_3.setPosition(0, 392);
            }
            Button scene_4 = (Button)presentation.findControl("scene_4");
            if(scene_4 != null) {

                scene_4.setPosition(0, 588);
            }

            Button scene_5 = (Button)presentation.findControl("scene_5");
            Button scene_6 = (Button)presentation.findControl("scene_6");
            if(scene_6 != null) {

                scene_6.setPosition(0, 196);
            }
            Button scene_7 = (Button)presentation.findControl("scene_7");
            if(scene_7 != null) {

                scene_7.setPosition(0, 392);
            }
            Button scene_8 = (Button)presentation.findControl("scene_8");
            if(scene_8 != null) {

                scene_8.setPosition(0, 588);
            }

            Button scene_9 = (Button)presentation.findControl("scene_9");
            Button scene_10 = (Button)presentation.findControl("scene_10");
            if(scene_10 != null) {

                scene_10.setPosition(0, 196);
            }
            Button scene_11 = (Button)presentation.findControl("scene_11");
            if(scene_11 != null) {

                scene_11.setPosition(0, 392);
            }
            Button scene_12 = (Button)presentation.findControl("scene_12");
            if(scene_12 != null) {

                scene_12.setPosition(0, 588);
            }

            Button scene_13 = (Button)presentation.findControl("scene_13");
            Button scene_14 = (Button)presentation.findControl("scene_14");
            if(scene_14 != null) {

                scene_14.setPosition(0, 196);
            }
            Button scene_15 = (Button)presentation.findControl("scene_15");
            if(scene_15 != null) {

                scene_15.setPosition(0, 392);
            }
            Button scene_16 = (Button)presentation.findControl("scene_16");
            if(scene_16 != null) {

                scene_16.setPosition(0, 588);
            }

            Button scene_17 = (Button)presentation.findControl("scene_17");
            Button scene_18 = (Button)presentation.findControl("scene_18");
            if(scene_18 != null) {

                scene_18.setPosition(0, 196);
            }
            Button scene_19 = (Button)presentation.findControl("scene_19");
            if(scene_19 != null) {

                scene_19.setPosition(0, 392);
            }
            Button scene_20 = (Button)presentation.findControl("scene_20");
            if(scene_20 != null) {

                scene_20.setPosition(0, 588);
            }

            scenesList.setActive(true);
            // scenesList is placed at (1447, 185) only after all twenty child lookups.
            scenesList.setPosition(1447, 185);
        }

        // The previous and next arrows share x 1594 and are 839 apart vertically (979 − 140), the
        // same values SpecialFeaturesLayout builds as 1536 + 58, 50 + 90 and 960 + 19.
        ButtonView ssPrevArrow = (ButtonView) presentation.findControl("ss_prev_arrow");
        if (ssPrevArrow != null) {
            ssPrevArrow.setPosition(1594, 140);
        }

        ButtonView ssNextArrow = (ButtonView) presentation.findControl("ss_next_arrow");
        if (ssNextArrow != null) {
            ssNextArrow.setPosition(1594, 979);
        }
    }
}
