package unnamed;

/**
 * Switches the subtitle stream to match the audio language (U-Hear) and
 * restores the previous state.
 */
public class AudioSubtitleSwitcher {
    public static boolean uhearTriggered = false;

    /**
     * Find the normal subtitle stream matching the current audio language.
     *
     * @return the 1-based subtitle index, or -1 if none matches
     */
    private static int findSubtitleIndex() {
        BasePlaybackState playbackState = PlayerState.getInstance().getCurrentState();
        StreamInfo[] subtIdx = null;
        int foundIndex = -1;
        int plid = PlayerController.getInstance().getPlaylist();
        // Only the first play item and first angle of the matching playlist are searched.
        PlayListEntry[] list = MovieObjectHolder.objFromBin.Disc[0].PlayList;

        for (int i = 0; i < list.length; i++) {
            if (list[i].id == plid) {
                subtIdx = list[i].PlayItem[0].Angle[0].PGtextSTStream;
            }
        }

        // If no playlist id matches, subtIdx stays null and this loop throws a
        // NullPointerException.
        for (int i = 0; i < subtIdx.length; i++) {
            if (playbackState.getCurrentAudioStreamObject().language.equals(subtIdx[i].language)
                    && "NOR".equals(subtIdx[i].subtitleStreamSetting)) {
                // The result is i + 1 because subtitle numbers here start at 1; a match at array
                // index 2 gives 3.
                foundIndex = i + 1;
                break;
            }
        }

        return foundIndex;
    }

    /**
     * Checks if there is a pending subtitle change.
     *
     * @return true if there is a pending change
     */
    @SuppressWarnings("nls")
    public static boolean hasChangePending() {
        boolean hasChange = false;

        if (PlayerState.getInstance().getValue("CHANGE_FLAG") != null
                && ((String) PlayerState.getInstance().getValue("CHANGE_FLAG")).equals("YES")) {
            hasChange = true;
        }

        if (PlayerState.getInstance().getValue("CHANGE_STREAM") != null
                && ((String) PlayerState.getInstance().getValue("CHANGE_STREAM")).equals("YES")) {
            hasChange = true;
        }

        return hasChange;
    }

    /**
     * Clear the U-Hear flags - reset the data if no pending change. - reset
     * action flags.
     *
     * @param resetStreams
     *            unused
     */
    @SuppressWarnings("nls")
    public static void clearUhearFlags(int resetStreams) {

        // Change data is cleared only when neither action flag was set by the last switch, so a
        // switch that has just been made keeps its data for restoreUhearState.
        if (PlayerState.getInstance().getValue("UHEAR_ACTION_FLAG") == null
                && PlayerState.getInstance().getValue("UHEAR_ACTION_STREAM") == null) {
            PlayerState.getInstance().setValue("CHANGE_FLAG", null);
            PlayerState.getInstance().setValue("CHANGE_STREAM", null);
            PlayerState.getInstance().setValue("OVERRIDE_UHEAR_CANCEL", null);
            PlayerState.getInstance().setValue("CANCEL_UHEAR", null);
        }

        if (PlayerState.getInstance().getValue("UHEAR_ACTION_FLAG") != null) {
            PlayerState.getInstance().setValue("UHEAR_ACTION_FLAG", null);
        }

        if (PlayerState.getInstance().getValue("UHEAR_ACTION_STREAM") != null) {
            PlayerState.getInstance().setValue("UHEAR_ACTION_STREAM", null);
        }

    }

    /**
     * Apply the U-Hear (automatic language selection) switch.
     */
    @SuppressWarnings("nls")
    public static void applyUhearSwitch() {
        BasePlaybackState playbackState = PlayerState.getInstance().getCurrentState();

        // skip commentary audio streams
        if (playbackState.getCurrentAudioStreamObject().streamType.indexOf("COM") < 0) {
            if (PlayerController.getInstance().getSubtitleFlag() == true
                    && "NOR".equals(playbackState.getCurrentSubtitleObject().subtitleStreamSetting)) {
                // ignore
            } else {
                if (PlayerController.getInstance().getSubtitleFlag() == false
                        && playbackState.getCurrentAudioStreamObject().language.equals(playbackState.getCurrentSubtitleObject().language)) {
                    PlayerState.getInstance().setValue("CHANGE_FLAG", "YES");
                    PlayerState.getInstance().setValue("UHEAR_ACTION_FLAG", "YES");
                    PlayerController.getInstance().setSubtitleFlag(true);
                } else if (PlayerController.getInstance().getSubtitleFlag() == true
                        && playbackState.getCurrentAudioStreamObject().language.equals(playbackState.getCurrentSubtitleObject().language)) {
                    PlayerState.getInstance().setValue("CHANGE_FLAG", "NO");
                    if ("TXT".equals(playbackState.getCurrentSubtitleObject().subtitleStreamSetting)
                            && playbackState.getCurrentAudioStreamObject().language.equals(playbackState.getCurrentSubtitleObject().language)) {
                        // check if its the corresponding language of the selected subtitle
                        int subtitleIndex = findSubtitleIndex();
                        int subt = PlayerController.getInstance().getSubtitle();

                        // -1: no normal subtitle in the audio's language, nothing to switch to
                        if (subtitleIndex != -1 && subtitleIndex != subt) {
                            // switch necessary
                            PlayerState.getInstance().setValue("CHANGE_STREAM", "YES");
                            // The previous subtitle number is saved as a string so
                            // restoreUhearState can parse it back.
                            PlayerState.getInstance().setValue("OLD_SUB", "" + subt);
                            PlayerState.getInstance().setValue("UHEAR_ACTION_STREAM", "YES");
                            PlayerController.getInstance().setSubtitle(subtitleIndex);
                        } else {
                            PlayerState.getInstance().setValue("CHANGE_STREAM", "NO");
                        }
                    }

                } else if (PlayerController.getInstance().getSubtitleFlag() == false
                        && !playbackState.getCurrentAudioStreamObject().language.equals(playbackState.getCurrentSubtitleObject().language)) {

                    // search for corresponding languages in subtitle stream list and switch the subtitle
                    int subtitleIndex = findSubtitleIndex();
                    int subt = PlayerController.getInstance().getSubtitle();
                    PlayerState.getInstance().setValue("CHANGE_FLAG", "YES");
                    PlayerState.getInstance().setValue("UHEAR_ACTION_FLAG", "YES");
                    PlayerController.getInstance().setSubtitleFlag(true);

                    // trigger Language change, unless no normal subtitle matches the audio (-1)
                    if (subtitleIndex != -1) {
                        PlayerState.getInstance().setValue("CHANGE_STREAM", "YES");
                        PlayerState.getInstance().setValue("OLD_SUB", "" + subt);
                        PlayerState.getInstance().setValue("UHEAR_ACTION_STREAM", "YES");
                        PlayerController.getInstance().setSubtitle(subtitleIndex);
                    }
                }
            }
        }
    }

    /**
     * Restore the old state of the subtitle change flag before the change.
     */
    @SuppressWarnings("nls")
    public static void restoreUhearState() {
        // uhearTriggered is set on every call, including when nothing is restored.
        uhearTriggered = true;
        // read first: putting the flag back makes the state clear the change data (clearUhearFlags)
        Object changeStream = PlayerState.getInstance().getValue("CHANGE_STREAM");
        if (PlayerState.getInstance().getValue("CHANGE_FLAG") != null
                && ((String) PlayerState.getInstance().getValue("CHANGE_FLAG")).equals("YES")
                && PlayerController.getInstance().getSubtitleFlag()) {
            // The subtitle is turned off only if the earlier switch turned it on and it is still
            // on.
            PlayerState.getInstance().setValue("subFlag", "false");
            PlayerState.getInstance().applySubtitleChange();
            PlayerState.getInstance().setValue("CHANGE_FLAG", "NO");
        }

        if ("YES".equals(changeStream)
                && PlayerState.getInstance().getState("MAIN_FEATURE") != null) {
            if (PlayerState.getInstance().getValue("OLD_SUB") != null) {
                // The old subtitle is put back only while a MAIN_FEATURE state exists; parseInt
                // throws if OLD_SUB is not a number.
                PlayerController.getInstance().setSubtitle(Integer.parseInt((String) PlayerState.getInstance().getValue("OLD_SUB")));
            }
            PlayerState.getInstance().setValue("CHANGE_STREAM", "NO");
        }
    }

    /**
     * Rewind the main feature by 15 seconds, not going below zero.
     */
    @SuppressWarnings("nls")
    public static void rewindMediaTime() {
        if (ActionHelper.actionState == 1 && DiscConfig.HAS_UHEAR) {
            BasePlaybackState playbackState = PlayerState.getInstance().getCurrentState();

            if (playbackState.getStateName().equals("MAIN_FEATURE")) {
                long pmt = playbackState.getPlaylistMediaTime();
                // The value 15000000000 is 15 seconds in nanoseconds, so a time of 10 seconds is
                // clamped to 0.
                long diff = 15000000000L;
                long newTime = pmt - diff;

                if (newTime < 0) {
                    newTime = 0;
                }
                PlayerController.getInstance().setMediaTime(newTime);
            }
        }
    }
}
