package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;
import java.util.Vector;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resume prompt shows at start when the disc has no forced trailer to play, so each action runs on a copy of
 * the disc without its ForcedTrailer_ playlists, in its own player (a child JVM: one start per player). The resume
 * point is stored before the start as the feature stores it when it is left: feature played, its playlist id and
 * its position, in the player's registers.
 */
public class ResumeTest
{
  private static File disc;

  @BeforeClass
  public static void discWithoutForcedTrailers() throws Exception
  {
    // Each playlist block starts with a "playlist " line. skip holds until the next such line, so
    // a ForcedTrailer_ playlist is dropped with all its lines.
    BufferedReader in = new BufferedReader(new FileReader("src/main/resources/disc/playlists.txt"));
    String list = "";
    boolean skip = false;
    for (String line; (line = in.readLine()) != null;)
    {
      if (line.startsWith("playlist "))
        skip = line.indexOf("name=ForcedTrailer_") > 0;
      if (!skip)
        list += line + "\n";
    }
    in.close();
    disc = DiscTestBase.discCopy(list);
  }

  /** Child player: stores the point, starts, presses RIGHT n times and ENTER on the prompt, prints the result. */
  public static void main(String[] args) throws Exception
  {
    try
    {
      // args[0] is the number of RIGHT presses made on the prompt.
      choose(Integer.parseInt(args[0]));
    }
    finally
    {
      // The child JVM ends here even when choose throws, and even if the player's threads are
      // still alive.
      System.exit(0);
    }
  }

  private static void choose(int rights) throws Exception
  {
    // The resume point is written before the start so the start finds it. The media time is in
    // nanoseconds: 600 × 10^9 is 600 s.
    Clock.setPlaylistId((short)1);
    Clock.setFeaturePlayedFlag(true);
    Clock.setMediaTime(600L * 1000000000L);
    Launcher player = Launcher.start("unnamed.Main");
    Screen prompt = NavigationManager.getInstance().getScreen("resumeMenu");
    // Waits up to 10 s for the prompt to become the active presentation with a focus.
    long end = System.currentTimeMillis() + 10000;
    while ((prompt != NavigationManager.getInstance().getActivePresentation() || prompt.getLastFocusedControl() == null)
        && System.currentTimeMillis() < end)
      Thread.sleep(10);
    System.out.println("prompt=" + NavigationManager.getInstance().getActivePresentation().getId() + " focus="
        + prompt.getLastFocusedControl().getId());
    for (int i = 0; i < rights; i++)
      player.press("RIGHT");
    System.out.println("chosen=" + prompt.getLastFocusedControl().getId());
    player.press("ENTER");
    Thread.sleep(300);
    // the main menu opens after the disc's splash time
    end = System.currentTimeMillis() + 5000;
    // Only top_menu (one RIGHT) waits for the main menu. The other choices are read after the 300
    // ms sleep.
    while (rights == 1 && !NavigationManager.getInstance().getActivePresentation().getId().equals("firstTierMenu")
        && System.currentTimeMillis() < end)
      Thread.sleep(10);
    System.out.println("state=" + PlayerState.getInstance().getCurrentState().getStateName());
    System.out.println("playlist=" + PlaylistPlayer.getInstance().getPlaylistName());
    System.out.println("time=" + PlaylistPlayer.getInstance().getMediaTime() / 1000000000L);
    System.out.println("streams=" + PlaylistPlayer.getInstance().getAudio() + "," + PlaylistPlayer.getInstance().getSubtitle() + ","
        + PlaylistPlayer.getInstance().isSubtitlesOn());
    System.out.println("top=" + NavigationManager.getInstance().getActivePresentation().getId());
    System.out.println("resumePoint=" + OptionsStore.hasResumePoint());
    Screen messages = NavigationManager.getInstance().getScreen(MenuIds.onScreenMessagesId);
    // Reports 0.0 when the messages screen is not ready; otherwise it reports the message's alpha.
    System.out.println("deletedMessage=" + (messages.isReady() ? messages.findControl("savedOptionsDeleted").alpha : 0.0f));
    player.stop();
  }

  private static Properties choice(int rights) throws Exception
  {
    // A Spanish player at speed 5, running the copy without forced trailers.
    Vector out = DiscTestBase.child(new String[] { "-Dplayer.speed=5", "-Dplayer.audioLanguage=spa", "-Dunnamed.resources=" + disc.getPath() },
        ResumeTest.class, new String[] { String.valueOf(rights) });
    Properties result = new Properties();
    for (int i = 0; i < out.size(); i++)
    {
      String line = (String) out.get(i);
      // Only the child's key=value result lines are kept, and the value is everything after the
      // first '='. Any other output is ignored.
      if (line.matches("(prompt|chosen|state|playlist|time|streams|top|resumePoint|deletedMessage)=.*"))
        result.setProperty(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
    }
    // Every choice starts from the prompt with resume_episode focused.
    assertEquals("resumeMenu focus=resume_episode", result.getProperty("prompt"));
    return result;
  }

  @Test
  public void resumePlaysTheFeatureFromTheStoredTime() throws Exception
  {
    Properties r = choice(0);
    assertEquals("resume_episode", r.getProperty("chosen"));
    assertEquals("MAIN_FEATURE", r.getProperty("state"));
    assertEquals("FPL_MainFeature", r.getProperty("playlist"));
    long time = Long.parseLong(r.getProperty("time"));
    // The stored 600 s plus up to 20 s of play before the child read the time.
    assertTrue("from 600 s: " + time, time >= 600 && time < 620);
    // a Spanish player: Spanish audio, subtitles off (the audio's own language), chosen as at the first start
    assertEquals("3,1,false", r.getProperty("streams"));
    assertFalse(r.getProperty("top").equals("resumeMenu"));
    assertEquals("false", r.getProperty("resumePoint"));
    assertEquals("0.0", r.getProperty("deletedMessage"));
  }

  @Test
  public void topMenuGoesToTheMainMenu() throws Exception
  {
    Properties r = choice(1);
    assertEquals("top_menu", r.getProperty("chosen"));
    assertEquals("MAIN_MENU", r.getProperty("state"));
    assertEquals("TMPL Main Menu", r.getProperty("playlist"));
    assertEquals("firstTierMenu", r.getProperty("top"));
    assertEquals("false", r.getProperty("resumePoint"));
  }

  @Test
  public void cancelClearsThePointAndTheStartGoesOn() throws Exception
  {
    Properties r = choice(2);
    assertEquals("cancel", r.getProperty("chosen"));
    // Cancel goes on with the normal start, so the logo plays and not the menu.
    assertEquals("UNI_LOGO", r.getProperty("state"));
    assertEquals("Logo DOM", r.getProperty("playlist"));
    assertEquals("playbackMenu", r.getProperty("top"));
    assertEquals("false", r.getProperty("resumePoint"));
    // the saved options' message shows
    assertEquals("1.0", r.getProperty("deletedMessage"));
  }
}
