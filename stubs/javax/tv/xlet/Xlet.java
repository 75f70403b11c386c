// Stand-in for the BD-J host's javax.tv.xlet.Xlet: the life cycle the player calls on the disc's program.
package javax.tv.xlet;

public interface Xlet
{
  void initXlet(XletContext ctx) throws XletStateChangeException;

  void startXlet() throws XletStateChangeException;

  void pauseXlet();

  void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
