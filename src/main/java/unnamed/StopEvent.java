/*
 * Event without data, identified only by its type.
 */
package unnamed;

public class StopEvent implements Event {

  public StopEvent() {

  }
}
