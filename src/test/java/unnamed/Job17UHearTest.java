package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.Test;

public class Job17UHearTest
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  private static String state()
  {
    PlaybackState2 s = PlayerState.getInstance().getCurrentState();
    return (s == null) ? null : s.getStateName();
  }

  private static void waitFor(String stateName, long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (!stateName.equals(state()) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals(stateName, state());
  }

  @Test
  public void rewindReplaysFifteenSecondsWithSubtitlesThenRestoresThem() throws Exception
  {
    Launcher player = Launcher.start("unnamed.Main");
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    // the menu language, Play, the theatrical cut
    waitFor("MENU_SELECTOR_STATE", 60000);
    Thread.sleep(800);
    player.press("ENTER");
    waitFor("MAIN_MENU", 10000);
    Thread.sleep(2000);
    player.press("ENTER");
    Thread.sleep(2000);
    player.press("ENTER");
    waitFor("MAIN_FEATURE", 30000);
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
    player.stop();
  }
}
