package unnamed;

import java.awt.Rectangle;

import javax.tv.media.AWTVideoSize;

import org.bluray.media.PlaylistPlayer;

/**
 * The program's one way to the player: which playlist plays and from where, rate, media time
 * (ns), marks, audio and subtitle streams, and the video size. Player events go to the attached
 * PlaybackListeners.
 */
public class PlayerController implements PlaylistPlayer.Listener
{
	/**
	 * Created on the first getInstance. The constructor registers with the player, so that happens
	 * once.
	 */
	private static PlayerController instance;

	private PlaylistPlayer player;
	/**
	 * playerEvent copies this with toArray, so a handler may detach while events are being passed
	 * on.
	 */
	private java.util.Vector listeners = new java.util.Vector();

	private PlayerController()
	{
		player = PlaylistPlayer.getInstance();
		player.addListener(this);
	}

	public static synchronized PlayerController getInstance()
	{
		if (instance == null)
		{
			instance = new PlayerController();
		}
		return instance;
	}

	public void startPlaylist(FeatureStreams playlist)
	{
		// Starts from media time 0.
		player.start(playlist.getName(), 0);
	}

	public void startPlaylistAtTime(FeatureStreams playlist, long time)
	{
		player.start(playlist.getName(), time);
	}

	public void startPlaylistAtMark(FeatureStreams playlist, int mark)
	{
		player.startAtMark(playlist.getName(), mark);
	}

	/** Plays the playlist that just ended again, without presenting it anew. */
	public void replayPlaylist()
	{
		player.replay();
	}

	/** The id of the current playlist. */
	public int getPlaylist()
	{
		return player.getPlaylistId();
	}

	public void setRate(float rate)
	{
		player.setRate(rate);
	}

	/** 0 while paused or stopped. */
	public float getRate()
	{
		return player.getRate();
	}

	public long getMediaTime()
	{
		return player.getMediaTime();
	}

	public void setMediaTime(long time)
	{
		player.setMediaTime(time);
	}

	public void skipToMark(int mark)
	{
		player.skipToMark(mark);
	}

	public int getAudio()
	{
		return player.getAudio();
	}

	public void setAudio(int number)
	{
		player.selectAudio(number);
	}

	public int getSubtitle()
	{
		return player.getSubtitle();
	}

	public void setSubtitle(int number)
	{
		player.selectSubtitle(number);
	}

	public boolean getSubtitleFlag()
	{
		return player.isSubtitlesOn();
	}

	public void setSubtitleFlag(boolean on)
	{
		player.setSubtitlesOn(on);
	}

	/** The size the player can give for showing the video of base inside bounds. */
	public AWTVideoSize getNearestVideoSize(Rectangle base, Rectangle bounds)
	{
		// Only asks for a size; resizeVideo applies one.
		return player.checkSize(new AWTVideoSize(base, bounds));
	}

	public void resizeVideo(Rectangle base, Rectangle bounds)
	{
		player.setSize(new AWTVideoSize(base, bounds));
	}

	public void close()
	{
		player.close();
	}

	void addListener(PlaybackListener l)
	{
		// Nothing prevents duplicates: attaching twice sends each event twice, and removeElement
		// drops only the first match.
		listeners.addElement(l);
	}

	void removeListener(PlaybackListener l)
	{
		listeners.removeElement(l);
	}

	public void playerEvent(String event, Object data)
	{
		// under the dispatcher's lock, as every handler: the player's clock thread and the key thread
		// take the screens' own locks in one order
		synchronized (NavigationManager.lock)
		{
			// A copy, so a listener that detaches itself while handling does not disturb the loop.
			Object[] ls = listeners.toArray();
			for (int i = 0; i < ls.length; i++)
			{
				((PlaybackListener) ls[i]).playerEvent(event, data);
			}
		}
		// painted after the lock is left, as a key's handlers are
		NavigationManager.repaint();
	}
}
