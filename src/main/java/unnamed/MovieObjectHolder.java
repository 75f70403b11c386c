/*
 * Reads the playlist catalogue into a tree whose root holds one Disc, and that Disc holds the
 * PlayList array. Each playlist line starts a new entry. The mark, audio and subtitle lines after
 * it are gathered in vectors, and finish turns them into arrays once the next playlist line or the
 * end of the file is reached. parseFields splits each line's fields, get supplies defaults for
 * absent keys, and fill sets the fields shared by audio and subtitle streams.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The disc's object tree as read from its playlist catalogue: objFromBin.Disc[0].PlayList.
 * Each catalogue line is a kind followed by key=value fields; a "name" field takes the rest of
 * the line, so names may hold spaces. audio, subtitle and mark lines belong to the playlist
 * above them.
 */
public class MovieObjectHolder
{
	public static final String CATALOGUE = "playlists.txt";

	/**
	 * Built once when the class is first used, from the catalogue file under the resource path.
	 */
	public static MovieObjectHolder objFromBin = read(AppGlobals.RESOURCES_PATH + CATALOGUE);

	public MovieObjectHolder[] Disc;
	public PlayListEntry[] PlayList;

	public static MovieObjectHolder read(String path)
	{
		Vector playlists = new Vector();
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			PlayListEntry entry = null;
			Vector marks = null, audio = null, subs = null;
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				// The kind is the text before the first space; the remainder is handed to
				// parseFields.
				String kind = line.substring(0, line.indexOf(' '));
				Hashtable f = parseFields(line.substring(kind.length()));
				if (kind.equals("playlist"))
				{
					// The previous playlist's collected marks and streams are closed into arrays
					// before a new entry replaces it.
					if (entry != null)
						finish(entry, marks, audio, subs);
					entry = new PlayListEntry();
					entry.id = Integer.parseInt((String) f.get("id"));
					entry.name = (String) f.get("name");
					entry.duration = Double.parseDouble((String) f.get("duration"));
					// Optional fields fall back to defaults: start 0, 24 fps, mode 0.
					entry.startTime = Double.parseDouble(get(f, "start", "0"));
					entry.frameRate = Float.parseFloat(get(f, "fps", "24"));
					entry.mode = Integer.parseInt(get(f, "mode", "0"));
					playlists.addElement(entry);
					marks = new Vector();
					audio = new Vector();
					subs = new Vector();
				}
				else if (kind.equals("mark"))
				{
					marks.addElement(new ChapterMark(get(f, "type", "entry-mark"), Double.parseDouble((String) f.get("time"))));
				}
				else if (kind.equals("audio"))
				{
					AudioStream a = new AudioStream();
					fill(a, f);
					a.audioCodecType = (String) f.get("codec");
					audio.addElement(a);
				}
				else if (kind.equals("subtitle"))
				{
					StreamInfo s = new StreamInfo();
					fill(s, f);
					s.subtitleStreamSetting = get(f, "setting", "NOR");
					s.isForcedOnly = "1".equals(f.get("forced"));
					s.has_forced_pgevent = "1".equals(f.get("forcedevents"));
					subs.addElement(s);
				}
			}
			// The last playlist has no following playlist line to close it, so it is finished
			// here.
			if (entry != null)
				finish(entry, marks, audio, subs);
			in.close();
		}
		catch (IOException e)
		{
			// On a read error the stack trace is printed and a tree is still returned.
			e.printStackTrace();
		}
		MovieObjectHolder disc = new MovieObjectHolder();
		disc.PlayList = new PlayListEntry[playlists.size()];
		playlists.copyInto(disc.PlayList);
		MovieObjectHolder root = new MovieObjectHolder();
		root.Disc = new MovieObjectHolder[] { disc };
		return root;
	}

	/**
	 * Splits " key=value key=value name=rest of line" into a table.
	 */
	static Hashtable parseFields(String s)
	{
		Hashtable f = new Hashtable();
		s = s.trim();
		// Example: "id=3 duration=120.5 name=Main Feature" gives id "3", then duration "120.5",
		// then name "Main Feature", because name takes everything left.
		while (s.length() > 0)
		{
			int eq = s.indexOf('=');
			String key = s.substring(0, eq).trim();
			String rest = s.substring(eq + 1);
			int end = rest.indexOf(' ');
			// A value also runs to the end when it is the last field on the line.
			if (key.equals("name") || end < 0)
				end = rest.length();
			f.put(key, rest.substring(0, end).trim());
			s = rest.substring(end).trim();
		}
		return f;
	}

	private static String get(Hashtable f, String key, String def)
	{
		String v = (String) f.get(key);
		return (v == null) ? def : v;
	}

	private static void fill(StreamProperties p, Hashtable f)
	{
		p.number = Integer.parseInt((String) f.get("number"));
		p.language = (String) f.get("lang");
		p.streamType = (String) f.get("type");
		p.streamLanguageRegion = get(f, "region", "DM");
		p.commentaryType = (String) f.get("commentary");
		p.sublanguage = (String) f.get("sublang");
		// Without a name field, the name is the language and type joined by an underscore.
		p.name = get(f, "name", p.language + "_" + p.streamType);
	}

	// One play item with one angle holds the playlist's streams.
	private static void finish(PlayListEntry entry, Vector marks, Vector audio, Vector subs)
	{
		entry.Mark = new ChapterMark[marks.size()];
		marks.copyInto(entry.Mark);
		PlayAngle angle = new PlayAngle();
		angle.PrimaryAudioStream = new AudioStream[audio.size()];
		audio.copyInto(angle.PrimaryAudioStream);
		angle.PGtextSTStream = new StreamInfo[subs.size()];
		subs.copyInto(angle.PGtextSTStream);
		PlayItem item = new PlayItem();
		item.Angle = new PlayAngle[] { angle };
		entry.PlayItem = new PlayItem[] { item };
	}
}
