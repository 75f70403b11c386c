// Stand-in for the BD-J host's javax.tv.xlet.XletStateChangeException.
package javax.tv.xlet;

public class XletStateChangeException extends Exception
{
  public XletStateChangeException()
  {
  }

  public XletStateChangeException(String s)
  {
    super(s);
  }
}
