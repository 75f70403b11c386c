/*
 * A mutable record of one entry: a timestamp, an int type, progress and start time, five text
 * fields, enabled and visible flags, and a count and index. Its getters and setters only read and
 * write fields, without checks.
 */
package unnamed;

public class ProfileEntry
{
  private long timeStamp;
  private int type;
  private float progress;
  private float startTime;
  private java.lang.String title;
  private java.lang.String username;
  private java.lang.String playlist;
  private java.lang.String thumbnail;
  private java.lang.String description;
  private boolean enabled;
  private int count;
  private int index;
  private boolean visible;
  /**
   * type is a plain int; nothing here limits it to these MODE values.
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;

  /**
   * startTime starts at -1 and enabled and visible start true; every other field keeps its Java
   * default.
   */
  public ProfileEntry()
  {
    startTime = -1.0F;
    enabled = true;
    visible = true;
  }

  /**
   * The arguments map in order to timeStamp, type, progress, startTime, title, username, playlist,
   * thumbnail, description and enabled.
   */
  public ProfileEntry(long paramLong, int paramInt, float paramFloat1, float paramFloat2, java.lang.String paramString1, java.lang.String paramString2, java.lang.String paramString3, java.lang.String paramString4, java.lang.String paramString5, boolean paramBoolean)
  {
    // Defaults come first; startTime and enabled are then replaced by the arguments, while visible
    // stays true and count and index stay 0.
    startTime = -1.0F;
    enabled = true;
    visible = true;
    timeStamp = paramLong;
    type = paramInt;
    progress = paramFloat1;
    startTime = paramFloat2;
    title = paramString1;
    username = paramString2;
    playlist = paramString3;
    thumbnail = paramString4;
    description = paramString5;
    enabled = paramBoolean;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(long paramLong)
  {
    timeStamp = paramLong;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int paramInt)
  {
    type = paramInt;
  }

  public float getProgress()
  {
    return progress;
  }

  public void setProgress(float paramFloat)
  {
    progress = paramFloat;
  }

  public float getStartTime()
  {
    return startTime;
  }

  public void setStartTime(float paramFloat)
  {
    startTime = paramFloat;
  }

  public java.lang.String getTitle()
  {
    return title;
  }

  public void setTitle(java.lang.String paramString)
  {
    title = paramString;
  }

  public java.lang.String getUsername()
  {
    return username;
  }

  public void setUsername(java.lang.String paramString)
  {
    username = paramString;
  }

  public java.lang.String getPlaylist()
  {
    return playlist;
  }

  public void setPlaylist(java.lang.String paramString)
  {
    playlist = paramString;
  }

  public java.lang.String getThumbnail()
  {
    return thumbnail;
  }

  public void setThumbnail(java.lang.String paramString)
  {
    thumbnail = paramString;
  }

  public java.lang.String getDescription()
  {
    return description;
  }

  public void setDescription(java.lang.String paramString)
  {
    description = paramString;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean paramBoolean)
  {
    enabled = paramBoolean;
  }

  public int getCount()
  {
    return count;
  }

  public void setCount(int paramInt)
  {
    count = paramInt;
  }

  public void setIndex(int paramInt)
  {
    index = paramInt;
  }

  public int getIndex()
  {
    return index;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean paramBoolean)
  {
    visible = paramBoolean;
  }
}
