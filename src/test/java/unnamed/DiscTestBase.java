package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.util.Vector;

/** What the key-driven job tests share: the player, keys, the screen on top and its focus. */
public abstract class DiscTestBase
{
  protected static Launcher player;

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

  /** A condition the menu tests wait for. */
  abstract static class Cond
  {
    abstract boolean ok();
  }

  static void waitFor(String what, long millis, Cond c) throws InterruptedException
  {
    long end = System.currentTimeMillis() + millis;
    while (!c.ok())
    {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      Thread.sleep(20);
    }
  }

  static boolean inState(String name)
  {
    PlaybackState2 s = PlayerState.getInstance().getCurrentState();
    return s != null && name.equals(s.getStateName());
  }

  static boolean top(String id)
  {
    BaseScreen2 s = EventDispatcher2.getInstance().getActivePresentation();
    return s != null && id.equals(s.getId());
  }

  static String focus()
  {
    Control f = EventDispatcher2.getInstance().getActivePresentation().getFocusedControl();
    if (f instanceof Container2)
      f = ((Container2) f).getSelectedControl();
    return f == null ? null : f.getId();
  }
}
