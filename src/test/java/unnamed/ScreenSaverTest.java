package unnamed;

import static org.junit.Assert.*;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScreenSaverTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    // the idle time the menus wait before the screen saver (4 minutes on the disc)
    PlaybackMenuBase.screenSaverDuration = 2500;
    startToMainMenu();
  }

  private static boolean menuOpen()
  {
    // True while the main menu screen is open.
    return open("firstTierMenu") != null;
  }

  // the state, and the playlist it starts (the state is current a moment before its playlist starts)
  private static void waitForPlaylist(String stateName, String playlist, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    // Both must hold, because the state turns current before its playlist starts.
    while (!(inState(stateName) && playlist.equals(PlaylistPlayer.getInstance().getPlaylistName()))
        && System.currentTimeMillis() < end)
      Thread.sleep(10);
  }

  @Test
  public void screenSaverAfterTheIdleTimeAndAnActionKeyReturnsToTheMenu() throws Exception
  {
    // Lets the menu settle, so RIGHT is taken as a key and resets the idle time.
    Thread.sleep(600);
    long lastKey = System.nanoTime();
    player.press("RIGHT");
    waitForPlaylist("SCREEN_SAVER_STATE", "Uni_ScreenSaver", 6000);
    assertTrue(inState("SCREEN_SAVER_STATE"));
    // The saver came at least 2.5 s after RIGHT, so the key restarted the countdown.
    assertTrue("a key starts the idle time again", System.nanoTime() - lastKey >= 2500000000L);
    assertEquals("Uni_ScreenSaver", PlaylistPlayer.getInstance().getPlaylistName());
    assertFalse("the menu gave way to the screen saver", menuOpen());

    // no second saver while the menu is checked
    PlaybackMenuBase.screenSaverDuration = 60000;
    player.press("LEFT");
    waitForPlaylist("MAIN_MENU", "TMPL Main Menu", 2000);
    assertTrue(inState("MAIN_MENU"));
    assertEquals("TMPL Main Menu", PlaylistPlayer.getInstance().getPlaylistName());
    // the menu comes back after the disc's splash time
    long end = System.currentTimeMillis() + 5000;
    while (!menuOpen() && System.currentTimeMillis() < end)
      Thread.sleep(10);
    assertTrue(menuOpen());
    assertEquals("firstTierMenu", NavigationManager.getInstance().getActivePresentation().getId());
    // the focus the saver found: ENTER opens Scenes
    assertTrue(waitFor("firstTierMenu", "MainMenuContainer/scenes", 1000));
    // keys are taken once the menu's animation has finished
    Thread.sleep(1500);
    press("ENTER");
    assertTrue(waitFor(MenuIds.scenesMenuId, null, 5000));
  }
}
