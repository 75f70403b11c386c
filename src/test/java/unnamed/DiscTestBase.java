package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.bluray.media.PlaylistPlayer;
import org.junit.AfterClass;

/** What the key-driven tests share: the player, keys, the screen on top and its focus. */
public abstract class DiscTestBase
{
  /**
   * Shared by every test of a class and stopped once after the class.
   */
  protected static Launcher player;

  /** The playlists the player started, in order, once recordStarts has run. */
  static Vector started = new Vector();

  /**
   * Each call adds another listener, and the static list is never cleared here, so entries from
   * earlier calls stay.
   */
  static void recordStarts()
  {
    PlaylistPlayer.getInstance().addListener(new PlaylistPlayer.Listener()
    {
      public void playerEvent(String event, Object data)
      {
        // Only "start" events are kept; the tests compare their data with playlist names.
        if (event.equals("start"))
          started.add(data);
      }
    });
  }

  /** Starts the disc and goes on to the main menu; ENTER keeps the language the selector offers. */
  static void startToMainMenu() throws Exception
  {
    player = Launcher.start("unnamed.Main");
    // Either the main menu state or the language selector on top ends this wait; the test fails
    // after 60 s.
    waitFor("menu", 60000, new Cond() { boolean ok() { return inState("MAIN_MENU") || top(MenuIds.selectorMenuId); } });
    if (top(MenuIds.selectorMenuId))
      press("ENTER");
    // The main menu must end up on top with Play focused.
    assertTrue("main menu", waitFor("firstTierMenu", "MainMenuContainer/play", 20000));
  }

  /** Play, then the theatrical cut at the version select. */
  static void playTheatrical() throws Exception
  {
    press("ENTER");
    assertTrue(waitFor(MenuIds.playFeatureMenuId, null, 10000));
    // keys are taken once the menu's animation has finished
    Thread.sleep(1500);
    press("ENTER");
  }

  @AfterClass
  public static void stopPlayer()
  {
    if (player != null)
      player.stop();
  }

  /** Scenes, DOWN to the group of chapters 5-8, ENTER, ENTER: the feature plays from chapter 5. */
  static void playChapter5() throws Exception
  {
    press("RIGHT");
    press("ENTER");
    assertTrue(waitFor(MenuIds.scenesMenuId, "episodeGroups/group_1", 5000));
    press("DOWN");
    press("ENTER");
    // The message shows where the focus went if the scene list never takes it.
    assertTrue(focus(top()), waitFor(MenuIds.scenesMenuId, "scenesList/scene_5", 5000));
    press("ENTER");
    assertTrue(waitForState("MAIN_FEATURE", 10000));
  }

  static boolean waitForState(String name, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end)
    {
      BasePlaybackState s = PlayerState.getInstance().getCurrentState();
      if (s != null && s.getStateName().equals(name))
        return true;
      Thread.sleep(100);
    }
    return false;
  }

  static void press(String key) throws Exception
  {
    player.press(key);
    // The pause lets the menus handle the key before the next one comes. Tests that call
    // player.press directly do without it.
    Thread.sleep(200);
  }

  static Screen top()
  {
    Vector v = NavigationManager.getInstance().getOpenScreens();
    // The last open screen counts as the top one; null when none is open.
    return v.isEmpty() ? null : (Screen) v.lastElement();
  }

  /** "container/selected child" of the screen's focus. */
  static String focus(Screen s)
  {
    Control f = s.getFocusedControl();
    // A container with nothing selected reports its own id; null when nothing has focus.
    if (!(f instanceof ButtonContainer) || ((ButtonContainer) f).getSelectedControl() == null)
      return f == null ? null : f.getId();
    return f.getId() + "/" + ((ButtonContainer) f).getSelectedControl().getId();
  }

  /** Waits until the screen id is on top with that focus (any focus when null). */
  static boolean waitFor(String screen, String focus, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end)
    {
      // The screen and its focus are read under the navigation lock so both come from the same
      // state.
      synchronized (NavigationManager.lock)
      {
        Screen t = top();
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
    // The condition is tested before the deadline, so a condition that is already true passes with
    // no time left. A time-out fails the test.
    while (!c.ok())
    {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      Thread.sleep(20);
    }
  }

  static boolean inState(String name)
  {
    BasePlaybackState s = PlayerState.getInstance().getCurrentState();
    return s != null && name.equals(s.getStateName());
  }

  static boolean top(String id)
  {
    Screen s = NavigationManager.getInstance().getActivePresentation();
    return s != null && id.equals(s.getId());
  }

  /** The open screen with this id, or null. */
  static Screen open(String id)
  {
    return NavigationManager.getInstance().getChildScreen(id);
  }

  /** The screen open with this id, once it is open and its animation has run. */
  static Screen waitOpen(String id) throws Exception
  {
    // Up to 40 s for the screen to open, then 800 ms for its animation before it is returned.
    long end = System.currentTimeMillis() + 40000;
    while (open(id) == null && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertNotNull(id + " open", open(id));
    Thread.sleep(800);
    return open(id);
  }

  /** The id of the focused button, looking into the focused containers. */
  static String focused(Screen s)
  {
    Control c = s.getFocusedControl();
    // Follows the selected children through every level of nesting, where focus() looks only one
    // level in.
    while (c instanceof ButtonContainer && ((ButtonContainer)c).getSelectedControl() != null)
      c = ((ButtonContainer)c).getSelectedControl();
    return c == null ? null : c.getId();
  }

  /** A copy of the disc's folder whose playlist catalogue is the one given. */
  static File discCopy(String playlists) throws Exception
  {
    File disc = Files.createTempDirectory("disc").toFile();
    copy(new File("src/main/resources/disc"), disc);
    // Only the copy's playlists.txt is replaced; the source folder is not written.
    Files.write(new File(disc, "playlists.txt").toPath(), playlists.getBytes("UTF-8"));
    return disc;
  }

  private static void copy(File from, File to) throws Exception
  {
    to.mkdirs();
    String[] names = from.list();
    for (int i = 0; i < names.length; i++)
    {
      if (new File(from, names[i]).isDirectory())
        copy(new File(from, names[i]), new File(to, names[i]));
      else
        Files.copy(new File(from, names[i]).toPath(), new File(to, names[i]).toPath());
    }
  }

  /** Runs a test class's main in a child JVM (its settings before the class, its arguments after); returns what it printed. */
  static Vector child(String[] settings, Class main, String[] args) throws Exception
  {
    Vector command = new Vector();
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    command.addAll(Arrays.asList(settings));
    command.add("-cp");
    command.add(System.getProperty("java.class.path"));
    command.add(main.getName());
    command.addAll(Arrays.asList(args));
    ProcessBuilder pb = new ProcessBuilder(command);
    // Standard error joins standard output, and the output is read to its end before waitFor, so
    // the child cannot stall on a full pipe.
    pb.redirectErrorStream(true);
    Process p = pb.start();
    Vector lines = new Vector();
    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
    for (String line; (line = in.readLine()) != null;)
      lines.add(line);
    p.waitFor();
    return lines;
  }

  /** The last of the lines that starts with the prefix, or null. */
  static String last(Vector lines, String prefix)
  {
    String found = null;
    // Keeps scanning after a match so that the last match wins.
    for (int i = 0; i < lines.size(); i++)
      if (((String) lines.get(i)).startsWith(prefix))
        found = (String) lines.get(i);
    return found;
  }

  static String focus()
  {
    // Needs an active presentation. A container with nothing selected gives null.
    Control f = NavigationManager.getInstance().getActivePresentation().getFocusedControl();
    if (f instanceof ButtonContainer)
      f = ((ButtonContainer) f).getSelectedControl();
    return f == null ? null : f.getId();
  }
}
