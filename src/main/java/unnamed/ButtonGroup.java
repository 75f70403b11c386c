package unnamed;

/**
 * A container whose children form a list: an ItemListLayout places them and a ListLayout pages
 * them, following the selection (unless the layout is locked or the group is not scrollable).
 */
public class ButtonGroup extends ButtonContainer
{
	protected ItemListLayout itemLayout;
	protected ListLayout listLayout;
	protected boolean layoutLocked;
	protected boolean scrollable = true;

	public ButtonGroup(String id, int width, int height, ItemListLayout itemLayout, ListLayout listLayout)
	{
		super(id, width, height);
		this.itemLayout = itemLayout;
		this.listLayout = listLayout;
	}

	public void add(Control child)
	{
		super.add(child);
		itemLayout.addItem(child);
		// Relayout after the item is added, so the page follows the selection in the changed list.
		relayout();
	}

	public void removeChild(Control child)
	{
		super.removeChild(child);
		itemLayout.removeItem(child);
		// Relayout after the item is removed, so the page follows the selection in the changed
		// list.
		relayout();
	}

	public ListLayout getLayout()
	{
		return listLayout;
	}

	public ItemListLayout getAbsoluteLayout()
	{
		return itemLayout;
	}

	/**
	 * Returns the same object as getAbsoluteLayout.
	 */
	public ItemListLayout getAbsLayout()
	{
		return itemLayout;
	}

	/**
	 * Returns the same object as getAbsoluteLayout.
	 */
	public ItemListLayout getTransition()
	{
		return itemLayout;
	}

	public void setLayoutLocked(boolean locked)
	{
		layoutLocked = locked;
	}

	public void setScrollable(boolean scrollable)
	{
		this.scrollable = scrollable;
	}

	public void setSize(int width, int height)
	{
		super.setSize(width, height);
		relayout();
	}

	/**
	 * Up and down go through the list in its order, onto the next page too (the list shows the
	 * page of the item selected); the other keys move as in any container.
	 */
	public boolean moveFocus(int keyCode)
	{
		if (keyCode != java.awt.event.KeyEvent.VK_UP && keyCode != java.awt.event.KeyEvent.VK_DOWN)
			return super.moveFocus(keyCode);
		int step = keyCode == java.awt.event.KeyEvent.VK_DOWN ? 1 : -1;
		// Steps from the selected child in the key's direction and skips children that cannot take
		// focus. Past either end, the container's own move decides.
		for (int i = indexOfControl(getSelectedControl()) + step; i >= 0 && i < getChildCount(); i += step)
		{
			if (getChild(i).canFocus())
			{
				setSelectedControl(getChild(i));
				return true;
			}
		}
		return super.moveFocus(keyCode);
	}

	protected void selectionChanged(Control from, Control to)
	{
		super.selectionChanged(from, to);
		// A locked or non-scrollable group keeps its page while the selection moves.
		if (!layoutLocked && scrollable)
			listLayout.applyTransition(getBoundsArea(), from, to, itemLayout);
	}

	/** Lays the list out again around the selected child. */
	protected void relayout()
	{
		Control sel = getSelectedControl();
		if (itemLayout != null && sel != null)
			listLayout.applyTransition(getBoundsArea(), sel, sel, itemLayout);
	}
}
