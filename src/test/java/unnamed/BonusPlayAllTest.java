package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Bonus playback with its play-all loop (also the special features menu's play-all), on a copy of the disc whose feature is short enough for a bonus disc, with dub
 * cards for two bonus items, and the player's audio in French: bonus items, their dub cards, the bonus-disc warnings.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BonusPlayAllTest extends DiscTestBase
{
    static
    {
        // The high speed runs the playlists fast enough for the minute-long waits below.
        System.setProperty("player.speed", "500");
    }

    @BeforeClass
    public static void start() throws Exception
    {
        // Each 9600 duration becomes 100, so the feature is short enough for a bonus disc. The two
        // appended playlists are dub cards: one French with region CF, one English.
        String list = new String(Files.readAllBytes(new File("src/main/resources/disc/playlists.txt").toPath()), "UTF-8").replace("duration=9600", "duration=100")
            + "\nplaylist id=94 duration=20 name=Dub_SF_02_MakingOf_fra\nmark time=0\naudio number=1 lang=fra type=ADLG region=CF codec=DD\n"
            + "\nplaylist id=96 duration=20 name=Dub_SF_03_WelcomeToShiz_eng\nmark time=0\naudio number=1 lang=eng type=ADLG codec=DD\n";
        File disc = discCopy(list);
        // Points the app at the edited copy. This must be set before startToMainMenu launches it.
        System.setProperty("unnamed.resources", disc.getPath());
        System.setProperty("player.audioLanguage", "fra");
        recordStarts();
        startToMainMenu();
        // From the main menu's first button, three RIGHTs and ENTER open the special features
        // menu.
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("ENTER");
        assertTrue(top("specialFeaturesMenu"));
    }

    /** ENTER on the focused bonus button; the playlists started until the special features menu is back. */
    static String play() throws Exception
    {
        // Cleared so that the result holds only the starts of this playback.
        started.clear();
        player.press("ENTER");
        // Waiting for VAM first keeps the menu that is still open from being taken for the return.
        waitFor("bonus", 10000, new Cond() { boolean ok() { return inState("VAM"); } });
        waitFor("menu again", 60000, new Cond() { boolean ok() { return inState("MAIN_MENU") && top("specialFeaturesMenu"); } });
        // Gives late starts a second to be recorded before the list is read.
        Thread.sleep(1000);
        return started.toString();
    }

    @Test
    public void a_theLastBonusAloneRightAfterTheStartIsFollowedByTheWarnings() throws Exception
    {
        // The tests run in name order, and each one starts at the focus the previous one left.
        // Here five DOWNs go from the first play-all button to the last item.
        for (int i = 0; i < 5; i++)
            press("DOWN");
        assertEquals("SF_05_WonderfulWizard", focus());
        String s = play();
        assertTrue(s, s.startsWith("[SF_05_WonderfulWizard, Disclaimer_eng"));
    }

    @Test
    public void b_theWarningsFollowItAgain() throws Exception
    {
        // Focus stays on the last item after its return, so ENTER plays it a second time.
        String s = play();
        assertTrue(s, s.startsWith("[SF_05_WonderfulWizard, Disclaimer_eng"));
    }

    @Test
    public void c_anEnglishOnlyBonusAfterAFrenchOnePlaysItsDubCard() throws Exception
    {
        for (int i = 0; i < 3; i++)
            press("UP");
        assertEquals("SF_02_MakingOf", focus());
        // The French item plays first so that the English-only item follows it.
        play();
        press("DOWN");
        String s = play();
        assertTrue(s, s.startsWith("[SF_03_WelcomeToShiz, Dub_SF_03_WelcomeToShiz_eng"));
    }

    @Test
    public void d_playAllWalksTheBonusItemsThenTheWarningsThenTheMenuReturns() throws Exception
    {
        for (int i = 0; i < 3; i++)
            press("UP");
        assertEquals("SF_FeaturedBonus_PlayAll_1", focus());
        String s = play();

        // the bonus items, in the menus' order: the deleted scenes one by one (not their own play-all), then the featurettes
        Vector bonus = new Vector();
        // Only SF_ names are kept, which leaves dub cards and warnings out of the order check.
        for (int i = 0; i < started.size(); i++)
        {
            if (((String) started.get(i)).startsWith("SF_"))
                bonus.add(started.get(i));
        }
        String[] expected = { "SF_01_DS_01_MeetGlinda", "SF_01_DS_02_IntroFiyero", "SF_01_DS_03_Toss", "SF_01_DS_04_Forest",
            "SF_01_DS_05_Promise", "SF_01_DS_06_Farewell", "SF_01_DS_07_Talk", "SF_01_DS_08_TrainRide",
            "SF_01_DS_09_EmeraldCity", "SF_01_DS_10_PalaceMonk", "SF_02_MakingOf", "SF_03_WelcomeToShiz",
            "SF_04_WickedLegacy", "SF_05_WonderfulWizard" };
        assertEquals(s, java.util.Arrays.asList(expected), bonus);
        // There is one binge button for each bonus item, with the deleted scenes counted singly.
        assertEquals(expected.length, BaseBingeMenu.bingeButtons.size());
        // in the VAM state's own loop: the dub cards, then the bonus-disc warnings after the last item
        assertTrue(s, s.indexOf("SF_02_MakingOf, Dub_SF_02_MakingOf_fra, SF_03_WelcomeToShiz, Dub_SF_03_WelcomeToShiz_eng") > 0);
        assertTrue(s, s.indexOf("SF_05_WonderfulWizard, Disclaimer_eng") > 0);
        // the menu comes back at the play-all button
        assertEquals("SF_FeaturedBonus_PlayAll_1", focus());
    }
}
