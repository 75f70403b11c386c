/*
 * Checks how the main menu's buttons respond to keys. start() brings one player to the main menu,
 * and the three tests run in name order. Each test starts with the focus and the open screens the
 * previous test left, so the order matters. press(), focus(), top() and waitFor() come from
 * DiscTestBase; focus() gives the container and control id joined by a slash.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main menu's buttons take focus with the arrow keys and open what they name with ENTER. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest extends DiscTestBase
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
  public void a_arrowsMoveTheFocusAndScenesOpensAndCloses() throws Exception
  {
    assertTrue("the menu is shown", top().isVisible());
    press("RIGHT");
    assertEquals("MainMenuContainer/scenes", focus(top()));
    Button play = (Button) top().findControl("play");
    // Play no longer shows the focused look once its content is its normal layer.
    assertSame("Play no longer looks focused", play.getNormalLayer(), play.getContent());
    press("ENTER");
    // On failure the message shows where focus is instead.
    assertTrue(focus(top()), waitFor(MenuIds.scenesMenuId, "episodeGroups/group_1", 5000));
    // several loops of the menu's background playlist: the scenes menu stays on top
    Thread.sleep(3000);
    // After several loops of the background playlist, the scenes menu must still be the top
    // screen.
    assertEquals(MenuIds.scenesMenuId, top().getId());
    // LEFT on the groups closes the scenes menu; the main menu keeps its focus
    press("LEFT");
    assertTrue(waitFor("firstTierMenu", "MainMenuContainer/scenes", 5000));
    press("LEFT");
    assertEquals("MainMenuContainer/play", focus(top()));
  }

  @Test
  public void b_setupOpensTheSetupMenu() throws Exception
  {
    press("RIGHT");
    // From play, two RIGHTs pass scenes and reach setup.
    press("RIGHT");
    assertEquals("MainMenuContainer/setup", focus(top()));
    press("ENTER");
    assertTrue(waitFor(MenuIds.setupMenuId, null, 5000));
  }

  @Test
  public void c_theFeaturedBonusListTakesFocusAndPlaysItsItem() throws Exception
  {
    press("LEFT");
    // LEFT closes the setup menu and leaves focus on setup, where b_ left it.
    assertTrue(waitFor("firstTierMenu", "MainMenuContainer/setup", 5000));
    press("RIGHT");
    press("RIGHT");
    assertEquals("featureBonusContainer/SF_FeaturedBonus_PlayAll", focus(top()));
    press("DOWN");
    assertEquals("featureBonusContainer/ExtrasMenu_DeletedScenes", focus(top()));
    press("LEFT");
    assertEquals("MainMenuContainer/specialFeatures", focus(top()));
    press("RIGHT");
    press("DOWN");
    press("DOWN");
    assertEquals("featureBonusContainer/SF_02_MakingOf", focus(top()));
    // Recording starts before ENTER so started holds the playlist that the chosen item plays.
    recordStarts();
    press("ENTER");
    assertTrue(waitForState("VAM", 5000));
    assertTrue(started.contains("SF_02_MakingOf"));
  }
}
