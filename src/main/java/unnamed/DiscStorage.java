package unnamed;

/**
 * Disc-scoped storage: the player's binding unit area, rootPath/organisation/DISC_ID, with 8.3
 * file names.
 */
public class DiscStorage extends MediaStorage
{
  public DiscStorage(String organisationId)
  {
    // System.getProperty returns null when the player does not define this key, and rootPath is
    // then null.
    rootPath = System.getProperty("bluray.bindingunit.root");
    folderName = organisationId;
  }

  public org.bluray.storage.DataAreaInfo getStorageInfo()
  {
    return storageManager.getBindingUnitDataArea();
  }
}
