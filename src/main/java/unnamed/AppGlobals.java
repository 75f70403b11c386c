package unnamed;

/**
 * Settings shared by the whole program; DiscConfig adds the disc's own.
 */
public class AppGlobals
{
	// folder of the data files (resources.xml, images, fonts, catalogue, cut files)
	public static String RESOURCES_PATH = System.getProperty("unnamed.resources", "src/main/resources/disc") + "/";

	// player region codes (PSR 20 bits)
	public static final int REGION_A = 1;
	/**
	 * Single bits, so a set of regions is their sum: A and C give 5.
	 */
	public static final int REGION_B = 2;
	public static final int REGION_C = 4;

	public static String APP_ID = "00001";
	public static String DISC_ID = "00000000000000000000000000000001";
	public static boolean DEBUG_BUILD = false;
	public static int minLogLevel = 50;
	public static boolean isOnPC = false;
	public static boolean USE_NEW_DRAWER = true;
	public static boolean USE_MULTI_TITLES = false;
	public static boolean enableUpscaling = true;
	/**
	 * Null until set; AudioSettings then plays no sounds.
	 */
	public static ResourceRepo resourceRepo;
}
