package unnamed;

import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * Controller of a screen that takes keys: holding an arrow key repeats its move in the main
 * container (onHoldTimerTick) while the remote keeps sending it.
 */
public abstract class MenuScreen extends ControlScreen
{
    // delay before a held key starts repeating, and the repeat step
    protected static final long HOLD_DELAY = 500L;
    protected static final long HOLD_STEP = 150L;

    /**
     * The timer thread compares itself with this field to know it is still current. It is volatile
     * so that a stop from the key thread is seen.
     */
    private volatile Thread holdTimer;
    private int holdKey;
    /**
     * Each press refreshes this. The timer repeats only while the last press is less than 2 *
     * HOLD_STEP (300 ms) old.
     */
    private volatile long lastHoldPress;

    /** The container the menu's keys work on (a menu with several may pick it by its state). */
    protected ButtonContainer getMainContainer()
    {
        return getMainContainer(true);
    }

    /**
     * The focused container, or else the first container of the screen.
     */
    public ButtonContainer getMainContainer(boolean logErrorIfContainerNull)
    {
        Control focused = presentation.getFocusedControl();
        if (focused instanceof ButtonContainer)
            return (ButtonContainer) focused;
        // The fallback is the first ButtonContainer in the screen's control order. With none, the
        // result is null.
        Vector controls = presentation.controls;
        for (int i = 0; i < controls.size(); i++)
        {
            if (controls.get(i) instanceof ButtonContainer)
                return (ButtonContainer) controls.get(i);
        }
        return null;
    }

    protected void onKeyPressed(Object sender, Object e)
    {
        int key = ((KeyEvent) e).getKeyCode();
        // Only up and down repeat; other keys start no timer.
        if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN)
            startHoldTimer(sender, e);
    }

    protected void onKeyReleased(Object sender, Object e)
    {
        resetHoldKeys();
    }

    /**
     * Called on each press of a key that may be held. A press of the same key while the timer
     * runs keeps it going; the timer stops by itself when the presses stop.
     */
    protected void startHoldTimer(Object sender, Object e)
    {
        int key = ((KeyEvent) e).getKeyCode();
        lastHoldPress = System.currentTimeMillis();
        // A repeated press of the held key only refreshes lastHoldPress. Restarting would wait the
        // 500 ms delay again.
        if (holdTimer != null && key == holdKey)
            return;
        stopHoldTimer();
        holdKey = key;
        Thread t = new Thread("holdTimer")
        {
            public void run()
            {
                int repeat = 0;
                try
                {
                    Thread.sleep(HOLD_DELAY);
                    // Example: a key pressed and kept sending repeats its first tick 500 ms after
                    // the first press, then one every 150 ms. Ticks end once no press has come for
                    // 300 ms.
                    while (holdTimer == this && System.currentTimeMillis() - lastHoldPress < 2 * HOLD_STEP)
                    {
                        synchronized (NavigationManager.lock)
                        {
                            // stopHoldTimer may run between the loop test and taking the lock.
                            // This check keeps a released key from moving the container once more.
                            if (holdTimer != this)
                                return;
                            onHoldTimerTick(++repeat);
                        }
                        // This is outside the lock because repaint only paints when the lock is
                        // not held.
                        NavigationManager.repaint();
                        Thread.sleep(HOLD_STEP);
                    }
                }
                catch (InterruptedException ex)
                {
                }
                // A newer timer may already have replaced this one, so the field is cleared only
                // while it still names this thread.
                if (holdTimer == this)
                    holdTimer = null;
            }
        };
        // A daemon thread does not keep the VM alive.
        t.setDaemon(true);
        holdTimer = t;
        t.start();
    }

    protected void stopHoldTimer()
    {
        Thread t = holdTimer;
        holdTimer = null;
        if (t != null)
            t.interrupt();
    }

    /** Forgets the held key (key released, or the screen goes away). */
    protected void resetHoldKeys()
    {
        stopHoldTimer();
        holdKey = 0;
    }

    /** One step of a held key: the main container moves once more in the key's direction. */
    public void onHoldTimerTick(int repeat)
    {
        ButtonContainer c = getMainContainer();
        if (c != null)
            c.keyPressed(holdKey);
    }

    /** Ends the renderer's transaction this menu's animations run in. */
    protected void endTransaction()
    {
        Renderer.getInstance().endTransaction();
    }
}
