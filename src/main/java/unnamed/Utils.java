package unnamed;

import java.io.File;

public class Utils
{
  // Creates the folder and any missing parent folders.
  public static void makeDirs(String path)
  {
    // The boolean result is ignored, so a folder that cannot be made goes unreported.
    new File(path).mkdirs();
  }
}
