package unnamed;

/**
 * A static service of the app that runs from class load until BluRayScreen shuts it down at teardown.
 */
public class pf
{
  private static boolean running = true;

  public static void shutdown()
  {
    // Only the flag is cleared. Nothing in this class sets it back to true.
    running = false;
    Logger.log("pf shut down", 40);
  }
}
