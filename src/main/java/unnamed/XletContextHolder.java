package unnamed;

import javax.tv.xlet.XletContext;

/**
 * Keeps the Xlet's context for code that needs it after the start.
 */
public class XletContextHolder
{
  private static XletContext context;

  public static void setContext(XletContext xletContext)
  {
    // Each call replaces the context held before. The field starts null.
    context = xletContext;
  }
}
