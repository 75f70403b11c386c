package unnamed;

/**
 * The forced trailers popup ("forcedTrailersMenu"): play or resume (MainFeatureMenu moves the one
 * that applies into puContainer), next trailer and top menu, in one row that has the focus.
 */
public class ForcedTrailersScreen extends Screen {

	@Override
	public void init() {

		try {
			ButtonContainer buttons = new ButtonContainer("buttons", 826, 64);

			ButtonContainer puContainer = new ButtonContainer("puContainer", 210, 32);
			puContainer.setPosition(162, 22);
			buttons.add(puContainer);

			// The next button uses one image for all three states, so selecting it does not change
			// how it looks.
			Button nextButton = new Button("nextButton", 77, 32, ImageLoader.load("en_fb_more_bt2020_hdr"),
					ImageLoader.load("en_fb_more_bt2020_hdr"), ImageLoader.load("en_fb_more_bt2020_hdr"));
			nextButton.setPosition(471, 22);
			buttons.add(nextButton);

			Button topMenuButton = new Button("topMenuButton", 77, 32, ImageLoader.load("en_resume_menu_nor_bt2020_hdr"),
					ImageLoader.load("en_resume_menu_sel_bt2020_hdr"), ImageLoader.load("en_resume_menu_sel_bt2020_hdr"));
			topMenuButton.setPosition(646, 22);
			buttons.add(topMenuButton);

			buttons.setPosition(550, 954);
			add(buttons);

			// Play and resume wait outside the row until the controller picks one
			Button playButton = new Button("playButton", 82, 27, ImageLoader.load("en_mm_play_nor_bt2020_hdr"),
					ImageLoader.load("en_mm_play_sel_bt2020_hdr"), ImageLoader.load("en_mm_play_ind_bt2020_hdr"));
			// playButton is 82x27, smaller than puContainer's 210x32. resumeButton matches
			// puContainer's size exactly.
			playButton.setVisible(false);
			add(playButton);

			Button resumeButton = new Button("resumeButton", 210, 32, ImageLoader.load("en_resume_resMovie_nor_bt2020_hdr"),
					ImageLoader.load("en_resume_resMovie_sel_bt2020_hdr"), ImageLoader.load("en_resume_resMovie_sel_bt2020_hdr"));
			resumeButton.setVisible(false);
			add(resumeButton);

			// Focus goes to the row that contains puContainer, the next button and the top menu
			// button.
			setFocus(buttons);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		return MenuIds.forcedTrailersMenuId;
	}
}
