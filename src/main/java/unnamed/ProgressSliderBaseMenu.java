package unnamed;

/**
 * Playback bar: while it is open, a timer shows the feature's media time in the "currenttime"
 * text and its position on the "progress" bar and the "timeline_arrow" marker. It closes after
 * showTime and gives way to the pop-up menu; closed, it is built again at its next open.
 */
public abstract class ProgressSliderBaseMenu extends MenuScreen
{
    /**
     * The player's media time is in nanoseconds.
     */
    protected static final long NANOS_PER_SECOND = 1000000000L;

    /** How long the bar stays open, in milliseconds. */
    public static long showTime = 5000L;

    protected ProgressBar progress;
    protected TextElement currentTime;
    protected Control marker;
    protected long closeAt;
    /**
     * Ticks every 500 ms; repeat is set, so a count of 1 does not stop it.
     */
    protected PresentationTimer sliderTimer = new PresentationTimer("sliderTimer", 500L, 1, true);

    protected void onInit(Object sender, Object e)
    {
        super.onInit(sender, e);
        progress = (ProgressBar) presentation.findControl("progress");
        marker = presentation.findControl("timeline_arrow");
        closeAt = System.currentTimeMillis() + showTime;
        ButtonView time = (ButtonView) presentation.findControl("currenttime");
        if (time != null && time.getContent() instanceof LayerGroup)
        {
            Object text = ((LayerGroup) time.getContent()).getMap().get("text_23");
            if (text instanceof TextElement)
                currentTime = (TextElement) text;
        }
        // The first update runs at once, so the bar shows values before the first tick half a
        // second later.
        sliderTimer_onTimerTick(null, null);
        sliderTimer.start(presentation);
    }

    protected void onUserEvent(Object sender, Object e)
    {
        super.onUserEvent(sender, e);
        // Any user event other than HomeEvent restarts a stopped timer.
        if (!sliderTimer.isRunning() && !(e instanceof HomeEvent))
            sliderTimer.start(presentation);
    }

    protected void onPopUpOpening(Object sender, Object e)
    {
        NavigationManager.getInstance().close(presentation, presentation, "no", false);
    }

    protected void onUnload(Object sender, Object e)
    {
        sliderTimer.stop();
        super.onUnload(sender, e);
        // the next open builds the bar again and onInit starts its timer
        presentation.reset();
    }

    public void sliderTimer_onTimerTick(Object sender, Object e)
    {
        // closeAt is fixed in onInit; user events do not move it.
        if (System.currentTimeMillis() >= closeAt)
        {
            NavigationManager.getInstance().close(presentation, presentation, "no", false);
            return;
        }
        long time = playbackController.getMediaTime();
        long length = PlayerState.getInstance().getCurrentState().getLength();
        if (progress != null && length > 0)
            progress.setProgress(Math.min(1.0F, (float) time / (float) length));
        if (progress != null && marker != null)
            marker.moveToX(progress.getOffsetX() + Math.round(progress.getWidth() * progress.getProgress()));
        if (currentTime != null)
        {
            long s = time / NANOS_PER_SECOND;
            // For example 3725 seconds shows 01:02:05. Hours do not wrap, so 100 hours shows
            // "100".
            currentTime.setText(two(s / 3600) + ":" + two(s / 60 % 60) + ":" + two(s % 60));
        }
    }

    private static String two(long n)
    {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
