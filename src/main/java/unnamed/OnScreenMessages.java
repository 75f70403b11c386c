/*
 * Shows one of three messages (bookmark added, too many bookmarks, settings deleted) on an overlay
 * screen, fading it in and fading it out when a 2.75 s timer fires. Only the last shown message is
 * tracked, in lastMessageDisplayed. A different request replaces the current message, while a
 * repeat of the same message restarts its timer. onInit must run before any show method, since it
 * looks the message controls up.
 */
package unnamed;

import java.util.Hashtable;

public class OnScreenMessages extends ControlScreen
{

    private Control bookmarkAddedMessage;
    private Control maximumBookmarksMessage;
    private Control settingsDeletedMessage;
    private Control lastMessageDisplayed;
    private PresentationTimer closeMessageTimer;
    private Animation messageCloseAnimation;
    private Animation messageShowAnimation;
    protected Hashtable mControlGroupsMap= new Hashtable();
    protected Hashtable mControlInfoMap= new Hashtable();

    public OnScreenMessages() {}

    /** The messages' controller, their screen shown over the others (built again after a reset). */
    public static OnScreenMessages getInstance()
    {
        // Every call also shows the overlay, so fetching the instance makes the screen visible.
        Screen screen = NavigationManager.getInstance().getScreen(MenuIds.onScreenMessagesId);
        NavigationManager.getInstance().showOverlay(screen);
        return (OnScreenMessages) screen.getController();
    }

    public void onScreenMessages_onInit(Object from, Object arg)
    {
        onInit(from, arg);
    }

    public void onInit(Object from, Object arg)
    {
        initOnScreenMessages();

        // All three messages start fully transparent.
        bookmarkAddedMessage.setAlpha(0.0f);
        maximumBookmarksMessage.setAlpha(0.0f);
        settingsDeletedMessage.setAlpha(0.0f);
    }

    private void initOnScreenMessages()
    {
        maximumBookmarksMessage = presentation.findControl("tooManyBookmarks");
        bookmarkAddedMessage = presentation.findControl("bookmarkAdded");
        settingsDeletedMessage = presentation.findControl("savedOptionsDeleted");
    }

    public void showSettingsDeletedMessage()
    {
        showMessageAndStopOthers(settingsDeletedMessage);
    }

    public void showBkAddedMessage()
    {
        showMessageAndStopOthers(bookmarkAddedMessage);
    }

    public void showMaxBKMessage()
    {
        showMessageAndStopOthers(maximumBookmarksMessage);
    }

    /**
     * While the close timer runs, a different message stops any running animations, fades the old
     * one out and shows the new one. The same message just restarts its 2.75 s timer.
     */
    private void showMessageAndStopOthers(Control message)
    {
        if(closeMessageTimer != null && closeMessageTimer.isRunning() && lastMessageDisplayed != null)
        {
            closeMessageTimer.stop();
            if(!lastMessageDisplayed.equals(message))
            {
                closeAnimations();
                closeMessageWithAnimation(lastMessageDisplayed);
                showMessageWithAnimation(message);
            } else
            {
                startMessageCloseAnimationTimer();
            }
        } else
        {
            showMessageWithAnimation(message);
        }
    }

    private void closeAnimations()
    {
        if(messageShowAnimation != null && messageShowAnimation.isRunning())
        {
            messageShowAnimation.stop();
            messageShowAnimation = null;
        }
        if(messageCloseAnimation != null && messageCloseAnimation.isRunning())
        {
            messageCloseAnimation.stop();
            messageCloseAnimation = null;
        }
    }

    private void startMessageCloseAnimationTimer()
    {
        if(closeMessageTimer != null)
            closeMessageTimer.stop();
        // A 2750 ms timer whose id "messageCloseTimer" matches the prefix of
        // messageCloseTimer_onTimerTick.
        closeMessageTimer = new PresentationTimer("messageCloseTimer", 2750L, 1, false);
        closeMessageTimer.start(presentation);
    }

    public void messageCloseTimer_onTimerTick(Object from, Object obj)
    {
        closeMessageWithAnimation(lastMessageDisplayed);
    }

    protected void closeMessageWithAnimation(Control message)
    {
        if(messageCloseAnimation != null)
            messageCloseAnimation.stop();
        // Fades alpha from 1 to 0. Any earlier close animation is stopped first, so two fades
        // don't overlap.
        messageCloseAnimation = new Animation(0.0f, message);
        messageCloseAnimation.alphaTween.setRange(1.0f, 0.0f);
        messageCloseAnimation.play(false);
    }

    private void showMessageWithAnimation(Control lastMessageDisplayed)
    {
        // The whole step is skipped while the slider is open, leaving lastMessageDisplayed and the
        // timer unchanged. The parameter shadows the field of the same name, hence the this below.
        if(!ActionHelper.isSliderOpened())
        {
            this.lastMessageDisplayed = lastMessageDisplayed;
            lastMessageDisplayed.setAlpha(0.0f);
            messageShowAnimation = new Animation(0.25F, lastMessageDisplayed);
            // The range runs from 1 to 1, with the control first set to alpha 0; the close timer
            // starts before the animation plays.
            messageShowAnimation.alphaTween.setRange(1.0f, 1.0f);
            startMessageCloseAnimationTimer();
            messageShowAnimation.play(false);
        }
    }

    protected void GenerateControlsInfo() {}
}
