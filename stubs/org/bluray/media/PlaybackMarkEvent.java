/*
 * Stand-in for BD-J's org.bluray.media.PlaybackMarkEvent (host player API): the player reached
 * a playlist mark.
 */
package org.bluray.media;

import java.util.EventObject;

public class PlaybackMarkEvent extends EventObject
{
	private int mark;

	public PlaybackMarkEvent(Object source, int mark)
	{
		super(source);
		this.mark = mark;
	}

	public int getMark()
	{
		return mark;
	}
}
