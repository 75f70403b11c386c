package unnamed;

/**
 * The on-screen messages ("onScreenMessages"), one over the other at the top right: bookmark
 * added, too many bookmarks, saved options deleted. OnScreenMessages fades them in and out.
 */
public class OnScreenMessagesScreen extends Screen {

	@Override
	public void init() {

		// A failed image load leaves the later messages unadded; the exception is printed, not
		// thrown.
		try {
			String[] ids = { "bookmarkAdded", "tooManyBookmarks", "savedOptionsDeleted" };
			for (int i = 0; i < ids.length; i++) {
				// Each id names both its view and the image "en_msg_" + id.
				ButtonView message = new ButtonView(ids[i], 380, 60, ImageLoader.load("en_msg_" + ids[i]));
				message.setPosition(1460, 80);
				add(message);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		return MenuIds.onScreenMessagesId;
	}
}
