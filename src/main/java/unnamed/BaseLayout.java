package unnamed;

/**
 * Places the controls of a screen (presentation) once the screen has built them.
 * A layout overrides layout(), or layoutElements(), which layout() calls.
 */
public abstract class BaseLayout
{
  public Screen presentation;

  public void layout()
  {
    // An override of layout() that does not call super never reaches layoutElements.
    layoutElements();
  }

  /**
   * Leaves every control where it is; the layouts that override layout() do not use it.
   */
  public void layoutElements()
  {
  }
}
