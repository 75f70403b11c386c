/*
 * Plays the opening logo and, when it finishes, prepares settings for what follows. The logo name
 * depends on disc type and region variant. On UHD discs the logo plays once, guarded by a config
 * flag set in onEntry. On other discs isValid reads player registers to restore saved settings,
 * clear resume data, or skip the logo. onExit resets options, language and resume state, with
 * separate paths for UHD, territory 2 and an existing forced-trailer state that is not valid.
 */
package unnamed;

import java.util.HashMap;

public class LogoState extends BasePlaybackState {

	public LogoState(String stateName) {
		super(stateName);
		this.requiredTitle = 6;
	}
	
	protected FeatureStreams getPlaylist() {
		if (DiscConfig.IS_EONE_DISC)
			return FeatureCuts.findFeatureByName("Logo");
		else {
			String name = "Logo DOM";
			// Example: project type 1 always uses Logo DOM; other project types use Logo INT only
			// for region variant 2.
			if (DiscConfig.PROJECT_TYPE != 1) {
				if (AudioSubtitleSelector.getRegionVariant() == 2) {
					name = "Logo INT";
				}
			}
			return FeatureCuts.findFeatureByName(name);
		}
	}
	
	public boolean isValid() {
		if (DiscConfig.IS_UHD) {
			// UHD discs skip the register checks below; once onEntry sets this flag, the logo is
			// no longer valid.
			if (DiscConfig.Logo_Has_Played) {
				return false;
			} else { 
				return true;
			}
		}
		
		// Register 551 set to 1 or 2 restores saved selector settings before the state decides.
		if (PlayerRegisters.getInstance().getGPR(551) == 1 || PlayerRegisters.getInstance().getGPR(551) == 2) {
			AudioSubtitleSelector.restoreSavedSettings();
		}
		// Resume data is cleared when register 550 or 200 is 1 and register 551 is 0.
		if((PlayerRegisters.getInstance().getGPR(550) == 1 || PlayerRegisters.getInstance().getGPR(200) == 1) && PlayerRegisters.getInstance().getGPR(551) == 0) {
			MenuContext.resetAllResumeData();
		}

		// These register values make the logo invalid even after the steps above have run.
		if(PlayerRegisters.getInstance().getGPR(550) == 1 || PlayerRegisters.getInstance().getGPR(200) == 1 || PlayerRegisters.getInstance().getGPR(551) == 1 || PlayerRegisters.getInstance().getGPR(551) == 2){
			//jump out of the player
			return false;
		}
		
		return true;
	}
	
	protected void onExit() {
		if (DiscConfig.IS_UHD) {
			if (isCompleted) {
				OptionsStore.restoreOptions();
				PlayerState.getInstance().setValue("mediaTime", new Long(0L));
				AudioSubtitleSelector.forceSelectLang = false;
				FeatureCuts.resumeFlag = false;
				
				if(DiscConfig.autoPlayFeature){
					MenuContext.CURRENT_MENU_LANGUAGE=LanguageCodes.getLanguage(DiscConfig.LANGUAGE_DEFAULT);
					MenuContext.currentMenuLanguage="_"+ DiscConfig.LANGUAGE_DEFAULT;
				}
				
				BasePlaybackState nextState = PlayerState.getInstance().getState("MENU_SELECTOR_STATE");
				// The menu context is reinitialized for region variant 1, or for variant 2 when
				// the menu selector state is not valid; for variant 2 that state must exist, since
				// it is dereferenced.
				if(AudioSubtitleSelector.getRegionVariant() == 1 ||
				   (AudioSubtitleSelector.getRegionVariant() == 2 && !nextState.isValid())){
					Clock.setFeatureResume(false);
					MenuContext.getInstance().initialize();
				}
				Clock.setFirstPlay(false);
			}
			// The parent exit runs whether or not the logo completed.
			super.onExit();

			return;
		}
		
		if (isCompleted) {
			// Territory 2 clears the forced language and the stored audio and subtitle choices,
			// and sets the main feature's media time to 0 so it does not resume.
			if (ActionHelper.territory == 2) {
				OptionsStore.restoreOptions();
				AudioSubtitleSelector.forceSelectLang = false;
				PlayerState.getInstance().setValue("subsSet",null);
				PlayerState.getInstance().setValue("audioSet",null);
				MainFeaturePlayState mainFeatureState = (MainFeaturePlayState)PlayerState.getInstance().getState("MAIN_FEATURE");
				HashMap updates = new HashMap();
				updates.put("mediaTime", new Long(0L));
				mainFeatureState.setMediaTime(updates);
				Clock.setFeatureResume(false);
			}
			
			BasePlaybackState ftState = PlayerState.getInstance().getState("FORCED_TRAILER");
			if(ftState != null){
				// The same reset applies when the forced-trailer state exists but is not valid,
				// and the player media time is also zeroed; region variant 1 additionally
				// reinitializes the menu and clears the pending menu flag.
				if(!ftState.isValid() && ftState.getStateName().equals("FORCED_TRAILER")){
					OptionsStore.restoreOptions();
					AudioSubtitleSelector.forceSelectLang = false;
					PlayerState.getInstance().setValue("subsSet",null);
					PlayerState.getInstance().setValue("audioSet",null);
					MainFeaturePlayState mainFeatureState = (MainFeaturePlayState)PlayerState.getInstance().getState("MAIN_FEATURE");
					HashMap updates = new HashMap();
					updates.put("mediaTime", new Long(0L));
					mainFeatureState.setMediaTime(updates);
					Clock.setFeatureResume(false);
					PlayerState.getInstance().setValue("mediaTime", new Long(0L));
					if(AudioSubtitleSelector.getRegionVariant() == 1){
						MenuContext.getInstance().initialize();
						MenuFlags.setPending(false);
					}
				}
			}
				
			// Auto-play resets the menu language to the disc default, stored both as a language
			// object and as an underscore-prefixed code.
			if(DiscConfig.autoPlayFeature){	
				MenuContext.CURRENT_MENU_LANGUAGE=LanguageCodes.getLanguage(DiscConfig.LANGUAGE_DEFAULT);
				MenuContext.currentMenuLanguage="_"+ DiscConfig.LANGUAGE_DEFAULT;
			}
			Clock.setFirstPlay(false);
		}
		
		super.onExit();
	}

	public void setSubtitle(HashMap param) {
		// While subtitles are locked, no subtitle setting is changed.
		if (!Clock.isSubtitleLocked()) {		
			MainFeaturePlayState mfState = (MainFeaturePlayState) PlayerState.getInstance().getState("MAIN_FEATURE");
			MenuContext.getInstance().setInitializationSubtitleLogic(param, mfState, false);
			PlayerState.getInstance().setValue("SREG", MenuContext.currentMenuRegion);
			// Without a subtitle flag, the subtitle setting falls back to TXT.
			if (!PlayerState.getInstance().getSubtitleFlag()) {
				PlayerState.getInstance().setValue("subSetting", "TXT");
			}
		}
	}
	
	public boolean onEntry(){
	  	if (DiscConfig.IS_UHD) {
	  		DiscConfig.Logo_Has_Played = true;
        }
        return super.onEntry();
	}
}
