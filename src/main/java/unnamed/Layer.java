package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something drawn on a screen. Its place is its position plus an offset, relative to its parent
 * (the group, button or container holding it; on a screen, relative to the screen). Alpha runs from
 * 0 (transparent) to 1 (opaque) and multiplies with the parents' alpha when painted.
 */
public abstract class Layer implements ImageControl, Cloneable
{
	protected int x;
	protected int y;
	protected int offsetX;
	protected int offsetY;
	protected int width;
	protected int height;
	protected float alpha = 1;
	protected boolean visible = true;
	protected int depth;
	protected Layer parent;

	public Layer()
	{
	}

	public Layer(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Shallow copy: fields, the parent included, are shared. A subclass holding a collection
		// must copy it itself, as LayerGroup does with its map.
		return super.clone();
	}

	public int getX()
	{
		// The offset is added on top of the position. moveBy and moveToX change only the offset,
		// so the position set by layout is kept.
		return x + offsetX;
	}

	public int getY()
	{
		return y + offsetY;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
		updateBounds();
	}

	public void setX(int x)
	{
		setPosition(x, y);
	}

	public void setOffset(int x, int y)
	{
		offsetX = x;
		offsetY = y;
		updateBounds();
	}

	public int getOffsetX()
	{
		return offsetX;
	}

	public int getOffsetY()
	{
		return offsetY;
	}

	public void setOffsetX(int x)
	{
		setOffset(x, offsetY);
	}

	public void setOffsetY(int y)
	{
		setOffset(offsetX, y);
	}

	public void moveToX(int x)
	{
		setOffsetX(x);
	}

	public void moveBy(int dx, int dy)
	{
		setOffset(offsetX + dx, offsetY + dy);
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
		updateBounds();
	}

	public void setWidth(int width)
	{
		setSize(width, height);
	}

	public void setHeight(int height)
	{
		setSize(width, height);
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
		updateAlpha();
	}

	public void setOpacity(float alpha)
	{
		setAlpha(alpha);
	}

	public float getOpacity()
	{
		return alpha;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * Layers of one parent paint in ascending depth; equal depths keep the order they were added.
	 */
	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	public int getDepth()
	{
		return depth;
	}

	/** Called after the alpha changed; subclasses keep derived paint state in step. */
	protected void updateAlpha()
	{
		// The alpha is stored first and clamped here, so setAlpha(1.5f) leaves 1 and
		// setAlpha(-0.2f) leaves 0. An override must call super to keep the 0 to 1 range.
		if (alpha < 0)
			alpha = 0;
		if (alpha > 1)
			alpha = 1;
	}

	/** Called after position, offset or size changed; subclasses keep derived bounds in step. */
	protected void updateBounds()
	{
		// Negative sizes become 0. The (width, height) constructor does not come through here, so
		// it stores its values unclamped.
		if (width < 0)
			width = 0;
		if (height < 0)
			height = 0;
	}

	/** Bounds in the parent's coordinates, as list layouts compare them. */
	public Rectangle getLayoutBounds()
	{
		return new Rectangle(getX(), getY(), width, height);
	}

	public int getScreenX()
	{
		// The screen place is summed up the parent chain: a layer at x 10 under a parent whose
		// children start at 100 is drawn at 110.
		return parent == null ? getX() : parent.getChildOriginX() + getX();
	}

	public int getScreenY()
	{
		return parent == null ? getY() : parent.getChildOriginY() + getY();
	}

	/** Screen point that the children's positions count from. */
	public int getChildOriginX()
	{
		return getScreenX();
	}

	public int getChildOriginY()
	{
		return getScreenY();
	}

	public Rectangle getScreenBounds()
	{
		return new Rectangle(getScreenX(), getScreenY(), width, height);
	}

	/** The screen this layer is drawn on, through its parents; null while on none. */
	public Screen getScreen()
	{
		return parent == null ? null : parent.getScreen();
	}

	/**
	 * Whether painting this layer can show anything inside clip (null: the whole screen).
	 */
	protected boolean isShown(Rectangle clip)
	{
		// A hidden layer, a fully transparent one, or one wholly outside the clip paints nothing
		// and is skipped.
		return visible && alpha > 0 && (clip == null || clip.intersects(getScreenBounds()));
	}

	/**
	 * Multiplies this layer's alpha into the graphics' composite and returns the composite to
	 * restore after painting.
	 */
	protected Composite applyAlpha(Graphics2D g)
	{
		Composite old = g.getComposite();
		float base = 1;
		// Only a SRC_OVER composite carries an alpha to multiply; any other starts from 1. A
		// parent at 0.5 and a layer at 0.4 paint at 0.2.
		if (old instanceof AlphaComposite && ((AlphaComposite)old).getRule() == AlphaComposite.SRC_OVER)
			base = ((AlphaComposite)old).getAlpha();
		// The returned composite must be set back after painting, or siblings drawn later inherit
		// this layer's alpha.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, base * alpha));
		return old;
	}

	/**
	 * Draws the layer at its screen place into g. buffer is the renderer's offscreen copy (layers
	 * that blend with what is already drawn read from it); clip limits the area to paint.
	 */
	protected abstract void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip);
}
