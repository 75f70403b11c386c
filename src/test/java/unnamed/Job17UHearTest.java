package unnamed;

import static org.junit.Assert.*;

import org.bluray.media.PlaylistPlayer;
import org.junit.Test;

public class Job17UHearTest extends DiscTestBase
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
    assertFalse(p.isSubtitlesOn());

    long before = p.getMediaTime();
    player.press("REWIND");
    long rewound = p.getMediaTime();
    assertTrue(p.isSubtitlesOn());
    // 15 s back from where the key was pressed (the clock moves on 2 s a tick at this speed)
    assertTrue(before - rewound > 11000000000L && before - rewound <= 15000000000L);

    // 15 s of the feature later (under a second at this speed) the subtitles are off again
    long end = System.currentTimeMillis() + 5000;
    while (p.isSubtitlesOn() && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertFalse(p.isSubtitlesOn());
    assertTrue(p.getMediaTime() > rewound + 15000000000L);
  }
}
