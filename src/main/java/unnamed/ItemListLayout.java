/*
 * Lays out a list of item controls either around a chosen item or, under absolute layout, by
 * picking the row group that contains it. In relative mode each item is centered horizontally and
 * stacked with fixed spacing above and below the chosen item. Items not wholly inside the bounds
 * get opacity 0 and leave the visible and selected lists, and the first and last flags record
 * whether the list ends are hidden. centerVertically runs that layout, then shifts every item so
 * the visible span sits centered in the bounds, or at its top when centering is off.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ItemListLayout extends ListLayout {

	private int itemSpacing;
	private LinkedList items;
	private LinkedList visibleItems;
	private ArrayList selectedItems;
	private boolean firstHidden;
	private boolean lastHidden;
	
	boolean centered = true;
	
	public LinkedList getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(LinkedList visibleItems) {
		this.visibleItems = visibleItems;
	}

	public void setSelectedItems(ArrayList selectedItems) {
		this.selectedItems = selectedItems;
	}
	
	public ArrayList getSelectedItems() {
		return selectedItems;
	}

	public ItemListLayout(int itemSpacing) {
		this.itemSpacing = itemSpacing;
		items = new LinkedList();
		visibleItems = new LinkedList();
		selectedItems = new ArrayList();
	}

	private void updateItemVisibility(Rectangle bounds, Control item) {
			// An item counts as visible only if its whole layout rectangle lies inside the bounds;
			// partly clipped items are hidden too.
			if (!bounds.contains(item.getLayoutBounds())) {
				if (items.indexOf(item) == 0) {
					firstHidden = true;
				}
				if (items.indexOf(item) == items.size() - 1) {
					lastHidden = true;
				}
				item.setOpacity(0);
				if(visibleItems.contains(item))
					 visibleItems.remove(item);
				if (selectedItems.contains(item))
					selectedItems.remove(item);
			} else {
				if (items.indexOf(item) == 0) {
					firstHidden = false;
				}
				if (items.indexOf(item) == items.size() - 1) {
					lastHidden = false;
				}
 				item.setOpacity(1);
				if(!visibleItems.contains(item))
					visibleItems.add(item);
				if (!selectedItems.contains(item))
					selectedItems.add(item);
			}
	}

	/**
	 * Leaves offsets unchanged when the items and gaps exceed the height. Example: height 300, two
	 * 100-high items, spacing 20 give total 220, start 40, offsets 40 and 160.
	 */
	public void layoutVertically(Rectangle bounds, ArrayList visibleItems) {
		int clipHeight = bounds.height;

		int itemsSize = 0;

		for (int i = 0; i < visibleItems.size(); i++) {
			Control visibleItem = (Control)visibleItems.get(i);
			itemsSize += visibleItem.getHeight();
			if(i != visibleItems.size() - 1) {
				itemsSize += itemSpacing;
			}
		}
		
		if(itemsSize > clipHeight)
		{
			return;
		}
		
		int y = (clipHeight - itemsSize) / 2;
		
		for (int i = 0; i < visibleItems.size(); i++) {
			Control visibleItem = (Control)visibleItems.get(i);
			visibleItem.setOffsetY(y);
			y += visibleItem.getHeight() + itemSpacing;
		}
	}

	public void layoutAroundItem(Rectangle bounds, Control item) {
		int center = 0;
		int i = 0;
		
		if (item != null) {
			i = items.indexOf(item);
			center = item.getOffsetY();
		}
		
		// Both iterators start at the chosen item: the forward one includes it, the backward one
		// covers only earlier items. A null item lays out from index 0 at offset 0.
		ListIterator iter = items.listIterator(i);
		ListIterator iter2 = items.listIterator(i);
		int y = center;
		while (iter.hasNext()) {
			Control nextItem = (Control)iter.next();
			nextItem.setOffsetX((bounds.width  - nextItem.getWidth()) / 2);
			// The chosen item keeps its own vertical offset; the others are placed relative to it.
			if (nextItem != item) {
				nextItem.setOffsetY(y);	
			}
			y += nextItem.getHeight() + itemSpacing;
			updateItemVisibility(bounds, nextItem);
		}
		
		y = center;

		while (iter2.hasPrevious()) {
			Control nextItem = (Control)iter2.previous();
			// Spacing is subtracted before placing. Example: chosen at 200, previous item 50 high,
			// spacing 10, so it lands at 140.
			y -= nextItem.getHeight() + itemSpacing;
			nextItem.setOffsetY(y);
			nextItem.setOffsetX((bounds.width - nextItem.getWidth()) / 2);
			updateItemVisibility(bounds, nextItem);
		}
	}

	public void layoutAbsolute(Rectangle bounds, Control item) {
		ArrayList groups = groupByRow();
		ArrayList visibleItems = findContainingGroup(groups, item);
		// The flag is cleared on all items first, so only the matched group ends up active.
		AudioMuter.setActive(items, false);
		if (visibleItems != null) {
			this.visibleItems = new LinkedList(visibleItems);
			AudioMuter.setActive(this.visibleItems, true);	
		}
	}

	public void layoutItems(Rectangle bounds, Control item) {
		if (DiscConfig.USE_ABS_LAYOUT) {
			layoutAbsolute(bounds, item);
		} else {
			layoutAroundItem(bounds, item);
		}
	}

	public ArrayList findContainingGroup(ArrayList groups, Control item) {
		for (int i = 0; i < groups.size(); i++) {
			ArrayList group = (ArrayList)groups.get(i);
			for (int j = 0; j < group.size(); j++) {
				Control nextItem = (Control)group.get(j);
				// Items match by id equality, not by reference.
				if (item.getId().equals(nextItem.getId())) {
					return group;
				}
			}
		}
		return null;
	}

	/**
	 * Starts a new group whenever an item's y is not greater than the previous one's. Example: y
	 * values 10, 50, 90, 10, 50 give groups [10,50,90] and [10,50]. The list must not be empty,
	 * since the first item is read unconditionally.
	 */
	public ArrayList groupByRow() {
		ArrayList result = new ArrayList();
		ArrayList currentGroup = new ArrayList();

		int lastYVal;
		int currentYVal;

		lastYVal = ((Control)items.get(0)).getY();
		currentGroup.add(items.get(0));
		if (items.size() == 1) {
			result.add(currentGroup.clone());
			return result;
		}

		for (int i = 1; i <= items.size() - 1; i++) {
			Control currItem = (Control)items.get(i);
			currentYVal = currItem.getY();

			if (currentYVal > lastYVal) {
				currentGroup.add(currItem);
			} else {
				result.add(currentGroup.clone());
				currentGroup.clear();
				currentGroup.add(currItem);
			}
			lastYVal = currItem.getY();
		}

		if (currentGroup.size() > 0) {
			result.add(currentGroup.clone());
			currentGroup.clear();
		}

		return result;
	}

	public void removeItem(Control item) {
		items.remove(item);
	}
	
	public void insertItemAfter(Control item, Control itemToInsert) {
		int location = items.indexOf(item);
		// If item is absent, indexOf returns -1, so the new item goes to the front.
		items.add(location + 1, itemToInsert);
	}

	public void addItem(Control item) {
		items.add(item);
	}

	public java.util.List getItems() {
		return items;
	}

	public void centerVertically(Rectangle bounds, Control item) {
		if (DiscConfig.USE_ABS_LAYOUT) {
			return;
		}
		
		if(items.size() > 0) {
			boolean first = true;
			int top = 0;
			int bottom = 0;

			// Resetting the anchor to 0 makes the layout start from a known offset before
			// measuring.
			item.setOffsetY(0);

			layoutItems(bounds, item);
			
			for (Iterator iter = items.iterator(); iter.hasNext();) {
				Control nextItem = (Control) iter.next();
				if (nextItem.getOpacity() > 0.f) {
					if (first) {
						first = false;
						top = nextItem.getY();
						bottom = nextItem.getY() + nextItem.getHeight();
					} else {
						if (nextItem.getY() < top) {
							top = nextItem.getY();
						}
						int testVal = nextItem.getY() + nextItem.getHeight();
						if (testVal > bottom) {
							bottom = testVal;
						}
					}
				}
			}

			int y = (bounds.height - (bottom - top)) / 2;
			if (!centered) {
				y = 0;
			}
			
			// Example: bounds y 100, height 600, visible span 40 to 440 give centering offset 100
			// and shift 100 + 100 - 40 = 160. Hidden items move too.
			y = bounds.y + y - top;
			for (Iterator iter = items.iterator(); iter.hasNext();) {
				Control nextItem = (Control) iter.next();
				nextItem.moveBy(0, y);
			}
		}
	}

	public boolean isLastHidden() {
		return lastHidden;
	}

	public boolean isFirstHidden() {
		return firstHidden;
	}

	public void setFirstHidden(boolean firstHidden) {
		this.firstHidden = firstHidden;
	}

	public void setLastHidden(boolean lastHidden) {
		this.lastHidden = lastHidden;
	}

	public int getItemSpacing() {
		return itemSpacing;
	}

	public boolean isCentered() {
		return centered;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}
}
