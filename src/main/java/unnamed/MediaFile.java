/*
 * A mutable value object for a file or folder entry, holding its name, path, kind, size and a
 * read-only flag, with plain getters and setters.
 */
package unnamed;

public class MediaFile
{
  public static final int TYPE_FILE = 0;
  public static final int TYPE_FOLDER = 1;
  private java.lang.String name;
  /**
   * Not set by the constructor, so it stays 0 until setSize is called.
   */
  private long size;
  private java.lang.String path;
  /**
   * Meant to hold TYPE_FILE or TYPE_FOLDER, but neither the constructor nor setKind checks the
   * value.
   */
  private int kind;
  private boolean readOnly;

  public MediaFile(java.lang.String paramString1, java.lang.String paramString2, int paramInt, boolean paramBoolean)
  {
    name = paramString1;
    path = paramString2;
    kind = paramInt;
    readOnly = paramBoolean;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public void setReadOnly(boolean paramBoolean)
  {
    readOnly = paramBoolean;
  }

  public int getKind()
  {
    return kind;
  }

  public void setKind(int paramInt)
  {
    kind = paramInt;
  }

  public java.lang.String getName()
  {
    return name;
  }

  public void setName(java.lang.String paramString)
  {
    name = paramString;
  }

  public long getSize()
  {
    return size;
  }

  public void setSize(long paramLong)
  {
    size = paramLong;
  }

  public java.lang.String getPath()
  {
    return path;
  }

  public void setPath(java.lang.String paramString)
  {
    path = paramString;
  }
}
