/*
 * Plays an instance-owned sequence of warning and disclaimer playlists whose content depends on
 * disc configuration, territory and the selected language. isValid sets the title and builds the
 * sequence when it is absent. It returns true while the index points inside the list and resets
 * the state once the list is exhausted. onExit advances the index after every item, but an
 * interrupted item discards the whole sequence.
 */
package unnamed;

import java.util.ArrayList;

public class IntlWarningsState extends PlaybackState {
	protected ArrayList playlistSequence;
	protected int sequenceIndex = -1;

	public IntlWarningsState(String stateName) {
		super(stateName);
		// Title 1 for territory 2 or any of these flags, otherwise 6; isValid repeats this check.
		if ((ActionHelper.territory == 2) || DiscConfig.IS_EONE_DISC || DiscConfig.IS_DOM_AS_INTL || DiscConfig.ADD_POST_INTL_TO_DOM) {
			requiredTitle = 1;
		} else {
			requiredTitle = 6;
		}
	}

	protected FeatureStreams getPlaylist() {
		if (playlistSequence == null) {
			buildSequence();
		}
		// The index must be inside the list; onEntry checks this before start asks for the
		// playlist.
		return FeatureCuts.findFeatureByName((String) playlistSequence.get(sequenceIndex));
	}

	public boolean isValid() {
		if (DiscConfig.IS_MOD_DISC) {
			return false;
		}
		
		if ((ActionHelper.territory == 2) || DiscConfig.IS_EONE_DISC || DiscConfig.IS_DOM_AS_INTL || DiscConfig.ADD_POST_INTL_TO_DOM) {
			requiredTitle = 1;
		} else {
			requiredTitle = 6;
		}

		if (playlistSequence == null) {
			buildSequence();
		}
		// Example: three names with index 3 gives false, and the reset below leaves index -1 and
		// no list.
		boolean ret = (sequenceIndex < playlistSequence.size());
		if (ret == false) {
			resetState();
		}
		return ret;
	}

	protected void buildSequence() {
		playlistSequence = new ArrayList();
		String lang = AudioSubtitleSelector.forceSelectLang ? MenuContext.currentMenuLanguage.substring(1) : PlayerRegisters.getInstance().getPlayerLanguage();

		if (DiscConfig.IS_EONE_DISC) {
			addPLtoSequence(FeatureCuts.findFeatureByName("Intl_Copyright_eng"));
			addPLtoSequence(FeatureCuts.findFeatureByName("Intl_Copyright_spa"));
			addPLtoSequence(FeatureCuts.findFeatureByName("Intl_Copyright_AUS"));
			if (DiscConfig.HAS_END_FEATURE_DISCLAIMER) {
				addPLtoSequence(FeatureCuts.findFeatureByName("Intl_Bonus_eng"));
				addPLtoSequence(FeatureCuts.findFeatureByName("Intl_Bonus_spa"));
			}
		}
		else {
			// For territory 1 without IS_DOM_AS_INTL, Spanish or French get their own disclaimers
			// and any other language gets the English ones.
			if ((ActionHelper.territory == 1) && (!DiscConfig.IS_DOM_AS_INTL)) {
				if (lang.equals("spa") || lang.equals("fra")) {
					if (DiscConfig.HAS_END_FEATURE_DISCLAIMER) {
						addPLtoSequence(FeatureCuts.findFeatureByName("Disclaimer_" + lang));
					}
					// Trailer disclaimers are added here only for settings 1 or 2.
					if (DiscConfig.HAS_TRAILER_DISCLAIMERS == 1 || DiscConfig.HAS_TRAILER_DISCLAIMERS == 2) {
						addPLtoSequence(FeatureCuts.findFeatureByName("Trailer_Disclaimer_" + lang));
					}
				}
				else {
					if (DiscConfig.HAS_END_FEATURE_DISCLAIMER) {
						addPLtoSequence(FeatureCuts.findFeatureByName("Disclaimer_eng"));
					}
					if (DiscConfig.HAS_TRAILER_DISCLAIMERS == 1 || DiscConfig.HAS_TRAILER_DISCLAIMERS == 2) {
						addPLtoSequence(FeatureCuts.findFeatureByName("Trailer_Disclaimer_eng"));
					}
				}
			}

			// With ADD_POST_INTL_TO_DOM, the post warning follows any territory-1 disclaimers in
			// the same list.
			if ((ActionHelper.territory == 2) || DiscConfig.IS_DOM_AS_INTL || DiscConfig.ADD_POST_INTL_TO_DOM) {
				addPLtoSequence(FeatureCuts.findFeatureByName("Post_warning_0"));
			}
		}
		sequenceIndex = 0;
	}

	/**
	 * Missing playlists are skipped, so the sequence can be shorter than the names tried, or
	 * empty.
	 */
	protected boolean addPLtoSequence(FeatureStreams pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}

	protected void onExit() {
		sequenceIndex++;
		// After an interrupted item the next isValid rebuilds the list and starts again at index
		// 0.
		if (isCompleted != true) {
			resetState();
		}
	}

	public void resetState() {
		sequenceIndex = -1;
		playlistSequence = null;
	}

	protected boolean onEntry() {
		if ((playlistSequence == null) || (sequenceIndex >= playlistSequence.size())) {
			return false;
		}
		
		return true;
	}
}
