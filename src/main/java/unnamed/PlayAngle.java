package unnamed;

/**
 * The streams of one angle of a play item.
 */
public class PlayAngle
{
	/**
	 * MovieObjectHolder fills both arrays from the catalogue's audio and subtitle lines, in file
	 * order.
	 */
	public AudioStream[] PrimaryAudioStream;
	public StreamInfo[] PGtextSTStream;
}
