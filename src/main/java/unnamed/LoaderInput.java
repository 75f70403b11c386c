package unnamed;

/** Controller of the loader screen ("loader"): LoadingScreen with its screen's events. */
public class LoaderInput extends LoadingScreen
{
    /**
     * Handlers for the loader screen's events; both pass straight to LoadingScreen.
     */
    public void loader_onInit(Object s, Object e) { onInit(s, e); }
    public void loader_onLoad(Object s, Object e) { onLoad(s, e); }
}
