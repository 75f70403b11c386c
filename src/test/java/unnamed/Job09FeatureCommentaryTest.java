package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import host.Launcher;

import org.bluray.media.PlaylistPlayer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class Job09FeatureCommentaryTest
{
  static
  {
    System.setProperty("player.speed", "20");
  }

  private static Launcher player;

  @BeforeClass
  public static void start() throws Exception
  {
    player = Launcher.start("unnamed.Main");
  }

  @AfterClass
  public static void stop()
  {
    player.stop();
  }

  private static BaseScreen2 waitOpen(String id) throws Exception
  {
    long end = System.currentTimeMillis() + 40000;
    BaseScreen2 s = null;
    while (s == null && System.currentTimeMillis() < end)
    {
      Vector screens = EventDispatcher2.getInstance().getOpenScreens();
      for (int i = 0; i < screens.size(); i++)
      {
        if (((BaseScreen2)screens.get(i)).getId().equals(id))
          s = (BaseScreen2)screens.get(i);
      }
      Thread.sleep(20);
    }
    assertNotNull(id + " open", s);
    Thread.sleep(800);
    return s;
  }

  private static String focused(BaseScreen2 s)
  {
    Control c = s.getFocusedControl();
    while (c instanceof Container2 && ((Container2)c).getSelectedControl() != null)
      c = ((Container2)c).getSelectedControl();
    return c == null ? null : c.getId();
  }

  @Test
  public void commentaryOnInTheExtrasPlaysTheFeatureWithTheDirectorsCommentary() throws Exception
  {
    waitOpen("selectorMenu");
    player.press("ENTER");
    BaseScreen2 menu = waitOpen("firstTierMenu");
    for (int i = 0; i < 6 && !"specialFeatures".equals(focused(menu)); i++)
      player.press("RIGHT");
    player.press("ENTER");
    BaseScreen2 extras = waitOpen("specialFeaturesMenu");
    for (int i = 0; i < 12 && !"ExtrasMenu_FeatCommentary".equals(focused(extras)); i++)
      player.press("DOWN");
    player.press("ENTER");
    BaseScreen2 commentary = waitOpen("extrasmenu_Featcommentary");
    assertEquals("eng_ACOM_DIR_off", focused(commentary));
    player.press("LEFT");
    assertEquals("eng_ACOM_DIR_on", focused(commentary));
    player.press("ENTER");

    PlaylistPlayer p = PlaylistPlayer.getInstance();
    long end = System.currentTimeMillis() + 10000;
    while (!("FPL_MainFeature".equals(p.getPlaylistName()) && p.getAudio() == 5) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals("FPL_MainFeature", p.getPlaylistName());
    assertEquals("the director's commentary track", 5, p.getAudio());
    assertEquals("ACOM", PlayerState.getInstance().getCurrentAudioType());
    assertEquals("DIR", PlayerState.getInstance().getCurrentCommentaryType());
  }
}
