package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * A screen: the controls that init() creates, placed by its layout, painted by the renderer while
 * the screen is open, and a controller (the input) that gets the events of the screen and of its
 * controls. One control has the focus, normally a container, which navigates with the keys.
 */
public abstract class Screen extends EventSender implements EventSource, ScreenEntry
{
  public BaseLayout layout;

  /** The controls in the order they were added */
  public Vector controls = new Vector();

  protected Screen parentScreen;
  protected Control focusedControl;
  // the control a message (given the focus, though outside the focus order) is shown over
  protected Control coveredControl;
  protected boolean visible = true;
  protected boolean active = true;
  protected boolean built;
  protected boolean transitionEnabled = true;
  protected int margin;
  protected Screen dataObject;

  /**
   * Creates the controls of the screen.
   */
  public abstract void init();

  /**
   * Creates the controls once and lets the layout place them.
   */
  public void build()
  {
    // build() runs init() at most once until reset() clears the flag.
    if (built)
      return;
    init();
    // The layout runs after init(), so it sees every control the screen creates.
    layout.layout();
    built = true;
  }

  /**
   * Removes the controls; a later build() creates them again.
   */
  public void reset()
  {
    // Controls are detached from this screen before the list is cleared.
    for (int i = 0; i < controls.size(); i++)
      ((Control)controls.get(i)).setScreen(null);
    controls.clear();
    // coveredControl and the screen's active flag are kept across a reset.
    focusedControl = null;
    built = false;
  }

  // ---- controls

  public void add(Control control)
  {
    controls.add(control);
    control.setScreen(this);
  }

  /**
   * The control with the given id, searched through the controls and the containers' children;
   * null when there is none.
   */
  public Control findControl(String id)
  {
    return find(controls, id);
  }

  private static Control find(List list, String id)
  {
    for (int i = 0; i < list.size(); i++)
    {
      Control c = (Control)list.get(i);
      // The search is depth first: a container's own id is checked before its children, and the
      // first match wins.
      if (c.getId().equals(id))
        return c;
      if (c instanceof ButtonContainer)
      {
        Control found = find(((ButtonContainer)c).getChildren(), id);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  // ---- focus

  /**
   * Gives the focus to a control of the screen (normally a container): the keys go to it.
   */
  public void setFocus(Control control)
  {
    // The old control is deactivated only when the focus actually moves to a different control.
    if (focusedControl != null && focusedControl != control)
      focusedControl.setActive(false);
    // Focusing null or a focusable control forgets the covered control. Focusing a non-focusable
    // message over a focusable control remembers that control. A message over another message
    // keeps the earlier one.
    if (control == null || control.isFocusable())
      coveredControl = null;
    else if (focusedControl != null && focusedControl.isFocusable())
      coveredControl = focusedControl;
    focusedControl = control;
    if (control != null)
      control.setActive(true);
  }

  public void focus(Control control)
  {
    setFocus(control);
  }

  public void setActiveContainer(Control container)
  {
    setFocus(container);
  }

  /**
   * Focuses the index-th container of the screen (in the order they were added).
   */
  public void setSelectedIndex(int index)
  {
    // Only ButtonContainers are counted. An index past the last container leaves the focus
    // unchanged.
    int n = 0;
    for (int i = 0; i < controls.size(); i++)
    {
      if (controls.get(i) instanceof ButtonContainer)
      {
        if (n == index)
        {
          setFocus((Control)controls.get(i));
          return;
        }
        n++;
      }
    }
  }

  public Control getFocusedControl()
  {
    return focusedControl;
  }

  public Control getCurrentFocus()
  {
    return focusedControl;
  }

  public Control getFocusOwner()
  {
    return focusedControl;
  }

  /**
   * The control that has the focus last: the selected child of the focused container, or the
   * focused control itself.
   */
  public Control getLastFocusedControl()
  {
    if (focusedControl instanceof ButtonContainer)
    {
      Control selected = ((ButtonContainer)focusedControl).getSelectedControl();
      if (selected != null)
        return selected;
    }
    return focusedControl;
  }

  /**
   * The focused container, or null when no container has the focus.
   */
  public ButtonContainer getCurrentMenu()
  {
    return focusedControl instanceof ButtonContainer ? (ButtonContainer)focusedControl : null;
  }

  // ---- keys

  /**
   * Sends "<screenId>_onKeyPressed(screen, key)" to the controller, then, while the screen is
   * active, gives the key code to the focused container.
   */
  public boolean processKey(KeyEvent e)
  {
    // The controller gets every key, even while the screen is inactive or nothing has the focus.
    sendEvent(this, e, "onKeyPressed");
    if (!active || focusedControl == null)
      return false;
    // The focus is kept here so that a focus change made during the callbacks below can be
    // detected.
    Control focused = focusedControl;
    int code = e.getKeyCode();
    if (focused instanceof ButtonContainer)
    {
      sendEvent(focused, e, "onKeyPressed");
      if (((ButtonContainer)focused).keyPressed(code))
        return true;
    }
    // a button that has the focus outside any container (the setup menu's ResumeMovie) is pressed by OK
    else if (code == KeyEvent.VK_ENTER && focused instanceof ActionButton)
    {
      ((ActionButton)focused).press();
      return true;
    }
    // an arrow key the container has no move for: the controller names the control the focus goes to
    if (!(controller instanceof BaseScreen) || code < KeyEvent.VK_LEFT || code > KeyEvent.VK_DOWN)
      return false;
    // VK_LEFT through VK_DOWN are the contiguous codes for left, up, right and down.
    Control to = ((BaseScreen)controller).navigateToControl(focused, code);
    // If the controller or a callback already moved the focus, that move is kept and the key is
    // not consumed.
    if (to == null || to == focused || focusedControl != focused)
      return false;
    ButtonContainer parent = to.getParentContainer();
    // The focus goes to the target's container with the target selected in it, or to the target
    // itself.
    setFocus(parent != null ? parent : to);
    if (parent != null)
      parent.setSelectedControl(to);
    return true;
  }

  // ---- state

  public void setParent(Screen parent)
  {
    parentScreen = parent;
  }

  public Screen getParentScreen()
  {
    return parentScreen;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  /**
   * Active: the focused container navigates with the keys. An inactive screen leaves the keys to
   * its controller.
   */
  public boolean isActive()
  {
    return active;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  /** Built: its controls are created and placed. */
  public boolean isReady()
  {
    return built;
  }

  /** The screen takes keys: built, shown and active. */
  public boolean isInputEnabled()
  {
    // processKey checks only the active flag and the focus. This method also requires the screen
    // to be built and visible.
    return built && visible && active;
  }

  public void setTransitionEnabled(boolean enabled)
  {
    transitionEnabled = enabled;
  }

  /**
   * The distance of the controls from the screen's top left corner.
   */
  public void setMargin(int margin)
  {
    this.margin = margin;
  }

  /** The screen the data of the last data event concerns */
  public Screen getDataObject()
  {
    return dataObject;
  }

  /**
   * Closes the screen.
   */
  public void dismiss()
  {
    NavigationManager.getInstance().dismiss(this, null, false);
  }

  // ---- painting

  /**
   * Paints the visible controls by ascending depth (equal depths in the order they were added),
   * moved by the margin.
   */
  public void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
  {
    Rectangle area = clip;
    if (margin != 0)
    {
      g.translate(margin, margin);
      // The clip is moved into control coordinates. Example: margin 20 and clip x 100 give x 80.
      area = new Rectangle(clip.x - margin, clip.y - margin, clip.width, clip.height);
    }
    Vector list = new Vector(controls);
    // Collections.sort is stable, so controls of equal depth keep their add order.
    Collections.sort(list, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        return ((Layer)a).getDepth() - ((Layer)b).getDepth();
      }
    });
    for (int i = 0; i < list.size(); i++)
    {
      Control c = (Control)list.get(i);
      if (c.isVisible())
        c.paint(g, buffer, area);
    }
    // The translation is undone so the caller's Graphics2D is left as it was passed in.
    if (margin != 0)
      g.translate(-margin, -margin);
  }
}
