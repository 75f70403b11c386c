package unnamed;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The viewer's playback options (the stream settings of PlayerState) kept for resuming: a
 * working copy that follows the menus' changes, and a stored copy written when the disc saves
 * its resume point.
 */
public class OptionsStore
{
	private static Hashtable options = new Hashtable();
	private static Hashtable stored;
	/**
	 * Starts false, so applyOptions does nothing until setChanged(true).
	 */
	private static boolean changed = false;

	/** Marks the options as changed since they were last taken over. */
	public static void setChanged(boolean value)
	{
		changed = value;
	}

	/** Takes the player's current settings over into the options when they changed. */
	public static void applyOptions()
	{
		if (!changed)
			return;
		options = copySettings();
		changed = false;
	}

	private static Hashtable copySettings()
	{
		Hashtable copy = new Hashtable();
		HashMap settings = PlayerState.getInstance().getStateMap();
		for (Iterator i = settings.keySet().iterator(); i.hasNext();)
		{
			Object key = i.next();
			// Null settings are skipped, since a Hashtable rejects null values.
			if (settings.get(key) != null)
				copy.put(key, settings.get(key));
		}
		return copy;
	}

	/** Copies the options back into the player's settings. */
	public static void restoreOptions()
	{
		// Keys missing from options keep the player's current value.
		for (Iterator i = options.keySet().iterator(); i.hasNext();)
		{
			String key = (String) i.next();
			PlayerState.getInstance().setValue(key, options.get(key));
		}
	}

	public static Hashtable getOptions()
	{
		// This is the working table itself, not a copy.
		return options;
	}

	public static void resetOptions()
	{
		options = new Hashtable();
	}

	/** Stores the options with the resume bookmark of the state playing. */
	public static void saveOptions()
	{
		options = copySettings();
		StateNavigator.getNavigator().record();
		// A shallow clone, so later changes to options do not reach stored; the values are shared.
		stored = (Hashtable) options.clone();
	}

	public static boolean hasStoredOptions()
	{
		return stored != null;
	}

	/**
	 * Call only after hasStoredOptions(); with nothing stored, this throws NullPointerException.
	 */
	public static void loadOptions()
	{
		options = (Hashtable) stored.clone();
	}

	/** Forgets the stored options and the feature position stored with them. */
	public static void clearOptions()
	{
		stored = null;
		Clock.setMediaTime(0L);
	}

	public static Hashtable getStoredOptions()
	{
		return stored;
	}

	public static Hashtable getSavedSettings()
	{
		return stored;
	}

	public static boolean hasResumePoint()
	{
		return Clock.hasResumePoint() && Clock.isReady();
	}

	/** The prompt is off until a position is stored again; the feature keeps its position. */
	public static void clearResumePoint()
	{
		Clock.setEnabled(false);
		StateNavigator.getNavigator().clear();
	}

	/** The feature plays from its start: no resume point is waiting. */
	public static boolean isFeatureEnabled()
	{
		return !Clock.hasResumePoint();
	}

	/** Forgets the feature's position and the cut it was in. */
	public static void resetFeatureOptions()
	{
		Clock.setMediaTime(0L);
		Clock.setPlaylistId((short) 0);
		// Removing the key keeps restoreOptions from putting the old position back.
		options.remove("mediaTime");
	}

	/** The stored feature position becomes the start time of the next state. */
	public static void syncMediaTime()
	{
		PlayerState.getInstance().setValue("mediaTime", new Long(Clock.getMediaTime()));
	}
}
