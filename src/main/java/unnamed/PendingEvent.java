package unnamed;

/**
 * Immutable event record of target, data and name.
 */
public class PendingEvent
{
  public final unnamed.EventSource target;
  public final Object data;
  public final String eventName;

  public PendingEvent(unnamed.EventSource eventsource, Object obj, String s)
  {
    target = eventsource;
    data = obj;
    eventName = s;
  }
}
