package unnamed;

/**
 * App-scoped storage: the player's persistent area, rootPath/organisation/APP_ID. Long file names
 * are allowed here (MediaStorage.checkFileName).
 */
public class AppStorage extends MediaStorage
{
  public AppStorage(String organisationId)
  {
    // Read once here; null when the player does not set the property.
    rootPath = System.getProperty("dvb.persistent.root");
    folderName = organisationId;
  }

  public org.bluray.storage.DataAreaInfo getStorageInfo()
  {
    return storageManager.getPersistentDataArea();
  }
}
