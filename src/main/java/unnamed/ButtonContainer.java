package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A control holding child controls placed relative to it (inside its margin). One child at a time
 * is selected (it has the focus); the arrow keys move the selection to the nearest focusable child
 * in that direction, OK presses it. Selection changes send "<id>_onSelectionChange".
 */
public class ButtonContainer extends Control
{
	protected LinkedList children = new LinkedList();
	protected int selectedIndex = -1;
	protected int margin;
	protected int spacing;
	protected boolean wrapAround;
	protected boolean selectionEventsEnabled = true;
	protected ImageLayer background;

	public ButtonContainer(String id, int width, int height)
	{
		super(id, width, height);
	}

	// ---- children

	public void add(Control child)
	{
		child.parent = this;
		children.add(child);
		// Only the first focusable child added becomes selected, with no selection event; later
		// adds keep the selection.
		if (selectedIndex < 0 && child.canFocus())
		{
			selectedIndex = children.size() - 1;
			child.setSelected(true);
		}
	}

	public void removeChild(Control child)
	{
		Control selected = getSelectedControl();
		children.remove(child);
		if (child.parent == this)
			child.parent = null;
		// The selection follows the same control. With index 3 selected, removing index 1 gives 2;
		// removing the selected child gives -1.
		selectedIndex = children.indexOf(selected);
	}

	public LinkedList getChildren()
	{
		return children;
	}

	public LinkedList getControls()
	{
		return children;
	}

	public LinkedList getItems()
	{
		return children;
	}

	public int getChildCount()
	{
		return children.size();
	}

	public Control getChild(int index)
	{
		return (Control)children.get(index);
	}

	public int indexOfControl(Control child)
	{
		return children.indexOf(child);
	}

	// ---- selection (the focused child)

	public Control getSelectedControl()
	{
		return selectedIndex < 0 || selectedIndex >= children.size() ? null : getChild(selectedIndex);
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public int getFocusIndex()
	{
		return selectedIndex;
	}

	public int getFocusedIndex()
	{
		return selectedIndex;
	}

	/**
	 * Selects the child at index (the previous one is deselected) and, when it changed and
	 * selection events are on, sends "<id>_onSelectionChange(container, child)".
	 */
	public void setSelectedIndex(int index)
	{
		Control old = getSelectedControl();
		Control now = index < 0 || index >= children.size() ? null : getChild(index);
		// The old child is deselected before the new one is selected. An out-of-range index clears
		// the selection to -1.
		if (old != null)
			old.setSelected(false);
		selectedIndex = now == null ? -1 : index;
		if (now != null)
			now.setSelected(true);
		// Reselecting the same child still toggles its selected state but sends no event.
		if (now != old)
		{
			selectionChanged(old, now);
			if (selectionEventsEnabled)
				fireEvent("onSelectionChange", now);
		}
	}

	/** Hook for containers that follow the selection (a ButtonGroup scrolls to it). */
	protected void selectionChanged(Control from, Control to)
	{
		// The active flag moves only between child containers: the old one is switched off, and
		// the new one takes this container's state.
		if (to instanceof ButtonContainer && from instanceof ButtonContainer)
		{
			((ButtonContainer)from).setActive(false);
			((ButtonContainer)to).setActive(active);
		}
	}

	public void setSelectedControl(Control child)
	{
		setSelectedIndex(children.indexOf(child));
	}

	/** Selects the child; false when it is not one of this container's children. */
	public boolean selectControl(Control child)
	{
		if (children.indexOf(child) < 0)
			return false;
		setSelectedControl(child);
		return true;
	}

	public void setSelectionEventsEnabled(boolean enabled)
	{
		selectionEventsEnabled = enabled;
	}

	public void setWrapAround(boolean wrapAround)
	{
		this.wrapAround = wrapAround;
	}

	/** How far (pixels) key navigation reaches to the next child; 0: any distance. */
	public void setSpacing(int spacing)
	{
		this.spacing = spacing;
	}

	// ---- key navigation

	/**
	 * Arrow keys move the selection (a selected child container gets the key first); OK presses
	 * the selected child ("<childId>_onOK", then "<id>_onOK"). Returns whether the key was used.
	 */
	public boolean keyPressed(int keyCode)
	{
		Control sel = getSelectedControl();
		// A selected child container gets the key first; this container moves only if the child
		// did not use it.
		if (sel instanceof ButtonContainer && ((ButtonContainer)sel).keyPressed(keyCode))
			return true;
		switch (keyCode)
		{
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			return moveFocus(keyCode);
		case KeyEvent.VK_ENTER:
			// a disabled control that was made active (the pop-up's close button) takes OK too
			if (sel == null || !(sel.isEnabled() || sel.isActive()))
				return false;
			// The button is pressed before "onOK" is sent.
			if (sel instanceof ActionButton)
				((ActionButton)sel).press();
			fireEvent("onOK", sel);
			return true;
		default:
			return false;
		}
	}

	/**
	 * Moves the selection to the nearest focusable child in the key's direction: the smallest
	 * distance along the direction, plus twice the distance across it. With wrap-around, past the
	 * last child it goes to the first in list order and back. Returns whether it moved.
	 */
	public boolean moveFocus(int keyCode)
	{
		Control sel = getSelectedControl();
		if (sel == null)
			return false;
		// A button's own spacing, when above 0, overrides the container's reach.
		int reach = sel instanceof Button && ((Button)sel).getSpacing() > 0 ? ((Button)sel).getSpacing() : spacing;
		int cx = sel.getX() + sel.getWidth() / 2;
		int cy = sel.getY() + sel.getHeight() / 2;
		Control best = null;
		long bestScore = Long.MAX_VALUE;
		for (int i = 0; i < children.size(); i++)
		{
			Control c = getChild(i);
			if (c == sel || !c.canFocus())
				continue;
			int dx = c.getX() + c.getWidth() / 2 - cx;
			int dy = c.getY() + c.getHeight() / 2 - cy;
			int along;
			int across;
			switch (keyCode)
			{
			case KeyEvent.VK_UP: along = -dy; across = dx; break;
			case KeyEvent.VK_DOWN: along = dy; across = dx; break;
			case KeyEvent.VK_LEFT: along = -dx; across = dy; break;
			default: along = dx; across = dy; break;
			}
			// a child lying far more across the key's direction than along it is not in that direction
			if (along <= 0 || Math.abs(across) > 3 * along || (reach > 0 && along > reach))
				continue;
			// Along 40 and across 10 scores 60 and beats along 20 and across 25, which scores 70.
			// The long math keeps the sum from overflowing int.
			long score = along + 2L * Math.abs(across);
			if (score < bestScore)
			{
				bestScore = score;
				best = c;
			}
		}
		// Wrap applies only when nothing lies that way. Down and right go to the first focusable
		// child in list order, up and left to the last.
		if (best == null && wrapAround)
			best = wrapTarget(keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_RIGHT);
		// Wrapping onto the selected child itself counts as no move.
		if (best == null || best == sel)
			return false;
		setSelectedControl(best);
		return true;
	}

	protected Control wrapTarget(boolean forward)
	{
		for (int n = 0; n < children.size(); n++)
		{
			Control c = getChild(forward ? n : children.size() - 1 - n);
			if (c.canFocus())
				return c;
		}
		return null;
	}

	// ---- area and drawing

	/** The area the children are laid out in, in the container's own coordinates. */
	public Rectangle getBoundsArea()
	{
		return new Rectangle(0, 0, width, height);
	}

	public void setMargin(int margin)
	{
		this.margin = margin;
	}

	public int getChildOriginX()
	{
		return getScreenX() + margin;
	}

	public int getChildOriginY()
	{
		return getScreenY() + margin;
	}

	/** Shows the named image behind the children, sized to the container. */
	public void setBackground(String imageName)
	{
		background = ImageLoader.load(imageName);
		background.setSize(width, height);
		background.parent = this;
	}

	/** Puts every child back to the look of its state. */
	public void refresh()
	{
		for (int i = 0; i < children.size(); i++)
		{
			Control c = getChild(i);
			// Selection is reset from selectedIndex, child containers included, in depth-first
			// order.
			c.setSelected(i == selectedIndex);
			if (c instanceof ButtonContainer)
				((ButtonContainer)c).refresh();
		}
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		Composite old = applyAlpha(g);
		if (background != null)
			background.paint(g, buffer, clip);
		// Children are painted by depth, not list order. The background was painted first, so it
		// lies behind them.
		ArrayList sorted = CompositeLayer.byDepth(children);
		for (int i = 0; i < sorted.size(); i++)
			((Control)sorted.get(i)).paint(g, buffer, clip);
		g.setComposite(old);
	}
}
