package unnamed;

/**
 * The resume bookmark: the state that was playing when the disc saved its resume point, and the
 * mark it had reached.
 */
public class StateNavigator
{
	/**
	 * One shared bookmark. Until record is called the name is null and the mark 0, the same as
	 * after clear.
	 */
	private static StateNavigator navigator = new StateNavigator();

	private String stateName;
	private int position;

	public static StateNavigator getNavigator()
	{
		return navigator;
	}

	public String getStateName()
	{
		return stateName;
	}

	public int getPosition()
	{
		return position;
	}

	/** Bookmarks the state playing now. */
	public void record()
	{
		BasePlaybackState state = PlayerState.getInstance().getCurrentState();
		// With no current state the name stays null, so a bookmark taken before playback names no
		// state.
		stateName = (state == null) ? null : state.getStateName();
		position = PlayerRegisters.getInstance().getChapter(false);
	}

	public void clear()
	{
		stateName = null;
		position = 0;
	}
}
