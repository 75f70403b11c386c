// Stand-in for the disc maker's platform library (com.uni.platform, uhd part), which is in no registry:
// what the player knows of the connected display. The display is not HDR capable unless the system
// property unnamed.display.hdr is "true".
package com.uni.platform.uhd;

public class UhdDisplay
{
  private static UhdDisplay instance;

  public static UhdDisplay getInstance()
  {
    if (instance == null)
      instance = new UhdDisplay();
    return instance;
  }

  public boolean isDisplayHDRCapable()
  {
    return Boolean.getBoolean("unnamed.display.hdr");
  }
}
