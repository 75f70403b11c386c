package unnamed;

/** Controller of the forced trailers popup ("forcedTrailersMenu"): MainFeatureMenu with its screen's init. */
public class ForcedTrailersInput extends MainFeatureMenu
{
    /**
     * The method name ties this handler to the screen id "forcedTrailersMenu".
     */
    public void forcedTrailersMenu_onInit(Object s, Object e) { onInit(s, e); }
}
