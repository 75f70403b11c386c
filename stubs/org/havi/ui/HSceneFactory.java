// Stand-in for the BD-J host's org.havi.ui.HSceneFactory: hands the Xlet the scene the launcher made.
package org.havi.ui;

public class HSceneFactory
{
  private static HSceneFactory instance = new HSceneFactory();
  private HScene scene;

  public static HSceneFactory getInstance()
  {
    return instance;
  }

  public HScene getDefaultHScene()
  {
    return scene;
  }

  // Host side: the launcher sets the scene it shows in its window.
  public void setDefaultHScene(HScene s)
  {
    scene = s;
  }
}
