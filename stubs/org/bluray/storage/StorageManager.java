// Stand-in for the BD-J host's org.bluray.storage.StorageManager: the player's local storage. As a player
// does, it publishes the roots of its persistent area (dvb.persistent.root) and of its binding unit area
// (bluray.bindingunit.root) as system properties; either can be set beforehand, else both lie under
// <java.io.tmpdir>/bdj-storage on this machine.
package org.bluray.storage;

import java.io.File;

public class StorageManager
{
  private static StorageManager instance;
  private DataAreaInfo persistentArea;
  private DataAreaInfo bindingUnitArea;

  private StorageManager()
  {
    File base = new File(System.getProperty("java.io.tmpdir"), "bdj-storage");
    persistentArea = new Area(root("dvb.persistent.root", new File(base, "persistent")));
    bindingUnitArea = new Area(root("bluray.bindingunit.root", new File(base, "bindingunit")));
  }

  public static StorageManager getInstance()
  {
    if (instance == null)
      instance = new StorageManager();
    return instance;
  }

  public DataAreaInfo getPersistentDataArea()
  {
    return persistentArea;
  }

  public DataAreaInfo getBindingUnitDataArea()
  {
    return bindingUnitArea;
  }

  private static File root(String property, File defaultRoot)
  {
    if (System.getProperty(property) == null)
      System.setProperty(property, defaultRoot.getAbsolutePath());
    File dir = new File(System.getProperty(property));
    dir.mkdirs();
    return dir;
  }

  // An area is measured on the disk that holds its folder.
  private static class Area implements DataAreaInfo
  {
    private File dir;

    Area(File dir)
    {
      this.dir = dir;
    }

    public long getFreeSpace()
    {
      return dir.getUsableSpace();
    }

    public long getTotalSpace()
    {
      return dir.getTotalSpace();
    }
  }
}
