package unnamed;

public abstract class BaseApp extends unnamed.EventSender
  implements unnamed.Resource, unnamed.EventSource
{
  public BaseApp()
  {
    // The app routes events to itself.
    controller = this;
  }

  public java.lang.String getId()
  {
    // Events from this source look for handlers whose names start with "app_".
    return "app";
  }
}
