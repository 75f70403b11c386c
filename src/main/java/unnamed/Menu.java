package unnamed;

/**
 * One registered menu: a screen and the controller that handles its events.
 */
public class Menu
{
  private BaseScreen2 screen;
  private ControlScreen controller;

  public Menu(BaseScreen2 screen, ControlScreen controller)
  {
    this.screen = screen;
    this.controller = controller;
  }

  public BaseScreen2 getScreen()
  {
    return screen;
  }

  public ControlScreen getController()
  {
    return controller;
  }
}
