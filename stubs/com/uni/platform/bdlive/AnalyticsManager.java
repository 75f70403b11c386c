// Stand-in for the disc maker's platform library (com.uni.platform, bdlive part), which is in no registry:
// keeps the readable names that analytics report and prints each analytics call instead of sending it.
package com.uni.platform.bdlive;

import java.util.Hashtable;

public class AnalyticsManager
{
  // Shared by all analytics senders: the names registered at the start are the names they report.
  private static Hashtable names = new Hashtable();
  private static AnalyticsManager instance;

  public static AnalyticsManager getInstance()
  {
    if (instance == null)
      instance = new AnalyticsManager();
    return instance;
  }

  public void addAnalyticName(String id, String name)
  {
    names.put(id, name);
  }

  // An id with no registered name is reported under the id itself.
  public String getAnalyticName(String id)
  {
    String name = (String)names.get(id);
    if (name == null)
      return id;
    return name;
  }

  protected void send(String event, String data)
  {
    System.out.println("analytics: " + event + " " + data);
  }
}
