package unnamed;

/**
 * A screen as the navigation hands it out: its id and its controller. BaseScreen2 implements it,
 * so the active or a registered screen can be taken either as a BaseScreen2 or as a ScreenEntry.
 */
public interface ScreenEntry
{
  public String getId();

  public Resource getController();
}
