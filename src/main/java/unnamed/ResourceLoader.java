/*
 * Reads resources.xml from the resources path into a ResourceInfo and, when only the target
 * language is configured, trims its composite list to common, loader and requested-language
 * entries, falling back to English ones. hasResource answers whether any composite name starts
 * with a language prefix, and the two repo methods build or refresh the shared repository in
 * AppGlobals from the filtered result for the localized language suffix. Parse exceptions are
 * printed and execution continues with whatever the parser filled in.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ResourceLoader {

    public static ResourceInfo loadFilteredResources(String prefix) {

        ResourceInfo ri = new ResourceInfo();

        String fileName = new StringBuffer(String.valueOf(AppGlobals.RESOURCES_PATH)).append("resources.xml").toString();

        try {
            // Any exception while opening or parsing is only printed, so the caller always gets a
            // ResourceInfo back.
            ResourceParser.parse(new ResourceReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8")), ri, "");
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Keep only the common, loader and target language resources
        if (DiscConfig.LOAD_ONLY_TARGET_LU) {
            boolean retainFlag = false;
            // The first character of the prefix is dropped before matching, e.g. ".fra" matches
            // names starting "fra"; an empty prefix throws StringIndexOutOfBoundsException.
            prefix = prefix.substring(1);
            ArrayList list = new ArrayList();
            ArrayList engList = new ArrayList();
            int i;

            for (i = 0; i < ri.composite.length; i++) {
                // The else-if adds a name matching both common/loader and the prefix only once,
                // and only prefix matches set retainFlag.
                if (ri.composite[i].name.startsWith("common") || ri.composite[i].name.startsWith("loader")) {
                    list.add(ri.composite[i]);
                }
                else if (ri.composite[i].name.startsWith(prefix)) {
                    retainFlag = true;
                    list.add(ri.composite[i]);
                }

                // Remember all English resources
                if (ri.composite[i].name.startsWith("eng")) {
                    engList.add(ri.composite[i]);
                }
            }

            // Fall back to the English resources if no resource matched the prefix
            if (engList.size() > 0 && !retainFlag) {
                for (i = 0; i < engList.size(); i++) {
                    if (!list.contains(engList.get(i))) {
                        list.add(engList.get(i));
                    }
                }
            }

            // The array is sized to the list so toArray fills it instead of allocating another.
            ri.composite = new CompositeResource[list.size()];
            ri.composite = (CompositeResource[]) list.toArray(ri.composite);
        }

        return ri;
    }

    public static boolean hasResource(String prefix) {

        boolean retain = false;

        ResourceInfo ri = new ResourceInfo();

        String fileName = new StringBuffer(String.valueOf(AppGlobals.RESOURCES_PATH)).append("resources.xml").toString();

        try {
            ResourceParser.parse(new ResourceReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8")), ri, "");
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Same prefix trimming as loadFilteredResources, but the file is parsed again on each call
        // and LOAD_ONLY_TARGET_LU is ignored.
        prefix = prefix.substring(1);
        for (int i = 0; i < ri.composite.length; i++) {
            if (ri.composite[i].name.startsWith(prefix)) {
                retain = true;
                break;
            }
        }

        return retain;
    }

    /**
     * Load the resources for the current language into the resource repository
     * if it has not been created yet.
     */
    public static void initResourceRepo() {
        // The repo is built only once; later calls do nothing while it is non-null.
        if (AppGlobals.resourceRepo == null) {
            String language = ChapterManager.getLocalizedLanguageSuffix();
            AppGlobals.resourceRepo = new ResourceRepo(loadFilteredResources(language));

            // When pending, the repo is marked loaded at once; otherwise the loader screen is
            // opened and it stays marked not loaded.
            if (BluRayScreen.pending) {
                AppGlobals.resourceRepo.setLoaded(true);
            } else {
                NavigationManager.getInstance().openScreen(MenuIds.loaderId, null, null);
                AppGlobals.resourceRepo.setLoaded(false);
            }
        }
    }

    /**
     * Reload the resources for the current language into the resource
     * repository when only the target language is loaded.
     */
    public static void reloadResourceRepo() {

        // Without this setting loadFilteredResources returns every language, so there is nothing
        // new to load.
        if (DiscConfig.LOAD_ONLY_TARGET_LU) {
            String language = ChapterManager.getLocalizedLanguageSuffix();
            ResourceInfo extra = ResourceLoader.loadFilteredResources(language);
            AppGlobals.resourceRepo.update(extra);
            AppGlobals.resourceRepo.refresh(extra);
        }
    }
}
