/*
 * Paints a layer through an alpha composite. updateAlpha picks plain source copying at full alpha
 * and source-over blending otherwise. paint sets that composite on the graphics, then has the
 * paint buffer copy the part of the layer's screen bounds that lies inside the clip.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class AlphaLayer extends Layer {

	protected AlphaComposite composite;

	public AlphaLayer(int width, int height) {
		super(width, height);
		updateAlpha();
		updateBounds();
	}

	public Object clone() throws CloneNotSupportedException {
		AlphaLayer cloned = (AlphaLayer)super.clone();
		cloned.composite = AlphaComposite.getInstance(composite.getRule(), composite.getAlpha());
		return cloned;
	}

	protected void updateAlpha() {
		super.updateAlpha();
		// At alpha 1 no blending is needed, so Src writes the layer's pixels over the destination
		// unchanged.
		if (alpha == 1) {
			composite = AlphaComposite.Src;
		} else {
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
		}
	}

	long totalRunningTime = 0;

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clipBounds) {

		Rectangle bounds = super.getScreenBounds();

		// A layer entirely outside the clip leaves the composite untouched and copies nothing.
		if (clipBounds != null && !clipBounds.intersects(bounds)) {
			return;
		}

		g.setComposite(composite);

		Rectangle copyArea = null;
		
		if(clipBounds != null)
		{
			copyArea = clipBounds.intersection(bounds);
		}
		else
		{
			copyArea = bounds;
		}

		if(buffer != null)
			buffer.copy(copyArea);
	}
}
