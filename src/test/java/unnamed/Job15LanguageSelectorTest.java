package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu language selector after the loader: the chosen language's resources are loaded and
 * the menus are registered and built again before the main menu opens.
 */
public class Job15LanguageSelectorTest
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  private static Launcher player;

  @BeforeClass
  public static void start() throws Exception
  {
    player = Launcher.start("unnamed.Main");
  }

  @AfterClass
  public static void stop()
  {
    player.stop();
  }

  private static boolean open(String id)
  {
    return EventDispatcher2.getInstance().getChildScreen(id) != null;
  }

  private static void waitFor(String what, long ms, String state, String screen) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    while (!(PlayerState.getInstance().getCurrentState() != null
      && state.equals(PlayerState.getInstance().getCurrentState().getStateName()) && open(screen)))
    {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      Thread.sleep(20);
    }
  }

  @Test
  public void choosingSpanishLoadsItsResourcesAndBuildsTheMenusAgain() throws Exception
  {
    waitFor("the selector", 30000, "MENU_SELECTOR_STATE", MenuIds.selectorMenuId);
    BaseScreen2 mainMenuBefore = EventDispatcher2.getInstance().getScreen(MenuIds.firstTierMenuId);
    Container2 buttons = (Container2) EventDispatcher2.getInstance().getScreen(MenuIds.selectorMenuId).findControl("buttons");
    assertEquals("eng", buttons.getSelectedControl().getId());

    player.press("DOWN");
    assertEquals("spa_LS", buttons.getSelectedControl().getId());
    player.press("ENTER");
    waitFor("the main menu", 5000, "MAIN_MENU", MenuIds.firstTierMenuId);

    assertEquals("_spa", MenuContext.currentMenuLanguage);
    assertEquals("LS", MenuContext.currentMenuRegion);
    assertEquals("spa", PlayerState.getInstance().getValue("SELECT_LANG"));
    assertFalse(open(MenuIds.selectorMenuId));
    // the Spanish composite replaces the English one
    CompositeResource[] composites = AppGlobals.resourceRepo.getResourceInfo().composite;
    String names = "";
    for (int i = 0; i < composites.length; i++)
      names += composites[i].name + " ";
    assertEquals("common loader spa ", names);
    // the menus were registered again: the main menu open now is a new screen
    BaseScreen2 mainMenuAfter = EventDispatcher2.getInstance().getScreen(MenuIds.firstTierMenuId);
    assertNotSame(mainMenuBefore, mainMenuAfter);
    assertNotNull(EventDispatcher2.getInstance().getChildScreen(MenuIds.firstTierMenuId));
    assertSame(mainMenuAfter, EventDispatcher2.getInstance().getChildScreen(MenuIds.firstTierMenuId));
  }
}
