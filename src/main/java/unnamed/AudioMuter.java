package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows and hides lists of controls: at once (showAll, hideAll, setMuted), faded (animate), or slid
 * in from the left. Muting controls (mute, unmute) holds their menu sounds back; they stay on screen.
 */
public class AudioMuter
{
    // the controls whose menu sounds are held back
    private static LinkedList muted = new LinkedList();

    /** Fade time of menus and controls, in seconds. */
    public static final float FADE_TIME = 0.4f;

    // ---- fades

    /** Fades layers out (out) or in over seconds; wait blocks until the fade is done. */
    public static FadeTransaction animate(List layers, boolean out, float seconds, boolean wait)
    {
        // The list is copied, so the caller may change its own while the fade runs.
        // FadeTransaction takes a fade-in flag, hence !out.
        FadeTransaction fade = new FadeTransaction(new LinkedList(layers), !out, seconds);
        fade.start();
        ScreenIntroOutroManager.getInstance().add(fade);
        if (wait)
            ActionHelper.sleep((long) (seconds * 1000));
        return fade;
    }

    /** Fades the layers in. */
    public static FadeTransaction animate(List layers)
    {
        return animate(layers, false, FADE_TIME, false);
    }

    /** Fades a screen's controls out (out) or in. */
    public static FadeTransaction animate(Screen screen, boolean out)
    {
        // A null screen gives null, not a fade. Only controls visible now fade; hidden ones stay
        // hidden.
        return screen == null ? null : animate(visible(screen.controls), out, FADE_TIME, false);
    }

    public static void muteControl(Control c)
    {
        if (c != null)
            muteControls(single(c));
    }

    public static void muteControls(List controls)
    {
        // Removing first keeps each control in the list once, so muting twice adds no duplicate.
        muted.removeAll(controls);
        muted.addAll(controls);
    }

    public static void unmuteControls(List controls)
    {
        // removeAll drops every occurrence.
        muted.removeAll(controls);
    }

    public static boolean isMuted(Control c)
    {
        return muted.contains(c);
    }

    public static void mute(Screen screen)
    {
        muteControls(screen.controls);
    }

    public static void unmute(Screen screen)
    {
        unmuteControls(screen.controls);
    }

    /** Hides a layer while it is rebuilt. */
    public static void mute(Layer layer)
    {
        layer.setVisible(false);
    }

    /** Shows a layer again, fading it in (a page arrow blinks this way). */
    public static void unmute(Layer layer)
    {
        if (layer == null)
            return;
        // Alpha goes to 0 before the layer is shown, so it never appears at full opacity before
        // the fade starts.
        layer.setAlpha(0.0F);
        layer.setVisible(true);
        animate(single(layer));
    }

    /** Gives the visible controls of a screen their full opacity back after a fade out. */
    public static void restore(Screen screen)
    {
        if (screen == null)
            return;
        List controls = visible(screen.controls);
        // Every control here is cast to Layer.
        for (int i = 0; i < controls.size(); i++)
            ((Layer) controls.get(i)).setAlpha(1.0F);
    }

    // ---- at once

    public static void showAll(List layers)
    {
        for (int i = 0; i < layers.size(); i++)
        {
            Layer l = (Layer) layers.get(i);
            // Null entries are skipped.
            if (l != null)
            {
                l.setVisible(true);
                // Alpha goes back to 1, so a layer left transparent by a fade out shows opaque.
                l.setAlpha(1.0F);
            }
        }
    }

    public static void hideAll(List layers)
    {
        for (int i = 0; i < layers.size(); i++)
        {
            Layer l = (Layer) layers.get(i);
            if (l != null)
                l.setVisible(false);
        }
    }

    /** Muted controls are hidden, the others shown. */
    public static void setMuted(List controls, boolean muted)
    {
        if (muted)
            hideAll(controls);
        else
            showAll(controls);
    }

    public static void setMuted(Screen screen, boolean muted)
    {
        if (screen != null)
            setMuted(screen.controls, muted);
    }

    /** Controls of a list that is not on the page shown are inactive (ListLayout paging). */
    public static void setActive(List controls, boolean active)
    {
        // No null check: every entry must be a Control.
        for (int i = 0; i < controls.size(); i++)
            ((Control) controls.get(i)).setActive(active);
    }

    /** Lays a container's items out again after its children changed. */
    public static void updateContainer(ButtonContainer container)
    {
        if (container != null)
            container.refresh();
    }

    public static void updatePresentation(Screen screen)
    {
        ActionHelper.refresh(screen, null);
    }

    // ---- slides

    /** Brings the layers in: shown and faded in. */
    public static void slideIn(List layers)
    {
        showAll(layers);
        animate(layers);
    }

    /** A screen's menu comes in (out false) or goes (out true). */
    public static void slideIn(Screen screen, boolean out)
    {
        animate(screen, out);
    }

    /** The layers fade in while the sliding layers move from where they are to x. */
    public static void slideIn(List layers, final List sliding, final int x)
    {
        // The other layers start fading in before the sliding ones are shown and moved.
        slideIn(layers);
        showAll(sliding);
        Thread t = new Thread("slideIn")
        {
            public void run()
            {
                long total = (long) (FADE_TIME * 1000);
                long start = System.currentTimeMillis();
                // Start positions are read on the slide thread, when it begins.
                int[] from = new int[sliding.size()];
                for (int i = 0; i < from.length; i++)
                    from[i] = ((Layer) sliding.get(i)).getX();
                try
                {
                    float f = 0;
                    while (f < 1.0f)
                    {
                        long elapsed = System.currentTimeMillis() - start;
                        f = elapsed >= total ? 1.0f : (float) elapsed / total;
                        // The positions change under NavigationManager.lock, the lock Animation
                        // also changes controls under.
                        synchronized (NavigationManager.lock)
                        {
                            for (int i = 0; i < from.length; i++)
                                ((Layer) sliding.get(i)).setX(from[i] + (int) ((x - from[i]) * f));
                        }
                        NavigationManager.repaint();
                        // It sleeps after the last step too, so the thread ends one STEP after
                        // reaching x.
                        Thread.sleep(Animation.STEP);
                    }
                }
                catch (InterruptedException e)
                {
                }
            }
        };
        // A daemon thread does not keep the program alive.
        t.setDaemon(true);
        t.start();
    }

    /** The layers go: faded out. */
    public static void slideOut(List layers)
    {
        // Only layers visible now fade out.
        animate(visible(layers), true, FADE_TIME, false);
    }

    private static List visible(List layers)
    {
        LinkedList shown = new LinkedList();
        for (int i = 0; i < layers.size(); i++)
        {
            Layer l = (Layer) layers.get(i);
            // Null and hidden layers are left out.
            if (l != null && l.isVisible())
                shown.add(l);
        }
        return shown;
    }

    private static List single(Layer layer)
    {
        LinkedList list = new LinkedList();
        list.add(layer);
        return list;
    }
}
