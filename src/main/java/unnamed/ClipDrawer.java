/*
 * When a clip is switched on, clears the clip area; when it is switched off, repaints that area.
 * On the new-drawer path, refresh acts once per activation: it repaints the clip area and passes
 * its bounds to every registered ClearBoundsListener, which zeroes them afterwards. On
 * deactivation it repaints the saved area and notifies with empty bounds. The old path clears the
 * clip rectangle directly and restores the full clip after a pending deactivation. Methods
 * touching listeners or clip flags lock on the instance.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Iterator;

public class ClipDrawer extends Renderer {
	
	private boolean clipActive = false;
	/**
	 * Set only on an active-to-inactive change; the old path reads it to reset the draw area once.
	 */
	private boolean clipPending = false;
	private HashSet clearListeners = new HashSet();

	/**
	 * True from the refresh that applies the clip until the refresh after it is turned off, so
	 * each change is handled once.
	 */
	private boolean clipApplied = false;
	/** The clip area last applied, redrawn when the clip goes: listeners zero clearBounds */
	private Rectangle appliedBounds = new Rectangle();
	
	public void addClearListener(ClearBoundsListener listener) {
		synchronized (this) {
			clearListeners.add(listener);
			clearBounds.setBounds(0,0,0,0);
		}	
	}
	
	public void removeClearListeners() {
		synchronized (this) {
			clearListeners.clear();
		}	
	}
	
	public static Renderer getInstance() {
		if (drawer == null) {
			drawer = new ClipDrawer();
		}
		return drawer;
	}
	
	public void setClipActive(boolean clipActive) {
		synchronized(this) {
			if (clipActive) {
				VideoPlane.getInstance().getBounds(true);
			}
			if (!clipActive && this.clipActive) {
				clipPending = true;
			}
			this.clipActive = clipActive;
		}
	}
	
	private void notifyClearListeners() {
		synchronized (this) {
			if (clearListeners.size() > 0) {
				Iterator iter = clearListeners.iterator();
				ClearBoundsListener listener = null;
				while (iter.hasNext()) {
					listener = (ClearBoundsListener)iter.next();
					listener.onClearBoundsUpdated(clearBounds);
				}
				// Zeroed only when listeners exist; with none, clearBounds keeps its last value.
				clearBounds.setBounds(0, 0, 0, 0);
			}
		}
	}
	
	public void refresh() {
		synchronized(this) {
			if (AppGlobals.USE_NEW_DRAWER) {
				if (DiscConfig.USE_CLIP_DRAWER && clipActive && !clipApplied) {
					clearBounds.setBounds(ActionHelper.getClipBounds());
					appliedBounds.setBounds(clearBounds);
					clipApplied = true;
					// Repainting comes before notification because notification zeroes
					// clearBounds.
					repaintArea(clearBounds);
					notifyClearListeners();
				} else if (!clipActive && clipApplied){
					clipApplied = false;
					// The old clip area is repainted so the cleared region gets redrawn.
					repaintArea(appliedBounds);
					// Listeners receive an empty rectangle to mark that the clip is gone.
					clearBounds.setBounds(0,0,0,0);
					notifyClearListeners();
				}
				super.refresh();
			} else {
				if (DiscConfig.USE_CLIP_DRAWER && clipActive) {
					resetDrawArea();
					Rectangle bounds = (ActionHelper.getClipBounds());
					setClip(bounds);
					clearRect(bounds);
					// restore the full 1920x1080 clip
					setClipBounds(0, 0, 1920, 1080);
				} else {
					if (clipPending) {
						clipPending = false;
						resetDrawArea();
						setClipBounds(0, 0, 1920, 1080);
					}
					super.refresh();
				}
			}
		}
	}
}
