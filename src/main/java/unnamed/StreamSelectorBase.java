package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a stream selector does with the shared register: apply an audio or subtitle selection
 * string, and find the stream the register asks for in a list of streams.
 */
public abstract class StreamSelectorBase
{
	/**
	 * Selections go through the caller's register map. The methods return nothing, so any result
	 * of a selection is left in that map.
	 */
	public abstract void applySubtitleSelection(HashMap globalRegister, String selectionString);

	public abstract void applyAudioSelection(HashMap globalRegister, String selectionString);

	public abstract void restoreAudioSelection(HashMap globalRegister);

	/**
	 * Returns a stream from streamList. What comes back when none matches is up to the
	 * implementation.
	 */
	public abstract StreamInfo findSubtitleStream(ArrayList streamList, boolean ignoreFlag, HashMap globalRegister);

	public abstract AudioStream findAudioStream(ArrayList streamList, HashMap globalRegister);
}
