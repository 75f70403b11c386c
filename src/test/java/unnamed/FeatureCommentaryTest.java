/*
 * Drives the player from the language selector through the extras to the director's commentary
 * setting, then checks that setting on the feature's streams. Both tests share one player launched
 * in start() and run in name order, so b_ begins with the feature that a_ left playing with
 * commentary on. Each step presses keys, waits for a screen to open and checks which control has
 * focus. The playlist player and PlayerState then show the audio track and the audio and
 * commentary types that were applied.
 */
package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FeatureCommentaryTest extends DiscTestBase
{
  static
  {
    // Set in a static initializer so the value is already in place when start() launches the
    // player.
    System.setProperty("player.speed", "20");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    player = Launcher.start("unnamed.Main");
  }

  @Test
  public void a_commentaryOnInTheExtrasThenPlayPlaysTheFeatureWithTheDirectorsCommentary() throws Exception
  {
    waitOpen("selectorMenu");
    player.press("ENTER");
    Screen menu = waitOpen("firstTierMenu");
    // Focus is checked before each press, so no key is sent if specialFeatures already has it; the
    // cap of 6 only stops the loop from running forever.
    for (int i = 0; i < 6 && !"specialFeatures".equals(focused(menu)); i++)
      player.press("RIGHT");
    player.press("ENTER");
    Screen extras = waitOpen("specialFeaturesMenu");
    for (int i = 0; i < 12 && !"ExtrasMenu_FeatCommentary".equals(focused(extras)); i++)
      player.press("DOWN");
    player.press("ENTER");
    Screen commentary = waitOpen("extrasmenu_Featcommentary");
    // The commentary menu opens with "off" focused, and LEFT moves focus to "on".
    assertEquals("eng_ACOM_DIR_off", focused(commentary));
    player.press("LEFT");
    assertEquals("eng_ACOM_DIR_on", focused(commentary));
    player.press("ENTER");
    // outside the feature the choice is kept: LEFT goes back to the main menu, whose Play plays the feature with it
    Thread.sleep(500);
    // The menu screen fetched earlier is reused here; its focus reaching play shows that LEFT has
    // closed the extras.
    for (int i = 0; i < 6 && !"play".equals(focused(menu)); i++)
    {
      player.press("LEFT");
      Thread.sleep(300);
    }
    assertEquals("TMPL Main Menu", PlaylistPlayer.getInstance().getPlaylistName());
    playTheatrical();

    PlaylistPlayer p = PlaylistPlayer.getInstance();
    // Polls for up to 30 s until both the playlist and the audio track match, so the asserts below
    // only report a real mismatch.
    long end = System.currentTimeMillis() + 30000;
    while (!("FPL_MainFeature".equals(p.getPlaylistName()) && p.getAudio() == 5) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals("FPL_MainFeature", p.getPlaylistName());
    assertEquals("the director's commentary track", 5, p.getAudio());
    assertEquals("ACOM", PlayerState.getInstance().getCurrentAudioType());
    assertEquals("DIR", PlayerState.getInstance().getCurrentCommentaryType());
  }

  @Test
  public void b_commentaryOffFromThePopupGoesBackToTheFeaturesAudio() throws Exception
  {
    // the menus closed when the feature started: only the playback menu and the slider are open
    waitOpen(MenuIds.sliderId);
    assertNull(NavigationManager.getInstance().getChildScreen("specialFeaturesMenu"));
    assertNull(NavigationManager.getInstance().getChildScreen("firstTierMenu"));
    player.press("POPUP");
    Screen popup = waitOpen("firstTierMenu");
    // The count is fixed rather than searched for; the assert after the loop checks that three
    // RIGHTs land on the pop-up's special features entry.
    for (int i = 0; i < 3; i++)
    {
      player.press("RIGHT");
      Thread.sleep(200);
    }
    assertEquals("puSpecialFeatures", focused(popup));
    player.press("ENTER");
    Screen extras = waitOpen("specialFeaturesMenu");
    assertEquals("ExtrasMenu_FeatCommentary", focused(extras));
    player.press("ENTER");
    Screen commentary = waitOpen("extrasmenu_Featcommentary");
    assertEquals("eng_ACOM_DIR_on", focused(commentary));
    player.press("RIGHT");
    assertEquals("eng_ACOM_DIR_off", focused(commentary));
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    // The time before ENTER lets the check below confirm that switching the audio did not restart
    // the feature.
    long at = p.getMediaTime();
    player.press("ENTER");

    long end = System.currentTimeMillis() + 10000;
    while (p.getAudio() != 1 && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals("the feature's English audio", 1, p.getAudio());
    assertEquals("FPL_MainFeature", p.getPlaylistName());
    assertTrue("the feature goes on from where it was", p.getMediaTime() >= at);
    assertEquals("ADLG", PlayerState.getInstance().getCurrentAudioType());
    // Turning commentary off clears the commentary type and sets the audio type back to ADLG.
    assertNull(PlayerState.getInstance().getCurrentCommentaryType());
    assertNull(NavigationManager.getInstance().getChildScreen("extrasmenu_Featcommentary"));
  }
}
