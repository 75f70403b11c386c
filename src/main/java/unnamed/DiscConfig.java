/*
 * Holds disc-wide settings as public static fields that menu classes read, and in a few cases
 * write, at run time, so each value is shared by the whole application rather than by one menu.
 * Most fields are non-final and take their defaults here. The menus read IS_BINGE_MODE to gate
 * setup actions and read FEATURE_1 and FEATURE_2 to choose what a version or commentary button
 * plays. The special features menu sets versionFromSFMenu before it opens the play-feature menu.
 * Fields that copy other fields take their values once, in declaration order, when the class is
 * initialized.
 */
package unnamed;

public class DiscConfig extends AppGlobals
{

	public static boolean IS_EONE_DISC = false;
	public static boolean IS_DOM_AS_INTL = false;
	public static boolean ADD_POST_INTL_TO_DOM = false;
	public static boolean SLIDE_IN_MAINMENU = false;
	public static boolean USE_ABS_LAYOUT = true;
	public static boolean USE_LARGER_ADES_BOX_DOM = false;
	public static boolean enableScreenSaver = true;
	/**
	 * A bare file name with no directory part.
	 */
	public static String TITLE_CONFIGURATION_FILENAME = "config.xml";
	public static int PROJECT_TYPE = 1;
	public static boolean REGION_CHECK_REQUIRED = false;
	public static int REGION_TO_CHECK_FOR = 1;
	public static boolean  PARENTAL_CHECK_REQUIRED = false;
	public static int PARENTAL_TO_CHECK_FOR = 0;
	public static int SPLASH_DURATION_BINGE = 1600;
	public static int SPLASH_DURATION = 0;
	public static int PU_OFFSET_X = 0;
	public static int PU_OFFSET_Y = 0;
	public static int PU_OFFSET_W = 0;
	public static int PU_OFFSET_H = 0;
	public static boolean THIRDTIER_NEXTRETURN_ISSTACKED = false;
	public static boolean autoPlayFeature = false;
	public static boolean SDR_TITLE = false;
	public static boolean HAS_BD_LIVE = false;
	public static boolean EXPERIMENTAL = false;

	// NON-STANDARD
	public static boolean HAS_UHEAR = true;

	/** Bookmarks the feature keeps (the remote's red key adds one). */
	public static int MAX_BOOKMARKS = 6;

	////// SELECTABLES //////

	//Project Menu/Control info
	public static int TopMenu_ExitMark = 2;
	public static boolean HAS_END_FEATURE_DISCLAIMER = true;
	public static String FEATURE_NAME_DEFAULT = "FPL_MainFeature"; // default name of feature to play
	/**
	 * Copies FEATURE_NAME_DEFAULT once at class initialization. It must stay below that field:
	 * static initializers run top to bottom, and because the source field is not final, reading it
	 * from an earlier position would give null. Reassigning FEATURE_NAME_DEFAULT later does not
	 * change this value.
	 */
	public static String FEATURE_NAME_RESET = DiscConfig.FEATURE_NAME_DEFAULT;
	public static String FEATURE_NAME_EXTENDED = "FPL_MainFeature_EXT";
	public static String FEATURE_NAME_UNRATED = "FPL_MainFeature_UnRated";
	/**
	 * Holds the same string as FEATURE_NAME_DEFAULT, so the theatrical and default names are equal
	 * unless one of them is reassigned.
	 */
	public static String FEATURE_NAME_THEATRICAL = "FPL_MainFeature";
	/**
	 * SetupMenu and SpecialFeaturesMenu pass FEATURE_1 and FEATURE_2 to selectFeature_onOK and
	 * selectCommentary_onOK. Like FEATURE_NAME_RESET, they capture their source's value at class
	 * load. FEATURE_1 therefore starts as FPL_MainFeature and FEATURE_2 as FPL_MainFeature_EXT,
	 * and later edits to the source fields do not reach them.
	 */
	public static String FEATURE_1 = DiscConfig.FEATURE_NAME_DEFAULT;
	public static String FEATURE_2 = DiscConfig.FEATURE_NAME_EXTENDED;
	public static boolean HAS_2_FEATURES = true;
	public static String FEATURE_2_NOT_IN_LU = "";
	public static boolean HAS_FEATURE_SELECTION_PAGE = false;
	public static boolean HIDE_FEATURE_SELECTION_PAGE_IN_POPUP = false;
	// NON-STANDARD
	public static String TOPMENU_NAME_DEFAULT = "TMPL Main Menu";

	/////// 3DJAva Based variables///////

	public static boolean IS_CONNECTED_TO3D_DISPLAY = false;

	public static boolean IS_PROFILE_5 = false;

	public static boolean CAN_PLAY_3D = false;

	public static boolean CAN_PLAY_PS3_3D = false;

	public static boolean IS_3DJAVA_SUPPORTED = false;

	// NON-STANDARD
	public static boolean MOVIE_HAS_3D = false;

	public static int OFFSET_SEQUENCEID_3D_TOPMENU = 0;

	public static int OFFSET_SEQUENCEID_3D_FEATURE = 0;

	public static int OFFSET_3D_PU = 12;

	/**
	 * Declared final with a constant value, unlike the fields around it, so the compiler inlines
	 * it into any class that reads it; changing it means recompiling those readers too.
	 */
	public static final int JUMPED_3D_FEATURE_GPR = 803;

	public static final int TARGET_MARK_3D_FEATURE_GPR = 951;

	
	/////// NON-THEATRICAL ANGLES /////
	
	public static boolean HAS_SEPERATE_DUB_CARDS = false;
	public static boolean BPORT_HAS_TRAILER_DISCLAIMER = false;
	public static int HAS_TRAILER_DISCLAIMERS = 0;
	public static boolean HAS_SEPARATE_INTL_TRAILERS = false;
	public static boolean HAS_JAPANESE_MINIONS_DISCLAIMER = false;

	/////// LANGUAGES ////////

	public static String LANGUAGE_DEFAULT = "eng";
	/**
	 * A comma-separated list of language codes, some carrying an underscore suffix; it has three
	 * entries by default.
	 */
	public static String DOMESTIC_LU = "eng,spa_LS,fra_CF";
	public static String VAM_REMOVED_IN_LU = "";

	///// RESUME /////
	public static boolean versionFromSFMenu = false;


	/////// PLAYBACK and AUTHORING SETTINGS ////////

	public static boolean ExtendedIntroPlayedFromExtendedButton = false;

	// Region code
	public static boolean AUTO_ADJUST_REGIONCODE = false;
	public static boolean FORCE_INT_REGIONCODE_FRA = false;
	public static boolean FORCE_INT_REGIONCODE_SPA = false;
	public static boolean FORCE_DOM_REGIONCODE_FRA = false;
	public static boolean FORCE_DOM_REGIONCODE_SPA = false;

	public static String SKIP_TRAILERS_LANGUAGE = "";

	public static boolean FORCE_SPA_CS_FOR_CATALAN = true;
	
	public static boolean FAMILY_TITLE = false;
	
	public static String  FORCE_AUDIO_LANG = "";
	
	/**
	 * Read by SetupMenu: while this is true, its selection-change, resume-episode and sound-button
	 * handlers do nothing. With the default value of true, none of those three actions runs.
	 */
	public static boolean IS_BINGE_MODE = true;

	public static boolean INTERNATIONAL_HAS_BINGE = false;

	public static boolean AUDIO_SUB_MENU_SPLIT_BINGE_DOM = false;
	

	public static boolean HAS_THEATRICAL_MOD_CARD = true;
	public static boolean FORCE_SINGALONG_SUB = false;

	/////// VIDEO and AUDIO PLAYBACK DETAILS ////////

	public static boolean ENABLE_TONE_MAPPING_CONTROL = false;

	public static boolean IS_UHD = false;
	
		public static boolean IS_MGM_RELEASE = false;	
		
		public static boolean IS_MOD_DISC = false;	

		/////// CLIP DRAWER AND LAYOUTS ////////

		public static boolean EXT_PU_SHOULD_MAINMENU = false;

		public static int MAX_POSTFEATURE_VAM_COUNT = -1;

		public static boolean RETURN_IS_ON_SAME_TIER = false;

		public static boolean LOAD_ONLY_TARGET_LU = true;

		public static int PopupTransitionTime = 1000;
		public static int SliderTransitionTime = 1000;

		public static boolean WAIT_FOR_MARK = false;

		public static boolean USE_CLIP_DRAWER = true;

		/**
		 * The three navigation flags are independent; by default up and right navigate while down
		 * does not.
		 */
		public static boolean DOWN_NAVIGATES = false;
		public static boolean UP_NAVIGATES = true;
		public static boolean RIGHT_NAVIGATES = true;

		// Flag used to tell if Logo has been played
		public static boolean Logo_Has_Played = false;

		public static boolean IS_BONUS_DISC = false;
		public static boolean IS_CONNECTED_TO_SHD_DISPLAY = false;
		
		public static boolean IS_CONNECTED_TO_HDR_DISPLAY = false;
		
		public static boolean IS_PROFILE_6_3_0 = false;
		
		public static boolean IS_PROFILE_6_3_1 = false;

    	/**
    	 * Starts as null rather than as a level string, so readers get null until something
    	 * assigns it.
    	 */
    	public static String DYNAMIC_RANGE_CONVERSION_LEVEL = null;
    	
    	public static boolean IS_HDR_CONVERSION_MODE = false;
}
