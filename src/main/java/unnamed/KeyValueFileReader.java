package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file of key<separator>value lines and hands each pair to a handler. Blank
 * lines and lines starting with '#' are skipped; keys and values are trimmed.
 */
public class KeyValueFileReader
{
	public static void read(String path, CutFileHandler handler, String separator, boolean lowerCaseKeys) throws IOException
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		try
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				// Only the first separator splits the line: with "=" as separator, "a=b=c" gives
				// key "a" and value "b=c".
				int at = line.indexOf(separator);
				// A line with no separator is skipped, not rejected.
				if (line.length() == 0 || line.startsWith("#") || at < 0)
					continue;
				String key = line.substring(0, at).trim();
				handler.keyValue(lowerCaseKeys ? key.toLowerCase() : key, line.substring(at + separator.length()).trim());
			}
		}
		finally
		{
			// Runs even when the handler throws, so the file is always closed.
			in.close();
		}
	}
}
