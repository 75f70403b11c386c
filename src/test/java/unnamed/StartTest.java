package unnamed;

import static org.junit.Assert.*;

import host.Launcher;

import org.junit.Test;

public class StartTest
{
  @Test
  public void launcherStartsTheXletAndDestroyFreesTheScreen() throws Exception
  {
    Launcher player = Launcher.start("unnamed.Main");
    assertTrue(BluRayScreen.initialized);
    assertSame(player.getScene(), BluRayScreen.getHScene());
    assertNotNull(BluRayScreen.offscreenImage);
    assertNotNull(BluRayScreen.mainGraphics);

    player.stop();
    assertFalse(BluRayScreen.initialized);
    assertNull(BluRayScreen.getContainer());
    assertNull(BluRayScreen.offscreenImage);
    assertNull(BluRayScreen.mainGraphics);
  }
}
