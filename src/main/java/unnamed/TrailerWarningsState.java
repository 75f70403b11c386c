/*
 * Plays disclaimers that come before trailers, chosen from the menu language and region. The name
 * list is static and shared by instances, and each instance keeps its own index. isValid builds
 * the list when it is absent and resets once the list is exhausted. onExit advances only after
 * completed items and otherwise saves the media time, which onEntry restores for resuming.
 */
package unnamed;

import java.util.ArrayList;

public class TrailerWarningsState extends PlaybackState {

	private static ArrayList playlistSequence;
	int sequenceIndex = -1;
	
	public TrailerWarningsState(String statename) {
		super(statename);
		this.requiredTitle = 6;
	}
	
	protected FeatureStreams getPlaylist() {
		if (playlistSequence == null)
			buildSequence();
		
		// Call isValid first: an index of -1 or one past the end makes get throw.
		return FeatureCuts.findFeatureByName((String)playlistSequence.get(sequenceIndex));
	}
	
	public boolean isValid() {
		if (playlistSequence == null)
			buildSequence();
		
		boolean valid = (sequenceIndex < playlistSequence.size());

		if (valid == false) {
			resetState();
		}

		return valid;
	}
	
	protected void buildSequence() {
		playlistSequence = new ArrayList();

		String lang;
		lang = MenuContext.currentMenuLanguage;
		
		if (!DiscConfig.IS_UHD || DiscConfig.HAS_JAPANESE_MINIONS_DISCLAIMER) {
			// Any menu language string containing jpn adds this item first.
			if (lang.indexOf("jpn") > -1) {
				addPLtoSequence(FeatureCuts.findFeatureByName("Japanese_Minion"));
			}
		}	
		
		// Disclaimers are added only for territory 2, a language not listed in
		// SKIP_TRAILERS_LANGUAGE, and disclaimer setting 1 or 3.
		if (!ActionHelper.isSkippedLanguage(DiscConfig.SKIP_TRAILERS_LANGUAGE, MenuContext.currentMenuLanguage.substring(1), MenuContext.currentMenuRegion) && ActionHelper.territory == 2) {
			if (DiscConfig.HAS_TRAILER_DISCLAIMERS == 1 || DiscConfig.HAS_TRAILER_DISCLAIMERS == 3) {
				String prefix = "Trailer_Disclaimer_INT";
				// Example: language _fra with region FR tries Trailer_Disclaimer_INT_fra, then
				// Trailer_Disclaimer_INT_fra_fr.
				FeatureStreams fs = FeatureCuts.findFeatureByName(prefix + MenuContext.currentMenuLanguage);
				if (fs == null) {
					// fall back to the region-specific disclaimer
					prefix += MenuContext.currentMenuLanguage + "_" + MenuContext.currentMenuRegion.toLowerCase();
					fs = FeatureCuts.findFeatureByName(prefix);
				}
				addPLtoSequence(fs);
			}
		}

		sequenceIndex = 0;
	}
	
	private boolean addPLtoSequence(FeatureStreams pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}
	
	protected void onExit() {
		if (this.isCompleted() == true) {
			sequenceIndex++;
			ActionHelper.savedMediaTime = 0;
		}
		else {
			// Under auto-play the position is dropped, so an interrupted item restarts from zero.
			if (DiscConfig.autoPlayFeature) {
				ActionHelper.savedMediaTime = 0;
			} else {
				ActionHelper.savedMediaTime = mediaTime;
			}
		}
	}
	
	public void resetState() {
		sequenceIndex = -1;
		playlistSequence = null;
	}

	protected boolean onEntry() {
		if (sequenceIndex >= playlistSequence.size()) {
			return false;
		}

		
		mediaTime = ActionHelper.savedMediaTime;
		PlayerState.getInstance().setValue("mediaTime", new Long(mediaTime));
		return true;
	}

	public static ArrayList getPlaylistSequence(){
		return playlistSequence;
	}
}
