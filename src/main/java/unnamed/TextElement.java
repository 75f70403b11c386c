package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * A line of text in a font, drawn in white from the layer's top left; without a given size the
 * layer is as large as the text.
 */
public class TextElement extends Layer
{
	protected String text;
	protected Font font;
	protected Color color = Color.WHITE;

	public TextElement(String text, Font font, int width, int height)
	{
		super(width, height);
		this.text = text;
		this.font = font;
	}

	/**
	 * The layer is sized to the text only here; a later setText does not resize it.
	 */
	public TextElement(String text, Font font)
	{
		this.text = text;
		this.font = font;
		Rectangle r = getTextBounds();
		setSize(r.width, r.height);
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	protected FontMetrics metrics()
	{
		// A 1x1 scratch image gives graphics to measure with, so the size is known before the
		// layer is ever painted.
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scratch.createGraphics();
		FontMetrics fm = g.getFontMetrics(font);
		g.dispose();
		return fm;
	}

	/** Size of the text in its font: advance width and line height. */
	public Rectangle getTextBounds()
	{
		FontMetrics fm = metrics();
		return new Rectangle(0, 0, fm.stringWidth(text), fm.getHeight());
	}

	/** Distance from the layer's top to the text baseline. */
	public int getBaseline()
	{
		return metrics().getAscent();
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		Composite old = applyAlpha(g);
		g.setFont(font);
		g.setColor(color);
		// drawString takes the baseline as y, so the ascent is added to put the top of the text at
		// the layer's top.
		g.drawString(text, getScreenX(), getScreenY() + getBaseline());
		// The composite applyAlpha replaced is put back, so this layer's alpha does not carry over
		// to later drawing.
		g.setComposite(old);
	}
}
