/*
 * An immutable triple of event target, payload and event name, fixed at construction.
 */
package unnamed;

public class PendingEvent
{
  public final EventSource target;
  public final Object data;
  public final String eventName;

  public PendingEvent(EventSource target, Object data, String eventName)
  {
    this.target = target;
    this.data = data;
    this.eventName = eventName;
  }
}
