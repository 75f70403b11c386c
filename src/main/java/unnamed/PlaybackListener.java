/*
 * Turns the player's short event names into handler names and sends them, with the event's data,
 * to the screen it was attached to. PlayerController calls playerEvent on each listener in its
 * list. attach sets the screen and registers with PlayerController. detach only unregisters and
 * keeps the screen. release does both.
 */
package unnamed;

/**
 * Passes the player's events to a screen's controller as "<id>_onMediaStart",
 * "_onMediaPresented", "_onMarkReached" (PlaybackMarkEvent), "_onRateChangeEvent" (Float),
 * "_onMediaEnd", "_onAudioChange" / "_onSubtitleChange" (Integer stream number) and
 * "_onSubtitleFlagChange" (Boolean), while attached.
 */
public class PlaybackListener implements EventSource
{
	private String id;
	private Screen screen;

	public PlaybackListener(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void attach(Screen screen)
	{
		this.screen = screen;
		PlayerController.getInstance().addListener(this);
	}

	public void detach()
	{
		PlayerController.getInstance().removeListener(this);
	}

	public void release()
	{
		detach();
		screen = null;
	}

	/**
	 * Unknown event names are dropped. After release the screen is null, so an event that still
	 * arrives is ignored.
	 */
	void playerEvent(String event, Object data)
	{
		String name = null;
		if (event.equals("start"))
			name = "onMediaStart";
		else if (event.equals("presented"))
			name = "onMediaPresented";
		else if (event.equals("mark"))
			name = "onMarkReached";
		else if (event.equals("rate"))
			name = "onRateChangeEvent";
		else if (event.equals("end"))
			name = "onMediaEnd";
		else if (event.equals("audio"))
			name = "onAudioChange";
		else if (event.equals("subtitle"))
			name = "onSubtitleChange";
		else if (event.equals("subtitleFlag"))
			name = "onSubtitleFlagChange";
		if (name != null && screen != null)
			screen.sendEvent(this, data, name);
	}
}
