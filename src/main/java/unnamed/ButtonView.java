package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A control showing one layer (its content), placed relative to the control. Not focusable unless
 * set so.
 */
public class ButtonView extends Control
{
	protected Layer content;

	public ButtonView(String id, int width, int height, Layer content)
	{
		super(id, width, height);
		setContent(content);
		// Set after the Control constructor, overriding its default of true.
		focusable = false;
	}

	public Layer getContent()
	{
		return content;
	}

	protected void setContent(Layer content)
	{
		this.content = content;
		// The parent link makes the content placed relative to this control.
		if (content != null)
			content.parent = this;
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip) || content == null)
			return;
		// The previous composite is restored so layers painted afterwards are not affected by this
		// alpha.
		Composite old = applyAlpha(g);
		content.paint(g, buffer, clip);
		g.setComposite(old);
	}
}
