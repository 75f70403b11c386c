package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 19 (and the play-all of job 7): the featured-bonus play-all walks the bonus items in order, then the menu returns. */
public class Job19BonusPlayAllTest extends DiscTestBase
{
    static
    {
        System.setProperty("player.speed", "500");
    }

    @BeforeClass
    public static void start() throws Exception
    {
        recordStarts();
        startToMainMenu();
    }

    @Test
    public void playAllWalksTheBonusItemsThenTheMenuReturns() throws Exception
    {
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("ENTER");
        assertTrue(top("specialFeaturesMenu"));
        assertEquals("SF_FeaturedBonus_PlayAll_1", focus());
        started.clear();
        player.press("ENTER");
        waitFor("play-all", 10000, new Cond() { boolean ok() { return inState("VAM_PLAYALL"); } });
        waitFor("menu again", 60000, new Cond() { boolean ok() { return inState("MAIN_MENU") && top("specialFeaturesMenu"); } });

        // the bonus items, in the menus' order: the deleted scenes one by one (not their own play-all), then the featurettes
        Vector bonus = new Vector();
        for (int i = 0; i < started.size(); i++)
        {
            if (((String) started.get(i)).startsWith("SF_"))
                bonus.add(started.get(i));
        }
        String[] expected = { "SF_01_DS_01_MeetGlinda", "SF_01_DS_02_IntroFiyero", "SF_01_DS_03_Toss", "SF_01_DS_04_Forest",
            "SF_01_DS_05_Promise", "SF_01_DS_06_Farewell", "SF_01_DS_07_Talk", "SF_01_DS_08_TrainRide",
            "SF_01_DS_09_EmeraldCity", "SF_01_DS_10_PalaceMonk", "SF_02_MakingOf", "SF_03_WelcomeToShiz",
            "SF_04_WickedLegacy", "SF_05_WonderfulWizard" };
        assertEquals(started.toString(), java.util.Arrays.asList(expected), bonus);
        assertEquals(expected.length, BaseBingeMenu.bingeButtons.size());
        // the menu comes back at the play-all button
        assertEquals("SF_FeaturedBonus_PlayAll_1", focus());
    }
}
