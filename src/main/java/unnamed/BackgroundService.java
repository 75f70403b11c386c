package unnamed;

/**
 * The app's background service: it runs from its first use until BluRayScreen stops it at teardown,
 * after playback is closed and before the screen is freed; stopping releases it.
 */
public class BackgroundService
{
  private static BackgroundService instance;

  public static BackgroundService getInstance()
  {
    if (instance == null)
      instance = new BackgroundService();
    return instance;
  }

  public void stop()
  {
    // Only the instance is dropped; the next getInstance makes a new service.
    instance = null;
    Logger.log("background service stopped", 40);
  }
}
