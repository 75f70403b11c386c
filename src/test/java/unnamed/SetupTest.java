/*
 * Three tests share one player started in the @BeforeClass method and run in name order, each
 * going on from where the one before left it. Test b starts in the feature that test a started,
 * and test c starts with the commentary that test b set. The helpers read `p`, the shared playlist
 * player, to poll the playlist and audio stream, and read the menus' focus. They step through the
 * menus with DOWN, and with RIGHT on the pop-up, each with a bounded number of key presses. Test c
 * reads the playlist starts collected in `started`, which recordStarts sets up.
 */
package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SetupTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  private static PlaylistPlayer p;

  @BeforeClass
  public static void start() throws Exception
  {
    // Launcher.start is used here rather than startToMainMenu, so that test a goes through the
    // language selector itself.
    player = Launcher.start("unnamed.Main");
    p = PlaylistPlayer.getInstance();
    // This fills `started` with the names of the playlists that start, which test c clears and
    // then checks.
    recordStarts();
  }

  private static void waitPlayer(String playlist, int audio) throws Exception
  {
    long end = System.currentTimeMillis() + 10000;
    // The playlist and the audio stream must both match at once. After 10 s the asserts report
    // which of the two is still wrong.
    while (!(playlist.equals(p.getPlaylistName()) && p.getAudio() == audio) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals(playlist, p.getPlaylistName());
    assertEquals(audio, p.getAudio());
  }

  private static void moveTo(Screen s, String id) throws Exception
  {
    // The loop stops after 12 DOWN presses, so an id that never gets the focus ends in the failed
    // assert below, which shows the focus that was reached.
    for (int i = 0; i < 12 && !id.equals(focused(s)); i++)
      player.press("DOWN");
    assertEquals(id, focused(s));
  }

  private static AudioSubtitleMenu setupFromPopup() throws Exception
  {
    player.press("POPUP");
    Screen menu = waitOpen("firstTierMenu");
    // The loop presses RIGHT at most 6 times, stopping when puSetup has the focus.
    for (int i = 0; i < 6 && !"puSetup".equals(focused(menu)); i++)
      player.press("RIGHT");
    player.press("ENTER");
    // The cast gives access to the menu's activatedAudioButtonID and its presentation.
    return (AudioSubtitleMenu)waitOpen("setupMenu").getController();
  }

  @Test
  public void a_setupFromTheMainMenuPlaysTheFeatureWithTheAudioChosen() throws Exception
  {
    waitOpen("selectorMenu");
    player.press("ENTER");
    Screen menu = waitOpen("firstTierMenu");
    player.press("RIGHT");
    // Two RIGHT presses from the main menu's first focus reach the Setup entry.
    player.press("RIGHT");
    assertEquals("setup", focused(menu));
    player.press("ENTER");
    Screen setup = waitOpen("setupMenu");
    assertEquals("eng_AudioStream1", focused(setup));
    player.press("DOWN");
    player.press("ENTER");
    // outside the feature the choice is kept and the focus goes to ResumeMovie, which plays the feature
    assertTrue(waitFor("setupMenu", "ResumeMovie", 5000));
    // DOWN from ResumeMovie goes back to the top of the audio list (not paged)
    player.press("DOWN");
    assertEquals("eng_AudioStream1", focused(setup));
    // The second audio entry is chosen again, and ENTER on ResumeMovie then plays the feature with
    // audio stream 3 and the language spa.
    player.press("DOWN");
    player.press("ENTER");
    assertTrue(waitFor("setupMenu", "ResumeMovie", 5000));
    player.press("ENTER");
    waitPlayer("FPL_MainFeature", 3);
    assertEquals("spa", PlayerState.getInstance().getCurrentLanguage());
  }

  @Test
  public void b_theMenuFollowsTheRemoteAndSwitchesSubtitlesAndCommentary() throws Exception
  {
    Thread.sleep(1500);
    AudioSubtitleMenu setup = setupFromPopup();
    assertEquals("spa_AudioStream2", setup.activatedAudioButtonID);
    // the viewer steps the player to French audio with the remote's audio key
    for (int i = 0; i < 6 && p.getAudio() != 2; i++)
      player.press("AUDIO");
    assertEquals("fra_AudioStream3", setup.activatedAudioButtonID);

    moveTo(setup.presentation, "fra_PGStream3");
    player.press("ENTER");
    // The time is taken before the change, so the check below can show that the feature did not go
    // back.
    long at = p.getMediaTime();
    waitPlayer("FPL_MainFeature", 2);
    Thread.sleep(300);
    assertEquals(3, p.getSubtitle());
    assertTrue(p.isSubtitlesOn());
    assertTrue("the feature goes on from where it was", p.getMediaTime() >= at);

    setup = setupFromPopup();
    moveTo(setup.presentation, "none");
    player.press("ENTER");
    Thread.sleep(1000);
    assertFalse(p.isSubtitlesOn());

    setup = setupFromPopup();
    moveTo(setup.presentation, "eng_ACOM_DIR_off");
    player.press("LEFT");
    player.press("ENTER");
    waitPlayer("FPL_MainFeature", 5);
    assertEquals("ACOM", PlayerState.getInstance().getCurrentAudioType());
    assertEquals("DIR", PlayerState.getInstance().getCurrentCommentaryType());
  }

  @Test
  public void c_duringTheExtendedCutACommentaryOfTheOtherCutIsConfirmedThenPlaysThere() throws Exception
  {
    // to the extended cut (after the French dub card): the pop-up's main menu entry, Play, the extended version
    Thread.sleep(1500);
    player.press("POPUP");
    Screen menu = waitOpen("firstTierMenu");
    // The loop presses LEFT at most 6 times, stopping when the pop-up's puMainMenu has the focus.
    for (int i = 0; i < 6 && !"puMainMenu".equals(focused(menu)); i++)
      player.press("LEFT");
    player.press("ENTER");
    assertTrue(waitFor("firstTierMenu", "MainMenuContainer/play", 20000));
    player.press("ENTER");
    waitOpen("playFeatureMenu");
    Thread.sleep(1000);
    player.press("DOWN");
    player.press("ENTER");
    // The wait needs both the state and the playlist name, because the state is current a moment
    // before its playlist starts.
    waitFor("extended cut", 60000, new Cond() { boolean ok() { return inState("MAIN_FEATURE") && "FPL_MainFeature_EXT".equals(p.getPlaylistName()); } });
    Thread.sleep(1500);

    AudioSubtitleMenu setup = setupFromPopup();
    moveTo(setup.presentation, "eng_ACOM_ACT_off");
    player.press("LEFT");
    player.press("ENTER");
    Thread.sleep(500);
    // A commentary of the other cut does not switch at once: a message shows with its OK button
    // focused, and the extended cut keeps playing.
    assertTrue(setup.presentation.findControl("commentaryTheatricalMessage").isVisible());
    assertEquals("FPL_MainFeature_EXT", p.getPlaylistName());
    assertEquals("oKTheatricalButton", focused(setup.presentation));
    // The list is cleared just before the confirming ENTER, so it holds only the playlists started
    // after the confirmation.
    started.clear();
    player.press("ENTER");
    waitPlayer("FPL_MainFeature", 6);
    assertEquals("ACT", PlayerState.getInstance().getCurrentCommentaryType());
    // the commentary goes to the cut chosen: the extended one is not started again on the way
    assertFalse(started.toString(), started.contains("FPL_MainFeature_EXT"));
  }
}
