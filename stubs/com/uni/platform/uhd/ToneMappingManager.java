// Stand-in for the disc maker's platform library (com.uni.platform, uhd part), which is in no registry:
// the player's HDR tone mapping mode. It keeps the mode it is given and prints each change.
package com.uni.platform.uhd;

public class ToneMappingManager
{
  private static final int DYNAMIC = 0;
  private static final int CONSTANT = 1;
  private static ToneMappingManager instance;
  private int mode = DYNAMIC;

  public static ToneMappingManager getInstance()
  {
    if (instance == null)
      instance = new ToneMappingManager();
    return instance;
  }

  public int getDYNAMICConstant()
  {
    return DYNAMIC;
  }

  public int getCONSTANTConstant()
  {
    return CONSTANT;
  }

  // The transition is the time in milliseconds over which the player moves to the new mode.
  public void setToneMappingMode(int newMode, int transition)
  {
    mode = newMode;
    System.out.println("tone mapping: " + (mode == DYNAMIC ? "DYNAMIC" : "CONSTANT") + " over " + transition + " ms");
  }
}
