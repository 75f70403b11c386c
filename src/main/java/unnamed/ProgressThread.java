/*
 * Runs LoadingScreen's progress fill, and its wait for resources, off the calling thread.
 */
package unnamed;

class ProgressThread   extends Thread
{
    final LoadingScreen owner;
    ProgressThread(LoadingScreen loadingscreen)
    {
        super();
        owner = loadingscreen;
    }

    public void run()
    {
        owner.progressTimer_onTimerTick(null, null);
    }
}
