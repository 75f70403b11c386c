/*
 * Builds static registries of special-feature buttons for binge and play-all navigation, and
 * supplies focus-moving handlers for the binge back and next arrows. The registries are built by
 * walking a screen's controls and, through button groups, the screens that group items open.
 * bingeButtons, bdjPlayAllButtons and menuLayout are static, so every screen's controller reads
 * and writes the same maps. Both Register methods walk the same way: a screen with no controls is
 * built for the scan and reset afterwards, and qualifying buttons map to the presentation that
 * holds them. A group item naming another BaseBingeMenu screen records the link in menuLayout and
 * recurses into that screen.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public abstract class BaseBingeMenu extends BaseMenu
{
    /**
     * Maps a button id to the id of the presentation holding it; it is never cleared here, so the
     * first screen to register an id keeps it.
     */
    public static ButtonMap bingeButtons = new ButtonMap();
    /**
     * Same id-to-presentation mapping for play-all buttons, but emptied at the start of each
     * outermost RegisterBDJPlayallButtons call.
     */
    public static ButtonMap bdjPlayAllButtons = new ButtonMap();
    /**
     * Maps a sub-screen id to a BingeEntry of the group item that leads to it and the parent
     * presentation id; both Register methods write it.
     */
    public static HashMap menuLayout = new HashMap();
    /** Set while a sub-screen's play-all buttons are added to its parent's */
    private static boolean registeringSubScreen = false;

    /**
     * Adds the optional back control, then, only in binge mode with project type 3, gathers extra
     * controls named by the main container's ids. All of this runs before the base initialisation.
     */
    protected void initControls()
    {
        Control initControl = ActionHelper.findOptionalControl(presentation, "back");
        if(initControl != null)
            getMainContainer().add(initControl);
        // Sets, so an id seen on several children is added only once.
        HashSet iconControls = new HashSet();
        HashSet backControls = new HashSet();
        if(DiscConfig.IS_BINGE_MODE && DiscConfig.PROJECT_TYPE == 3)
        {
            LinkedList children = getMainContainer().getChildren();
            for(int i = 0; i < children.size(); i++)
            {
                Control currentControl = (Control)children.get(i);
                String id = currentControl.getId();
                // strip the "_icon" suffix to get the base control id
                if(id.endsWith("_icon"))
                    iconControls.add(currentControl.getId().substring(0, currentControl.getId().length() - 5));
                else
                if(ActionHelper.localeMode == 2 && id.startsWith("back_") && id.indexOf("icon") < 0)
                    backControls.add(id);
            }

        }
        // Each stripped id is looked up in the presentation and added only if found, e.g.
        // "play_icon" becomes "play" (5 is the length of "_icon").
        for(Iterator iterator = iconControls.iterator(); iterator.hasNext();)
        {
            String item = (String)iterator.next();
            Control currentControl = ActionHelper.findOptionalControl(presentation, item);
            if(currentControl != null)
                getMainContainer().add(currentControl);
        }

        // The back_ ids are collected only in locale mode 2. Each found control is added hidden to
        // both the presentation and the main container; ids not found are skipped.
        for(Iterator iterator1 = backControls.iterator(); iterator1.hasNext();)
        {
            String item = (String)iterator1.next();
            Control currentControl = presentation.findControl(item);
            if(currentControl == null)
                continue;
            currentControl.setVisible(false);
            presentation.add(currentControl);
            getMainContainer().add(currentControl);
        }
        super.initControls();
    }

    /**
     * True for a non-null control whose lower-cased id starts with "sf_" and contains none of
     * "playall", "gallery" or "bmdummybtn", and whose id is not yet a key. E.g. "SF_Scene2" passes
     * once, and "sf_PlayAll_1" never does. The key check uses the id's original case.
     */
    public static boolean CanAddToBingeMap(Control control)
    {
        if(control == null)
            return false;
        String id = control.getId().toLowerCase();
        if(!bingeButtons.containsKey(control.getId()) && id.startsWith("sf_") && id.indexOf("playall") < 0 && id.indexOf("gallery") < 0 && id.indexOf("bmdummybtn") < 0)
            return true;
        return false;
    }

    /**
     * Same test as CanAddToBingeMap but without the duplicate check, so callers check the map
     * themselves where that matters.
     */
    public static boolean CanAddToBDJPlayAll(Control control)
    {
        if(control == null)
            return false;
        String id = control.getId().toLowerCase();
        if(id.startsWith("sf_") && id.indexOf("playall") < 0 && id.indexOf("gallery") < 0 && id.indexOf("bmdummybtn") < 0)
            return true;
        return false;
    }

    protected void SetFocusableButtonsMatchingName(ButtonContainer btnContainer, String name, boolean setFocusable)
    {
        ActionHelper.SetFocusableButtonsMatchingName(btnContainer, name, setFocusable);
    }

    /**
     * Moves focus up (38 is the value of KeyEvent.VK_UP). The next-arrow and back buttons are made
     * non-focusable only for the move, so focus lands on another button, and their focusability is
     * restored afterwards. Does nothing without a main container.
     */
    protected void templateBingeBack_onOK(Object from, Object arg)
    {
        if(getMainContainer() != null)
        {
            if(from != null)
                ButtonSkinHelper.showArrowPressed((Control)from, prevArrow);
            SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_next", false);
            SetFocusableButtonsMatchingName(getMainContainer(), "back", false);
            getMainContainer().moveFocus(38);
            SetFocusableButtonsMatchingName(getMainContainer(), "back", true);
            SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_next", true);
        }
    }

    /**
     * Mirror of templateBingeBack_onOK: moves focus down (40 is the value of KeyEvent.VK_DOWN)
     * while skipping the back-arrow and back buttons.
     */
    protected void templateBingeNext_onOK(Object from, Object arg)
    {
        if(getMainContainer() != null)
        {
            if(from != null)
                ButtonSkinHelper.showArrowPressed((Control)from, nextArrow);
            SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_back", false);
            SetFocusableButtonsMatchingName(getMainContainer(), "back", false);
            getMainContainer().moveFocus(40);
            SetFocusableButtonsMatchingName(getMainContainer(), "back", true);
            SetFocusableButtonsMatchingName(getMainContainer(), "specialfeatures_fb_back", true);
        }
    }

    /**
     * Adds this screen's qualifying buttons to bingeButtons and recurses into sub-screens reached
     * from its button groups. Only in binge mode, though the temporary build and reset happen
     * regardless.
     */
    public void RegisterExtraButtons()
    {
        if(presentation != null)
        {
            // An empty control list means the screen is not built. It is built for the scan and
            // reset at the end, so a screen that was already built is left built.
            boolean shouldDispose = presentation.controls.size() == 0;
            if(shouldDispose)
                presentation.init();
            if(DiscConfig.IS_BINGE_MODE)
                for(int i = 0; i < presentation.controls.size(); i++)
                {
                    Control control = (Control)presentation.controls.get(i);
                    // Groups are never mapped themselves; their children are examined instead.
                    if(CanAddToBingeMap(control) && !(control instanceof ButtonGroup))
                        bingeButtons.put(control.getId(), presentation.getId());
                    else
                    if(control instanceof ButtonGroup)
                    {
                        ButtonContainer menubtnContainer = (ButtonGroup)control;
                        for(int j = 0; j < menubtnContainer.getChildren().size(); j++)
                        {
                            Control menuItem = menubtnContainer.getChild(j);
                            // Items already mapped, such as those reached earlier through another
                            // screen, are skipped.
                            if(menuItem == null || bingeButtons.containsKey(menuItem.getId()))
                                continue;
                            if(CanAddToBingeMap(menuItem))
                            {
                                bingeButtons.put(menuItem.getId(), presentation.getId());
                                continue;
                            }
                            // a sub-menu button: register the buttons of the matching screen
                            Iterator iterator = NavigationManager.getInstance().getScreenNames().iterator();
                            do
                            {
                                if(!iterator.hasNext())
                                    break;
                                String screenId = (String)iterator.next();
                                if(!screenId.toLowerCase().equals(menuItem.getId().toLowerCase()))
                                    continue;
                                EventSender menu = NavigationManager.getInstance().getScreen(screenId);
                                if(menu != null && menu.getController() instanceof BaseBingeMenu)
                                {
                                    menuLayout.put(screenId, new BingeEntry(menuItem.getId(), presentation.getId()));
                                    ((BaseBingeMenu)menu.getController()).RegisterExtraButtons();
                                    break;
                                }
                            } while(true);
                        }

                    }
                }

            if(shouldDispose)
                presentation.reset();
        }
    }

    /**
     * Unlike the binge map, the play-all map is cleared first, though not by the recursive calls
     * into sub-screens, which add to it.
     */
    public void RegisterBDJPlayallButtons()
    {
        // Only the outermost call clears the map; nested calls run with registeringSubScreen set
        // and add to it.
        if(bdjPlayAllButtons != null && !registeringSubScreen)
            bdjPlayAllButtons.clear();
        if(presentation == null)
            return;
        boolean shouldDispose = presentation.controls.size() == 0;
        if(shouldDispose)
            presentation.init();
        // Unlike RegisterExtraButtons, this walk is not limited to binge mode. Direct controls are
        // put without a duplicate check, so a later entry with the same id replaces an earlier
        // one, while group children already present are skipped.
        for(int i = 0; i < presentation.controls.size(); i++)
        {
            Control control = (Control)presentation.controls.get(i);
            if(CanAddToBDJPlayAll(control) && !(control instanceof ButtonGroup))
                bdjPlayAllButtons.put(control.getId(), presentation.getId());
            else
            if(control instanceof ButtonGroup)
            {
                ButtonContainer menubtnContainer = (ButtonGroup)control;
                for(int j = 0; j < menubtnContainer.getChildren().size(); j++)
                {
                    Control menuItem = menubtnContainer.getChild(j);
                    if(menuItem == null || bdjPlayAllButtons.containsKey(menuItem.getId()))
                        continue;
                    if(CanAddToBDJPlayAll(menuItem))
                    {
                        bdjPlayAllButtons.put(menuItem.getId(), presentation.getId());
                        continue;
                    }
                    // a sub-menu button: register the buttons of the matching screen
                    Iterator iterator = NavigationManager.getInstance().getScreenNames().iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        String screenId = (String)iterator.next();
                        if(!screenId.toLowerCase().equals(menuItem.getId().toLowerCase()))
                            continue;
                        EventSender menu = NavigationManager.getInstance().getScreen(screenId);
                        if(menu != null && menu.getController() instanceof BaseBingeMenu)
                        {
                            menuLayout.put(screenId, new BingeEntry(menuItem.getId(), presentation.getId()));
                            // The flag is raised only around the nested call, so the sub-screen
                            // keeps what the parent has collected. It is lowered on return, before
                            // later siblings are scanned.
                            registeringSubScreen = true;
                            ((BaseBingeMenu)menu.getController()).RegisterBDJPlayallButtons();
                            registeringSubScreen = false;
                            break;
                        }
                    } while(true);
                }

            }
        }

        if(shouldDispose)
            presentation.reset();
    }

    /**
     * Acts only on a DataEvent carrying this presentation. It selects the control at the focus
     * index and opens the screen. If the main container is then still empty but the presentation
     * holds a data object, it dispatches that object in a new DataEvent.
     */
    public void onUserEvent(Object from, Object obj)
    {
        if(obj instanceof DataEvent && ((DataEvent)obj).data == presentation)
        {
            ButtonContainer mainContainer = getMainContainer();
            if(mainContainer != null)
            {
                Control focusedControl = ActionHelper.findControlAt(mainContainer.getFocusedIndex());
                if(focusedControl != null)
                    mainContainer.setSelectedControl(focusedControl);
            }
            NavigationManager.getInstance().openScreen(presentation, "no", false);
            if(mainContainer != null && mainContainer.getChildCount() == 0 && presentation.getDataObject() != null)
                NavigationManager.getInstance().dispatch(presentation, new DataEvent(presentation.getDataObject()));
        }
    }
}
