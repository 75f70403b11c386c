/*
 * Launches the disc once with standard output teed into a buffer, then drives keys from the
 * language selector through the version menu into the feature, into setup from the pop-up to
 * choose Spanish audio, and back to the main menu. After each step it counts analytics lines in
 * the buffer; waits poll the playback state and open screens, and short sleeps let menus settle
 * before keys.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.Launcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The feature's start and stop and the menus' audio choice go through the platform's analytics under the name the
 * disc registered.
 */
public class AnalyticsTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  /**
   * Kept so restoreConsole can put it back and the tee can still echo to the console.
   */
  private static PrintStream console = System.out;
  private static ByteArrayOutputStream printed = new ByteArrayOutputStream();

  @BeforeClass
  public static void start() throws Exception
  {
    // what the program prints goes on to the console and is kept
    System.setOut(new PrintStream(printed, true)
    {
      public void write(byte[] b, int off, int len)
      {
        super.write(b, off, len);
        console.write(b, off, len);
      }
    });
    player = Launcher.start("unnamed.Main");
  }

  @AfterClass
  public static void restoreConsole()
  {
    System.setOut(console);
  }

  /**
   * Polls every 20 ms until the named state is current and, unless screen is null, that screen is
   * open; fails after ms milliseconds.
   */
  private static void waitFor(String what, long ms, String state, String screen) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (!(PlayerState.getInstance().getCurrentState() != null
      && state.equals(PlayerState.getInstance().getCurrentState().getStateName())
      && (screen == null || NavigationManager.getInstance().getChildScreen(screen) != null)))
    {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      Thread.sleep(20);
    }
  }

  /**
   * Counts matches in all output so far, restarting one character past each hit, so overlapping
   * matches count: "aa" in "aaa" gives 2.
   */
  private static int count(String what)
  {
    String out = printed.toString();
    int n = 0;
    for (int i = out.indexOf(what); i >= 0; i = out.indexOf(what, i + 1))
      n++;
    return n;
  }

  @Test
  public void featureStartMenuAudioChoiceAndFeatureStopAreSent() throws Exception
  {
    waitFor("the selector", 30000, "MENU_SELECTOR_STATE", MenuIds.selectorMenuId);
    player.press("ENTER");
    waitFor("the main menu", 5000, "MAIN_MENU", MenuIds.firstTierMenuId);
    // None yet, so the later count of exactly one belongs to this feature start.
    assertEquals(0, count("analytics: FeaturePlaybackStarted"));
    // Play, then the version menu's theatrical cut
    player.press("ENTER");
    waitFor("the version menu", 5000, "MAIN_MENU", MenuIds.playFeatureMenuId);
    Thread.sleep(300);
    player.press("ENTER");
    waitFor("the feature", 10000, "MAIN_FEATURE", null);
    Thread.sleep(300);
    assertTrue(printed.toString(), count("analytics: FeaturePlaybackStarted title=MOVIE TITLE") == 1);
    // pop-up, setup, Spanish audio
    player.press("POPUP");
    waitFor("the pop-up", 5000, "MAIN_FEATURE", MenuIds.firstTierMenuId);
    Thread.sleep(300);
    player.press("RIGHT");
    player.press("RIGHT");
    player.press("ENTER");
    waitFor("setup", 5000, "MAIN_FEATURE", MenuIds.setupMenuId);
    Thread.sleep(500);
    player.press("DOWN");
    player.press("ENTER");
    Thread.sleep(500);
    assertTrue(printed.toString(), count("analytics: MenuAudioSelection title=MOVIE TITLE stream=spa") == 1);
    // pop-up, main menu: the feature stops with the audio chosen
    int stopped = count("analytics: FeaturePlaybackStopped title=MOVIE TITLE audio=spa");
    player.press("POPUP");
    waitFor("the pop-up", 5000, "MAIN_FEATURE", MenuIds.firstTierMenuId);
    Thread.sleep(300);
    player.press("ENTER");
    waitFor("the main menu", 5000, "MAIN_MENU", null);
    Thread.sleep(300);
    assertEquals(printed.toString(), stopped + 1, count("analytics: FeaturePlaybackStopped title=MOVIE TITLE audio=spa"));
  }
}
