package unnamed;

/**
 * A play item of a playlist with its angles.
 */
public class PlayItem
{
	/**
	 * MovieObjectHolder.read always makes exactly one angle here.
	 */
	public PlayAngle[] Angle;
}
