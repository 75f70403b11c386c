package unnamed;

import java.lang.reflect.Method;

public class EventSender
{
  protected unnamed.Resource controller;

  public void sendEvent(unnamed.EventSource eventsource, Object obj, String s)
  {
    sendEvent(eventsource, eventsource, obj, s);
  }

  /**
   * Calls the controller's public method named "<sourceId>_<eventName>" with two Object
   * parameters; for example, id "app" with "open" calls app_open.
   */
  public void sendEvent(unnamed.EventSource eventsource, Object oobj, Object obj, String s)
  {
    // With no controller set, events are dropped silently.
    if(controller == null)
      return;
    try
    {
      Object aobj[] = {
        oobj, obj
      };
      Method method;
      java.lang.Class class_ = controller.getClass();
      String s1 = eventsource.getId();
      // Handler is looked up as "<sourceId>_<eventName>(Object, Object)"
      method = class_.getMethod(s1 + "_" + s, new Class[] {
        Object.class, Object.class
      });
      // The argument order is source object first, then payload.
      method.invoke(controller, aobj);
    }
    catch(NoSuchMethodException nosuchmethodexception) { }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public void setController(unnamed.Resource resource)
  {
    controller = resource;
  }

  public unnamed.Resource getController()
  {
    return controller;
  }

}
