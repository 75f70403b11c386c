/*
 * Post-feature play-all state that plays a series of bonus items after the feature, and may then
 * detour through the dub state for the item just finished. It is valid only after the feature has
 * ended, with an end-feature disclaimer configured and some binge list available. It is not valid
 * again once play-all has run to its end, which the shared POST_FEATURE_DONE marker records.
 * onEntry prepares saved settings and binge buttons before the parent picks the item.
 */
package unnamed;

import java.util.Properties;

public class VamPlayAllState extends VamPlaybackState {

	protected FeatureStreams currentItem = null;

	public VamPlayAllState(String stateName) {
		super(stateName);
		this.persistPlayerChanges = false;
		this.requiredTitle = 1;
		this.largestPlaylistSize = DiscConfig.MAX_POSTFEATURE_VAM_COUNT;
	}

	protected boolean onEntry() {
		// The first entry creates empty saved settings and zeroes the media time; later entries
		// keep the existing settings.
		if (ActionHelper.savedSettings == null) {
			Clock.setMediaTime(0L);
			ActionHelper.savedSettings = new Properties();
			PlayerState.getInstance().setValues(ActionHelper.savedSettings);
		}

		if (BaseBingeMenu.bingeButtons.size() == 0) {
			ActionHelper.initBingeButtons();
		}

		PlayerState.getInstance().setValue("vamPieceName", "SF_FeaturedBonus_PlayAll");
		boolean ret = super.onEntry();
		currentItem = getPlaylist();
		return ret;
	}

	public void onPresented() {
		super.onPresented();
		PlayerState.getInstance().setValue("previousState", "VAM_PLAYALL");

	}

	public String getPreviousState() {
		return DiscConfig.autoPlayFeature ? "MAIN_FEATURE" : "MAIN_MENU";
	}

	protected void onExit() {
		PlayerState.getInstance().setValue("previousState", "VAM_PLAYALL");

		boolean exited = ActionHelper.playbackExited;

		// Any exit without the playback-exited flag counts as an end, so the shared media time is
		// reset after the parent exit.
		boolean ended = !exited;
		super.onExit();
		if (ended) {
			Clock.setMediaTime(0L);
		}
	}

	public boolean isValid() {
		if (!DiscConfig.HAS_END_FEATURE_DISCLAIMER || !ActionHelper.isFeatureEnded()) {
			return false;
		}

		if ((DiscConfig.autoPlayFeature && BaseBingeMenu.bingeButtons.size() > 0)
				|| (AudioSubtitleSelector.getRegionVariant() == 1 && ActionHelper.getCurrentMenu().getFeatureBonusContainer() != null)
				|| (ActionHelper.territory == 2 && DiscConfig.INTERNATIONAL_HAS_BINGE)) {
			// Valid unless the previous state was play-all and its marker shows the series
			// finished.
			boolean previouswasnotplayall = !"VAM_PLAYALL".equals(PlayerState.getInstance().getValue("previousState"));
			if (!previouswasnotplayall) {
				String lastCuePoint = (String) PlayerState.getInstance().getValue("vamPieceName");
				previouswasnotplayall = !lastCuePoint.equals("POST_FEATURE_DONE");
			}
			return previouswasnotplayall;
		} else {
			return false;
		}

	}
	public String getPreferredNextState() {
		String ret = null;
		if (currIndex > -1 && (currIndex + 1) < plCount) {
			ret = "VAM_PLAYALL";
		} else {
			// Last item reached: marking the series done makes isValid reject later entries.
			PlayerState.getInstance().setValue("vamPieceName", "POST_FEATURE_DONE");
		}

		if (!this.isCompleted) {
			return ret;
		}

		BasePlaybackState npState = PlayerState.getInstance().getState("VAM_DUB");
		if (npState == null || currentItem == null) {
			return ret;
		}

		DubState np = (DubState) npState;
		String cfn = currentItem.getName();
		// Example: an item named Extra_Binge gives the prefix Dub_Extra_.
		if (cfn.endsWith("_Binge")) {
			cfn = cfn.substring(0, cfn.length() - "_Binge".length());
		}
		np.SetPrefix("Dub_" + cfn + "_");
		np.buildSequence(getLastKnownAudio());

		if (!np.isValid()) {
			return ret;
		}
		
		// The dub state returns to ret after its sequence; ret is null when the series is over.
		np.SetPreviousState(ret);

		return "VAM_DUB";
	}

}
