/*
 * Error-screen state that is valid when a region check is required and the player's region code
 * fails it.
 */
package unnamed;

public class RegionCheckState extends BasePlaybackState {
	
	public RegionCheckState(String stateName) {
		super(stateName);
		this.requiredTitle = 6;
	}
	
	protected FeatureStreams getPlaylist() {
		return FeatureCuts.findFeatureByName("Error Region Code");
	}
	
	public boolean isValid() {
		Logger.log("check Region",50);
		
		if (DiscConfig.REGION_CHECK_REQUIRED) {
			int curReg = PlayerRegisters.getInstance().getRegionCode();
			
			// Valid, showing the error, when the integer quotient is even: 8 / 2 = 4 is even,
			// while 8 / 8 = 1 is odd.
			return (DiscConfig.REGION_TO_CHECK_FOR / curReg) % 2 == 0;
		}
		else
			return false;
	}
	
}
