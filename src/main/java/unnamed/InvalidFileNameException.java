package unnamed;

/**
 * A storage file name that the storage area does not allow (MediaStorage.checkFileName).
 */
public class InvalidFileNameException extends IllegalArgumentException
{
  /**
   * Unchecked, as an IllegalArgumentException, so callers need not declare or catch it.
   */
  public InvalidFileNameException(String message)
  {
    super(message);
  }
}
