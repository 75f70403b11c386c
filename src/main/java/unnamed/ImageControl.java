package unnamed;

/**
 * What the code needs of any drawable it moves, fades or clones: a button's image layer, the
 * layers of a composite, a control looked up on a screen. Every Layer is one.
 */
public interface ImageControl
{
	int getX();

	int getY();

	int getWidth();

	int getHeight();

	void setPosition(int x, int y);

	void setOffset(int x, int y);

	void setAlpha(float alpha);

	void setOpacity(float alpha);

	void setVisible(boolean visible);

	/**
	 * Because clone is declared to throw CloneNotSupportedException, every caller must catch it or
	 * pass it on.
	 */
	Object clone() throws CloneNotSupportedException;
}
