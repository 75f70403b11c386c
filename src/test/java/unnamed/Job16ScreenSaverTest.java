package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class Job16ScreenSaverTest
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  private static Launcher player;

  @BeforeClass
  public static void start() throws Exception
  {
    // the idle time the menus wait before the screen saver (4 minutes on the disc)
    PlaybackMenuBase.screenSaverDuration = 2500;
    player = Launcher.start("unnamed.Main");
  }

  @AfterClass
  public static void stop()
  {
    player.stop();
  }

  private static String state()
  {
    return PlayerState.getInstance().getCurrentState().getStateName();
  }

  private static boolean menuOpen()
  {
    return EventDispatcher2.getInstance().getOpenScreens().contains(EventDispatcher2.getInstance().getScreen("firstTierMenu"));
  }

  // the state, and the playlist it starts (the state is current a moment before its playlist starts)
  private static void waitFor(String stateName, String playlist, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (!(stateName.equals(state()) && playlist.equals(PlaylistPlayer.getInstance().getPlaylistName()))
        && System.currentTimeMillis() < end)
      Thread.sleep(10);
  }

  @Test
  public void screenSaverAfterTheIdleTimeAndAnActionKeyReturnsToTheMenu() throws Exception
  {
    long end = System.currentTimeMillis() + 40000;
    boolean chose = false;
    while (!menuOpen() && System.currentTimeMillis() < end)
    {
      // the disc's menu language selector, where it shows: the focused language
      BaseScreen2 selector = EventDispatcher2.getInstance().getScreen("selectorMenu");
      if (!chose && selector != null && selector == EventDispatcher2.getInstance().getActivePresentation())
      {
        Thread.sleep(200);
        chose = player.press("ENTER");
      }
      Thread.sleep(10);
    }
    assertTrue(menuOpen());

    Thread.sleep(600);
    long lastKey = System.nanoTime();
    player.press("DOWN");
    waitFor("SCREEN_SAVER_STATE", "Uni_ScreenSaver", 6000);
    assertEquals("SCREEN_SAVER_STATE", state());
    assertTrue("a key starts the idle time again", System.nanoTime() - lastKey >= 2500000000L);
    assertEquals("Uni_ScreenSaver", PlaylistPlayer.getInstance().getPlaylistName());
    assertFalse("the menu gave way to the screen saver", menuOpen());

    player.press("LEFT");
    waitFor("MAIN_MENU", "TMPL Main Menu", 2000);
    assertEquals("MAIN_MENU", state());
    assertEquals("TMPL Main Menu", PlaylistPlayer.getInstance().getPlaylistName());
    // the menu comes back after the disc's splash time
    end = System.currentTimeMillis() + 5000;
    while (!menuOpen() && System.currentTimeMillis() < end)
      Thread.sleep(10);
    assertTrue(menuOpen());
    assertEquals("firstTierMenu", EventDispatcher2.getInstance().getActivePresentation().getId());
  }
}
