/*
 * Builds an ordered list of playlist names on first use and plays them one after another: a PF
 * French dub, a dub matching the current audio language and region, and a binge warning in the
 * menu or player language. getPlaylist and isValid both build the list when it is null.
 * getPlaylist returns the entry at sequenceIndex, onExit advances the index, and isValid resets
 * the state once the index passes the end. resetState sets the index to -1 and drops the list, so
 * the next query rebuilds it from the current audio stream and menu settings.
 */
package unnamed;

import java.util.ArrayList;

public class PlaylistSequenceState extends PlaybackState {
	public PlaylistSequenceState(String name) {
		super(name);
		requiredTitle = 1;
	}

	protected FeatureStreams getPlaylist() {
		String s;
		if (playlistSequence == null) {
			buildSequence();
		}
		// buildSequence ends by setting sequenceIndex to 0, so after a fresh build this returns
		// the first entry; isValid is what guards the index against the list size.
		s = (String) playlistSequence.get(sequenceIndex);
		return FeatureCuts.findFeatureByName(s);
	}

	public boolean isValid() {
		if (playlistSequence == null) {
			buildSequence();
		}

		boolean b = sequenceIndex < playlistSequence.size();
		if (!b) {
			// Running off the end clears both the list and the index, so the next call rebuilds
			// the sequence from the current settings.
			resetState();
		}
		return b;
	}

	protected void buildSequence() {
		playlistSequence = new ArrayList();

		MainFeaturePlayState mfps = (MainFeaturePlayState) PlayerState.getInstance().getState(
				"MAIN_FEATURE");
		StreamProperties si = BasePlaybackState.getCurrentAudioStream(mfps);

		String language = si.language;
		String LFRegion = si.streamLanguageRegion;
		String streamType = si.streamType;
		// With forced language selection, the menu language code is used without its first
		// character (e.g. "_fra" becomes "fra"); otherwise the player language register is used.
		String menuLanguage = AudioSubtitleSelector.forceSelectLang ? MenuContext.currentMenuLanguage
				.substring(1) : PlayerRegisters.getInstance()
				.getPlayerLanguage();
		String bs = FeatureCuts.getCurrentFeatureName();
		if (menuLanguage.equals("fra")
				&& MenuContext.currentMenuRegion.equals("PF")) {
			FeatureStreams dubPF = FeatureCuts.findFeatureVariant(
					"Dub_", "fra", "PF", bs);
			FeatureStreams dubCF = FeatureCuts.findFeatureVariant(
					"Dub_", "fra", "CF", bs);
			// The PF dub is added for the French menu in PF when the audio language is not French,
			// or is French descriptive audio, or is CF French with no CF dub (which the lines below
			// add for CF French audio).
			if ((!language.equals("fra") && AudioSubtitleSelector.forceSelectLang)
					|| (language.equals("fra") && streamType.equals("ADES") && AudioSubtitleSelector.forceSelectLang)
					|| (dubCF == null
							&& language.equals("fra") && LFRegion
							.equals("CF"))) {
				addPLtoSequence(dubPF);
			}
		}

		// Descriptive and commentary audio streams get no language dub.
		if (!streamType.equals("ADES")
				&& !streamType.equals("ACOM")) {
			if (!addPLtoSequence(FeatureCuts
					.findFeatureVariant(
							"Dub_", language,
							LFRegion, bs))) {
				// no dub for the stream's own region: try the language's default regions
				if (LFRegion.equals("DM")) {
					FeatureStreams dub1 = FeatureCuts.findFeatureVariant(
							"Dub_", language,
							ActionHelper.getDefaultRegion(language, true), bs);
					FeatureStreams dub2 = FeatureCuts.findFeatureVariant(
							"Dub_", language,
							ActionHelper.getDefaultRegion(language, false), bs);
					if (dub1 == null && dub2 != null) {
						addPLtoSequence(dub2);
					} else if (dub2 == null && dub1 != null) {
						addPLtoSequence(dub1);
					}
				}
			}
		}

		// The binge warning is added only in binge mode with an end disclaimer and binge enabled,
		// and then either in feature mode 1 with a bonus container or autoplay, or in feature mode
		// 2 when the international setting has binge.
		if (DiscConfig.IS_BINGE_MODE
				&& DiscConfig.HAS_END_FEATURE_DISCLAIMER
				&& ActionHelper.isBingeEnabled()
				&& ((ActionHelper.featureMode == 1 && (ActionHelper
						.getCurrentMenu().getFeatureBonusContainer() != null || DiscConfig.autoPlayFeature)) || (ActionHelper.featureMode == 2 && DiscConfig.INTERNATIONAL_HAS_BINGE))) {
			String langCode;
			if (AudioSubtitleSelector.forceSelectLang) {
				langCode = MenuContext.currentMenuLanguage;
			} else {
				langCode = new StringBuffer().append("_")
						.append(PlayerRegisters.getInstance().getPlayerLanguage())
						.toString();
			}

			if (!AudioSubtitleSelector.forceSelectLang
					&& 2 == ActionHelper.featureMode) {
				langCode = MenuContext.currentMenuLanguage;
			}

			// In mode 1 without forced selection, any player language other than eng, fra and spa
			// falls back to "_eng".
			if (1 == ActionHelper.featureMode) {
				if (!(AudioSubtitleSelector.forceSelectLang)
						&& !(langCode.equals("_eng")
								|| langCode.equals("_fra") || langCode
								.equals("_spa"))) {
					langCode = "_eng";
				}
			}

			// Lookup goes from most to least specific, e.g. "BingeWarning_fra_PF", then
			// "BingeWarning_fra", then "BingeWarning_eng".
			FeatureStreams bingePL = FeatureCuts.findFeatureByName(new StringBuffer().append("BingeWarning").append(langCode).append("_").append(
							MenuContext.currentMenuRegion).toString());
			if (!addPLtoSequence(bingePL)) {
				bingePL = FeatureCuts.findFeatureByName(new StringBuffer().append("BingeWarning").append(langCode).toString());
				if (!addPLtoSequence(bingePL)) {
					bingePL = FeatureCuts.findFeatureByName("BingeWarning_eng");
					addPLtoSequence(bingePL);
				}
			}
		}

		sequenceIndex = 0;
	}

	protected boolean addPLtoSequence(FeatureStreams featurestreams) {
		if (featurestreams != null) {
			playlistSequence.add(featurestreams.getName());
			return true;
		}
		return false;
	}

	/**
	 * Moves to the next entry; if the playlist did not complete, the whole sequence is discarded
	 * instead.
	 */
	protected void onExit() {
		sequenceIndex++;

		if (!isCompleted) {
			resetState();
		}
	}

	public void resetState() {
		sequenceIndex = -1;
		playlistSequence = null;
	}

	/**
	 * Entry is allowed only while a built sequence still has an entry at the current index.
	 */
	protected boolean onEntry() {
		return playlistSequence != null && sequenceIndex < playlistSequence.size();
	}

	protected int sequenceIndex = -1;
	protected ArrayList playlistSequence;
}
