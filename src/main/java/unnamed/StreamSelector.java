/*
 * Applies audio and subtitle selections to a shared global register map and to the player state. A
 * selection is an underscore-separated string: a language code followed by type, region, setting
 * or commentary tokens. applySubtitleSelection and applyAudioSelection write the register keys
 * (subType, subFlag, SREG, per-type languages, COM_TYPE). When a commentary starts, they save the
 * previous subtitle settings under *_back keys, which restoreSubtitleBackup and
 * restoreAudioSelection later consume. findSubtitleStream and findAudioStream read the register
 * and the player state to pick a stream from a list, falling back to a none stream or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class StreamSelector extends StreamSelectorBase {

	/**
	 * The first token is the language, and each later token is classified through RegionRegistry;
	 * the defaults are SDLG, NOR and the language's default region, e.g. "fra_SCOM_CF" gives
	 * language fra, type SCOM and region CF. The string must hold at least one token.
	 */
	public void applySubtitleSelection(HashMap globalRegister,
			String selectionString) {
		boolean isAudioSelected = AudioSubtitleSelector.isAudioSelectionValid();

		StringTokenizer token = new StringTokenizer(selectionString, "_", false);
		String stype = "SDLG";
		String streamCommentaryType = "";
		String sreg = "NOR";
		String language = token.nextToken().toLowerCase();
		String region = regionForLanguage(language);
		String commType = null;

		while (token.hasMoreTokens()) {
			String tkn = token.nextToken();

			if (RegionRegistry.getInstance().isStreamType(tkn)) {
				stype = tkn;
			} else if (RegionRegistry.getInstance().isSubtitleSetting(tkn)) {
				sreg = tkn;

			} else if (RegionRegistry.getInstance().isRegion(tkn)) {
				region = tkn;

			} else if (RegionRegistry.getInstance().isCommentaryType(tkn)) {
				commType = tkn;

			}
		}

		// Picking a subtitle commentary while an audio selection is valid drops the audio
		// commentary.
		if (isAudioSelected && commType != null) {
			AudioSubtitleSelector.clearCommentary();
			globalRegister.put("COM_TYPE", null);
		}

		// Starting a subtitle commentary saves the current audio type (unless it is already ACOM),
		// plus the subtitle type, flag, language, region and setting, under *_back keys for
		// restoreSubtitleBackup, and sets keepPreComOnchange.
		if ((stype.equals("SCOM")) && commType != null) {
			globalRegister.put("prevStreamWasCom",null);
			String audioSetting = (String) PlayerState.getInstance().getValue(
					"audioSetting");

			String subType1 = (String) globalRegister
					.get("subType");
			String subFlag1 = (String) globalRegister
					.get("subFlag");
			String language1 = PlayerState.getInstance().getCurrentSubLanguage();
			String sreg1 = (String) globalRegister
					.get("SREG");

			if (!"ACOM"
					.equals(audioSetting)) {
				PlayerState.getInstance().setValue(
						"audioSetting_back",
						audioSetting);
			}
			globalRegister.put("subType_back",
					subType1);
			globalRegister.put("subFlag_back",
					subFlag1);
			globalRegister.put("lang_back",
					language1);
			globalRegister.put("lang_reg_back",
					sreg1);
			globalRegister.put(
					"subSetting_back",
					(String) globalRegister
							.get("subSetting"));

			globalRegister.put("subsSet_scom_back",
					(String) globalRegister.get("subsSet"));

			globalRegister.put("keepPreComOnchange",
					"YES");

		}

		globalRegister.put("subsSet", "YES");
		// Subtitle backups are cleared unless keepPreComOnchange is YES.
		if (!"YES".equals(globalRegister.get("keepPreComOnchange"))) {
			clearSubtitleBackups(globalRegister);
		}

		// savedSubtitlesOn records whether subtitles were on before a commentary;
		// restoreSubtitleBackup copies it back into subtitlesOn.
		if(!AudioSubtitleSelector.isAudioSelectionValid() && commType == null){			
			AudioSubtitleSelector.savedSubtitlesOn = true;
		}else if (!isAudioSelected && commType != null) {
			AudioSubtitleSelector.savedSubtitlesOn = AudioSubtitleSelector.subtitlesOn;
		}
		AudioSubtitleSelector.subtitlesOn = true;
		// The none selections turn subtitles off and return early, leaving the per-type language
		// and SREG keys unchanged.
		if (selectionString.equals("none")
				|| selectionString.equals("none_icon")) {

			if (globalRegister.get("SCOM_TYPE") != null) {
				AudioSubtitleSelector.clearCommentary();
			}
			AudioSubtitleSelector.subtitlesOn = false;
			if(!AudioSubtitleSelector.isAudioSelectionValid()){				
				AudioSubtitleSelector.savedSubtitlesOn = false;
			}

			globalRegister.put("subFlag", "false");
			globalRegister.put("subType", "SDLG");
			globalRegister.put("SCOM_TYPE", null);
			globalRegister.put("lastStream", "subtitle");
			return;
		}

		globalRegister.put("lastStream", "subtitle");

		if (stype.equals("SCOM")) {
			// Commentary subtitles take the current audio language and region instead of the
			// parsed ones.
			BasePlaybackState currentPlayState = (MainFeaturePlayState) PlayerState.getInstance().getState(
					"MAIN_FEATURE");
			// fall back to English subtitles when the feature has no matching commentary subtitle

			language = PlayerState.getInstance().getCurrentLanguage();
			region = PlayerState.getInstance().getCurrentRegion();

			if (!currentPlayState.hasSubtitleStream("SCOM", language, region,
					false, commType)) {
				language = "eng";
				region = "DM";
			}

		}

		globalRegister.put("subFlag", "true");
		globalRegister.put("subSetting", sreg);
		globalRegister.put("subType", stype);
		globalRegister.put("SREG", region);
		globalRegister.put("SCOM_TYPE", commType);
		// The language is stored under the subtitle type key, e.g. SDLG maps to "fra", and
		// findSubtitleStream reads it back through subType.
		globalRegister.put(stype, language);

		// SCOM follows SDLG
		if (stype.equals("SDLG")) {
			globalRegister.put("SCOM", language);
		}
	}

	/**
	 * Chinese maps to SM on region C and TM elsewhere. eng, por, spa and fra map to US, BP, LS and
	 * CF on region A, and to UK, PP, CS and PF on regions B and C. Any other language or region
	 * code gives DM.
	 */
	public String regionForLanguage(String language) {
		String region = "DM";

		if ("zho".equalsIgnoreCase(language)) {
			if (PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_C) {
				region = "SM";
			} else {
				region = "TM";
			}
		} else {
			if (PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_A) {
				if ("eng".equalsIgnoreCase(language)) {
					region = "US";
				} else if ("por".equalsIgnoreCase(language)) {
					region = "BP";
				} else if ("spa".equalsIgnoreCase(language)) {
					region = "LS";
				} else if ("fra".equalsIgnoreCase(language)) {
					region = "CF";
				} else {
					region = "DM";
				}
			} else if (PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_B
					|| PlayerRegisters.getInstance().getRegionCode() == AppGlobals.REGION_C) {
				if ("eng".equalsIgnoreCase(language)) {
					region = "UK";
				} else if ("por".equalsIgnoreCase(language)) {
					region = "PP";
				} else if ("spa".equalsIgnoreCase(language)) {
					region = "CS";
				} else if ("fra".equalsIgnoreCase(language)) {
					region = "PF";
				} else {
					region = "DM";
				}
			}
		}

		return region;
	}

	/**
	 * Removes only the type, setting and flag backups; the language, region and audio backups
	 * stay.
	 */
	public void clearSubtitleBackups(HashMap globalRegister) {
		globalRegister.remove("subType_back");
		globalRegister.remove("subSetting_back");
		globalRegister.remove("subFlag_back");
	}

	public void applyAudioSelection(HashMap globalRegister,
			String selectionString) {
		boolean isAudioSelected = AudioSubtitleSelector.isAudioSelectionValid();
		String lastAudioSetting = (String) PlayerState.getInstance().getValue(
				"audioSetting");
		// True when a subtitle commentary type is set and the previous audio was not ACOM, e.g.
		// SCOM_TYPE set with ADLG audio; in that case the subtitle backups below are left
		// untouched.
		boolean isSdlgCom = isAudioSelected
				&& !"ACOM".equals(lastAudioSetting)
				&& RegionRegistry.getInstance().isCommentaryType((String) globalRegister
						.get("SCOM_TYPE"));

		globalRegister.put("audioSet", "YES");
		globalRegister.put("lastStream", "audio");

		// Parsed like subtitles, with defaults ADLG, AC3 and the language's default region.
		StringTokenizer stk = new StringTokenizer(selectionString, "_", false);

		String atype = "ADLG";
		String src = "";
		String audioCodec = "AC3";
		String language = stk.nextToken().toLowerCase();
		String commType = null;
		String region = regionForLanguage(language);

		while (stk.hasMoreTokens()) {
			String tkn = stk.nextToken();

			if (RegionRegistry.getInstance().isStreamType(tkn)) {
				atype = tkn;
			} else if (RegionRegistry.getInstance().isAudioCodec(tkn)) {
				audioCodec = tkn;
			} else if (RegionRegistry.getInstance().isRegion(tkn)) {
				region = tkn;
			} else if (RegionRegistry.getInstance().isCommentaryType(tkn)) {
				commType = tkn;
			}
		}

		globalRegister.put("audioSetting", atype);
		globalRegister.put("COM_TYPE", commType);
		globalRegister.put(atype, language);

		// Switching to non-English, non-commentary audio while SCOM subtitles are on turns
		// subtitles off and points SDLG, SCOM and STRI at the new language, unless saveComm is
		// YES.
		if (!isSdlgCom && !language.equals("eng")
				&& globalRegister.get("subType")
						.equals("SCOM") && !atype.equals("ACOM")
				&& !"YES".equals(globalRegister
						.get("saveComm"))) {
			globalRegister.put("subFlag", "false");
			globalRegister.put("SDLG", language);
			globalRegister.put("SCOM", language);
			globalRegister.put("STRI", language);
		}

		// Non-commentary audio also keeps the ACOM language and region in step with the dialogue
		// audio.
		if (!atype.equals("ACOM")) {
			globalRegister.put("ACOM", language);
			globalRegister.put("ACOM_AREG", region);
			globalRegister.put("ADLG", language);
			globalRegister.put("ADLG_AREG", region);
		}

		boolean viewingDiscCom = isAudioSelected && commType != null;
		// When neither a disc commentary nor a subtitle commentary is active, the saved subtitle
		// settings are restored without forcing lastStream.
		if (!viewingDiscCom && !isSdlgCom) {
			restoreSubtitleBackup(false, globalRegister);
		}

		if (!"YES".equals(globalRegister.get("resetSubsOff"))) {
			// Picking commentary audio saves the current subtitle state to *_back keys, as
			// applySubtitleSelection does for SCOM; if a commentary was already being viewed, it
			// only marks prevStreamWasCom.
			if (atype.equals("ACOM")) {
				globalRegister.put("prevStreamWasCom", null);
				globalRegister.remove("SCOM_TYPE");
				if (!viewingDiscCom) {
					String subType = (String) globalRegister
							.get("subType");
					String subFlag = (String) globalRegister
							.get("subFlag");
					String language1 = PlayerState.getInstance().getCurrentSubLanguage();
					String sreg1 = (String) globalRegister
							.get("SREG");
					if (!"ACOM"
							.equals(lastAudioSetting)) {
						PlayerState.getInstance().setValue(
								"audioSetting_back",
								lastAudioSetting);
					}

					globalRegister.put(
							"subType_back",
							subType);
					globalRegister.put(
							"subFlag_back",
							subFlag);
					globalRegister
							.put(
									"lang_back",
									language1);
					globalRegister
							.put(
									"lang_reg_back",
									sreg1);
					globalRegister.put(
							"subSetting_back",
							(String) globalRegister
									.get("subSetting"));

				} else {

					globalRegister.put("prevStreamWasCom", "true");
				}
			} else if ("SCOM".equals((String) globalRegister
					.get("subType")) && !isSdlgCom) {
				String lang = PlayerState.getInstance().getCurrentSubLanguage();
				globalRegister.put("subType", "SDLG");
				globalRegister.put("SDLG", lang);
			}
		}

		// Descriptive audio turns subtitles off when turnOffSubsWithDESAudio is YES.
		if ("YES".equals(globalRegister.get("turnOffSubsWithDESAudio")) 
				&& "ADES".equals(atype)) {
			globalRegister.put("subFlag", "false");
		}

		PlayerState.getInstance().setAudioRegion(region);
		PlayerState.getInstance().setAudioCodec(audioCodec);
	}

	/**
	 * This method needs to restore back subtitle to previous configured setting
	 */
	protected void restoreSubtitleBackup(boolean force,
			HashMap globalRegister) {
		// Each backup is removed as it is read, so a second call finds nothing left to restore.
		globalRegister.put("keepPreComOnchange", "YES");

		String subType = (String) globalRegister.remove("subType_back");
		String subSetting = (String) globalRegister.remove("subSetting_back");
		String subFlag = (String) globalRegister.remove("subFlag_back");
		globalRegister.remove("SCOM_TYPE");
		String lang = (String) globalRegister.remove("lang_back");
		String sreg = (String) globalRegister.remove("lang_reg_back");

		// A saved type restores subtitlesOn from savedSubtitlesOn. lastStream becomes subtitle
		// when forced or when subtitles end up on. The language and region are written back only
		// if both were saved.
		if (null != subType) {
			globalRegister.put("subType",
					subType);
			AudioSubtitleSelector.subtitlesOn = AudioSubtitleSelector.savedSubtitlesOn;

			if (force || AudioSubtitleSelector.subtitlesOn) {
				globalRegister.put("lastStream", "subtitle");
			}
			if ("YES".equals((String) globalRegister.get("keepPreComOnchange"))) {
				if (null != lang && null != sreg) {
					globalRegister.put(subType, lang);
					globalRegister.put("SREG",
							sreg);
				}
			}
		}

		if (null != subSetting) {
			globalRegister.put("subSetting", subSetting);
		}

		// With English dialogue audio or saveComm YES: if the feature shows SCOM subtitles, the
		// flag and setting are restored only for English dialogue audio, and otherwise only the
		// flag is restored.
		String streamType = PlayerState.getInstance().getCurrentAudioType();
		String streamComType = (String) globalRegister.get(streamType);
		if (null != subFlag) {
			if (("ADLG".equals(streamType) 
						&& "eng".equals(streamComType))
					|| "YES".equals(globalRegister.get("saveComm"))) {

				BasePlaybackState audioComCheckPlayState = PlayerState.getInstance()
						.getState("MAIN_FEATURE");
				if (audioComCheckPlayState != null
						&& audioComCheckPlayState.getCurrentSubtitleObject() != null
						&& "SCOM".equals(audioComCheckPlayState
								.getCurrentSubtitleObject().streamType)) {
					if ("ADLG".equals(streamType) 
							&& "eng".equals(streamComType)) {
						globalRegister.put("subFlag",
								subFlag);
						globalRegister.put("subSetting",
								subSetting);
					}
				} else {
					globalRegister.put("subFlag",
						subFlag);
				}
			} else if ("YES".equals(globalRegister.get("keepPreComOnchange"))) {
				globalRegister.put("subFlag", subFlag);
			} else {
				globalRegister.put("subFlag", "false");
			}
		}
	}

	/**
	 * Restores the saved audio type, or ADLG if none was saved, then forces the subtitle restore.
	 * It also resets the commentary language and region to the current audio ones and clears
	 * COM_TYPE.
	 */
	public void restoreAudioSelection(HashMap globalRegister) {
		String audioBackup = (String) globalRegister
				.remove("audioSetting_back");

		if (null == audioBackup) {
			PlayerState.getInstance().setValue(
					"audioSetting", "ADLG");
		} else {
			PlayerState.getInstance().setValue(
					"audioSetting", audioBackup);
		}

		restoreSubtitleBackup(true, globalRegister);

		String language = PlayerState.getInstance().getCurrentLanguage();
		String region = PlayerState.getInstance().getCurrentRegion();

		globalRegister.put("ACOM", language);
		globalRegister.put("ACOM_AREG", region);
		globalRegister.put("COM_TYPE", null);
	}

	/**
	 * The subtitle type, the setting and the language stored under that type all come from the
	 * register.
	 */
	public StreamInfo findSubtitleStream(ArrayList streamList,
			boolean ignoreFlag, HashMap globalRegister) {
		String subSetting = (String) globalRegister
				.get("subSetting");
		String streamType = (String) globalRegister
				.get("subType");
		String defaultLanguage = (String) globalRegister.get(streamType);
		StreamInfo noneStream = null;

		Iterator streamIterator = streamList.iterator();
		if (!PlayerState.getInstance().getSubtitleFlag()
				&& !ignoreFlag) {
			// if subtitles are off or its not being forced then
			// return the stored none stream in its place.

			while (streamIterator.hasNext()) {
				Object obj = streamIterator.next();
				if (!(obj instanceof StreamInfo)) {
					continue;
				}

				StreamInfo tmp = (StreamInfo) obj;
				if (!tmp.name.equals("none") 
						&& !tmp.name.equals("none_icon")) {
					continue;
				} else {
					noneStream = tmp;
					break;
				}
			}

			// user doesnt want subtitles
			return noneStream;
		}

		// A candidate must match the stored language and type, and also the stored setting, except
		// that NOR also accepts TXT streams.
		LinkedList searchStreams = new LinkedList();
		while (streamIterator.hasNext()) {
			Object obj = streamIterator.next();
			if (!(obj instanceof StreamInfo)) {
				continue;
			}
			StreamInfo stream = (StreamInfo) obj;

			if (!stream.language.equals(defaultLanguage)
					|| !stream.streamType.equals(streamType)) {
				continue;
			}

			if (stream.subtitleStreamSetting.equals(subSetting)
					|| ("NOR".equals(subSetting) 
							&& "TXT".equals(stream.subtitleStreamSetting))) {
				searchStreams.add(stream);
			}
		}

		if (searchStreams.size() > 0) {
			streamIterator = searchStreams.iterator();
			String region = (String) globalRegister
					.get("SREG");

			while (streamIterator.hasNext()) {
				StreamInfo stream = (StreamInfo) streamIterator.next();

				// The first candidate in list order wins if its region equals SREG or is DM; when
				// SREG is DM, the first candidate wins regardless.
				if (region.equals(stream.streamLanguageRegion)
						|| "DM".equals(stream.streamLanguageRegion)) {
					return stream;
				} else if ("DM".equals(region)) {
					return stream;
				}
			}
		}

		// With no regional match, this returns the list's none stream, or null if the list has
		// none.
		streamIterator = streamList.iterator();
		while (streamIterator.hasNext()) {
			Object obj = streamIterator.next();
			if (!(obj instanceof StreamInfo)) {
				continue;
			}

			StreamInfo tmp = (StreamInfo) obj;
			if (!tmp.name.equals("none")
					&& !tmp.name.equals("none_icon")) {
				continue;
			} else {
				return tmp;
			}
		}

		return null;
	}

	public AudioStream findAudioStream(ArrayList streamList,
			HashMap globalRegister) {
		String streamType = PlayerState.getInstance().getCurrentAudioType();
		String defaultLanguage = (String) globalRegister.get(streamType);
		String ACodecType = PlayerState.getInstance().getAudioCodec();
		String aregion = PlayerState.getInstance().getCurrentRegion();
		String defaultCommType = PlayerState.getInstance().getCurrentCommentaryType();

		Iterator streamIterator = streamList.iterator();
		int priority = -1;
		AudioStream desiredStream = null;
		// score each stream by the properties it matches; 13 is min threshold

		while (streamIterator.hasNext()) {
			int match = 0;
			Object obj = streamIterator.next();
			if (!(obj instanceof AudioStream)) {
				continue;
			}
			AudioStream stream = (AudioStream) obj;

			// Weights are language 6, type 4, region 3, codec 1 and commentary 1, for at most 15.
			// A score of 13 requires language, type and region all to match, e.g. 6+4+3 = 13
			// passes, while 6+4+1+1 = 12 without region fails.
			if (stream.language.equals(defaultLanguage)) {
				match += 6;
			}
			if (stream.streamType.equals(streamType)) {
				match += 4;
			}
			if ("DM".equals(stream.streamLanguageRegion)
					|| stream.streamLanguageRegion.equals(aregion)
					|| "DM".equals(aregion)) {
				match += 3;
			}
			if (stream.audioCodecType.equals(ACodecType)) {
				match += 1;
			}
			if (stream.commentaryType == null || defaultCommType == null
					|| stream.commentaryType.equals(defaultCommType)) {
				match += 1;
			}

			// Strict greater-than keeps the earliest stream among equal scores, and a perfect 15
			// stops the search.
			if (match > priority) {
				priority = match;
				desiredStream = stream;
				if (match == 15) {
					break;
				}
			}
		}

		if (priority >= 13) {
			return desiredStream;
		}
		return null;
	}
}
