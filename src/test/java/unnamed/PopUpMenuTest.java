package unnamed;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The pop-up menu during the feature opens over the shrunk video and closes with POPUP, its close button
 * or its timeout; its entries work as in the main menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PopUpMenuTest extends DiscTestBase
{
  static
  {
    // Set before @BeforeClass starts the player.
    System.setProperty("player.speed", "50");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    startToMainMenu();
  }

  /**
   * The methods run in name order on one player. b and c start from the state a leaves, which is
   * the feature playing with the pop-up closed.
   */
  @Test
  public void a_popupOpensOverTheShrunkVideoAndClosesOnPopup() throws Exception
  {
    playChapter5();
    press("POPUP");
    assertTrue(waitFor("firstTierMenu", "PopupContainer/puMainMenu", 5000));
    // binge mode resizes the video: it shrinks while the pop-up is open
    assertTrue(VideoPlane.getInstance().isVisible());
    // This is the shrunk destination while the pop-up is open. Closing the pop-up must restore
    // PlaylistPlayer.SCREEN.
    assertEquals(new Rectangle(22, 22, 960, 540), PlaylistPlayer.getInstance().getVideoDestination());
    press("RIGHT");
    assertEquals("PopupContainer/puScenes", focus(top()));
    press("POPUP");
    // Closing takes effect a moment after the key, so the checks wait for it.
    Thread.sleep(500);
    assertNull(NavigationManager.getInstance().getChildScreen("firstTierMenu"));
    assertEquals(PlaylistPlayer.SCREEN, PlaylistPlayer.getInstance().getVideoDestination());
    assertEquals("MAIN_FEATURE", PlayerState.getInstance().getCurrentState().getStateName());
  }

  @Test
  public void b_theCloseButtonAndTheTimeoutCloseIt() throws Exception
  {
    press("POPUP");
    assertTrue(waitFor("firstTierMenu", "PopupContainer/puMainMenu", 5000));
    // binge mode: DOWN goes to the close button, ENTER closes the pop-up
    press("DOWN");
    assertEquals("PopupContainer/puClosePopUp", focus(top()));
    press("ENTER");
    Thread.sleep(500);
    assertNull(NavigationManager.getInstance().getChildScreen("firstTierMenu"));
    assertEquals(PlaylistPlayer.SCREEN, PlaylistPlayer.getInstance().getVideoDestination());
    press("POPUP");
    assertTrue(waitFor("firstTierMenu", "PopupContainer/puMainMenu", 5000));
    // the pop-up timer's tick (its 60 s are not waited for here)
    Screen playback = NavigationManager.getInstance().getChildScreen(MenuIds.playbackMenuId);
    // The event is sent under the lock the screens are read under, so the tick cannot run while
    // they change.
    synchronized (NavigationManager.lock)
    {
      // The timer's tick is fired directly rather than waiting 60 s for it.
      playback.sendEvent(new PresentationTimer("pop_Timer", 0, 1, false), null, "onTimerTick");
    }
    Thread.sleep(500);
    assertNull(NavigationManager.getInstance().getChildScreen("firstTierMenu"));
    assertEquals(PlaylistPlayer.SCREEN, PlaylistPlayer.getInstance().getVideoDestination());
  }

  @Test
  public void c_scenesFromThePopupSkipsToTheChosenChapter() throws Exception
  {
    press("POPUP");
    assertTrue(waitFor("firstTierMenu", "PopupContainer/puMainMenu", 5000));
    press("RIGHT");
    press("ENTER");
    // the scenes menu opens at the chapter playing
    assertTrue(focus(top()), waitFor(MenuIds.scenesMenuId, "scenesList/scene_5", 5000));
    // LEFT goes to the groups, DOWN to the group of chapters 9-12, ENTER to its first chapter
    press("LEFT");
    assertEquals("episodeGroups/group_2", focus(top()));
    press("DOWN");
    press("ENTER");
    assertEquals("scenesList/scene_9", focus(top()));
    press("ENTER");
    Thread.sleep(1000);
    assertEquals("FPL_MainFeature", PlaylistPlayer.getInstance().getPlaylistName());
    // Chapter numbers are zero-based, so scene_9 is chapter 8.
    assertEquals(8, ChapterManager.getChapterNumber(PlaylistPlayer.getInstance().getMediaTime()));
    assertNull(NavigationManager.getInstance().getChildScreen(MenuIds.scenesMenuId));
  }
}
