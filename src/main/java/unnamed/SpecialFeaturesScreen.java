/*
 * Builds the special features menu screen when init runs: a title image, up and down arrow views,
 * and a list group of seven selectable buttons that is then added to the screen. Every image is
 * loaded from ImageLoader by name. Each button is assembled from three layer groups of equal
 * width, and only the middle group is taller and carries a selection bar image. getId ties the
 * screen to the menu name held in MenuRegistry.
 */
package unnamed;

public class SpecialFeaturesScreen extends Screen {

    /**
     * Everything runs inside one try block, so the first failed load or add prints the stack trace
     * and stops the build; the list group is added only at the end, so after any failure it never
     * reaches the screen.
     */
    @Override
    public void init() {
        try {
            //SETUP TITLE
            LayerGroup group = new LayerGroup(158, 37);
            group.addLayer("layer_36", ImageLoader.loadImage("en_bonus_header_bt2020_hdr"));
            add(new ButtonView("specialFeaturesTitle", 158, 37 , group));

            //SETUP ARROW BUTTONS
            ImageLayer prev = ImageLoader.loadImage("_globals_arrow_up_BT2020_HDR");
            add(new ButtonView("prev_arrow", 17, 15, prev));

            ImageLayer next = ImageLoader.loadImage("_globals_arrow_down_BT2020_HDR");
            add(new ButtonView("next_arrow", 17, 15 , next));

            //SETUP BUTTON LIST
            ButtonGroup wbuttonGroup = new ButtonGroup("specialFeaturesList", 376, 473, new ItemListLayout(43), new ListLayout(0.0F, true));

            // Every button below is built the same way: a plain group, a taller group holding the
            // bar, and a plain group again, passed to Button in that order.
            LayerGroup buttonGroup_layer0 = new LayerGroup(132, 23);
            buttonGroup_layer0.addLayer("layer_102", ImageLoader.loadImage("en_bn_playall_bt2020_hdr"));

            // The middle group is 18 taller than the plain one: the bar image is resized to the
            // full width and 8 high and placed at y 33, so it ends at 33 + 8 = 41, the group's
            // height.
            LayerGroup buttonGroup_layer1 = new LayerGroup(132, 41);
            buttonGroup_layer1.addLayer("layer_103", ImageLoader.loadImage("en_bn_playall_bt2020_hdr"));
            Layer buttongroup_layer1_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            buttongroup_layer1_rectangle1.setSize(132, 8);
            buttongroup_layer1_rectangle1.setPosition(0, 33);
            buttonGroup_layer1.addLayer("lineselectlayer_23", buttongroup_layer1_rectangle1);

            LayerGroup buttonGroup_layer2 = new LayerGroup(132, 23);
            buttonGroup_layer2.addLayer("layer_104", ImageLoader.loadImage("en_bn_playall_bt2020_hdr"));

            // Button takes the taller height, 41, so the bar fits inside its bounds.
            wbuttonGroup.add(new Button("SF_FeaturedBonus_PlayAll_1", 132, 41, buttonGroup_layer0, buttonGroup_layer1, buttonGroup_layer2));

            // This entry uses a taller image row, 53 instead of 23, so its middle group is 71 high
            // and the bar sits at 63 = 71 - 8.
            LayerGroup buttonGroup_layer00 = new LayerGroup(275, 53);
            buttonGroup_layer00.addLayer("layer_105", ImageLoader.loadImage("en_bn_01_bt2020_hdr"));

            LayerGroup wbuttongroup_layer10 = new LayerGroup(275, 71);
            wbuttongroup_layer10.addLayer("layer_122", ImageLoader.loadImage("en_bn_01_bt2020_hdr"));
            Layer wbuttongroup_layer10_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            wbuttongroup_layer10_rectangle1.setSize(275, 8);
            wbuttongroup_layer10_rectangle1.setPosition(0, 63);
            wbuttongroup_layer10.addLayer("lineselectlayer_55", wbuttongroup_layer10_rectangle1);

            LayerGroup wbuttonGroup_layer20 = new LayerGroup(275, 53);
            wbuttonGroup_layer20.addLayer("layer_123", ImageLoader.loadImage("en_bn_01_bt2020_hdr"));

            // Height 71 matches the taller middle group built just above.
            wbuttonGroup.add(new Button("ExtrasMenu_DeletedScenes", 275, 71, buttonGroup_layer00, wbuttongroup_layer10, wbuttonGroup_layer20));

            // Same pattern again, 259 wide, with the bar at y 33 in a 41-high middle group.
            LayerGroup buttonGroup_layer000 = new LayerGroup(259, 23);
            buttonGroup_layer000.addLayer("layer_124", ImageLoader.loadImage("en_bn_02_bt2020_hdr"));

            LayerGroup buttongroup_layer100 = new LayerGroup(259, 41);
            buttongroup_layer100.addLayer("layer_131", ImageLoader.loadImage("en_bn_02_bt2020_hdr"));
            Layer buttongroup_layer100_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            buttongroup_layer100_rectangle1.setSize(259, 8);
            buttongroup_layer100_rectangle1.setPosition(0, 33);
            buttongroup_layer100.addLayer("lineselectlayer_56", buttongroup_layer100_rectangle1);

            LayerGroup buttonGroup_layer200 = new LayerGroup(259, 23);
            buttonGroup_layer200.addLayer("layer_132", ImageLoader.loadImage("en_bn_02_bt2020_hdr"));

            wbuttonGroup.add(new Button("SF_02_MakingOf", 259, 41, buttonGroup_layer000, buttongroup_layer100, buttonGroup_layer200));

            // Same pattern, 273 wide.
            LayerGroup buttonGroup_layer0000 = new LayerGroup(273, 23);
            buttonGroup_layer0000.addLayer("layer_133", ImageLoader.loadImage("en_bn_03_bt2020_hdr"));

            LayerGroup buttongroup_layer1000 = new LayerGroup(273, 41);
            buttongroup_layer1000.addLayer("layer_135", ImageLoader.loadImage("en_bn_03_bt2020_hdr"));
            Layer buttongroup_layer1000_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            buttongroup_layer1000_rectangle1.setSize(273, 8);
            buttongroup_layer1000_rectangle1.setPosition(0, 33);
            buttongroup_layer1000.addLayer("lineselectlayer_57", buttongroup_layer1000_rectangle1);

            LayerGroup buttonGroup_layer2000 = new LayerGroup(273, 23);
            buttonGroup_layer2000.addLayer("layer_136", ImageLoader.loadImage("en_bn_03_bt2020_hdr"));

            wbuttonGroup.add(new Button("SF_03_WelcomeToShiz", 273, 41, buttonGroup_layer0000, buttongroup_layer1000, buttonGroup_layer2000));

            // Same pattern, 287 wide.
            LayerGroup buttonGroup_layer00000 = new LayerGroup(287, 23);
            buttonGroup_layer00000.addLayer("layer_150", ImageLoader.loadImage("en_bn_04_bt2020_hdr"));

            LayerGroup buttongroup_layer10000 = new LayerGroup(287, 41);
            buttongroup_layer10000.addLayer("layer_194", ImageLoader.loadImage("en_bn_04_bt2020_hdr"));
            Layer buttongroup_layer10000_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            buttongroup_layer10000_rectangle1.setSize(287, 8);
            buttongroup_layer10000_rectangle1.setPosition(0, 33);
            buttongroup_layer10000.addLayer("lineselectlayer_58", buttongroup_layer10000_rectangle1);

            LayerGroup buttonGroup_layer20000 = new LayerGroup(287, 23);
            buttonGroup_layer20000.addLayer("layer_205", ImageLoader.loadImage("en_bn_04_bt2020_hdr"));

            wbuttonGroup.add(new Button("SF_04_WickedLegacy", 287, 41, buttonGroup_layer00000, buttongroup_layer10000, buttonGroup_layer20000));

            // At 376 this is the widest button, matching the width given to the list group.
            LayerGroup buttonGroup_layer000000 = new LayerGroup(376, 23);
            buttonGroup_layer000000.addLayer("layer_208", ImageLoader.loadImage("en_bn_05_bt2020_hdr"));

            LayerGroup buttongroup_layer100000 = new LayerGroup(376, 41);
            buttongroup_layer100000.addLayer("layer_209", ImageLoader.loadImage("en_bn_05_bt2020_hdr"));
            Layer buttongroup_layer100000_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            buttongroup_layer100000_rectangle1.setSize(376, 8);
            buttongroup_layer100000_rectangle1.setPosition(0, 33);
            buttongroup_layer100000.addLayer("lineselectlayer_59", buttongroup_layer100000_rectangle1);

            LayerGroup buttonGroup_layer200000 = new LayerGroup(376, 23);
            buttonGroup_layer200000.addLayer("layer_210", ImageLoader.loadImage("en_bn_05_bt2020_hdr"));

            wbuttonGroup.add(new Button("SF_05_WonderfulWizard", 376, 41, buttonGroup_layer000000, buttongroup_layer100000, buttonGroup_layer200000));

            // Same pattern, 351 wide; each entry loads its own copy of the bar image.
            LayerGroup buttonGroup_layer0000000 = new LayerGroup(351, 23);
            buttonGroup_layer0000000.addLayer("layer_211", ImageLoader.loadImage("en_bn_06_bt2020_hdr"));

            LayerGroup buttongroup_layer1000000 = new LayerGroup(351, 41);
            buttongroup_layer1000000.addLayer("layer_213", ImageLoader.loadImage("en_bn_06_bt2020_hdr"));
            Layer buttongroup_layer1000000_rectangle1 = ImageLoader.loadImage("_globals_bar_sel_bt2020_hdr");
            buttongroup_layer1000000_rectangle1.setSize(351, 8);
            buttongroup_layer1000000_rectangle1.setPosition(0, 33);
            buttongroup_layer1000000.addLayer("lineselectlayer_60", buttongroup_layer1000000_rectangle1);

            LayerGroup buttonGroup_layer2000000 = new LayerGroup(351, 23);
            buttonGroup_layer2000000.addLayer("layer_214", ImageLoader.loadImage("en_bn_06_bt2020_hdr"));

            // Last of the seven buttons added before the group joins the screen.
            wbuttonGroup.add(new Button("ExtrasMenu_FeatCommentary", 351, 41, buttonGroup_layer0000000, buttongroup_layer1000000, buttonGroup_layer2000000));

            // The list joins the screen only after all seven buttons are in it.
            add(wbuttonGroup);
        } catch (Exception e) {
            // The error is only printed: init returns normally, and the components added before
            // the failure stay on the screen.
            e.printStackTrace();
        }
    }

    /**
     * Returns the registry's menu name, so the id always matches whatever MenuRegistry holds.
     */
    @Override
    public String getId() {
       return MenuRegistry.specialFeaturesMenuName;
    }
}
