/*
 * Builds the OK popup as one container of twelve OK buttons, one per language variant, each made
 * from three loaded images and told apart by its id suffix; getId returns this screen's registry
 * name. Buttons go into the container in the order written, and the container is added to the
 * screen only after the last of them, so an exception, which is caught and printed, leaves the
 * whole container unadded.
 */
package unnamed;

public class OkPopupScreen extends Screen {

	@Override
	public void init() {

			try {
				// OK button container
				ButtonContainer popupMenuPopup_okExtendedButtonContainer = new ButtonContainer("ok",
					212, 93);

				// Group name: "ok"
				ImageLayer normalImage = null;

				// Default (English)
				normalImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				// The selected and active states load the same asset name through two separate
				// load calls, and every language block repeats this.
				ImageLayer selectedImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				ImageLayer activeImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton = new Button("oKExtendedButton",
						121, 39, normalImage, selectedImage,
						activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton);

				// oKExtendedButton_swe (swedish)

				normalImage = ImageLoader
						.load("sv_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("sv_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("sv_popUp_ok_BT709_SDR_sel");
				// Button figures follow each language's artwork, from 101 wide for Korean to 212
				// for Polish; the container's first figure, 212, equals the widest button.
				Button button_oKExtendedButton_swe = new Button(
						"oKExtendedButton_swe", 139, 42, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_swe);

				// oKExtendedButton_ces (Czech)

				normalImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				// The Czech entry loads the English assets with the English 121 by 39 figures, and
				// the Russian and Catalan entries do the same, so only their ids set them apart
				// from the default button.
				selectedImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_ces = new Button(
						"oKExtendedButton_ces", 121, 39, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_ces);

				// oKExtendedButton_rus (Russian)

				normalImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_rus = new Button(
						"oKExtendedButton_rus", 121, 39, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_rus);

				// oKExtendedButton_spa_CS (es-ES)

				normalImage = ImageLoader
						.load("esES_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("esES_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("esES_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_spa_CS = new Button(
						"oKExtendedButton_spa_CS", 105, 39, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_spa_CS);

				// oKExtendedButton_pol (Polish)

				normalImage = ImageLoader
						.load("pol_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("pol_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("pol_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_pol = new Button(
						"oKExtendedButton_pol", 212, 39, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_pol);

				// oKExtendedButton_spa_LS (es-LS)

				normalImage = ImageLoader
						.load("esLS_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("esLS_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("esLS_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_spa_LS = new Button(
						"oKExtendedButton_spa_LS", 187, 42, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_spa_LS);

				// oKExtendedButton_tha (Thai)

				normalImage = ImageLoader
						.load("th_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("th_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("th_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_tha = new Button(
						"oKExtendedButton_tha", 129, 40, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_tha);

				// oKExtendedButton_tur (Turkish)

				normalImage = ImageLoader
						.load("tu_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("tu_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("tu_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_tur = new Button(
						"oKExtendedButton_tur", 176, 39, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_tur);

				// oKExtendedButton_zho_CAN

				normalImage = ImageLoader
						.load("cant_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("cant_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("cant_popUp_ok_BT709_SDR_sel");
				// The id passed is "oKExtendedButton_zho_CAN"; the local variable's different
				// spelling has no effect outside this method.
				Button button_oKExtendedButton_zht_CAN = new Button(
						"oKExtendedButton_zho_CAN", 103, 41, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_zht_CAN);

				// oKExtendedButton_kor (Korean)

				normalImage = ImageLoader
						.load("ko_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("ko_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("ko_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_kor = new Button(
						"oKExtendedButton_kor", 101, 42, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_kor);

				// oKExtendedButton_cat (Catalan)

				normalImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				selectedImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				activeImage = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_cat = new Button(
						"oKExtendedButton_cat", 121, 39, normalImage,
						selectedImage, activeImage);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_cat);

				// add OK button container
				add(popupMenuPopup_okExtendedButtonContainer);
				
			} catch (Exception e) {
				// Nothing is retried and no fallback container is built; init returns normally
				// after printing.
				e.printStackTrace();
			}
	}

	@Override
	public String getId() {
		return MenuRegistry.ok4kMenuName;
	}
}
