package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A layer shown for a moment on top of a screen (e.g. the flash over a pressed button). It takes
 * the place of its content: placed in the content's parent, with the content inside it.
 */
public class ActiveLayer extends Control
{
	protected Layer content;
	protected Screen attachedTo;

	public ActiveLayer(String id, int width, int height, ImageControl content)
	{
		super(id, width, height);
		this.content = (Layer)content;
		// Order matters: the content's old parent is taken first; swapping these two lines would
		// make the layer its own parent.
		parent = this.content.parent;
		this.content.parent = this;
		focusable = false;
	}

	/** Puts the layer on top of its screen's controls and repaints. */
	public void attach(Renderer renderer)
	{
		// The screen is kept so detach removes the layer from the list it was added to.
		attachedTo = super.getScreen();
		if (attachedTo != null)
			attachedTo.controls.add(this);
		renderer.refresh();
	}

	/** Takes the layer off the screen again and repaints. */
	public void detach(Renderer renderer)
	{
		if (attachedTo != null)
			attachedTo.controls.remove(this);
		attachedTo = null;
		renderer.refresh();
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		Composite old = applyAlpha(g);
		content.paint(g, buffer, clip);
		g.setComposite(old);
	}
}
