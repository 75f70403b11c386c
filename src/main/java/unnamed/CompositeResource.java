package unnamed;

/**
 * A named group of images that are loaded together, e.g. "common", "loader" or one language's.
 */
public class CompositeResource
{
  public String name;

  /** The image names of the group */
  public String[] images;

  public CompositeResource(String name, String[] images)
  {
    this.name = name;
    // The array is stored as given, not copied.
    this.images = images;
  }
}
