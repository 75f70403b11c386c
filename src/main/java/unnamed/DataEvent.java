/*
 * Event carrying one Screen object, public and possibly null.
 */
package unnamed;

public class DataEvent implements Event {
    public Screen data = null;
    
    public DataEvent(Screen data) {
        this.data = data;
    }
}
