/*
 * Event with no payload; handlers recognise it by type.
 */
package unnamed;

public class ResumeEvent implements Event {

    public ResumeEvent() {}
}
