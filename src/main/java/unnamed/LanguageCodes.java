package unnamed;

/**
 * Menu languages as the player registers hold them: the three letters of the ISO 639-2 code
 * packed into an int ("eng" = 'e' << 16 | 'n' << 8 | 'g').
 */
public class LanguageCodes
{
	public static final int sk = fromCode("slk");

	/** Packs the language of an id such as "eng" or "fra_CF"; the case does not matter. */
	public static int fromCode(String code)
	{
		code = code.toLowerCase();
		// Only the first three characters count, so "fra_CF" packs like "fra"; a shorter code
		// throws StringIndexOutOfBoundsException. "eng": 101 << 16 | 110 << 8 | 103 = 6647399.
		return (code.charAt(0) << 16) | (code.charAt(1) << 8) | code.charAt(2);
	}

	public static int getLanguage(String code)
	{
		return fromCode(code);
	}

	public static String toLanguageCode(int language)
	{
		// Inverse of fromCode for 8-bit characters: 6647399 gives back "eng".
		return new String(new char[] { (char) ((language >> 16) & 0xff), (char) ((language >> 8) & 0xff), (char) (language & 0xff) });
	}

	/** Catalan is played with the Spanish streams when the disc says so. */
	public static boolean isCatalanSupported()
	{
		return DiscConfig.FORCE_SPA_CS_FOR_CATALAN;
	}
}
