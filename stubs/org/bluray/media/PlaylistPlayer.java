/*
 * Stand-in for the host Blu-ray player (the device the BD-J program runs on): it plays the
 * disc's playlists on its own clock, holds the selected streams and the player registers
 * (PSR/GPR), and prints each thing it is told to do. It knows the playlists (id, name,
 * duration, marks, audio streams) from the disc's catalogue, playlists.txt in the resources folder.
 */
package org.bluray.media;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.tv.media.AWTVideoSize;

public class PlaylistPlayer
{
	/** Receives "start", "presented", "mark" (PlaybackMarkEvent), "rate" (Float), "end",
	 *  "audio" (Integer), "subtitle" (Integer) and "subtitleFlag" (Boolean). */
	public interface Listener
	{
		void playerEvent(String event, Object data);
	}

	public static final int PSR_AUDIO = 1;
	public static final int PSR_SUBTITLE = 2;
	public static final int PSR_CHAPTER = 5;
	public static final int PSR_PLAYLIST = 6;
	// PSR 2 holds the subtitle stream number in its low 12 bits and the display flag in bit 31
	private static final int SUBTITLE_DISPLAY = 0x80000000;
	private static final long TICK_MS = 100;
	// media time passed per tick of the clock, as a multiple of real time (setting player.speed, default 1)
	private static final double SPEED = Double.parseDouble(System.getProperty("player.speed", "1"));
	public static final Rectangle SCREEN = new Rectangle(0, 0, 1920, 1080);

	private static PlaylistPlayer instance;
	private static int[] psr = new int[128];
	private static int[] gpr = new int[4096];

	// The player's settings: audio, subtitle and menu language (PSR 16-18, ISO 639-2), country (PSR 19,
	// ISO 3166) one byte a character, and region (PSR 20: A, B or C as bit 0, 1 or 2).
	static
	{
		String[] s = { System.getProperty("player.audioLanguage", "eng"), System.getProperty("player.subtitleLanguage", "eng"),
				System.getProperty("player.menuLanguage", "eng"), System.getProperty("player.country", "US") };
		for (int i = 0; i < s.length; i++)
			for (int j = 0; j < s[i].length(); j++)
				psr[16 + i] = (psr[16 + i] << 8) | s[i].charAt(j);
		psr[20] = 1 << (System.getProperty("player.region", "A").charAt(0) - 'A');
	}

	// Setting player.registers: a file that keeps the GPRs from one start to the next, as the player keeps
	// them while the disc stays in ("number value" lines; without the setting they start at 0).
	private static final String REGISTERS = System.getProperty("player.registers");

	static
	{
		try
		{
			if (REGISTERS != null && new java.io.File(REGISTERS).exists())
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(REGISTERS)));
				for (String line; (line = in.readLine()) != null;)
				{
					String[] f = line.trim().split(" ");
					gpr[Integer.parseInt(f[0])] = Integer.parseInt(f[1]);
				}
				in.close();
			}
		}
		catch (IOException e)
		{
			System.out.println("player: registers not read: " + e.getMessage());
		}
	}

	private static void saveRegisters()
	{
		if (REGISTERS == null)
			return;
		try
		{
			FileWriter out = new FileWriter(REGISTERS);
			for (int i = 0; i < gpr.length; i++)
				if (gpr[i] != 0)
					out.write(i + " " + gpr[i] + "\n");
			out.close();
		}
		catch (IOException e)
		{
			System.out.println("player: registers not kept: " + e.getMessage());
		}
	}

	private Hashtable byName = new Hashtable();
	private String current;		// name of the playing playlist
	private String presenting;	// started, not yet presented
	private long[] marks = new long[0];	// mark times, ns from the playlist's start
	private long duration;
	private long mediaTime;
	private float rate;
	private boolean playing;
	private Rectangle videoDestination = new Rectangle(SCREEN);
	private Vector listeners = new Vector();
	private Timer timer;

	private static class Playlist
	{
		int id;
		String name;
		long duration;
		long start;
		Vector marks = new Vector();
		Vector audio = new Vector();	// stream numbers
		Vector audioLanguages = new Vector();
		int subtitles;
	}

	public static synchronized PlaylistPlayer getInstance()
	{
		if (instance == null)
		{
			instance = new PlaylistPlayer();
			instance.readCatalogue(System.getProperty("unnamed.resources", "src/main/resources/disc") + "/playlists.txt");
		}
		return instance;
	}

	private void readCatalogue(String path)
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			Playlist pl = null;
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.startsWith("playlist "))
				{
					pl = new Playlist();
					pl.id = Integer.parseInt(field(line, "id"));
					pl.name = line.substring(line.indexOf(" name=") + 6).trim();
					pl.duration = seconds(field(line, "duration"));
					String start = field(line, "start");
					pl.start = (start == null) ? 0 : seconds(start);
					byName.put(pl.name, pl);
				}
				else if (line.startsWith("mark "))
				{
					pl.marks.addElement(new Long(seconds(field(line, "time")) - pl.start));
				}
				else if (line.startsWith("audio "))
				{
					pl.audio.addElement(new Integer(field(line, "number")));
					pl.audioLanguages.addElement(field(line, "lang"));
				}
				else if (line.startsWith("subtitle "))
					pl.subtitles++;
			}
			in.close();
		}
		catch (IOException e)
		{
			System.out.println("player: no disc catalogue at " + path);
		}
	}

	private static String field(String line, String key)
	{
		int at = line.indexOf(" " + key + "=");
		if (at < 0)
			return null;
		String rest = line.substring(at + key.length() + 2);
		int end = rest.indexOf(' ');
		return (end < 0) ? rest : rest.substring(0, end);
	}

	private static long seconds(String s)
	{
		return (long) (Double.parseDouble(s) * 1000000000L);
	}

	public void addListener(Listener l)
	{
		listeners.addElement(l);
	}

	public void removeListener(Listener l)
	{
		listeners.removeElement(l);
	}

	private void fire(String event, Object data)
	{
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((Listener) ls[i]).playerEvent(event, data);
	}

	/** Starts a playlist at a media time (ns). */
	public void start(String name, long time)
	{
		begin(name, time, "at " + (time / 1000000000.0) + " s", true);
	}

	/** Starts a playlist at one of its marks (0-based). */
	public void startAtMark(String name, int mark)
	{
		Playlist pl = (Playlist) byName.get(name);
		begin(name, (pl == null || mark >= pl.marks.size()) ? 0 : ((Long) pl.marks.elementAt(mark)).longValue(), "at mark " + mark, true);
	}

	/** Plays the playlist that ended again from its start, in the same presentation (a menu's loop). */
	public void replay()
	{
		begin(current, 0, "again", false);
	}

	private void begin(String name, long time, String where, boolean present)
	{
		Playlist pl = (Playlist) byName.get(name);
		if (pl == null)
		{
			System.out.println("player: playlist " + name + " is not on the disc");
			return;
		}
		synchronized (this)
		{
			stopClock();
			current = name;
			marks = new long[pl.marks.size()];
			for (int i = 0; i < marks.length; i++)
				marks[i] = ((Long) pl.marks.elementAt(i)).longValue();
			duration = pl.duration;
			mediaTime = time;
			rate = 1.0f;
			playing = true;
			psr[PSR_PLAYLIST] = pl.id;
			// an audio stream the playlist lacks falls back to the one in the player's audio language (PSR 16), else its first
			if (!pl.audio.isEmpty() && !pl.audio.contains(new Integer(psr[PSR_AUDIO])))
			{
				String language = new String(new char[] { (char) (psr[16] >> 16 & 0xff), (char) (psr[16] >> 8 & 0xff), (char) (psr[16] & 0xff) });
				psr[PSR_AUDIO] = ((Integer) pl.audio.elementAt(Math.max(0, pl.audioLanguages.indexOf(language)))).intValue();
			}
			System.out.println("player: playlist " + name + " started " + where);
			timer = new Timer("player clock", true);
			timer.schedule(new TimerTask()
			{
				public void run()
				{
					tick();
				}
			}, TICK_MS, TICK_MS);
		}
		if (present)
		{
			fire("start", name);
			// as on a player, the program sets its streams before the first frame is presented
			presenting = name;
		}
	}

	private void stopClock()
	{
		if (timer != null)
			timer.cancel();
		timer = null;
		playing = false;
	}

	// Moves the media time on by one tick at the rate, reporting the marks passed and the end.
	private void tick()
	{
		Vector reached = new Vector();
		boolean ended = false;
		String presented = presenting;
		presenting = null;
		if (presented != null)
			fire("presented", presented);
		synchronized (this)
		{
			if (!playing || rate == 0)
				return;
			long from = mediaTime;
			mediaTime += (long) (TICK_MS * 1000000L * rate * SPEED);
			for (int i = 0; i < marks.length; i++)
			{
				if ((rate > 0 && marks[i] > from && marks[i] <= mediaTime) || (rate < 0 && marks[i] < from && marks[i] >= mediaTime))
					reached.addElement(new Integer(i));
			}
			if (mediaTime >= duration || mediaTime < 0)
			{
				mediaTime = (mediaTime < 0) ? 0 : duration;
				stopClock();
				ended = true;
				System.out.println("player: playlist " + current + " ended");
			}
		}
		for (int i = 0; i < reached.size(); i++)
			fire("mark", new PlaybackMarkEvent(this, ((Integer) reached.elementAt(i)).intValue()));
		if (ended)
			fire("end", current);
	}

	public synchronized int getPlaylistId()
	{
		return psr[PSR_PLAYLIST];
	}

	public synchronized String getPlaylistName()
	{
		return current;
	}

	public synchronized boolean isPlaying()
	{
		return playing;
	}

	public void setRate(float r)
	{
		synchronized (this)
		{
			rate = r;
			System.out.println("player: rate " + r);
		}
		fire("rate", new Float(r));
	}

	public synchronized float getRate()
	{
		return playing ? rate : 0f;
	}

	public synchronized long getMediaTime()
	{
		return mediaTime;
	}

	public synchronized void setMediaTime(long time)
	{
		mediaTime = Math.max(0, Math.min(time, duration));
		System.out.println("player: media time " + (mediaTime / 1000000000.0) + " s");
	}

	public void skipToMark(int mark)
	{
		synchronized (this)
		{
			if (mark >= marks.length)
				return;
			mediaTime = marks[mark];
			System.out.println("player: skip to mark " + mark);
		}
		fire("mark", new PlaybackMarkEvent(this, mark));
	}

	public void selectAudio(int number)
	{
		synchronized (this)
		{
			psr[PSR_AUDIO] = number;
			System.out.println("player: audio stream " + number);
		}
		fire("audio", new Integer(number));
	}

	public synchronized int getAudio()
	{
		return psr[PSR_AUDIO];
	}

	public void selectSubtitle(int number)
	{
		synchronized (this)
		{
			psr[PSR_SUBTITLE] = (psr[PSR_SUBTITLE] & SUBTITLE_DISPLAY) | (number & 0xfff);
			System.out.println("player: subtitle stream " + number);
		}
		fire("subtitle", new Integer(number));
	}

	public synchronized int getSubtitle()
	{
		return psr[PSR_SUBTITLE] & 0xfff;
	}

	/** The remote's audio key (subtitle key: subtitle true): the player plays the playlist's next stream. */
	public void nextStream(boolean subtitle)
	{
		Playlist pl = (Playlist) byName.get(getPlaylistName());
		int count = (pl == null) ? 0 : (subtitle ? pl.subtitles : pl.audio.size());
		if (count == 0)
			return;
		if (subtitle)
			selectSubtitle(getSubtitle() % count + 1);
		else
			selectAudio(getAudio() % count + 1);
	}

	public void setSubtitlesOn(boolean on)
	{
		synchronized (this)
		{
			psr[PSR_SUBTITLE] = on ? (psr[PSR_SUBTITLE] | SUBTITLE_DISPLAY) : (psr[PSR_SUBTITLE] & ~SUBTITLE_DISPLAY);
			System.out.println("player: subtitles " + (on ? "on" : "off"));
		}
		fire("subtitleFlag", Boolean.valueOf(on));
	}

	public synchronized boolean isSubtitlesOn()
	{
		return (psr[PSR_SUBTITLE] & SUBTITLE_DISPLAY) != 0;
	}

	/** The size the player would use for a request: the video plane shows inside the screen. */
	public AWTVideoSize checkSize(AWTVideoSize size)
	{
		return new AWTVideoSize(size.getSource(), size.getDestination().intersection(SCREEN));
	}

	public synchronized void setSize(AWTVideoSize size)
	{
		videoDestination = checkSize(size).getDestination();
		System.out.println("player: video at " + videoDestination.x + "," + videoDestination.y + " " + videoDestination.width + "x" + videoDestination.height);
	}

	public synchronized Rectangle getVideoDestination()
	{
		return new Rectangle(videoDestination);
	}

	/** Title navigation: the player leaves the playing playlist and plays the title (PSR 4). */
	public synchronized void selectTitle(int title)
	{
		stopClock();
		psr[4] = title;
		System.out.println("player: title " + title + " selected");
	}

	public synchronized void close()
	{
		stopClock();
		System.out.println("player: closed");
	}

	public static synchronized int getPSR(int n)
	{
		// PSR 5: the chapter playing, 1-based (the marks passed)
		if (n == PSR_CHAPTER && instance != null)
			return instance.chapter();
		return psr[n];
	}

	private synchronized int chapter()
	{
		int n = 0;
		while (n < marks.length && marks[n] <= mediaTime)
			n++;
		return n;
	}

	public static synchronized void setPSR(int n, int value)
	{
		psr[n] = value;
		System.out.println("player: PSR " + n + " = " + value);
	}

	public static synchronized int getGPR(int n)
	{
		return gpr[n];
	}

	public static synchronized void setGPR(int n, int value)
	{
		gpr[n] = value;
		System.out.println("player: GPR " + n + " = " + value);
		saveRegisters();
	}
}
