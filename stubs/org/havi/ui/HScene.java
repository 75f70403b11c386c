// Stand-in for the BD-J host's org.havi.ui.HScene: the container the player gives the Xlet to draw on.
// Here it is a plain AWT container that the launcher puts in its window.
package org.havi.ui;

import java.awt.Container;

public class HScene extends Container
{
  public void dispose()
  {
    removeAll();
    if (getParent() != null)
      getParent().remove(this);
  }
}
