package unnamed;

import java.util.StringTokenizer;

/**
 * A stream with the kind the menus choose by: type (ADLG, ACOM, ADES, SDLG, SCOM, ...), the
 * language region (DM for the domestic one), and the commentary type of a commentary stream.
 */
public class StreamProperties extends MediaStream
{
	public String streamType;
	public String streamLanguageRegion = "DM";
	// null unless the stream is a commentary
	public String commentaryType;
	public String sublanguage;

	public StreamProperties()
	{
	}

	/**
	 * A stream a menu button stands for: the button id names it ("eng_ACOM_DIR",
	 * "fra_SDLG_CF"), and the parts after the first that the disc knows as a stream type,
	 * region or commentary type are taken as such.
	 */
	public StreamProperties(String name, String language)
	{
		this.name = name;
		this.language = language;
		StringTokenizer st = new StringTokenizer(name, "_");
		// The first part is the language code and is skipped. A name with no part at all throws
		// NoSuchElementException.
		st.nextToken();
		while (st.hasMoreTokens())
		{
			String t = st.nextToken();
			// The checks run in this order, so a part the registry knows as several kinds counts
			// as the first that matches. A later part of the same kind replaces an earlier one,
			// and unknown parts are ignored.
			if (RegionRegistry.getInstance().isStreamType(t))
				streamType = t;
			else if (RegionRegistry.getInstance().isRegion(t))
				streamLanguageRegion = t;
			else if (RegionRegistry.getInstance().isCommentaryType(t))
				commentaryType = t;
		}
	}
}
