package unnamed;

/**
 * A named timer of a screen: every interval it fires "<name>_onTimerTick(timer, null)" on the
 * controller of the screen it was started on, count times (for ever when repeat is set), on its
 * own thread and under the dispatcher's lock.
 */
public class PresentationTimer implements EventSource
{
  private String name;
  private long interval;
  private int count;
  private boolean repeat;
  private Thread thread;

  public PresentationTimer(String name, long interval, int count, boolean repeat)
  {
    this.name = name;
    this.interval = interval;
    this.count = count;
    this.repeat = repeat;
  }

  public String getId()
  {
    return name;
  }

  /** Starts again from the first tick, firing on the screen's controller. */
  public void start(final Screen screen)
  {
    synchronized (NavigationManager.lock)
    {
      // Each start makes a new thread. The old one sees that thread has changed at its next tick
      // and returns, so a restart never leaves two threads firing.
      final Thread t = new Thread(name)
      {
        public void run()
        {
          tick(screen, this);
        }
      };
      t.setDaemon(true);
      thread = t;
      t.start();
    }
  }

  private void tick(Screen screen, Thread t)
  {
    try
    {
      // With repeat set, count never ends the loop; with count 0 and no repeat, no tick fires.
      for (int i = 0; repeat || i < count; i++)
      {
        Thread.sleep(interval);
        synchronized (NavigationManager.lock)
        {
          // a timer dies with its stop or with the Xlet (destroyXlet frees the screen)
          if (thread != t || !BluRayScreen.initialized)
            return;
          // thread is cleared before the last event, so isRunning is false inside the last handler
          // and the handler can start the timer again.
          if (!repeat && i == count - 1)
            thread = null;
          screen.sendEvent(this, null, "onTimerTick");
        }
        NavigationManager.repaint();
      }
    }
    catch (InterruptedException e)
    {
    }
  }

  public void stop()
  {
    synchronized (NavigationManager.lock)
    {
      if (thread != null)
        thread.interrupt();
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
