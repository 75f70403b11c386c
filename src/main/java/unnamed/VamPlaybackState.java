/*
 * Runs playback of one VAM piece or of a sequence of pieces, driven by the player-state key
 * "vamPieceName". onEntry sorts the name into a gallery piece, a single piece, a featured-bonus
 * play-all step (walked through BaseBingeMenu.bingeButtons) or a BDJ play-all step (walked through
 * bdjPlayAllButtons), sets currIndex and plCount, applies audio and subtitle overrides, and
 * restores the resume time. getPlaylist turns currIndex, or the piece name when the index is -1,
 * into a FeatureStreams. getPreferredNextState and onExit then decide whether the sequence loops
 * back into "VAM" with the next index or ends and restores saved settings. The static
 * previous_state and bForcePlayAllBingeMode are shared by every instance, and the index fields
 * carry over from one exit to the next entry.
 */
package unnamed;

import com.uni.platform.bdlive.BdLiveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * A playback state whose instance fields persist across repeated entries, so a play-all sequence
 * can advance one playlist per entry and exit.
 */
public class VamPlaybackState extends BasePlaybackState {

    /**
     * stores the index of the currently playing playlist
     */
    protected int currIndex = -1;
    /**
     * Number of playlists in the current sequence, or -1 outside one; onExit uses it as the
     * modulus that wraps currIndex.
     */
    protected int plCount = -1;
    /**
     * Prefix of featured-bonus piece names; this prefix followed by "PlayAll" marks the entry that
     * plays the whole list.
     */
    public static final String vamPrevPlayAllPlaylistName = "SF_FeaturedBonus_";
    /**
     * Matched with indexOf(...) > 0, so the marker only counts when it appears after the first
     * character of the piece name.
     */
    public static final String vamBDJPlayAllPlaylistName = "BDJPlayAll";
    /**
     * Static and shared by all instances; the empty string means "not yet captured", and onEntry
     * refills it only in that case.
     */
    protected static String previous_state = "";
    /**
     * When above 1, getPlaylistsCount caps the sequence length with this value; at -1 the full
     * button count is used.
     */
    protected int largestPlaylistSize = -1;
    /**
     * Static switch for binge mode, where a sequence may start at any button and wraps around to
     * where it started.
     */
    public static boolean bForcePlayAllBingeMode = false;
    /**
     * Index in bingeButtons of the piece a forced binge sequence started from, or -1; it marks
     * where the wrap-around stops.
     */
    protected int firstPlayListNumber = -1;
    /**
     * Set by getPreferredNextState when a sequence ends; onExit reads it to reset the indices and
     * then clears it.
     */
    protected boolean bForcedResetPlayAll = false;
    protected boolean bIsForcedPlayAll = false;
    protected boolean bIsBDJPlayAll = false;

    /* This is the audio stream that is being played IF it is something the user selected
     * this will always reset to null when a new VAM is entered
     */
    protected AudioStream m_pLastKnownAudio = null;


    /**
     * A non-empty value stored here wins over the "previousState" player value, because onEntry
     * only reads that value when this one is empty.
     */
    public static void SetVAMPreviousState(String previousState) {
        previous_state = previousState;
    }

    /**
     * Player changes made in this state are not persisted, and requiredTitle is set to 1 for the
     * base state.
     */
    public VamPlaybackState(String name) {
        super(name);
        persistPlayerChanges = false;
        requiredTitle = 1;
    }

    /**
     * The result depends on currIndex, so it changes as a sequence advances.
     */
    public FeatureStreams getPlaylistPublic() {
        return getPlaylist();
    }

    /**
     * Classifies the piece before anything else, because getPlaylist() resolves through currIndex
     * and every later step, including the resume check and super.onEntry(), needs the right
     * playlist.
     */
    protected boolean onEntry() {
        // Cleared so a stream from the previous piece is not reported until onPresented finds the
        // one now playing.
        m_pLastKnownAudio = null; //clear this value
        PlaybackMenuBase.lastStateIsVAM = true;
        PlayerState playerState = PlayerState.getInstance();
        playerState.setValue("subSetting", "NOR");

        // The main feature's current audio language and region decide whether this piece has a
        // matching described-audio track; if it has none, dialogue audio is chosen instead.
        String playlistName = (String) playerState.getValue("vamPieceName");
        //Automatically change to DLG from ADES if the VAM has no matching ADES stream
        if ("ADES".equals(playerState.getValue("audioSetting"))) {
            if (!vamHasADESStream(playlistName)) {
                playerState.setValue("audioSetting", "ADLG");
            }
        }

        // Only filled when empty, so the return state captured at the start of a sequence is kept
        // across all its pieces until onExit hands it back.
        if (previous_state == null || previous_state.equals(""))
            previous_state = (String) PlayerState.getInstance().getValue("previousState");

        // In forced binge mode, the first entry on a non-PlayAll featured-bonus piece records that
        // piece's button index, for example 3, so the sequence later wraps back to index 2 and
        // stops there.
        if (DiscConfig.IS_BINGE_MODE && bForcePlayAllBingeMode
                && (firstPlayListNumber < 0)
                && (playlistName.startsWith(vamPrevPlayAllPlaylistName) && !playlistName.startsWith(vamPrevPlayAllPlaylistName + "PlayAll"))) {
            String first_pl = getPlaylist().getName();
            firstPlayListNumber = BaseBingeMenu.bingeButtons.indexOfName(first_pl);
            bIsForcedPlayAll = false;
            bIsBDJPlayAll = false;
        } else if (playlistName.indexOf(vamBDJPlayAllPlaylistName) > 0) {
            bIsBDJPlayAll = true;
        } else if (playlistName.startsWith(vamPrevPlayAllPlaylistName + "PlayAll") || !playlistName.startsWith(vamPrevPlayAllPlaylistName)) {
            bIsForcedPlayAll = true;
            bIsBDJPlayAll = false;
        }

        // Commentary handling of VAM.
        checkVAMCommentary(playlistName);

        //Handle video gallery and worldmap starting time here.
        if (playlistName.toLowerCase().indexOf("gallery") > -1) {
            // The start mark is read as a decimal string and removed right away, so it applies to
            // one entry only; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            Object buffer = playerState.getValue("_VAM_START_MARK_");
            if (buffer instanceof String) {
                int mark = Integer.parseInt((String) buffer);
                playerState.removeValue("_VAM_START_MARK_");
                // Only start marks up to 0xFF are taken over
                if (mark <= 0xFF) {
                    startMark = mark;
                }
            } else {
                startMark = 0;
            }

            // Gallery pieces are never part of a sequence.
            currIndex = -1;
            plCount = -1;
        } else if (playlistName != null && (playlistName.startsWith(vamPrevPlayAllPlaylistName + "PlayAll") || (DiscConfig.IS_BINGE_MODE
                && bForcePlayAllBingeMode && playlistName.startsWith(vamPrevPlayAllPlaylistName)))) {
            startMark = 0;

            // On the first step the sequence starts at the recorded binge start, or at 0 when
            // there is none.
            if (currIndex < 0)
                if (firstPlayListNumber >= 0)
                    currIndex = firstPlayListNumber;
                else
                    currIndex = 0;

            // important, store a string.
            String playlist_name = getPlaylist().getName();

            // overrride, tolerate either name.
            if (playlist_name.endsWith("_Binge"))
                playlist_name = playlist_name.substring(0, playlist_name.length() - "_Binge".length());

            int idx = playlist_name.indexOf("_intl");
            if (idx > 0)
                playlist_name = playlist_name.substring(0, idx);

            int new_idx = BaseBingeMenu.bingeButtons.indexOfName(playlist_name);

            // Zeroing currIndex makes last_idx 0, which forces plCount to be recomputed when the
            // list is at its first entry.
            if (new_idx == 0)
                currIndex = 0;

            int last_idx = currIndex;
            currIndex = new_idx;

            // count only if... just coming INTO this loop, do not check a second time.
            if (last_idx <= 0 || plCount < 0)
                plCount = getPlaylistsCount();
        } else if (playlistName != null && (bIsBDJPlayAll && playlistName.indexOf(vamBDJPlayAllPlaylistName) > 0)) {
            // Same stepping as the featured-bonus branch, but over bdjPlayAllButtons and without
            // suffix stripping, because those names are looked up as they are.
            startMark = 0;

            if (currIndex < 0)
                if (firstPlayListNumber >= 0)
                    currIndex = firstPlayListNumber;
                else
                    currIndex = 0;

            // important, store a string.
            String playlist_name = getPlaylist().getName();

            int new_idx = BaseBingeMenu.bdjPlayAllButtons.indexOfName(playlist_name);

            if (new_idx == 0)
                currIndex = 0;

            int last_idx = currIndex;
            currIndex = new_idx;

            // count only if... just coming INTO this loop, do not check a second time.
            if (last_idx <= 0 || plCount < 0)
                plCount = getBDJPlayAllPlaylistsCount();
        } else {
            currIndex = -1;
            plCount = -1;
        }

        // Handle resume
        short playlistIdBuffer = Clock.getSavedPlaylistId();
        FeatureStreams playlist = getPlaylist();
        // Handle Czech audio override for the VAM
        checkIfCzechAudioShouldBeOn(playlist.getName(), playerState.getStateMap());

        // Handle dutch language VAM override here
        checkForDutchFlemmishOverride(playlist.getName(), playerState.getStateMap());

        if (playlistIdBuffer == playlist.getId()) {
            long buffer = Clock.getSavedMediaTime();
            if (buffer > 0) {
                PlayerState.getInstance().setValue("mediaTime", new Long(buffer));
            }
        } else
            Clock.setSavedMediaTime(0L);

        // Resumability is switched off on entry; only onExit after a completed piece turns it back
        // on.
        Clock.setResumable(false);

        return super.onEntry();
    }

    /**
     * Narrows the subtitles in steps: by "subType", with SCOM falling back to SDLG when empty,
     * then by the audio language, then to forced-only ones, then by region. One survivor is
     * returned directly, several are ranked by "subSetting", and an empty step gives null.
     */
    public StreamInfo getForcedSubtitleStreamObject(HashMap settings, String pl_audio_lang, String pl_audio_region) {
        String languageBuffer = (String) settings.get("subType");
        FeatureStreams feature = getPlaylist();

        if (feature != null && feature.getSubtitleStreams().length > 0) {
            List subtitles = checkSubsType(languageBuffer);

            if (subtitles.size() == 0 && "SCOM".equals(languageBuffer))
                subtitles = checkSubsType("SDLG");

            subtitles = checkForcedSubsLanguage(pl_audio_lang, checkSubsLanguage(pl_audio_lang, subtitles));

            if (subtitles.size() > 0) {
                subtitles = checkSubsRegionLanguage(pl_audio_region, subtitles);
                if (subtitles.size() == 0) {
                    return null;
                }
                if (subtitles.size() == 1)
                    return (StreamInfo) subtitles.get(0);

                List settingMatches = null;
                settingMatches = checkSubsStreamSetting((String) settings.get("subSetting"), subtitles);

                if (settingMatches.size() > 0) {
                    return (StreamInfo) settingMatches.get(0);
                } else {
                    return (StreamInfo) subtitles.get(0);
                }
            }
        }

        return null;
    }

    /**
     * Works like the forced lookup, but without the forced-only filter. When the language or
     * region step leaves nothing, it returns the default stream at index defaultSubtitles - 1,
     * since defaultSubtitles counts from one.
     */
    public StreamInfo getSubtitleStreamObject(HashMap settings, String language, String region) {
        String languageBuffer = (String) settings.get("subType");

        FeatureStreams feature = getPlaylist();

        // Commentary subtitles are downgraded to dialogue when this VAM has no SCOM stream in the
        // requested language, either in the region or as a "DM" entry.
        if ("SCOM".equals(languageBuffer) && !vamHasCommentaryStream(feature.getName(), language, region))
            languageBuffer = "SDLG";

        if (feature != null && feature.getSubtitleStreams().length > 0) {
            List subtitles = checkSubsType(languageBuffer);

            if (subtitles.size() == 0 && "SCOM".equals(languageBuffer))
                subtitles = checkSubsType("SDLG");

            subtitles = checkSubsLanguage(language, subtitles);

            if (subtitles.size() > 0) {
                subtitles = checkSubsRegionLanguage(region, subtitles);
                if (subtitles.size() == 0) {
                    return feature.getSubtitleStreams()[defaultSubtitles - 1];
                }
                if (subtitles.size() == 1)
                    return (StreamInfo) subtitles.get(0);

                List settingMatches = null;
                settingMatches = checkSubsStreamSetting((String) settings.get("subSetting"), subtitles);

                if (settingMatches.size() > 0) {
                    return (StreamInfo) settingMatches.get(0);
                } else {
                    return (StreamInfo) subtitles.get(0);
                }
            } else
                return feature.getSubtitleStreams()[defaultSubtitles - 1];
        }
        return null;
    }

    /**
     * Lets the base class apply subtitles, then corrects the stream and the flag in layers: a
     * family-title Czech fallback, then rules for subtitleMode 2 (menu language) or 1 (audio
     * language), then user-set commentary handling, then sing-along pieces. The last
     * setSubtitleFlag call wins, so the order of these blocks matters.
     */
    public void setSubtitle(HashMap settings) {
        // Captured before super.setSubtitle changes anything, so the later rules compare against
        // the flag as it was before this call.
        boolean initial_subtitle_flag = getSubtitleFlag(settings);
        super.setSubtitle(settings);
        if (AudioSubtitleSelector.noneSelected)
            PlayerController.getInstance().setSubtitleFlag(false);
        // The main feature's subtitle stands for the user's own choice and is compared against
        // this VAM's streams below.
        MainFeaturePlayState mainFt = ((MainFeaturePlayState) PlayerState.getInstance().getState("MAIN_FEATURE"));
        String currentAudio = PlayerState.getInstance().getCurrentAudioType();
        StreamInfo subtitleStream_first = BasePlaybackState.getCurrentSubtitleStream(mainFt);

        if (subtitleStream_first != null) {
            // An English forced-only reference means the user watches without full subtitles, so
            // the flag is switched off.
            if (subtitleStream_first.language.equals("eng") && subtitleStream_first.isForcedOnly)
                PlayerController.getInstance().setSubtitleFlag(false);
        }

        StreamProperties currAudioStream = BasePlaybackState.getCurrentAudioStream(mainFt);
        StreamInfo currSubtitleStream = getCurrentSubtitleObject();
        StreamProperties streamInfo;
        // For family titles with Slovak dialogue chosen, the Czech subtitle is used when the VAM
        // has no Slovak one.
        if (DiscConfig.FAMILY_TITLE) {
            streamInfo = getSubtitleStreamObject(settings, "ces");
            String language = (String) PlayerState.getInstance().getValue("ADLG");
            if (language != null && language.equals("slk")) {
                StreamProperties slk_streamInfo = getSubtitleStreamObject(settings, "slk");
                if (streamInfo != null) {
                    if (slk_streamInfo == null || !slk_streamInfo.language.equals("slk")) {
                        // Applies unless the user set subtitles, had them on, and the current
                        // stream is another object than the Czech one; == compares references
                        // here.
                        if (!"YES".equals(settings.get("subsSet")) || !initial_subtitle_flag || currSubtitleStream == null
                                || "YES".equals(settings.get("subsSet")) && currSubtitleStream != null
                                && currSubtitleStream == streamInfo) {

                            subtitleSet = streamInfo.number;
                            PlayerController.getInstance().setSubtitle(streamInfo.number);
                            PlayerController.getInstance().setSubtitleFlag(true);
                            if (ActionHelper.subtitleMode == 2)
                                if (!"YES".equals(settings.get("subsSet")))
                                    initial_subtitle_flag = false;
                        }
                    }
                }
            }
        }
        StreamProperties currAudioTrack = getCurrentAudioStreamObject();
        StreamInfo streamInfo2 = null;
        // Evaluated as (commentary audio) or (no audio track); in either case there is no
        // forced-subtitle candidate.
        if (currentAudio != null && currentAudio.equals("ACOM") || currAudioTrack == null) {
            // Commentary audio must not have any forced subtitle.
            streamInfo2 = null;
        } else {
            streamInfo2 = getForcedSubtitleStreamObject(settings, currAudioTrack.language, currAudioTrack.streamLanguageRegion);
        }
        StreamInfo currSTrack = getCurrentSubtitleObject();

        if (ActionHelper.subtitleMode == 2) {
            // Get the menu language subtitle if user does not override default subtitle setting
            if (!"YES".equals(settings.get("subsSet"))) {
                // currentMenuLanguage carries a leading character, for example "_eng", so
                // substring(1) gives the three-letter code "eng".
                String currentXlanguage = MenuContext.currentMenuLanguage.substring(1);
                streamInfo = getSubtitleStreamObject(settings, currentXlanguage, MenuContext.currentMenuRegion);
                // A Catalan menu on a Spanish-localized disc uses the Spanish subtitle with region
                // "CS".
                if (ChapterManager.getLocalizedLanguageSuffix().startsWith("_spa") && MenuContext.currentMenuLanguage.equals("_cat")) {
                    streamInfo = getSubtitleStreamObject(settings, "spa", "CS");
                    currentXlanguage = "spa";
                }
                currSTrack = getCurrentSubtitleObject();
                // Prefer the forced subtitle of the current audio
                if (streamInfo2 != null && (isVamFullyLocalized() || currentXlanguage.equals("eng"))) {
                    streamInfo = streamInfo2;
                    String ci = streamInfo.language;
                    PlayerController.getInstance().setSubtitle(streamInfo.number);
                    PlayerController.getInstance().setSubtitleFlag(true);
                }
                else {
                    // The subtitle flag is turned on for English audio; otherwise it is on only
                    // when the audio is in another language. For example, French audio with French
                    // subtitles gives bSet false.
                    if (streamInfo != null && streamInfo.language.equals(currentXlanguage)) {
                        PlayerController.getInstance().setSubtitle(streamInfo.number);

                        // Check if audio language is english.
                        if (currAudioTrack != null && currAudioTrack.language.equals("eng")) {
                            PlayerController.getInstance().setSubtitleFlag(true);
                        } else {
                            boolean bSet = true;
                            if (currAudioTrack != null)
                                bSet = !(currAudioTrack.language.equals(streamInfo.language));
                            PlayerController.getInstance().setSubtitleFlag(bSet);

                        }

                        // if user selected forced subltitle for English audio
                        if (streamInfo.language.equals("eng") && (subtitleStream_first != null && subtitleStream_first.isForcedOnly)
                                || streamInfo.language.equals("eng")) {
                            PlayerController.getInstance().setSubtitleFlag(false);
                        }
                    }
                    // Make sure that we are not in NO SUBTITLE MODE
                    // because it'll get turned on even though we're
                    // not supposed to have any subtitles.
                    else if (initial_subtitle_flag || (subtitleFlagSet && currSTrack != null && !currSTrack.language.equals(currentXlanguage)))
                        PlayerController.getInstance().setSubtitleFlag(false);
                }
            }
            // Get the default subtitle
            else if (subtitleStream_first != null && subtitleStream_first.isForcedOnly) {
                if (streamInfo2 != null)
                    initial_subtitle_flag = false;
                PlayerController.getInstance().setSubtitleFlag(false);
            }
            // Get the same together with audio lanauage
            else if (ActionHelper.noSubtitleOverride) {
            } else if (initial_subtitle_flag && subtitleStream_first != null && !subtitleStream_first.isForcedOnly && currSTrack != null
                    && currSTrack.isForcedOnly) {
                StreamInfo si = getSubtitleStreamObject("SDLG", subtitleStream_first.subtitleStreamSetting,
                        subtitleStream_first.language, subtitleStream_first.streamLanguageRegion);
                if (si != null && si.language.equals(subtitleStream_first.language) && si.streamLanguageRegion.equals(subtitleStream_first.streamLanguageRegion)) {
                    subtitleSet = si.number;
                    PlayerController.getInstance().setSubtitle(si.number);
                    // If the replacement is itself forced-only and differs from the audio in
                    // language or region, it is not displayed.
                    if (currAudioTrack != null && si.isForcedOnly
                            && (!si.language.equals(currAudioTrack.language) || !si.streamLanguageRegion.equals(currAudioTrack.streamLanguageRegion))) {
                        initial_subtitle_flag = false;
                        streamInfo2 = null;
                        PlayerController.getInstance().setSubtitleFlag(false);
                    }
                }
            }
        } else if (ActionHelper.subtitleMode == 1) {
            // Same full-subtitle correction as in mode 2, but it only applies when the user set
            // subtitles explicitly.
            if (!ActionHelper.noSubtitleOverride && "YES".equals(settings.get("subsSet")) && initial_subtitle_flag
                    && subtitleStream_first != null && !subtitleStream_first.isForcedOnly && currSTrack != null && currSTrack.isForcedOnly) {
                StreamInfo si = getSubtitleStreamObject("SDLG", subtitleStream_first.subtitleStreamSetting,
                        subtitleStream_first.language, subtitleStream_first.streamLanguageRegion);
                if (si != null && si.language.equals(subtitleStream_first.language) && si.streamLanguageRegion.equals(subtitleStream_first.streamLanguageRegion)) {
                    subtitleSet = si.number;
                    PlayerController.getInstance().setSubtitle(si.number);
                    if (currAudioTrack != null && si.isForcedOnly
                            && (!si.language.equals(currAudioTrack.language) || !si.streamLanguageRegion.equals(currAudioTrack.streamLanguageRegion))) {
                        initial_subtitle_flag = false;
                        streamInfo2 = null;
                        PlayerController.getInstance().setSubtitleFlag(false);
                    }
                }
            } else if (!ActionHelper.noSubtitleOverride && !initial_subtitle_flag && currSTrack != null && currSTrack.isForcedOnly) {
                if (currSTrack != null && currAudioTrack != null && currSTrack.language.equals(currAudioTrack.language)
                        && currSTrack.streamLanguageRegion.equals(currAudioTrack.streamLanguageRegion)) {
                    subtitleSet = currSTrack.number;
                    PlayerController.getInstance().setSubtitle(currSTrack.number);
                    initial_subtitle_flag = true;
                    PlayerController.getInstance().setSubtitleFlag(true);
                }

            } else if (!ActionHelper.noSubtitleOverride && (!initial_subtitle_flag || initial_subtitle_flag && subtitleStream_first != null && subtitleStream_first.isForcedOnly)
                    && streamInfo2 != null && streamInfo2.isForcedOnly) {
                if (currSTrack != null && currAudioTrack != null && streamInfo2.language.equals(currAudioTrack.language)
                        && streamInfo2.streamLanguageRegion.equals(currAudioTrack.streamLanguageRegion)) {
                    subtitleSet = streamInfo2.number;
                    PlayerController.getInstance().setSubtitle(streamInfo2.number);
                    initial_subtitle_flag = true;
                    PlayerController.getInstance().setSubtitleFlag(true);
                }
            } else if (!"YES".equals(settings.get("subsSet"))) {
                if (currAudioTrack != null && currSTrack != null && !currSTrack.isForcedOnly
                        && currAudioTrack.language.equals(currSTrack.language)
                        && currAudioTrack.streamLanguageRegion.equals(currSTrack.streamLanguageRegion)) {
                    initial_subtitle_flag = false;
                    PlayerController.getInstance().setSubtitleFlag(false);
                } else if (currAudioTrack != null && currSTrack != null && currSTrack.isForcedOnly
                        && currAudioTrack.language.equals(currSTrack.language)
                        && currAudioTrack.streamLanguageRegion.equals(currSTrack.streamLanguageRegion)) {
                    initial_subtitle_flag = true;
                    PlayerController.getInstance().setSubtitleFlag(true);
                }
            }
        }

        // Get the same together with commentary language & region when Commentary is on
        if ("YES".equals(settings.get("subsSet"))) {
            StreamProperties currentSubtitleStream_First = getCurrentSubtitleObject();
            String selected_lang = PlayerState.getInstance().getSelectedLanguage();

            boolean noChange = false;

            if (currentSubtitleStream_First != null && subtitleStream_first != null) {
                String lang = MenuContext.currentMenuLanguage.substring(1);

                // True when the current stream is a commentary subtitle in the menu language and
                // that language is also the selected one.
                boolean b_fixedCNTCheck = (currentSubtitleStream_First.language.equals(lang)
                        && currentSubtitleStream_First.streamType.equals("SCOM")
                        && MenuContext.currentMenuLanguage.substring(1).equals(selected_lang));

                if ((currentSubtitleStream_First.language.equals(subtitleStream_first.language) && initial_subtitle_flag && !subtitleStream_first.isForcedOnly)
                        ||
                        (!MenuContext.currentMenuLanguage.substring(1).equals("eng") && b_fixedCNTCheck)
                        ) {
                    // don't set subFlag to true if this is a VAM and the commentary 
                    // status is not active.  Otherwise you could have the scom sub turned
                    // on while the audio of the BDJ is playing
                    String pcpiece = (String) PlayerState.getInstance().getValue("vamPieceName");
                    // A commentary subtitle stays off while the piece's commentary setting is not
                    // "YES", so the SCOM text cannot show over plain VAM audio.
                    if ((pcpiece != null) && !checkVAMCommentaryIsActive(pcpiece)
                            && currentSubtitleStream_First.streamType.equals("SCOM"))
                        PlayerController.getInstance().setSubtitleFlag(false);
                    else {
                        // Marks the flag as decided, so the forced-subtitle step below does not
                        // replace the stream.
                        noChange = true;
                        PlayerController.getInstance().setSubtitleFlag(true);
                    }
                }

                if (ActionHelper.subtitleMode == 1) {
                    // currAudioStream is the main feature's audio; a forced reference in another
                    // language than that audio turns the flag off.
                    if (currentSubtitleStream_First.language.equals(subtitleStream_first.language) && !currentSubtitleStream_First.language.equals(currAudioStream.language)
                            && subtitleStream_first.isForcedOnly) {
                        initial_subtitle_flag = false;
                        PlayerController.getInstance().setSubtitleFlag(false);
                    }

                }
            }

            // The forced candidate is applied only when no earlier rule settled the flag and
            // subtitles were off on entry.
            if (streamInfo2 != null) {
                if (noChange) {
                } else {
                    if (!initial_subtitle_flag) {
                        PlayerController.getInstance().setSubtitle(streamInfo2.number);
                        PlayerController.getInstance().setSubtitleFlag(true);
                    }
                }
            }
        }

        // Runs last, so sing-along pieces always end with subtitles on, whatever the rules above
        // decided.
        if (DiscConfig.FORCE_SINGALONG_SUB) {
            String vamPieceName = (String) PlayerState.getInstance()
                    .getValue("vamPieceName");
            if (vamPieceName.startsWith("FP_SingAlong"))
                PlayerController.getInstance().setSubtitleFlag(true);
        }
    }

    /**
     * Scans the named feature's subtitles for an SCOM entry in the language whose region matches
     * or is "DM", which matches any region; entries with a null type are skipped. For example,
     * region "UK" matches an entry marked "DM".
     */
    private boolean vamHasCommentaryStream(String features, String lang, String region) {
        FeatureStreams feature = FeatureCuts.findFeatureByName(features);
        StreamInfo info[] = feature.getSubtitleStreams();
        boolean rc = false;

        for (int i = 0; i < info.length; i++) {
            if (info[i].streamType == null)
                continue;

            if (info[i].streamType.equals("SCOM")
                    && info[i].language.equals(lang)
                    && (info[i].streamLanguageRegion.equals(region) || info[i].streamLanguageRegion.equals("DM"))) {
                rc = true;
                break;
            }
        }
        return rc;
    }

    /**
     * Uses the main feature's current audio language and region; with no current audio stream the
     * answer is false.
     */
    private boolean vamHasADESStream(String features)
    {
        MainFeaturePlayState mainFt = ((MainFeaturePlayState) PlayerState.getInstance().getState("MAIN_FEATURE"));
        StreamProperties audioStream = BasePlaybackState.getCurrentAudioStream(mainFt);
        if ( audioStream == null)
            return false;
        else
            return vamHasADESStream(features, audioStream.language, audioStream.streamLanguageRegion);
    }

    private boolean vamHasADESStream(String features, String lang, String region) {
        // For play-all names, the piece actually checked is the current sequence entry, stripped
        // of its _Binge and _intl parts. getPlaylist(true) falls back to index 0, because onEntry
        // calls this before currIndex is set.
        if (features != null && (features.startsWith(vamPrevPlayAllPlaylistName + "PlayAll") || (DiscConfig.IS_BINGE_MODE
                && bForcePlayAllBingeMode && features.startsWith(vamPrevPlayAllPlaylistName)))) {
            String playlist_name = getPlaylist(true).getName();

            // overrride, tolerate either name.
            if (playlist_name.endsWith("_Binge"))
                playlist_name = playlist_name.substring(0, playlist_name.length() - "_Binge".length());

            int idx = playlist_name.indexOf("_intl");
            if (idx > 0)
                playlist_name = playlist_name.substring(0, idx);
            features = playlist_name;
        }
        FeatureStreams feature = FeatureCuts.findFeatureByName(features);
        AudioStream info[] = feature.getAudioStreams();
        boolean rc = false;

        for (int i = 0; i < info.length; i++) {
            if (info[i].streamType == null)
                continue;
            // Same "DM" wildcard on region as the commentary-subtitle check, applied to ADES audio
            // streams.
            if (info[i].streamType.equals("ADES")
                    && info[i].language.equals(lang)
                    && (info[i].streamLanguageRegion.equals(region) || info[i].streamLanguageRegion.equals("DM"))) {
                rc = true;
                break;
            }
        }
        return rc;
    }

    /**
     * Uses the main feature's current subtitle language and region; with no current subtitle the
     * answer is false.
     */
    private boolean vamHasCommentaryStream(String features) {
        MainFeaturePlayState mainFt = ((MainFeaturePlayState) PlayerState.getInstance().getState("MAIN_FEATURE"));
        StreamProperties subtitleStream = BasePlaybackState.getCurrentSubtitleStream(mainFt);
        if (subtitleStream == null) return false;
        else return vamHasCommentaryStream(features, subtitleStream.language,
                subtitleStream.streamLanguageRegion);
    }

    // Checks whether the commentary state setting for the given VAM is active.
    private boolean checkVAMCommentaryIsActive(String vamName) {
        PlayerState ps = PlayerState.getInstance();
        Object buffer_ds = ps.getValue("DS_COMM_STATE_SETTING");
        Object buffer_es = ps.getValue("ES_COMM_STATE_SETTING");

        Object buffer = null;

        boolean validBuffer = false;
        // Only pieces prefixed SF_DS_ or SF_ES_ have a commentary setting; every other name gives
        // false, and only the exact string "YES" counts as active.
        if (vamName != null) {
            if (vamName.startsWith("SF_DS_")) {
                buffer = buffer_ds;
                validBuffer = true;
            } else if (vamName.startsWith("SF_ES_")) {
                buffer = buffer_es;
                validBuffer = true;
            }
        }

        if (validBuffer)
            return "YES".equals(buffer);
        else
            return false;
    }

    /**
     * Applies the same test as checkVAMCommentaryIsActive and gives the same result for every
     * input.
     */
    private boolean isVAMCommentaryOn(String vamName) {
        PlayerState ps = PlayerState.getInstance();
        Object buffer_ds = ps.getValue("DS_COMM_STATE_SETTING");
        Object buffer_es = ps.getValue("ES_COMM_STATE_SETTING");

        Object buffer = null;

        boolean validBuffer = false;
        if (vamName != null) {
            if (vamName.startsWith("SF_DS_")) {
                buffer = buffer_ds;
                validBuffer = true;
            } else if (vamName.startsWith("SF_ES_")) {
                buffer = buffer_es;
                validBuffer = true;
            }
        }

        if (validBuffer && "YES".equals(buffer))
            return true;
        else
            return false;
    }

    /**
     * Commentary pieces are skipped because checkVAMCommentary has already set their audio and
     * subtitles.
     */
    private void checkIfCzechAudioShouldBeOn(String vamName, HashMap settings) {
        // Commentary state is already being taken care of.
        if (isVAMCommentaryOn(vamName) == true)
            return;

        if (DiscConfig.FAMILY_TITLE) {
            // Two lookups: "audioSetting" names a key, for example "ADLG", and that key's value is
            // the chosen language.
            String settingsKey = (String) settings.get("audioSetting");
            String appSetting = (String) PlayerState.getInstance().getValue(settingsKey);

            // If the selected audio language is not Slovak - no overrides will go on.
            if (appSetting != null && appSetting.equals("slk"))
                ;
            else
                return;

            // handle Czech audio VAM override here
            FeatureStreams feature = FeatureCuts.findFeatureByName(vamName);
            AudioStream info[] = feature.getAudioStreams();

            AudioStream ces_audio = null;

            // Any Slovak dialogue track ends the check with no change; otherwise the first Czech
            // dialogue track is remembered.
            for (int i = 0; i < info.length; i++) {
                if (info[i].streamType != null) {
                    if (info[i].streamType.equals("ADLG")) {
                        if (info[i].language.equals("slk"))
                            return;
                        else if (ces_audio == null && info[i].language.equals("ces"))
                            ces_audio = info[i];
                    }
                }

            }

            // Switches to dialogue audio and subtitles. The "ADLG" language is written into the
            // shared player state, not only as a state-specific override.
            if (ces_audio != null) {
                addStateSpecificStreamOverride("audioSetting", "ADLG");
                addStateSpecificStreamOverride("subType", "SDLG");
                removeStateSpecificStreamOverride("subSetting");
                PlayerState.getInstance().setValue("ADLG", "ces");
                isAllowingStateOverride = true;
            }
        }
    }

    /**
     * Collects Dutch dialogue audio and subtitles by region (DUM or FLE). When only one region
     * exists in one kind of stream and the other kind does not have both, that region is relabeled
     * "DM", so region matching accepts it for either user region.
     */
    private void checkForDutchFlemmishOverride(String vamName, HashMap settings) {
        if (DiscConfig.FAMILY_TITLE) {
            ArrayList dum_audio = new ArrayList();
            ArrayList fle_audio = new ArrayList();
            ArrayList dum_subs = new ArrayList();
            ArrayList fle_subs = new ArrayList();

            // handle Dutch/Flemish audio VAM override here
            FeatureStreams feature = FeatureCuts.findFeatureByName(vamName);
            AudioStream info[] = feature.getAudioStreams();

            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].streamType != null) {
                        if (info[i].streamType.equals("ADLG") && info[i].language.equals("nld")) {
                            if (info[i].streamLanguageRegion.equals("DUM"))
                                dum_audio.add(info[i]);
                            else if (info[i].streamLanguageRegion.equals("FLE"))
                                fle_audio.add(info[i]);
                        }
                    }
                }
            }

            StreamInfo streams[] = FeatureCuts.findFeatureByName(vamName).getSubtitleStreams();

            if (streams != null && streams.length > 0) {
                for (int i = 0; i < streams.length; i++) {
                    if (streams[i].streamType != null) {
                        if (streams[i].streamType.equals("SDLG") && streams[i].language.equals("nld")) {
                            if (streams[i].streamLanguageRegion.equals("DUM"))
                                dum_subs.add(streams[i]);
                            else if (streams[i].streamLanguageRegion.equals("FLE"))
                                fle_subs.add(streams[i]);
                        }
                    }
                }
            }

            // Example: audio only FLE and subtitles only DUM. Both conditions hold, so the FLE
            // audio and the DUM subtitles all become "DM". The stream objects returned by
            // FeatureCuts are changed in place, so later lookups see the new region.
            if ((fle_audio.size() > 0) && (dum_audio.size() == 0 && !(dum_subs.size() > 0 && fle_subs.size() > 0))) {
                for (int i = 0; i < fle_audio.size(); i++) {
                    ((AudioStream) fle_audio.get(i)).streamLanguageRegion = "DM";
                }
            }
            if ((dum_audio.size() > 0) && (fle_audio.size() == 0 && !(dum_subs.size() > 0 && fle_subs.size() > 0))) {
                for (int i = 0; i < dum_audio.size(); i++)
                    ((AudioStream) dum_audio.get(i)).streamLanguageRegion = "DM";
            }
            if ((dum_subs.size() > 0) && (fle_subs.size() == 0 && !(dum_audio.size() > 0 && fle_audio.size() > 0))) {
                for (int i = 0; i < dum_subs.size(); i++)
                    ((StreamInfo) dum_subs.get(i)).streamLanguageRegion = "DM";
            }
            if ((fle_subs.size() > 0) && (dum_subs.size() == 0 && !(dum_audio.size() > 0 && fle_audio.size() > 0))) {
                for (int i = 0; i < fle_subs.size(); i++)
                    ((StreamInfo) fle_subs.get(i)).streamLanguageRegion = "DM";
            }
        }
    }

    /**
     * Subtitle commentary counts as on when "subFlag" is "true" and "SCOM_TYPE" is set, unless
     * mainFt.hasAudioStream("ACOM", "eng", "DM", false, type) reports a match for that type.
     */
    private boolean isSubCommOn() {
        boolean onStatus = false;

        String subFlagSetting = (String) PlayerState.getInstance().getValue("subFlag");

        MainFeaturePlayState mainFt = ((MainFeaturePlayState) PlayerState.getInstance().getState("MAIN_FEATURE"));

        String info;

        String SCOM;

        info = null;

        if ("true".equals(subFlagSetting)) {
            info = (String) PlayerState.getInstance().getValue("SCOM_TYPE");
        }

        SCOM = info;

        if (info != null && mainFt.hasAudioStream("ACOM", "eng", "DM", false, info)) {
            SCOM = null;
        }

        if (SCOM != null)
            onStatus = true;
        else
            onStatus = false;

        return onStatus;
    }


    /**
     * For SF_DS_ and SF_ES_ pieces, the stored commentary setting picks commentary or dialogue
     * overrides. A value other than "YES", "NO" or null leaves audio and subtitle type untouched.
     * Other pieces get dialogue audio, with ADES kept only where the piece has it.
     */
    private void checkVAMCommentary(String vamName) {
        PlayerState ps = PlayerState.getInstance();
        Object buffer_ds = ps.getValue("DS_COMM_STATE_SETTING");
        Object buffer_es = ps.getValue("ES_COMM_STATE_SETTING");

        Object buffer = null;

        boolean validBuffer = false;
        if (vamName != null) {
            if (vamName.startsWith("SF_DS_")) {
                buffer = buffer_ds;
                validBuffer = true;
            } else if (vamName.startsWith("SF_ES_")) {
                buffer = buffer_es;
                validBuffer = true;
            }
        }

        if (validBuffer) {
            if ("YES".equals(buffer)) {
                // Turn on commentary
                addStateSpecificStreamOverride("audioSetting", "ACOM");
                addStateSpecificStreamOverride("COM_TYPE", null);
                addStateSpecificStreamOverride("SCOM_TYPE", null);

                // Commentary subtitles are used only if the piece has an SCOM stream for the main
                // feature's current subtitle language; otherwise dialogue subtitles are used, with
                // no subSetting override.
                if (vamHasCommentaryStream(vamName)) {
                    addStateSpecificStreamOverride("subType", "SCOM");
                    addStateSpecificStreamOverride("subSetting", "NOR");
                } else {
                    addStateSpecificStreamOverride("subType", "SDLG");
                    removeStateSpecificStreamOverride("subSetting");
                }
            } else if ("NO".equals(buffer) || (buffer == null)) {
                // Turn off commentary
                addStateSpecificStreamOverride("audioSetting", "ADLG");
                addStateSpecificStreamOverride("subType", "SDLG");
                removeStateSpecificStreamOverride("subSetting");
            }

            // check for subtitle comment
            // override
            if (isSubCommOn()) {
                addStateSpecificStreamOverride("subType", "SDLG");
                addStateSpecificStreamOverride("SCOM_TYPE", null);
                /*
                 *  store subsFlag into
                 * the current selected language + region
                 */

                String back = (String) PlayerState.getInstance().getValue("subFlag_back");

                if (back != null) {
                    addStateSpecificStreamOverride("subFlag", back);
                    // FORCED_SUB_OFF is the text "true" exactly when the saved flag is "false",
                    // compared without regard to case.
                    addStateSpecificStreamOverride("FORCED_SUB_OFF", String.valueOf("false".equalsIgnoreCase(back)));
                }

                /*
                 *  store back the
                 * configured language & region
                 */

                back = (String) PlayerState.getInstance().getValue("lang_back");

                if (back != null) {
                    addStateSpecificStreamOverride("SDLG", back);
                    addStateSpecificStreamOverride("SCOM", back);
                }

                back = (String) PlayerState.getInstance().getValue("lang_reg_back");

                if (back != null) {
                    addStateSpecificStreamOverride("SREG", back);
                }

                back = (String) PlayerState.getInstance().getValue("subSetting_back");

                if (back != null) {
                    addStateSpecificStreamOverride("subSetting", back);
                }

                back = (String) PlayerState.getInstance().getValue("subsSet_scom_back");

                addStateSpecificStreamOverride("subsSet", back);
            }

            isAllowingStateOverride = true;
        } else {
            // Removing the audio override keeps the user's described-audio choice when this piece
            // carries it.
            if ("ADES".equals(ps.getValue("audioSetting"))) {
                if (!vamHasADESStream(vamName)) {
                    addStateSpecificStreamOverride("audioSetting", "ADLG");
                } else {
                    removeStateSpecificStreamOverride("audioSetting");
                }
            } else {
                addStateSpecificStreamOverride("audioSetting", "ADLG");
            }

            addStateSpecificStreamOverride("subType", "SDLG");
            removeStateSpecificStreamOverride("subSetting");

            isAllowingStateOverride = true;

            if (isSubCommOn()) {
                addStateSpecificStreamOverride("audioSetting", "ADLG");
                addStateSpecificStreamOverride("subType", "SDLG");
                addStateSpecificStreamOverride("SCOM_TYPE", null);
                String _s;
                _s = (String) PlayerState.getInstance().getValue("subFlag_back");

                if (_s != null) {
                    addStateSpecificStreamOverride("subFlag", _s);
                    addStateSpecificStreamOverride("FORCED_SUB_OFF", String.valueOf("false".equalsIgnoreCase(_s)));
                }

                _s = (String) PlayerState.getInstance().getValue("lang_back");

                if (_s != null) {
                    addStateSpecificStreamOverride("SDLG", _s);
                    addStateSpecificStreamOverride("SCOM", _s);
                }

                _s = (String) PlayerState.getInstance().getValue("lang_reg_back");
                if (_s != null) {
                    addStateSpecificStreamOverride("SREG", _s);
                }

                _s = (String) PlayerState.getInstance().getValue("subSetting_back");
                if (_s != null) {
                    addStateSpecificStreamOverride("subSetting", _s);
                }

                _s = (String) PlayerState.getInstance().getValue("subsSet_scom_back");
                addStateSpecificStreamOverride("subsSet", _s);

                isAllowingStateOverride = true;
            }
        }
    }

    /**
     * Caps the count at largestPlaylistSize - 1 but never above count - 1. For example, with 10
     * buttons a size of 4 gives 3 and a size of 12 gives 9; a size of 1 or less gives all 10.
     */
    protected int getPlaylistsCount() {
        int count = BaseBingeMenu.bingeButtons.size();
        if (largestPlaylistSize > 1) {
            return largestPlaylistSize > count ? count - 1 : largestPlaylistSize - 1;
        } else {
            return count;
        }
    }

    protected int getBDJPlayAllPlaylistsCount() {
        return BaseBingeMenu.bdjPlayAllButtons.size();
    }


    public boolean isValid() {
        return true;
    }

    protected FeatureStreams getPlaylist() {
        return getPlaylist(false);
    }

    /**
     * noAutoIncrement turns an index of -1 into 0, so callers can look at the first sequence entry
     * before one is chosen.
     */
    protected FeatureStreams getPlaylist(boolean noAutoIncrement) {
        int target_idx = currIndex;
        if (noAutoIncrement && currIndex < 0)
            target_idx = 0;

        if (target_idx > -1) {
            // The BDJ list is checked first, but its entry is used only during a BDJ play-all;
            // otherwise the "<button>_Binge" feature is preferred over the plain button name.
            FeatureStreams fs1 = FeatureCuts.findFeatureByName((String) BaseBingeMenu.bdjPlayAllButtons.getItem(target_idx));
            if (fs1 != null && bIsBDJPlayAll) {
                return fs1;
            }
            FeatureStreams fs = FeatureCuts.findFeatureByName((String) BaseBingeMenu.bingeButtons.getItem(target_idx) + "_Binge");
            if (fs != null)
                return fs;
            else
                return FeatureCuts.findFeatureByName((String) BaseBingeMenu.bingeButtons.getItem(target_idx));
        } else {
            // special handling of individual VAMs
            PlayerState ps = PlayerState.getInstance();
            // For a single piece, the "_VCOM" variant is played when commentary is active and that
            // feature exists. For example, "SF_DS_X" with the DS setting "YES" plays
            // "SF_DS_X_VCOM".
            String name = (String) ps.getValue("vamPieceName");
            FeatureStreams fs_avcom = FeatureCuts.findFeatureByName(name + "_VCOM");

            if (checkVAMCommentaryIsActive(name) && fs_avcom != null)
                return fs_avcom;
            else
                return FeatureCuts.findFeatureByName((String) PlayerState.getInstance().getValue("vamPieceName"));
        }
    }

    /**
     * The saved playlist id is what onEntry compares against to decide whether a stored media time
     * may resume.
     */
    protected void onPresented() {
        Clock.setSavedPlaylistId((short) getPlaylist().getId());
        // Matches the player's current audio number against this playlist's streams; if none
        // matches, m_pLastKnownAudio stays null.
        int _temp = PlayerController.getInstance().getAudio();
        AudioStream streams[] = getPlaylist().getAudioStreams();
        if (streams != null) {
            for (int i = 0; i < streams.length; i++)
                if (streams[i].number == _temp) {
                    m_pLastKnownAudio = streams[i];
                    break;
                }
        }

        // Report VAM playback start to the BD-Live analytics
        if (DiscConfig.HAS_BD_LIVE) {
            FeatureStreams feature = getPlaylist();
            String name = "";
            if (feature != null) {
                // The analytic name loses its "_intl" tail, and a " (Binge)" suffix marks play-all
                // state subclasses.
                name = BdLiveManager.getInstance().getAnalyticName(feature.getName());
                int tail = name.indexOf("_intl");
                if (tail > 0)
                    name = name.substring(0, tail);

                if (this instanceof VamPlayAllState)
                    name += " (Binge)";
            }

            int voicedOver = 0;
            String commentaryName = "";

            // voicedOver is 1 only when the commentary setting for this playlist is "YES"; a null
            // commentary type is sent as "".
            if (isVAMCommentaryOn(feature.getName())) {
                voicedOver = 1;
                commentaryName = PlayerState.getInstance().getCurrentCommentaryType();
                if (commentaryName == null) {
                    commentaryName = "";
                }
            }

            BdLiveManager.getInstance().sendAnalyticsVamPlaybackStarted(
                    name, voicedOver, commentaryName);
        }
    }

    /**
     * Saves or clears the resume point, advances or resets the sequence index, and restores saved
     * settings when a sequence or a reset ends. getPreferredNextState sets bForcedResetPlayAll,
     * which this method reads and clears.
     */
    protected void onExit() {
        ActionHelper.noSubtitleOverride = false;
        // Captured first because the shared interrupted flag is cleared further down, while later
        // steps still need its value.
        boolean b_interrupted = ActionHelper.interrupted;

        if (getPlaylist() != null && getPlaylist().getMode() == 0) {
            if (VideoPlane.getInstance().isVisible()) {
                // clear clip changed state

                if (DiscConfig.IS_BINGE_MODE && ClipDrawer.getInstance() instanceof ClipDrawer)
                    ((ClipDrawer) ClipDrawer.getInstance()).setClipActive(false);

                VideoPlane.getInstance().refreshIfVisible();
                VideoPlane.getInstance().setVisible(false);
            }
        }
        String contentPiece = (String) PlayerState.getInstance().getValue("vamPieceName");
        // A finished piece clears its resume time and makes the feature resumable again.
        if (isCompleted) {
            Clock.setSavedMediaTime(0L);
            Clock.setResumable(true);
        } else {
            // When a play-all stops unfinished and uninterrupted, the current entry becomes
            // vamPieceName, and the captured return state goes back to "previousState" (except in
            // VAM_PLAYALL).
            if ((bForcePlayAllBingeMode || contentPiece.startsWith("SF_FeaturedBonus_PlayAll")) &&
                    getPlaylist() != null && b_interrupted == false) {
                PlayerState.getInstance().setValue("vamPieceName", getPlaylist().getName());
                if (!previous_state.equals("") && !this.getStateName().equals("VAM_PLAYALL")) {
                    PlayerState.getInstance().setValue("previousState", previous_state);
                    previous_state = "";
                }
            }
            Clock.setSavedMediaTime(FeatureCuts.getMediaTime());
            // An unfinished, uninterrupted exit leaves the sequence; an interruption keeps the
            // index so the same entry can be resumed.
            if (b_interrupted == false) {
                currIndex = -1;
                plCount = -1;
            }
            // The interrupted flag is consumed here; without an interruption, pending actions are
            // cleared unless a reset was requested.
            if (ActionHelper.interrupted) {
                ActionHelper.interrupted = false;
            } else if (ActionHelper.resetRequested == false)
                ActionHelper.clearPending();
        }

        // video gallery / worldmap etc.		
        if (getType() == 2 || contentPiece.toLowerCase().indexOf("gallery") > -1) {
            if (contentPiece.toLowerCase().indexOf("worldmap") <= -1 || !b_interrupted) {
                PlayerState.getInstance().setValue("_VAM_START_MARK_", null);
                Clock.setSavedMediaTime(0L);
                startMark = 0;
            }
        }

        FeatureCuts.defaultIndex = -1;

        // state restoration
        int lp = firstPlayListNumber - 1;
        if (lp < 0) lp = plCount;
        // Taken before advancing; it equals plCount only after the last list entry.
        int np = currIndex + 1;

        if (currIndex == lp || (bForcePlayAllBingeMode && bForcedResetPlayAll)) {
            currIndex = -1;
            plCount = -1;
        } else if (currIndex != -1 && b_interrupted == false) {
            // plCount must be positive here, because a value of 0 makes the % throw
            // ArithmeticException.
            currIndex = (currIndex + 1) % plCount;
        }
        if (ActionHelper.resetRequested == true)
            firstPlayListNumber = -1;
        bForcedResetPlayAll = false;

        // True when the last entry of a PlayAll piece completed outside the play-all state
        // subclass, which ends the sequence even though currIndex was not reset.
        boolean isClosedInBetween = (contentPiece != null
                && contentPiece.startsWith("SF_FeaturedBonus_PlayAll")
                && !(this instanceof VamPlayAllState)
                && np == plCount)
                && isCompleted;
        // Saved settings are restored when a sequence ends, a reset is requested, or the
        // post-feature piece ends. They are then dropped, so they apply once.
        if ((ActionHelper.savedSettings != null && (currIndex == -1 || ActionHelper.resetRequested)) ||
                "POST_FEATURE_DONE".equals(contentPiece) || isClosedInBetween) {
            if (contentPiece != null && contentPiece.startsWith("SF_FeaturedBonus_PlayAll")) {
                Clock.setSavedMediaTime(0L);
            }

            // Saved settings, if any, are copied back, except vamPieceName, which is kept for the
            // next state.
            if (ActionHelper.savedSettings != null) {
                for (Iterator i = ActionHelper.savedSettings.keySet().iterator(); i.hasNext(); ) {
                    String key = (String) i.next();

                    // vamPieceName is skipped so the next state still sees which piece ran.
                    if (!key.equals("vamPieceName"))
                        PlayerState.getInstance().setValue(key, ActionHelper.savedSettings.get(key));
                }
                ResetStreamSettings(ActionHelper.savedSettings);
                ActionHelper.savedSettings = null;
            }
        } else if (ActionHelper.savedSettings != null && isCompleted && !b_interrupted) {
            ResetStreamSettings(ActionHelper.savedSettings);
        }
        ActionHelper.resetRequested = false;
        ReportBDLive((String) null);
    }

    /**
     * Walks the keys of the player-state map, not of the argument, and sets each from
     * ActionHelper.savedSettings. It skips vamPieceName, previousState and the gallery start mark,
     * so navigation and resume data survive.
     */
    private void ResetStreamSettings(Properties properties) {
        HashMap tmp = PlayerState.getInstance().getStateMap();
        Set<String> keys = (Set<String>) tmp.keySet();
        Iterator<String> iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!key.equals("vamPieceName")
                    && !key.equals("previousState")
                    && !key.equals("_VAM_START_MARK_")) {
                // setting those settings
                PlayerState.getInstance().setValue(key, ActionHelper.savedSettings.get(key));
            }
        }
    }

    public void ReportBDLive(String featurePiece) {
        FeatureCuts.sendBdLiveStop(featurePiece, getPlaylist(), getCurrentSubtitleObject());
    }

    protected void onSubtitleChanged(int stream) {
        // Records subtitleSet rather than the stream argument.
        Clock.setSubtitleNumber(subtitleSet);
    }

    protected void onSubtitleFlagChanged(boolean flag) {
        // Records the flag as stored in the player state rather than the argument.
        Clock.setSubtitleFlag(PlayerState.getInstance().getSubtitleFlag());
    }

    /**
     * Keeps the piece's commentary setting in step with the user's audio choice. Commentary audio
     * stores "YES". Other audio stores "NO", unless the playlist is a _VCOM variant without an
     * SCOM stream for the current subtitle language, in which case the setting stays as it was.
     */
    protected void onPrimaryAudioChanged(int stream) {
        Clock.setAudioNumber((byte) audioSet);
        String vamPieceName = (String) PlayerState.getInstance().getValue("vamPieceName");
        String settingsKey = null;
        if (vamPieceName != null) {
            if (vamPieceName.startsWith("SF_DS_")) {
                settingsKey = "DS_COMM_STATE_SETTING";
            } else if (vamPieceName.startsWith("SF_ES_")) {
                settingsKey = "ES_COMM_STATE_SETTING";
            }
        }
        if (settingsKey != null && getCurrentAudioStreamObject() != null) {
            if (getCurrentAudioStreamObject().streamType.equals("ACOM")) {
                PlayerState.getInstance().setValue(settingsKey, "YES");
            } else {
                String vam = getPlaylist().getName();
                if (vamHasCommentaryStream(vam) || !vam.endsWith("_VCOM")) {
                    PlayerState.getInstance().setValue(settingsKey, "NO");
                }
            }
        }
    }

    public String getPreviousState() {
        // The static value captured during a sequence wins; the player state's "previousState" is
        // used only while that value is empty.
        return previous_state.equals("") ? (String) PlayerState.getInstance().getValue("previousState") : previous_state;
    }

    /**
     * Loops back to "VAM" while entries remain. In plain mode that means the next index is below
     * plCount; in binge or BDJ mode the next index, wrapped modulo plCount, must not equal the
     * start. Example: plCount 5 and start 3 continue at currIndex 1 but stop at currIndex 2.
     */
    public String getPreferredNextState() {
        String state = previous_state;
        if (currIndex > -1 && (
                (bIsBDJPlayAll && (currIndex + 1) < plCount)
                        || (bIsBDJPlayAll && ((currIndex + 1) % plCount) != firstPlayListNumber && firstPlayListNumber > -1)
        )) {
            state = "VAM";
        } else if (currIndex > -1 && (
                ((!bForcePlayAllBingeMode || bIsForcedPlayAll) && (currIndex + 1) < plCount)
                        || (bForcePlayAllBingeMode && ((currIndex + 1) % plCount) != firstPlayListNumber && firstPlayListNumber > -1)
        )) {
            state = "VAM";
        } else {
            // Ending the sequence forgets the start point and asks onExit to reset currIndex and
            // plCount.
            firstPlayListNumber = -1;
            bForcedResetPlayAll = true;
            state = previous_state;
        }

        // After a finished piece, a valid VAM_DUB sequence with the prefix "Dub_<playlist>_" takes
        // priority. Post-VAM warnings follow only from the "VAM" state on the last binge button,
        // and either state is handed the computed return state.
        if (isCompleted) {
            DubState nextState = (DubState) PlayerState.getInstance().getState("VAM_DUB");
            String prefix = "Dub_";
            if (nextState != null) {
                nextState.SetPrefix(prefix + this.getPlaylist().getName() + "_");
                nextState.buildSequence();
                if (nextState.isValid()) {
                    nextState.SetPreviousState(state);
                    return "VAM_DUB";
                }
            }

            BonusDiscWarningsState nextWarning = (BonusDiscWarningsState) PlayerState.getInstance().getState("POST_VAM_WARNINGS");
            if (nextWarning != null
                    && "VAM".equals(this.getStateName())
                    && this.getPlaylist().getName().equals(BaseBingeMenu.bingeButtons.getLastName())) {
                if (nextWarning.isValid()) {
                    nextWarning.SetPreviousState(state);
                    return "POST_VAM_WARNINGS";
                }
            }
        }

        return state;
    }

    public void playlist_onSubtitleStatusChanged(Object oldVal, Object newVal) {
        // Subtitle status changes are forwarded only once the media has both started and been
        // presented.
        if (stateMediaStarted == true && stateMediaPresented == true)
            super.playlist_onSubtitleStatusChanged(oldVal, newVal);
    }

    public void playlist_onSelectionComplete(Object oldVal, Object newVal) {
        if (stateMediaStarted == true && stateMediaPresented == true) {
            // Recomputed after every completed selection, so it follows user audio changes; it
            // stays null if no stream number matches.
            m_pLastKnownAudio = null;
            int _temp = PlayerController.getInstance().getAudio();
            AudioStream streams[] = getPlaylist().getAudioStreams();
            if (streams != null) {
                for (int i = 0; i < streams.length; i++)
                    if (streams[i].number == _temp) {
                        m_pLastKnownAudio = streams[i];
                        break;
                    }
            }
        }
        super.playlist_onSelectionComplete(oldVal, newVal);
    }

    public AudioStream getLastKnownAudio() {
        // Null from onEntry until onPresented or a completed selection finds the playing stream.
        return m_pLastKnownAudio;
    }

    /**
     * woPSourceVam stays true only when every audio stream is English and every forced-only
     * subtitle is English. The method returns true once any non-English audio or forced subtitle
     * is found; for example, audio "eng" plus "fra" gives true.
     */
    public boolean isVamFullyLocalized() {
        String vamName = this.getPlaylist().getName();
        // check if VAM is fully localized
        AudioStream streams[] = FeatureCuts.findFeatureByName(vamName).getAudioStreams();
        StreamInfo subs[] = FeatureCuts.findFeatureByName(vamName).getSubtitleStreams();
        boolean woPSourceVam = true;
        for (int i = 0; i < streams.length; i++) {
            if (!streams[i].language.equals("eng")) {
                woPSourceVam = false;
                break;
            }
        }
        for (int i = 0; i < subs.length; i++) {
            if (subs[i].isForcedOnly) {
                if (!subs[i].language.equals("eng")) {
                    woPSourceVam = false;
                    break;
                }
            }
        }
        return (woPSourceVam == false || woPSourceVam == false);
    }
}
