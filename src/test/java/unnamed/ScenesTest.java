/*
 * Starts one player to the main menu before the tests. Test a plays chapter 5 through a base-class
 * helper and checks that the feature lies in that chapter's time range. Test b checks the chapter
 * marks and the lookup from a media time to a chapter at its boundaries.
 */
package unnamed;

import static org.junit.Assert.*;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Scenes menu groups and chapters; ENTER on a chapter plays the feature from its mark. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScenesTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    startToMainMenu();
  }

  @Test
  public void a_enterOnAChapterPlaysTheFeatureFromItsMark() throws Exception
  {
    playChapter5();
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    assertEquals("FPL_MainFeature", p.getPlaylistName());
    long t = p.getMediaTime();
    // The marks are indexed from 0, so chapter 5 starts at index 4, and a time below index 5 has
    // not reached the next mark.
    assertTrue(t >= ChapterManager.chaptersMediaTime[4] && t < ChapterManager.chaptersMediaTime[5]);
  }

  @Test
  public void b_chapterLookupByMediaTime()
  {
    // the catalogue's 20 entry marks of the main feature, 480 s apart
    assertEquals(20, ChapterManager.NUMBER_OF_CHAPTERS);
    assertEquals(480L * ChapterManager.SECOND, ChapterManager.chaptersMediaTime[1]);
    assertEquals(0, ChapterManager.getChapterNumber(0));
    // One nanosecond before the second mark still gives chapter 0, so the lookup returns the last
    // mark at or below the time.
    assertEquals(0, ChapterManager.getChapterNumber(ChapterManager.chaptersMediaTime[1] - 1));
    assertEquals(3, ChapterManager.getChapterNumber(ChapterManager.chaptersMediaTime[3]));
    // A time past the last mark gives the last index, 19.
    assertEquals(19, ChapterManager.getChapterNumber(ChapterManager.chaptersMediaTime[19] + ChapterManager.SECOND));
  }
}
