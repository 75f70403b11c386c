package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.util.Vector;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

public class DiscStartTest extends DiscTestBase
{
  static
  {
    // Set in the static block so it holds before this class's player starts. The child gets its
    // own speed as a JVM option.
    System.setProperty("player.speed", "20");
    // the region check on: the player's region A is one the disc allows
    DiscConfig.REGION_CHECK_REQUIRED = true;
  }

  /** Child player in region B: prints what it played once the start-up has had its time. */
  public static void main(String[] args) throws Exception
  {
    // Registered before the launch so the first playlist start is not missed.
    recordStarts();
    Launcher.start("unnamed.Main");
    // A fixed wait, because in this region nothing opens to wait for. A null main menu in the
    // output shows the start-up went no further.
    Thread.sleep(4000);
    System.out.println("played=" + started + " " + PlaylistPlayer.getInstance().isPlaying() + " " + open("firstTierMenu"));
    // Ends the child JVM, so child() reaches the end of its output and returns.
    System.exit(0);
  }

  @Test
  public void aRegionTheDiscDoesNotAllowPlaysTheErrorClipAndGoesNoFurther() throws Exception
  {
    // The child runs this class's main, and only its last line starting with "played=" is
    // compared.
    Vector out = child(new String[] { "-Dplayer.speed=20", "-Dplayer.region=B" }, DiscStartTest.class, new String[0]);
    assertEquals("played=[Error Region Code] false null", last(out, "played="));
  }

  @BeforeClass
  public static void start() throws Exception
  {
    recordStarts();
    player = Launcher.start("unnamed.Main");
  }

  @Test
  public void loaderFillsAndStartUpStatesPlayInOrderToTheMainMenu() throws Exception
  {
    // Starts below any real reading. Math.max keeps the highest value seen over the polls.
    float loaderProgress = -1;
    long end = System.currentTimeMillis() + 40000;
    boolean chose = false;
    while (open("firstTierMenu") == null && System.currentTimeMillis() < end)
    {
      Screen loader = open("loader");
      if (loader != null)
      {
        ProgressBar bar = (ProgressBar)loader.findControl("progressbar");
        loaderProgress = Math.max(loaderProgress, bar.getProgress());
        // built by LoaderScreen.init, placed by ProgressBarLayout
        assertEquals(785, bar.getX());
        assertEquals(516, bar.getY());
      }
      // the disc's menu language selector, where it shows: the focused language
      if (!chose && open("selectorMenu") != null && open("selectorMenu") == NavigationManager.getInstance().getActivePresentation())
      {
        // The pause gives the selector time before ENTER. chose only becomes true when press
        // reports the key was taken, so a refused key is tried again.
        Thread.sleep(200);
        chose = player.press("ENTER");
      }
      Thread.sleep(10);
    }
    Screen menu = open("firstTierMenu");
    assertNotNull("main menu opened", menu);
    assertEquals("the loader's bar filled while resources loaded", 1.0f, loaderProgress, 0.001f);
    assertNull(open("loader"));
    assertEquals("MAIN_MENU", PlayerState.getInstance().getCurrentState().getStateName());

    // logo, the forced trailers the disc has, HDR disclaimer (display not HDR capable), then the menu's playlist
    int n = started.indexOf("TMPL Main Menu") + 1;
    // n counts the entries up to and including the main menu's playlist, and is 0 if that never
    // started. With two trailers the list is Logo, ForcedTrailer_1, ForcedTrailer_2, disclaimer,
    // menu, so n = 5 and the loop checks positions 1 and 2.
    assertTrue(started.toString(), n >= 3);
    assertEquals("Logo DOM", started.get(0));
    for (int i = 1; i < n - 2; i++)
      assertEquals(started.toString(), "ForcedTrailer_" + i, started.get(i));
    assertEquals("VAM Disclaimer", started.get(n - 2));
    assertEquals("TMPL Main Menu", started.get(n - 1));

    // the main menu has the focus on its first button
    assertSame(menu, NavigationManager.getInstance().getActivePresentation());
    assertEquals("play", menu.getLastFocusedControl().getId());
  }
}
