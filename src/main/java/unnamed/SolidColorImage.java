package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A plate of one colour, given as "#RRGGBB" (or "#AARRGGBB" with its own alpha).
 */
public class SolidColorImage extends Layer
{
	protected Color color;

	public SolidColorImage(int width, int height, String color)
	{
		super(width, height);
		// A Long is used because eight hex digits exceed the int range. Example: "#80FF0000" gives
		// 0x80FF0000, the cast keeps its bits, and the length of 9 enables alpha. "#FF0000" has
		// length 7 and is opaque.
		long value = Long.parseLong(color.substring(1), 16);
		this.color = new Color((int)value, color.length() > 7);
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		// The previous composite is restored, so the alpha applies only to this fill.
		Composite old = applyAlpha(g);
		g.setColor(color);
		g.fillRect(getScreenX(), getScreenY(), width, height);
		g.setComposite(old);
	}
}
