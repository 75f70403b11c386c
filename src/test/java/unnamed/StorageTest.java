/*
 * Points the storage root at an unused temporary path before any DiscStorage is made. It then
 * checks the file layout root/organisation/DISC_ID/name with a write and read back, and checks
 * that names longer than 8.3 are refused.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

public class StorageTest
{
  private static File root;

  @BeforeClass
  public static void setRoot() throws Exception
  {
    // createTempFile yields a unique name; deleting the file frees the path, so the root does not
    // exist until the storage creates it.
    root = File.createTempFile("bdj", "");
    root.delete();
    System.setProperty("bluray.bindingunit.root", root.getPath());
  }

  @Test
  public void discStorageWritesAndReadsAFileUnderItsRoot() throws Exception
  {
    DiscStorage storage = new DiscStorage("org1");
    FileWriter out = storage.openWriter("BOOK.DAT", true, false);
    out.write("resume=1200");
    out.close();

    File file = storage.getFile("BOOK.DAT");
    assertEquals(new File(root, "org1" + File.separator + AppGlobals.DISC_ID + File.separator + "BOOK.DAT"), file);
    BufferedReader in = new BufferedReader(new FileReader(file));
    assertEquals("resume=1200", in.readLine());
    in.close();
  }

  @Test
  public void discStorageRefusesNamesLongerThanEightDotThree() throws Exception
  {
    DiscStorage storage = new DiscStorage("org1");
    try
    {
      // The base name here has nine characters, one over the limit of eight.
      storage.createFile("BOOKMARKS.DAT", true);
      fail();
    }
    catch (InvalidFileNameException e)
    {
    }
    try
    {
      // The extension here has four characters, one over the limit of three.
      storage.createFile("BOOK.DATA", true);
      fail();
    }
    catch (InvalidFileNameException e)
    {
    }
  }
}
