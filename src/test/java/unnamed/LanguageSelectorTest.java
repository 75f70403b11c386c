package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu language selector after the loader: the chosen language's resources are loaded and
 * the menus are registered and built again before the main menu opens.
 */
public class LanguageSelectorTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    player = Launcher.start("unnamed.Main");
  }

  /**
   * Waits until the state is current and the screen is open, and fails after ms.
   */
  private static void waitFor(String what, long ms, final String state, final String screen) throws Exception
  {
    waitFor(what, ms, new Cond() { boolean ok() { return inState(state) && open(screen) != null; } });
  }

  @Test
  public void choosingSpanishLoadsItsResourcesAndBuildsTheMenusAgain() throws Exception
  {
    waitFor("the selector", 30000, "MENU_SELECTOR_STATE", MenuIds.selectorMenuId);
    // Kept so the screen registered after the choice can be shown to be a new one.
    Screen mainMenuBefore = NavigationManager.getInstance().getScreen(MenuIds.firstTierMenuId);
    ButtonContainer buttons = (ButtonContainer) NavigationManager.getInstance().getScreen(MenuIds.selectorMenuId).findControl("buttons");
    assertEquals("eng", buttons.getSelectedControl().getId());

    player.press("DOWN");
    // DOWN from English selects the Spanish entry.
    assertEquals("spa_LS", buttons.getSelectedControl().getId());
    player.press("ENTER");
    waitFor("the main menu", 5000, "MAIN_MENU", MenuIds.firstTierMenuId);

    // The chosen id spa_LS gives the menu language _spa and the region LS.
    assertEquals("_spa", MenuContext.currentMenuLanguage);
    assertEquals("LS", MenuContext.currentMenuRegion);
    assertEquals("spa", PlayerState.getInstance().getValue("SELECT_LANG"));
    assertNull(open(MenuIds.selectorMenuId));
    // the Spanish composite replaces the English one
    CompositeResource[] composites = AppGlobals.resourceRepo.getResourceInfo().composite;
    String names = "";
    for (int i = 0; i < composites.length; i++)
      names += composites[i].name + " ";
    // The names are joined with a trailing space, in the repository's order.
    assertEquals("common loader spa ", names);
    // the menus were registered again: the main menu open now is a new screen
    Screen mainMenuAfter = NavigationManager.getInstance().getScreen(MenuIds.firstTierMenuId);
    assertNotSame(mainMenuBefore, mainMenuAfter);
    assertSame(mainMenuAfter, open(MenuIds.firstTierMenuId));
  }
}
