package unnamed;

import static org.junit.Assert.*;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The playback bar shows the feature's time and position. */
public class PlaybackBarTest extends DiscTestBase
{
  static
  {
    // Set in the static block so it is in place before @BeforeClass starts the player.
    System.setProperty("player.speed", "50");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    startToMainMenu();
  }

  @Test
  public void barShowsTheFeaturesTimeAndPosition() throws Exception
  {
    playChapter5();
    checkBar();
    // the bar closes after its time; UP then opens the pop-up
    waitFor("the bar to close", 6000, new Cond() { boolean ok() { return !ActionHelper.isSliderOpened(); } });
    press("UP");
    assertTrue(waitFor("firstTierMenu", "PopupContainer/puMainMenu", 5000));
    // after the pop-up, the feature's next start shows the bar again
    press("ENTER");
    assertTrue(waitFor("firstTierMenu", "MainMenuContainer/play", 20000));
    playChapter5();
    checkBar();
  }

  private static void checkBar() throws Exception
  {
    // Gives the bar time to open and its timer time to tick before it is read.
    Thread.sleep(1500);
    Screen slider;
    long t;
    float progress;
    String text;
    int markerX;
    // The player time and the three controls are read under the one lock, so they all come from
    // the same moment.
    synchronized (NavigationManager.lock)
    {
      slider = NavigationManager.getInstance().getChildScreen(MenuIds.sliderId);
      assertNotNull("the bar is open", slider);
      t = PlaylistPlayer.getInstance().getMediaTime();
      progress = ((ProgressBar) slider.findControl("progress")).getProgress();
      text = ((TextElement) ((LayerGroup) ((ButtonView) slider.findControl("currenttime")).getContent()).getMap().get("text_23")).getText();
      markerX = slider.findControl("timeline_arrow").getX();
    }
    // at most a few ticks of the bar's timer behind the player (50 x 0.5 s a tick)
    float expected = (float) t / (9600L * ChapterManager.SECOND);
    assertTrue(progress + " vs " + expected, progress <= expected && progress > expected - 0.01f);
    assertTrue(text, text.startsWith("00:3"));
    // The fill runs 583 px from x = 669, so progress 0.5 puts the marker at 669 + 292 = 961.
    assertEquals("the marker is at the fill's end", 669 + Math.round(583 * progress), markerX);
  }
}
