/*
 * Shows a progress bar that a background ProgressThread fills in 24 steps, then waits until
 * resource loading reports completion before showing the loader screen and advancing the player
 * state. resourcesLoaded is volatile, so the write made by onResourceProgressUpdated is seen by
 * the progress thread that polls it.
 */
package unnamed;

import java.util.Hashtable;

public class LoadingScreen extends ControlScreen
{

    private ProgressBar progress;
    PresentationTimer progressTimer;
    private int counter;
    private volatile boolean resourcesLoaded = false;
    final int loopcount = 24;
    protected Hashtable mControlGroupsMap = new Hashtable();
    protected Hashtable mControlInfoMap = new Hashtable();

    public LoadingScreen()
    {
    }

    /**
     * Resets state, and starts the fill thread only when a "progressbar" control exists; without
     * one, no progress thread is started.
     */
    public void onLoad(Object from, Object arg)
    {
        resourcesLoaded = false;
        counter = 0;
        progress = (ProgressBar)presentation.findControl("progressbar");
        if(progress != null)
        {
            progress.setProgress(0.0F);
            (new ProgressThread(this)).start();
        }
    }

    /**
     * Runs on the progress thread. It sleeps 3 s before every check, so it waits at least 3 s even
     * when loading has already finished.
     */
    public void UniversalAnimatedControl_onAnimationEnd(Object sender, Object args)
    {
        do
            DelayUtil.sleep(3000L);
        while(!resourcesLoaded);
        NavigationManager.getInstance().showScreen(NavigationManager.getInstance().getScreen(MenuIds.loaderId), null, null, false);
        PlayerState.getInstance().moveToNextState();
    }

    public void progressTimer_onTimerTick(Object from, Object arg)
    {
        // fills the progress bar in 24 steps, about 42 ms apart
        do
        {
            if(counter < 24)
                counter++;
            // 0.04166667 is 1/24: counter 12 gives 0.5, and counter 24 gives 1.0.
            float progressAmount = (float)0.04166667 * (float)counter;
            progress.setProgress(progressAmount);
            if(counter == 24)
            {
                UniversalAnimatedControl_onAnimationEnd(null, null);
                break;
            }
            try
            {
                Thread.sleep(42L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        } while(true);
    }

    public void loader_onUnload(Object from, Object obj)
    {
        if(progressTimer != null)
            progressTimer.stop();
    }

    public void onResourceProgressUpdated(Object from, Object arg)
    {
        // Only an exact 1.0 marks loading as complete; partial values are ignored.
        if(((Float)arg).floatValue() == 1.0F)
            resourcesLoaded = true;
    }

    protected void GenerateControlsInfo()
    {
    }
}
