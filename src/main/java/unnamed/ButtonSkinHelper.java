package unnamed;

import java.util.List;

/**
 * The looks of a button: its skin ("default", or "activateSkin" for the stream in use), focus
 * highlight, activated state (the chosen entry of a list), and the short flash that shows a
 * press (the activation effect).
 */
public class ButtonSkinHelper
{
    /** How long a pressed button stays dimmed, in milliseconds. */
    public static final long FLASH_TIME = 100L;

    // ---- skins

    public static void setSkin(Button b, String skin)
    {
        if (b != null)
            b.setSkin(skin);
    }

    /** The source button takes the active skin, the other button the default skin. */
    public static void switchButtonSkin(Button active, Control other)
    {
        // The other button gets the default skin before the active one gets its skin. When both
        // are the same button, it ends with activateSkin.
        if (other instanceof Button)
            setSkin((Button) other, "default");
        setSkin(active, "activateSkin");
    }

    // ---- focus highlight

    public static void highlight(Control c)
    {
        if (c instanceof Button)
            ((Button) c).setHighlight(true);
    }

    public static void showSkin(Control c)
    {
        if (c != null)
            c.setVisible(true);
        highlight(c);
    }

    public static void clearHighlight(Control c)
    {
        if (c instanceof Button)
            ((Button) c).setHighlight(false);
    }

    // ---- activated (chosen) state

    public static void activateButton(Control c)
    {
        if (c != null)
            c.setActivated(true);
    }

    public static void setUnselected(Button b)
    {
        if (b != null)
            b.setActivated(false);
    }

    /** Neither chosen nor highlighted. */
    public static void resetButton(Control c)
    {
        // Null is ignored.
        if (c == null)
            return;
        c.setActivated(false);
        clearHighlight(c);
    }

    public static void resetButtonSkin(List controls)
    {
        // The list must hold Controls. Null entries are skipped by resetButton.
        for (int i = 0; i < controls.size(); i++)
            resetButton((Control) controls.get(i));
    }

    // ---- presses

    /** The flash of a pressed button: dimmed for a moment, then back. */
    public static void doActivationEffect(Object source, Object data)
    {
        // Sources that are not controls are ignored.
        if (!(source instanceof Control))
            return;
        Control c = (Control) source;
        float opacity = c.getOpacity();
        // Halves the opacity, for example from 1.0 to 0.5, and later restores the exact value read
        // here. Repeated flashes therefore do not drift.
        c.setOpacity(opacity / 2);
        // Repaint before sleeping so the dimmed state is seen. The sleep blocks the calling thread
        // for FLASH_TIME.
        Renderer.getInstance().refresh();
        ActionHelper.sleep(FLASH_TIME);
        c.setOpacity(opacity);
        Renderer.getInstance().refresh();
    }

    public static void applyEffect(Control c, Object source, Object data)
    {
        doActivationEffect(c, data);
    }

    public static void pressButton(Control c)
    {
        doActivationEffect(c, null);
    }

    /** The press flash; activate also marks the button as the chosen one. */
    public static void pressButton(Control c, Object source, Object data, boolean activate)
    {
        doActivationEffect(c, data);
        if (activate)
            activateButton(c);
    }

    public static void applyButtonState(Control c, Object source, Object data)
    {
        pressButton(c, source, data, false);
    }

    public static void applyButtonState(Control c, Object source, Object data, boolean activate)
    {
        pressButton(c, source, data, activate);
    }

    /** Pressed and chosen. */
    public static void activate(Control c, Object source, Object data)
    {
        pressButton(c, source, data, true);
    }

    public static void releaseButton(Control c)
    {
        if (c != null)
            c.setActivated(false);
    }

    /** From one button to another (the same one when the choice stays): flash, then highlight. */
    public static void playTransition(Control from, Control to, Object data, boolean activate)
    {
        // The highlight is cleared on from before it is set on to, so with from == to the button
        // ends highlighted.
        clearHighlight(from);
        pressButton(to, from, data, activate);
        highlight(to);
    }

    /** A button that opens a menu: its flash, then the menu. */
    public static void openMenu(String id, Screen parent, Object source, Object data)
    {
        ActionHelper.openMenu(id, parent, source, data);
    }

    // ---- page arrows and text

    /** A page arrow flashes when the button that pages (source) is pressed. */
    public static void showArrowPressed(Control source, Control arrow)
    {
        // A hidden or null arrow does not flash.
        if (arrow != null && arrow.isVisible())
            doActivationEffect(arrow, source);
    }

    /** The version arrows follow the default button: shown at it, highlighted. */
    public static void initArrows(Button b)
    {
        if (b != null)
            updateArrows(b, b.getX(), b.getY(), true);
    }

    /** Places the button's text (its primary layer) at x, y inside it; visible shows it. */
    public static void updateArrows(Button b, int x, int y, boolean visible)
    {
        // x and y are screen positions and the offset is relative to the button. A button at (100,
        // 50) with x 120 and y 60 gets an offset of (20, 10). initArrows passes (0, 0).
        setTextOffset(b, x - b.getX(), y - b.getY(), visible);
    }

    public static void setTextOffset(Button b, int x, int y, boolean visible)
    {
        Layer text = b.getPrimaryLayer();
        // A button without a primary layer is left unchanged.
        if (text != null)
        {
            text.setOffset(x, y);
            text.setVisible(visible);
        }
    }
}
