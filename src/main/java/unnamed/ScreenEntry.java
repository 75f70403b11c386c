package unnamed;

/**
 * A screen as the navigation hands it out: its id and its controller. Screen implements it,
 * so the active or a registered screen can be taken either as a Screen or as a ScreenEntry.
 */
public interface ScreenEntry
{
  public String getId();

  /**
   * May be null. ResourceRepo skips screens without a controller.
   */
  public Resource getController();
}
