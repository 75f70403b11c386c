package unnamed;

/**
 * Event with no data; tells the pop-up menu that it is being closed.
 */
public class PopUpCloseEvent implements Event {

  /**
   * With no fields, one instance can be sent any number of times.
   */
  public PopUpCloseEvent() {

  }
}
