/*
 * Event wrapping the AWT key event that caused it, readable through getKeyEvent.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class KeyPressEvent implements Event {

    private KeyEvent keyEvent = null;

    public KeyPressEvent(KeyEvent ke) {
        super();

        keyEvent = ke;
    }

    public KeyEvent getKeyEvent() { return keyEvent; }
}
