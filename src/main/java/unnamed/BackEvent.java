/*
 * Event with no payload; its type alone identifies it to a handler.
 */
package unnamed;

public class BackEvent implements Event {

  public BackEvent() {

  }
}
