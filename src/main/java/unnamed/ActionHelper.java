package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * What the menus share: finding controls, opening menus and starting playback from them, the
 * chain of menus to open again after playback (menuChain, targetMenu, targetButton,
 * focusedButtons), the state of the pop-up and the slider, stream buttons, and the flags the
 * menus and the playback states leave for each other.
 */
public class ActionHelper
{
    // ---- modes (1 or 2) the menus branch on
    public static int actionMode = 1;
    public static int actionState = 1;
    public static int adesBoxMode = 1;
    public static int displayMode = 1;
    public static int featureIndex = 1;
    public static int featureMode = 1;
    public static int launchMode = 1;
    public static int layoutMode = 1;
    public static int layoutType = 1;
    public static int localeMode = 1;
    public static int menuVariant = 1;
    public static int regionSelectionMode = 1;
    /** Set by AudioSubtitleSelector.getRegionVariant; -1 until computed. */
    public static int regionVariant = -1;
    public static int subtitleMode = 1;
    /** 1 domestic, 2 international disc. */
    public static int territory = 1;

    // ---- flags left by one part for another
    public static boolean arrowKeyPressed = false;
    public static boolean arrowMoved = false;
    public static boolean audioOverride = false;
    public static boolean commentaryConfirmed = false;
    public static boolean commentaryRequested = false;
    public static boolean extendedSelected = false;
    public static boolean featureInProgress = false;
    public static boolean featureRequested = false;
    public static boolean featureSelected = false;
    public static boolean featureWasReset = false;
    public static boolean forceEnglish = false;
    public static boolean handleTopMenuMarks = false;
    public static boolean hasPendingFocus = false;
    public static boolean interrupted = false;
    public static boolean languageSelectionPending = false;
    public static boolean noSubtitleOverride = false;
    public static boolean pendingFocus = false;
    public static boolean play3D = false;
    public static boolean playbackExited = false;
    public static boolean promptRegionWarning = false;
    public static boolean regionalLanguageEnabled = false;
    public static boolean resetMainFeature = false;
    public static boolean resetRequested = false;
    public static boolean restartFeature = false;
    public static boolean restorePending = false;
    public static boolean restoringFocus = false;
    public static boolean returnFromVam = false;
    public static boolean screenSaverExited = false;
    public static boolean screenSaverFromVam = false;
    public static boolean skipAudioSwitch = false;
    public static boolean skipRequested = false;
    public static boolean skipTimeTranslation = false;
    public static boolean suppressNextButton = false;
    public static boolean suppressPlaylistEvents = false;
    public static boolean useEnglishFeatures = false;

    // ---- saved values
    public static boolean savedAudioState = false;
    public static boolean savedAudioVolume = false;
    public static long savedMediaTime = 0;
    public static Properties savedProperties;
    public static Properties stateSettings;
    public static Properties savedSettings;
    public static ButtonView sharedBackground;
    public static String skipActivateScreenId = "";
    public static String resumeTarget = "";

    // ---- menu chain: menus opened again, in order, when playback returns to the menus
    public static final Object menuLock = new Object();
    public static ArrayList menuChain = new ArrayList();
    public static String targetMenu = "";
    public static String targetButton = "";
    /** menu id -> id of the button that had the focus there */
    public static Hashtable focusedButtons = new Hashtable();
    /** menu id -> id of the control to focus when the menu opens again */
    public static Hashtable pendingFocusByMenu = new Hashtable();
    public static Hashtable selectedControlIds = new Hashtable();
    /** screen id -> id of the featured bonus button that leads to it */
    public static Hashtable screenButtonMap = new Hashtable();
    public static ArrayList screenStack = new ArrayList();

    private static boolean navigationLocked = false;
    private static boolean cameFromMainMenu = false;
    private static Control focusToRestore;

    // ---- finding controls

    public static Control findControl(Screen screen, String id)
    {
        return screen == null || id == null ? null : screen.findControl(id);
    }

    public static Control findButton(Screen screen, String id)
    {
        return findControl(screen, id);
    }

    /** The control, or null without complaint when the screen has none of that id. */
    public static Control findOptionalControl(Screen screen, String id)
    {
        return findControl(screen, id);
    }

    /** The control at index of the active screen's main container. */
    public static Control findControlAt(int index)
    {
        ButtonContainer menu = getActiveContainer();
        // Null without a menu screen on top, or when index is negative or not below the child
        // count.
        return menu == null || index < 0 || index >= menu.getChildCount() ? null : menu.getChild(index);
    }

    /** Makes a control that an earlier step may have hidden visible again, and gives it the keys. */
    public static void ensureControl(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        // Alpha is reset only for a hidden control; a visible one keeps its alpha but still gets
        // the focus.
        if (c != null && !c.isVisible())
        {
            c.setVisible(true);
            c.setAlpha(1.0F);
        }
        if (c != null)
            screen.setFocus(c);
    }

    /** Shows a control at full opacity. */
    public static void setupControl(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        if (c != null)
        {
            c.setVisible(true);
            c.setAlpha(1.0F);
        }
    }

    /** A title is shown but never takes the focus. */
    public static void setupTitle(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        if (c != null)
        {
            c.setFocusable(false);
            c.setVisible(true);
        }
    }

    /** Hides a control until it is shown on purpose (a message layer). */
    public static void prepareLayer(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        if (c != null)
        {
            c.setVisible(false);
            c.setAlpha(0.0F);
        }
    }

    /** Hides a control and takes it out of the focus order. */
    public static void clearControl(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        if (c != null)
        {
            c.setVisible(false);
            c.setFocusable(false);
        }
    }

    /** Empties a container so it can be filled again. */
    public static void releaseControl(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        if (c instanceof ButtonContainer)
        {
            ButtonContainer container = (ButtonContainer) c;
            // Always removes child 0 until none is left, so no child is skipped as the indexes
            // shift.
            while (container.getChildCount() > 0)
                container.removeChild(container.getChild(0));
        }
    }

    public static void addControlToContainer(Screen screen, ButtonContainer container, String id)
    {
        Control c = findControl(screen, id);
        // The index check keeps the control from being added twice; it leaves screen.controls so
        // only the container holds it.
        if (container != null && c != null && container.indexOfControl(c) < 0)
        {
            // moved from the screen into the container, shown before, so it can take the focus
            screen.controls.remove(c);
            c.setVisible(true);
            container.add(c);
        }
    }

    /** Lets only the buttons whose id contains name (any case) take the focus, or all others. */
    public static void SetFocusableButtonsMatchingName(ButtonContainer container, String name, boolean focusable)
    {
        if (container == null)
            return;
        LinkedList children = container.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            Control c = (Control) children.get(i);
            // Case-insensitive substring match; only matching buttons change, the others keep
            // their focusability. A null name throws NullPointerException.
            if (c != null && c.getId().toLowerCase().indexOf(name.toLowerCase()) >= 0)
                c.setFocusable(focusable);
        }
    }

    /** The first focusable button of a list, or null. */
    public static Control getDefaultFocusButton(ButtonContainer container)
    {
        if (container == null)
            return null;
        // A selected control is returned even when it is hidden or not focusable.
        if (container.getSelectedControl() != null)
            return container.getSelectedControl();
        LinkedList children = container.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            Control c = (Control) children.get(i);
            if (c != null && c.isVisible() && c.isFocusable())
                return c;
        }
        return null;
    }

    /** The id of the button whose id starts with name, else of the first button. */
    public static String findMatchingButton(ButtonGroup group, String name)
    {
        LinkedList children = group.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            Control c = (Control) children.get(i);
            // Case-sensitive prefix match; the first child is the fallback and an empty group
            // gives null.
            if (c.getId().startsWith(name))
                return c.getId();
        }
        return children.isEmpty() ? null : ((Control) children.get(0)).getId();
    }

    /** The selected button of a list, behind which the selection background is drawn. */
    public static Layer getSelectionBackground(ButtonContainer container)
    {
        return container == null ? null : container.getSelectedControl();
    }

    /**
     * Shows a message layer (a container of OK/cancel buttons) over the menu and gives it the
     * focus; returns its id, or "" when there is none.
     */
    public static String showMessageLayer(Control message, Screen screen)
    {
        if (message == null)
            return "";
        message.setVisible(true);
        message.setAlpha(1.0F);
        Control focus = message;
        // The focus goes to the first child that is itself a container, else to the message; the
        // id returned is of whichever got it.
        if (message instanceof ButtonContainer && ((ButtonContainer) message).getChildCount() > 0)
        {
            ButtonContainer c = (ButtonContainer) message;
            for (int i = 0; i < c.getChildCount(); i++)
            {
                if (c.getChild(i) instanceof ButtonContainer)
                {
                    focus = c.getChild(i);
                    break;
                }
            }
        }
        screen.setFocus(focus);
        return focus.getId();
    }

    /** Shows a screen's control named id and gives it the focus. */
    public static void show(Screen screen, String id)
    {
        Control c = findControl(screen, id);
        if (c != null)
        {
            c.setVisible(true);
            c.setAlpha(1.0F);
            screen.setFocus(c);
        }
    }

    // ---- focus memory

    /** Remembers the control (and its menu) that gets the focus back after playback. */
    public static void storeFocus(Control c)
    {
        // One slot: the last control stored wins, even one without a screen, which then updates
        // neither map.
        focusToRestore = c;
        if (c != null && c.getScreen() != null)
        {
            focusedButtons.put(c.getScreen().getId(), c.getId());
            // resetMenuState clears focusedButtons but not selectedControlIds, so this copy
            // outlives a new playback start.
            selectedControlIds.put(c.getScreen().getId(), c.getId());
        }
    }

    /** Gives the focus back to the control storeFocus kept, when it is on this screen. */
    public static void refreshFocus(Screen screen, Object data)
    {
        Control c = focusToRestore;
        // Nothing happens without a stored control or when it belongs to another screen; the slot
        // is not cleared, so this can repeat.
        if (c == null || c.getScreen() != screen)
            return;
        if (c.getParentContainer() != null)
        {
            screen.setFocus(c.getParentContainer());
            c.getParentContainer().setSelectedControl(c);
        }
        else
            screen.setFocus(c);
    }

    /** Lays the screen's containers out again and repaints. */
    public static void refresh(Screen screen, Object data)
    {
        // Only containers directly in screen.controls are refreshed, before the one repaint at the
        // end.
        for (int i = 0; i < screen.controls.size(); i++)
        {
            if (screen.controls.get(i) instanceof ButtonContainer)
                ((ButtonContainer) screen.controls.get(i)).refresh();
        }
        Renderer.getInstance().refresh();
    }

    /** The screen's main menu shows the playback state again (forced trailers menu open). */
    public static void refreshMenu()
    {
        Screen screen = NavigationManager.getInstance().getActivePresentation();
        if (screen != null)
            refresh(screen, null);
    }

    /** Hands a key on to the screen now on top (a menu closed on that key). */
    public static void dispatchEvent(KeyEvent e)
    {
        Screen top = NavigationManager.getInstance().getActivePresentation();
        if (e != null && top != null)
            top.processKey(e);
    }

    // ---- opening menus and playing from them

    /**
     * Opens the menu id over parent; the button that opened it (sender) is remembered as the
     * parent's focus for when the menu closes.
     */
    public static void openMenu(String id, Screen parent, Object sender, Object e)
    {
        // While locked, nothing happens: no activation effect, no remembered focus and no screen
        // opened.
        if (navigationLocked)
            return;
        if (sender instanceof Control)
        {
            ButtonSkinHelper.doActivationEffect((Control) sender, null);
            if (parent != null)
                focusedButtons.put(parent.getId(), ((Control) sender).getId());
        }
        NavigationManager.getInstance().openScreen(id, parent, new MenuItem(MenuActions.menuOpenFromParent));
    }

    /**
     * Plays a bonus piece (VAM) by its playlist name. The chain of open menus and the button
     * pressed are kept so the menus open again at that button when it ends.
     */
    public static void playFeature(String name, Object sender, Object e, Screen screen)
    {
        // the featured bonus play-all walks the bonus list in the VAM state, which gives back the settings saved
        // here when it ends; another play-all is one playlist
        if (name.startsWith(VamPlaybackState.vamPrevPlayAllPlaylistName + "PlayAll") && savedSettings == null)
        {
            // In this class only clearPending sets savedSettings back to null, which is what
            // blocks a second save.
            savedSettings = new Properties();
            PlayerState.getInstance().setValues(savedSettings);
        }
        playVam(name, "VAM", sender, screen);
    }

    /** Plays an intro piece before the feature; the feature starts when it ends. */
    public static void startIntroPlayback(String name, Object sender, Object e, Screen screen)
    {
        playVam(name, "VAM", sender, screen);
    }

    /** A deleted or extended scene: one scene, or all of them for a play-all button. */
    public static void handleAction(String name, Object sender, Object e, Screen screen)
    {
        // PlayAll anywhere in the name starts the play-all list afresh before playing.
        if (name.indexOf("PlayAll") >= 0)
            prepareBonusPlayback();
        playFeature(name, sender, e, screen);
    }

    /** A plain button: its activation effect; keepFocus remembers it for the way back. */
    public static void handleAction(Control c, Object sender, Object e, boolean keepFocus)
    {
        ButtonSkinHelper.doActivationEffect(c, null);
        if (keepFocus)
            storeFocus(c);
    }

    private static void playVam(String name, String state, Object sender, Screen screen)
    {
        if (sender instanceof Control)
            ButtonSkinHelper.doActivationEffect((Control) sender, null);
        // The chain, target menu, target button and focus map are cleared and refilled together
        // under menuLock, so a reader holding the lock never sees half of them.
        synchronized (menuLock)
        {
            // This clears focusedButtons too, so storeFocus below must run after it; stored
            // earlier, the sender's entry would be lost.
            resetMenuState();
            // the menus from the first one down to this screen
            Vector chain = new Vector();
            // Walking up the parents and inserting each at index 0 puts the first menu first: C
            // under B under A gives [A, B, C].
            for (Screen s = screen; s != null; s = s.getParentScreen())
                chain.add(0, s.getId());
            menuChain.addAll(chain);
            if (screen != null)
            {
                targetMenu = screen.getId();
                if (sender instanceof Control)
                {
                    // targetButton is set only when there is a screen and the sender is a control;
                    // otherwise it stays empty after the reset.
                    targetButton = ((Control) sender).getId();
                    storeFocus((Control) sender);
                }
            }
        }
        // the state the piece returns to, as the feature's start records it
        String previous = PlayerState.getInstance().getCurrentState().getStateName();
        if ("MAIN_FEATURE".equals(previous) || "MAIN_MENU".equals(previous))
            PlayerState.getInstance().setValue("previousState", previous);
        // the bonus list the play-all loop walks and whose last item the bonus-disc warnings follow
        if (BaseBingeMenu.bingeButtons.size() == 0)
            initBingeButtons();
        // Stored before changeState so the name is already in place when the VAM state starts.
        PlayerState.getInstance().setValue("vamPieceName", name);
        PlayerState.getInstance().changeState(state);
    }

    /** The state to follow the piece just started in VAM (an intro): it starts when the piece ends. */
    public static void goToState(String state)
    {
        VamPlaybackState.SetVAMPreviousState(state);
    }

    public static void startState(String state)
    {
        goToState(state);
    }

    /** Forgets the menus to open again after playback. */
    public static void resetMenuState()
    {
        // pendingFocusByMenu and the pending flags survive this; resetMenus clears those as well.
        menuChain.clear();
        focusedButtons.clear();
        targetMenu = "";
        targetButton = "";
    }

    public static void resetMenus()
    {
        synchronized (menuLock)
        {
            resetMenuState();
            pendingFocusByMenu.clear();
            hasPendingFocus = false;
            pendingFocus = false;
        }
    }

    /** Clears what the last menu action left behind before the feature plays. */
    public static void resetActions()
    {
        featureRequested = false;
        featureSelected = false;
        commentaryRequested = false;
        commentaryConfirmed = false;
        extendedSelected = false;
    }

    /** The menus shown over playback (slider, pop-up) open on their last focus. */
    public static void prepareMenus()
    {
        // True only when at least one menu has a control waiting for the focus.
        hasPendingFocus = !pendingFocusByMenu.isEmpty();
    }

    /** The resume menu opens over the stopped feature with nothing else pending. */
    public static void prepareMenu()
    {
        // All menu memory is dropped first, then the flag is set for the resume menu.
        resetMenus();
        playbackExited = true;
    }

    /** A play-all starts from its first item. */
    public static void prepareBonusPlayback()
    {
        BaseBingeMenu.bdjPlayAllButtons.clear();
        playbackExited = false;
        interrupted = false;
    }

    /**
     * The feature is about to start: its menus close after delay milliseconds (the button's
     * activation effect runs in between).
     */
    public static void prepareFeatureStart(int delay)
    {
        // Blocks the calling thread for delay milliseconds; the flag and the reset come only after
        // the wait.
        sleep(delay);
        featureInProgress = true;
        resetMenuState();
    }

    /** The settings stored for the next asset (bonus piece) go to the player state. */
    public static void applyAssetSettings()
    {
        if (stateSettings == null)
            return;
        // Only the stored keys are written and other player values stay; a non-String key fails
        // the cast.
        Iterator it = stateSettings.keySet().iterator();
        while (it.hasNext())
        {
            String key = (String) it.next();
            PlayerState.getInstance().setValue(key, stateSettings.get(key));
        }
    }

    /** Forgets the saved settings of an interrupted bonus piece. */
    public static void clearPending()
    {
        savedSettings = null;
        restorePending = false;
    }

    /** The binge play-all list is filled from the menus that hold binge buttons. */
    public static void initBingeButtons()
    {
        Iterator it = NavigationManager.getInstance().getScreenNames().iterator();
        while (it.hasNext())
        {
            Screen s = NavigationManager.getInstance().getScreen((String) it.next());
            if (s != null && s.getController() instanceof BaseMenu)
                ((BaseMenu) s.getController()).RegisterExtraButtons();
        }
    }

    /** On a bonus disc there is no feature: play-all is the first thing the main menu offers. */
    public static void initBonusDisc()
    {
        launchMode = 2;
        targetButton = "SF_FeaturedBonus_PlayAll";
    }

    public static void setCameFromMainMenu(boolean b)
    {
        cameFromMainMenu = b;
    }

    public static boolean shouldRestore()
    {
        // Reading clears cameFromMainMenu, so a second call answers from restorePending alone;
        // restorePending is left for clearPending to clear.
        boolean restore = cameFromMainMenu || restorePending;
        cameFromMainMenu = false;
        return restore;
    }

    /** While locked, menus do not open (a transition is running). */
    public static void setNavigationLock(boolean locked)
    {
        navigationLocked = locked;
    }

    // ---- screens the menus ask about

    /** The controller of the main menu (and pop-up). */
    public static MainMenu getCurrentMenu()
    {
        Screen s = NavigationManager.getInstance().getScreen(MenuIds.firstTierMenuId);
        // The controller is cast; a first tier screen with another controller type throws
        // ClassCastException.
        return s == null ? null : (MainMenu) s.getController();
    }

    /** The playback menu: it owns the pop-up menus and their timer. */
    public static PlaybackMenuBase getPopupController()
    {
        Screen s = NavigationManager.getInstance().getScreen(MenuIds.playbackMenuId);
        return s == null ? null : (PlaybackMenuBase) s.getController();
    }

    private static boolean isOpen(String id)
    {
        Screen s = NavigationManager.getInstance().getScreen(id);
        // Registered is not enough: the screen must also be among the open screens.
        return s != null && NavigationManager.getInstance().getOpenScreens().contains(s);
    }

    private static ButtonContainer getActiveContainer()
    {
        Screen top = NavigationManager.getInstance().getActivePresentation();
        if (top == null || !(top.getController() instanceof MenuScreen))
            return null;
        return ((MenuScreen) top.getController()).getMainContainer();
    }

    /** A menu (any screen but the playback menu and the slider) is open. */
    public static boolean isMenuOpen()
    {
        // True as soon as one open screen is neither the playback menu nor the slider; no open
        // screens gives false.
        Vector open = NavigationManager.getInstance().getOpenScreens();
        for (int i = 0; i < open.size(); i++)
        {
            String id = ((Screen) open.get(i)).getId();
            if (!id.equals(MenuIds.playbackMenuId) && !id.equals(MenuIds.sliderId))
                return true;
        }
        return false;
    }

    public static boolean isSliderOpened()
    {
        return isOpen(MenuIds.sliderId);
    }

    /** The pop-up: the first tier menu open over the playing feature. */
    public static boolean isPopupOpen()
    {
        // The first tier menu open outside the feature is the main menu, not the pop-up.
        return isOpen(MenuIds.firstTierMenuId) && isPlaybackActive();
    }

    public static boolean isPlaybackActive()
    {
        BasePlaybackState state = PlayerState.getInstance().getCurrentState();
        // Only MAIN_FEATURE counts; no current state counts as not playing.
        return state != null && "MAIN_FEATURE".equals(state.getStateName());
    }

    public static boolean isFeatureEnded()
    {
        // Also true before any feature has started, since featureInProgress starts false.
        return !featureInProgress;
    }

    public static boolean isBingeEnabled()
    {
        return DiscConfig.IS_BINGE_MODE;
    }

    /** The setup menu has audio and subtitle buttons (else it opens those menus itself). */
    public static boolean hasAudioSubtitleButtons()
    {
        Screen s = NavigationManager.getInstance().getScreen(MenuIds.setupMenuId);
        // Both buttons must be present; either alone gives false.
        return s != null && s.findControl("AudioMenu") != null && s.findControl("SubtitleMenu") != null;
    }

    /** A key that counts as the user doing something: arrows, ENTER and the remote's keys. */
    public static boolean isActionKey(Screen screen, Object e)
    {
        if (!(e instanceof KeyEvent))
            return false;
        int key = ((KeyEvent) e).getKeyCode();
        return key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN || key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT
            || key == KeyEvent.VK_ENTER || (key >= 403 && key <= 406) || key == 461;
    }

    // ---- clear area of the video in the pop-up

    /** The area where the shrunk video shows through the pop-up. */
    public static Rectangle getClearBounds()
    {
        Rectangle video = VideoPlane.resultBounds;
        // A copy, so callers can change it without moving VideoPlane.resultBounds; no bounds yet
        // gives an empty rectangle, not null.
        return video == null ? new Rectangle(0, 0, 0, 0) : new Rectangle(video);
    }

    public static Rectangle getClipBounds()
    {
        return getClearBounds();
    }

    // ---- languages and regions

    public static void reloadLanguages()
    {
        // split trims each item and skips empty ones: "eng, spa_LS,," gives [eng, spa_LS].
        MenuContext.projectsLanguages = new Vector(split(DiscConfig.DOMESTIC_LU, ","));
    }

    /** How many of the disc's languages are variants of lang ("_spa": spa, spa_LS, ...). */
    public static int getLanguageVariantCount(String lang)
    {
        if (MenuContext.projectsLanguages == null)
            reloadLanguages();
        // Prefix match after the leading underscore is dropped: [spa, spa_LS, eng] with "_spa"
        // counts 2.
        String code = lang.startsWith("_") ? lang.substring(1) : lang;
        int count = 0;
        for (int i = 0; i < MenuContext.projectsLanguages.size(); i++)
        {
            if (((String) MenuContext.projectsLanguages.get(i)).startsWith(code))
                count++;
        }
        return count;
    }

    /** The region code the disc uses with a language ("spa_LS" gives LS), or "". */
    public static String getRegionCode(String lang, boolean primary)
    {
        if (MenuContext.projectsLanguages == null)
            reloadLanguages();
        String found = "";
        for (int i = 0; i < MenuContext.projectsLanguages.size(); i++)
        {
            String entry = (String) MenuContext.projectsLanguages.get(i);
            // Only entries with a region after an underscore count: [spa, spa_LS, spa_ES] gives LS
            // when primary, else ES, the last match.
            if (entry.startsWith(lang + "_"))
            {
                found = entry.substring(lang.length() + 1);
                if (primary)
                    break;
            }
        }
        return found;
    }

    public static String getDefaultRegion(String lang, boolean primary)
    {
        return getRegionCode(lang, primary);
    }

    /** The other region of a language: the last one the disc lists when primary is false. */
    public static String getAlternateRegion(String lang, boolean primary)
    {
        // The flag is inverted: false gives the last listed region, true the first.
        return getRegionCode(lang, !primary);
    }

    /** Whether lang (with region) is in the comma separated list, as "lang" or "lang_region". */
    public static boolean isSkippedLanguage(String list, String lang, String region)
    {
        ArrayList items = split(list, ",");
        // Exact items only: with "eng, spa_LS", spa with LS matches and spa with ES does not.
        return items.contains(lang) || items.contains(lang + "_" + region);
    }

    public static ArrayList split(String s, String separator)
    {
        ArrayList items = new ArrayList();
        if (s == null)
            return items;
        StringTokenizer tokens = new StringTokenizer(s, separator);
        while (tokens.hasMoreTokens())
            items.add(tokens.nextToken().trim());
        return items;
    }

    // ---- stream buttons

    /** Marks button as the active one of its list instead of previous. */
    public static void activateButton(Control button, Control previous, boolean subtitle)
    {
        // The previous button loses its skin before the new one gets it, so passing the same
        // control as both leaves it activated.
        if (previous instanceof Button)
            ButtonSkinHelper.setSkin((Button) previous, "default");
        if (button instanceof Button)
            ButtonSkinHelper.setSkin((Button) button, "activateSkin");
    }

    /**
     * Selects the stream a button names ("eng_AudioStream1", "none") and marks the button; the
     * button id's first part is the stream's language.
     */
    public static void activateStreamButton(String buttonId, Control button, Control previous, boolean subtitle)
    {
        applyStream(buttonId, button, previous, subtitle);
    }

    public static void applyButtonSelection(String buttonId, Control button, Control previous, boolean subtitle)
    {
        applyStream(buttonId, button, previous, subtitle);
    }

    public static void applyStream(String buttonId, Control button, Control previous, boolean subtitle)
    {
        AudioSubtitleSelector.applyMenuSelection(buttonId, button, previous, subtitle);
    }

    private static String languageOf(String buttonId)
    {
        // The part before the first underscore, lowercased: "ENG_AudioStream1" gives eng. An id
        // with no token throws NoSuchElementException.
        return new StringTokenizer(buttonId, "_").nextToken().toLowerCase();
    }

    /** The audio setting of a screen follows the active screen's choice. */
    public static void applyAudioSetting(Screen screen, String type)
    {
        Control c = screen == null ? null : screen.getFocusedControl();
        // A focused container stands for its selected button.
        if (c instanceof ButtonContainer)
            c = ((ButtonContainer) c).getSelectedControl();
        // Only type "audio" is applied, and not while audioOverride is set.
        if (c != null && "audio".equals(type) && !audioOverride)
            PlayerState.getInstance().setAudioLanguage(languageOf(c.getId()));
    }

    /** The id of the list's button for stream, or of the button at defaultIndex. */
    public static String findActivatedButtonId(ButtonContainer list, HashMap map, ArrayList streams, StreamProperties stream, int defaultIndex)
    {
        String id = stream == null ? null : (String) map.get(stream);
        // The default index is used only when the stream has no button and the index is in range;
        // otherwise null.
        if (id == null && list != null && defaultIndex >= 0 && defaultIndex < list.getChildCount())
            id = list.getChild(defaultIndex).getId();
        return id;
    }

    /** The id of the button for the stream in language (and region, when given). */
    public static String findButtonIdForLanguage(ArrayList streams, HashMap map, String language, String region)
    {
        for (int i = 0; i < streams.size(); i++)
        {
            StreamProperties s = (StreamProperties) streams.get(i);
            String id = (String) map.get(s);
            // The language prefix ignores case but the region is a case-sensitive substring
            // anywhere in the id; the first stream in list order wins.
            if (id != null && id.toLowerCase().startsWith(language.toLowerCase())
                    && (region == null || id.indexOf(region) >= 0))
                return id;
        }
        return null;
    }

    /** As findButtonIdForLanguage, among the commentary (COM) buttons only. */
    public static String findCommentaryButtonId(ArrayList streams, HashMap map, String language, String region)
    {
        for (int i = 0; i < streams.size(); i++)
        {
            String id = (String) map.get(streams.get(i));
            // COM is matched case-sensitively anywhere in the id.
            if (id != null && id.indexOf("COM") >= 0 && id.toLowerCase().startsWith(language.toLowerCase())
                    && (region == null || id.indexOf(region) >= 0))
                return id;
        }
        return null;
    }

    // ---- time

    /** Menu audio off for a while (the chapter skip), in milliseconds. */
    public static void muteAudio(int millis)
    {
        // Blocks the calling thread; the mute lifts only after the whole wait.
        AudioSettings.setMuted(true);
        sleep(millis);
        AudioSettings.setMuted(false);
    }

    public static void sleep(int millis)
    {
        sleep((long) millis);
    }

    public static void sleep(long millis)
    {
        try
        {
            // An interrupt ends the wait early and the method returns normally.
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
        }
    }
}
