package unnamed;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Creates the translucent images the menus are drawn into, compatible with the screen's container
 * when it is shown.
 */
public class ImageFactory
{
  private static Container container;

  /**
   * Until this is set, or while the container is off screen, createImage returns plain ARGB
   * images.
   */
  public static void setContainer(Container c)
  {
    container = c;
  }

  public static Image createImage(int width, int height)
  {
    GraphicsConfiguration gc = container != null ? container.getGraphicsConfiguration() : null;
    // A container that is not on a screen has no configuration: use a plain ARGB image.
    if (gc == null)
      return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    return gc.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
  }

  public static void releaseImage(Image image)
  {
    // The image must not be null. flush releases its cached pixel data.
    image.flush();
  }
}
