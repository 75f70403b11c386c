/*
 * Chooses the starting audio and subtitle languages, regions and codecs for the main feature, and
 * handles the audio and subtitle menu buttons that change them later. initialize writes default
 * stream languages, regions, codecs and flags into the shared PlayerState.
 * setInitializationSubtitleLogic then picks a subtitle stream into a caller's map and decides
 * whether subtitles must be shown. Button presses go through selectMenuItem and
 * applyMenuSelection, which update button skins and call applyMenuItemClick or
 * refreshStateSelection to change the setting and refresh or switch to the main feature. The
 * public static flags are state shared with other code, and the key strings from
 * buildSettingKeyPrefix let a button id be compared against the setting in force.
 */
package unnamed;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

public class AudioSubtitleSelector {

	/**
	 * Set true by initialize for the Japanese and Portuguese audio fallbacks and by
	 * setInitializationSubtitleLogic, and copied back from subsEnabledDefault by
	 * resetSubtitleState.
	 */
	public static boolean subsEnabled = false;
	public static boolean subsEnabledDefault = false;
	public static boolean subsFlagD = false;
	public static boolean subsFlagE = false;

	/**
	 * Written only by applyMenuItemClick, with the key prefix captured before a non-commentary
	 * "_on" button changed the state.
	 */
	private static String savedKeyPrefix = null;
	/**
	 * Updated by applyMenuSelection for subtitle menus only: true for keys "none", "none_icon" or
	 * any key containing "_off".
	 */
	public static boolean noneSelected = false;

	public static boolean cachedFlagK = false;

	// subtitle state kept across a feature restart and across commentary
	public static boolean savedSubsEnabled = false;
	public static boolean savedSubsEnabledDefault = false;
	public static boolean subtitlesOn = false;
	public static boolean savedSubtitlesOn = false;
	public static boolean subtitleCountsDiffer = false;
	public static boolean languageChanged = false;
	// the menus turn these off while they switch buttons themselves
	public static boolean selectionUpdatesEnabled = true;
	public static boolean commentaryUpdatesEnabled = true;

	/**
	 * Nulls both commentary types, so getActiveComType returns null afterwards unless the current
	 * state's original values still hold them.
	 */
	public static void clearCommentary() {
		PlayerState.getInstance().setValue("COM_TYPE", null);
		PlayerState.getInstance().setValue("SCOM_TYPE", null);
	}

	/**
	 * Both initialisation paths consult the player's languages only when this is false and the
	 * selector screen is closed, unless the variant-1 English clause applies.
	 */
	public static boolean isMenuLanguageSk() {
		boolean skin = false;
		skin = (MenuContext.CURRENT_MENU_LANGUAGE == LanguageCodes.sk);
		return skin;
	}

	public static int getRegionVariant() {
		return computeRegionVariant(false);
	}

	/**
	 * ActionHelper.regionVariant caches the result, and -1 means not yet computed. For project
	 * type 3, the variant is 1 when the region code equals REGION_A and either the country is US
	 * or CA (in any case) or the region code is 65535. Otherwise it is 2: region A with country
	 * "ca" gives 1, and region A with "GB" gives 2. Any other project type is used as the variant
	 * directly.
	 */
	public static int computeRegionVariant(boolean recompute) {

		// Use cached value given if possible.
		if (!recompute && (ActionHelper.regionVariant != -1)) {
			return ActionHelper.regionVariant;
		}

		// Project type 3 picks the variant from the player's region and country.
		if (DiscConfig.PROJECT_TYPE == 3) {
			String sc = PlayerRegisters.getInstance().getCountryCode();
			if ((PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_A)
					&& ("US".equalsIgnoreCase(sc)
							|| "CA".equalsIgnoreCase(sc) || PlayerRegisters
							.getInstance().getRegionCode() == 65535)) {
				ActionHelper.regionVariant = 1;
			} else {
				ActionHelper.regionVariant = 2;
			}
		} else {
			ActionHelper.regionVariant = DiscConfig.PROJECT_TYPE;
		}

		return ActionHelper.regionVariant;
	}

	/**
	 * Reads ActionHelper.regionVariant directly in its conditions instead of calling
	 * getRegionVariant, so it sees whatever value was last cached.
	 */
	public static void initialize() {
		MainFeaturePlayState mfps = (MainFeaturePlayState) PlayerState
				.getInstance().getState("MAIN_FEATURE");
		// Drops the first character of the menu language, so "_zho" becomes "zho".
		String firstLanguage = MenuContext.currentMenuLanguage.substring(1);
		String secondLanguage = firstLanguage;

		/* Use menu selected language as default */
		if ((DiscConfig.PROJECT_TYPE == 2 || forceSelectLang)
				&& (PlayerState.getInstance().getValue("SELECT_LANG") != null)
				&& !firstLanguage.equals((String) PlayerState.getInstance()
						.getValue("SELECT_LANG"))) {
			// SELECT_LANG replaces both languages only for project type 2 or when forceSelectLang
			// is set, and only when it differs from the menu language.
			firstLanguage = (String) PlayerState.getInstance().getValue(
					"SELECT_LANG");
			secondLanguage = firstLanguage;
		}

		/* If forcing audio track to a language */
		if (!DiscConfig.FORCE_AUDIO_LANG.equals("")) {
			// A forced audio language replaces only the audio choice, and subtitles keep the menu
			// or selected language.
			firstLanguage = DiscConfig.FORCE_AUDIO_LANG;
		}

		// A non-null screen means the selector menu is open, which, like an sk menu language,
		// stops the player's languages being read below.
		Screen bs = NavigationManager.getInstance().getChildScreen(
				MenuIds.selectorMenuId);

		/*
		 * Take the default languages from the player unless the menu language
		 * is sk or the selector screen is open.
		 */
		if ((!isMenuLanguageSk()
				&& (bs == null))
				|| ((ActionHelper.regionVariant == 1)
						&& !forceSelectLang
						&& (PlayerState.getInstance().getValue("SELECT_LANG") != null) && ((String) PlayerState
						.getInstance().getValue("SELECT_LANG")).indexOf("eng") >= 0)) {

			// Read audio and sub languages from player
			String audioLang = PlayerRegisters.getInstance().getAudioLanguage(
					true);
			String subLang = PlayerRegisters.getInstance().getSubtitleLanguage(
					true);

			/* Special checks if C1 */
			if (ActionHelper.regionVariant == 1) {
				// Variant 1 only accepts eng, spa or fra from the player, so player audio "deu"
				// becomes "eng".
				if (!(audioLang.equals("eng") || audioLang.equals("spa") || audioLang
						.equals("fra"))) { // any other player language falls
					// back to English
					audioLang = "eng";
				}
				if (!(subLang.equals("eng") || subLang.equals("spa") || subLang
						.equals("fra"))) {
					subLang = "eng";
				}
			}

			// The three checks, all against region "DM", are: audio in the player's audio
			// language, subtitles in the player's audio language, and subtitles in the player's
			// subtitle language.
			boolean audioStreamCheck = mfps.hasAudioStream("ADLG", audioLang,
					"DM", false, null);
			boolean subStreamCheck = mfps.hasSubtitleStream("SDLG", audioLang,
					"DM");
			boolean subStreamCheck2 = mfps.hasSubtitleStream("SDLG", subLang,
					"DM");

			/*
			 * Audio falls back to English unless the title has audio in the
			 * player's audio language.
			 */

			if (audioLang.equals("eng")) {
				// When player audio is English this branch leaves firstLanguage as set above. With
				// menu language "fra", player subtitle "spa" and a Spanish subtitle stream, audio
				// stays "fra" and subtitles become "spa".
				if (subStreamCheck2) {
					secondLanguage = subLang; // carry over the player's sub language
				} else {
					secondLanguage = "eng"; // defaults to English in this case
				}
			} else if (audioStreamCheck) {
				firstLanguage = audioLang;
				secondLanguage = audioLang;
			} else if (subStreamCheck) {
				// Example: player audio "deu" with no German audio but German subtitles gives
				// English audio with German subtitles.
				firstLanguage = "eng";
				secondLanguage = audioLang;
			} else if (subStreamCheck2) {
				firstLanguage = "eng";
				secondLanguage = subLang; // carry over the player's sub language
			} else {
				firstLanguage = "eng";
				secondLanguage = "eng";
			}

			/* If forcing audio track to a language */
			if (!DiscConfig.FORCE_AUDIO_LANG.equals("")) {
				// Applied again because the branches above may have replaced the forced value.
				firstLanguage = DiscConfig.FORCE_AUDIO_LANG;
			}

			Logger.log("Audio language read from player: " + firstLanguage,
					100);
			Logger.log("Sub language read from player: " + secondLanguage,
					100);
			Logger.log("Currrent Menu Region is: "
					+ MenuContext.currentMenuRegion, 100);
		}

		String fakeLang = PlayerRegisters.getInstance().getLanguageForCode(
				16777215);

		// Either language equal to the string the player returns for code 16777215 is replaced
		// with English.
		if (firstLanguage.equals(fakeLang)) {
			firstLanguage = "eng";
		}
		if (secondLanguage.equals(fakeLang)) {
			secondLanguage = "eng";
		}

		// Catalan is mapped to Spanish only when LanguageCodes.isCatalanSupported() is true.
		if ("cat".equals(firstLanguage)
				&& LanguageCodes.isCatalanSupported()) {
			firstLanguage = "spa";
		}

		if ("cat".equals(secondLanguage)
				&& LanguageCodes.isCatalanSupported()) {
			secondLanguage = "spa";
		}

		// Japanese audio is replaced with English outside family titles. Subtitles are turned on,
		// and the default is set too so resetSubtitleState keeps them, only if a Japanese "DM"
		// subtitle stream exists.
		if ("jpn".equals(firstLanguage) && !DiscConfig.FAMILY_TITLE) {
			firstLanguage = "eng";
			if (mfps.hasSubtitleStreamWithRegion("jpn",
					"DM")) {
				subsEnabled = true;
				subsEnabledDefault = true;
			}
		}

		if ((ActionHelper.regionVariant != 1) && "por".equals(firstLanguage)
				&& !DiscConfig.FAMILY_TITLE) {
			// Outside variant 1 and family titles Portuguese audio is not kept.
			firstLanguage = "eng"; // set audio to English
			// Turn subs on if available
			if (mfps.hasSubtitleStreamWithRegion("por",
					"DM")) {
				subsEnabled = true;
				subsEnabledDefault = true;
			}
		}

		// Every audio stream type gets the audio language and every subtitle stream type gets the
		// subtitle language.
		PlayerState.getInstance().setValue("ADLG", firstLanguage);
		PlayerState.getInstance().setValue("ACOM", firstLanguage);
		PlayerState.getInstance().setValue("ATRI", firstLanguage);
		PlayerState.getInstance().setValue("ADES", firstLanguage);
		PlayerState.getInstance().setValue("SDLG", secondLanguage);
		PlayerState.getInstance().setValue("SCOM", secondLanguage);
		PlayerState.getInstance().setValue("STRI", secondLanguage);
		// The audio region starts as the menu region and is adjusted below only for Chinese,
		// French and Spanish.
		String audioLangRegion = MenuContext.currentMenuRegion;

		BasePlaybackState mp = PlayerState.getInstance().getState(
				"MAIN_FEATURE");

		/* Set region for Chinese Depending on what's available */
		if (mp != null) {
			if (firstLanguage.equals("zho")
					&& PlayerState.getInstance().getCurrentState()
							.getStateName().equals("MAIN_MENU")) {

				// In the main menu, an SM Chinese audio region moves to TM in two cases: when
				// there is no Chinese audio in TM or SM and no SM subtitles, or when audio exists
				// only in TM while SM subtitles exist.
				if (audioLangRegion.equals("SM")
						&& !mp.hasAudioStreamWithRegion("zho", "TM")
						&& !mp.hasAudioStreamWithRegion("zho", "SM")
						&& !mp.hasSubtitleStreamWithRegion("zho", "SM")) {
					audioLangRegion = "TM";
				} else if (audioLangRegion.equals("SM")
						&& !mp.hasAudioStreamWithRegion("zho", "SM")
						&& mp.hasAudioStreamWithRegion("zho", "TM")
						&& mp.hasSubtitleStreamWithRegion("zho", "SM")) {
					// has traditional and simplified sub, but only traditional
					// audio
					// reset audio in this case as well
					audioLangRegion = "TM";
				}
			}

			// A "DM" menu region is rewritten to a variant-specific one (CF/PF for French, LS/CS
			// for Spanish). Because MenuContext.currentMenuRegion changes too, the subtitle step
			// below then takes that same region: French audio on variant 1 with a DM menu region
			// gives SREG "CF" whatever the subtitle language.
			if ("fra".equals(firstLanguage)) {
				if (!MenuContext.currentMenuRegion
						.equals("DM")) {
					audioLangRegion = MenuContext.currentMenuRegion;
				} else if (getRegionVariant() == 1) {
					MenuContext.currentMenuRegion = "CF";
					audioLangRegion = "CF";
				} else {
					MenuContext.currentMenuRegion = "PF";
					audioLangRegion = "PF";
				}
			} else if ("spa".equals(firstLanguage)) {
				if (!MenuContext.currentMenuRegion
						.equals("DM")) {
					audioLangRegion = MenuContext.currentMenuRegion;
				} else if (getRegionVariant() == 1) {
					MenuContext.currentMenuRegion = "LS";
					audioLangRegion = "LS";
				} else {
					MenuContext.currentMenuRegion = "CS";
					audioLangRegion = "CS";
				}
			}
		}
		Logger.log(
				"Menu Region is now currently: "
						+ MenuContext.currentMenuRegion, 100);

		// Set region name (e.g. TM, LS, or SM).
		PlayerState.getInstance().setStreamRegion("ADLG", audioLangRegion);
		PlayerState.getInstance().setStreamRegion("ACOM", audioLangRegion);
		PlayerState.getInstance().setStreamRegion("ATRI", audioLangRegion);
		PlayerState.getInstance().setStreamRegion("ADES", audioLangRegion);

		// The subtitle region defaults to the subtitle language's own region, but any menu region
		// other than "DM" overrides it.
		String subLangRegion = PlayerState.getInstance()
				.getLanguageRegion(secondLanguage);

		if (!MenuContext.currentMenuRegion
				.equals("DM")) {
			subLangRegion = MenuContext.currentMenuRegion;
		} else {
			/* Set region for Chinese Depending on what's available */
			if ("zho".equalsIgnoreCase(secondLanguage) && (mp != null)) {
				// Region C players prefer SM Chinese subtitles, then TM. Other regions try TM,
				// then CAN, and fall back to SM without checking that SM exists.
				if (PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_C) {
					if (mp.hasSubtitleStreamWithRegion("zho", "SM")) {
						subLangRegion = "SM";
					} else {
						subLangRegion = "TM";
					}
				} else {
					/* Areas A and B sub order is TM, CAN, then SM */
					if (mp.hasSubtitleStreamWithRegion("zho", "TM")) {
						subLangRegion = "TM";
					} else if (mp.hasSubtitleStreamWithRegion("zho", "CAN")) {
						subLangRegion = "CAN";
					} else {
						subLangRegion = "SM";
					}
				}
			}

			// Like the audio step, this also rewrites MenuContext.currentMenuRegion.
			if ("fra".equals(secondLanguage)) {
				if (getRegionVariant() == 1) {
					MenuContext.currentMenuRegion = "CF";
					subLangRegion = "CF";
				} else {
					MenuContext.currentMenuRegion = "PF";
					subLangRegion = "PF";
				}
			}

			if ("spa".equals(secondLanguage)) {
				if (getRegionVariant() == 1) {
					MenuContext.currentMenuRegion = "LS";
					subLangRegion = "LS";
				} else {
					MenuContext.currentMenuRegion = "CS";
					subLangRegion = "CS";
				}
			}
		}
		Logger.log(
				"Menu Region is now currently: "
						+ MenuContext.currentMenuRegion, 50);
		PlayerState.getInstance().setValue("SREG", subLangRegion);
		// DTS is the default codec, and applyCurrentAudioCodec later replaces it with the playing
		// stream's codec.
		PlayerState.getInstance().setStreamCodec("ADLG", "DTS");
		PlayerState.getInstance().setStreamCodec("ACOM", "DTS");
		PlayerState.getInstance().setStreamCodec("ATRI", "DTS");
		PlayerState.getInstance().setStreamCodec("ADES", "DTS");
		// Starts from dialogue audio and subtitles, with subtitles off, normal subtitle setting
		// and audio as the last stream touched.
		PlayerState.getInstance().setValue("subType", "SDLG");
		PlayerState.getInstance().setValue("audioSetting", "ADLG");
		PlayerState.getInstance().setValue("subFlag", "false");
		PlayerState.getInstance().setValue("subSetting", "NOR");
		PlayerState.getInstance().setValue("lastStream", "audio");

		// Drops saved commentary state settings so a new session does not resume a previous
		// commentary choice.
		PlayerState.getInstance().removeValue(
				"DS_COMM_STATE_SETTING");
		PlayerState.getInstance().removeValue(
				"ES_COMM_STATE_SETTING");
	}

	/**
	 * Sets the subtitle logic portion of initialization.
	 */
	public static void setInitializationSubtitleLogic(HashMap map,
			BasePlaybackState playBackState, boolean setSub) {

		// Fills the caller's map rather than PlayerState, apart from the temporary region swap and
		// the final switchFeature. When setSub is false the subtitle flag is not pushed to
		// PlayerController. Each path that finds no current subtitle stream returns early, leaving
		// subFlag and the subtitle keys in the map untouched.
		MainFeaturePlayState mp = (MainFeaturePlayState) PlayerState
				.getInstance().getState("MAIN_FEATURE");

		// Converts the menu language through LanguageCodes instead of stripping a prefix as
		// initialize does.
		String language = LanguageCodes.toLanguageCode(MenuContext.CURRENT_MENU_LANGUAGE);

		/* Use menu selected language as default */
		String selectedLanguage = (String) PlayerState.getInstance().getValue(
				"SELECT_LANG");
		String secondLanguage;
		String firstLanguage;

		// Using default language to initialize in case title does not contain
		// instance of set menu language
		firstLanguage = language;
		secondLanguage = language;

		/* Use menu selected language as default */
		if (selectedLanguage != null && !selectedLanguage.equals(language)) {
			// Unlike initialize, SELECT_LANG applies here whenever it differs from the menu
			// language, whatever the project type.
			firstLanguage = selectedLanguage;
			secondLanguage = selectedLanguage;
		}

		// Take the default languages from the player unless the menu language
		// is sk or the selector screen is open.
		Screen bs = NavigationManager.getInstance().getChildScreen(
				MenuIds.selectorMenuId);

		// Same gate and decision table as initialize, but with no forced audio language and no
		// Japanese or Portuguese fallback.
		if ((!isMenuLanguageSk()
				&& (bs == null))
				|| ((PlayerState.getInstance().getValue("SELECT_LANG") != null)
						&& ((String) PlayerState.getInstance().getValue(
								"SELECT_LANG")).indexOf("eng") >= 0 && (ActionHelper.regionVariant == 1) && !forceSelectLang)) {

			// Read audio and sub languages from player
			String audioLang = PlayerRegisters.getInstance().getAudioLanguage(
					true);
			String subLang = PlayerRegisters.getInstance().getSubtitleLanguage(
					true);

			/* Special checks if C1 */
			if (ActionHelper.regionVariant == 1) {
				if (!(audioLang.equals("eng") || audioLang.equals("spa") || audioLang
						.equals("fra"))) {
					audioLang = "eng";
				}
				if (!(subLang.equals("eng") || subLang.equals("spa") || subLang
						.equals("fra"))) {
					subLang = "eng";
				}
			}

			boolean audioStreamCheck = mp.hasAudioStream("ADLG", audioLang,
					"DM", false, null);
			boolean subStreamCheck = mp.hasSubtitleStream("SDLG", audioLang,
					"DM");
			boolean subStreamCheck2 = mp.hasSubtitleStream("SDLG", subLang,
					"DM");

			/*
			 * Audio falls back to English unless the title has audio in the
			 * player's audio language.
			 */

			if (audioLang.equals("eng")) {
				if (subStreamCheck2) {
					secondLanguage = subLang; // carry over the player's sub
					// language
				} else {
					secondLanguage = "eng"; // defaults to English in this case
				}
			} else if (audioStreamCheck) {
				firstLanguage = audioLang;
				secondLanguage = audioLang;
			} else if (subStreamCheck) {
				firstLanguage = "eng";
				secondLanguage = audioLang;
			} else if (subStreamCheck2) {
				firstLanguage = "eng";
				secondLanguage = subLang; // carry over the player's sub
				// language
			} else {
				firstLanguage = "eng";
				secondLanguage = "eng";
			}

		}

		// Same normalisation of the placeholder language and Catalan as in initialize.
		String fakeLang = PlayerRegisters.getInstance().getLanguageForCode(
				16777215);

		if (firstLanguage.equals(fakeLang)) {
			firstLanguage = "eng";
		}
		if (secondLanguage.equals(fakeLang)) {
			secondLanguage = "eng";
		}

		if ("cat".equals(firstLanguage)
				&& LanguageCodes.isCatalanSupported()) {
			firstLanguage = "spa";
		}

		if ("cat".equals(secondLanguage)
				&& LanguageCodes.isCatalanSupported()) {
			secondLanguage = "spa";
		}

		/*
		 * Select the initial subtitles from the chosen languages.
		 */

		AudioStream as = BasePlaybackState.getCurrentAudioStream(playBackState);
		// The audio stream is captured before any subtitle change and is used later to suppress
		// subtitles in the audio's own language.
		boolean isSubtitlesRequired = false;
		SubtitleStream ss = null;

		/**
		 * case1: if Eng is selected as first language and second is not the
		 * same set subs accordingly.
		 */
		if ("eng".equals(firstLanguage)) {
			// English audio with English subtitles selects a subtitle stream but leaves subtitles
			// off. English audio with another subtitle language turns them on.
			if ("eng".equals(secondLanguage)) {
				playBackState.setSubtitleOnly(map, firstLanguage, setSub);
				ss = BasePlaybackState.getCurrentSubtitleStream(playBackState);
				// An early return here skips subFlag, the map updates and the switch to the main
				// feature.
				if (ss == null) {
					return;
				} else {
					isSubtitlesRequired = false;
				}
			} else {
				playBackState.setSubtitleOnly(map, secondLanguage, setSub);
				ss = BasePlaybackState.getCurrentSubtitleStream(playBackState);
				if (ss == null) {
					return;
				} else {
					// subs should be on, even english by default are necessary
					// in this case.
					isSubtitlesRequired = true;
				}

			}
		} else {

			// Region default is for the menu language retrieved or selected.
			String currentMenuRegion = PlayerState.getInstance()
					.getMenuRegion();
			String defaultSubRegion = (String) map.get("SREG");
			// For a Simplified Chinese menu whose default subtitle region is SM while
			// PlayerState's menu region is TM, the region is set to SM only around the subtitle
			// pick and restored straight after, so the rest of the state keeps TM.
			boolean swapRegions = MenuContext.currentMenuLanguage
					.equals("_zho")
					&& MenuContext.currentMenuRegion.equals("SM")
					&& "SM".equals(defaultSubRegion) && "TM".equals(currentMenuRegion);

			if (swapRegions) {
				// change region temporarily to priority region
				PlayerState.getInstance().setRegion(defaultSubRegion);
			}

			playBackState.setSubtitleOnly(map, firstLanguage, setSub);

			if (swapRegions) {
				// change back to original region
				PlayerState.getInstance().setRegion(currentMenuRegion);
			}

			ss = BasePlaybackState.getCurrentSubtitleStream(playBackState);
			if (ss == null) {
				return;
			} else if (ss.language.equals(firstLanguage)) {
				// subs should be on, even english by default are necessary in
				// this case.
				isSubtitlesRequired = true;
			} else {
				// When no subtitle in the first language was found, the second language is tried,
				// and subtitles are required only if the stream finally chosen is in that
				// language.
				playBackState.setSubtitleOnly(map, secondLanguage, setSub);
				ss = BasePlaybackState.getCurrentSubtitleStream(playBackState);
				if (ss == null) {
					return;
				} else {
					if (ss.language.equals(secondLanguage)) {
						// subs should be on, even english by default are
						// necessary in this case.
						isSubtitlesRequired = true;
					} else {
						isSubtitlesRequired = false;
					}
				}
			}
		}
		// if languages are the same and subs are on, then forced only subs are
		// being selected by default.
		if (as != null && as.language.equals(ss.language)) {
			// Subtitles in the same language as the audio are never required: Spanish audio with a
			// Spanish subtitle gives subFlag "false". The stream cannot be null here because each
			// null path has returned.
			isSubtitlesRequired = false;
		}

		if (isSubtitlesRequired) {
			map.put("subFlag", "true");
		} else {
			map.put("subFlag", "false");
		}
		if (setSub) {
			PlayerController.getInstance().setSubtitleFlag(
					isSubtitlesRequired);
		}
		// Reread after setSubtitleOnly so the map's subtitle keys describe the stream actually
		// selected.
		ss = BasePlaybackState.getCurrentSubtitleStream(playBackState);
		if ((ss != null)) {
			map.put("SCOM", ss.language);
			map.put("SDLG", ss.language);
			map.put("STRI", ss.language);
			map.put("SREG", ss.streamLanguageRegion);
			map.put("subSetting", ss.subtitleStreamSetting);
			if ((as == null || !ss.language.equals(as.language)) && isSubtitlesRequired
					&& !subsEnabled) {
				// Only a non-forced dialogue subtitle turns subsEnabled on, and this method never
				// turns it off.
				if (ss.streamType.equals("SDLG") && !ss.isForcedOnly) {
					subsEnabled = true;
					subsEnabledDefault = true;
				}
			}
		}

		PlayerState.getInstance().switchFeature("MAIN_FEATURE");
	}

	public static void setInitializationSubtitleLogic(HashMap map,
			BasePlaybackState playBackState) {
		// Same as the three-argument form with setSub true.
		setInitializationSubtitleLogic(map, playBackState, true);
	}

	/**
	 * When set, initialize honours SELECT_LANG outside project type 2, and both initialisers skip
	 * the variant-1 English SELECT_LANG shortcut.
	 */
	public static boolean forceSelectLang = false;

	public static String getActiveComType() {

		String fc = null;
		String scom = null;
		String as = null;
		String sf = null;

		// The audio commentary type comes first: the state's original value, or the stored value
		// only when an audio setting exists. The subtitle commentary type is considered only when
		// neither yields one.
		fc = PlayerState.getInstance().getCurrentState()
				.getOriginalStateValue("COM_TYPE");
		as = (String) PlayerState.getInstance().getValue("audioSetting");

		if ((fc == null) && (as != null)) {
			fc = (String) PlayerState.getInstance().getValue("COM_TYPE");
		}
		if (fc != null) {
			return fc;
		}

		scom = PlayerState.getInstance().getCurrentState()
				.getOriginalStateValue("SCOM_TYPE");
		sf = (String) PlayerState.getInstance().getValue("subFlag");

		// The stored subtitle commentary type is used only while subtitles are flagged on.
		if ((scom == null) && "true".equals(sf)) {
			scom = (String) PlayerState.getInstance().getValue("SCOM_TYPE");
		}
		if (scom != null) {
			MainFeaturePlayState mp = (MainFeaturePlayState) PlayerState
					.getInstance().getState("MAIN_FEATURE");

			// Returns null when English commentary audio of this type exists, so a subtitle
			// commentary type is reported only when no matching audio track exists.
			if ((scom != null)
					&& mp.hasAudioStream("ACOM", "eng",
							"DM", false,
							scom)) {
				scom = null;
			}
		}
		return scom;
	}

	/**
	 * When false, refreshStateSelection and the plain-button branch of applyMenuItemClick do not
	 * show the audio or subtitle screen.
	 */
	public static boolean notifyOnSelect = true;

	/**
	 * Checks whether commentary audio is selected or the active subtitle
	 * commentary type is supported.
	 * 
	 * @return true if either holds.
	 */

	public static boolean isAudioSelectionValid() {
		String ASETTINGS = PlayerState.getInstance().getCurrentState()
				.getOriginalStateValue("audioSetting");
		String scom = PlayerState.getInstance().getCurrentState()
				.getOriginalStateValue("SCOM_TYPE");
		// Falls back to the stored preference when the current state has no original audio
		// setting.
		if (ASETTINGS == null) {
			// Reads the preference saved if not default
			ASETTINGS = (String) PlayerState.getInstance().getValue(
					"audioSetting");
		}

		// Derives the subtitle commentary type the same way as getActiveComType, dropping it when
		// matching English commentary audio exists.
		if (scom == null) {
			String sf = (String) PlayerState.getInstance().getValue("subFlag");
			MainFeaturePlayState mp = (MainFeaturePlayState) PlayerState
					.getInstance().getState("MAIN_FEATURE");

			if ("true".equals(sf)) {
				scom = (String) PlayerState.getInstance().getValue("SCOM_TYPE");
			}
			if ((scom != null)
					&& mp.hasAudioStream("ACOM", "eng",
							"DM", false,
							scom)) {
				scom = null;
			}
		}

		// RegionRegistry decides whether the remaining subtitle commentary type counts, and it is
		// asked even when scom is null.
		return "ACOM".equals(ASETTINGS)
				|| RegionRegistry.getInstance().isSupported(scom);

	}

	public static boolean matchesCurrentState(String key) {

		boolean stateMatch = false;
		// A key matches when it appears anywhere in the current setting prefix, so "ADLG" matches
		// any prefix built while audioSetting is ADLG.
		if (buildSettingKeyPrefix().indexOf(key) >= 0) {
			return true;
		}

		String scom = PlayerState.getInstance().getSubtitleKey();
		// Otherwise only subtitle-commentary keys can match, and only when they contain the
		// current subtitle key.
		if ((scom != null) && (key.indexOf("SCOM") >= 0)) {
			if (key.indexOf(scom) >= 0) {
				stateMatch = true;
			}
		}
		return stateMatch;
	}

	public static void applyCurrentAudioCodec() {
		MainFeaturePlayState mp = (MainFeaturePlayState) PlayerState
				.getInstance().getState("MAIN_FEATURE");
		// Set audio codec
		String codecType;
		// Copies the codec of the playing main-feature audio stream to all four audio types, and
		// leaves them unchanged when none is playing.
		AudioStream as = BasePlaybackState
				.getCurrentAudioStream(mp);
		if (as != null) {
			codecType = as.audioCodecType;
			PlayerState.getInstance().setStreamCodec("ADLG", codecType);
			PlayerState.getInstance().setStreamCodec("ACOM", codecType);
			PlayerState.getInstance().setStreamCodec("ATRI", codecType);
			PlayerState.getInstance().setStreamCodec("ADES", codecType);
		}
	}

	/**
	 * When false, refreshStateSelection always switches to the main feature instead of refreshing
	 * it in place.
	 */
	public static boolean resumeOnChange = true; // whether to resume after
	// selection is made

	/**
	 * Loads the stored options back into PlayerState.
	 */
	public static void restoreSavedSettings() {
		// Clock.reset runs before any option is loaded.
		Clock.reset(true);

		// Load all of the settings into PlayerState
		if (OptionsStore.hasStoredOptions()) {
			// Options are loaded and then cleared from storage. Whatever table getStoredOptions
			// then returns is copied key by key into PlayerState, and a null table copies nothing.
			OptionsStore.loadOptions();
			OptionsStore.clearOptions();
		}
		Hashtable ht = OptionsStore.getStoredOptions();
		if (ht != null) {
			Set keys = ht.keySet();
			for (Object k : keys) {
				PlayerState.getInstance().setValue((String) k, ht.get(k));
			}
		}
	}

	public static void resetSubtitleState() {
		String currentStateName = null;

		// Subtitles return to their default on/off, which initialize may have set for Japanese or
		// Portuguese fallbacks.
		subsEnabled = subsEnabledDefault;
		// resetSubsOff is taken out before clearState and put back at the end so it survives the
		// clear.
		Object resetSubsOff = PlayerState.getInstance().removeValue(
				"resetSubsOff");

		boolean SCOM_TYPE_SET = false;
		// Checked before clearState so the decision below uses the commentary type that was in
		// force before the clear.
		if (PlayerState.getInstance().getValue("SCOM_TYPE") != null) {
			SCOM_TYPE_SET = true;
		}

		PlayerState.getInstance().setValue("lastStream", "audio");
		PlayerState.getInstance().clearState();
		currentStateName = PlayerState.getInstance().getCurrentState()
				.getStateName();
		// The main feature is refreshed in place, and another state switches to it only when a
		// subtitle commentary type was set.
		if (currentStateName.equals("MAIN_FEATURE")) {
			PlayerState.getInstance().refreshState();
		} else if (SCOM_TYPE_SET) {
			PlayerState.getInstance().switchFeature("MAIN_FEATURE");
		}

		// Restore resetSubsOff flag
		if (resetSubsOff != null) {
			PlayerState.getInstance().setValue("resetSubsOff", resetSubsOff);
		}
	}

	public static void setSavedKeyPrefix(String sp) {
		savedKeyPrefix = sp;
	}

	public static String getSavedKeyPrefix() {
		return savedKeyPrefix;
	}

	public static void applyMenuItemClick(Object source, String key,
			boolean isSubtitle) {
		// Captured before any state change, so a saved prefix describes the setting in force
		// before this click.
		String helpID = buildSettingKeyPrefix();
		String scom = key;

		/* Removes _icon at the end if it exists in the key value. */
		if (key.indexOf("icon") >= 0) {
			// Strips the last five characters whenever "icon" appears anywhere in the key.
			// "x_on_icon" becomes "x_on", and because scom still tested the original key, the next
			// step makes scom "x".
			key = key.substring(0, key.length() - 5);
		}

		/* Removes icon and _on at the end if it exists in the key value. */
		if (scom.indexOf("_on") >= 0) {
			scom = key.substring(0, key.length() - 3);
		}

		/* Removes icon and _off at the end if it exists in the key value. */
		if (scom.indexOf("_off") >= 0) {
			scom = key.substring(0, key.length() - 4);
		}
		// A button that matches the active, valid selection changes no stream. An "_off" one
		// resets subtitles and every sibling skin, and any other only re-highlights itself before
		// the screen is shown.
		if (isAudioSelectionValid() && matchesCurrentState(scom)) {
			if (((Control) source).getId().indexOf("_off") != -1) {
				resetSubtitleState();
				// Walks up through ButtonContainer parents resetting their children's skins,
				// stopping at the first parent that is not a ButtonContainer. The first parent is
				// cast without a check.
				ButtonContainer scp = (ButtonContainer) ((Control) source).getParentControl();
				while (scp != null) {
					ButtonSkinHelper.resetButtonSkin(scp.getChildren());
					if (scp.getParentControl() instanceof ButtonContainer) {
						scp = (ButtonContainer) scp.getParentControl();
					} else {
						scp = null;
					}
				}
				ButtonSkinHelper.switchButtonSkin((Button) source,
						(Button) source);
				ActionHelper.show(
						NavigationManager.getInstance()
						.getActivePresentation(),
						isSubtitle ? "subtitle" : "audio");
			} else {
				ButtonSkinHelper.switchButtonSkin((Button) source,
						(Button) source);
				ActionHelper.show(
						NavigationManager.getInstance()
						.getActivePresentation(),
						isSubtitle ? "subtitle" : "audio");
			}
		} else {

			if (((Control) source).getId().indexOf("_on") != -1) {

				// Commentary settings are not saved as the prefix to return to.
				if ((helpID.indexOf("ACOM") == -1)
						&& (helpID.indexOf("APIPCOM") == -1)
						&& (key.indexOf("SCOM") == -1)) {
					setSavedKeyPrefix(helpID);
				}
				ButtonContainer scp = (ButtonContainer) ((Control) source).getParentControl();
				while (scp != null) {
					ButtonSkinHelper.resetButtonSkin(scp.getChildren());
					if (scp.getParentControl() instanceof ButtonContainer) {
						scp = (ButtonContainer) scp.getParentControl();
					} else {
						scp = null;
					}
				}
				ButtonSkinHelper.switchButtonSkin((Button) source,
						(Button) source);
				// Unlike the matching branch, this one changes the stream setting and refreshes
				// playback.
				refreshStateSelection(key, isSubtitle);
			} else {
				ButtonSkinHelper.switchButtonSkin((Button) source,
						(Button) source);
				if (notifyOnSelect) {
					ActionHelper.show(
							NavigationManager.getInstance()
							.getActivePresentation(),
							isSubtitle ? "subtitle" : "audio");
				}
			}
		}
	}

	/**
	 * Builds "_" + audioSetting, then "_" + commentary type when one is set, then "_" + region +
	 * "_" + language suffix. ADLG with no commentary, region DM and suffix eng gives
	 * "_ADLG_DM_eng". A null audio setting appears as "null".
	 */
	public static String buildSettingKeySuffix() {
		PlayerState mc = PlayerState.getInstance();
		String region = PlayerState.getInstance().getMenuRegion();
		String as = (String) mc.getValue("audioSetting");
		String lSuffix = mc.getMenuLanguageSuffix();
		String cSuffix = mc.getCurrentCommentaryType();
		String keySuffix = "_" + as;
		if ((cSuffix != null) && !cSuffix.equals("")) {
			keySuffix += ("_" + cSuffix);
		}
		keySuffix += ("_" + region + "_" + lSuffix);
		return keySuffix;
	}

	public static String buildSettingKeyPrefix() {
		String gLang = PlayerState.getInstance().getCurrentLanguage();
		// Example: current language "fra" with the suffix above gives "fra_ADLG_DM_eng_".
		String keyPrefix = gLang + buildSettingKeySuffix() + "_";
		return keyPrefix;
	}

	public static void selectMenuItem(Control source, Control target,
			boolean isSubtitle) {
		// The control's id serves as the setting key.
		applyMenuSelection(source.getId(), source, target, isSubtitle);
	}

	public static void applyMenuSelection(String key, Control source,
			Control target, boolean isSubtitle) {
		// Non-commentary keys get the activation effect, while commentary keys only show their
		// skin.
		if ((key.indexOf("ACOM") == -1) && (key.indexOf("SCOM") == -1)) {
			ButtonSkinHelper.doActivationEffect(source, null);
		} else {
			ButtonSkinHelper.showSkin(source);
		}

		if (isSubtitle) {
			if (key.equals("none") || key.equals("none_icon")
					|| key.indexOf("_off") > -1) {
				noneSelected = true;
			} else {
				noneSelected = false;
			}
		}

		// "COM" matches ACOM, SCOM and APIPCOM keys. A commentary button is handled as a click on
		// the current selection when it names the active commentary type or subtitle key, or when
		// neither is set.
		if (key.indexOf("COM") != -1) {
			String currentSuffix = PlayerState.getInstance().getCurrentCommentaryType();
			String realSCOM = PlayerState.getInstance().getSubtitleKey();
			if (((currentSuffix == null) && (realSCOM == null))
					|| ((currentSuffix != null) && (key.indexOf(currentSuffix) != -1))
					|| ((realSCOM != null) && (key.indexOf(realSCOM) != -1))) {
				AudioSubtitleSelector.applyMenuItemClick(source, key,
						isSubtitle);
			} else {

				// A Button target takes the highlight, a "dtscheck" target passes its parent, and
				// a null target passes null. Any other non-Button target gets no skin switch.
				if ((target != null) && !"dtscheck".equals(target.getId())) {
					if (target instanceof Button) {
						ButtonSkinHelper.switchButtonSkin((Button) source,
								(Button) target);
					}
				} else if (target != null) {
					ButtonSkinHelper.switchButtonSkin((Button) source,
							target.getParentControl());
				} else {
					ButtonSkinHelper.switchButtonSkin((Button) source,
							(Button) null);
				}
				refreshStateSelection(key, isSubtitle);
			}

		} else {
			if ((target != null) && !"dtscheck".equals(target.getId())) {
				if (target instanceof Button) {
					ButtonSkinHelper
					.switchButtonSkin((Button) source, (Button) target);
				}
			} else if (target != null) {
				ButtonSkinHelper.switchButtonSkin((Button) source,
						target.getParentControl());
			} else {
				ButtonSkinHelper.switchButtonSkin((Button) source,
						(Button) null);
			}
			refreshStateSelection(key, isSubtitle);
		}

		if (isSubtitle) {

			if (!(key.equals("none") || key.equals("none_icon"))) {
				// Takes the first three characters of the key, so a key shorter than three
				// characters throws StringIndexOutOfBoundsException. "_off" keys are still
				// reported, while "none" keys are not.
				String streamCode = key.substring(0, 3);
				int behaviorCode = 0;

				// subType is read after the refresh above, so it reflects the state the new
				// selection produced.
				Object subType = PlayerState.getInstance().getValue(
						"subType");
				if (subType.equals("SCOM")) {
					behaviorCode = 1;
				}

				String databaseKey = "";
				if (key.indexOf("SCOM") != -1) {
					databaseKey = PlayerState.getInstance().getCurrentCommentaryType();
					if (databaseKey == null) {
						databaseKey = "";
					}
				}

				// Send the subtitle selection to analytics: feature name,
				// stream code, behavior code and database key (may be blank)
				com.uni.platform.bdlive.AnalyticsClient
				.getInstance()
				.sendAnalyticsMenuSubtitleSelection(
						com.uni.platform.bdlive.AnalyticsClient
						.getInstance()
						.getAnalyticName(
								FeatureCuts
								.getCurrentFeatureName()),
								streamCode, behaviorCode, databaseKey);
			}
		} else {

			String streamCode = key.substring(0, 3);
			int behaviorCode = 0;

			// Audio behaviour codes are 0 for dialogue, 1 for ACOM and 2 for ADES. Any other key,
			// such as APIPCOM, reports 0.
			if (key.indexOf("ACOM") != -1) {
				behaviorCode = 1;
			} else if (key.indexOf("ADES") != -1) {
				behaviorCode = 2;
			}
			String databaseKey = PlayerState.getInstance().getCurrentCommentaryType();
			if (databaseKey == null) {
				databaseKey = "";
			}

			// Send the audio selection to analytics: feature name, stream
			// code, behavior code and database key (may be blank)
			com.uni.platform.bdlive.AnalyticsClient
			.getInstance()
			.sendAnalyticsMenuAudioSelection(
					com.uni.platform.bdlive.AnalyticsClient
					.getInstance()
					.getAnalyticName(
							FeatureCuts
							.getCurrentFeatureName()),
							streamCode, behaviorCode, databaseKey);
		}
	}

	public static void refreshStateSelection(String key, boolean isSubtitle) {
		String showScreenID = isSubtitle ? "subtitle" : "audio";

		PlayerState mc = PlayerState.getInstance();

		// Keep these flags across a commentary audio change.
		Object keepSubs = null;
		Object resetSubsOff = null;
		// Read before the setting changes so it reflects the audio type in use before this
		// selection.
		String currentKey = PlayerState.getInstance().getCurrentAudioType();
		if (!isSubtitle
				&& (((key != null) && (key.indexOf("ACOM") > -1)) || ((currentKey != null) && currentKey
						.equals("ACOM")))) {
			// For audio changes into or out of commentary these two flags are removed before the
			// state change and restored after it.
			keepSubs = mc.removeValue("keepSubsWithAudioChange");
			resetSubsOff = mc.removeValue("resetSubsOff");
		}

		if (isSubtitle) {
			// Subtitle keys are passed to enableSetting and audio keys to disableSetting, as named
			// by PlayerState.
			mc.enableSetting(key);
		} else {
			mc.disableSetting(key);
		}

		if (resumeOnChange) {
			if (mc.getCurrentState().getStateName().equals("MAIN_FEATURE")) {
				mc.refreshState();
			} else {
				mc.switchFeature("MAIN_FEATURE");
			}
		} else {
			mc.switchFeature("MAIN_FEATURE");
		}

		if (!isSubtitle
				&& (((key != null) && (key.indexOf("ACOM") > -1)) || ((currentKey != null) && currentKey
						.equals("ACOM")))) {
			if (keepSubs != null) {
				mc.setValue("keepSubsWithAudioChange", keepSubs);
			}

			// Restore resetSubsOff flag
			if (resetSubsOff != null) {
				mc.setValue("resetSubsOff", resetSubsOff);
			}
		}

		// Only this final screen update depends on notifyOnSelect, and the state change above
		// always happens.
		if (notifyOnSelect) {
			ActionHelper
			.show(NavigationManager.getInstance().getActivePresentation(),
					showScreenID);
		}
	}
}
