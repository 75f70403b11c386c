/*
 * Adds empty start and exit handlers to BaseApp, so neither call does anything here.
 */
package unnamed;

public class AppLifecycleListener extends BaseApp {


    public void app_start(Object sender, Object e) {
    }

    public void app_exit(Object sender, Object e) {
    }
}
