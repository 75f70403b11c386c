package unnamed;

/**
 * The OK popup: one container holding one OK button per language, each with its own id.
 */
public class OkPopupScreen extends Screen {

	@Override
	public void init() {

			try {
				// OK button container
				ButtonContainer popupMenuPopup_okExtendedButtonContainer = new ButtonContainer("ok",
					212, 93);

				// Group name: "ok"
				ImageLayer image_dictinctObj = null;

				// Default (English)
				image_dictinctObj = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				ImageLayer image_dictinctObj2 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				// The indicator state reuses the "_sel" asset, so selected and indicator look the
				// same.
				ImageLayer image_dictinctObj3 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				// Each language's button size must match its own asset: English is 121 x 39, while
				// Polish is 212 wide.
				Button button_oKExtendedButton = new Button("oKExtendedButton",
						121, 39, image_dictinctObj, image_dictinctObj2,
						image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton);

				// oKExtendedButton_swe (swedish)

				image_dictinctObj = ImageLoader
						.load("sv_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("sv_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("sv_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_swe = new Button(
						"oKExtendedButton_swe", 139, 42, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_swe);

				// oKExtendedButton_ces (Czech)

				image_dictinctObj = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_ces = new Button(
						"oKExtendedButton_ces", 121, 39, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_ces);

				// oKExtendedButton_rus (Russian)

				image_dictinctObj = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_rus = new Button(
						"oKExtendedButton_rus", 121, 39, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_rus);

				// oKExtendedButton_spa_CS (es-ES)

				image_dictinctObj = ImageLoader
						.load("esES_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("esES_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("esES_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_spa_CS = new Button(
						"oKExtendedButton_spa_CS", 105, 39, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_spa_CS);

				// oKExtendedButton_pol (Polish)

				image_dictinctObj = ImageLoader
						.load("pol_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("pol_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("pol_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_pol = new Button(
						"oKExtendedButton_pol", 212, 39, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_pol);

				// oKExtendedButton_spa_LS (es-LS)

				image_dictinctObj = ImageLoader
						.load("esLS_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("esLS_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("esLS_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_spa_LS = new Button(
						"oKExtendedButton_spa_LS", 187, 42, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_spa_LS);

				// oKExtendedButton_tha (Thai)

				image_dictinctObj = ImageLoader
						.load("th_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("th_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("th_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_tha = new Button(
						"oKExtendedButton_tha", 129, 40, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_tha);

				// oKExtendedButton_tur (Turkish)

				image_dictinctObj = ImageLoader
						.load("tu_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("tu_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("tu_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_tur = new Button(
						"oKExtendedButton_tur", 176, 39, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_tur);

				// oKExtendedButton_zho_CAN

				image_dictinctObj = ImageLoader
						.load("cant_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("cant_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("cant_popUp_ok_BT709_SDR_sel");
				// The id is "oKExtendedButton_zho_CAN", even though the variable name says zht.
				Button button_oKExtendedButton_zht_CAN = new Button(
						"oKExtendedButton_zho_CAN", 103, 41, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_zht_CAN);

				// oKExtendedButton_kor (Korean)

				image_dictinctObj = ImageLoader
						.load("ko_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("ko_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("ko_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_kor = new Button(
						"oKExtendedButton_kor", 101, 42, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_kor);

				// oKExtendedButton_cat (Catalan)

				image_dictinctObj = ImageLoader
						.load("en_popUp_ok_BT709_SDR_nor");
				image_dictinctObj2 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				image_dictinctObj3 = ImageLoader
						.load("en_popUp_ok_BT709_SDR_sel");
				Button button_oKExtendedButton_cat = new Button(
						"oKExtendedButton_cat", 121, 39, image_dictinctObj,
						image_dictinctObj2, image_dictinctObj3);
				
				popupMenuPopup_okExtendedButtonContainer.add(button_oKExtendedButton_cat);

				// add OK button container
				add(popupMenuPopup_okExtendedButtonContainer);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	public String getId() {
		// The registry's ok4kMenuName is the key this screen is found under.
		return MenuRegistry.ok4kMenuName;
	}
}
