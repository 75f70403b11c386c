package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A layer showing a picture, drawn stretched to the layer's size (its size starts as the
 * picture's own).
 */
public class ImageLayer extends Layer
{
	protected Image image;
	protected String name;

	public ImageLayer(Image image, String name)
	{
		// The size is read from the picture once, here; a later setSize stretches the drawing and
		// does not follow the picture.
		super(image.getWidth(null), image.getHeight(null));
		this.image = image;
		this.name = name;
	}

	public ImageLayer(Image image)
	{
		this(image, null);
	}

	public Image getImage()
	{
		return image;
	}

	public String getName()
	{
		return name;
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		Composite old = applyAlpha(g);
		// Drawn at the layer's width and height, not the picture's, so resizing the layer scales
		// the picture.
		g.drawImage(image, getScreenX(), getScreenY(), width, height, null);
		g.setComposite(old);
	}
}
