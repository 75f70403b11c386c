package unnamed;

/**
 * Thrown when resources.xml cannot be read as a resource description.
 */
public class ResourceParseException extends Exception
{
  /**
   * The message is all it carries; no cause is kept.
   */
  public ResourceParseException(String message)
  {
    super(message);
  }
}
