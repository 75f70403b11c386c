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

/** Job 5: scenes menu groups and chapters; ENTER on a chapter plays the feature from its mark. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Job05ScenesTest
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
  public void a_enterOnAChapterPlaysTheFeatureFromItsMark() throws Exception
  {
    playChapter5();
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    assertEquals("FPL_MainFeature", p.getPlaylistName());
    long t = p.getMediaTime();
    assertTrue(t >= ChapterManager.chaptersMediaTime[4] && t < ChapterManager.chaptersMediaTime[5]);
  }

  @Test
  public void b_chapterLookupByMediaTime()
  {
    // the catalogue's 16 entry marks of the main feature, 600 s apart
    assertEquals(16, ChapterManager.NUMBER_OF_CHAPTERS);
    assertEquals(600L * ChapterManager.SECOND, ChapterManager.chaptersMediaTime[1]);
    assertEquals(0, ChapterManager.getChapterNumber(0));
    assertEquals(0, ChapterManager.getChapterNumber(ChapterManager.chaptersMediaTime[1] - 1));
    assertEquals(3, ChapterManager.getChapterNumber(ChapterManager.chaptersMediaTime[3]));
    assertEquals(15, ChapterManager.getChapterNumber(ChapterManager.chaptersMediaTime[15] + ChapterManager.SECOND));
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
