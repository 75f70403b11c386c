/*
 * Holds the static screen state of a Blu-ray xlet: the container, its graphics, an off-screen
 * buffer and capability flags read from system properties. The container and xletContext are set
 * first, then init or setupBuffers builds the buffers and reads the flags. destroy stops services
 * and releases everything in turn. All members are static, so this state is shared by the whole
 * program.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.tv.xlet.XletContext;

import org.havi.ui.HScene;

public class BluRayScreen
{
  /**
   * setupBuffers builds both: back graphics paints into the off-screen image, and main graphics
   * paints straight onto the container.
   */
  public static Graphics2D mainGraphics;
  public static Graphics2D backGraphics;
  public static Image offscreenImage;
  public static Rectangle screenBounds;
  private static Container container;
  public static XletContext xletContext;
  /**
   * Set true at the very start of setupBuffers, so it stays true even if a later step throws.
   */
  public static boolean initialized;
  public static boolean eventExtension;
  public static boolean releaseCapability;
  public static boolean holdAndReleaseCapability;
  public static boolean repeatOnHoldCapability;
  public static boolean fullScreenSD;
  public static boolean profile2;
  public static boolean pending;
  public static boolean autoResume;

  public BluRayScreen()
  {
  }
  /**
   * Throws ClassCastException if the stored container is not an HScene.
   */
  public static HScene getHScene()
  {
    return (HScene)container;
  }

  public static Container getContainer()
  {
    return container;
  }

  public static void setContainer(Container c)
  {
    container = c;
  }

  public static void init()
  {
    setupBuffers(1920, 1080);
  }

  /**
   * The container must be set first; without it, container.getGraphics() throws and none of the
   * flags are read.
   */
  public static void setupBuffers(int width, int height)
  {
    initialized = true;
    XletContextHolder.setContext(xletContext);
    ImageFactory.setContainer(container);
    offscreenImage = ImageFactory.createImage(width, height);
    backGraphics = (Graphics2D)offscreenImage.getGraphics();
    mainGraphics = (Graphics2D)container.getGraphics();
    // Src copies source pixels, alpha included, instead of blending, so drawing with transparency
    // replaces what was beneath.
    mainGraphics.setComposite(AlphaComposite.Src);
    screenBounds = new Rectangle(width, height);
    // Each flag is true only for the exact value "YES"; an absent property gives null and
    // therefore false. Separate try blocks stop one failing lookup from skipping the rest, and a
    // failed flag keeps its previous value.
    try
    {
      autoResume = "YES".equals(System.getProperty("bluray.video.autoresume"      ));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      eventExtension = "YES".equals(System.getProperty("bluray.event.extension"      ));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      releaseCapability = "YES"
        .equals(System.getProperty("bluray.rccapability.release"         ));
    }
    catch(Exception e)
    {
    }
    try
    {
      holdAndReleaseCapability = "YES"
        .equals(System.getProperty("bluray.rccapability.holdandrelease"         ));
    }
    catch(Exception e)
    {
    }
    try
    {
      repeatOnHoldCapability = "YES"
        .equals(System.getProperty("bluray.rccapability.repeatonhold"         ));
    }
    catch(Exception e)
    {
    }
    try
    {
      fullScreenSD = "YES"
        .equals(System.getProperty("bluray.video.fullscreenSD"         ));
    }
    catch(Exception e)
    {
    }
    try
    {
      profile2 = "YES".equals(System.getProperty("bluray.profile.2"         ));
    }
    catch(Exception e)
    {
    }
    // A missing class is only printed, so the buffers and flags set above stay in place.
    try
    {
      preloadClasses();
    }
    catch(ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }

  // Loads these classes up front so they are ready before first use
  public static void preloadClasses()
    throws ClassNotFoundException
  {
    // Class.forName loads and initializes each class; the first one not found throws, and the
    // later ones are not loaded.
    Class.forName("fu");
    Class.forName("ge");
    Class.forName("gl");
    Class.forName("gm");
    Class.forName("gn");

    Class.forName("hj");
    Class.forName("hk");
    Class.forName("hl");
    Class.forName("hm");
    Class.forName("hn");
    Class.forName("ho");
    Class.forName("hp");
    Class.forName("hq");
    Class.forName("hr");
    Class.forName("hw");
    Class.forName("hx");

    Class.forName("iw");
    Class.forName("ix");

    Class.forName("lg");
    Class.forName("lk");
    Class.forName("ll");
    Class.forName("ln");
    Class.forName("lq");
    Class.forName("ls");
    Class.forName("lu");
    Class.forName("lx");
    Class.forName("lz");

    Class.forName("ma");
    Class.forName("mc");
    Class.forName("mk");
    Class.forName("ml");
    Class.forName("mn");
    Class.forName("mo");
    Class.forName("mp");
    Class.forName("mr");
    Class.forName("ms");
    Class.forName("mu");

    Class.forName("nh");
    Class.forName("nk");
    Class.forName("np");
    Class.forName("nq");
    Class.forName("ns");
    Class.forName("nv");
    Class.forName("nw");

    Class.forName("oa");
    Class.forName("ob");
    Class.forName("oc");
    Class.forName("oi");
    Class.forName("oj");
    Class.forName("ok");
    Class.forName("om");
    Class.forName("on");
    Class.forName("oq");
    Class.forName("or");
    Class.forName("oy");
    Class.forName("oz");

    Class.forName("pc");
    Class.forName("pd");
    Class.forName("pf");
    Class.forName("pg");
    Class.forName("pr");
    Class.forName("ps");
    Class.forName("pt");
    Class.forName("pu");
    Class.forName("pw");

    Class.forName("qb");
    Class.forName("qk");
    Class.forName("ql");
  }

  public static void focusContainer()
  {
    if (container != null)
      container.requestFocus();
  }

  /**
   * Marks the screen uninitialized first, then closes the player and stops services before
   * disposing graphics, releasing the image and emptying the container. Each field is nulled after
   * release, so a second call skips those steps.
   */
  public static void destroy()
  {
    initialized = false;
    PlayerController.getInstance().close();
    stopServices();
    if (mainGraphics != null)
    {
      mainGraphics.dispose();
      mainGraphics = null;
    }
    if (backGraphics != null)
    {
      backGraphics.dispose();
      backGraphics = null;
    }
    if (offscreenImage != null)
    {
        ImageFactory.releaseImage(offscreenImage);
      offscreenImage = null;
    }
    if (container != null)
    {
      container.removeAll();
      // Only an HScene is disposed; any other container is just emptied and dropped.
      if ((container instanceof HScene))
        ((HScene)container).dispose();
      container = null;
    }
    ResourceManager.getInstance().destroy();
    SharedResources.destroy();
  }

  /**
   * Each stop has its own try block, so one failure does not keep the others from running; a
   * BackgroundService failure is ignored without a trace.
   */
  private static void stopServices()
  {
    try
    {
      ql.getInstance().stop();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      pf.shutdown();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      BackgroundService.getInstance().stop();
    }
    catch (Exception e)
    {
    }
    try
    {
      nh.getInstance().stop();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
