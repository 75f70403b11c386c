package unnamed;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Menu sounds: the click played on focus moves. They play while the disc allows them (enabled),
 * the viewer has them on (setup menu toggle), they are not muted for a while, no audio mode
 * (a stream being chosen) and no mute of the focused control (AudioMuter) holds them back.
 */
public class AudioSettings
{
    private static boolean enabled = true;
    private static boolean soundOn = true;
    private static boolean muted = false;
    private static boolean audioMode = false;

    public static void setEnabled(boolean b)
    {
        enabled = b;
    }

    public static boolean isSoundOn()
    {
        return soundOn;
    }

    public static void setSoundOn(boolean b)
    {
        soundOn = b;
    }

    public static void setMuted(boolean b)
    {
        muted = b;
    }

    public static void setAudioMuted(boolean b)
    {
        muted = b;
    }

    /** Whether the menu sounds are muted now, to be given back to setMuted later. */
    public static boolean getVolume()
    {
        return muted;
    }

    public static boolean getAudioState()
    {
        return muted;
    }

    public static void setAudioMode(boolean b)
    {
        audioMode = b;
    }

    /** Back to the viewer's own setting: no temporary mute, no audio mode. */
    public static void applySettings()
    {
        // The viewer's setting (soundOn) and the disc's (enabled) are kept.
        muted = false;
        audioMode = false;
    }

    public static void playClickSound()
    {
        Screen top = NavigationManager.getInstance().getActivePresentation();
        // With no active screen the focused-control check is skipped.
        if (!enabled || !soundOn || muted || audioMode || (top != null && AudioMuter.isMuted(top.getFocusedControl())))
            return;
        SoundResource click = findSound("click");
        if (click == null)
            return;
        try
        {
            // A new Clip is made for every click.
            Clip clip = AudioSystem.getClip();
            // click.file is relative to RESOURCES_PATH, which ends in "/".
            clip.open(AudioSystem.getAudioInputStream(new File(AppGlobals.RESOURCES_PATH + click.file)));
            clip.start();
        }
        catch (Exception e)
        {
            // no audio output (or no such file): the menu stays silent
        }
    }

    private static SoundResource findSound(String name)
    {
        // No repository or resource info yet means no sound, not an error.
        if (AppGlobals.resourceRepo == null || AppGlobals.resourceRepo.getResourceInfo() == null)
            return null;
        SoundResource[] sounds = AppGlobals.resourceRepo.getResourceInfo().sound;
        // A null sound array counts as empty.
        for (int i = 0; sounds != null && i < sounds.length; i++)
        {
            // The first sound with the name wins; a sound with a null name never matches.
            if (name.equals(sounds[i].name))
                return sounds[i];
        }
        return null;
    }
}
