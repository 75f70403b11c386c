package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The red key bookmarks the feature; "bookmark added" shows over the pop-up and fades, and once the
 * bookmarks are full "too many bookmarks" takes its place. (The saved options' message: ResumeTest.)
 */
public class OnScreenMessagesTest extends DiscTestBase
{
  static
  {
    System.setProperty("player.speed", "50");
  }

  private static float alpha(String message)
  {
    // The message control's alpha is 1.0 while shown and 0.0 once faded; the tests compare it
    // exactly.
    return NavigationManager.getInstance().getScreen(MenuIds.onScreenMessagesId).findControl(message).alpha;
  }

  @Test
  public void bookmarkMessagesAppearAndFade() throws Exception
  {
    startToMainMenu();
    playChapter5();
    // the playback bar is open: the bookmark is kept, no message shows over it
    waitFor("the playback bar", 5000, new Cond() { boolean ok() { return ActionHelper.isSliderOpened(); } });
    press("RED");
    assertEquals(1, PlaybackMenuBase.bookmarks.size());
    assertTrue(NavigationManager.getInstance().getScreen(MenuIds.onScreenMessagesId).isReady());
    // No message shows over the bar, though the bookmark counts.
    assertEquals(0.0f, alpha("bookmarkAdded"), 0.0f);

    press("POPUP");
    assertTrue(waitFor("firstTierMenu", "PopupContainer/puMainMenu", 5000));
    press("RED");
    assertEquals(1.0f, alpha("bookmarkAdded"), 0.0f);
    waitFor("the message to fade", 4000, new Cond() { boolean ok() { return alpha("bookmarkAdded") == 0.0f; } });

    // Two bookmarks exist already. Starting i at 2 adds MAX_BOOKMARKS - 2 more and fills the list;
    // a limit of 10 would take 8 presses.
    for (int i = 2; i < DiscConfig.MAX_BOOKMARKS; i++)
      press("RED");
    assertEquals(1.0f, alpha("bookmarkAdded"), 0.0f);
    // This press is over the limit: the count stays at MAX_BOOKMARKS and the other message
    // replaces bookmarkAdded.
    press("RED");
    assertEquals(DiscConfig.MAX_BOOKMARKS, PlaybackMenuBase.bookmarks.size());
    assertEquals(1.0f, alpha("tooManyBookmarks"), 0.0f);
    assertEquals(0.0f, alpha("bookmarkAdded"), 0.0f);
    assertTrue("the pop-up keeps the keys", top("firstTierMenu"));
  }
}
