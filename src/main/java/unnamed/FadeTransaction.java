/*
 * Fades a list of layers by setting one alpha on all of them at each step, on a daemon thread. The
 * thread field is shared under NavigationManager.lock: start replaces it, cancel clears it, and a
 * running fade stops at its next step once the field is no longer its own thread.
 */
package unnamed;

import java.util.List;

/**
 * Fades a list of layers in (alpha 0 to 1) or out (1 to 0) over a duration in seconds, on its own
 * thread and under the dispatcher's lock; cancel() stops it where it is.
 */
public class FadeTransaction
{
  private List layers;
  private boolean fadeIn;
  private float duration;
  private Thread thread;

  public FadeTransaction(List layers, boolean fadeIn, float duration)
  {
    this.layers = layers;
    this.fadeIn = fadeIn;
    this.duration = duration;
  }

  public void start()
  {
    synchronized (NavigationManager.lock)
    {
      final Thread t = new Thread("FadeTransaction")
      {
        public void run()
        {
          fade(this);
        }
      };
      t.setDaemon(true);
      thread = t;
      t.start();
    }
  }

  private void fade(Thread t)
  {
    // Example: a duration of 0.5 gives 500 ms. At 125 ms, f = 0.25, so a fade-out sets alpha to
    // 0.75. A total of 0 or less jumps straight to the final alpha.
    long total = (long) (duration * 1000);
    long start = System.currentTimeMillis();
    try
    {
      while (true)
      {
        long elapsed = System.currentTimeMillis() - start;
        float f = total <= 0 || elapsed >= total ? 1.0f : (float) elapsed / total;
        float alpha = fadeIn ? f : 1.0f - f;
        synchronized (NavigationManager.lock)
        {
          // A later start or a cancel replaced this thread, so it leaves the layers untouched.
          if (thread != t)
            return;
          for (int i = 0; i < layers.size(); i++)
            ((Layer) layers.get(i)).setAlpha(alpha);
          if (f >= 1.0f)
            thread = null;
        }
        // The repaint happens outside the lock.
        NavigationManager.repaint();
        if (f >= 1.0f)
          return;
        Thread.sleep(Animation.STEP);
      }
    }
    catch (InterruptedException e)
    {
    }
  }

  public void cancel()
  {
    synchronized (NavigationManager.lock)
    {
      // Interrupting wakes the sleep, and the caught exception ends the loop.
      if (thread != null)
        thread.interrupt();
      thread = null;
    }
  }
}
