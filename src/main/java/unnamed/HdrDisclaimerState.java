/*
 * Playback state whose playlist is the feature named "VAM Disclaimer", with required title 6,
 * valid only when the display is not HDR capable.
 */
package unnamed;

import com.uni.platform.uhd.UhdDisplay;

public class HdrDisclaimerState extends PlaybackState {

	public HdrDisclaimerState(String instance) {
		super(instance);
		requiredTitle = 6;
	}

	protected FeatureStreams getPlaylist() {
		return FeatureCuts.findFeatureByName("VAM Disclaimer");
	}

	public boolean isValid() {
		return !(UhdDisplay.getInstance().isDisplayHDRCapable());
	}
}
