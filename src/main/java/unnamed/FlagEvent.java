/*
 * Event carrying one boolean flag, false unless the constructor sets it.
 */
package unnamed;

public class FlagEvent implements Event {
    public boolean enabled = false;

    public FlagEvent(boolean enable) {
        this.enabled = enable;
    }

    public FlagEvent() {

    }

}
