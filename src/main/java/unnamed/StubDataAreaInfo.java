/*
 * Reports fixed sizes, with free space exactly half of the total.
 */
package unnamed;

public class StubDataAreaInfo
  implements org.bluray.storage.DataAreaInfo
{
  public long getFreeSpace()
  {
    return 536870912L;
  }

  public long getTotalSpace()
  {
    return 1073741824L;
  }
}
