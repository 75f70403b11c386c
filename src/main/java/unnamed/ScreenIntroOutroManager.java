package unnamed;

import java.util.Vector;

/**
 * Keeps the fades that bring screens in and out (AudioMuter starts them), so they can all be
 * stopped at once when playback takes over the screen.
 */
public class ScreenIntroOutroManager
{
    private static ScreenIntroOutroManager instance;

    private Vector fades = new Vector();

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ScreenIntroOutroManager getInstance()
    {
        if (instance == null)
            instance = new ScreenIntroOutroManager();
        return instance;
    }

    /**
     * Fades stay in the list until stop() is called.
     */
    void add(FadeTransaction fade)
    {
        fades.add(fade);
    }

    public void stop()
    {
        // Every fade is cancelled, then the list is cleared, so a later stop() does not cancel
        // them again.
        for (int i = 0; i < fades.size(); i++)
            ((FadeTransaction) fades.get(i)).cancel();
        fades.clear();
    }
}
