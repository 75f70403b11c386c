package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.bluray.media.PlaylistPlayer;
import org.junit.Test;

public class UHearTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  @Test
  public void rewindReplaysFifteenSecondsWithSubtitlesThenRestoresThem() throws Exception
  {
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    // the menu language, Play, the theatrical cut
    startToMainMenu();
    playTheatrical();
    assertTrue(waitForState("MAIN_FEATURE", 30000));
    Thread.sleep(3000);
    // The feature starts with subtitles off.
    assertFalse(p.isSubtitlesOn());

    long before = p.getMediaTime();
    player.press("REWIND");
    // Read straight after REWIND, before the clock moves on much.
    long rewound = p.getMediaTime();
    assertTrue(p.isSubtitlesOn());
    // 15 s back from where the key was pressed (the clock moves on 2 s a tick at this speed)
    assertTrue(before - rewound > 11000000000L && before - rewound <= 15000000000L);

    // 15 s of the feature later (under a second at this speed) the subtitles are off again
    long end = System.currentTimeMillis() + 5000;
    while (p.isSubtitlesOn() && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertFalse(p.isSubtitlesOn());
    // The subtitles turn off only after playback passes the rewound point by 15 s.
    assertTrue(p.getMediaTime() > rewound + 15000000000L);

    // with the French subtitles chosen (off), REWIND shows the English ones; then the French stream is back
    press("SUBTITLE");
    press("SUBTITLE");
    assertEquals(3, p.getSubtitle());
    player.press("REWIND");
    // During the replay the English stream 1 is shown and switched on.
    assertEquals(1, p.getSubtitle());
    assertTrue(p.isSubtitlesOn());
    end = System.currentTimeMillis() + 5000;
    while ((p.isSubtitlesOn() || p.getSubtitle() != 3) && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertEquals(3, p.getSubtitle());
    assertFalse(p.isSubtitlesOn());
  }

  /** Child player: the feature, then REWIND with the English text subtitles on, then with French ones off; prints the streams. */
  public static void main(String[] args) throws Exception
  {
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    startToMainMenu();
    playTheatrical();
    waitForState("MAIN_FEATURE", 30000);
    Thread.sleep(3000);
    // Turns on the English text subtitles before the first REWIND.
    press("SUBTITLE_ON_OFF");
    press("REWIND");
    System.out.println("text=" + p.getSubtitle() + "," + p.isSubtitlesOn());
    Thread.sleep(2000);
    press("SUBTITLE");
    press("SUBTITLE_ON_OFF");
    press("REWIND");
    System.out.println("french=" + p.getSubtitle() + "," + p.isSubtitlesOn());
    // Ends the child JVM, so the parent can read its output.
    System.exit(0);
  }

  @Test
  public void withoutANormalSubtitleInTheAudiosLanguageTheSubtitleStreamStays() throws Exception
  {
    // the feature's English subtitles are text ones only
    String list = new String(Files.readAllBytes(new File("src/main/resources/disc/playlists.txt").toPath()), "UTF-8")
      .replace("subtitle number=1 lang=eng type=SDLG setting=NOR forcedevents=1\nsubtitle number=2 lang=eng type=SDLG setting=TXT\n"
        + "subtitle number=3 lang=fra type=SDLG region=CF setting=NOR\nsubtitle number=4 lang=spa",
        "subtitle number=1 lang=eng type=SDLG setting=TXT\nsubtitle number=2 lang=fra type=SDLG region=CF setting=NOR\n"
        + "subtitle number=3 lang=spa");
    Vector out = child(new String[] { "-Dplayer.speed=20", "-Dunnamed.resources=" + discCopy(list).getPath() },
      UHearTest.class, new String[0]);
    // With no normal English stream, REWIND leaves stream 1 and only turns it on.
    assertEquals("text=1,true", last(out, "text="));
    assertEquals("french=2,true", last(out, "french="));
  }
}
