package unnamed;

/**
 * A service of the app that runs from its first use until BluRayScreen stops it at teardown; stopping
 * releases it, so a later use starts a new one.
 */
public class nh
{
  private static nh instance;

  public static nh getInstance()
  {
    if (instance == null)
      instance = new nh();
    return instance;
  }

  public void stop()
  {
    // Only the shared reference is dropped. Holders of this instance keep it, and getInstance then
    // makes a new one.
    instance = null;
    Logger.log("nh stopped", 40);
  }
}
