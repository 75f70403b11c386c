package unnamed;

/**
 * Event carrying a screen, stored as given and possibly null.
 */
public class DataEvent implements Event {
    public BaseScreen2 data = null;
    
    public DataEvent(BaseScreen2 data) {
        this.data = data;
    }
}
