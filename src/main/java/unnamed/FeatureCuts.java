/*
 * Maps a playback position between two cuts of a feature that share paired cut points, and drives
 * switching, starting, restoring and resetting of that feature through the player's state machine.
 * Cut timecodes are read from two resource files into parallel lists, published as arrays on
 * MenuContext, then turned lazily into nanosecond tables that translateMediaTime walks segment by
 * segment. The chosen feature name is kept in shared static state, which selects the direction of
 * translation, so changeFeature must run before selectFeature moves that name. The remaining
 * methods look up stream sets by name variants, restore or reset audio and subtitle choices, and
 * report playback stops for analytics.
 */
package unnamed;

import com.uni.platform.bdlive.BdLiveManager;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

/*
 * This class provides support for viewing a 2-part feature nonlinearly by mapping
 * presentation time in one cut of the feature to the matching time in the other.
 */

public final class FeatureCuts {

	/**
	 * Cut points of the first feature in nanoseconds, index-paired with extendedFeatureTimes;
	 * built once by init from MenuContext.cuts_MainFeature and kept after that.
	 */
	private static long[] mainFeatureTimes;
	private static long[] extendedFeatureTimes;
	private static String allCutsPath= AppGlobals.RESOURCES_PATH + "all_cuts.txt";
	private static String sharedCutsPath= AppGlobals.RESOURCES_PATH + "shared_cuts.txt";
	/**
	 * Raw cut strings as read from the cut files; the three lists are parallel, so entry i of each
	 * describes the same cut.
	 */
	public static ArrayList mainFeatureCuts;
	public static ArrayList extendedFeatureCuts;
	public static ArrayList matchingCuts;
	public static long defaultDuration=3594;
	/**
	 * Lazily parsed from DiscConfig.FEATURE_2_NOT_IN_LU on the first call to isExcludedFeature and
	 * cached from then on.
	 */
	private static ArrayList feature2ExcludedNames=null;
	/**
	 * Name of the feature last selected; it chooses which cut table is the source in
	 * translateMediaTime.
	 */
	private static String currentFeatureName=null;
	private static boolean stateFlag=false;
	public static int defaultIndex=-1;
	public static boolean resumeFlag=false;
	// cleared when the menu language changes, so the audio and subtitle menus are rebuilt
	public static boolean menusLoaded=false;

    /**
     * Falls back to 0 when the player has no current state, so callers always get a number.
     */
    public static long getMediaTime() {
    	BasePlaybackState state= PlayerState.getInstance().getCurrentState();
        if (state != null) {
            return state.getPlaylistMediaTime();
        } else {
            return 0;
        }
    }

	/*
	 * Load the cut lists into memory.
	 */

	public static void loadCutLists() {
		// The lists are replaced rather than cleared, so a reload drops all earlier entries before
		// the files are read again.
		mainFeatureCuts=new ArrayList();
		extendedFeatureCuts=new ArrayList();
		matchingCuts=new ArrayList();
		// The full list must load first; the shared file is then parsed with the merge flag set,
		// and publishing waits until both are in.
		parseCutFile(allCutsPath, false);	// load up default
		parseCutFile(sharedCutsPath, true);  //shared cuts are added to the list
		publishCuts();
	}

	/**
	 * Copies the three lists into MenuContext arrays, turning each matching flag into an int; the
	 * loop is bounded by the first list, so all three must hold the same number of entries.
	 */
	public static void publishCuts() {
		MenuContext.cuts_MainFeature=new String[mainFeatureCuts.size()];
		MenuContext.cuts_ExtendedFeature=new String[extendedFeatureCuts.size()];
		MenuContext.cuts_Matching=new int[matchingCuts.size()];
		for(int i=0; i<mainFeatureCuts.size(); i++) {
			MenuContext.cuts_MainFeature[i]=(String) mainFeatureCuts.get(i);
			MenuContext.cuts_ExtendedFeature[i]=(String) extendedFeatureCuts.get(i);
			MenuContext.cuts_Matching[i]=Integer.parseInt((String) matchingCuts.get(i));
		}
	}

	public static void parseCutFile(String path, boolean isMerge) {
		try {
			// Each key/value line, split on "=", goes to a CutFileHandler that fills the cut
			// lists; a read or parse failure is printed and leaves whatever was loaded so far.
			KeyValueFileReader.read(path, new CutFileHandler(isMerge), "=", false);

		} catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An entry excludes a menu language either in every region or in one region only: with the
	 * list "A,B_X", name "A" matches anywhere and name "B" matches only when the region is "X".
	 */
	private static boolean isExcludedFeature(String name, String region) {
		if (feature2ExcludedNames ==null) {
			if(DiscConfig.FEATURE_2_NOT_IN_LU==null || DiscConfig.FEATURE_2_NOT_IN_LU.length()==0) {
				 feature2ExcludedNames =new ArrayList();
			} else {
				// A comma at index 0 fails this test, so such a string is kept whole as one name.
				if (DiscConfig.FEATURE_2_NOT_IN_LU.indexOf(",") > 0) {
					feature2ExcludedNames =ActionHelper.split(DiscConfig.FEATURE_2_NOT_IN_LU, ",");
				} else {
					 feature2ExcludedNames =new ArrayList();
					 feature2ExcludedNames.add(DiscConfig.FEATURE_2_NOT_IN_LU);
				}
			}
		}

		for (int i=0; i< feature2ExcludedNames.size(); i++) {
			if (((String)feature2ExcludedNames.get(i)).equals(name)) {
				return true;
			} else if (((String)feature2ExcludedNames.get(i)).equals(name + "_" + region)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Two-feature mode needs the disc flag and a current menu language that is not in the excluded
	 * list.
	 */
	public static boolean isTwoFeatureMode() {
		if (DiscConfig.HAS_2_FEATURES && (!(isExcludedFeature(MenuContext.currentMenuLanguage, MenuContext.currentMenuRegion)))) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Translates a playback time in the current feature to the matching time
	 * in the other feature.  Cut points of both features are paired by index.
	 * Between two cut points the offset is copied for matching cuts and scaled
	 * to the length of the target segment otherwise.
	 */

	public static long translateMediaTime(long mediaTime, FeatureStreams fromStream, FeatureStreams toStream, boolean isSuspectedImageErrorFreeCut) {

		// With the flag false the time is only scaled by the ratio of the two streams' time
		// scales; any failure there, such as a null stream, yields 0.
		long ret=0;
		try {
			if (! isSuspectedImageErrorFreeCut)	//if true, proceed, otherwise return linearly scaled
				return (long)(mediaTime * ( toStream.getTimeScale()/ fromStream.getTimeScale()));
		} catch (Exception e) {
			return 0;
		}

		// Builds the nanosecond cut tables on first use; without them both maps stay null and the
		// time passes through unchanged.
		init();
		long[] fromMap=null, toMap=null;

		// The current feature is the source: from the first feature the main table maps to the
		// extended one, otherwise the reverse; outside two-feature mode neither map is set.
		if (isTwoFeatureMode() && getCurrentFeatureName().equals(DiscConfig.FEATURE_1)) {
			fromMap=mainFeatureTimes;
			toMap=extendedFeatureTimes;
		} else if (isTwoFeatureMode()) {
			fromMap=extendedFeatureTimes;
			toMap=mainFeatureTimes;
		}

		try {
			// Missing streams or tables, or tables of different lengths, return the input time
			// untouched.
			if (fromStream == null || fromMap== null || toStream == null || toMap ==null || !(fromMap.length==toMap.length)) {
				 return mediaTime;
			 }

			 // Example with from cuts at 0, 100 and 300 s and to cuts at 0, 100 and 400 s: a time
			 // of 200 s falls in segment 1 with offset 100 s; a matching cut gives 200 s,
			 // otherwise 300 × 100 / 200 + 100 gives 250 s.
			 for (int i=0; i< fromMap.length; i++) {
				 //special case the last one for our clock to keep running till the end
				 if (i==fromMap.length-1) {
					 // Any time not caught by an earlier segment reaches the last index, including
					 // times before the first cut, and keeps its distance to that last cut point
					 // unscaled.
					 long last_offset= mediaTime - fromMap[i];
					return (toMap[i] + last_offset);
				 } else if (mediaTime >= fromMap[i] && mediaTime < fromMap[i+1]) {
					long fromNorm, toNorm, offset;
					fromNorm=fromMap[i+1] - fromMap[i];  //length of the segment on the from set
					toNorm= toMap[i+1] -toMap[i];		 //may be higher or lower than fromNorm
					offset= (mediaTime - fromMap[i]);  //linear distance offset between bounding points on the from set
					// A matching segment plays the same material in both cuts, so the offset is
					// copied as it is.
					if (isMatchingCut(fromStream, toStream, i)) {
						ret=offset + toMap[i];
					} else if (fromNorm==0) {
						ret= toMap[i];
					}
					else {
						//SCALE the from to the to offset
						ret= ((long)(toNorm * ( (float)offset/ fromNorm)) + toMap[i] ) ;  //linear distance offset between bounding point on the to set
					}
					//Ensure that we do not exceed the to edge
					if (ret > toMap[i+1]) {
						// Float rounding in the scaling can push the result outside the target
						// segment, so it is clamped to both of its edges.
						ret = toMap[i+1];
					}
					if (ret < toMap[i]) {
						ret = toMap[i];
					}
					break;
				} else {
					continue;
				}
			 }
			} catch (Exception e) {
				// Any failure inside the walk yields 0 rather than a partial result.
				ret=0;
		}
		return ret;

	}


	/**
	 * A segment counts as matching only when its flag in MenuContext.cuts_Matching is exactly 1; a
	 * missing stream, a missing array or an index out of range counts as not matching.
	 */
	private static boolean isMatchingCut(FeatureStreams stream1, FeatureStreams stream2, int cutIndex) {
		if (stream1 == null || stream2 == null ||  MenuContext.cuts_Matching== null || cutIndex <0 || cutIndex >= MenuContext.cuts_Matching.length){
			return false;
		}
		if (MenuContext.cuts_Matching[cutIndex] == 1) {
			return true;
		}

		return false;

	}


	/**
	 * Each table is built only while still null and only once its string array exists, so later
	 * changes to the published cuts do not rebuild it.
	 */
	private static void init() {
		FeatureStreams fs1=findFeatureByName(DiscConfig.FEATURE_1);
		FeatureStreams fs2=findFeatureByName(DiscConfig.FEATURE_2);
		float rate;

		//Ensure they are loaded and represent actual time in nano-seconds
		if (mainFeatureTimes == null &&
			MenuContext.cuts_MainFeature != null)
		{
			mainFeatureTimes=new long[MenuContext.cuts_MainFeature.length ];
			for(int i=0; i<MenuContext.cuts_MainFeature.length ; i++) {
				rate=fs1.getFrameRate() / 1.001f;
				mainFeatureTimes[i] = parseTimecodeNanos(MenuContext.cuts_MainFeature[i], rate);
			}
		}

		if (extendedFeatureTimes== null &&
			MenuContext.cuts_ExtendedFeature != null)
		{
			extendedFeatureTimes = new long[MenuContext.cuts_ExtendedFeature.length];
			for(int i=0; i<MenuContext.cuts_ExtendedFeature.length; i++) {
				rate=fs2.getFrameRate() / 1.001f;
				extendedFeatureTimes[i] = parseTimecodeNanos(MenuContext.cuts_ExtendedFeature[i], rate);
			}
		}
	}


	/**
	 * Whole seconds from roundedTimecode times 10^9; the multiplier is a long so the product does
	 * not overflow int.
	 */
	private static long parseTimecodeNanos (String timecode, float rate) {
		return (long)(1000000000) * (roundedTimecode(timecode, rate, 24, 1001, false));
	}


	/**
	 * Rounds the fractional seconds of the timecode to whole seconds.
	 */
	private static int roundedTimecode (String timecode,
								  float  secRate,
								  int	 frameRate,
								  int	 rateScale,
								  boolean useDropFrame) {

		float secs = timecodeOffset(timecode, secRate, frameRate, rateScale, useDropFrame);
		return Math.round(secs);
	}

	private static float timecodeOffset (String timecode,
								  float secRate,
								  int	 frameRate,
								  int	 rateScale,
								  boolean useDropFrame) {

	   return parseTimecodeSeconds(timecode, frameRate, rateScale, useDropFrame);
	}



	/**
	 * Reads the four fields hours, minutes, seconds and frames, moving two tokens per field (a
	 * number and a separator) and taking the tokenizer's numeric value after each pair.
	 */
	private static float parseTimecodeSeconds (String tString,
								  			   int frameRate,
								  			   int rateScale,
								  			   boolean useDropFrame ) {

		// Parse the timecode
		int hours=0, mins=0, secs=0, frames=0;


		float sec = 0;

		StringReader tTime = new StringReader(tString);
		StreamTokenizer val = new StreamTokenizer(tTime);

		try {
			// Hours
			val.nextToken();
			val.nextToken();
			hours = (int)val.nval;

			// Mins
			val.nextToken();
			val.nextToken();
			mins = (int)val.nval;

			// Secs
			val.nextToken();
			val.nextToken();
			secs = (int)val.nval;

			// Frames
			val.nextToken();
			val.nextToken();
			frames = (int)val.nval;

		}catch (Exception e) {
			// On a parse failure the fields read so far are kept and the rest stay 0.
			e.printStackTrace();
		}
		sec = ( toSeconds (hours, mins, secs, frames, frameRate, rateScale, useDropFrame));

		return sec;
	}


	/**
	 * Example: 01:00:00:12 at 24 fps and scale 1001 gives round(12 / 24) = 1, so 1 + 3600 = 3601
	 * s, times 1.001 is 3604.601 s; roundedTimecode then makes that 3605.
	 */
	private static float toSeconds (int hours,
									int mins,
									int secs,
									int frames,
									int frameRate,
									int rateScale,
									boolean useDropFrame) {

		// Convert to Seconds, frames rounded to whole seconds
		float seconds = Math.round((float)frames/frameRate) + secs +(hours*60+mins)*60;

		// Convert from the rate back into actual seconds
		if ((frameRate == 30 && !useDropFrame) || frameRate != 30)
			seconds = seconds * (rateScale / 1000f);

		return seconds;

	}


	/**
	 * Runs only on a real switch to another feature with playback already past 0; the translation
	 * reads the current feature name, so it must precede selectFeature.
	 */
	public static void changeFeature(String featureName) {


	    if (!(getCurrentFeatureName().equals(featureName)) && Clock.getMediaTime() >0) {
	    	// A one-shot request to skip translation: the flag is consumed and playback restarts
	    	// at 0.
	    	if (ActionHelper.skipTimeTranslation) {
	    		ActionHelper.skipTimeTranslation=false;
	    		Clock.setMediaTime(0);
	    	} else {
		        long translatedPlaybackTime=translateMediaTime(Clock.getMediaTime(), findFeatureByName(getCurrentFeatureName()), findFeatureByName(featureName), true);
		        Clock.setMediaTime(translatedPlaybackTime);
		        // The translated time is also stored in the player state so a later resume starts
		        // from it.
		        PlayerState.getInstance().setValue("mediaTime", new Long(translatedPlaybackTime));
	    	}
	    }
	}

    /**
     * Lookup goes from most to least specific: for name "X", language "_eng" and region "US" it
     * tries "X_intl_eng_US", "X_intl_eng", "X_intl" and then "X"; region variant 1 skips straight
     * to "X".
     */
    public static FeatureStreams findFeatureByName(String featureName) {
        if (featureName == null) {
            return null;
        }
        // The English override replaces the menu language; both carry their leading underscore
        // ("_eng", "_fra").
        String lang = (ActionHelper.useEnglishFeatures) ? "_eng" : MenuContext.currentMenuLanguage;
        if (AudioSubtitleSelector.getRegionVariant() != 1) {
            FeatureStreams fs = FeatureStreamsRegistry.getInstance().find( featureName + "_intl" + lang + "_" + MenuContext.currentMenuRegion);
            if (fs != null) {
                return fs;
            }
            fs = FeatureStreamsRegistry.getInstance().find( featureName + "_intl" + lang);
            if (fs != null) {
                return fs;
            }
            fs = FeatureStreamsRegistry.getInstance().find(featureName + "_intl");
            if (fs != null) {
                return fs;
            }
        }
        return FeatureStreamsRegistry.getInstance().find(featureName);
    }

    /**
     * Example: a stream set named "X_DV" maps to "X_PCOM_DV", and "X" to "X_PCOM"; the base lookup
     * must succeed, since its name is read without a null check.
     */
    public static FeatureStreams findPcomFeature(String featureName) {
        FeatureStreams fs = findFeatureByName(featureName);
        String fsname = fs.getName();
        return fsname.endsWith("_DV") ? FeatureStreamsRegistry.getInstance().find(fsname.substring(0, fsname.length() - 3) + "_PCOM_DV") : FeatureStreamsRegistry.getInstance().find(fsname + "_PCOM");
    }


    public static void selectFeature(String featureName, boolean title) {
    	// The name is stored before the lookup, so it changes even when no stream set is found.
    	currentFeatureName=featureName;	//keep synched
    	FeatureStreams fs=findFeatureByName(featureName);
    	Clock.setPlaylistId((short)fs.getId());
    	if (title) {
    		BasePlaybackState state = PlayerState.getInstance().getState("MAIN_FEATURE");
	    	// The title is 5 only when the disc is not UHD, has 3D, and 3D can play or the code
	    	// runs on a PC; every other case uses 1.
	    	if (!DiscConfig.IS_UHD &&
	    			(DiscConfig.MOVIE_HAS_3D && (DiscConfig.CAN_PLAY_3D || AppGlobals.isOnPC))) {
	    		state.setRequiredTitle(5);
	    	} else {
	    		state.setRequiredTitle(1);
	    	}
    	}
    }

    /**
     * In two-feature mode a stored name is kept until selection changes it; otherwise it is read
     * again from the main feature state on each call, which can also set the required title to 5.
     * The result may be null when no main feature state exists.
     */
    public static String getCurrentFeatureName() {
    	if (isTwoFeatureMode()) {
	    	if (currentFeatureName==null) {
	    		MainFeaturePlayState mainFeatureState= (MainFeaturePlayState) (PlayerState.getInstance().getState("MAIN_FEATURE"));
	    		if (mainFeatureState != null) {
	    			if (DiscConfig.MOVIE_HAS_3D && (DiscConfig.CAN_PLAY_3D || AppGlobals.isOnPC)) {
	    				mainFeatureState.setRequiredTitle(5);
	    			}
	    			currentFeatureName=mainFeatureState.getMainFeaturePLName();
	    		}
	    	}
    	} else {
    		MainFeaturePlayState mainFeatureState= (MainFeaturePlayState) (PlayerState.getInstance().getState("MAIN_FEATURE"));
    		if (mainFeatureState != null) {
    			if (DiscConfig.MOVIE_HAS_3D && (DiscConfig.CAN_PLAY_3D || AppGlobals.isOnPC)) {
    				mainFeatureState.setRequiredTitle(5);
    			}
    			currentFeatureName=mainFeatureState.getMainFeaturePLName();
    		}
    	}
    	return currentFeatureName;
    }


	/**
	 * Switches without translating the time: the new feature is selected with its title, its
	 * chapter state restored, and playback started with the fade flag taken from waitTime.
	 */
	public static void handleFeatureSwitch(Object comp, Object superStack, boolean waitTime) {
		String name;
		name= ((Control)comp).getId();

		selectFeature(name, true);
		if (isTwoFeatureMode()) {
			if (name.equals(DiscConfig.FEATURE_1)) {
				 ChapterManager.restoreFeature1State();
			} else {
				 ChapterManager.restoreFeature2State();
			}
		}

		finishSwitchSimple((Control)comp,  superStack, waitTime);
	}

	/**
	 * Repaints the two buttons only when a different one was chosen, then records the prior state
	 * and starts playback, trying the warnings, then the intro, then the feature itself.
	 */
	private static void finishSwitch(Control comp, Object superStack, Button prev) {
		//update the button colors if a new comp is selected

		if(!( ((Button) comp).getId().equals( prev.getId()) )) {
			ButtonSkinHelper.activateButton((Button)comp);
			ButtonSkinHelper.setUnselected(prev);

		}

		ActionHelper.prepareFeatureStart(10);
		AudioMuter.restore(NavigationManager.getInstance().getActivePresentation());

		String previousState= PlayerState.getInstance().getCurrentState().getStateName();

		// Only the main feature or main menu is recorded as the prior state; other states keep the
		// earlier value.
		if ("MAIN_FEATURE".equals(previousState) || "MAIN_MENU".equals(previousState))	{
			PlayerState.getInstance().setValue("previousState",
					previousState);
		}

		// With resume requested, a fresh Properties object is handed to the player state when
		// coming from the menu or the feature, and a restore is flagged as pending.
		if (resumeFlag) {
			if ("MAIN_MENU".equals(previousState) || "MAIN_FEATURE".equals(previousState)) {
				ActionHelper.savedProperties = new Properties();
				PlayerState.getInstance().setValues(ActionHelper.savedProperties);
			}
			ActionHelper.restorePending = true;
		}


		//Launch the feature directly unless the warnings (at time 0) or the intro take over
		if (Clock.getMediaTime()==0 && PlayerState.getInstance().changeState("FEATURE_WARNINGS")) {
			;
		} else if (PlayerState.getInstance().changeState("FEATURE_INTRO")) {
			;

		} else {
			PlayerState.getInstance().changeState("MAIN_FEATURE");
		}


	}


	/**
	 * Like finishSwitch but with no button repaint, resume handling or intro step; the optional
	 * fade plays a transition, highlights the button and waits 350 before the state change.
	 */
	static void finishSwitchSimple(Control comp,   Object superStack, boolean fade) {

		if (fade) {
			ButtonSkinHelper.playTransition(comp, comp,  superStack, false);
		    ButtonSkinHelper.highlight(comp);
		    ActionHelper.sleep(350);
		}

		String previousState= PlayerState.getInstance().getCurrentState().getStateName();

		if ("MAIN_FEATURE".equals(previousState) || "MAIN_MENU".equals(previousState))	{
			PlayerState.getInstance().setValue("previousState",
					previousState);
		}

		//Launch the feature directly unless the warnings take over at time 0
		if (Clock.getMediaTime()==0 && PlayerState.getInstance().changeState("FEATURE_WARNINGS")) {
			;
		} else {
			PlayerState.getInstance().changeState("MAIN_FEATURE");
		}
	}


	/**
	 * Sets both the disc default and the current name, so the next translation and lookup use it.
	 */
	public static void setDefaultFeatureName(String defaultFeatureName) {
		DiscConfig.FEATURE_NAME_DEFAULT=defaultFeatureName;
		currentFeatureName=defaultFeatureName;
	}

	public static boolean getStateFlag() {
		return FeatureCuts.stateFlag;
	}

	public static void setStateFlag(boolean stateFlag) {
		FeatureCuts.stateFlag = stateFlag;
	}

	/**
	 * Returns whether the second name is the first one or one of its _DV/_intl variants
	 */
	public static boolean isSameFeatureName(String name1, String name2) {
        if (!(name1.equals(name2) || (name1 + "_DV").equals(name2) || (name1 + "_intl").equals(name2) || (name1 + "_intl_DV").equals(name2))) {
        	return false;
        } else {
        	return true;
        }
	}

	/**
	 * Scans only the first disc's playlist table and returns the first name with that id, or null
	 * when none matches.
	 */
	public static String getPlaylistNameById(int id) {
	    PlayListEntry[] playListEntries = MovieObjectHolder.objFromBin.Disc[0].PlayList;
        for (PlayListEntry pli : playListEntries) {
            if (pli.id == id){
            	return pli.name;
            }
        }
	    return null;
	}

	public static boolean isInVamState() {
		String stateName= PlayerState.getInstance().getCurrentState().getStateName();
        if ("VAM".equals(stateName) || "VAM_PLAYALL".equals(stateName)) {
            return true;
        }
		return false;
	}


	public static boolean isInMainFeature() {
		String stateName= PlayerState.getInstance().getCurrentState().getStateName();
         if ("MAIN_FEATURE".equals(stateName)) {
            return true;
        }
		return false;
	}



	/**
	 * Stores time 0 and resets menus and options before the feature is marked inactive and the
	 * state changes to the main menu.
	 */
	public static void resetToMainMenu() {
		PlayerState.getInstance().setValue("mediaTime", new Long(0));
		ActionHelper.resetMenus();
		OptionsStore.applyOptions();
		Clock.setFeatureActive(false);
		PlayerState.getInstance().changeState("MAIN_MENU");
	}


	/*
	 * Start the feature normally
	 */

	public static void startMainFeature() {
		Clock.setFeatureActive(true);
		Clock.setResumeAllowed(true);
		PlayerController.getInstance().setRate(1.0F);
		OptionsStore.applyOptions();

		// A 3D disc that cannot play 3D on a non-UHD player goes to the 3D error state before any
		// warnings are tried.
		if (!DiscConfig.IS_UHD &&
				(DiscConfig.MOVIE_HAS_3D && !DiscConfig.CAN_PLAY_3D)) {
			PlayerState.getInstance().changeState("ERROR_3D_CARD");
		} else if (Clock.getMediaTime()==0 && PlayerState.getInstance().changeState("FEATURE_WARNINGS")) {
			;
		} else {
			PlayerState.getInstance().changeState("MAIN_FEATURE");
		}
	}

	/*
	 * Cleanup from any menu and start main
	 */
	public static void resetForPlayback(Object comp, Object superStack) {
		// Both pre-menu states are reset when present, so their screens appear again on the next
		// start.
		BasePlaybackState preMenuWarningState = PlayerState.getInstance().getState("PRE_MENU_WARNING");
		if (preMenuWarningState != null) {
			preMenuWarningState.resetState();
		}
		BasePlaybackState forcedTrailerState = PlayerState.getInstance().getState("FORCED_TRAILER");
		if (forcedTrailerState != null) {
			forcedTrailerState.resetState();
		}
		if (!DiscConfig.IS_UHD) {
			AudioSettings.setAudioMode(false);	//Reset the audio mode of operation
		}
		VamPartyMode.clearSandboxFlag();	// cancel any party mode

		OptionsStore.resetFeatureOptions();

		if (DiscConfig.IS_MOD_DISC) {
			Clock.setMultiVersion(true);
		}
		Clock.setFeatureActive(true);
		PlayerState.getInstance().setValue("subsSet", null);

		PlayerState.getInstance().setValue("audioSet", null);

		// The main feature state is given time 0 through a map keyed "mediaTime"; control then
		// goes to the menu selector state, not straight into playback.
		MainFeaturePlayState mainFeatureState= (MainFeaturePlayState) (PlayerState.getInstance().getState("MAIN_FEATURE"));
		HashMap h = new HashMap();
		h.put("mediaTime", new Long(0));
		mainFeatureState.setMediaTime(h);
		PlayerState.getInstance().changeState("MENU_SELECTOR_STATE");
	}

	/**
	 * Translates the time before selecting, since translation reads the still-current feature
	 * name; then chapter state is restored and finishSwitch starts playback.
	 */
	public static void switchFeatureWithTarget(Object comp, Object superStack , Button prev) {
		String name=((Control)comp).getId();
		changeFeature(name);
		selectFeature(name,false);
		if (isTwoFeatureMode()) {
			if (name.equals(DiscConfig.FEATURE_1)) {
				 ChapterManager.restoreFeature1State();
			} else {
				 ChapterManager.restoreFeature2State();
			}
		}
		finishSwitch((Control)comp,  superStack, prev);
	}
	/**
	 * Selects and starts without translating the time; setTitle controls whether the required
	 * title is set.
	 */
	public static void switchFeatureByName(String name , Object superStack , boolean setTitle) {
		selectFeature(name,setTitle);
		if (isTwoFeatureMode()) {
			if (name.equals(DiscConfig.FEATURE_1)) {
				 ChapterManager.restoreFeature1State();
			} else {
				 ChapterManager.restoreFeature2State();
			}
		}
		finishFeatureStart(superStack, setTitle);
	}
	public static void finishFeatureStart(Object superStack, boolean setTitle) {

		ActionHelper.prepareFeatureStart(10);
		String previousState= PlayerState.getInstance().getCurrentState().getStateName();
		if ("MAIN_FEATURE".equals(previousState) || "MAIN_MENU".equals(previousState))	{
			PlayerState.getInstance().setValue("previousState",
					previousState);
		}
		if (Clock.getMediaTime()==0 && PlayerState.getInstance().changeState("FEATURE_WARNINGS")) {
			;
		} else {
			PlayerState.getInstance().changeState("MAIN_FEATURE");
		}
	}


	/*
	 * Start the feature normally into comm. or sub
	 */

	public static void startMainFeatureAndRestore() {
		restoreFeatureState(true);
	}

	/**
	 * Saved settings, when present, are copied key by key into the player state; with none and no
	 * current audio type, the menu context is initialized instead.
	 */
	public static void restoreFeatureState(boolean doBasicState) {
		Clock.setFeatureActive(true);

		PlayerController.getInstance().setRate(1.0F);

		Hashtable h=OptionsStore.getSavedSettings();
		if (h != null) {
			Set<String> ks= (Set<String>) h.keySet();
			for (String k : ks){
				PlayerState.getInstance().setValue(k, h.get(k));
			}
		} else if (PlayerState.getInstance().getCurrentAudioType() == null) {
			// After a new start nothing is kept: the streams follow the player's settings, as at the first start.
			MenuContext.getInstance().initialize();
		}
		// The subtitle flags are restored from their saved copies before options are applied,
		// because the stream choice below reads them.
		AudioSubtitleSelector.subsEnabled=AudioSubtitleSelector.savedSubsEnabled;
		AudioSubtitleSelector.subsEnabledDefault=AudioSubtitleSelector.savedSubsEnabledDefault;
		OptionsStore.applyOptions();

		String streamType=(String)PlayerState.getInstance().getValue("lastStream");
		// Last stream "audio" with subtitles on becomes "subtitle"; a commentary audio track with
		// subtitles off and none set stays "audio".
		boolean isSubEnabled= ( streamType!=null && "audio".equals(streamType) && AudioSubtitleSelector.subsEnabled);
		if (isSubEnabled) {
			PlayerState.getInstance().setValue("lastStream", "subtitle");
		} else {
			String audioType= PlayerState.getInstance().getCurrentAudioType();
			if (audioType != null && audioType.equals("ACOM") && !AudioSubtitleSelector.subsEnabled && !"YES".equals(PlayerState.getInstance().getValue("subsSet"))) {
				PlayerState.getInstance().setValue("lastStream", "audio");
			} else {
				String scomSubstitute = null;
				String previousSubFlag = (String) PlayerState.getInstance().getValue("subFlag");
				// keep a subtitle commentary unless the feature carries it as audio
				MainFeaturePlayState mainFeatureState= (MainFeaturePlayState) (PlayerState.getInstance().getState("MAIN_FEATURE"));
				// A prior subtitle commentary is carried over as its commentary type, but dropped
				// when the main feature has an English commentary audio stream of that type.
				if ("true".equals(previousSubFlag)) {
					scomSubstitute = (String) PlayerState.getInstance().getValue("SCOM_TYPE");
				}
				if (scomSubstitute != null) {
					if (mainFeatureState.hasAudioStream("ACOM", "eng", "DM", false, scomSubstitute)) {
						scomSubstitute = null;
					}
				}
				if ((!AudioSubtitleSelector.subsEnabled && "ACOM".equals(audioType) && "YES".equals(PlayerState.getInstance().getValue("subsSet"))// current case
						// or the previous subtitle commentary is not available as audio
					) || scomSubstitute != null){
					PlayerState.getInstance().setValue("lastStream", "subtitle");
				} else {
					PlayerState.getInstance().setValue("lastStream", null);
				}
			}
		}

		// The state change is optional so callers can restore settings without starting playback.
		if(doBasicState) {
			PlayerState.getInstance().changeState("MAIN_FEATURE");
		}
	}


	public static void restoreDefaultState() {
		resetFeatureState(true);
	}

	/**
	 * True when any audio stream has the language and stream type, a region that is "DM",
	 * requested as "DM" or equal, and a commentary type that is unset on either side or equal.
	 */
	public static boolean hasAudioStream(FeatureStreams fs, String stream, String lang, String dubRegion, boolean priStream, String subType) {
		boolean ret=false;
		if (fs != null) {
		    StreamProperties[] prop = fs.getAudioStreams();
		    for (int i=prop.length - 1; i >= 0; i--) {
				StreamProperties p = prop[i];
				if (p.language.equals(lang) && p.streamType.equals(stream)) {
					if ((p.streamLanguageRegion.equals("DM") || "DM".equals(dubRegion) || p.streamLanguageRegion.equals(dubRegion))) {
						if (subType == null || p.commentaryType == null || subType.equals(p.commentaryType)) {
							ret = true;
							break;
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Same subtitle flag restore and last-stream choice as restoreFeatureState, but without
	 * carrying over a subtitle commentary.
	 */
	public static void resetFeatureState(boolean doBasicState) {

		if(Clock.isResumeAllowed()) {
			Clock.setResumeAllowed(true);
		} else {
			Clock.setResumeAllowed(false);
		}
		AudioSubtitleSelector.subsEnabled=AudioSubtitleSelector.savedSubsEnabled;
		AudioSubtitleSelector.subsEnabledDefault=AudioSubtitleSelector.savedSubsEnabledDefault;
		FirstRunState.bFirstTime = true;

		String streamType=(String)PlayerState.getInstance().getValue("lastStream");
		boolean isSubEnabled= ( streamType!=null && "audio".equals(streamType) && AudioSubtitleSelector.subsEnabled);
		if (isSubEnabled) {
			PlayerState.getInstance().setValue("lastStream", "subtitle");
		} else {
			String audioType= PlayerState.getInstance().getCurrentAudioType();
			if (audioType != null && audioType.equals("ACOM") && !AudioSubtitleSelector.subsEnabled && !"YES".equals(PlayerState.getInstance().getValue("subsSet"))) {
				PlayerState.getInstance().setValue("lastStream", "audio");
			} else if ((!AudioSubtitleSelector.subsEnabled && "ACOM".equals(audioType))// current case
					&& "YES".equals(PlayerState.getInstance().getValue("subsSet"))){
				PlayerState.getInstance().setValue("lastStream", "subtitle");
			} else {
				PlayerState.getInstance().setValue("lastStream", null);
			}
		}

		// A full reset goes back to the reset feature name, sets time 0 in both clock and player
		// state, marks the reset and shows the main menu.
		if(doBasicState) {
			DiscConfig.FEATURE_NAME_DEFAULT=DiscConfig.FEATURE_NAME_RESET;
			setDefaultFeatureName(DiscConfig.FEATURE_NAME_DEFAULT);
			Clock.setMediaTime(0);
			ActionHelper.featureWasReset=true;
	        PlayerState.getInstance().setValue("mediaTime", new Long(0));

	        PlayerState.getInstance().changeState("MAIN_MENU");
		}
	}


    /**
     * Does nothing unless the disc has BD-Live; the title is the given analytic name, else the
     * analytic name of the stream set, else empty.
     */
    public static void sendBdLiveStop(String analyticName, FeatureStreams fs, StreamInfo streamInfo) {
    	if (DiscConfig.HAS_BD_LIVE) {
        	String title = "";
        	if (!(analyticName==null)) {
        		title = analyticName;
        	} else  if (fs != null) {
        		title = BdLiveManager.getInstance().getAnalyticName(fs.getName());
        	}
        	String sessionId = PlayerState.getInstance().getSessionId();
        	boolean bdLiveSubtitleEnabled = PlayerState.getInstance().getSubtitleFlag();
        	Object commStateSetting = PlayerState.getInstance().getValue("DS_COMM_STATE_SETTING");
        	int contextSetting = 0;
        	String contextValue = "";
        	// Commentary context is 1 with the current commentary type only when the comm state
        	// setting is "YES"; otherwise 0 with an empty value.
        	if ("YES".equals(commStateSetting)) {
        		contextSetting = 1;
        		contextValue = PlayerState.getInstance().getCurrentCommentaryType();
        		if (contextValue == null) {
        			contextValue = "";
        		}
        	}

    		if (bdLiveSubtitleEnabled) {
    	    	String subLang = PlayerState.getInstance().getCurrentSubLanguage();
    	    	// Display type is 3 by default and 4 for text subtitles; the "subType" value must
    	    	// be set, since equals is called on it.
    	    	int displayType = 3;
    	    	if (streamInfo != null) {
    	    		if ("TXT".equals(streamInfo.subtitleStreamSetting)) {
    	    			displayType =4;
    	    		}
    	    	}
				int audioType = 0;
				if ((PlayerState.getInstance().getValue("subType")).equals("SCOM")) {
					audioType = 1;
				}
    			BdLiveManager.getInstance().sendAnalyticsVamPlaybackStopped(title, sessionId, contextSetting, contextValue, subLang, displayType, audioType, contextValue);
    		} else {
    			BdLiveManager.getInstance().sendAnalyticsVamPlaybackStopped(title, sessionId, contextSetting, contextValue);
    		}
    	}
    }

	/**
	 * Looks up a feature by name plus suffix, then by name plus suffix and language.
	 * With separate dub cards, "_EXT" is appended unless the given feature is the first one.
	 */
	public static FeatureStreams findFeatureVariant(String name, String suffix, String lang, String featureName) {
			// Example: name "M", suffix "_S", lang "fra" for a feature other than the first, with
			// separate dub cards, tries "M_S_EXT" and then "M_S_fra_EXT"; without a language only
			// the first lookup runs.
			String prefix = name + suffix;
			if (DiscConfig.HAS_SEPERATE_DUB_CARDS && (featureName != null) && !(isSameFeatureName(DiscConfig.FEATURE_1, featureName))) {
				prefix = prefix + "_EXT";
			}
			FeatureStreams f = findFeatureByName(prefix);
			if (f == null) {
				if (lang != null) {
					prefix = name + suffix;
					prefix = prefix + "_" + lang;
					if (DiscConfig.HAS_SEPERATE_DUB_CARDS && (featureName != null) && !(isSameFeatureName(DiscConfig.FEATURE_1, featureName))) {
						prefix = prefix + "_EXT";
					}
					f = findFeatureByName(prefix);
				}
			}
			return f;
	}

    //Returns the feature-specific intro if available, else FPL_Intro
	public static FeatureStreams getIntroFeature() {
		// Goes through findFeatureByName, so international and language variants of the intro are
		// tried before the plain name.
		FeatureStreams fs= findFeatureByName(getCurrentFeatureName() + "_Intro");

		if (fs==null) {
			fs= findFeatureByName("FPL_Intro");
		}
		return fs;
	}

	/**
	 * Applies the same matching rules as hasAudioStream to the subtitle streams.
	 */
	public static boolean hasSubtitleStream(FeatureStreams fs, String stream, String lang, String dubRegion, boolean priStream, String subType) {
		boolean ret=false;
		if (fs != null) {
			for (int i=fs.getSubtitleStreams().length - 1; i >= 0; i--) {
				StreamProperties p = fs.getSubtitleStreams()[i];
				if (p.language.equals(lang) && p.streamType.equals(stream)) {
					if ((p.streamLanguageRegion.equals("DM")|| "DM".equals(dubRegion) || p.streamLanguageRegion.equals(dubRegion))) {
						if (subType == null || p.commentaryType == null || subType.equals(p.commentaryType)) {
							ret = true;
							break;
						}
					}
				}
			}
		}
		return ret;
	}
}
