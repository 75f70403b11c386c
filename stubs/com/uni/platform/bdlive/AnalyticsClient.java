// Stand-in for the disc maker's platform library (com.uni.platform, bdlive part), which is in no registry:
// the menus' audio and subtitle selection analytics, printed instead of sent.
package com.uni.platform.bdlive;

public class AnalyticsClient extends AnalyticsManager
{
  private static AnalyticsClient instance;

  public static AnalyticsClient getInstance()
  {
    if (instance == null)
      instance = new AnalyticsClient();
    return instance;
  }

  public void sendAnalyticsMenuAudioSelection(String title, String streamCode, int behaviorCode, String databaseKey)
  {
    send("MenuAudioSelection", "title=" + title + " stream=" + streamCode + " behavior=" + behaviorCode
      + " key=" + databaseKey);
  }

  public void sendAnalyticsMenuSubtitleSelection(String title, String streamCode, int behaviorCode, String databaseKey)
  {
    send("MenuSubtitleSelection", "title=" + title + " stream=" + streamCode + " behavior=" + behaviorCode
      + " key=" + databaseKey);
  }
}
