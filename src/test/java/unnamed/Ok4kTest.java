package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.bluray.media.PlaylistPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The OK notice of the HDR disclaimer: it is painted when the player's event opens it, and ENTER acknowledges it
 * before its playlist ends and the disc goes on.
 */
public class Ok4kTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "10");
  }

  @BeforeClass
  public static void start() throws Exception
  {
    // the English OK button's images made opaque, so the painted notice shows in the program's offscreen image
    File disc = discCopy(new String(Files.readAllBytes(new File("src/main/resources/disc/playlists.txt").toPath()), "UTF-8"));
    BufferedImage opaque = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    // A 1x1 image with one opaque pixel, written over both the normal and the selected image.
    opaque.setRGB(0, 0, 0xffffffff);
    ImageIO.write(opaque, "png", new File(disc, "images/en_popup_ok_bt709_sdr_nor.png"));
    ImageIO.write(opaque, "png", new File(disc, "images/en_popup_ok_bt709_sdr_sel.png"));
    // Set before the launch so the player reads its resources from the copy.
    System.setProperty("unnamed.resources", disc.getPath());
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
    ButtonContainer ok = (ButtonContainer) NavigationManager.getInstance().getScreen(MenuIds.ok4kId).findControl("ok");
    assertEquals("oKExtendedButton", ok.getSelectedControl().getId());
    Control button = ok.getSelectedControl();
    int x = button.getScreenX(), y = button.getScreenY();
    // painted at once: the notice's playlist lasts a second here
    end = System.currentTimeMillis() + 500;
    // >>> 24 leaves the pixel's alpha: 0xffffffff gives 255, and a pixel nothing was painted on
    // gives 0.
    while ((((BufferedImage) BluRayScreen.offscreenImage).getRGB(x, y) >>> 24) == 0)
    {
      if (System.currentTimeMillis() > end)
        fail("the notice was not painted");
      Thread.sleep(20);
    }

    player.press("ENTER");
    // Checked right after the key with no pause: ENTER moves the state on at once.
    assertEquals("ASSET_LOADER", PlayerState.getInstance().getCurrentState().getStateName());
    assertNull(open(MenuIds.ok4kId));
    assertTrue(PlaylistPlayer.getInstance().getMediaTime() < 10000000000L);
  }
}
