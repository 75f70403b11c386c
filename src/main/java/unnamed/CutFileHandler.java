package unnamed;

import java.util.ArrayList;

/**
 * Fills FeatureCuts' cut lists from a cut file. Cut N (1-based) of the full list is given by
 * "main.N" and "extended.N" (HH:MM:SS:FF in each feature) and "matching.N" (1 when both carry
 * the same footage). A shared cut file, merged over it, gives "N=HH:MM:SS:FF": a cut at the
 * same time in both features, so it matches.
 */
public class CutFileHandler
{
	private boolean isMerge;

	public CutFileHandler(boolean isMerge)
	{
		this.isMerge = isMerge;
	}

	public void keyValue(String key, String value)
	{
		if (isMerge)
		{
			// A merge key is a bare number, for example "3" gives index 2. Key "0" gives -1, and
			// set then throws.
			int index = Integer.parseInt(key) - 1;
			set(FeatureCuts.mainFeatureCuts, index, value);
			set(FeatureCuts.extendedFeatureCuts, index, value);
			set(FeatureCuts.matchingCuts, index, "1");
			return;
		}
		int dot = key.indexOf('.');
		// "main.3" gives list "main" and index 2. A key without a dot throws, either in parseInt
		// or in substring.
		int index = Integer.parseInt(key.substring(dot + 1)) - 1;
		String list = key.substring(0, dot);
		// Keys with any other list name are ignored.
		if (list.equals("main"))
			set(FeatureCuts.mainFeatureCuts, index, value);
		else if (list.equals("extended"))
			set(FeatureCuts.extendedFeatureCuts, index, value);
		else if (list.equals("matching"))
			set(FeatureCuts.matchingCuts, index, value);
	}

	private static void set(ArrayList list, int index, String value)
	{
		// Pads with nulls so cuts may arrive in any order. Cuts never given stay null.
		while (list.size() <= index)
			list.add(null);
		list.set(index, value);
	}
}
