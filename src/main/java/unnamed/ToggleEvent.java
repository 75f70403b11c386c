/*
 * Event carrying one boolean, false unless passed to the constructor.
 */
package unnamed;

public class ToggleEvent implements Event {
    public boolean enabled = false;

    public ToggleEvent() {

    }

    public ToggleEvent(boolean enable) {
        this.enabled = enable;
    }
}
