/*
 * Stand-in for JavaTV's javax.tv.media.AWTVideoSize (host player API): the part of the video
 * shown (source) and where it is shown on screen (destination).
 */
package javax.tv.media;

import java.awt.Rectangle;

/**
 * No getXScale or getYScale here, unlike JavaTV.
 */
public class AWTVideoSize
{
	private Rectangle source;
	private Rectangle destination;

	public AWTVideoSize(Rectangle source, Rectangle destination)
	{
		this.source = new Rectangle(source);
		this.destination = new Rectangle(destination);
	}

	public Rectangle getSource()
	{
		return new Rectangle(source);
	}

	public Rectangle getDestination()
	{
		return new Rectangle(destination);
	}

	public String toString()
	{
		return "AWTVideoSize " + source + " -> " + destination;
	}
}
