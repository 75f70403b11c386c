package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * This class will load the game resources.
 */
public class ResourceManager {

  private HashMap discResourceFiles;
  private static ResourceManager instance;
  
  /**
   * Get the singleton instance of this class.
   * @return an instance of this class
   */
  public static ResourceManager getInstance() {
    // Lazy creation without synchronization; concurrent first calls could create two instances.
    if (instance == null) {
      instance = new ResourceManager();
    }
    return instance;
  }

  /**
   * Load and cache the resources described in the given file name.
   * Currently old resource info is replaced by newly loaded resource info.
   */
  public void loadResources(String fileName) {
    ResourceInfo info = readResourceFile(fileName);
    
    // Add the new ResourceInfo to the repo, or create the repo with it
    if (AppGlobals.resourceRepo != null) {
      
      // selectResourceInfo currently returns the new info, so the repo gets the latest file's
      // resources as is.
      info = selectResourceInfo(AppGlobals.resourceRepo.getResourceInfo(), info);
      
      // Update then add both receive the same info object, in this order.
      AppGlobals.resourceRepo.updateResourceInfo(info);
      AppGlobals.resourceRepo.addResourceInfo(info);
    }else {
      AppGlobals.resourceRepo = new ResourceRepo(info);
    }
    // Runs on both branches so the last loaded info is always recorded.
    AppGlobals.resourceRepo.setLastLoaded(info);
  }
  
  // Currently always uses the newly loaded info
  private ResourceInfo selectResourceInfo(ResourceInfo baseInfo, ResourceInfo latestInfo) {
    return latestInfo;
  }
  
  /**
   * Read and parse the .xml file at the given path in the resources folder.
   * @param fileName
   * @return the new ResourceInfo created from that file.
   */
  private ResourceInfo readResourceFile(String fileName) {
    ResourceInfo rInfo = new ResourceInfo();
    
    try{
      InputStreamReader sReader = null;
      ResourceReader rReader = null;
      
      // The path is RESOURCES_PATH concatenated directly with fileName, so any separator must be
      // part of one of them.
      sReader = new InputStreamReader(new FileInputStream(AppGlobals.RESOURCES_PATH + fileName), "UTF-8");
      rReader = new ResourceReader(sReader);
    	
      // The empty string is passed as the starting prefix for the parser.
      ResourceParser.parse(rReader, rInfo, "");
      
    }catch(FileNotFoundException fne){
        fne.printStackTrace();
    }catch(ResourceParseException say){
        say.printStackTrace();
    }catch(IOException ioe){
        ioe.printStackTrace();
    }
    // On read or parse failure the error is only printed and an empty or partly filled
    // ResourceInfo is returned.
    return rInfo;
  }
  
  /**
   * This method will load the resources registered for the given disc id.
   */
  public void loadResourcesForDisc(String id) {
    // An unregistered id only logs a warning with level 30 and loads nothing.
    if (discResourceFiles == null || (discResourceFiles != null && discResourceFiles.containsKey(id) == false)) {
      Logger.log("Warning, DiscID: " + id + " has no resources file name associated with it", 30);
    } 
    else {
      loadResources((String)discResourceFiles.get(id));
    }
  }

  /**
   * This method will register a disc id associated with a
   * resources file name. Example: T7S2 -> T7S2.xml
   * @param id
   * @param fileName
   */
  public void registerDiscResource(String id, String fileName) {
    if (discResourceFiles == null) {
      discResourceFiles = new HashMap();
    }
    // Registering the same id again replaces its earlier file name.
    discResourceFiles.put(id, fileName);
  }
  
  /**
   * Frees the loaded resources and the disc registrations; a later getInstance starts anew.
   */
  public void destroy() {
    AppGlobals.resourceRepo = null;
    discResourceFiles = null;
    instance = null;
  }
  
}
