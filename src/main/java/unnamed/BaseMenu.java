package unnamed;

/**
 * Commentary-style menu that can also list featured bonus items and register its buttons for
 * binge play-all.
 */
public abstract class BaseMenu extends CommentaryScreen
{
    /** Adds this menu's play-all buttons to BaseBingeMenu.bingeButtons. */
    public abstract void RegisterExtraButtons();

    /**
     * The name follows the "<id>_<event>" form events are sent in.
     */
    public void featureBonusContainer_onSelectionChange(Object sender, Object e)
    {
        onSelectionChangeFeatureBonus();
    }

    /** Focus moved in the featured bonus list: the commentary buttons follow it. */
    protected void onSelectionChangeFeatureBonus()
    {
        // An override of onSelectionChangeFeatureBonus has to call this, or the commentary buttons
        // stop following the focus.
        setCommentaryButtonsActivation();
    }
}
