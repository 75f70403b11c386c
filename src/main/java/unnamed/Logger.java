package unnamed;

/**
 * Log output: a message is printed when its level reaches AppGlobals.minLogLevel.
 */
public class Logger
{
	public static final int DEBUG = 10;
	public static final int INFO = 50;

	public static void log(String message, int level)
	{
		// Higher levels matter more: with minLogLevel 50, info messages print and debug ones (10)
		// do not.
		if (level >= AppGlobals.minLogLevel)
			System.out.println(message);
	}

	public static void info(String message)
	{
		log(message, INFO);
	}

	public static void debug(String message)
	{
		log(message, DEBUG);
	}
}
