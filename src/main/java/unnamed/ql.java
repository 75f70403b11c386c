package unnamed;

/**
 * A service of the app that runs from its first use until BluRayScreen stops it at teardown; stopping
 * releases it, so a later use starts a new one.
 */
public class ql
{
  private static ql instance;

  public static ql getInstance()
  {
    if (instance == null)
      instance = new ql();
    return instance;
  }

  public void stop()
  {
    // Only the shared reference is dropped. Holders of this instance keep it, and getInstance then
    // makes a new one.
    instance = null;
    Logger.log("ql stopped", 40);
  }
}
