package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.util.Vector;

import org.bluray.media.PlaylistPlayer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 12: the playback bar shows the feature's time and position. */
public class Job12PlaybackBarTest
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  private static Launcher player;

  @BeforeClass
  public static void start() throws Exception
  {
    player = Launcher.start("unnamed.Main");
    // the disc's menu language selector, where it shows: the focused language
    if (waitFor(MenuIds.selectorMenuId, null, 15000))
      press("ENTER");
    assertTrue("main menu", waitFor("firstTierMenu", "MainMenuContainer/play", 20000));
  }

  @AfterClass
  public static void stop()
  {
    player.stop();
  }

  @Test
  public void barShowsTheFeaturesTimeAndPosition() throws Exception
  {
    playChapter5();
    Thread.sleep(1500);
    BaseScreen2 slider;
    long t;
    float progress;
    String text;
    synchronized (EventDispatcher2.lock)
    {
      slider = EventDispatcher2.getInstance().getChildScreen(MenuIds.sliderId);
      assertNotNull("the bar is open", slider);
      t = PlaylistPlayer.getInstance().getMediaTime();
      progress = ((ProgressBar) slider.findControl("progress")).getProgress();
      text = ((TextElement) ((LayerGroup) ((ButtonView) slider.findControl("currenttime")).getContent()).getMap().get("text_23")).getText();
    }
    // at most a few ticks of the bar's timer behind the player (50 x 0.5 s a tick)
    float expected = (float) t / (9600L * ChapterManager.SECOND);
    assertTrue(progress + " vs " + expected, progress <= expected && progress > expected - 0.01f);
    assertTrue(text, text.startsWith("00:4") || text.startsWith("00:5"));
  }

  /** Scenes, DOWN to the group of chapters 5-8, ENTER, ENTER: the feature plays from chapter 5. */
  static void playChapter5() throws Exception
  {
    press("RIGHT");
    press("ENTER");
    assertTrue(waitFor(MenuIds.scenesMenuId, "episodeGroups/group_1", 5000));
    press("DOWN");
    press("ENTER");
    assertTrue(focus(top()), waitFor(MenuIds.scenesMenuId, "scenesList/scene_5", 5000));
    press("ENTER");
    assertTrue(waitForState("MAIN_FEATURE", 10000));
  }

  static boolean waitForState(String name, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end)
    {
      PlaybackState2 s = PlayerState.getInstance().getCurrentState();
      if (s != null && s.getStateName().equals(name))
        return true;
      Thread.sleep(100);
    }
    return false;
  }

  static void press(String key) throws Exception
  {
    player.press(key);
    Thread.sleep(200);
  }

  static BaseScreen2 top()
  {
    Vector v = EventDispatcher2.getInstance().getOpenScreens();
    return v.isEmpty() ? null : (BaseScreen2) v.lastElement();
  }

  /** "container/selected child" of the screen's focus. */
  static String focus(BaseScreen2 s)
  {
    Control f = s.getFocusedControl();
    if (!(f instanceof Container2) || ((Container2) f).getSelectedControl() == null)
      return f == null ? null : f.getId();
    return f.getId() + "/" + ((Container2) f).getSelectedControl().getId();
  }

  /** Waits until the screen id is on top with that focus (any focus when null). */
  static boolean waitFor(String screen, String focus, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end)
    {
      synchronized (EventDispatcher2.lock)
      {
        BaseScreen2 t = top();
        if (t != null && t.getId().equals(screen) && (focus == null || focus.equals(focus(t))))
          return true;
      }
      Thread.sleep(100);
    }
    return false;
  }
}
