package unnamed;

import static org.junit.Assert.*;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The special features menu from the main menu; a bonus item plays and the menu comes back. */
public class SpecialFeaturesTest extends DiscTestBase
{
    static
    {
        // At this speed, the bonus must play to its end within the 30 s wait below.
        System.setProperty("player.speed", "200");
    }


    @BeforeClass
    public static void start() throws Exception
    {
        startToMainMenu();
    }

    @Test
    public void bonusItemPlaysAndTheMenuReturnsAtIt() throws Exception
    {
        // Three RIGHT presses from the main menu's first focus reach the special features entry.
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("ENTER");
        assertTrue(top("specialFeaturesMenu"));
        assertEquals("SF_FeaturedBonus_PlayAll_1", focus());
        // Two DOWN presses from Play All reach the making-of.
        player.press("DOWN");
        player.press("DOWN");
        assertEquals("SF_02_MakingOf", focus());

        player.press("ENTER");
        waitFor("bonus", 10000, new Cond() { boolean ok() { return inState("VAM"); } });
        assertEquals("SF_02_MakingOf", PlaylistPlayer.getInstance().getPlaylistName());
        // at its end the disc goes back to the main menu state, with the menus open at the item
        waitFor("menu again", 30000, new Cond() { boolean ok() { return inState("MAIN_MENU") && top("specialFeaturesMenu"); } });
        // The menu comes back focused on the item that was played.
        assertEquals("SF_02_MakingOf", focus());
    }
}
