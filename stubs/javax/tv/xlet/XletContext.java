// Stand-in for the BD-J host's javax.tv.xlet.XletContext: what the player hands the Xlet about itself.
package javax.tv.xlet;

/**
 * JavaTV's XletContext also has notifyPaused, resumeRequest and getXletProperty.
 */
public interface XletContext
{
  void notifyDestroyed();
}
