package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The background behind the shrunk video of the pop-up menu: once configured, setBG shows it
 * around the video's bounds and resetBG hides it. The renderer paints it under the screens.
 */
public class BackgroundManager
{
  private static BackgroundManager instance;

  private Color color;
  private boolean shown;

  public static BackgroundManager getInstance()
  {
    if (instance == null)
      instance = new BackgroundManager();
    return instance;
  }

  public synchronized void configureBackGround()
  {
    color = Color.black;
  }

  public synchronized void setBG()
  {
    // Without a configured background there is nothing to show.
    shown = color != null;
  }

  public synchronized void resetBG()
  {
    shown = false;
  }

  public synchronized boolean isShown()
  {
    return shown;
  }

  /**
   * Fills the area with the background, leaving the video's bounds clear.
   */
  public synchronized void paint(Graphics2D g, Rectangle area)
  {
    if (!shown)
      return;
    // Src replaces what is under the area, alpha included.
    g.setComposite(AlphaComposite.Src);
    g.setColor(color);
    g.fill(area);
    // Only the part of the video inside the area is cleared; video outside it leaves the fill
    // whole.
    Rectangle video = area.intersection(VideoPlane.getInstance().getVideoBounds());
    if (!video.isEmpty())
    {
      // Clear makes that rectangle transparent, so the video shows through it.
      g.setComposite(AlphaComposite.Clear);
      g.fill(video);
    }
    // Resets to SrcOver, not to the composite the caller had.
    g.setComposite(AlphaComposite.SrcOver);
  }
}
