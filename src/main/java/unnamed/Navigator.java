package unnamed;

import org.bluray.media.PlaylistPlayer;

/**
 * Title navigation: leaves this program's playback for another title of the disc.
 */
public class Navigator
{
  /**
   * Created with the class, so getInstance never returns null.
   */
  private static Navigator instance = new Navigator();

  public static Navigator getInstance()
  {
    return instance;
  }

  // The flag asks the player to resume the title where it was left; the stand-in player starts titles
  // from their beginning either way.
  public void goTo(int title, boolean resume)
  {
    Logger.log("Navigator: title " + title + (resume ? " (resume)" : ""), 99);
    PlaylistPlayer.getInstance().selectTitle(title);
  }
}
