/*
 * Holds arrays of composite and sound resources, with two static methods that merge a base info
 * and a list of other infos into a new one. Each merge collects entries into lists, base first and
 * then each list element in order, and copies them back to typed arrays; a field stays null when
 * nothing was collected. The first merge keeps every entry, nulls included. The second skips null
 * entries and drops later entries whose name was already seen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ResourceInfo implements Resource{

  /** The composite resources */
  public CompositeResource[] composite;

  /** The sound resources */
  public SoundResource[] sound;
  
  /**
   * Returns a ResourceInfo with union of resources, keeping duplicates.
   * @return the new merged ResourceInfo
   */
  public static ResourceInfo mergeResourceInfos(ResourceInfo info, ArrayList resInfos) {
    // Any exception, such as a null base info or a list element that is not a ResourceInfo,
    // returns the base info rather than a partial merge.
    try {
      if (resInfos == null) return info;
      final int size = resInfos.size();
      if (size == 0) {
        return info;
      }

      // A fresh object is filled, so the input infos' fields are not reassigned.
      ResourceInfo mergedInfo  = new ResourceInfo();
      ArrayList composit   = new ArrayList();
      ArrayList sounds        = new ArrayList();
      
      // Add all initial info exists
      if (info.composite != null) composit.addAll(Arrays.asList(info.composite));
      if (info.sound != null) sounds.addAll(Arrays.asList(info.sound));
      
      // Add all from resInfos
      for (int i = 0; i < size; i++) {
        ResourceInfo ri = (ResourceInfo)resInfos.get(i);
        if (ri.composite != null) composit.addAll(Arrays.asList(ri.composite));
        if (ri.sound != null) sounds.addAll(Arrays.asList(ri.sound));
      }
            
      // Copy the lists to arrays
      if (composit.size() > 0) {
        // Sizing the array exactly makes toArray fill it and keep the element type; a base with 2
        // composites plus one info with 3 gives length 5.
        mergedInfo.composite = new CompositeResource[composit.size()];
        mergedInfo.composite = (CompositeResource[])composit.toArray(mergedInfo.composite);
      }
      if (sounds.size() > 0) {
        mergedInfo.sound = new SoundResource[sounds.size()];
        mergedInfo.sound = (SoundResource[])sounds.toArray(mergedInfo.sound);
      }
            
      return mergedInfo;

    } catch (Exception e) {
      return info;
    }
  }
  
  /**
   * Returns a ResourceInfo with a union of resources removing duplicates.
   * @return the new merged ResourceInfo
   */
  public static ResourceInfo mergeResourceInfosUniqueOnly(ResourceInfo info, ArrayList resInfos) {
    try {
      if (resInfos == null) return info;
      final int size = resInfos.size();
      if (size == 0) {
        return info;
      }

      ResourceInfo mergedInfo  = new ResourceInfo();
      ArrayList   composit     = new ArrayList();
      ArrayList   sounds       = new ArrayList();
      ArrayList   compositNames = new ArrayList();
      ArrayList   soundsNames   = new ArrayList();
      
      // Add all initial info exists
      if (info.composite != null)
        for (int i = 0; i < info.composite.length; i++) {
          if (info.composite[i] == null) continue;
          // Base entries are added without a name check, so duplicate names inside the base itself
          // survive.
          compositNames.add(info.composite[i].name);
          composit.add(info.composite[i]);
        }
      
      if (info.sound != null)
        for (int i = 0; i < info.sound.length; i++) {
          if (info.sound[i] == null) continue;
          soundsNames.add(info.sound[i].name);
          sounds.add(info.sound[i]);
        }

      // Add all from resInfos
      for (int i = 0; i < size; i++) {
        ResourceInfo ri = (ResourceInfo)resInfos.get(i);
        if (ri.composite != null)
          for (int j = 0; j < ri.composite.length; j++) {
            if (ri.composite[j] == null) continue;
            // Names are matched with equals by a linear scan, and the first occurrence wins: base
            // sound "a" plus an info with "a" and "b" yields the base "a", then "b".
            if (!compositNames.contains(ri.composite[j].name)) {
              compositNames.add(ri.composite[j].name);
              composit.add(ri.composite[j]);
            }
          }
        
        if (ri.sound != null)
          for (int j = 0; j < ri.sound.length; j++) {
            if (ri.sound[j] == null) continue;
            if (!soundsNames.contains(ri.sound[j].name)) {
              soundsNames.add(ri.sound[j].name);
              sounds.add(ri.sound[j]);
            }
          }

      }
            
      // Copy the lists to arrays
      if (composit.size() > 0) {
        mergedInfo.composite = new CompositeResource[composit.size()];
        mergedInfo.composite = (CompositeResource[])composit.toArray(mergedInfo.composite);
      }
      if (sounds.size() > 0) {
        mergedInfo.sound = new SoundResource[sounds.size()];
        mergedInfo.sound = (SoundResource[])sounds.toArray(mergedInfo.sound);
      }
            
      return mergedInfo;

    } catch (Exception e) {
      return info;
    }
  }

}
