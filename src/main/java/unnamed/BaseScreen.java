package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Controller of a menu page: its main container, the page arrows, opening (from the parent, back
 * from a child, drawn at a target button) and closing, and the arrow keys around them.
 */
public abstract class BaseScreen extends MenuScreen
{
    /** True while a menu closes, so the screen below can tell that focus comes back to it. */
    public static boolean isCloseMenu = false;

    protected Control prevArrow;
    protected Control nextArrow;
    protected boolean enableScrollInPage = true;
    protected boolean openOnRight = true;
    protected boolean setParentBGInvisible = false;
    protected int btn_bg_offset_y;
    protected int btn_bg_offset_x_after;

    // false while the menu opens; OK handlers ignore presses until it is true
    private boolean isMenuAnimationComplete = true;

    public boolean getIsMenuAnimationComplete()
    {
        return isMenuAnimationComplete;
    }

    public void setIsMenuAnimationComplete(boolean complete)
    {
        isMenuAnimationComplete = complete;
    }

    /** The controls are looked up again each time the menu opens (the feature may differ). */
    protected void onLoad(Object sender, Object e)
    {
        // Controls are looked up after the base load and before any open handler runs.
        super.onLoad(sender, e);
        initControls();
        // the way the menu opens comes with the load event
        if (e instanceof MenuItem)
        {
            String action = ((MenuItem) e).action;
            if (MenuActions.menuOpenFromParent.equals(action))
                openFromParent(sender, e);
            else if (MenuActions.menuOpenFromChild.equals(action))
                openFromChild(sender, e);
            else if (MenuActions.menuDraw.equals(action))
                openDraw(sender, e);
            else if (MenuActions.menuOpenWithoutDraw.equals(action))
                openWithoutDraw(sender, e);
            else if (MenuActions.menuOpenWithoutSelection.equals(action))
                openWithoutSelection(sender, e);
        }
    }

    protected void initControls()
    {
        prevArrow = presentation.findControl("prev_arrow");
        nextArrow = presentation.findControl("next_arrow");
    }

    /** Shows the menu with its main container, which gets the focus. */
    protected void initMenuParameters()
    {
        presentation.setVisible(true);
        ButtonContainer c = getMainContainer();
        if (c != null)
        {
            c.setVisible(true);
            presentation.setFocus(c);
        }
    }

    protected void onKeyPressed(Object sender, Object e)
    {
        super.onKeyPressed(sender, e);
        int key = ((KeyEvent) e).getKeyCode();
        if (key == KeyEvent.VK_LEFT)
            handleLeftKey();
        else if (key == KeyEvent.VK_RIGHT && openOnRight)
            openMenuBecauseOfNavKey(e);
    }

    public void mainContainer_onKeyPressed(Object sender, Object e)
    {
        handleArrowBlink(((KeyEvent) e).getKeyCode());
    }

    /** Flashes the page arrow of the direction the list moves in. */
    protected void handleArrowBlink(int arrowMode)
    {
        // Only up and down flash an arrow; other keys and a missing or hidden arrow do nothing.
        Control arrow = arrowMode == KeyEvent.VK_UP ? prevArrow : arrowMode == KeyEvent.VK_DOWN ? nextArrow : null;
        if (arrow != null && arrow.isVisible())
            AudioMuter.unmute(arrow);
    }

    /** The featured bonus list of the screen, or null. */
    public ButtonContainer getFeatureBonusContainer()
    {
        return (ButtonContainer) presentation.findControl("featureBonusContainer");
    }

    /** Whether a close key may close this menu: it is a submenu of another screen. */
    protected boolean closeMenuCheckPassed()
    {
        // A root screen (no parent) is never closed by the close key.
        return presentation.getParentScreen() != null;
    }

    protected void handleLeftKey()
    {
        if (closeMenuCheckPassed())
            closeMenu();
    }

    /** The key that leaves the menu (left, or down in binge menus). */
    protected void handleDownKey()
    {
        handleLeftKey();
    }

    protected void closeMenu()
    {
        stopHoldTimer();
        // Set before the close so the screen below sees the flag while focus returns to it; the
        // finally clears it even when the close throws.
        isCloseMenu = true;
        try
        {
            NavigationManager.getInstance().close(presentation, presentation, null, true);
        }
        finally
        {
            isCloseMenu = false;
        }
    }

    /** Right on a control that opens a menu (see GenerateControlsInfo) opens that menu. */
    protected void openMenuBecauseOfNavKey(Object e)
    {
        ButtonContainer c = getMainContainer();
        Control selected = c == null ? null : c.getSelectedControl();
        if (selected == null)
            return;
        // Both maps must agree: the button needs a menu id and the group "OPEN_MENU_GROUP".
        String menuId = (String) mControlInfoMap.get(selected.getId());
        if (menuId != null && "OPEN_MENU_GROUP".equals(mControlGroupsMap.get(selected.getId())))
            ActionHelper.openMenu(menuId, presentation, selected, e);
    }

    /**
     * Focus moves from dest in direction (a key code); returns the control that gets it: the
     * nearest other container of the screen that way (scored as ButtonContainer.moveFocus scores its
     * children), or dest when there is none.
     */
    public Control navigateToControl(Control dest, int direction)
    {
        // Distance is measured from the focused button inside dest, not from the whole container,
        // when one is selected.
        Control from = dest instanceof ButtonContainer && ((ButtonContainer) dest).getSelectedControl() != null ? ((ButtonContainer) dest).getSelectedControl() : dest;
        Rectangle a = from.getScreenBounds();
        Control best = dest;
        long bestScore = Long.MAX_VALUE;
        for (int i = 0; i < presentation.controls.size(); i++)
        {
            Control c = (Control) presentation.controls.get(i);
            // Containers with nothing selected are skipped: focus there would have no button to
            // land on.
            if (c == dest || !(c instanceof ButtonContainer) || !c.canFocus() || ((ButtonContainer) c).getSelectedControl() == null)
                continue;
            Rectangle b = c.getScreenBounds();
            int dx = (int) (b.getCenterX() - a.getCenterX());
            int dy = (int) (b.getCenterY() - a.getCenterY());
            // Any key other than up, down or left counts as right, here and in the edge test
            // below.
            int along = direction == KeyEvent.VK_UP ? -dy : direction == KeyEvent.VK_DOWN ? dy : direction == KeyEvent.VK_LEFT ? -dx : dx;
            int across = direction == KeyEvent.VK_UP || direction == KeyEvent.VK_DOWN ? dx : dy;
            // the container lies wholly past the focused control's edge in the key's direction
            boolean past = direction == KeyEvent.VK_UP ? b.y + b.height <= a.y : direction == KeyEvent.VK_DOWN ? b.y >= a.y + a.height
                : direction == KeyEvent.VK_LEFT ? b.x + b.width <= a.x : b.x >= a.x + a.width;
            // Same score as ButtonContainer.moveFocus: along 100 and across 40 gives 180 and beats
            // along 60 and across 80, which gives 220. A container is dropped when it lies more
            // than three times further across than along.
            if (!past || Math.abs(across) > 3 * along)
                continue;
            long score = along + 2L * Math.abs(across);
            if (score < bestScore)
            {
                bestScore = score;
                best = c;
            }
        }
        return best;
    }

    /** Lays the main container's items out again. */
    public void updateList()
    {
        ButtonContainer c = getMainContainer();
        if (c != null)
            c.refresh();
    }

    // ---- ways a menu opens (MenuItem.action of the load event)

    /** Opened from its parent: the menu fades in with its main container focused. */
    protected void openFromParent(Object sender, Object e)
    {
        initMenuParameters();
        // animate receives a copy of the list, not presentation.controls itself.
        AudioMuter.animate(new LinkedList(presentation.controls));
    }

    /** Back from a child menu: the button remembered for this menu gets the focus again. */
    protected void openFromChild(Object sender, Object e)
    {
        // A missing or unknown remembered id falls back to initMenuParameters in selectControl.
        selectControl((String) ActionHelper.focusedButtons.get(presentation.getId()));
        AudioMuter.animate(new LinkedList(presentation.controls));
    }

    /** Drawn at a target: the button the MenuItem names (its title) gets the focus. */
    protected void openDraw(Object sender, Object e)
    {
        if (e instanceof MenuItem)
            selectControl(((MenuItem) e).title);
        AudioMuter.showAll(presentation.controls);
    }

    /** Shown at once, without the fade. */
    protected void openWithoutDraw(Object sender, Object e)
    {
        initMenuParameters();
        AudioMuter.showAll(presentation.controls);
    }

    /** Fades in without moving the focus. */
    protected void openWithoutSelection(Object sender, Object e)
    {
        AudioMuter.animate(new LinkedList(presentation.controls));
    }

    private void selectControl(String id)
    {
        // A null or unknown id shows the menu with its main container focused instead.
        Control c = id == null ? null : presentation.findControl(id);
        if (c == null)
        {
            initMenuParameters();
            return;
        }
        ButtonContainer parent = c.getParentContainer();
        if (parent != null)
        {
            // The parent container takes the focus first, then marks c as its selected child.
            presentation.setFocus(parent);
            parent.setSelectedControl(c);
        }
        else
            presentation.setFocus(c);
    }

    // ---- setup menu handlers (audio/subtitle menus override them)

    public void setupMenu_onInit(Object sender, Object e)
    {
        onInit(sender, e);
    }

    public void setupMenu_onLoad(Object sender, Object e)
    {
        onLoad(sender, e);
    }

    /** Focus moved to another button of the main container. */
    protected void onSelectionChange(Object sender, Object e)
    {
        AudioSettings.playClickSound();
    }

    /** Focus left the button sender. */
    protected void onUnSelection(Object sender, Object e)
    {
        if (sender instanceof Button)
            ButtonSkinHelper.resetButton((Button) sender);
    }

    protected void SwapToAudioMenu()
    {
        presentation.setFocus(presentation.findControl("audioList"));
    }

    protected void SwapToSubtitleMenu()
    {
        presentation.setFocus(presentation.findControl("subtitleList"));
    }

    protected Control getCurrentSubtitleActivatedButton()
    {
        ButtonContainer list = (ButtonContainer) presentation.findControl("subtitleList");
        return list == null ? null : list.getSelectedControl();
    }

    /** Resume: the menu closes and the feature plays on. */
    protected void ResumeMovie_onOK(Object sender, Object e)
    {
        ButtonSkinHelper.doActivationEffect((Control) sender, null);
        closeMenu();
        // Playback resumes only after the menu has closed.
        PlayerState.getInstance().resumePlayback();
    }
}
