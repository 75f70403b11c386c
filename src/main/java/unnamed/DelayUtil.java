package unnamed;

/**
 * Waiting on the calling thread, and media times shown as text.
 */
public class DelayUtil
{
	private static final long SECOND = 1000000000L;

	public static void sleep(long millis)
	{
		try
		{
			// An interrupt ends the wait early and no exception reaches the caller.
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
		}
	}

	/**
	 * A media time in nanoseconds as H:MM:SS, or HH:MM:SS when padHours is set.
	 */
	public static String formatTime(long time, boolean padHours)
	{
		// Fractions of a second are dropped and hours are not capped. For example, 3,725 s gives
		// "1:02:05", or "01:02:05" when padded.
		long seconds = time / SECOND;
		long h = seconds / 3600;
		long m = (seconds / 60) % 60;
		long s = seconds % 60;
		StringBuffer sb = new StringBuffer();
		if (padHours && h < 10)
			sb.append('0');
		sb.append(h).append(':');
		if (m < 10)
			sb.append('0');
		sb.append(m).append(':');
		if (s < 10)
			sb.append('0');
		sb.append(s);
		return sb.toString();
	}
}
