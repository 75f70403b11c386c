/*
 * Paints only the left part of its fill layer, progress times its width, by clipping the graphics
 * to that strip before the fill layer paints; setProgress clamps values into 0 to 1, so the strip
 * stays inside the bar.
 */
package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A bar showing the part (0 to 1) of its fill layer that matches the progress, from the left.
 */
public class ProgressBar extends Control
{
	protected Layer fill;
	protected float progress;

	public ProgressBar(String id, int width, int height, Layer fill)
	{
		super(id, width, height);
		this.fill = fill;
		fill.parent = this;
		focusable = false;
	}

	public float getProgress()
	{
		return progress;
	}

	public void setProgress(float progress)
	{
		this.progress = Math.max(0, Math.min(1, progress));
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		// With width 200 and progress 0.25, the strip is 50 pixels wide.
		Rectangle filled = new Rectangle(getScreenX(), getScreenY(), Math.round(width * progress), height);
		if (clip != null)
			filled = filled.intersection(clip);
		if (filled.isEmpty())
			return;
		Composite old = applyAlpha(g);
		java.awt.Shape oldClip = g.getClip();
		g.clip(filled);
		fill.paint(g, buffer, filled);
		g.setClip(oldClip);
		g.setComposite(old);
	}
}
