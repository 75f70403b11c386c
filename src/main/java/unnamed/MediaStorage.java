/*
 * Maps relative file names into a storage area under rootPath and folderName. When the scoped flag
 * is set, an app or disc subfolder is added. Subclasses supply rootPath, folderName and
 * getStorageInfo. resolveFile checks readiness and the name, then builds the File. createFile,
 * openWriter and getFilePath all call it first for those checks, then rebuild the same base path
 * and make its directories. getBasePath builds the path without checks.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

public abstract class MediaStorage
{
  protected java.lang.String rootPath;
  /**
   * Fetched once for each instance, when it is constructed.
   */
  protected org.bluray.storage.StorageManager storageManager = org.bluray.storage.StorageManager.getInstance();
  protected java.lang.String folderName;

  public abstract org.bluray.storage.DataAreaInfo getStorageInfo();

  /**
   * Always true here; a subclass that overrides it to return false makes every resolve fail with
   * DeviceNotReadyException.
   */
  public boolean isReady()
  {
    return true;
  }

  /**
   * For example, rootPath "/r", folderName "d", DISC_ID "X" and name "a.txt" give /r/d/X/a.txt for
   * a scoped DiscStorage, or /r/d/a.txt when the flag is false.
   */
  public java.io.File resolveFile(java.lang.String paramString, boolean paramBoolean)
    throws InvalidFileNameException, DeviceNotReadyException
  {
    File localFile = new File(paramString);
    validateFile(localFile);
    String localString = new StringBuffer(String.valueOf(rootPath)).append(File.separator).append(folderName).toString();
    // The scoped layout adds a subfolder: APP_ID for AppStorage, DISC_ID for DiscStorage, and nothing for
    // any other subclass.
    if (paramBoolean)
    {
      if ((this instanceof AppStorage))
      {
          localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.APP_ID).toString();
          File localFile1 = new File(localString);
          // Only the AppStorage branch creates its subfolder here; the disc subfolder is left for callers
          // such as openWriter or createFile to create.
          if (!localFile1.exists())
              localFile1.mkdirs();
      }
      else
      {
          if ((this instanceof DiscStorage))
              localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.DISC_ID).toString();
      }
    }
    Logger.log(new StringBuffer(String.valueOf(File.separator)).append(paramString).toString(), 40);
    return new File(localString, paramString);
  }

  private void validateFile(java.io.File paramFile)
    throws InvalidFileNameException, DeviceNotReadyException
  {
    if (!isReady())
      throw new DeviceNotReadyException("Device not ready or unavailable");
    checkFileName(paramFile);
  }

  // Outside application storage only 8.3 file names are allowed
  private void checkFileName(java.io.File paramFile)
  {
    // App storage skips the 8.3 name limits entirely.
    if ((this instanceof AppStorage))
      return;
    String str = paramFile.getName();
    if (str != null)
    {
      // Only the last path component is checked. "NOTES.TXT" passes, "LONGNAME1.TXT" fails on its
      // 9-character name, and "A.B.C" fails on its third part. Empty tokens are skipped, so
      // "A..TXT" counts as two parts.
      StringTokenizer localStringTokenizer = new StringTokenizer(str, ".", false);
      int i = 0;
      while (localStringTokenizer.hasMoreTokens())
      {
        if (i == 0)
        {
          if (localStringTokenizer.nextToken().length() > 8)
            throw new InvalidFileNameException("Filename length should be less than or equal 8 characters");
        }
        else if (i == 1)
        {
          if (localStringTokenizer.nextToken().length() > 3)
            throw new InvalidFileNameException("Extension length should be less than or equal 3 characters");
        }
        else {
          throw new InvalidFileNameException("Illegal filename");
        }
        i++;
      }
    }
  }

  /**
   * Creates missing parent folders and an empty file. Errors are only logged, so the returned File
   * may not exist.
   */
  public java.io.File createFile(java.lang.String paramString, boolean paramBoolean)
    throws InvalidFileNameException, DeviceNotReadyException
  {
    File localFile = resolveFile(paramString, paramBoolean);
    if (!localFile.exists())
      try
      {
        if (!localFile.getParentFile().exists())
          localFile.getParentFile().mkdirs();
        localFile.createNewFile();
      }
      catch (Exception localException)
      {
        Logger.log(new StringBuffer("Create File Exception: ").append(localException.toString()).toString(), 100);
        localException.printStackTrace();
      }
    return localFile;
  }

  /**
   * Calls resolveFile for its checks and for the app subfolder it creates, then rebuilds the same
   * base path, makes the directories and opens the writer. The last flag picks append (true) or
   * overwrite (false).
   */
  public java.io.FileWriter openWriter(java.lang.String paramString, boolean paramBoolean, boolean paramBoolean1)
    throws IOException
  {
    resolveFile(paramString, paramBoolean);
    String localString = new StringBuffer(String.valueOf(rootPath)).append(File.separator).append(folderName).toString();
    if (paramBoolean)
    {
      if ((this instanceof AppStorage))
        localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.APP_ID).toString();
      else if ((this instanceof DiscStorage))
        localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.DISC_ID).toString();
    }
    Utils.makeDirs(localString);
    FileWriter localFileWriter = new FileWriter(new StringBuffer(String.valueOf(localString)).append(File.separator).append(paramString).toString(), paramBoolean1);
    return localFileWriter;
  }

  /**
   * Always uses the scoped layout.
   */
  public java.io.File getFile(java.lang.String paramString)
    throws InvalidFileNameException, DeviceNotReadyException
  {
    File localFile = resolveFile(paramString, true);
    return localFile;
  }

  /**
   * Same checks and directories as openWriter, but returns the full path string instead of opening
   * anything.
   */
  public java.lang.String getFilePath(java.lang.String paramString, boolean paramBoolean)
    throws InvalidFileNameException, DeviceNotReadyException
  {
    resolveFile(paramString, paramBoolean);
    String localString = new StringBuffer(String.valueOf(rootPath)).append(File.separator).append(folderName).toString();
    if (paramBoolean)
    {
      if ((this instanceof AppStorage))
        localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.APP_ID).toString();
      else if ((this instanceof DiscStorage))
        localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.DISC_ID).toString();
    }
    Utils.makeDirs(localString);
    localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(paramString).toString();
    return localString;
  }

  /**
   * Builds the base path only: no readiness or name check, and no directories are created.
   */
  public java.lang.String getBasePath(boolean paramBoolean)
  {
    String localString = new StringBuffer(String.valueOf(rootPath)).append(File.separator).append(folderName).toString();
    if (paramBoolean)
      if ((this instanceof AppStorage))
        localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.APP_ID).toString();
      else if ((this instanceof DiscStorage))
        localString = new StringBuffer(String.valueOf(localString)).append(File.separator).append(AppGlobals.DISC_ID).toString();
    return localString;
  }
}
