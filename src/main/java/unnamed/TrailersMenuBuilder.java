/*
 * Builds the controls for one trailer entry. A root ButtonContainer holds a hidden option button,
 * a row of download, complete, preview and cancel buttons, and a downloading row with a cancel
 * button, a background and a progress bar. buildTrailers calls the three builders in a fixed
 * order, because buildTrailerOption stores textY, textHeight and optionHeight in static fields
 * that the other two read for positioning. All sizing state is static and shared across calls, and
 * trailersMaxHeight only grows. Control names come from argName, so two calls with the same name
 * produce controls with identical names.
 */
package unnamed;

public class TrailersMenuBuilder {
    /**
     * Largest option button height seen across all builds. It starts at 0, is never reset between
     * trailers and never shrinks.
     */
    private static int trailersMaxHeight = 0;
    /**
     * Set by buildTrailerOption from its focused text and left at 0 until that method has run.
     */
    private static int textY;
    private static int textHeight;
    /**
     * Height of the unfocused option group, used to centre the rows vertically and to size the
     * downloading row.
     */
    private static int optionHeight;

    public static void buildTrailers(String argName, ButtonContainer argMainListContainer, ButtonContainer argListRoot) {
        // Starts with the main list container's width and height, and the height is replaced at
        // the end.
        ButtonContainer rootContainer = new ButtonContainer(argName + "_trailersList", argMainListContainer.getWidth(), argMainListContainer.getHeight());
        // Must run first, because it fills the static text and option sizes that the next two
        // builders read.
        buildTrailerOption(argName, rootContainer);
        buildOnlineTrailersOptions(argName, rootContainer);
        buildDownloadingContainer(argName, rootContainer);
        argListRoot.add(rootContainer);
        rootContainer.setSelectedIndex(0);
        // Uses the running maximum, so if an earlier trailer's option was 120 high and this one is
        // 110, this root still gets 120.
        rootContainer.setHeight(trailersMaxHeight);
    }

    private static void buildOnlineTrailersOptions(String argName, ButtonContainer argParent) {
        ButtonContainer itemsContainer = new ButtonContainer(argName + "onlineTrailersOptionsList", 161, 48);
        // Every button state gets its own freshly loaded layer, and the ones set to alpha 0.5 are
        // drawn half transparent.
        Layer di_to = ImageLoader.loadImage("download_offline");
        di_to.setAlpha(0.5F);
        ImageLayer imageAddToLibDefault = ImageLoader.loadImage("download_offline");
        Layer di_toc = ImageLoader.loadImage("download_offline");
        di_toc.setAlpha(0.5F);
        ImageLayer imageAddToLibOver = ImageLoader.loadImage("download_offline");
        Button btnDownload = new Button(argName + "_downloadButton", 48, 48, di_to, imageAddToLibDefault, di_toc, imageAddToLibOver);
        itemsContainer.add(btnDownload);
        Layer di_com1 = ImageLoader.loadImage("download_complete");
        di_com1.setAlpha(0.5F);
        Layer di_com2 = ImageLoader.loadImage("download_complete");
        di_com2.setAlpha(0.5F);
        Layer di_com3 = ImageLoader.loadImage("download_complete");
        di_com3.setAlpha(0.5F);
        ImageLayer imageDownloadDefault = ImageLoader.loadImage("download_complete");
        Control btnDownloadComplete = new Button(argName + "_completeButton", 48, 48, di_com1, di_com2, di_com3, imageDownloadDefault);
        itemsContainer.add(btnDownloadComplete);
        // The complete button starts hidden, so at first only the download, preview and cancel
        // buttons show.
        btnDownloadComplete.setVisible(false);
        Layer di_pre = ImageLoader.loadImage("download_preview");
        di_pre.setAlpha(0.5F);
        ImageLayer imagePreviewDefault = ImageLoader.loadImage("download_preview");
        ImageLayer imagePreviewOver = ImageLoader.loadImage("download_preview");
        ImageLayer imagePreviewPressed = ImageLoader.loadImage("download_preview");
        Button btnPreview = new Button(argName + "_previewButton", 41, 41, di_pre, imagePreviewDefault, imagePreviewOver, imagePreviewPressed);
        itemsContainer.add(btnPreview);
        Layer di_can = ImageLoader.loadImage("download_cancel");
        di_can.setAlpha(0.5F);
        ImageLayer imageCancelDownloadDefault = ImageLoader.loadImage("download_cancel");
        ImageLayer imageCancelDownloadOver = ImageLoader.loadImage("download_cancel");
        ImageLayer imageCancelDownloadPressed = ImageLoader.loadImage("download_cancel");
        Button btnCancel = new Button(argName + "_cancelButton", 41, 41, di_can, imageCancelDownloadDefault, imageCancelDownloadOver, imageCancelDownloadPressed);
        itemsContainer.add(btnCancel);

        argParent.add(itemsContainer);

        // Only preview and cancel are placed explicitly, at x 60 and 120. The download and
        // complete buttons get no position here.
        btnPreview.setPosition(60, 4);
        btnCancel.setPosition(120, 4);
        // Centres the 48-high row within the option: with optionHeight 100, y is 50 - 24 = 26, and
        // with 101, integer division still gives 26. At x 430 the row starts past the 415-wide
        // option button.
        itemsContainer.setPosition(430, optionHeight / 2 - itemsContainer.getHeight() / 2);
        itemsContainer.setSelectedIndex(0);
    }

    private static void buildDownloadingContainer(String argName, ButtonContainer argParent) {
        // Created at 477 by 47, but the height is replaced by optionHeight below.
        ButtonContainer downloadingContainer = new ButtonContainer(argName + "_downloadingcontainer", 477, 47);
        ImageLayer imageCancelDownloadDefault = ImageLoader.loadImage("download_cancel");
        ImageLayer imageCancelDownloadOver = ImageLoader.loadImage("download_cancel");
        ImageLayer imageCancelDownloadPressed = ImageLoader.loadImage("download_cancel");
        ImageLayer imageCancelDownloadDisabled = ImageLoader.loadImage("download_cancel");
        Button btnDownloadCancel = new Button(argName + "_canceldownloadbutton", 41, 41, imageCancelDownloadDefault, imageCancelDownloadOver, imageCancelDownloadPressed, imageCancelDownloadDisabled);
        downloadingContainer.add(btnDownloadCancel);
        ImageLayer di_db = ImageLoader.loadImage("download_progress");

        ButtonView bgProgress = new ButtonView(argName + "_downloadbg", 238, 22, di_db);
        downloadingContainer.add(bgProgress);
        ImageLayer imageDownloadDefault = ImageLoader.loadImage("download_progress_fill");
        ProgressBar pb = new ProgressBar(argName + "_downloadProgressBar", 238, 22, imageDownloadDefault);
        downloadingContainer.add(pb);
        downloadingContainer.setSpacing(88);


        // Centres the 41-high button vertically: with optionHeight 100, y is 50 - 20 = 30.
        btnDownloadCancel.setPosition(436, optionHeight / 2 - btnDownloadCancel.getHeight() / 2);
        // The background and the progress bar share one spot, two pixels below the bottom of the
        // option text. For example, textY 20 and textHeight 30 give y 52.
        bgProgress.setPosition(0, textY + textHeight + 2);
        pb.setPosition(0, textY + textHeight + 2);

        argParent.add(downloadingContainer);
        // Sized to optionHeight so its height matches the option button's.
        downloadingContainer.setHeight(optionHeight);
        downloadingContainer.setSelectedIndex(0);
    }

    private static void buildTrailerOption(String argName, ButtonContainer argParent) {
        // Header group: the upper-cased name at half alpha, with its height trimmed to the text
        // height.
        final LayerGroup itemHeader = new LayerGroup(280, 42);

        TextElement te = new TextElement(argName.toUpperCase(), FontLoader.loadFont("text_large_s"));
        te.setAlpha(0.5F);
        itemHeader.addLayer(argName + "_text_168", te);

        itemHeader.setPosition(20, 20);
        itemHeader.setHeight(te.getTextBounds().height);
        LayerGroup focusedItem = new LayerGroup(415, 100);
        ImageLayer topImage = ImageLoader.loadImage("option_select_top");
        focusedItem.addLayer(argName + "_layer_254", topImage);
        te = new TextElement(argName.toUpperCase(), FontLoader.loadFont("text_large_s"));
        te.setPosition(20, 20);
        focusedItem.addLayer(argName + "_text_169", te);
        // The bottom image sits 33 pixels below the baseline plus the text height. For example,
        // baseline 30 and text height 28 give y 91.
        int y = te.getBaseline() + te.getTextBounds().height + 33;
        Layer bottomImage = ImageLoader.loadImage("option_select_bottom");
        bottomImage.setPosition(0, y);
        focusedItem.addLayer(argName + "_layer_256", bottomImage);
        // The group's height ends at the bottom of that image, replacing the initial 100.
        focusedItem.setHeight(y + bottomImage.getHeight());

        // Rebuilds the focused layout with new layers and the same y. Its layer names carry no
        // argName prefix.
        final LayerGroup unfocusedItem = new LayerGroup(415, 100);
        unfocusedItem.addLayer("layer_322", ImageLoader.loadImage("option_select_top"));
        Layer t = new TextElement(argName.toUpperCase(), FontLoader.loadFont("text_large_s"));
        t.setPosition(20, 20);
        unfocusedItem.addLayer("text_184", t);
        Layer b = ImageLoader.loadImage("option_select_bottom");
        b.setPosition(0, y);
        unfocusedItem.addLayer("layer_323", b);
        unfocusedItem.setHeight(y + b.getHeight());
        // These values come from the focused text te, placed at 20,20, not from t, and the other
        // two builders use them for positioning.
        textY = te.getY();
        textHeight = te.getTextBounds().height;
        optionHeight = unfocusedItem.getHeight();

        // Given three layer groups, where the other buttons get four image layers, and its height
        // is that of the unfocused group.
        Button btnOnlineTrailers = new Button(argName + "_onlineTrailers", 415, unfocusedItem.getHeight(), itemHeader, focusedItem, unfocusedItem);
        // The button starts hidden, but its height still counts toward trailersMaxHeight below.
        btnOnlineTrailers.setVisible(false);
        argParent.add(btnOnlineTrailers);
        // Keeps the largest option height over all calls, which buildTrailers then applies to the
        // root.
        if (trailersMaxHeight < btnOnlineTrailers.getHeight()) {
            trailersMaxHeight = btnOnlineTrailers.getHeight();
        }
    }
}
