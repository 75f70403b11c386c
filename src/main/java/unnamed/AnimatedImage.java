package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A control that shows its frames one after the other, each for frameDelay video frames (1/24 s),
 * and loops. Each time the last frame has been shown it sends "<id>_onAnimationEnd". It runs while
 * it is visible on an open screen.
 */
public class AnimatedImage extends Control
{
	/**
	 * Integer division: 41 ms per video frame, so a frameDelay of 3 ticks every 123 ms.
	 */
	protected static final int FRAME_MILLIS = 1000 / 24;

	protected Layer[] frames;
	protected int frameDelay = 1;
	protected int frame;
	protected Timer timer;

	public AnimatedImage(String id, int width, int height, Layer[] frames)
	{
		super(id, width, height);
		this.frames = frames;
		for (int i = 0; i < frames.length; i++)
			frames[i].parent = this;
		focusable = false;
	}

	public void setFrameDelay(int frameDelay)
	{
		this.frameDelay = frameDelay;
		// The running timer keeps its old period, so it is stopped; the next paint starts one with
		// the new delay.
		stop();
	}

	protected synchronized void start()
	{
		// paint calls start on every repaint; only the first call after a stop makes a timer.
		if (timer != null)
			return;
		timer = new Timer(true);
		// A frameDelay of 0 or below counts as 1.
		long period = (long)FRAME_MILLIS * Math.max(1, frameDelay);
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				nextFrame();
			}
		}, period, period);
	}

	protected synchronized void stop()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	protected void nextFrame()
	{
		// Runs on the timer thread.
		if (!visible || getScreen() == null || !BluRayScreen.initialized || !NavigationManager.getInstance().getOpenScreens().contains(getScreen()))
		{
			// Off screen (its screen closed, or the Xlet destroyed): stop until painted again.
			stop();
			return;
		}
		frame++;
		if (frame >= frames.length)
		{
			frame = 0;
			fireEvent("onAnimationEnd", null);
		}
		Renderer.getInstance().refresh();
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		// With no frames no timer starts, so an empty animation never sends onAnimationEnd.
		if (!isShown(clip) || frames.length == 0)
			return;
		start();
		Composite old = applyAlpha(g);
		frames[frame].paint(g, buffer, clip);
		g.setComposite(old);
	}
}
