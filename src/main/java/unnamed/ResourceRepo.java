package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds the resources of the current menu language and loads their images.
 * Loading reports to the controllers of the open screens: onResourceProgressUpdated(repo, Float)
 * with the part done (1.0 at the end), then onResourceLoadingComplete(repo, null).
 */
public class ResourceRepo
{
  private ResourceInfo info;
  private ResourceInfo lastLoaded;
  private boolean loaded;

  public ResourceRepo(ResourceInfo info)
  {
    this.info = info;
  }

  public ResourceInfo getResourceInfo()
  {
    return info;
  }

  /**
   * true marks the resources loaded and announces it; false starts loading them on a thread of
   * its own, which marks them loaded when done.
   */
  public void setLoaded(boolean loaded)
  {
    this.loaded = loaded;
    if (loaded)
    {
      notifyControllers("onResourceLoadingComplete", null);
    }
    else
    {
      new Thread("ResourceRepo")
      {
        public void run()
        {
          // Runs on the loading thread, so every progress call to the controllers comes from that
          // thread. Progress reaches 1.0 before setLoaded(true) announces completion.
          loadImages(info, true);
          setLoaded(true);
        }
      }.start();
    }
  }

  /**
   * Replaces the resources with the given ones; images only the old ones used are dropped.
   */
  public void update(ResourceInfo newInfo)
  {
    // Names are compared in lower case on both sides. An image is released only when no composite
    // of the new resources uses it.
    ArrayList keep = imageNames(newInfo);
    // The old images are released before info is swapped, so the loop still reads the old
    // composites.
    ArrayList old = imageNames(info);
    for (int i = 0; i < old.size(); i++)
    {
      if (!keep.contains(old.get(i)))
        ImageLoader.release((String)old.get(i));
    }
    // Images that only the new resources use are not loaded here.
    info = newInfo;
  }

  /**
   * Loads the images of the given resources.
   */
  public void refresh(ResourceInfo newInfo)
  {
    loadImages(newInfo, false);
    lastLoaded = newInfo;
  }

  /**
   * Composites that are already held under the same name are replaced by the given ones.
   */
  public void updateResourceInfo(ResourceInfo newInfo)
  {
    // When either side has no composites, nothing is replaced.
    if (info.composite == null || newInfo.composite == null)
      return;
    for (int i = 0; i < info.composite.length; i++)
    {
      for (int j = 0; j < newInfo.composite.length; j++)
      {
        // When several new composites share a name, the last one in newInfo wins.
        if (info.composite[i].name.equals(newInfo.composite[j].name))
          info.composite[i] = newInfo.composite[j];
      }
    }
  }

  /**
   * Adds the composites and sounds whose names are not held yet.
   */
  public void addResourceInfo(ResourceInfo newInfo)
  {
    ArrayList list = new ArrayList();
    list.add(newInfo);
    info = ResourceInfo.mergeResourceInfosUniqueOnly(info, list);
  }

  public void setLastLoaded(ResourceInfo info)
  {
    lastLoaded = info;
  }

  private static ArrayList imageNames(ResourceInfo ri)
  {
    ArrayList names = new ArrayList();
    if (ri.composite != null)
    {
      for (int i = 0; i < ri.composite.length; i++)
      {
        // Every composite must have a non-null images array. Duplicate names stay in the list.
        for (int j = 0; j < ri.composite[i].images.length; j++)
          names.add(ri.composite[i].images[j].toLowerCase());
      }
    }
    return names;
  }

  private void loadImages(ResourceInfo ri, boolean report)
  {
    ArrayList names = imageNames(ri);
    for (int i = 0; i < names.size(); i++)
    {
      // Progress counts images, not distinct names. Example: 4 names report 0.25, 0.5, 0.75, then
      // 1.0.
      ImageLoader.getImage((String)names.get(i));
      if (report)
        notifyControllers("onResourceProgressUpdated", new Float((float)(i + 1) / names.size()));
    }
    // With no images nothing is loaded, so 1.0 is sent once, and controllers still see the end of
    // progress.
    if (report && names.size() == 0)
      notifyControllers("onResourceProgressUpdated", new Float(1.0F));
  }

  /**
   * Calls the public method name(Object, Object) of every open screen's controller that has one.
   */
  private void notifyControllers(String name, Object arg)
  {
    // The loop runs over a copy, so screens that a controller opens or closes during its call do
    // not disturb it.
    Vector screens = new Vector(NavigationManager.getInstance().getOpenScreens());
    for (int i = 0; i < screens.size(); i++)
    {
      Resource controller = ((Screen)screens.get(i)).getController();
      if (controller == null)
        continue;
      try
      {
        // Controllers without the method are skipped without a message. Any other failure is
        // printed and the remaining screens are still notified.
        Method m = controller.getClass().getMethod(name, new Class[] {Object.class, Object.class});
        m.invoke(controller, new Object[] {this, arg});
      }
      catch (NoSuchMethodException e)
      {
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
