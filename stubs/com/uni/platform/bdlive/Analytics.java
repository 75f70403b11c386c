// Stand-in for the disc maker's platform library (com.uni.platform, bdlive part), which is in no registry:
// the main feature's playback analytics, printed instead of sent.
package com.uni.platform.bdlive;

public class Analytics extends AnalyticsManager
{
  private static Analytics instance;

  public static Analytics getInstance()
  {
    if (instance == null)
      instance = new Analytics();
    return instance;
  }

  public void sendAnalyticsFeaturePlaybackStarted(String title)
  {
    send("FeaturePlaybackStarted", "title=" + title);
  }

  public void sendAnalyticsFeaturePlaybackStopped(String title, String audioLanguage, int audioType, String commentaryType)
  {
    send("FeaturePlaybackStopped", "title=" + title + " audio=" + audioLanguage + " audioType=" + audioType
      + " commentary=" + commentaryType);
  }

  public void sendAnalyticsFeaturePlaybackStopped(String title, String audioLanguage, int audioType, String commentaryType,
    String subtitleLanguage, int subtitleType, int subtitleConvey, String subtitleCommentaryType)
  {
    send("FeaturePlaybackStopped", "title=" + title + " audio=" + audioLanguage + " audioType=" + audioType
      + " commentary=" + commentaryType + " subtitles=" + subtitleLanguage + " subtitleType=" + subtitleType
      + " subtitleConvey=" + subtitleConvey + " subtitleCommentary=" + subtitleCommentaryType);
  }
}
