package unnamed;

/**
 * Changes a control's alpha over a duration in seconds, on its own thread and under the
 * dispatcher's lock, asking for a repaint after each step. The range is set on alphaTween.
 */
public class Animation
{
  /** Time between two steps, in milliseconds. */
  static final long STEP = 40L;

  /** A from-to range of values. */
  public static class Tween
  {
    /**
     * Both ends default to 1: without setRange, play holds alpha at 1.
     */
    float from = 1.0f;
    float to = 1.0f;

    public void setRange(float from, float to)
    {
      this.from = from;
      this.to = to;
    }

    /** The value at the fraction f (0 to 1) of the way. */
    float valueAt(float f)
    {
      // From 0 to 1, f 0.25 gives 0.25; pass keeps f within 0 to 1.
      return from + (to - from) * f;
    }
  }

  public final Tween alphaTween = new Tween();
  private float duration;
  private Control target;
  private Thread thread;

  public Animation(float duration, Control target)
  {
    this.duration = duration;
    this.target = target;
  }

  /** Plays from the start of the range to its end, once or, with loop, again and again. */
  public void play(final boolean loop)
  {
    // Holding the lock while thread is replaced makes an older pass see thread != t on its next
    // step and end, so a new play takes over from the old one.
    synchronized (NavigationManager.lock)
    {
      final Thread t = new Thread("Animation")
      {
        public void run()
        {
          do
          {
            if (!pass(this))
              return;
          }
          while (loop);
          synchronized (NavigationManager.lock)
          {
            // Cleared only if no later play has replaced this thread.
            if (thread == this)
              thread = null;
          }
        }
      };
      t.setDaemon(true);
      thread = t;
      t.start();
    }
  }

  /** One pass through the range; false when the animation was stopped. */
  private boolean pass(Thread t)
  {
    // Duration 0 or below gives total 0, so the first step is already the end value.
    long total = (long) (duration * 1000);
    long start = System.currentTimeMillis();
    float f = 0.0f;
    try
    {
      while (true)
      {
        long elapsed = System.currentTimeMillis() - start;
        // Duration 0.4 s, 100 ms elapsed: f 0.25.
        f = total <= 0 || elapsed >= total ? 1.0f : (float) elapsed / total;
        synchronized (NavigationManager.lock)
        {
          if (thread != t)
            return false;
          target.setAlpha(alphaTween.valueAt(f));
        }
        NavigationManager.repaint();
        // The last step always sets the exact end value before the pass ends.
        if (f >= 1.0f)
          return true;
        Thread.sleep(STEP);
      }
    }
    catch (InterruptedException e)
    {
      // stop interrupts the sleep; this ends the pass as stopped.
      return false;
    }
  }

  public void stop()
  {
    synchronized (NavigationManager.lock)
    {
      if (thread != null)
        thread.interrupt();
      // thread is cleared under the lock, so the next step returns false even if the interrupt
      // comes too late to break the sleep.
      thread = null;
    }
  }

  public boolean isRunning()
  {
    synchronized (NavigationManager.lock)
    {
      return thread != null;
    }
  }
}
