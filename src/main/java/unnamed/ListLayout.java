package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * How a list container shows its items page by page. After its item layout (an ItemListLayout,
 * which extends this class) has placed the items around the focused one, it keeps the visible
 * elements, gives the items off the page the hidden alpha, shows the previous/next arrows when
 * items lie before/after the page, and shows the extra item (e.g. a disclaimer or a panel) and
 * the fade items as the page asks.
 */
public class ListLayout
{
	protected float hiddenAlpha;
	protected boolean centered = true;
	protected ArrayList visibleElements = new ArrayList();
	protected Control nextArrow;
	protected Control prevArrow;
	protected Control extraItem;
	protected boolean showExtraItemOnFirstPage = true;
	protected boolean showExtraItemIfOnlyOnePage = true;
	protected Vector fadeItems = new Vector();

	public ListLayout()
	{
	}

	/**
	 * hiddenAlpha: the alpha of items off the page; centered: the page is centred in the bounds
	 * (else lined up with their top).
	 */
	public ListLayout(float hiddenAlpha, boolean centered)
	{
		this.hiddenAlpha = hiddenAlpha;
		this.centered = centered;
	}

	/**
	 * Places items inside bounds around item. This class does not move items: it takes as visible
	 * the items that lie wholly inside bounds.
	 */
	public void layoutItems(Rectangle bounds, Control item)
	{
		// Without a focused item in a container there is nothing to scan, and the previous visible
		// elements are kept.
		if (item == null || item.getParentContainer() == null)
			return;
		visibleElements.clear();
		List items = item.getParentContainer().getChildren();
		for (int i = 0; i < items.size(); i++)
		{
			Control c = (Control)items.get(i);
			// Only items wholly inside count: one reaching a pixel past the bounds is not visible.
			if (bounds.contains(c.getLayoutBounds()))
				visibleElements.add(c);
		}
	}

	public void update(Rectangle bounds, Control focused)
	{
		layoutItems(bounds, focused);
	}

	/**
	 * Moves the page from the item from to the item to: itemLayout places the items, then the
	 * visible elements, arrows, extra item and fade items follow the new page.
	 */
	public void applyTransition(Rectangle bounds, Control from, Control to, ItemListLayout itemLayout)
	{
		List items = itemLayout.getItems();
		// With no target or no items nothing changes, the arrows and extra item included.
		if (to == null || items.isEmpty())
			return;
		itemLayout.setCentered(centered);
		// The page is centred on to before the items are checked against the bounds, so visibility
		// follows the new page.
		itemLayout.centerVertically(bounds, to);
		if (DiscConfig.USE_ABS_LAYOUT)
			itemLayout.layoutItems(bounds, to);

		visibleElements.clear();
		for (int i = 0; i < items.size(); i++)
		{
			Control c = (Control)items.get(i);
			// the absolute layout shows the page (row group) of to
			if (DiscConfig.USE_ABS_LAYOUT && itemLayout.getVisibleItems().contains(c) && bounds.contains(c.getLayoutBounds()))
			{
				// In the absolute layout a visible item is forced to full alpha. Otherwise an item
				// keeps its own alpha and counts only while above 0.
				c.setOpacity(1.0F);
				visibleElements.add(c);
			}
			else if (!DiscConfig.USE_ABS_LAYOUT && c.getOpacity() > 0 && bounds.contains(c.getLayoutBounds()))
				visibleElements.add(c);
			else
				c.setOpacity(hiddenAlpha);
		}

		// The first and last items decide the arrows: with both on the page, both arrows hide; on
		// the first page of several, only the next arrow shows.
		boolean firstShown = visibleElements.contains(items.get(0));
		boolean lastShown = visibleElements.contains(items.get(items.size() - 1));
		if (prevArrow != null)
			prevArrow.setVisible(!firstShown);
		if (nextArrow != null)
			nextArrow.setVisible(!lastShown);

		if (extraItem != null)
		{
			boolean show;
			// Pages after the first always show the extra item; the first page and a single page
			// use their own settings.
			if (firstShown && lastShown)
				show = showExtraItemIfOnlyOnePage;
			else if (firstShown)
				show = showExtraItemOnFirstPage;
			else
				show = true;
			extraItem.setVisible(show);
		}
		// Fade items (such as a back button under the list) belong to the last page.
		for (int i = 0; i < fadeItems.size(); i++)
			((Control)fadeItems.get(i)).setVisible(lastShown);
	}

	public ArrayList getVisibleElements()
	{
		return visibleElements;
	}

	public void setNextArrow(Control arrow)
	{
		nextArrow = arrow;
	}

	public void setPrevArrow(Control arrow)
	{
		prevArrow = arrow;
	}

	public void setExtraItemToFade(Control item)
	{
		extraItem = item;
	}

	public void setShowExtraItemOnFirstPage(boolean show)
	{
		showExtraItemOnFirstPage = show;
	}

	public void setShowExtraItemIfOnlyOnePage(boolean show)
	{
		showExtraItemIfOnlyOnePage = show;
	}

	public void addFadeItem(Control item)
	{
		fadeItems.add(item);
	}
}
