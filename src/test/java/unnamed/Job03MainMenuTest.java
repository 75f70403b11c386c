package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 3: the main menu's buttons take focus with the arrow keys and open what they name with ENTER. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Job03MainMenuTest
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
  public void a_arrowsMoveTheFocusAndScenesOpensAndCloses() throws Exception
  {
    assertTrue("the menu is shown", top().isVisible());
    press("RIGHT");
    assertEquals("MainMenuContainer/scenes", focus(top()));
    press("ENTER");
    assertTrue(focus(top()), waitFor(MenuIds.scenesMenuId, "episodeGroups/group_1", 5000));
    // several loops of the menu's background playlist: the scenes menu stays on top
    Thread.sleep(3000);
    assertEquals(MenuIds.scenesMenuId, top().getId());
    // LEFT on the groups closes the scenes menu; the main menu keeps its focus
    press("LEFT");
    assertTrue(waitFor("firstTierMenu", "MainMenuContainer/scenes", 5000));
    press("LEFT");
    assertEquals("MainMenuContainer/play", focus(top()));
  }

  @Test
  public void b_setupOpensTheSetupMenu() throws Exception
  {
    press("RIGHT");
    press("RIGHT");
    assertEquals("MainMenuContainer/setup", focus(top()));
    press("ENTER");
    assertTrue(waitFor(MenuIds.setupMenuId, null, 5000));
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
