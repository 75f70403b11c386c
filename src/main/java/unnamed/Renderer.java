package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * The renderer: paints the open screens (bottom to top) into
 * BluRayScreen's offscreen image, then copies the painted area onto the HScene.
 * Inside a transaction nothing is painted; the areas asked for are painted when the outermost
 * transaction ends.
 */
public class Renderer
{
  protected static Renderer drawer;

  /** The area the clip drawer keeps clear for the video */
  protected Rectangle clearBounds = new Rectangle();

  /** The area a refresh paints */
  private Rectangle clipBounds = new Rectangle(0, 0, 1920, 1080);

  /** Area asked for inside a transaction, painted when it ends */
  private Rectangle drawArea;
  private int transactions;

  private PaintBuffer buffer;

  public static Renderer getInstance()
  {
    if (drawer == null)
    {
      // The kind of renderer is chosen once; later changes to DiscConfig have no effect.
      if (DiscConfig.USE_CLIP_DRAWER)
        drawer = new ClipDrawer();
      else
        drawer = new Renderer();
    }
    return drawer;
  }

  public synchronized void beginTransaction()
  {
    transactions++;
  }

  public void endTransaction()
  {
    // The pending area is taken and cleared under the lock, then painted, so only the end of the
    // outermost transaction paints.
    Rectangle area = null;
    synchronized (this)
    {
      // Extra ends are ignored, so the count never goes below zero.
      if (transactions > 0)
        transactions--;
      if (transactions == 0 && drawArea != null)
      {
        area = drawArea;
        drawArea = null;
      }
    }
    if (area != null)
      repaintArea(area);
  }

  /**
   * Repaints the clip bounds.
   */
  public void refresh()
  {
    repaintArea(clipBounds);
  }

  /**
   * Paints the given area now, or when the running transaction ends.
   */
  public synchronized void repaintArea(Rectangle area)
  {
    if (transactions > 0)
    {
      // Areas merge into their bounding rectangle; for example (0,0,10,10) and (100,100,10,10)
      // become (0,0,110,110).
      if (drawArea == null)
        drawArea = new Rectangle(area);
      else
        drawArea.add(area);
      return;
    }
    // Nothing to paint on before BluRayScreen.init or after destroy.
    if (!BluRayScreen.initialized)
      return;
    Rectangle r = area.intersection(BluRayScreen.screenBounds);
    if (r.isEmpty())
      return;

    Graphics2D g = BluRayScreen.backGraphics;
    // The buffer is made again when the offscreen image or its graphics have been replaced.
    if (buffer == null || buffer.getImage() != BluRayScreen.offscreenImage || buffer.getTarget() != g)
      buffer = new PaintBuffer(BluRayScreen.offscreenImage, g);
    g.setClip(r);
    // The area is cleared first, so parts that no screen paints stay transparent.
    g.setComposite(AlphaComposite.Clear);
    g.fill(r);
    g.setComposite(AlphaComposite.SrcOver);
    BackgroundManager.getInstance().paint(g, r);

    // Painting works on a copy of the lists. Overlays come after the open screens, so they are
    // painted on top.
    Vector screens = new Vector(NavigationManager.getInstance().getOpenScreens());
    screens.addAll(NavigationManager.getInstance().getOverlays());
    for (int i = 0; i < screens.size(); i++)
    {
      Screen screen = (Screen)screens.get(i);
      if (screen.isVisible())
      {
        screen.paint(g, buffer, r);
        // Resets any composite a screen left changed before the next screen paints.
        g.setComposite(AlphaComposite.SrcOver);
      }
    }
    g.setClip(null);

    copyToScreen(r);
  }

  /**
   * Forgets the area waiting for the end of a transaction.
   */
  public synchronized void resetDrawArea()
  {
    drawArea = null;
  }

  /**
   * Limits the drawing on the offscreen image and on the HScene to the given area.
   */
  public synchronized void setClip(Rectangle area)
  {
    BluRayScreen.backGraphics.setClip(area);
    BluRayScreen.mainGraphics.setClip(area);
  }

  /**
   * Sets the area that refresh paints, and limits the drawing to it.
   */
  public synchronized void setClipBounds(int x, int y, int width, int height)
  {
    clipBounds = new Rectangle(x, y, width, height);
    setClip(clipBounds);
  }

  /**
   * Makes the area transparent in the offscreen image and on the HScene.
   */
  public synchronized void clearRect(Rectangle area)
  {
    Graphics2D g = BluRayScreen.backGraphics;
    g.setComposite(AlphaComposite.Clear);
    g.fill(area);
    g.setComposite(AlphaComposite.SrcOver);
    copyToScreen(area);
  }

  private void copyToScreen(Rectangle r)
  {
    // mainGraphics uses Src compositing, so the alpha of the offscreen image is copied as is.
    BluRayScreen.mainGraphics.drawImage(BluRayScreen.offscreenImage, r.x, r.y, r.x + r.width, r.y + r.height,
      r.x, r.y, r.x + r.width, r.y + r.height, null);
    // sync pushes the copied pixels out to the display.
    Toolkit.getDefaultToolkit().sync();
  }
}
