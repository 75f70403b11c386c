/*
 * Event with no payload, identified by its type alone.
 */
package unnamed;

public class HomeEvent implements Event {

  public HomeEvent() {

  }
}
