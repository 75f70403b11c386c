package unnamed;

/**
 * A named sound and the file it is read from.
 */
public class SoundResource
{
  /**
   * ResourceRepo.addResourceInfo matches held sounds by this name.
   */
  public String name;
  public String file;

  public SoundResource(String name, String file)
  {
    this.name = name;
    this.file = file;
  }
}
