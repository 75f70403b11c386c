package unnamed;

import java.util.HashMap;
import java.util.Vector;

/**
 * The menus' language and region, the disc's cut tables and the other values the menus share;
 * AppInitializer is the disc's own subclass.
 */
public class MenuContext
{
	/**
	 * Stays null until something assigns it. getInstance never creates one, so callers must handle
	 * null.
	 */
	public static MenuContext _instance;

	/**
	 * Off by default, and this class never turns it on.
	 */
	public static boolean CAN_PLAY_3D = false;
	// LanguageCodes value of the menu language
	public static int CURRENT_MENU_LANGUAGE;
	// menu language with its leading "_", e.g. "_eng"
	public static String currentMenuLanguage = "_eng";
	// menu region, DM for the domestic one
	public static String currentMenuRegion = "DM";
	public static boolean remainOnSelectedState = false;
	// "<language>_<region>" of each language the disc carries
	public static Vector projectsLanguages;
	// media time (ns) up to which uHear keeps the subtitles on, -1 for none
	public static long uHearOffLocation = -1;
	public static String[] cuts_MainFeature;
	public static String[] cuts_ExtendedFeature;
	public static int[] cuts_Matching;

	public static MenuContext getInstance()
	{
		return _instance;
	}

	/**
	 * Forgets every resume value: the feature position, the saved options and the values kept
	 * in the player's registers.
	 */
	public static void resetAllResumeData()
	{
		Clock.reset(true);
		OptionsStore.clearResumePoint();
		OptionsStore.clearOptions();
	}

	/** Chooses the first audio and subtitle languages from the menu and player languages. */
	public void initialize()
	{
		AudioSubtitleSelector.initialize();
	}

	/**
	 * Like initialize, this only forwards to AudioSubtitleSelector, and the instance keeps none of
	 * that state itself.
	 */
	public void setInitializationSubtitleLogic(HashMap map, BasePlaybackState state, boolean setSubtitle)
	{
		AudioSubtitleSelector.setInitializationSubtitleLogic(map, state, setSubtitle);
	}
}
