package unnamed;

/**
 * A layer that has an id on its screen, can be focused and selected in its container, and sends
 * its events to the screen's controller as "<id>_<event>".
 */
public abstract class Control extends Layer implements EventSource
{
	protected String id;
	protected Screen screen;
	protected boolean enabled = true;
	protected boolean focusable = true;
	protected boolean active;
	protected boolean activated;
	protected boolean selected;

	public Control(String id, int width, int height)
	{
		super(width, height);
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	/** Set by the screen the control is added to; a control in a container finds it through it. */
	public void setScreen(Screen screen)
	{
		this.screen = screen;
	}

	public Screen getScreen()
	{
		// A screen set directly wins over the one found through the parent.
		return screen != null ? screen : super.getScreen();
	}

	public ButtonContainer getParentContainer()
	{
		// A parent that is not a ButtonContainer gives null, and isSelected then treats the
		// control as one on the screen itself.
		return parent instanceof ButtonContainer ? (ButtonContainer)parent : null;
	}

	public Control getParentControl()
	{
		return getParentContainer();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isFocusable()
	{
		return focusable;
	}

	public void setFocusable(boolean focusable)
	{
		this.focusable = focusable;
	}

	/** Whether key navigation may move to this control. */
	public boolean canFocus()
	{
		// A focusable control is still skipped while hidden or disabled.
		return focusable && visible && enabled;
	}

	/** Active: the control takes the keys (for a container: it is the one navigated on its screen). */
	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * Activated (the chosen entry) is kept apart from active (takes the keys) and from selected.
	 */
	public void setActivated(boolean activated)
	{
		this.activated = activated;
	}

	/**
	 * Selected: the focused child of its container, or for a control on the screen itself, the focused one
	 * (or the one a message with the focus is shown over).
	 */
	public boolean isSelected()
	{
		// For a control in a container, only its own flag counts, as set by that container.
		return selected || (getParentContainer() == null && getScreen() != null
			&& (getScreen().getFocusedControl() == this || getScreen().coveredControl == this));
	}

	protected void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/** Calls "<id>_<event>(this, data)" on the controller of the control's screen. */
	public void fireEvent(String event, Object data)
	{
		Screen s = getScreen();
		// With no screen, the event is dropped.
		if (s != null)
			s.sendEvent(this, data, event);
	}
}
