/*
 * An event sender that makes itself the controller, with id "app".
 */
package unnamed;

public abstract class BaseApp extends EventSender
  implements Resource, EventSource
{
  public BaseApp()
  {
    controller = this;
  }

  public String getId()
  {
    return "app";
  }
}
