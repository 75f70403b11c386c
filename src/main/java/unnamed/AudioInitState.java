/*
 * Initialization state that, after the base update, copies the current audio stream's name into
 * the four audio slots of the parameter map and stores one region for them in the shared player
 * state. It marks itself initialized only when a current stream exists. Any exception from
 * applying the current audio codec is ignored, so the log line still runs.
 */
package unnamed;

import java.util.HashMap;

public class AudioInitState extends InitialState {

	public AudioInitState(String stateName) {
		super(stateName);
	}

	protected void updateState(HashMap params) {
		super.updateState(params);
		
		StreamProperties csak = BasePlaybackState.getCurrentAudioStream(this);
		if(csak != null ){    
			params.put("ADLG", csak.name);
			params.put("ACOM", csak.name);
			params.put("ATRI", csak.name);
			params.put("ADES", csak.name);
			String arg = PlayerState.getInstance().getLanguageRegion(csak.name);
			// For Chinese audio the language region is replaced: region code REGION_C prefers SM,
			// else TM; other codes prefer TM, then CAN, falling back to SM.
			if ("zho".equalsIgnoreCase(csak.name)) { 
				//overide for chinese based on the region
				if (PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_C) {				
					if (hasAudioStreamWithRegion("zho", "SM")) {
						arg = "SM";
					} else {
						arg = "TM";
					}
				} else {
					if (hasAudioStreamWithRegion("zho", "TM")) {
						arg = "TM";	 			
					} else if (hasAudioStreamWithRegion("zho", "CAN")) {
						arg = "CAN";  
					} else {
						arg = "SM";			
					}
				}
			}
			PlayerState.getInstance().setStreamRegion("ADLG", arg);  
			PlayerState.getInstance().setStreamRegion("ACOM", arg);            
			PlayerState.getInstance().setStreamRegion("ATRI", arg);   
			PlayerState.getInstance().setStreamRegion("ADES", arg); 
			PlayerState.getInstance().setStateInitialized(stateName, true);
		
		}
		try{
			AudioSubtitleSelector.applyCurrentAudioCodec();
		}catch(Exception e){
			
		}
		Logger.log("end of init 2",50);
		
	}		

}
