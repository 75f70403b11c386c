package unnamed;

/**
 * The singleton for controlling and using the state information associated with
 * Party Mode functionality.
 */
public class VamPartyMode {

    private static VamPartyMode instance = null;

    /**
     * Lazy creation is unsynchronised, so concurrent first calls can each build an instance.
     */
    public static VamPartyMode getInstance() {

        if (instance == null) {
            instance = new VamPartyMode();
        }

        return instance;
    }

    /**
     * Triggered by entering or re-entering Party Mode sandbox.
     * @param strPmSplash name of the splash feature
     * @param strPmVideo name of the video feature
     */
    public void enterSandbox(String strPmSplash, String strPmVideo) {

        // Event 551 is dispatched before any register is written, so listeners run while the old
        // register values are still in place.
        PlayerRegisters.getInstance().sendEvent(551, 0L);

        Logger.log("VAM ID: " + Clock.getPlaylistId(), 99);
        Logger.log("VAM TIME: " + Clock.getPlaylistTime(), 99);

        OptionsStore.resetOptions();

        // Only the first register of each group is written; the other three numbers are passed but
        // never used.
        setGprToLuId(strPmSplash, 613, 610, 611, 612);
        setGprToLuId(strPmVideo, 605, 606, 607, 608);

        FeatureStreams feature = FeatureCuts.findFeatureByName("Dub_PartyMode");
        // Register 614 records whether the dub feature exists and 615 holds its id, and both are
        // zeroed when it is missing.
        if (feature != null) {
            Clock.setGPR(614, 1);
            Clock.setGPR(615, feature.getId());
        }
        else {
            Clock.setGPR(614, 0);
            Clock.setGPR(615, 0);
        }

        // Mark the sandbox as active
        Clock.setGPR(604, 1);

        FeatureStreams streams = FeatureCuts.findFeatureByName(strPmVideo);
        FeatureCuts.sendBdLiveStop((String) null, streams, (StreamInfo) null);

        Navigator.getInstance().goTo(200, false);
    }

    /**
     * Flag to determine if the Java application has been restarted from within
     * Party Mode sandbox.
     *
     * @return true if the sandbox flag is set, otherwise false.
     */
    public static boolean isSandboxActive() {

        // Only the exact value 1 counts as active; any other register value reads as inactive.
        boolean isSandboxActive = (Clock.getGPR(604) == 1);
        if (isSandboxActive) {
            Logger.log("Returning from sandbox and VAM pl is " + Clock.getPlaylistId(), 99);
        }

        return isSandboxActive;
    }

    /**
     * Clear the sandbox flag.
     */
    public static void clearSandboxFlag() {
        Clock.setGPR(604, 0);
    }

    /**
     * Convenience method for moving FeatureStream IDs into registers
     * @param video the name of the feature to look up
     * @param pl register for the feature's playlist ID
     * @param pi unused
     * @param pm unused
     * @param pd unused
     */
    private void setGprToLuId(String video, int pl, int pi, int pm, int pd) {

        FeatureStreams feature = FeatureCuts.findFeatureByName(video);
        if (feature != null) {
            Clock.setGPR(pl, feature.getId());
        }
        else {
            Clock.setGPR(pl, 0);
        }
    }

    /**
     * Reset the playlist time and Id if the current playlist is the FP Party Mode one.
     */
    public void resetFpPartyMode() {
        FeatureStreams fpVamFs = FeatureCuts.findFeatureByName("FP_PartyMode");
        // Playlist id and time are cleared only when the current playlist is the FP party mode
        // feature, so any other playlist is left as it is.
        if (fpVamFs != null && fpVamFs.getId() == Clock.getPlaylistId()) {
            Clock.setPlaylistId((short)0);
            Clock.setPlaylistTime(0L);
        }
    }
}
