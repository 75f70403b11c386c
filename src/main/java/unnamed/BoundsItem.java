package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * An area of a group kept clear: painting it erases what lies under it in the group, so the video
 * shows through (the pop-up background moves it onto the clear area of the video).
 */
public class BoundsItem extends Layer
{
	public BoundsItem(int width, int height)
	{
		super(width, height);
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		// The old composite must be restored, or everything painted after this item in the group
		// would be erased too.
		Composite old = g.getComposite();
		g.setComposite(AlphaComposite.Clear);
		g.fillRect(getScreenX(), getScreenY(), width, height);
		g.setComposite(old);
	}
}
