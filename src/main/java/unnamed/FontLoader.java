package unnamed;

import java.awt.Font;
import java.io.File;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gives the menu fonts by name. A name's "<n>pt" part is its size (24 when it has none). The font
 * is read from fonts/<name>.ttf of the disc data when that file is there, otherwise the logical
 * SansSerif font is used.
 */
public class FontLoader
{
  private static final int DEFAULT_SIZE = 24;
  private static Hashtable fonts = new Hashtable();

  public static synchronized Font load(String name)
  {
    Font font = (Font)fonts.get(name);
    if (font == null)
    {
      int size = DEFAULT_SIZE;
      // The first "<digits>pt" in the name wins, so "Body_18pt" gives 18. A digit run beyond int
      // range makes parseInt throw out of load.
      Matcher m = Pattern.compile("(\\d+)pt").matcher(name);
      if (m.find())
        size = Integer.parseInt(m.group(1));

      File file = new File(AppGlobals.RESOURCES_PATH + "fonts/" + name + ".ttf");
      if (file.exists())
      {
        try
        {
          font = Font.createFont(Font.TRUETYPE_FONT, file).deriveFont((float)size);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (font == null)
        font = new Font("SansSerif", Font.PLAIN, size);
      // The fallback font is cached too, so a file that failed to load is not tried again until
      // releaseAll.
      fonts.put(name, font);
    }
    return font;
  }

  public static Font loadFont(String name)
  {
    return load(name);
  }

  public static synchronized void releaseAll()
  {
    fonts.clear();
  }
}
