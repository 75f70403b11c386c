// Stand-in for the disc maker's platform library (com.uni.platform, bdlive part), which is in no registry:
// the BD-Live analytics of the bonus (VAM) pieces, printed instead of sent.
package com.uni.platform.bdlive;

public class BdLiveManager extends AnalyticsManager
{
  private static BdLiveManager instance;

  public static BdLiveManager getInstance()
  {
    if (instance == null)
      instance = new BdLiveManager();
    return instance;
  }

  public void sendAnalyticsVamPlaybackStarted(String title, int voicedOver, String commentaryName)
  {
    send("VamPlaybackStarted", "title=" + title + " voicedOver=" + voicedOver + " commentary=" + commentaryName);
  }

  public void sendAnalyticsVamPlaybackStopped(String title, String sessionId, int contextSetting, String contextValue)
  {
    send("VamPlaybackStopped", "title=" + title + " session=" + sessionId + " context=" + contextSetting
      + " contextValue=" + contextValue);
  }

  public void sendAnalyticsVamPlaybackStopped(String title, String sessionId, int contextSetting, String contextValue,
    String subtitleLanguage, int displayType, int audioType, String subtitleContextValue)
  {
    send("VamPlaybackStopped", "title=" + title + " session=" + sessionId + " context=" + contextSetting
      + " contextValue=" + contextValue + " subtitles=" + subtitleLanguage + " displayType=" + displayType
      + " audioType=" + audioType + " subtitleContextValue=" + subtitleContextValue);
  }
}
