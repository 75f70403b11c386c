/*
 * Checks how Play runs the warnings and the feature, and how the feature's audio and subtitles are
 * chosen from the player's language settings. a_ runs in this JVM from the main menu. b_ and c_
 * set the language registers, rerun MenuContext.initialize() and ask PlayerState for the first
 * audio stream. d_ and e_ run main() in child JVMs given language properties, and compare the
 * "played=" line each child prints. The order of playlist starts comes from the started list,
 * which recordStarts() fills from the start of the run.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayFeatureTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    // Recording begins before the main menu, so started also holds "TMPL Main Menu", which the
    // order checks compare against.
    recordStarts();
    startToMainMenu();
  }

  private static int code(String s)
  {
    // Packs each char into 8 bits, first char highest: "fra" gives 0x66<<16 | 0x72<<8 | 0x61 =
    // 0x667261; beyond four chars the first ones are shifted out.
    int c = 0;
    for (int i = 0; i < s.length(); i++)
      c = (c << 8) | s.charAt(i);
    return c;
  }

  /** The player's language settings as a viewer would set them, then the disc's first choice. */
  private static AudioStream initialAudio(String language)
  {
    // Registers 16 and 17 both get the same language.
    PlaylistPlayer.setPSR(16, code(language));
    PlaylistPlayer.setPSR(17, code(language));
    // The region must be set before initialize() so that the audio choice uses it.
    MenuContext.currentMenuRegion = "DM";
    MenuContext.getInstance().initialize();
    AudioStream[] audio = PlayerState.getInstance().getState("MAIN_FEATURE").getCurrentPlaylist().getAudioStreams();
    // The streams go in as an ArrayList, and the one returned is the disc's first choice.
    return (AudioStream)PlayerState.getInstance().getCurrentAudioStream(new ArrayList(Arrays.asList(audio)));
  }

  @Test
  public void a_playRunsWarningsThenTheFeatureWithThePlayersLanguage() throws Exception
  {
    // from the main menu (English), Play, then the theatrical cut
    playTheatrical();
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    long end = System.currentTimeMillis() + 20000;
    // Polls for up to 20 s; the asserts below report a timeout.
    while (!"FPL_MainFeature".equals(p.getPlaylistName()) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertTrue(inState("MAIN_FEATURE"));
    assertEquals("FPL_MainFeature", p.getPlaylistName());
    int feature = started.indexOf("FPL_MainFeature");
    // A missing playlist has index -1, which breaks the chain, so each one must have started in
    // the order TMPL Main Menu, FBI_eng, MPAA, then the feature.
    assertTrue(started.toString(), feature > started.indexOf("MPAA") && started.indexOf("MPAA") > started.indexOf("FBI_eng")
        && started.indexOf("FBI_eng") > started.indexOf("TMPL Main Menu"));
    assertTrue("the intro (binge warning) after the warnings", started.indexOf("BingeWarning_eng") > started.indexOf("MPAA"));
    // an English player: English audio; the English subtitle with forced events chosen, not shown
    Thread.sleep(300);
    assertEquals(1, p.getAudio());
    assertEquals(1, p.getSubtitle());
    assertFalse(p.isSubtitlesOn());
  }

  @Test
  public void b_aFrenchPlayerInRegionAGetsCanadianFrenchAudioAndSubtitles()
  {
    AudioStream audio = initialAudio("fra");
    assertEquals(2, audio.number);
    assertEquals("CF", audio.streamLanguageRegion);
    // Choosing the audio also stores its region, CF, in the SREG value.
    assertEquals("CF", PlayerState.getInstance().getValue("SREG"));
    StreamInfo subs = PlayerState.getInstance().getState("MAIN_FEATURE").getSubtitleStreamObject(PlayerState.getInstance().getStateMap(), "fra");
    assertEquals(3, subs.number);
  }

  @Test
  public void c_aLanguageTheRegionDoesNotOfferFallsBackToEnglish()
  {
    // deu falls back to stream 1 and sets SDLG to eng.
    assertEquals(1, initialAudio("deu").number);
    assertEquals("eng", PlayerState.getInstance().getValue("SDLG"));
  }

  /** Child player (language settings given): Play, then prints what played and the feature's streams. */
  public static void main(String[] args) throws Exception
  {
    start();
    playTheatrical();
    waitFor("the feature", 40000, new Cond() { boolean ok() { return started.contains("FPL_MainFeature"); } });
    Thread.sleep(300);
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    // Only the starts after the last main menu start are printed, so the output lists just what
    // Play ran.
    System.out.println("played=" + started.subList(started.lastIndexOf("TMPL Main Menu") + 1, started.size()) + " audio="
        + p.getAudio() + " subtitles=" + p.isSubtitlesOn());
    System.exit(0);
  }

  /** The player's audio and subtitle language, and its menu language. */
  private static String play(String language, String menuLanguage) throws Exception
  {
    // Both languages become -D properties of the child JVM, and the result is its last line
    // starting with "played=".
    return last(child(new String[] { "-Dplayer.audioLanguage=" + language, "-Dplayer.subtitleLanguage=" + language,
        "-Dplayer.menuLanguage=" + menuLanguage }, PlayFeatureTest.class, new String[0]), "played=");
  }

  @Test
  public void d_aFrenchMenuLanguageGetsTheFrenchFbiCard() throws Exception
  {
    // startsWith ignores the audio and subtitle part of the line.
    assertTrue(play("eng", "fra").startsWith("played=[FBI_fra, MPAA, BingeWarning_eng, FPL_MainFeature]"));
  }

  @Test
  public void e_subtitlesInTheAudiosOwnLanguageStayOff() throws Exception
  {
    // A French audio language adds Dub_fra after MPAA and picks audio 2 with subtitles off.
    assertEquals("played=[FBI_eng, MPAA, Dub_fra, BingeWarning_eng, FPL_MainFeature] audio=2 subtitles=false",
        play("fra", "eng"));
  }
}
