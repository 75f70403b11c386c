/*
 * A single test starts the xlet with Launcher and checks that the screen statics are set and that
 * playback runs. It then waits for the first menu and stops the player. After the stop it checks
 * that playback halts and stays halted, that no Timer- thread is left, and that the screen statics
 * are cleared.
 */
package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;

import org.junit.Test;

public class StartTest
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  @Test
  public void launcherStartsTheXletAndDestroyFreesTheScreen() throws Exception
  {
    Launcher player = Launcher.start("unnamed.Main");
    assertTrue(BluRayScreen.initialized);
    assertSame(player.getScene(), BluRayScreen.getHScene());
    assertNotNull(BluRayScreen.offscreenImage);
    assertNotNull(BluRayScreen.mainGraphics);
    assertTrue("the start-up states play", PlaylistPlayer.getInstance().isPlaying());

    // exit from the first menu (language selector or main menu) while its screen saver countdown runs
    PlaybackMenuBase.screenSaverDuration = 500;
    // The 40 s allow time for the start-up states to play before either first menu opens.
    long end = System.currentTimeMillis() + 40000;
    while (!NavigationManager.getInstance().getActivePresentation().getId().matches("firstTierMenu|selectorMenu") && System.currentTimeMillis() < end)
      Thread.sleep(10);
    assertTrue(NavigationManager.getInstance().getActivePresentation().getId().matches("firstTierMenu|selectorMenu"));
    player.stop();
    assertFalse("exit stops playback", PlaylistPlayer.getInstance().isPlaying());
    Thread.sleep(1000);
    // The saver countdown was set to 500 ms, so a countdown still armed after the stop would have
    // started a playlist within this second.
    assertFalse("no timer of the menus plays anything after the exit", PlaylistPlayer.getInstance().isPlaying());
    // the loader's animation timer stopped with its screen and paints nothing after the exit
    Object[] threads = Thread.getAllStackTraces().keySet().toArray();
    // Timer- is the name java.util.Timer gives its thread by default, so any such Timer still
    // alive fails the test.
    for (int i = 0; i < threads.length; i++)
      assertFalse(((Thread) threads[i]).getName().startsWith("Timer-"));
    assertFalse(BluRayScreen.initialized);
    assertNull(BluRayScreen.getContainer());
    assertNull(BluRayScreen.offscreenImage);
    assertNull(BluRayScreen.mainGraphics);
  }
}
