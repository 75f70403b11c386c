/*
 * Maps each disc playlist name to a FeatureStreams, built once on the first getInstance call.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The disc's features by playlist name.
 */
public class FeatureStreamsRegistry
{
	private static FeatureStreamsRegistry instance;

	private Hashtable features = new Hashtable();

	public static FeatureStreamsRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new FeatureStreamsRegistry();
			PlayListEntry[] list = MovieObjectHolder.objFromBin.Disc[0].PlayList;
			for (int i = 0; i < list.length; i++)
			{
				// If two playlists share a name, the later one replaces the earlier.
				instance.features.put(list[i].name, new FeatureStreams(list[i]));
			}
		}
		return instance;
	}

	public FeatureStreams find(String name)
	{
		return (FeatureStreams) features.get(name);
	}
}
