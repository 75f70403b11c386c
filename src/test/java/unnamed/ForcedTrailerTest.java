/*
 * Tests the pop-up shown over the forced trailers and the logo, in two ways. The first test runs a
 * player in this JVM; its pop-up time-out is shortened before launch. The second test starts
 * main() in a child process with a resume point stored, and reads the child's printed lines.
 * popupOpen() and focused() read the forced-trailers screen held by NavigationManager.
 */
package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.util.Vector;

import org.bluray.media.PlaylistPlayer;
import org.junit.Test;

/**
 * The disc's forced trailers play after the logo with their pop-up: next trailer, the time-out,
 * POPUP to bring it back, top menu.
 */
public class ForcedTrailerTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "5");
  }

  private static boolean popupOpen()
  {
    // The pop-up counts as open while its screen is registered as a child screen.
    return NavigationManager.getInstance().getChildScreen(MenuIds.forcedTrailersMenuId) != null;
  }

  private static String focused()
  {
    // focused() descends one level when the selected control is itself a ButtonContainer, and
    // returns the id of the control inside it.
    ButtonContainer buttons = (ButtonContainer) NavigationManager.getInstance().getScreen(MenuIds.forcedTrailersMenuId).findControl("buttons");
    Control c = buttons.getSelectedControl();
    if (c instanceof ButtonContainer)
      c = ((ButtonContainer) c).getSelectedControl();
    return c.getId();
  }

  @Test
  public void trailerPopupNextTimeOutAndTopMenu() throws Exception
  {
    // Set before the launch so the pop-up closes after 2 s, which keeps the 4 s time-out wait
    // below long enough.
    PlaybackMenuBase.forcedTrailerPUTimeOut = 2000L;
    player = Launcher.start("unnamed.Main");
    final PlaylistPlayer p = PlaylistPlayer.getInstance();
    waitFor("first trailer with its pop-up", 15000, new Cond()
    {
      boolean ok()
      {
        // The media-time condition keeps the wait from passing the moment the playlist is
        // selected.
        return "ForcedTrailer_1".equals(p.getPlaylistName()) && popupOpen() && p.getMediaTime() > 1000000000L;
      }
    });
    assertEquals("playButton", focused());

    player.press("RIGHT");
    assertEquals("nextButton", focused());
    // the buttons that take the keys stay on screen
    Thread.sleep(500);
    Control buttons = NavigationManager.getInstance().getScreen(MenuIds.forcedTrailersMenuId).findControl("buttons");
    // After half a second the buttons must still be visible and fully opaque, not faded out.
    assertTrue(buttons.isVisible() && buttons.alpha == 1.0f);
    player.press("ENTER");
    waitFor("second trailer", 3000, new Cond()
    {
      boolean ok()
      {
        return "ForcedTrailer_2".equals(p.getPlaylistName()) && popupOpen();
      }
    });

    // the pop-up closes by itself while the trailer plays on
    waitFor("pop-up time-out", 4000, new Cond()
    {
      boolean ok()
      {
        return !popupOpen();
      }
    });
    assertEquals("ForcedTrailer_2", p.getPlaylistName());
    // The state must still be FORCED_TRAILER, so the time-out only closed the pop-up and left
    // playback alone.
    assertEquals("FORCED_TRAILER", PlayerState.getInstance().getCurrentState().getStateName());

    player.press("POPUP");
    // POPUP opens the pop-up again at once, without a wait.
    assertTrue(popupOpen());
    player.press("RIGHT");
    player.press("RIGHT");
    assertEquals("topMenuButton", focused());
    player.press("ENTER");
    waitFor("main menu", 3000, new Cond()
    {
      boolean ok()
      {
        return "MAIN_MENU".equals(PlayerState.getInstance().getCurrentState().getStateName())
          && NavigationManager.getInstance().getChildScreen(MenuIds.firstTierMenuId) != null;
      }
    });
    assertEquals(DiscConfig.TOPMENU_NAME_DEFAULT, p.getPlaylistName());
    assertFalse(popupOpen());
  }

  /** Child player with a resume point stored: Play on the pop-up over the logo, until the feature starts. */
  public static void main(String[] args) throws Exception
  {
    // These Clock values must be set before Launcher.start, so the player starts with a stored
    // playlist, a feature-played flag and a media time.
    Clock.setPlaylistId((short)1);
    Clock.setFeaturePlayedFlag(true);
    Clock.setMediaTime(600L * 1000000000L);
    player = Launcher.start("unnamed.Main");
    final PlaylistPlayer p = PlaylistPlayer.getInstance();
    waitFor("the pop-up over the logo", 10000, new Cond()
    {
      boolean ok()
      {
        return "Logo DOM".equals(p.getPlaylistName()) && popupOpen() && p.getMediaTime() > 1000000000L;
      }
    });
    // The focus= line is read by the test below, together with the player's playlist-start lines.
    System.out.println("focus=" + focused());
    player.press("ENTER");
    waitFor("the feature", 15000, new Cond()
    {
      boolean ok()
      {
        return "FPL_MainFeature".equals(p.getPlaylistName());
      }
    });
    Thread.sleep(1000);
    // Exiting ends the child process once the feature has started.
    System.exit(0);
  }

  @Test
  public void playWithAStoredPointPlaysTheWarningsThenTheFeatureOnceFromItsStart() throws Exception
  {
    Vector out = child(new String[0], ForcedTrailerTest.class, new String[0]);
    String played = "";
    for (int i = 0; i < out.size(); i++)
    {
      String line = (String) out.get(i);
      if (line.startsWith("focus=") || line.matches("player: playlist .* started at .*"))
        played += line.substring(line.indexOf(' ', 8) + 1) + "; ";
    }
    // The feature appears once and starts at 0.0 s, even though the stored media time was 600 s.
    assertEquals("Logo DOM started at 0.0 s; focus=playButton; FBI_eng started at 0.0 s; MPAA started at 0.0 s; "
        + "BingeWarning_eng started at 0.0 s; FPL_MainFeature started at 0.0 s; ", played);
  }
}
