package unnamed;

import java.io.IOException;

/**
 * The storage device cannot be used now (MediaStorage.isReady() is false).
 */
public class DeviceNotReadyException extends IOException
{
  /**
   * Because it extends IOException, any handler for I/O failures also catches it.
   */
  public DeviceNotReadyException(String message)
  {
    super(message);
  }
}
