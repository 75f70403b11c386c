/*
 * Delegates to a TextElement sized like the control: setText swaps its string, and paint applies
 * this control's alpha before the element paints with its own alpha inside the same clip.
 */
package unnamed;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A control showing a time as text (e.g. "01:23:45").
 */
public class TimeDisplay extends Control
{
	protected TextElement text;

	public TimeDisplay(String id, int width, int height, Font font)
	{
		super(id, width, height);
		// Shows zeros until the first setText.
		text = new TextElement("00:00:00", font, width, height);
		text.parent = this;
		focusable = false;
	}

	public void setText(String time)
	{
		text.setText(time);
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		Composite old = applyAlpha(g);
		text.paint(g, buffer, clip);
		g.setComposite(old);
	}
}
