package unnamed;

import java.util.ArrayList;

/**
 * The FORCED_TRAILER state: the trailers the disc plays before its menu (playlists
 * ForcedTrailer_1, ForcedTrailer_2, ... as far as the disc has them), one a pass, from the one
 * the popup's "next" asks for.
 */
public class ForcedTrailerInfo extends PlaybackState
{
	private ArrayList trailers;
	private int startTrailerIndex = 0;
	private int currentTrailerIndex = 0;

	public ForcedTrailerInfo(String stateName)
	{
		super(stateName);
		requiredTitle = 6;
	}

	private ArrayList getTrailers()
	{
		if (trailers == null)
		{
			trailers = new ArrayList();
			FeatureStreams fs;
			// The search stops at the first missing number. With _1, _2 and _4 present, only two
			// trailers are used.
			while ((fs = FeatureCuts.findFeatureByName("ForcedTrailer_" + (trailers.size() + 1))) != null)
				trailers.add(fs);
		}
		return trailers;
	}

	protected FeatureStreams getPlaylist()
	{
		return (FeatureStreams) getTrailers().get(currentTrailerIndex);
	}

	public boolean isValid()
	{
		return startTrailerIndex < getTrailers().size();
	}

	protected boolean onEntry()
	{
		currentTrailerIndex = startTrailerIndex;
		return super.onEntry() && currentTrailerIndex < getTrailers().size();
	}

	protected void onExit()
	{
		// Only a trailer that played to the end moves the start on, so an interrupted trailer
		// plays again next time.
		if (isCompleted)
			startTrailerIndex = currentTrailerIndex + 1;
		// the streams start from the player's settings, as LogoState does when the disc has no trailer
		if (AudioSubtitleSelector.getRegionVariant() == 1)
			MenuContext.getInstance().initialize();
	}

	/** Plays the next trailer while any is left. */
	public String getPreferredNextState()
	{
		// The state names itself as its next state, so it goes on looping through trailers until
		// none is left.
		return isValid() ? getStateName() : super.getPreferredNextState();
	}

	public int getCurrentTrailerIndex()
	{
		return currentTrailerIndex;
	}

	public void setStartTrailerIndex(int index)
	{
		startTrailerIndex = index;
	}

	public void resetState()
	{
		super.resetState();
		// Clearing the list makes the next getTrailers search the disc again.
		trailers = null;
		startTrailerIndex = 0;
		currentTrailerIndex = 0;
	}
}
