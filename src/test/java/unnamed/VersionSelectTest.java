package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Version select; the extended cut's intro plays first; switching cut during the feature keeps the place through the cut time translation. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VersionSelectTest extends DiscTestBase
{
    /**
     * PlaylistPlayer reads player.speed only once, when its class loads, so this must run before
     * the player is first used. At 50, each 100 ms tick moves the media time on by 5 s.
     */
    static
    {
        System.setProperty("player.speed", "50");
    }

    /**
     * Nanoseconds in a second; the player's media times are in nanoseconds.
     */
    static final long S = 1000000000L;

    /**
     * Written from the player's listener, which runs on the player's clock thread for end events,
     * and read by the tests. Stays -1 until that cut has started.
     */
    static volatile long theatricalStartedAt = -1;
    static volatile long extendedStartedAt = -1;
    static volatile boolean introEnded;

    @BeforeClass
    public static void start() throws Exception
    {
        // Registered before startToMainMenu so that no start or end event of the disc's first
        // playlists is missed.
        PlaylistPlayer.getInstance().addListener(new PlaylistPlayer.Listener()
        {
            public void playerEvent(String event, Object data)
            {
                // The player sets its media time before it fires start, so this records the time
                // the cut was started at.
                if (event.equals("start") && "FPL_MainFeature".equals(data))
                    theatricalStartedAt = PlaylistPlayer.getInstance().getMediaTime();
                if (event.equals("start") && "FPL_MainFeature_EXT".equals(data))
                    extendedStartedAt = PlaylistPlayer.getInstance().getMediaTime();
                if (event.equals("end") && "SF_PreExt_AV".equals(data))
                    introEnded = true;
            }
        });
        startToMainMenu();
    }

    /**
     * The tests run in name order, and each starts where the one before left the player: this one
     * leaves the theatrical cut playing for b and c.
     */
    @Test
    public void a_extendedPlaysThenSwitchingToTheatricalKeepsThePlace() throws Exception
    {
        final PlaylistPlayer p = PlaylistPlayer.getInstance();
        openVersionSelect();
        assertEquals("FPL_MainFeature", focus());
        player.press("DOWN");
        assertEquals("FPL_MainFeature_EXT", focus());
        player.press("ENTER");
        waitFor("extended cut", 20000, new Cond() { boolean ok() { return inState("MAIN_FEATURE") && "FPL_MainFeature_EXT".equals(p.getPlaylistName()); } });
        assertEquals("FPL_MainFeature_EXT", FeatureCuts.getCurrentFeatureName());
        assertTrue("the intro plays to its end before the extended cut", introEnded);

        // skip into the extended cut's third segment, then leave through the pop-up's main menu entry
        long place = leaveAt(5800);

        // The focus starts on the cut that was just watched.
        openVersionSelect();
        assertEquals("FPL_MainFeature_EXT", focus());
        player.press("UP");
        assertEquals("FPL_MainFeature", focus());
        long expected = FeatureCuts.translateMediaTime(place, FeatureCuts.findFeatureByName("FPL_MainFeature_EXT"),
            FeatureCuts.findFeatureByName("FPL_MainFeature"), true);
        player.press("ENTER");
        waitFor("theatrical cut", 20000, new Cond() { boolean ok() { return inState("MAIN_FEATURE") && "FPL_MainFeature".equals(p.getPlaylistName()); } });
        assertEquals(expected, theatricalStartedAt);
        // the segments match, so the place moves back by the ten minutes the extended cut adds before it
        assertEquals(place - 600 * S, expected);
        assertEquals("FPL_MainFeature", FeatureCuts.getCurrentFeatureName());
    }

    @Test
    public void b_translationCopiesMatchingSegmentsAndScalesOthers()
    {
        // from the theatrical cut (current now) to the extended one; the cut points, as the code reads
        // all_cuts.txt (24 fps timecodes, 1.001 s a timecode second), are main 2402/4805/7207 s and
        // extended 2402/5405/7808 s
        FeatureStreams main = FeatureCuts.findFeatureByName("FPL_MainFeature");
        FeatureStreams ext = FeatureCuts.findFeatureByName("FPL_MainFeature_EXT");
        // 6000 s falls in the third segments, which match, so it moves by 5405 - 4805 = 600 s.
        assertEquals(6600 * S, FeatureCuts.translateMediaTime(6000 * S, main, ext, true));
        // 40 min theatrical segment against 50 min extended: 1198 s in is 1198 * 3003 / 2403 s in
        assertEquals(2402 * S + 1497126000000L, FeatureCuts.translateMediaTime(3600 * S, main, ext, true), 5000000L);
        // a time just before the second cut is still in the first, matching segment
        assertEquals(2390 * S, FeatureCuts.translateMediaTime(2390 * S, main, ext, true));
    }

    @Test
    public void c_theatricalToExtendedKeepsThePlace() throws Exception
    {
        final PlaylistPlayer p = PlaylistPlayer.getInstance();
        // 3394 s falls in the second segment, which lasts 2403 s here and 3003 s in the extended
        // cut. That gives about 2402 + 992 * 3003 / 2403 = 3641.7 s, later than the place.
        long place = leaveAt(3394);
        openVersionSelect();
        player.press("DOWN");
        assertEquals("FPL_MainFeature_EXT", focus());
        long expected = FeatureCuts.translateMediaTime(place, FeatureCuts.findFeatureByName("FPL_MainFeature"),
            FeatureCuts.findFeatureByName("FPL_MainFeature_EXT"), true);
        player.press("ENTER");
        waitFor("extended cut", 20000, new Cond() { boolean ok() { return inState("MAIN_FEATURE") && "FPL_MainFeature_EXT".equals(p.getPlaylistName()); } });
        // The extended cut must start within 1 ms of the translated place.
        assertEquals((double) expected, (double) extendedStartedAt, 1e6);
        assertTrue(expected > place);
    }

    /** Child player: French audio in Setup, then the extended cut; prints the subtitles set as its intro starts. */
    public static void main(String[] args) throws Exception
    {
        final PlaylistPlayer p = PlaylistPlayer.getInstance();
        startToMainMenu();
        press("RIGHT");
        press("RIGHT");
        press("ENTER");
        waitOpen("setupMenu");
        press("DOWN");
        press("DOWN");
        press("ENTER");
        assertTrue(waitFor("setupMenu", "ResumeMovie", 5000));
        press("LEFT");
        assertTrue(waitFor("firstTierMenu", "MainMenuContainer/setup", 5000));
        press("LEFT");
        press("LEFT");
        openVersionSelect();
        press("DOWN");
        press("ENTER");
        waitFor("extended intro", 20000, new Cond() { boolean ok() { return "SF_PreExt_AV".equals(p.getPlaylistName()); } });
        System.out.println("intro=" + PlayerState.getInstance().getValue("SDLG") + "," + PlayerState.getInstance().getValue("subFlag"));
        waitForState("MAIN_FEATURE", 10000);
        System.out.println("then=" + p.getPlaylistName());
        System.exit(0);
    }

    @Test
    public void d_toACutWithoutTheAudioNorTheSubtitlesSetTheAudiosSubtitlesAreOnAndTheCutPlays() throws Exception
    {
        // the extended cut has no French audio and no English subtitles
        String list = new String(Files.readAllBytes(new File("src/main/resources/disc/playlists.txt").toPath()), "UTF-8");
        int ext = list.indexOf("name=FPL_MainFeature_EXT");
        // Only the text from the extended entry on is changed, so earlier playlists keep their
        // streams. The second pattern matches only if the two English subtitle lines are adjacent.
        list = list.substring(0, ext) + list.substring(ext).replaceFirst("audio number=2 lang=fra[^\n]*\n", "")
            .replaceFirst("subtitle number=1 lang=eng[^\n]*\nsubtitle number=2 lang=eng[^\n]*\n", "");
        // French audio chosen with the subtitles off (English): on the extended cut the audio is English,
        // the subtitles French and on
        Vector out = child(new String[] { "-Dunnamed.resources=" + discCopy(list).getPath() }, VersionSelectTest.class, new String[0]);
        assertEquals("intro=fra,true", last(out, "intro="));
        assertEquals("then=FPL_MainFeature_EXT", last(out, "then="));
    }

    // ---- helpers

    /** Skips the feature to the time (s), leaves through the pop-up's main menu entry; returns the place kept. */
    static long leaveAt(long seconds) throws Exception
    {
        // the feature's state is current a moment before its start has finished: let it finish first
        Thread.sleep(1000);
        // The player clamps this to the playlist's duration, so a time past the end puts the place
        // at the end.
        PlaylistPlayer.getInstance().setMediaTime(seconds * S);
        player.press("POPUP");
        waitFor("pop-up", 10000, new Cond() { boolean ok() { return top("firstTierMenu"); } });
        assertEquals("puMainMenu", focus());
        player.press("ENTER");
        waitFor("main menu", 10000, new Cond() { boolean ok() { return inState("MAIN_MENU") && top("firstTierMenu"); } });
        long place = Clock.getMediaTime();
        // The clock keeps running until the menu is up, so the place kept is at or after the time
        // skipped to.
        assertTrue("the feature's place is kept: " + place, place >= seconds * S);
        return place;
    }

    static void openVersionSelect() throws Exception
    {
        // Expects the main menu, with its play entry focused.
        assertEquals("play", focus());
        player.press("ENTER");
        waitFor("version select", 10000, new Cond() { boolean ok() { return top("playFeatureMenu"); } });
        // keys are taken once the menu's animation has finished
        Thread.sleep(1500);
    }
}
