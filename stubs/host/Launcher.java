// Stand-in for the host's part of the start (the Blu-ray player's application manager): it opens a 1920x1080
// window holding the HScene, creates the XletContext and the Xlet, calls initXlet and startXlet, hands the
// window's key presses and the key names read from standard input (one a line) to the HScene, and calls
// destroyXlet when the window closes or the input ends. The remote's audio and subtitle keys (AUDIO, SUBTITLE,
// SUBTITLE_ON_OFF) go to the player, which switches its stream or subtitles itself, as a player does.
package host;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.bluray.media.PlaylistPlayer;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

public class Launcher implements XletContext
{
  private static final Hashtable KEYS = new Hashtable();

  static
  {
    KEYS.put("UP", new Integer(KeyEvent.VK_UP));
    KEYS.put("DOWN", new Integer(KeyEvent.VK_DOWN));
    KEYS.put("LEFT", new Integer(KeyEvent.VK_LEFT));
    KEYS.put("RIGHT", new Integer(KeyEvent.VK_RIGHT));
    KEYS.put("ENTER", new Integer(KeyEvent.VK_ENTER));
    // Remote control keys, with the codes BD-J players use (org.havi.ui.event.HRcEvent)
    KEYS.put("POPUP", new Integer(461));
    KEYS.put("RED", new Integer(403));
    KEYS.put("GREEN", new Integer(404));
    KEYS.put("YELLOW", new Integer(405));
    KEYS.put("BLUE", new Integer(406));
    KEYS.put("REWIND", new Integer(412));
    KEYS.put("STOP", new Integer(413));
    KEYS.put("PLAY", new Integer(415));
    KEYS.put("FAST_FWD", new Integer(417));
    KEYS.put("PAUSE", new Integer(KeyEvent.VK_PAUSE));
    for (int i = 0; i <= 9; i++)
      KEYS.put(String.valueOf(i), new Integer(KeyEvent.VK_0 + i));
  }

  private Frame frame;
  private HScene scene;
  private Xlet xlet;
  private boolean destroyed;

  public static Launcher start(String xletClass) throws Exception
  {
    Launcher l = new Launcher();
    l.open(xletClass);
    return l;
  }

  private void open(String xletClass) throws Exception
  {
    scene = new HScene();
    scene.setBounds(0, 0, 1920, 1080);
    frame = new Frame("Blu-ray player");
    frame.setLayout(null);
    frame.add(scene);
    frame.setSize(1920, 1080);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        stop();
        System.exit(0);
      }
    });
    frame.setVisible(true);
    HSceneFactory.getInstance().setDefaultHScene(scene);
    // Keys typed in the window go to the scene as the remote's keys; F1 stands for POPUP.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher()
    {
      public boolean dispatchKeyEvent(KeyEvent e)
      {
        if (e.getSource() == scene || e.getID() == KeyEvent.KEY_TYPED)
          return false;
        deliver(e.getID(), e.getKeyCode() == KeyEvent.VK_F1 ? 461 : e.getKeyCode());
        return true;
      }
    });
    xlet = (Xlet)Class.forName(xletClass).newInstance();
    xlet.initXlet(this);
    xlet.startXlet();
  }

  /** Presses and releases the key named as in KEYS; returns false for an unknown name. */
  public boolean press(String name)
  {
    String key = name.trim().toUpperCase();
    PlaylistPlayer p = PlaylistPlayer.getInstance();
    // the remote's stream keys: the player acts on them itself and tells the program of the change
    if (key.equals("AUDIO") || key.equals("SUBTITLE"))
    {
      p.nextStream(key.equals("SUBTITLE"));
      return true;
    }
    if (key.equals("SUBTITLE_ON_OFF"))
    {
      p.setSubtitlesOn(!p.isSubtitlesOn());
      return true;
    }
    Integer code = (Integer)KEYS.get(key);
    if (code == null)
      return false;
    deliver(KeyEvent.KEY_PRESSED, code.intValue());
    deliver(KeyEvent.KEY_RELEASED, code.intValue());
    return true;
  }

  private void deliver(final int id, final int code)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        KeyEvent e = new KeyEvent(scene, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
        KeyListener[] listeners = scene.getKeyListeners();
        for (int i = 0; i < listeners.length; i++)
        {
          if (id == KeyEvent.KEY_PRESSED)
            listeners[i].keyPressed(e);
          else
            listeners[i].keyReleased(e);
        }
      }
    };
    try
    {
      if (EventQueue.isDispatchThread())
        r.run();
      else
        EventQueue.invokeAndWait(r);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public synchronized void stop()
  {
    if (destroyed)
      return;
    destroyed = true;
    try
    {
      xlet.destroyXlet(true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    frame.dispose();
  }

  public HScene getScene()
  {
    return scene;
  }

  public void notifyDestroyed()
  {
    destroyed = true;
  }

  public static void main(String[] args) throws Exception
  {
    Launcher l = start(args.length > 0 ? args[0] : "unnamed.Main");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while ((line = in.readLine()) != null)
    {
      if (line.trim().length() > 0 && !l.press(line))
        System.out.println("launcher: unknown key " + line.trim());
    }
    l.stop();
    System.exit(0);
  }
}
