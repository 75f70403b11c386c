package unnamed;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * Loads the menu images by name from the images folder of the disc data.
 * Callers spell a name in varying case, so names are looked up in lower case
 * (the files are named in lower case: images/<name>.png). Each image is read once and kept.
 */
public class ImageLoader
{
  /**
   * Keyed by the lower-cased name. Every access goes through the synchronized static methods, so
   * one lock guards the table.
   */
  private static Hashtable images = new Hashtable();

  public static ImageLayer load(String name)
  {
    return new ImageLayer(getImage(name), name);
  }

  public static ImageLayer loadImage(String name)
  {
    return load(name);
  }

  /**
   * The image of the given name, read from the disc data the first time it is asked for.
   */
  public static synchronized Image getImage(String name)
  {
    // Lower-casing makes "Logo" and "logo" share one cache entry and one file, images/logo.png.
    String key = name.toLowerCase();
    Image image = (Image)images.get(key);
    if (image == null)
    {
      File file = new File(AppGlobals.RESOURCES_PATH + "images/" + key + ".png");
      try
      {
        image = ImageIO.read(file);
      }
      catch (IOException e)
      {
        // A read failure becomes an unchecked exception naming both the requested name and the
        // file, so callers need no throws clause.
        throw new IllegalArgumentException("Cannot read image " + name + " from " + file + ": " + e.getMessage());
      }
      images.put(key, image);
    }
    return image;
  }

  /**
   * Drops the kept image of the given name; it is read again when next asked for.
   */
  public static synchronized void release(String name)
  {
    // Looked up in lower case like getImage, so any spelling of the name releases the same entry.
    Image image = (Image)images.remove(name.toLowerCase());
    if (image != null)
      image.flush();
  }

  public static synchronized void releaseAll()
  {
    // Every kept image is flushed before the table is emptied; the next getImage call reads the
    // file again.
    java.util.Enumeration e = images.elements();
    while (e.hasMoreElements())
      ((Image)e.nextElement()).flush();
    images.clear();
  }
}
