package unnamed;

import java.awt.Rectangle;

/**
 * The <code>ClearBoundsListener</code> interface is used to generate events for when
 * bounds are painted to a draw area and then cleared for the next action.
 * 
 */
public interface ClearBoundsListener {

	//bounds is owned by the drawer and is reset after the listeners are notified.
	public void onClearBoundsUpdated(Rectangle bounds);
	
}
