/*
 * Starts the disc once to the main menu, then opens the deleted scenes from special features and
 * checks the focus across the page break with next and back. It plays one scene and checks that
 * the focus returns to it, then starts play-all and checks its playlist.
 */
package unnamed;

import static org.junit.Assert.*;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The deleted scenes menu: paging with next and back, one scene, then play-all. */
public class DeletedScenesTest extends DiscTestBase
{
    static
    {
        System.setProperty("player.speed", "200");
    }


    @BeforeClass
    public static void start() throws Exception
    {
        startToMainMenu();
    }

    @Test
    public void pagesThroughAndPlaysOneSceneThenAll() throws Exception
    {
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("RIGHT");
        player.press("ENTER");
        player.press("DOWN");
        player.press("ENTER");
        assertTrue(top("extrasmenu_Deletedscenes"));
        assertEquals("SF_01_DS_00_PlayAll", focus());
        // Nine DOWNs from play-all pass scenes 1 to 8 and land on next, so the first page holds
        // play-all and eight scenes.
        for (int i = 0; i < 9; i++)
            player.press("DOWN");
        assertEquals("specialFeatures_FB_next_1", focus());
        // next: the second page's first scene
        player.press("ENTER");
        assertEquals("SF_01_DS_09_EmeraldCity", focus());
        player.press("UP");
        assertEquals("specialFeatures_FB_back_1", focus());
        // back: the first page's last scene
        player.press("ENTER");
        assertEquals("SF_01_DS_08_TrainRide", focus());

        player.press("ENTER");
        waitFor("scene", 10000, new Cond() { boolean ok() { return inState("VAM"); } });
        assertEquals("SF_01_DS_08_TrainRide", PlaylistPlayer.getInstance().getPlaylistName());
        // The scene's end returns to the same menu, with the focus kept on the scene that played.
        waitFor("menu again", 20000, new Cond() { boolean ok() { return inState("MAIN_MENU") && top("extrasmenu_Deletedscenes"); } });
        assertEquals("SF_01_DS_08_TrainRide", focus());

        // Eight UPs from scene 8 reach play-all again.
        for (int i = 0; i < 8; i++)
            player.press("UP");
        assertEquals("SF_01_DS_00_PlayAll", focus());
        player.press("ENTER");
        waitFor("play-all", 10000, new Cond() { boolean ok() { return inState("VAM"); } });
        assertEquals("SF_01_DS_00_PlayAll", PlaylistPlayer.getInstance().getPlaylistName());
    }
}
