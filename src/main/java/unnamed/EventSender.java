/*
 * Delivers events by reflection to a controller object, calling a handler named from the source id
 * and event name with the sender and the data. With no controller, events are dropped.
 */
package unnamed;

import java.lang.reflect.Method;

public class EventSender
{
  protected Resource controller;

  /**
   * Passes the source itself as the sender.
   */
  public void sendEvent(EventSource source, Object data, String eventName)
  {
    sendEvent(source, source, data, eventName);
  }

  public void sendEvent(EventSource source, Object sender, Object data, String eventName)
  {
    if(controller == null)
      return;
    try
    {
      // Handler is looked up as "<sourceId>_<eventName>(Object, Object)"
      Method method = controller.getClass().getMethod(source.getId() + "_" + eventName, new Class[] {
        Object.class, Object.class
      });
      // getMethod finds only public handlers. A missing handler is ignored, and any other failure
      // is printed.
      method.invoke(controller, new Object[] { sender, data });
    }
    catch(NoSuchMethodException e) { }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setController(Resource resource)
  {
    controller = resource;
  }

  public Resource getController()
  {
    return controller;
  }

}
