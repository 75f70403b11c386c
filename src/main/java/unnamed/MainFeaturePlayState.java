/*
 * Chooses and applies subtitle streams for the main feature when audio or subtitle settings
 * change, and handles this playback state's entry, presentation and exit. setSubtitle runs under
 * the shared lock and calls updateSubtitlesSelection. That method handles commentary-audio cases
 * itself and otherwise delegates to getSubtitleStreamObject(state, active), which narrows the
 * playlist's subtitle streams by type, language, forced status, region and setting. Results go
 * into the player state map (subFlag, SDLG, SCOM, STRI, subSetting) and into the inherited
 * subtitleSet and subtitleFlagSet, which setSubtitle then pushes to PlayerController. onEntry and
 * onExit manage the resume position, a snapshot of the state map for the extended cut, and
 * analytics; disc audio streams are cached lazily from the first play item and angle.
 */
package unnamed;

import com.uni.platform.bdlive.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MainFeaturePlayState extends BasePlaybackState
{
  /**
   * Snapshot of the whole player state map, taken in onEntry when the extended feature is entered
   * and the extended-to-main-menu flag is set; onExit restores it and then sets this back to null,
   * so a snapshot is restored at most once.
   */
  protected HashMap oldSettings;
  
  public HashMap GetOldSettings()
  {
    return oldSettings;
  }
  
  /**
   * Set by setChapterPoint when the state holds a startMark; onEntry then does not write a resume
   * media time.
   */
  private boolean chapterJump = false;
  
  public MainFeaturePlayState(String name)
  {
    super(name);
    oldSettings = null;
    requiredTitle = 1;
  }
  
  /**
   * Resets plName to the default feature name, discarding any name given through
   * setMainFeaturePLName.
   */
  public void updatePLName()
  {
	
    initPLName();
  }
  
  protected void initPLName() {
        plName = DiscConfig.FEATURE_NAME_DEFAULT;
    }

    /**
     * The whole method holds the shared BasePlaybackState lock, so the stream choice and the flag
     * finally pushed to PlayerController cannot interleave with another selection that uses the
     * same lock.
     */
    public void setSubtitle(HashMap state) {
    synchronized (BasePlaybackState.lock) {
      // During auto-play initialization the menu language is stored as SELECT_LANG and the menu
      // context applies its initial subtitle logic to this MAIN_FEATURE state; if the player's
      // subtitle flag is still off afterwards, subSetting is forced to TXT.
      if (DiscConfig.autoPlayFeature) {
        if (isInitialize()) {
          // strip the leading underscore from the menu language if present
          if (MenuContext.currentMenuLanguage.charAt(0) == '_') {
            PlayerState.getInstance().setValue("SELECT_LANG", MenuContext.currentMenuLanguage.substring(1));
          } else {
            PlayerState.getInstance().setValue("SELECT_LANG", MenuContext.currentMenuLanguage);
          }
          MainFeaturePlayState mainFeature = (MainFeaturePlayState)PlayerState.getInstance().getState("MAIN_FEATURE");
          MenuContext.getInstance().setInitializationSubtitleLogic(state, mainFeature, false);
          if (!PlayerState.getInstance().getSubtitleFlag()) { 
            PlayerState.getInstance().setValue("subSetting", "TXT");
          }
        }
      }
      // When subtitles are to be kept across audio changes, the last change was not a subtitle
      // change and subtitles are on, nothing is selected and nothing is pushed to the controller,
      // so the player keeps its current subtitle stream and flag.
      if (("YES".equals(state.get("keepSubsWithAudioChange"))) && (!"subtitle".equals(state.get("lastStream"))) && ("true".equals(state.get("subFlag"))))
      {
        return;
      }
      // Kept so that onSubtitleChanged can receive the stream number that was active before the
      // new one is applied.
      int oldSubtitleSet = PlayerController.getInstance().getSubtitle();
      FeatureStreams playlist = getPlaylist();
      
      // audioSet is 1-based, so audioSet - 1 indexes the array; for example audioSet 2 reads
      // element 1 and needs a length of at least 2.
      if ((playlist != null) && (playlist.getAudioStreams() != null) && (playlist.getAudioStreams().length > audioSet - 1))
      {
        String newWorldLanguage = playlist.getAudioStreams()[(audioSet - 1)].language;
        // When player changes are not persisted, subtitles are off (or the VAM setting makes
        // subtitles follow the audio), and the audio language is changing, the code tries to keep
        // a subtitle in the current language that has the stored subType and matches the audio. On
        // success that stream and flag go straight to the controller and the general selection
        // below is skipped.
        if ((super.persistPlayerChanges == false) && ((!getSubtitleFlag(state)) || ("YES".equals(PlayerState.getInstance().getValue("vamSubsMatchAudio")))) && (!PlayerState.getInstance().getCurrentLanguage().equals(newWorldLanguage)))
        {
          StreamInfo currentStreamPropertiesObject = getSubtitleStreamObject(state, PlayerState.getInstance().getCurrentLanguage());
          if ((currentStreamPropertiesObject != null) && (currentStreamPropertiesObject.streamType.equals(state.get("subType"))) && (checkIfSubsMatchesAudio(currentStreamPropertiesObject)))
          {
            updateSubtitleFlag(true);
            subtitleSet = currentStreamPropertiesObject.number;
            Logger.log("Set subtitle to: " + subtitleSet, 50);
            PlayerController.getInstance().setSubtitle(subtitleSet);
            PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);
            return;
          }
        }
      }
      // Only when neither subtitles nor audio were set explicitly: if the current language keeps
      // its subtitle settings, differs from the main region's language, or forced player-subtitle
      // matching is on, and the type's setting is allowed for the SREG region, the state is marked
      // as a subtitle change and subtitles are switched on unless defaultingSubsOff is YES.
      if ((!"YES".equals(state.get("subsSet"))) && (!"YES".equals(state.get("audioSet"))))
      {
        // Two-level lookup: subType names the state key that holds that type's value, for example
        // subType "SDLG" and then state["SDLG"].
        String typeOfSubsSetting = (String)state.get((String)state.get("subType"));
        
        String currentLanguage = PlayerState.getInstance().getCurrentLanguage();
        String mainRegion = PlayerState.getInstance().getCurrentRegion();
        String subRegion = (String)PlayerState.getInstance().getValue("SREG");
        boolean tmSMOn = "YES".equals(PlayerState.getInstance().getValue("forceMatchPlayerSubs"));
        if ((keepSubtitlesSettings(currentLanguage)) || (!PlayerState.getInstance().isSameLanguage(currentLanguage, mainRegion)) || (tmSMOn))
        {
          if ((!keepSubtitlesSettings(typeOfSubsSetting)) || (tmSMOn)) {
            if (PlayerState.getInstance().isSubtitleAllowed(typeOfSubsSetting, subRegion))
            {
              if (!"YES".equals(PlayerState.getInstance().getValue("defaultingSubsOff"))) {
                state.put("subFlag", "true");
              }
              state.put("lastStream", "subtitle");
            }
          }
        }
      }
      // A stream is applied only when the selection succeeded and the playlist has at least one
      // subtitle stream; onSubtitleChanged then gets the number that was active before.
      if ((updateSubtitlesSelection(state)) && (getNumberOfSubtitles() > 0))
      {
        Logger.log("Set subtitle to: " + subtitleSet, 50);
        // subtitleFlagSet is swapped for the controller's current flag while setSubtitle runs and
        // is restored afterwards, so the stream change is made under the flag the player already
        // has; the chosen flag is applied at the end.
        boolean tempSubtitleFlag = subtitleFlagSet;
        subtitleFlagSet = PlayerController.getInstance().getSubtitleFlag();
        PlayerController.getInstance().setSubtitle(subtitleSet);
        subtitleFlagSet = tempSubtitleFlag;
        onSubtitleChanged(oldSubtitleSet);
      }
      else if (!"YES".equals(state.get("subsSet")))
      {
        // A failed selection that was not an explicit subtitle choice turns subtitles off through
        // the final setSubtitleFlag call.
        subtitleFlagSet = false;
      }
      // Reached on every path that did not return early, and pushes whatever flag the steps above
      // left in subtitleFlagSet.
      PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);
    }
  }
  
  public boolean updateSubtitlesSelection_old(HashMap state)
  {
    if ((!"YES".equals(state.get("subsSet"))) && (!"YES".equals(state.get("audioSet"))))
    {
      return super.updateSubtitlesSelection(state);
    }
    if ((!"subtitle".equals(state.get("lastStream"))) && ("true".equals(state.get("subFlag"))))
    {
      return true;
    }
    return super.updateSubtitlesSelection(state);
  }
  
  /**
   * Returns whether subtitleSet holds a usable choice; it writes the stream number to subtitleSet
   * and the on/off choice to subtitleFlagSet and the state map, and leaves the player calls to
   * setSubtitle. There are three stages: an audio change to commentary (ACOM), then a subtitle
   * change under commentary audio, then the general lookup through getSubtitleStreamObject.
   */
  public boolean updateSubtitlesSelection(HashMap state)
  {
    boolean previousAudioWasCommentary = false;
    if (("audio".equals((state.get("lastStream")))))
    {
      String currentAudioType = PlayerState.getInstance().getCurrentAudioType();//Get Current Audio Type
      if ((currentAudioType != null) && (currentAudioType.equals("ACOM")))//If Commentary is activated
      {
        previousAudioWasCommentary = "true".equals(state.get("prevStreamWasCom"));
        String prefixofNode = previousAudioWasCommentary ? "" : "_back";//if previous node not commentary then search for node with _back
        String prevLangSetting = (String)state.get("audioSetting" + prefixofNode);//lang setting for this
        String prevAudioLang = (String)state.get(prevLangSetting);//language itself
        String audioTypeOfNewCommentary = PlayerState.getInstance().getCurrentCommentaryType();//commentary type of the current audio
        String newStreamName = (String)state.get("audioSetting" + prefixofNode);//audio setting key used for region and codec lookups
        String prevSubTypeSetting = (String)state.get("subSetting" + prefixofNode);//Type of subtitle(normal or forced only)
        
        
        // The previous subtitle language and its region come from the commentary keys SCOM and
        // SREG when the previous audio was commentary, and otherwise from the saved lang_back and
        // lang_reg_back copies.
        String prevSubLang = (String)state.get(previousAudioWasCommentary ? "SCOM" : "lang_back");
        
        
        String prevSubLangReg = (String)state.get(previousAudioWasCommentary ? "SREG" : "lang_reg_back");
        
        
        
        // The menu language, as a language code, picks the branch: an English menu handles only a
        // previous TXT setting, while other menus first try to follow the commentary in the menu
        // language.
        String menuLang = LanguageCodes.toLanguageCode(MenuContext.CURRENT_MENU_LANGUAGE);
        String prevAudioRegion;
        
        
        boolean prevSubTypeEnable = "true".equals(state.get("subFlag" + prefixofNode));
        String prevAudioCodecType;
        boolean isAudioAvailable;
        if (menuLang.equals("eng"))//if menu language is English
        {
          // With an English menu and a previous TXT setting that was not set explicitly, the
          // subtitle matching the previous language, audio region and codec is chosen. Its flag
          // follows whether that stream's own setting is TXT, and its language is copied to all
          // three type keys. The method returns true even when no stream is found, which leaves
          // subtitleSet unchanged.
          if (("TXT".equals(prevSubTypeSetting)) && (!"YES".equals(state.get("subsSet"))))
          {
            prevAudioRegion = (String)state.get(newStreamName + "_" + "AREG");
            prevAudioCodecType = (String)state.get(newStreamName + "_" + "audioCodec");
            StreamInfo subsInfo = getSubtitleStreamObject(state, prevSubLang, prevAudioRegion, prevAudioCodecType);
            if (subsInfo != null)
            {
              if ("TXT".equals(subsInfo.subtitleStreamSetting))
              {
                subtitleFlagSet = true;
                state.put("subFlag", "true");
              }
              else
              {
                subtitleFlagSet = false;
                state.put("subFlag", "false");
              }
              state.put("SDLG", subsInfo.language);
              state.put("SCOM", subsInfo.language);
              state.put("STRI", subsInfo.language);
              subtitleSet = subsInfo.number;
            }
            return true;
          }
        }
        else
        {
          // The previous audio counts as available only if a stream exists for the previous audio
          // setting, language and region.
          isAudioAvailable = true;
          prevAudioRegion = (String)state.get(newStreamName + "_" + "AREG");
          if (!hasAudioStream(prevLangSetting, prevAudioLang, prevAudioRegion, false, null)) {
            isAudioAvailable = false;
          }
          // When the previous audio language equals the menu language and that audio exists, a
          // commentary subtitle is looked up. It uses the previous subtitle language and region if
          // subtitles were set explicitly and were on, enabled in the selector, or not NOR;
          // otherwise it uses the menu language.
          if ((menuLang.equals(prevAudioLang)) && (isAudioAvailable))
          {
        	  StreamInfo subsInfo = null;
        	  if (("YES".equals(state.get("subsSet"))) && ((AudioSubtitleSelector.subsEnabled) || (!"NOR".equals(prevSubTypeSetting)) || (prevSubTypeEnable)))
            {
            	subsInfo = getSubtitleCommAccordingToLanguage(prevSubLang, audioTypeOfNewCommentary, prevSubLangReg);
            }
            else
            {
              // The previous subtitle region is searched only when the audio region is neither DM
              // nor the current menu region; for example, audio region TM under menu region SM
              // searches the previous subtitle region, while DM searches the menu region. The
              // first character of the menu language is dropped before the search.
              String regionToFind = (!prevAudioRegion.equals("DM")) && (!prevAudioRegion.equals(MenuContext.currentMenuRegion)) ? prevSubLangReg : MenuContext.currentMenuRegion;
              subsInfo = getSubtitleCommAccordingToLanguage(MenuContext.currentMenuLanguage.substring(1), audioTypeOfNewCommentary, regionToFind);
            }
            // A commentary subtitle is applied only when selector subtitles are not enabled; it
            // switches subType to SCOM with the NOR setting and turns subtitles on.
            if ((subsInfo != null) && (!AudioSubtitleSelector.subsEnabled))
            {
              state.put("subType", "SCOM");
              state.put("subFlag", "true");
              subtitleFlagSet = true;
              state.put("SCOM", subsInfo.language);
              state.put("STRI", subsInfo.language);
              state.put("subSetting", "NOR");
              subtitleSet = subsInfo.number;
              return true;
            }
            // Otherwise a previous TXT setting that was on or set explicitly is restored. If it
            // was not set explicitly, the previous setting, language and region are first written
            // back, with the region stored under the current audio type, for example ACOM_AREG.
            // The method returns true whether or not a stream is found.
            if (((prevSubTypeEnable == true) || ("YES".equals(state.get("subsSet")))) && ("TXT".equals(prevSubTypeSetting)))
            {
              if (!"YES".equals(state.get("subsSet")))
              {
                state.put("subSetting", prevSubTypeSetting);
                state.put("lang", prevSubLang);
                state.put(currentAudioType + "_" + "AREG", prevSubLangReg);
              }
              subsInfo = getSubtitleStreamObject(state, prevSubLang, prevSubLangReg, (String)state.get(newStreamName + "_" + "audioCodec"));
              if (subsInfo != null)
              {
                state.put("subFlag", "true");
                subtitleFlagSet = true;
                state.put("SDLG", prevSubLang);
                state.put("SCOM", prevSubLang);
                state.put("STRI", prevSubLang);
                subtitleSet = subsInfo.number;
              }
              return true;
            }
          }
        }
        // Previous subtitles that were on and not TXT are carried over as a commentary subtitle in
        // the previous language. If none exists, the current selection is kept unless the previous
        // audio was commentary; in that case subType drops to SDLG and the general lookup below
        // runs.
        if ((prevSubTypeEnable) && (!"TXT".equals(prevSubTypeSetting)))
        {
          StreamInfo subsInfo = getSubtitleCommAccordingToLanguage(prevSubLang, audioTypeOfNewCommentary, prevSubLangReg);
          if (subsInfo != null)
          {
            state.put("subType", "SCOM");
            state.put("subFlag", "true");
            subtitleFlagSet = true;
            state.put("SCOM", subsInfo.language);
            state.put("STRI", subsInfo.language);
            state.put("subSetting", "NOR");
            subtitleSet = subsInfo.number;
            return true;
          }
          if (!previousAudioWasCommentary)
          {
            return true;
          }
          state.put("subType", "SDLG");
        }
        else if (("YES".equals(state.get("subsSet"))) || (!"TXT".equals(prevSubTypeSetting)))
        {
          // Only a previous TXT setting that was not set explicitly falls through to the checks
          // below; every other case here keeps the current selection.
          return true;
        }
      }
      // Once the commentary handling is done, NOR subtitles that are on, with selector subtitles
      // not enabled, follow the current subtitle language and skip the general lookup.
      String subtitleSetting = (String)state.get("subSetting");
      String subtitleFlag = (String)state.get("subFlag");
      boolean subtitlesEnabled = (subtitleFlag != null) && (subtitleFlag.equals("true")) ? true : false;
      if ((!AudioSubtitleSelector.subsEnabled) && (subtitleSetting.equals("NOR")) && (subtitlesEnabled))
      {
        StreamInfo subsInfo = getSubtitleStreamObject(state, PlayerState.getInstance().getCurrentSubLanguage());
        if (subsInfo != null)
        {
          subtitleSet = subsInfo.number;
        }
        return true;
      }
      // With selector subtitles enabled, the previous audio not commentary and cachedFlagK clear,
      // the method returns true and keeps the current selection.
      if ((AudioSubtitleSelector.subsEnabled) && (!previousAudioWasCommentary) && (!AudioSubtitleSelector.cachedFlagK))
      {
        if (AudioSubtitleSelector.cachedFlagK)
        {
          AudioSubtitleSelector.cachedFlagK = false;
          StreamInfo subsInfo = getSubtitleStreamObject(state, PlayerState.getInstance().getCurrentSubLanguage());
          if (subsInfo != null)
          {
            subtitleSet = subsInfo.number;
          }
        }
        return true;
      }
      // cachedFlagK is cleared before falling through to the general selection.
      AudioSubtitleSelector.cachedFlagK = false;
    }
    // After a subtitle change under commentary audio with subtitles on and not TXT, subType
    // becomes SCOM if a commentary subtitle exists for the current subtitle language, commentary
    // type and SREG, so the lookup below searches commentary subtitles.
    if ("subtitle".equals(state.get("lastStream")))
    {
      String currentAudioType = PlayerState.getInstance().getCurrentAudioType();//ACOM
      if ((currentAudioType != null) && (currentAudioType.equals("ACOM")))
      {
        String subtitleSetting = (String)state.get("subSetting");
        if ((getSubtitleFlag(state)) && (!"TXT".equals(subtitleSetting)))
        {
          String subLanguage = PlayerState.getInstance().getCurrentSubLanguage();
          String subRegion = (String)state.get("SREG");
          StreamInfo subsInfo = getSubtitleCommAccordingToLanguage(subLanguage, PlayerState.getInstance().getCurrentCommentaryType(), subRegion);
          if (subsInfo != null)
          {
            state.put("subType", "SCOM");
          }
        }
      }
    }
    // Returning false reports that no new selection was made, so setSubtitle skips setSubtitle on
    // the controller.
    if (("YES".equals(state.get("keepSubsWithAudioChange"))) && (!"subtitle".equals(state.get("lastStream"))) && ("true".equals(state.get("subFlag"))))
    {
      return false;
    }
    // The flag field is synced from the state before the lookup, because getSubtitleStreamObject
    // reads it as its active argument and may change it.
    updateSubtitleFlag(getSubtitleFlag(state));
    
    StreamInfo subsInfo = getSubtitleStreamObject(state, subtitleFlagSet);
    boolean subsFound = true;
    if (subsInfo != null)
    {
      // A forced-only stream that does not match the audio is rejected, unless subtitles were set
      // explicitly or the previous audio was commentary: subtitles go off and the default stream
      // is used.
      if ((!"YES".equals(state.get("subsSet"))) && (subsInfo.isForcedOnly) && (!checkIfSubsMatchesAudio(subsInfo)) && (!previousAudioWasCommentary))
      {
        state.put("subFlag", "false");
        updateSubtitleFlag(getSubtitleFlag(state));
        subtitleSet = super.defaultSubtitles;
        return true;
      }
      // When player changes persist and the stream is TXT, or matches the audio while the flag is
      // off, its settings are saved to the state if its type and setting are compatible with the
      // stored ones, and subFlag mirrors the flag field.
      if ((super.persistPlayerChanges) && ((("TXT".equals(subsInfo.subtitleStreamSetting)) || ((checkIfSubsMatchesAudio(subsInfo)) && (!subtitleFlagSet)))))
      {
        if ((subsInfo.streamType.equals(state.get("subType"))) && (areStreamsCompatible(subsInfo.subtitleStreamSetting, (String)state.get("subSetting"))))
        {
          persistSubtitleSettingsToStatemap(state, subsInfo);
        }
        if (!subtitleFlagSet)
        {
          state.put("subFlag", "false");
        }
        else
        {
          state.put("subFlag", "true");
        }
      }
      subtitleSet = subsInfo.number;
      // A stream number of -1 skips the adjustments below; subsFound stays true either way.
      if (subtitleSet == -1)
      {
        subsFound = true;
      }
      else
      {
        subsFound = true;
        String prevAudioLang = (String)state.get((String)state.get("audioSetting"));
        // English audio after an audio change, with non-forced subtitles on and selector subtitles
        // off, turns subtitles off onto the default stream if any English TXT dialogue stream
        // exists; passing DM as the region matches every region in hasSubtitleStreamAndSubType.
        if ((subtitleFlagSet) && (!"subtitle".equals(state.get("lastStream"))) && (prevAudioLang.equals("eng")) && (!AudioSubtitleSelector.subsEnabled) && (!subsInfo.isForcedOnly) && (hasSubtitleStreamAndSubType("SDLG", "TXT", "eng", "DM", false)))
        {
          FeatureStreams playlist = getPlaylist();
          if ((playlist != null) && (playlist.getSubtitleStreams().length > 0))
          {
            // defaultSubtitles is 1-based; for example a value of 1 reads element 0.
            StreamProperties tempSubInfo = playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
            state.put("subFlag", "false");
            subtitleFlagSet = false;
            state.put("SDLG", tempSubInfo.language);
            state.put("SCOM", tempSubInfo.language);
            state.put("STRI", tempSubInfo.language);
            state.put("subSetting", "NOR");
            subtitleSet = super.defaultSubtitles;
          }
        }
        else if (((!subtitleFlagSet) || (!"TXT".equals(subsInfo.subtitleStreamSetting)) || ("subtitle".equals(state.get("lastStream"))) || (!subsInfo.language.equals(prevAudioLang))) && (AudioSubtitleSelector.subsEnabled))
        {
          // With selector subtitles enabled, the found stream is applied and turned on, except for
          // an enabled TXT stream in the audio language that was reached through an audio change.
          state.put("subFlag", "true");
          subtitleFlagSet = true;
          state.put("SDLG", subsInfo.language);
          state.put("SCOM", subsInfo.language);
          state.put("STRI", subsInfo.language);
          subtitleSet = subsInfo.number;
        }
        // A Japanese forced-only stream is always switched on.
        if (("jpn".equals(subsInfo.language)) && (subsInfo.isForcedOnly))
        {
          subtitleFlagSet = true;
          state.put("subFlag", "true");
        }
        if ("YES".equals(state.get("japaneseTitle")))
        {
          if ((!subtitleFlagSet) && (subtitleSet == super.defaultSubtitles)) {
            state.put("subFlag", "false");
          }
        }
        // For any found stream, subFlag ends up mirroring the flag field, whatever the branches
        // above wrote.
        if (subtitleFlagSet) {
          state.put("subFlag", "true");
        } else {
          state.put("subFlag", "false");
        }
      }
    }
    else
    {
      // No stream object: the default stream number is used and the method still returns true.
      subtitleSet = super.defaultSubtitles;
    }
    return subsFound;
  }
  
  /**
   * Narrows the playlist's subtitle streams by the stored subType, falling back from SCOM to SDLG
   * when there are none, then by language, region and subSetting. A miss on language or region
   * returns the 1-based default stream. Null is returned only when there is no playlist or it has
   * no subtitle streams.
   */
  public StreamInfo getSubtitleStreamObject(HashMap state, String languageToFind, String subtitleRegion, String codecType)
  {
    String typeOfSubs = (String)state.get("subType");
    FeatureStreams playlist = getPlaylist();
    int streamCount = 0;
    AudioStream[] audioStreams;
    // In experimental mode, streamCount counts the non-commentary audio streams of the requested
    // language and region that come before the first one with the requested codec; for example,
    // matching streams with codecs A, B and C and codecType C give 2.
    if (DiscConfig.EXPERIMENTAL)
    {
		audioStreams = playlist.getAudioStreams();
		if (audioStreams != null)
		{
			for (int i = 0; i < audioStreams.length; i++)
			{
				if ((audioStreams[i].language.equals(languageToFind)) && (audioStreams[i].streamLanguageRegion.equals(subtitleRegion)))
				{
					if (audioStreams[i].commentaryType == null)
					{
						if (audioStreams[i].audioCodecType.equals(codecType))
						{
							break;
						}
						streamCount++;
					}
				}
		    }
		}
    }
    if ((playlist != null) && (playlist.getSubtitleStreams().length > 0))
    {
      List possibleStreams = checkSubsType(typeOfSubs);
      if ((possibleStreams.size() == 0) && ("SCOM".equals(typeOfSubs))) {
        possibleStreams = checkSubsType("SDLG");
      }
      possibleStreams = checkSubsLanguage(languageToFind, possibleStreams);
      if (possibleStreams.size() > 0)
      {
        possibleStreams = checkSubsRegionLanguage(subtitleRegion, possibleStreams);
        if (possibleStreams.size() == 0) {
          return playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
        }
        if (possibleStreams.size() == 1) {
          return (StreamInfo)possibleStreams.get(0);
        }
        List found = possibleStreams;
        possibleStreams = checkSubsStreamSetting((String) state.get("subSetting"), found);
        if (possibleStreams.size() > 0)
        {
          // Picks the streamCount-th candidate, clamped to the last one: streamCount 2 with two
          // candidates picks index 1. Outside experimental mode streamCount stays 0, so the first
          // candidate is taken.
          int minNum = Math.min(streamCount, possibleStreams.size() - 1);
          return (StreamInfo)possibleStreams.get(minNum);
        }
        // No candidate has the stored setting, so the first region match is returned.
        return (StreamInfo)found.get(0);
      }
      return playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
    }
    return null;
  }
  
  /**
   * Scans from the last subtitle stream to the first for one with the given language and type
   * whose setting is absent or equal, and whose region matches, with DM on either side matching
   * any region. Returns false when there is no playlist.
   */
  public boolean hasSubtitleStreamAndSubType(String subType, String subSetting, String language, String subtitleRegion, boolean checkEmbedded)
  {
    FeatureStreams playlist = getPlaylist();
    if (playlist != null)
    {
      for (int i = playlist.getSubtitleStreams().length - 1; i >= 0; i--)
      {
        StreamInfo type = playlist.getSubtitleStreams()[i];
        if ((type.language.equals(language)) && (type.streamType.equals(subType)) && ((type.subtitleStreamSetting == null) || (type.subtitleStreamSetting.equals(subSetting))) && ((type.streamLanguageRegion.equals("DM")) || ("DM".equals(subtitleRegion)) || (type.streamLanguageRegion.equals(subtitleRegion)))) {
          return true;
        }
      }
      return false;
    }
    return false;
  }
  
  /**
   * Keeps the streams that have no commentary type, or that match valueToFind, and keeps all of
   * them when valueToFind is null; order is preserved and a null list gives an empty result.
   */
  public List checkSubCommentaryType(String valueToFind, List list)
  {
    List result = new ArrayList();
    if (list != null)
    {
      for (int i = 0; i < list.size(); i++)
      {
        StreamProperties item = (StreamInfo)list.get(i);
        if ((item.commentaryType == null) || (valueToFind == null) || (valueToFind.equals(item.commentaryType))) {
          result.add(item);
        }
      }
      return result;
    }
    return result;
  }
  
  /**
   * Filters SCOM streams by region unless the region is null or DM, then by language, then by SREG
   * when the menu region equals SREG, then by commentary type. A stream is returned only when
   * exactly one remains, and null when zero or several remain.
   */
  public StreamInfo getSubtitleCommAccordingToLanguage(String language, String typeOfComms, String region)
  {
    List possibleStreams = checkSubsType("SCOM");
    if ((region != null) && (!region.equals("DM"))) {
      possibleStreams = checkSubsRegionLanguage(region, possibleStreams);
    }
    possibleStreams = checkSubsLanguage(language, possibleStreams);
    if (MenuContext.currentMenuRegion.equals((String)PlayerState.getInstance().getValue("SREG"))) {
      possibleStreams = checkSubsRegionLanguage((String)PlayerState.getInstance().getValue("SREG"), possibleStreams);
    }
    possibleStreams = checkSubCommentaryType(typeOfComms, possibleStreams);
    if (possibleStreams.size() == 1) {
      return (StreamInfo)possibleStreams.get(0);
    }
    if (possibleStreams.size() == 0) {
      return null;
    }
    return null;
  }
  
  /**
   * Applies the same filters as the three-argument version, but without the caller's region
   * filter.
   */
  public StreamInfo getSubtitleCommAccordingToLanguage(String language, String typeOfComms)
  {
    List possibleStreams = checkSubsType("SCOM");
    possibleStreams = checkSubsLanguage(language, possibleStreams);
    if (MenuContext.currentMenuRegion.equals((String)PlayerState.getInstance().getValue("SREG"))) {
      possibleStreams = checkSubsRegionLanguage((String)PlayerState.getInstance().getValue("SREG"), possibleStreams);
    }
    possibleStreams = checkSubCommentaryType(typeOfComms, possibleStreams);
    if (possibleStreams.size() == 1) {
      return (StreamInfo)possibleStreams.get(0);
    }
    if (possibleStreams.size() == 0) {
      return null;
    }
    return null;
  }
  
  /**
   * active is the wanted subtitle flag. Candidates come from one of three paths: the stored
   * subtitle language, the reset-subs-off path, or forced subtitles in the audio language. They
   * are then narrowed by region and setting. Along the way the method may change subtitleFlagSet
   * and the state, and it returns null only when nothing can be chosen.
   */
  public StreamInfo getSubtitleStreamObject(HashMap state, boolean active)
  {
    String typeOfSubs = (String)state.get("subType");
    String typeValue = (String)state.get(typeOfSubs);
    // With state overrides allowed and an original subType saved, the type value is read from that
    // original type's key.
    if (this.isAllowingStateOverride)
    {
      String orginalSubType = (String)stateSpecificOverridesOriginalValues.get("subType");
      if (orginalSubType != null) {
        typeValue = (String)state.get(orginalSubType);
      }
    }
    String previousAudioSetting = (String)state.get("audioSetting");
    String prevAudioLang = (String)state.get(previousAudioSetting);
    FeatureStreams playlist = getPlaylist();
    
    int streamCount = 0;
    AudioStream[] audioStreams;
    // In experimental mode, streamCount is the current audio stream's position among the earlier
    // streams with the same language, sublanguage, type, region and commentary type; for example,
    // the third of three identical English tracks gives 2. The same index is later taken among the
    // subtitle candidates.
    if (DiscConfig.EXPERIMENTAL)
    {
		audioStreams = playlist.getAudioStreams();
		if (audioStreams != null)
		{
			StreamProperties currentAudioInfo = getCurrentAudioStreamObject();
			if (currentAudioInfo != null) {
				for (int i = 0; i < audioStreams.length; i++)
				{
					if (audioStreams[i] == currentAudioInfo) {
						break;
					}
					if ((audioStreams[i].language.equals(currentAudioInfo.language)) && (audioStreams[i].sublanguage.equals(currentAudioInfo.sublanguage)) && (audioStreams[i].streamType.equals(currentAudioInfo.streamType)) && (audioStreams[i].streamLanguageRegion.equals(currentAudioInfo.streamLanguageRegion)) && ((audioStreams[i].commentaryType == currentAudioInfo.commentaryType) || (audioStreams[i].commentaryType.equals(currentAudioInfo.commentaryType)))) {
						streamCount++;
					}
				}
			}
		}
    }
    if ((playlist != null) && (playlist.getSubtitleStreams().length > 0))
    {
      boolean hasForcedSubtitles = false;
      List possibleStreams = checkSubsType(typeOfSubs);
      boolean isSettingAcom = "ACOM".equals(state.get("audioSetting"));
      boolean isPrevAudioKeepSettings = keepSubtitlesSettings(prevAudioLang);
      boolean lastSettingSubtitle = !"audio".equals(state.get("lastStream"));
      boolean previousSubtitleIsForced = false;
      // subtitleSet is 1-based; the previous subtitle is checked for forced-only only after
      // initialization.
      if ((!isInitialize()) && (playlist.getSubtitleStreams()[(super.subtitleSet - 1)].isForcedOnly)) {
        previousSubtitleIsForced = true;
      }
      boolean previousSubFlag = super.subtitleFlagSet;
      // This path is taken when active and the last change was not audio, when the audio setting
      // is commentary, or when the previous audio language keeps subtitle settings and the
      // previous subtitle was not forced-only. It filters by the stored subtitle language.
      if ((active) && ((lastSettingSubtitle) || (((isPrevAudioKeepSettings) || (isSettingAcom)) && ((!isPrevAudioKeepSettings) || (isSettingAcom) || (!previousSubtitleIsForced)))))
      {
        possibleStreams = checkSubsLanguage(typeValue, possibleStreams);
        if (possibleStreams.size() == 0) {
          // No stream in that language: unless changes persist, a back flag that is not false, or
          // audio and subtitle languages that differ, trigger a retry among SDLG streams in the
          // same language. Under a state override with SCOM subtitles and ACOM audio the flag just
          // goes off; in every other case it goes off as well.
          if ((!super.persistPlayerChanges) && ((!("false".equals(state.get("subFlag_back")))) || (!PlayerState.getInstance().getCurrentLanguage().equals(PlayerState.getInstance().getCurrentSubLanguage()))))
          {
            if ((this.isAllowingStateOverride) && ("SCOM".equals(typeOfSubs)) && ("ACOM".equals(previousAudioSetting)))
            {
              super.subtitleFlagSet = false;
            }
            else
            {
              possibleStreams = checkSubsLanguage(typeValue, checkSubsType("SDLG"));
            }
          }
          else {
            super.subtitleFlagSet = false;
          }
        }
      }
      else if (("YES".equals(PlayerState.getInstance().getValue("resetSubsOff"))) && (!active) && (("YES".equals(state.get("subsSet"))) || ("YES".equals(state.get("audioSet"))))) {
        // With resetSubsOff, subtitles wanted off, and subtitles or audio set explicitly, the
        // current stream is kept if the subtitle language equals the audio language. Otherwise
        // SDLG streams in the audio language are used, or the default stream is written into the
        // state as NOR and returned.
        if (typeValue.equals(prevAudioLang)) {
          return playlist.getSubtitleStreams()[(super.subtitleSet - 1)];
        }
        possibleStreams = checkSubsLanguage(prevAudioLang, checkSubsType("SDLG"));
        if (possibleStreams.size() == 0)
        {
          StreamInfo tempSub = playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
          state.put("SDLG", tempSub.language);
          state.put("SCOM", tempSub.language);
          state.put("STRI", tempSub.language);
          state.put("subSetting", "NOR");
          return tempSub;
        }
      }
      else
      {
          // Forced path: candidates are streams in the audio language that are TXT, or NOR with
          // forced events, taken from the type's streams or from SDLG when the type has none.
          List forcedStreams;
          if (possibleStreams.size() == 0)
          {
            forcedStreams = checkForcedSubsLanguage(prevAudioLang, checkSubsType("SDLG"));
          }
          else
          {
            forcedStreams = checkForcedSubsLanguage(prevAudioLang, possibleStreams);
            String currentRegion = PlayerState.getInstance().getCurrentRegion();
            // For Chinese audio under a zho menu, with current and menu regions both TM or SM, the
            // menu region replaces the current region when audio exists in exactly one of those
            // two regions and both regions have forced-event subtitles.
            if (("zho".equals(prevAudioLang)) && ("_zho".equals(MenuContext.currentMenuLanguage)) && (("TM".equals(currentRegion)) || ("SM".equals(currentRegion))) && (("TM".equals(MenuContext.currentMenuRegion)) || ("SM".equals(MenuContext.currentMenuRegion))))
            {
              boolean hasOnlySMAudio = hasAudioStreamWithRegion("zho", "SM");
              boolean hasOnlyTMAudio = hasAudioStreamWithRegion("zho", "TM");
              boolean tmForcedOnly = hasSubtitleStreamWithForcedEvents("zho", "TM");
              boolean smForcedOnly = hasSubtitleStreamWithForcedEvents("zho", "SM");
              if ((((hasOnlySMAudio) && (!hasOnlyTMAudio)) || ((!hasOnlySMAudio) && (hasOnlyTMAudio))) && (tmForcedOnly) && (smForcedOnly)) {
                currentRegion = MenuContext.currentMenuRegion;
              }
            }
            forcedStreams = checkSubsRegionLanguage(currentRegion, forcedStreams);
          }
          // Found forced streams turn the flag on and replace the candidates.
          if ((forcedStreams != null) && (forcedStreams.size() != 0))
          {
            hasForcedSubtitles = true;
            super.subtitleFlagSet = true;
            possibleStreams = forcedStreams;
          }
          else
          {
            // Otherwise, when subtitles are wanted off, or the current subtitle is forced-only and
            // the audio is not commentary, the flag goes off. Unless resetSubsOff is YES, the
            // default stream is written into the state and returned if changes persist, the
            // setting is not TXT, or no stream of the type and language exists in SREG. In the
            // remaining case the flag comes back on and narrowing continues.
            if ((!active) || ((playlist.getSubtitleStreams()[(super.subtitleSet - 1)].isForcedOnly) && (!"ACOM".equals(state.get("audioSetting")))))
            {
              super.subtitleFlagSet = false;
              if (!"YES".equals(PlayerState.getInstance().getValue("resetSubsOff"))) {
                if ((super.persistPlayerChanges) || (!"TXT".equals(state.get("subSetting"))) || (!hasSubtitleStream(typeOfSubs, typeValue, (String)state.get("SREG"))))
                {
                  StreamInfo tempSub = playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
                  state.put("SDLG", tempSub.language);
                  state.put("SCOM", tempSub.language);
                  state.put("STRI", tempSub.language);
                  state.put("subSetting", "NOR");
                  // An English forced-only default stream under English audio keeps subtitles on.
                  if ((tempSub.isForcedOnly) && (tempSub.language.equals("eng")) && (prevAudioLang.equals("eng"))) {
                    super.subtitleFlagSet = true;
                  }
                  return tempSub;
                }
                super.subtitleFlagSet = true;
              }
            }
            // Same language fallback as in the first path.
            possibleStreams = checkSubsLanguage(typeValue, possibleStreams);
            if (possibleStreams.size() == 0) {
              if ((!super.persistPlayerChanges) && ((!("false".equals(state.get("subFlag_back")))) || (!PlayerState.getInstance().getCurrentLanguage().equals(PlayerState.getInstance().getCurrentSubLanguage()))))
              {
                if ((this.isAllowingStateOverride) && ("SCOM".equals(typeOfSubs)) && ("ACOM".equals(previousAudioSetting)))
                {
                  super.subtitleFlagSet = false;
                }
                else
                {
                  possibleStreams = checkSubsLanguage(typeValue, checkSubsType("SDLG"));
                }
              }
              else {
                super.subtitleFlagSet = false;
              }
            }
          }
      }
      if (possibleStreams.size() > 0)
      {
        List regionStreams;
        // The current region (for forced streams) or SREG is used after a non-commentary audio
        // change whose language does not keep subtitle settings, and whenever subtitles are wanted
        // off.
        if ((("audio".equals(state.get("lastStream"))) && (!"ACOM".equals(state.get("audioSetting"))) && ((!keepSubtitlesSettings(prevAudioLang)) || ("ACOM".equals(state.get("audioSetting"))))) || (!active))
        {
          String mainCountryCode;
          if (hasForcedSubtitles) {
            mainCountryCode = PlayerState.getInstance().getCurrentRegion();
          } else {
            mainCountryCode = (String)PlayerState.getInstance().getValue("SREG");
          }
          regionStreams = checkSubsRegionLanguage(mainCountryCode, possibleStreams);
          if (regionStreams.size() == 0)
          {
            // No region match: the first candidate is returned regardless of region.
            return (StreamInfo)possibleStreams.get(0);
          }
          if (regionStreams.size() == 1)
          {
            StreamInfo temp = (StreamInfo)regionStreams.get(0);
            // A single NOR stream with forced events found through the forced path restores the
            // flag value it had before that path turned it on.
            boolean typeCheck = (temp.subtitleStreamSetting.equals("NOR")) && 
              (temp.has_forced_pgevent);
            if ((hasForcedSubtitles) && (typeCheck)) {
              super.subtitleFlagSet = previousSubFlag;
            }
            return (StreamInfo)regionStreams.get(0);
          }
        }
        else
        {
          String mainCountryCode = (String)state.get("SREG");
          // For a language with several dialects, a missing SREG match turns subtitles off, sets
          // the default number and returns null.
          if (hasMultipleDialects(typeValue))
          {
            regionStreams = checkSubsRegionLanguage(mainCountryCode, possibleStreams);
            if (regionStreams.size() == 0)
            {
              updateSubtitleFlag(false);
              subtitleSet = super.defaultSubtitles;
              return null;
            }
            if (regionStreams.size() == 1) {
              return (StreamInfo)regionStreams.get(0);
            }
          }
          else
          {
            regionStreams = checkSubsRegionLanguage(mainCountryCode, possibleStreams);
          }
          // No region match: the flag goes off and the default stream is returned.
          if (regionStreams.size() == 0)
          {
            super.subtitleFlagSet = false;
            StreamInfo tempStream = playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
            return tempStream;
          }
        }
        List foundTypeList = null;
        // When active, the stored setting is preferred; if none match, TXT, FOR and SDH fall back
        // to NOR, and NOR falls back to TXT. When inactive, only TXT streams qualify.
        if (active)
        {
          String currentSetting = (String)state.get("subSetting");
          foundTypeList = checkSubsStreamSetting(currentSetting, regionStreams);
          if (foundTypeList.size() == 0)
          {
            if (("TXT".equals(currentSetting)) || ("FOR".equals(currentSetting)) || ("SDH".equals(currentSetting)))
            {
            	foundTypeList = checkSubsStreamSetting("NOR", regionStreams);
            }
            else if ("NOR".equals(currentSetting)) {
              foundTypeList = checkSubsStreamSetting("TXT", regionStreams);
            }
          }
        }
        else
        {
          foundTypeList = checkSubsStreamSetting("TXT", regionStreams);
        }
        if (foundTypeList.size() > 0)
        {
          // streamCount is clamped to the candidate range; for example streamCount 3 with two
          // candidates gives index 1, and with no experimental count it gives 0.
          int num = streamCount;
          num = Math.min(num, foundTypeList.size() - 1);
          num = Math.max(num, 0);
          // After a subtitle change to SCOM, the commentary type from COM_TYPE (or else SCOM_TYPE)
          // must match a candidate. When the last change was missing or was audio, with ACOM audio
          // and SCOM subtitles, only COM_TYPE is checked. A failed match turns the flag off and
          // returns the default stream.
          if (((state.get("lastStream") != null) && (!"audio".equals(state.get("lastStream")))) || (!"ACOM".equals(state.get("audioSetting"))) || (!"SCOM".equals(typeOfSubs))) {
            if (("subtitle".equals(state.get("lastStream"))) && ("SCOM".equals(typeOfSubs)))
            {
              String menuCommType = (String)state.get("COM_TYPE");
              if (menuCommType != null)
              {
                List foundCommType = checkSubCommentaryType(menuCommType, foundTypeList);
                if (foundCommType.size() > 0) {
                  return (StreamInfo)foundCommType.get(0);
                }
                super.subtitleFlagSet = false;
                return playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
              }
              String comment = (String)state.get("SCOM_TYPE");
              if (comment != null)
              {
                List foundCommType = checkSubCommentaryType(comment, foundTypeList);
                if (foundCommType.size() > 0) {
                  return (StreamInfo)foundCommType.get(0);
                }
                super.subtitleFlagSet = false;
                return playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
              }
            }
          } else {
            String menuCommType = (String)state.get("COM_TYPE");
            if (menuCommType != null)
            {
              List foundCommType = checkSubCommentaryType(menuCommType, foundTypeList);
              if (foundCommType.size() > 0) {
                return (StreamInfo)foundCommType.get(0);
              }
              super.subtitleFlagSet = false;
              return playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
            }
          }
          return (StreamInfo)foundTypeList.get(num);
        }
        // No candidate has a usable setting, so the flag goes off and the default stream is
        // returned.
        super.subtitleFlagSet = false;
        return playlist.getSubtitleStreams()[(super.defaultSubtitles - 1)];
      }
      // No candidates at all: the flag is turned off, the default number is set, and the method
      // returns null.
      updateSubtitleFlag(false);
      subtitleSet = super.defaultSubtitles;
    }
    return null;
  }
  
  public void setMainFeaturePLName(String plName) {
	  this.plName = plName;
  }
  
  /**
   * Falls back to the default feature name when no name was set.
   */
  public String getMainFeaturePLName() {
	  if (plName == null)
		  initPLName();
	  
	  return plName;
  }
  
  /**
   * Name of the main feature playlist; it stays null until initPLName or setMainFeaturePLName sets
   * it.
   */
  protected String plName;
  
  public FeatureStreams getCurrentPlaylist()
  {
    return getPlaylist();
  }
  
  /**
   * Resolved on each call from the current feature name, so it follows feature switches instead of
   * being cached.
   */
  protected FeatureStreams getPlaylist()
  {
    return FeatureCuts.findFeatureByName(FeatureCuts.getCurrentFeatureName());
  }
  
  public boolean isValid()
  {
    return true;
  }
  
  /**
   * Order matters here: setChapterPoint must run before continuePlay is computed. The resume time
   * is written only without a chapter jump and, when the check is required, only once the feature
   * has been played. restartFeature forces 0 and is cleared even when unused. The extended-cut
   * snapshot is taken before the base entry runs.
   */
  protected boolean onEntry()
  {
    VamPartyMode.getInstance().resetFpPartyMode();
    if (DiscConfig.autoPlayFeature)
    {
      ActionHelper.resetActions();
      VamPlaybackState.SetVAMPreviousState("");
      PlayerState.getInstance().setValue("vamPieceName", "MAIN_FEATURE");
      FeatureCuts.defaultIndex = -1;
    }
    FirstRunState.bFirstTime = false;
    
    PlayerRegisters.getInstance().sendEvent(551, 0L);
    PlayerState.getInstance().setValue("OVERRIDE_UHEAR_CANCEL", "NO");
    setChapterPoint();
    // For example, a stored startMark makes continuePlay false, so no mediaTime is written and
    // playback starts from the mark.
    boolean continuePlay = !chapterJump;
    if (mainFeaturePlayedCheckRequired) {
      continuePlay = (continuePlay) && (isFeaturePlayed());
    }
    long resumeFrom = 0L;
    if (continuePlay)
    {
      resumeFrom = getMainFeatureMediaTime();
      if (ActionHelper.restartFeature) {
        resumeFrom = 0L;
      }
      PlayerState.getInstance().setValue("mediaTime", new Long(resumeFrom));
    }
    
    ActionHelper.restartFeature = false;
    

    Clock.setPlaybackHold(false);
    
    // Re-armed after every entry, so clearing the check affects only one entry.
    setMainFeaturePlayedCheckRequired(true);
    

    VamPlaybackState.SetVAMPreviousState("");
    if ((DiscConfig.EXT_PU_SHOULD_MAINMENU) && 
      (getPlaylist().getName().equals(DiscConfig.FEATURE_NAME_EXTENDED))) {
    	// HashMap.clone is shallow: the map is new but its keys and values are shared with the
    	// live state.
    	oldSettings = (HashMap)PlayerState.getInstance().getStateMap().clone();
    }
    return super.onEntry();
  }
  
  protected boolean isFeaturePlayed()
  {
    return Clock.isFeaturePlayedFlag();
  }
  
  protected long getMainFeatureMediaTime()
  {
    return Clock.getMediaTime();
  }
  
  /**
   * A stored startMark, read as an Integer, becomes the start mark and counts as a chapter jump;
   * without one, playback starts at 0 with no jump.
   */
  private void setChapterPoint()
  {
    Object mark = PlayerState.getInstance().getValue("startMark");
    if (mark != null)
    {
      startMark = ((Integer)mark).intValue();
      chapterJump = true;
    }
    else
    {
      startMark = 0;
      chapterJump = false;
    }
  }
  
  protected void onMarkReached(int mark) {}
  
  /**
   * Marks the feature as played, records the playlist id in Clock (narrowed to short), and reports
   * the start of playback under the feature's analytics name.
   */
  protected void onPresented()
  {
	setFeaturePlayed();
    Clock.setPlaylistId((short)getPlaylist().getId());
    
    String featureName = FeatureCuts.getCurrentFeatureName();
    Analytics.getInstance().sendAnalyticsFeaturePlaybackStarted(Analytics.getInstance().getAnalyticName(featureName));
  }
  
  protected void setFeaturePlayed()
  {
    Clock.setFeaturePlayedFlag(true);
  }
  

  /**
   * Restores the extended-cut snapshot if one exists and handles any pending uHear state. It then
   * stores media time 0 and sets the FeatureCuts state flag when playback completed, or the
   * current mediaTime otherwise, and finally reports the stop to analytics.
   */
  protected void onExit()
  {
	ActionHelper.featureInProgress = false;
	if ((DiscConfig.EXT_PU_SHOULD_MAINMENU) && (oldSettings != null)) {
		PlayerState.getInstance().restoreState(oldSettings);
		oldSettings = null;
	}
	
    if (AudioSubtitleSwitcher.hasChangePending()) {
      AudioSubtitleSwitcher.restoreUhearState();
    }
    AudioSubtitleSwitcher.clearUhearFlags(4);
    if (isCompleted)
    {
    	Clock.setMediaTime(0L);
    	FeatureCuts.setStateFlag(true);
    }
    else
    {
    	Clock.setMediaTime(mediaTime);
    }
    String featureName = FeatureCuts.getCurrentFeatureName();
    String audioLanguage = PlayerState.getInstance().getCurrentLanguage();
    boolean isSubtitleEnabled = PlayerState.getInstance().getSubtitleFlag();
    String subtitleLanguage = "";
    int nAudioType = 0;
    String audioType = "";
    // The audio type code is 1 for ACOM, with its commentary type as text, 2 for ADES, and 0
    // otherwise.
    if ("ACOM".equals(PlayerState.getInstance().getValue("audioSetting")))
    {
      nAudioType = 1;
      audioType = PlayerState.getInstance().getCurrentCommentaryType();
      if (audioType == null) {
    	  audioType = "";
      }
    }
    else if ("ADES".equals(PlayerState.getInstance().getValue("audioSetting")))
    {
      nAudioType = 2;
    }
    if (isSubtitleEnabled)
    {
      subtitleLanguage = PlayerState.getInstance().getCurrentSubLanguage();
      
      StreamInfo currentSubs = getCurrentSubtitleObject();
      // The subtitle type code is 3, or 4 when the current subtitle stream is TXT; nAudioConvey is
      // 1 when subType is SCOM.
      int nSubtitleType = 3;
      if ((currentSubs != null) && ("TXT".equals(currentSubs.subtitleStreamSetting))) {
    	  nSubtitleType = 4;
      }
      int nAudioConvey = 0;
      if (PlayerState.getInstance().getValue("subType").equals("SCOM")) {
    	  nAudioConvey = 1;
      }
      Analytics.getInstance().sendAnalyticsFeaturePlaybackStopped(Analytics.getInstance().getAnalyticName(featureName), audioLanguage, nAudioType, audioType, subtitleLanguage, nSubtitleType, nAudioConvey, audioType);
    }
    else
    {
    	Analytics.getInstance().sendAnalyticsFeaturePlaybackStopped(Analytics.getInstance().getAnalyticName(featureName), audioLanguage, nAudioType, audioType);
    }
  }
  
  /**
   * A pending uHear change has its flags cleared with code 5 unless the stream change came from
   * the uHear action or the cancel is overridden; a change marked with UHEAR_ACTION_STREAM instead
   * consumes that marker. The new number always goes to Clock, and under ACOM subType the old
   * stream number does too.
   */
  protected void onSubtitleChanged(int oldSubtitleStream)
  {
    if ((AudioSubtitleSwitcher.hasChangePending()) && ((PlayerState.getInstance().getValue("UHEAR_ACTION_STREAM") == null) || (!"YES".equals(PlayerState.getInstance().getValue("UHEAR_ACTION_STREAM")))) && ((PlayerState.getInstance().getValue("OVERRIDE_UHEAR_CANCEL") == null) || ("NO".equals(PlayerState.getInstance().getValue("OVERRIDE_UHEAR_CANCEL")))))
    {
      AudioSubtitleSwitcher.clearUhearFlags(5);
    }
    if ((AudioSubtitleSwitcher.hasChangePending()) && (PlayerState.getInstance().getValue("UHEAR_ACTION_STREAM") != null) && ("YES".equals(PlayerState.getInstance().getValue("UHEAR_ACTION_STREAM")))) {
      PlayerState.getInstance().setValue("UHEAR_ACTION_STREAM", null);
    }
    Clock.setSubtitleNumber(subtitleSet);
    if (("ACOM".equals(PlayerState.getInstance().getValue("subType")))) {
      Clock.setSubtitleStream(oldSubtitleStream);
    }
  }
  
  /**
   * Same handling as onSubtitleChanged, using the UHEAR_ACTION_FLAG marker and code 6. Once media
   * has started and been presented, the selector's subsEnabled takes the flag value from before
   * the change.
   */
  protected void onSubtitleFlagChanged(boolean oldFlag)
  {
    if ((AudioSubtitleSwitcher.hasChangePending()) && ((PlayerState.getInstance().getValue("UHEAR_ACTION_FLAG") == null) || (!"YES".equals(PlayerState.getInstance().getValue("UHEAR_ACTION_FLAG")))) && ((PlayerState.getInstance().getValue("OVERRIDE_UHEAR_CANCEL") == null) || ("NO".equals(PlayerState.getInstance().getValue("OVERRIDE_UHEAR_CANCEL")))))
    {
      AudioSubtitleSwitcher.clearUhearFlags(6);
    }
    if ((AudioSubtitleSwitcher.hasChangePending()) && (PlayerState.getInstance().getValue("UHEAR_ACTION_FLAG") != null) && ("YES".equals(PlayerState.getInstance().getValue("UHEAR_ACTION_FLAG")))) {
      PlayerState.getInstance().setValue("UHEAR_ACTION_FLAG", null);
    }
    Clock.setSubtitleFlag(PlayerState.getInstance().getSubtitleFlag());
    
    if ((stateMediaStarted == true) && (stateMediaPresented == true)) {
      AudioSubtitleSelector.subsEnabled = oldFlag;
    }
    if (("ACOM".equals(PlayerState.getInstance().getValue("subType")))) {
      Clock.setSubtitleFlagValue(oldFlag);
    }
  }
  
  /**
   * Clock gets audioSet, and under ACOM subType also the raw number. When the stream numbered
   * audioSet is commentary and the stream numbered audio exists, the selector's saved key prefix
   * becomes that stream's name.
   */
  protected void onPrimaryAudioChanged(int audio)
  {
    Clock.setAudioNumber((byte)audioSet);
    if ("ACOM".equals(PlayerState.getInstance().getValue("subType"))) {
      Clock.setAudioNumberByte((byte)audio);
    }
    AudioStream newStreamObject = getAudioStreamFromNumber(audio);
    AudioStream oldStreamObject = getAudioStreamFromNumber(audioSet);
    if ((newStreamObject != null) && (oldStreamObject != null) && 
      ("ACOM".equals(oldStreamObject.streamType))) {
      AudioSubtitleSelector.setSavedKeyPrefix(newStreamObject.name);
    }
  }
  
  /**
   * Linear search by stream number over the lazily filled cache; returns null when the disc lists
   * no streams or none has that number.
   */
  private AudioStream getAudioStreamFromNumber(int number)
  {
    if (audioStreams == null) {
      audioStreams = getAudioStreamsOnDisc();
    }
    if (audioStreams != null)
    {
      for (int i = 0; i < audioStreams.length; i++) {
        if (audioStreams[i].number == number) {
          return audioStreams[i];
        }
      }
      return null;
    }
    return null;
  }
  
  /**
   * Walks playlist entry, first play item and first angle to reach its primary audio streams;
   * returns null if any level is missing or empty.
   */
  private AudioStream[] getAudioStreamsOnDisc()
  {
    FeatureStreams featureStreams = getPlaylist();
    if (featureStreams != null)
    {
      PlayListEntry playListEntry = featureStreams.getPlayListEntry();
      if (playListEntry != null)
      {
        PlayItem[] playItems = playListEntry.PlayItem;
        if ((playItems != null) && (playItems.length > 0))
        {
          PlayItem playItem = playItems[0];
          if (playItem != null)
          {
            PlayAngle[] angles = playItem.Angle;
            if ((angles != null) && (angles.length > 0))
            {
              PlayAngle angle = angles[0];
              if (angle != null)
              {
                AudioStream[] audioStreams = angle.PrimaryAudioStream;
                if ((audioStreams != null) && (audioStreams.length > 0)) {
                  return audioStreams;
                }
              }
            }
          }
        }
      }
    }
    return null;
  }
  
  /**
   * In binge mode the clip drawer is deactivated; the video plane is refreshed before the base
   * stop runs.
   */
  public void stop()
  {
    if ((DiscConfig.IS_BINGE_MODE) && 
      ((ClipDrawer.getInstance() instanceof ClipDrawer))) {
      ((ClipDrawer)ClipDrawer.getInstance()).setClipActive(false);
    }
    VideoPlane.getInstance().refreshIfVisible();
    super.stop();
  }
  
  /**
   * A null result is not cached, so the disc is read again on the next call.
   */
  public AudioStream[] getAvailableAudioStreamInfos()
  {
    if (audioStreams == null) {
      audioStreams = getAudioStreamsOnDisc();
    }
    return audioStreams;
  }
  
  /**
   * Playlist event forwarding is re-enabled only after the base start has completed.
   */
  public void start()
  {
    super.start();
    ActionHelper.suppressPlaylistEvents = false;
  }
  
  public void playlist_onSubtitleStatusChanged(Object obj1, Object obj2)
  {
	  // Subtitle status events are dropped while playlist events are suppressed.
	  if (!ActionHelper.suppressPlaylistEvents) {
		  super.playlist_onSubtitleStatusChanged(obj1, obj2);
	  }
  }
  
  public void playlist_onSelectionComplete(Object obj1, Object obj2)
  {
    // Selection-complete events are dropped under the same suppression.
    if (!ActionHelper.suppressPlaylistEvents) {
        super.playlist_onSelectionComplete(obj1, obj2);
    }
  }
  
  /**
   * During auto-play initialization this sets SELECT_LANG, reinitializes the menu context, runs
   * audio-only setup on the MAIN_FEATURE state and applies the current codec. The base setAudio
   * runs in every case.
   */
  public void setAudio(HashMap state)
  {
	  if (DiscConfig.autoPlayFeature) {
		  if (isInitialize()) {
			  // strip the leading underscore from the menu language if present
			  if (MenuContext.currentMenuLanguage.charAt(0) == '_') {
				  PlayerState.getInstance().setValue("SELECT_LANG", MenuContext.currentMenuLanguage.substring(1));
			  } else {
				  PlayerState.getInstance().setValue("SELECT_LANG", MenuContext.currentMenuLanguage);
			  }
			  MenuContext.getInstance().initialize();
			  MainFeaturePlayState mainFeature = (MainFeaturePlayState)PlayerState.getInstance().getState("MAIN_FEATURE");
			  mainFeature.setAudioOnly(state, false);
			  // Any exception from applying the codec is swallowed, so the base setAudio still
			  // runs.
			  try {

				  AudioSubtitleSelector.applyCurrentAudioCodec();
			  } catch (Exception e) {}
		  }
	  }
	  super.setAudio(state);
  }
  
  public static void setMainFeaturePlayedCheckRequired(boolean mainFeaturePlayedCheckRequired)
  {
    MainFeaturePlayState.mainFeaturePlayedCheckRequired = mainFeaturePlayedCheckRequired;
  }

  /**
   * Static, so the flag is shared by every instance of this state.
   */
  protected static boolean mainFeaturePlayedCheckRequired = true;
  /**
   * Disc audio streams, filled lazily by getAudioStreamFromNumber and
   * getAvailableAudioStreamInfos.
   */
  protected AudioStream[] audioStreams;
  
  /**
   * Keeps the streams in the given language that are TXT, or NOR with forced events, in list
   * order; a null list is not handled.
   */
  protected List checkForcedSubsLanguage(String valueToFind, List list)
  {
    List result = new ArrayList();
    for (int i = 0; i < list.size(); i++)
    {
      StreamInfo item = (StreamInfo)list.get(i);
      if ((item.language.equals(valueToFind)) && (("TXT".equals(item.subtitleStreamSetting)) || (("NOR".equals(item.subtitleStreamSetting)) && (item.has_forced_pgevent))))
      {
        result.add((StreamInfo)list.get(i));
      }
    }
    // streams that are not forced-only come first
    List definedOrder = new ArrayList();
    
    // For example, the matches [F1, N1, F2, N2], where F marks forced-only streams, become [N1,
    // N2, F1, F2]; relative order within each group is kept.
    Iterator i = result.iterator();
    while (i.hasNext())
    {
      StreamInfo strInfo = (StreamInfo)i.next();
      if (!strInfo.isForcedOnly)
      {
        definedOrder.add(strInfo);
        i.remove();
      }
    }
    definedOrder.addAll(result);
    return definedOrder;
  }
}
