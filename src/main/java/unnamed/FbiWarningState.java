/*
 * Plays a short warning sequence before the feature: a warning chosen by language, then a second
 * item chosen by the current feature. The list of playlist names is static, so all instances share
 * it, while each instance keeps its own index. isValid builds the list on demand. Once the list
 * runs out or the state is invalid, resetState sets a global played flag that keeps it invalid
 * afterward. onExit advances the index only after a completed item; otherwise it saves the media
 * time, and onEntry restores it to resume.
 */
package unnamed;

import java.util.ArrayList;

public class FbiWarningState extends PlaybackState {

	private static ArrayList playlistSequence;
	int sequenceIndex = -1;
	public static boolean MGM_WARNINGS_SKIP_MENUS = false;
	
	public FbiWarningState(String stateName) {
		super(stateName);
		if (MenuContext.CAN_PLAY_3D) {
			// The title number depends on 3D capability; isValid repeats this choice on every
			// call.
			requiredTitle = 4;
		} else {
			requiredTitle = 6;
			
		}
	}
	
	protected FeatureStreams getPlaylist() {
		if (playlistSequence == null || sequenceIndex < 0)
			buildSequence();
		
		// Returns null once the index passes the end, and start then treats the state as having no
		// playlist.
		return (sequenceIndex < playlistSequence.size() ? FeatureCuts.findFeatureByName((String)playlistSequence.get(sequenceIndex)) : null);
	}
	
	public boolean isValid() {
		if(DiscConfig.IS_MOD_DISC){
			boolean IsFBIwarningDisplayed=Clock.isFbiWarningPlayed();
			 if(IsFBIwarningDisplayed){
				 return false;
			 }
		}
				
		if (MenuContext.CAN_PLAY_3D) {
			requiredTitle = 4;
		} else {
			requiredTitle = 6;
			
		}
		// -1: this instance has not used the sequence, which another one may have built
		if (playlistSequence == null || sequenceIndex < 0)
			buildSequence();
		
		BasePlaybackState menustate = PlayerState.getInstance().getCurrentState();		
		// Valid only while items remain and the played flag is still unset.
		boolean ret = (sequenceIndex < playlistSequence.size() && Clock.isFbiWarningPlayed() != true);
		
		// For MGM releases, a check made while the main menu is current marks the warning as
		// played and skips it.
		if (DiscConfig.IS_MGM_RELEASE && menustate != null && menustate.getStateName().equals("MAIN_MENU")) {
			Clock.setFbiWarningPlayed(true);
			ret = false;
		}
		
		if (ret == false) {
			// resetState also sets the played flag, so one invalid result disables the warning for
			// later checks.
			resetState();
		}
		return ret;
	}
	
	protected void buildSequence() {
		playlistSequence = new ArrayList();
		
		// Items are added only for territory 1 or MOD discs, and never when IS_DOM_AS_INTL is set;
		// otherwise the sequence stays empty.
		if (((ActionHelper.territory == 1) || (DiscConfig.IS_MOD_DISC)) && !DiscConfig.IS_DOM_AS_INTL) {
			String lang = AudioSubtitleSelector.forceSelectLang ? MenuContext.currentMenuLanguage.substring(1) : PlayerRegisters.getInstance().getPlayerLanguage();

			if (lang.equals("spa") || lang.equals("fra")) {
				addPLtoSequence(FeatureCuts.findFeatureByName("FBI_" + lang));
			} else {
				addPLtoSequence(FeatureCuts.findFeatureByName("FBI_eng"));
			}
			
			// Second item: the theatrical disclaimer when the current feature is FEATURE_2 and the
			// card is configured; for any other feature it is MPAA.
			if(FeatureCuts.isSameFeatureName(DiscConfig.FEATURE_2,FeatureCuts.getCurrentFeatureName())){
				if (DiscConfig.HAS_THEATRICAL_MOD_CARD) addPLtoSequence(FeatureCuts.findFeatureByName("Theatrical_mod_Disclaimer"));
			}
			else{
				addPLtoSequence(FeatureCuts.findFeatureByName("MPAA"));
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
		// An incomplete item keeps its media time in the shared field, so the next onEntry resumes
		// at the same index.
		if (this.isCompleted() == true) {
			sequenceIndex++;
			ActionHelper.savedMediaTime = 0;
		}
		else
			ActionHelper.savedMediaTime = mediaTime;
	}
	
	public void resetState() {
		sequenceIndex = -1;
		playlistSequence = null;
		Clock.setFbiWarningPlayed(true);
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

	public String getPreferredNextState() {	
		// With the skip flag set, a played or invalid warning goes straight to MAIN_FEATURE; the
		// isValid call here may reset the sequence.
		if(MGM_WARNINGS_SKIP_MENUS && (Clock.isFbiWarningPlayed() || !isValid())){
  		return "MAIN_FEATURE";
  	}else{
  		return super.getPreferredNextState();
  	}
	}

}
