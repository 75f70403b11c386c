// Stand-in for the disc maker's platform library (com.uni.platform, threed part), which is in no registry:
// stereoscopic 3D on the player. 3D is off here: the video stays 2D; the manager keeps whether the menus
// are open and the depth offset sequence the graphics use, and prints what it is told.
package com.uni.platform.threed;

public class ThreeDManager
{
  private static ThreeDManager instance;
  private boolean menusOpen;
  private int offsetSequence;

  public static ThreeDManager getInstance()
  {
    if (instance == null)
      instance = new ThreeDManager();
    return instance;
  }

  // The callers pass true for full-screen menus (screen saver, resume) and false for the pop-up over the
  // playing feature.
  public void on3DMenusOpen(boolean fullScreen)
  {
    menusOpen = true;
    System.out.println("3D: menus open" + (fullScreen ? " (full screen)" : ""));
  }

  // Tells whether menus were open, that is whether the call closed anything.
  public boolean on3DMenusClosed()
  {
    boolean wasOpen = menusOpen;
    menusOpen = false;
    System.out.println("3D: menus closed");
    return wasOpen;
  }

  public void switchTo3DVideo()
  {
    System.out.println("3D: off, video stays 2D");
  }

  public void set3DOffset(int sequenceId)
  {
    offsetSequence = sequenceId;
    System.out.println("3D: offset sequence " + offsetSequence);
  }

  public void set3DOffsetForHGraphicsDevice()
  {
    System.out.println("3D: graphics use offset sequence " + offsetSequence);
  }
}
