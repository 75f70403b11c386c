package unnamed;

/**
 * Something that sends events: its id names the handler, "<id>_<event>".
 */
public interface EventSource
{
  /**
   * This must equal the prefix of the handler methods: an id of "back" is handled by back_onOK.
   */
  public String getId();
}
