package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * Screen registry and navigation: registered screens by id, the stack of open screens (bottom to
 * top), their lifecycle events, events sent to the open screens' controllers and the remote's keys.
 * Every handler runs under one lock, shared with the timers and animations, so the AWT event
 * thread and the timer threads never run controller code at the same time.
 *
 * Lifecycle events reach the controller as "<screenId>_<event>(sender, data)": onInit once when the
 * screen is first built, onLoad when it opens, onActivate when a deactivated screen opens again,
 * onDeactivate, onUnload when it closes; onUnfocus when another screen opens above it and onFocus
 * when it becomes the top screen again. Events go to every open screen as "<screenId>_onUserEvent"
 * (an Event object) or "<screenId>_<name>" (a String).
 */
public class NavigationManager
{
  /** Key code of the remote's POPUP key (HRcEvent.VK_POPUP_MENU). */
  static final int VK_POPUP = 461;

  /** Held while controller code runs: key handling, events, timer ticks, animation steps. */
  static final Object lock = new Object();

  private static NavigationManager instance;

  /**
   * Keyed by screen id; registering the same id again replaces the entry.
   */
  private Hashtable menus = new Hashtable();
  /**
   * Bottom to top. A screen appears at most once, because openScreen removes it before adding.
   */
  private Vector stack = new Vector();
  /**
   * Always a subset of stack; close removes a screen from both.
   */
  private Vector inactive = new Vector();
  /** Screens painted over the open ones that take no keys or events (the on-screen messages). */
  private Vector overlays = new Vector();
  /**
   * Set before any handler runs, so handlers can read the key through getSource.
   */
  private KeyEvent source;

  public static synchronized NavigationManager getInstance()
  {
    if (instance == null)
      instance = new NavigationManager();
    return instance;
  }

  /**
   * Wires a screen to its layout and its controller and registers it under the screen's id.
   */
  public void registerScreen(Screen screen, BaseLayout layout, ControlScreen input)
  {
    layout.presentation = screen;
    screen.layout = layout;
    input.presentation = screen;
    screen.setController(input);
    menus.put(screen.getId(), new Menu(screen, input));
  }

  /** Listens to the remote's keys on the HScene. */
  public void attach()
  {
    BluRayScreen.getHScene().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        NavigationManager.this.keyPressed(e);
      }

      public void keyReleased(KeyEvent e)
      {
        NavigationManager.this.keyReleased(e);
      }
    });
  }

  /**
   * POPUP goes to every open screen as onPopUpPressed. Other keys go to the top active screen,
   * and also, as onKeyPressed, to the bottom screen (the playback menu, which watches every key
   * for its timers whatever screen is on top).
   */
  public void keyPressed(KeyEvent e)
  {
    synchronized (lock)
    {
      source = e;
      // POPUP reaches every open screen, top first, including deactivated ones.
      if (e.getKeyCode() == VK_POPUP)
      {
        Vector open = getOpenScreens();
        for (int i = open.size() - 1; i >= 0; i--)
        {
          Screen s = (Screen) open.get(i);
          s.sendEvent(s, e, "onPopUpPressed");
        }
      }
      else
      {
        Screen top = getActivePresentation();
        Screen bottom = stack.isEmpty() ? null : (Screen) stack.get(0);
        if (top != null)
          top.processKey(e);
        // When the bottom screen is also the top one it already had the key through processKey. A
        // deactivated bottom screen gets nothing.
        if (bottom != null && bottom != top && !inactive.contains(bottom))
          bottom.sendEvent(bottom, e, "onKeyPressed");
      }
    }
    // Painted after the lock is left, since repaint does nothing while it is held.
    repaint();
  }

  public void keyReleased(KeyEvent e)
  {
    synchronized (lock)
    {
      Screen top = getActivePresentation();
      if (top != null)
        top.sendEvent(top, e, "onKeyReleased");
    }
    repaint();
  }

  /** The key event being handled, or the last one handled. */
  public KeyEvent getSource()
  {
    return source;
  }

  // ---- registered screens

  public Menu getMenu(String id)
  {
    return (Menu) menus.get(id);
  }

  public Screen getScreen(String id)
  {
    Menu menu = getMenu(id);
    return menu == null ? null : menu.getScreen();
  }

  public Set getScreenNames()
  {
    return menus.keySet();
  }

  // ---- open screens

  /**
   * The open screens, bottom to top (a copy, taken under the stack's own monitor only, so the
   * renderer can ask for it while painting).
   */
  public Vector getOpenScreens()
  {
    // new Vector(stack) copies under the Vector's own monitor, not the navigation lock.
    return new Vector(stack);
  }

  public Vector getOverlays()
  {
    return new Vector(overlays);
  }

  /**
   * Paints a screen over the open ones without giving it keys; the first show (and the first after
   * a reset) builds it and sends onInit.
   */
  public void showOverlay(Screen screen)
  {
    synchronized (lock)
    {
      // isReady is false before the first build and again after a reset.
      if (!screen.isReady())
      {
        screen.build();
        screen.sendEvent(screen, null, "onInit");
      }
      // A screen shown twice is listed once.
      if (!overlays.contains(screen))
        overlays.add(screen);
      screen.setVisible(true);
    }
    repaint();
  }

  /** The open screen with this id, or null when it is not open. */
  public Screen getChildScreen(String id)
  {
    synchronized (lock)
    {
      for (int i = stack.size() - 1; i >= 0; i--)
      {
        Screen s = (Screen) stack.get(i);
        if (s.getId().equals(id))
          return s;
      }
      return null;
    }
  }

  /** The top open screen that is not deactivated, or null. */
  public Screen getActivePresentation()
  {
    synchronized (lock)
    {
      for (int i = stack.size() - 1; i >= 0; i--)
      {
        Screen s = (Screen) stack.get(i);
        if (!inactive.contains(s))
          return s;
      }
      return null;
    }
  }

  // ---- open

  /**
   * Opens a screen on top of the stack. The first open (and the first after a reset) builds it
   * and sends onInit. A screen that
   * is already open moves to the top and loads again; a deactivated one is activated. A null
   * screen (not registered) is ignored. The parent, when given, becomes the screen's parent.
   */
  public void openScreen(Screen screen, Screen parent, Object data, boolean flag)
  {
    synchronized (lock)
    {
      if (screen == null)
        return;
      if (parent != null)
        screen.setParent(parent);
      if (!screen.isReady())
      {
        screen.build();
        screen.sendEvent(screen, data, "onInit");
      }
      // The old top is taken before the screen moves, so it can be told it lost focus.
      Screen top = getActivePresentation();
      // This is true only for a deactivated screen, which then gets onActivate instead of onLoad.
      boolean reactivated = inactive.remove(screen);
      // Removing and then adding moves an open screen to the top instead of listing it twice.
      stack.remove(screen);
      stack.add(screen);
      screen.setVisible(true);
      // an open screen takes the keys (a layout may leave it inactive until then)
      screen.setActive(true);
      // Opening the screen that is already on top sends no onUnfocus.
      if (top != null && top != screen)
        top.sendEvent(top, data, "onUnfocus");
      screen.sendEvent(screen, data, reactivated ? "onActivate" : "onLoad");
      // a screen its controller gave no focus: the control its layout made active takes the keys
      for (int i = 0; screen.getFocusedControl() == null && i < screen.controls.size(); i++)
        if (((Control)screen.controls.get(i)).isActive())
          screen.setFocus((Control)screen.controls.get(i));
    }
    repaint();
  }

  public void openScreen(String id, Screen parent, Object data)
  {
    openScreen(getScreen(id), parent, data, false);
  }

  public void openScreen(Screen screen, Object data, boolean flag)
  {
    openScreen(screen, null, data, flag);
  }

  public void launch(String id, Object data)
  {
    openScreen(id, null, data);
  }

  public void openMenu(Menu menu, Screen parent, Object data, boolean flag)
  {
    openScreen(menu.getScreen(), parent, data, flag);
  }

  // ---- close

  /**
   * Closes an open screen: onUnload(sender, data), then onFocus to the screen that becomes the
   * top one. A screen that is not open is left alone.
   */
  public void close(Screen screen, Screen sender, Object data, boolean flag)
  {
    synchronized (lock)
    {
      // the playback menu stays under the others: closing the pop-ups may name it when none is open
      if (screen == null || !stack.contains(screen) || screen.getId().equals(MenuIds.playbackMenuId))
        return;
      // The old top is taken before removal, so onFocus goes out only if the top changes.
      Screen top = getActivePresentation();
      stack.remove(screen);
      inactive.remove(screen);
      // With no sender, the screen itself is the sender.
      screen.sendEvent(screen, sender == null ? screen : sender, data, "onUnload");
      focusNewTop(top, data);
    }
    repaint();
  }

  public void dismiss(Screen screen, Object data, boolean flag)
  {
    close(screen, screen, data, flag);
  }

  /**
   * Unwinds from a screen: closes it and opens next when one is given.
   */
  public void showScreen(Screen screen, Screen next, Object data, boolean flag)
  {
    synchronized (lock)
    {
      // Both steps run under one hold of the lock, so no key, timer or player handler runs between
      // the close and the open.
      close(screen, screen, data, flag);
      if (next != null)
        openScreen(next, null, data, flag);
    }
  }

  /**
   * Deactivates an open screen: it stays in the stack, hidden and without keys, until it is
   * opened again (onActivate).
   */
  public void deactivate(Screen screen, Screen sender, Object data, boolean flag)
  {
    synchronized (lock)
    {
      // A null screen, one that is not open, or one already deactivated is ignored.
      if (screen == null || !stack.contains(screen) || inactive.contains(screen))
        return;
      Screen top = getActivePresentation();
      inactive.add(screen);
      // The screen stays in stack; getActivePresentation and key handling skip it while it is
      // inactive.
      screen.setVisible(false);
      screen.sendEvent(screen, sender == null ? screen : sender, data, "onDeactivate");
      focusNewTop(top, data);
    }
    repaint();
  }

  private void focusNewTop(Screen oldTop, Object data)
  {
    Screen newTop = getActivePresentation();
    // Closing or deactivating a screen below the top leaves the top unchanged and sends no
    // onFocus.
    if (newTop != null && newTop != oldTop)
      newTop.sendEvent(newTop, data, "onFocus");
  }

  // ---- events

  /**
   * Sends an event to the controllers of all open screens, top first: an Event as
   * "<screenId>_onUserEvent(sender, event)", a String as the handler name
   * "<screenId>_<event>(screen, sender)" (e.g. the state name with "onStateStart").
   */
  public void dispatch(Object sender, Object event)
  {
    synchronized (lock)
    {
      // A copy, so handlers may open or close screens while the loop runs.
      Vector open = getOpenScreens();
      for (int i = open.size() - 1; i >= 0; i--)
      {
        Screen s = (Screen) open.get(i);
        if (event instanceof String)
          s.sendEvent(s, s, sender, (String) event);
        else
          s.sendEvent(s, sender, event, "onUserEvent");
      }
    }
    repaint();
  }

  /**
   * Asks the renderer to paint the open screens again, once, after the outermost handler (the
   * lock is taken before the renderer's, as the handlers do).
   */
  static void repaint()
  {
    // Inside a handler this does nothing. The outermost caller paints once after leaving the lock.
    if (!Thread.holdsLock(lock))
    {
      synchronized (lock)
      {
        Renderer.getInstance().refresh();
      }
    }
  }
}
