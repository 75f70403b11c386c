/*
 * Builds a playlist sequence of dubbed feature variants for the last known audio stream, looked up
 * under a settable name prefix, and chooses the next state once that sequence is used up. Under
 * forced language selection, a French dub for the PF menu region may be queued first. Next comes
 * the variant matching the stream's language and region, with an alternate-region fallback for DM.
 * When no item remains it returns a previous state set by the caller, or detours to the bonus-disc
 * warnings state.
 */
package unnamed;

import java.util.ArrayList;

public class DubState extends PlaylistSequenceState {
	protected String prefix = "Dub_";
	protected String previous_state = null;
	
	public DubState(String stateName) {
		super(stateName);
		requiredTitle = 6;
	}
	
	public void SetPrefix(String name) {
		prefix = name;
	}
	
	protected void buildSequence(AudioStream theaudioNote) {
		playlistSequence = new ArrayList();

		StreamProperties props = (StreamProperties) theaudioNote;
		if (props != null) {
			String lang = props.language;
			String streamType = props.streamType;
			String streamLangRegion = props.streamLanguageRegion;
			String clang = AudioSubtitleSelector.forceSelectLang ? MenuContext.currentMenuLanguage.substring(1) : PlayerRegisters.getInstance().getPlayerLanguage();
			if (clang.equals("fra")) {
				// Both branches need forced language selection: either the audio is not French, or
				// it is the French ADES stream.
				if (!lang.equals("fra") && AudioSubtitleSelector.forceSelectLang || (lang.equals("fra") && streamType.equals("ADES") && AudioSubtitleSelector.forceSelectLang)) {
					if (MenuContext.currentMenuRegion.equals("PF")) {
						// add french language dub regardless of the stream chosen
						addPLtoSequence(FeatureCuts.findFeatureVariant(prefix, "fra", "PF", null));					
					}
				} 
			}

			// French ADES audio gets no stream-matched variant, only the PF dub above if that
			// applied.
			if (! (lang.equals("fra") && streamType.equals("ADES"))) {
				if (!addPLtoSequence(FeatureCuts.findFeatureVariant(prefix, lang, streamLangRegion, null))) {
						
					if (streamLangRegion.equals ("DM")) {
						String alt1 = ActionHelper.getAlternateRegion(lang, true);
						String alt2 = ActionHelper.getAlternateRegion(lang, false);
						
						FeatureStreams alt1Feature = FeatureCuts.findFeatureVariant(prefix, lang, alt1, null);
						FeatureStreams alt2Feature = FeatureCuts.findFeatureVariant(prefix, lang, alt2, null);
						
						// An alternate is used only when exactly one of the two alternate regions
						// has a variant; if both or neither exist, nothing is added.
						if (alt1Feature == null && alt2Feature != null)
							addPLtoSequence(alt2Feature);
						else if (alt2Feature == null && alt1Feature != null)
							addPLtoSequence(alt1Feature);
					}
				}
			}
		}

		// The index restarts at 0 even when nothing was added, leaving an empty sequence.
		sequenceIndex = 0;
	}

	protected void buildSequence() {
		buildSequence(((VamPlaybackState) PlayerState.getInstance().getState("VAM")).getLastKnownAudio());
	}
	
	public String getPreferredNextState() {
		String ret = previous_state;
		if (sequenceIndex >= 0 && playlistSequence != null && sequenceIndex + 1 < playlistSequence.size()) {
			ret =  super.getPreferredNextState();
		}
		else if (DiscConfig.IS_BONUS_DISC) {
			BonusDiscWarningsState BDW = (BonusDiscWarningsState) PlayerState.getInstance().getState("POST_VAM_WARNINGS");
			// The detour applies only to the state registered as VAM while it plays the play-all
			// item, and hands the warnings state the return target.
			if (BDW != null && "VAM".equals(getStateName()) &&
    				this.getPlaylist().getName().equals(BaseBingeMenu.bingeButtons.getPlayAllName()) && BDW.isValid()) {
				BDW.SetPreviousState(ret);
    			ret = "POST_VAM_WARNINGS";
    		}
		}
		return ret;
	}

	public void SetPreviousState(String nextState) {
		previous_state = nextState;
	}
}
