package unnamed;

/**
 * One registered menu: a screen and the controller that handles its events.
 */
public class Menu
{
  /**
   * Both are set only in the constructor and never replaced, and nothing checks them for null.
   */
  private Screen screen;
  private ControlScreen controller;

  public Menu(Screen screen, ControlScreen controller)
  {
    this.screen = screen;
    this.controller = controller;
  }

  public Screen getScreen()
  {
    return screen;
  }

  public ControlScreen getController()
  {
    return controller;
  }
}
