package unnamed;

/**
 * The menu language selector ("selectorMenu"): one button a menu language of the disc, in the
 * "buttons" list that has the focus. A button's id is the language code, with its region after
 * an underscore where the disc has one (LanguageMenu reads them so).
 */
public class SelectorScreen extends Screen {

	@Override
	public void init() {

		try {
			// Button positions are relative to the group. The three buttons sit at y 0, 60 and
			// 120; with 39-pixel-high buttons that leaves 21 pixels between them.
			ButtonGroup buttons = new ButtonGroup("buttons", 212, 180, new ItemListLayout(10), new ListLayout(0.0f, false));

			Button eng = new Button("eng", 121, 39, ImageLoader.load("en_popUp_ok_BT709_SDR_nor"),
					ImageLoader.load("en_popUp_ok_BT709_SDR_sel"), ImageLoader.load("en_popUp_ok_BT709_SDR_sel"));
			buttons.add(eng);

			Button spa = new Button("spa_LS", 121, 39, ImageLoader.load("esLS_popUp_ok_BT709_SDR_nor"),
					ImageLoader.load("esLS_popUp_ok_BT709_SDR_sel"), ImageLoader.load("esLS_popUp_ok_BT709_SDR_sel"));
			spa.setPosition(0, 60);
			buttons.add(spa);

			Button fra = new Button("fra_CF", 121, 39, ImageLoader.load("fr_popUp_ok_BT709_SDR_nor"),
					ImageLoader.load("fr_popUp_ok_BT709_SDR_sel"), ImageLoader.load("fr_popUp_ok_BT709_SDR_sel"));
			fra.setPosition(0, 120);
			buttons.add(fra);

			buttons.setPosition(853, 450);
			// Nothing is added until all the images have loaded. If any load throws, the screen is
			// left without controls.
			add(buttons);
			// The focus goes to the group, so the keys move between languages.
			setFocus(buttons);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		return MenuIds.selectorMenuId;
	}
}
