package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * The renderer's offscreen picture and the graphics it is shown through. copy() puts an area of
 * the picture onto the target with the target's current composite, so a layer can show what is
 * already drawn at a chosen alpha.
 */
public class PaintBuffer
{
	protected Image image;
	protected Graphics2D target;

	public PaintBuffer(Image image, Graphics2D target)
	{
		this.image = image;
		this.target = target;
	}

	public void copy(Rectangle area)
	{
		// An empty area draws nothing.
		if (area.isEmpty())
			return;
		// Source and destination rectangles are the same, so the area lands where it was,
		// unscaled.
		target.drawImage(image, area.x, area.y, area.x + area.width, area.y + area.height,
				area.x, area.y, area.x + area.width, area.y + area.height, null);
	}

	public Image getImage()
	{
		return image;
	}

	public Graphics2D getTarget()
	{
		return target;
	}
}
