package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The OK notice of the HDR disclaimer: ENTER acknowledges it before its playlist ends and the disc goes on. */
public class Job14Ok4kTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "10");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    player = Launcher.start("unnamed.Main");
  }

  @Test
  public void enterOnTheNoticeMovesThePlayerOn() throws Exception
  {
    long end = System.currentTimeMillis() + 30000;
    while (open(MenuIds.ok4kId) == null)
    {
      if (System.currentTimeMillis() > end)
        fail("the notice did not open");
      Thread.sleep(20);
    }
    assertEquals("HDR_DISCLAIMER", PlayerState.getInstance().getCurrentState().getStateName());
    assertEquals("VAM Disclaimer", PlaylistPlayer.getInstance().getPlaylistName());
    Container2 ok = (Container2) EventDispatcher2.getInstance().getScreen(MenuIds.ok4kId).findControl("ok");
    assertEquals("oKExtendedButton", ok.getSelectedControl().getId());

    player.press("ENTER");
    assertEquals("ASSET_LOADER", PlayerState.getInstance().getCurrentState().getStateName());
    assertNull(open(MenuIds.ok4kId));
    assertTrue(PlaylistPlayer.getInstance().getMediaTime() < 10000000000L);
  }
}
