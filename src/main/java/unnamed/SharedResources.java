package unnamed;

/**
 * The images and fonts that every screen shares; freed when the Xlet is destroyed.
 */
public class SharedResources
{
  public static void destroy()
  {
    // After this, any screen that is shown again must load its images and fonts anew.
    ImageLoader.releaseAll();
    FontLoader.releaseAll();
  }
}
