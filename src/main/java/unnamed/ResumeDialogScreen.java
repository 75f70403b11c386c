/*
 * Builds the resume dialog: three buttons, resume_episode, top_menu and cancel, go into one 826 by
 * 64 ButtonContainer, which is then added to the screen as a whole. If any load throws, the
 * exception is printed and the container is never added.
 */
package unnamed;

public class ResumeDialogScreen extends Screen {

	@Override
	public void init() {
		
		try {
			
			ButtonContainer container = new ButtonContainer("buttons", 826, 64);
			
			// Resume
			ImageLayer resumeMovieNormalImage = ImageLoader.load("en_resume_resMovie_nor_bt2020_hdr");
			ImageLayer resumeMovieActiveImage = ImageLoader.load("en_resume_resMovie_sel_bt2020_hdr");
			ImageLayer resumeMovieDisabledImage = ImageLoader.load("en_resume_resMovie_sel_bt2020_hdr");
			// Each button gets three images, and the third is loaded from the same sel file as the
			// second. The widths are 210, 77 and 19, while all three share the 32 height.
			Button resumeMovieButton = new Button("resume_episode", 210, 32, resumeMovieNormalImage, resumeMovieActiveImage, resumeMovieDisabledImage);
			container.add(resumeMovieButton);
			
			// Main menu
			ImageLayer mainMenuNormalImage = ImageLoader.load("en_resume_menu_nor_bt2020_hdr");
			ImageLayer mainMenuActiveImage = ImageLoader.load("en_resume_menu_sel_bt2020_hdr");
			ImageLayer mainMenuDisabledImage = ImageLoader.load("en_resume_menu_sel_bt2020_hdr");
			Button mainMenuButton = new Button("top_menu", 77, 32, mainMenuNormalImage, mainMenuActiveImage, mainMenuDisabledImage);
			container.add(mainMenuButton);
			
			// Cancel
			ImageLayer cancelNormalImage = ImageLoader.load("en_resume_close_nor_bt2020_hdr");
			ImageLayer cancelActiveImage = ImageLoader.load("en_resume_close_sel_bt2020_hdr");
			ImageLayer cancelDisabledImage = ImageLoader.load("en_resume_close_sel_bt2020_hdr");
			Button cancelButton = new Button("cancel", 19, 32, cancelNormalImage, cancelActiveImage, cancelDisabledImage);
			container.add(cancelButton);

			// add component
			add(container);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public String getId() {
		return MenuRegistry.resumeMenuName;
	}

}
