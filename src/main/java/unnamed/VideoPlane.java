/*
 * Singleton that keeps the video rectangle in static fields and passes it to PlayerController for
 * resizing. resetVideoState sets full-screen bounds (1920x1080, or 3840x2160 on UHD). zoomIn,
 * zoomOut and setZoom resize the video by a zoom level and center it in the BluRayScreen
 * container. setVideoBounds and computeVideoBounds place the video at a given rectangle.
 * Constructing the instance doubles the DiscConfig offsets on UHD and recomputes the maximum size
 * and offsets, so the UHD values apply only after getInstance has run.
 */
package unnamed;

import java.awt.Rectangle;

import javax.tv.media.AWTVideoSize;

public class VideoPlane {

	/**
	 * The maximum sizes are computed from this only at class initialisation and in the
	 * constructor, so setScaleFactor alone does not recompute them.
	 */
	public static float scaleFactor = 0.5F;
	
	protected static int originX, originY, height, width;
	
	protected static Rectangle currentBounds, baseBounds;

	protected static boolean boundsLocked = false;

	protected static Rectangle resultBounds;

	/**
	 * A positive n means enlarged n times, a negative -n means shrunk to 1/n of the container, and
	 * 1 and -1 are both normal size.
	 */
	private static int zoomLevel = 1;
	
	/**
	 * With scaleFactor 0.5 the default video is 960x540 minus the DiscConfig width and height
	 * offsets.
	 */
	public static int maxVideoWidth = (int) (1920 * scaleFactor) - DiscConfig.PU_OFFSET_W;
	public static int maxVideoHeight = (int) (1080 * scaleFactor) - DiscConfig.PU_OFFSET_H;	
	private static int offsetX = 22 + DiscConfig.PU_OFFSET_X;
	private static int offsetY = 22 + DiscConfig.PU_OFFSET_Y;

	private static final int ALIGN_START = 0;
	private static final int ALIGN_CENTER = 1;
	private static final int ALIGN_END = 2;
	protected static boolean animationEnabled = true;
	private static VideoPlane instance = null;

	public static VideoPlane getInstance() {
		if (null == instance) {
			instance = new VideoPlane();
		}
		return instance;
	}

	/**
	 * resetVideoState runs before the UHD offsets are doubled, so the full-screen bounds do not
	 * depend on them.
	 */
	private VideoPlane() {
		resetVideoState();
		
		if(DiscConfig.IS_UHD){
			DiscConfig.PU_OFFSET_W = DiscConfig.PU_OFFSET_W * 2;
			DiscConfig.PU_OFFSET_H = DiscConfig.PU_OFFSET_H * 2;
			DiscConfig.PU_OFFSET_X = DiscConfig.PU_OFFSET_X * 2;
			DiscConfig.PU_OFFSET_Y = DiscConfig.PU_OFFSET_Y * 2;
			
			maxVideoWidth = (int) (3840 * scaleFactor) - DiscConfig.PU_OFFSET_W;
			maxVideoHeight = (int) (2160 * scaleFactor) - DiscConfig.PU_OFFSET_H;	
			offsetX = 22 * 2 + DiscConfig.PU_OFFSET_X;
			offsetY = 22 * 2 + DiscConfig.PU_OFFSET_Y;
		}
	}

	public void resetVideoState() {
		originX = 0;
		originY = 0;

		width = 1920;
		height = 1080;
		
		if(DiscConfig.IS_UHD){
			width = 3840;
			height = 2160;
		}

		zoomLevel = 1;

		currentBounds = new Rectangle(originX, originY, width, height);
		baseBounds = new Rectangle(originX, originY, width, height);
	}

	public boolean zoomIn() {
		// Zooming in stops once the video is at the default maximum size.
		if(currentBounds.width == maxVideoWidth && currentBounds.height == maxVideoHeight){
			return false;
		}
		
		// An enlarged video steps down one enlargement level; from normal size or shrunk, the
		// divisor steps up, e.g. level -3 becomes a shrink by 4.
		if(zoomLevel > 1){
			setZoom(zoomLevel - 1, false); 
		}else{
			setZoom(Math.abs(zoomLevel) + 1, true);
		}
		
		return true;
	}

	public boolean zoomOut() {
		// level -1 (a shrink by 1) is the normal size, as level 1
		if(zoomLevel >= -1) { 
			// From normal size or enlarged, this enlarges one level further, e.g. level 2 becomes
			// 3.
			setZoom(Math.abs(zoomLevel) + 1, false); 
		}
		else {
			// A shrink divisor above 1 steps down by one, e.g. level -3 becomes a shrink by 2.
			setZoom(Math.abs(zoomLevel) - 1, true);
		}
		
		return true;
	}

	public void applyDefaultBounds() {	
		setVideoBounds(offsetX, offsetY, maxVideoWidth, maxVideoHeight);
	}

	public Rectangle getBounds(boolean force) {
		return computeVideoBounds(force, offsetX, offsetY, maxVideoWidth, maxVideoHeight);
	}

	public void resetPlane() {
		setBackground();
		setVideoBounds(0, 0, 0, 0);
	}

	public void refreshPlane() {
		resetVideoState();
		PlayerController.getInstance().resizeVideo(baseBounds, currentBounds);
	}

	public void animateUp() {
		// Steps through shrinks by 2 to 5, pausing 500 ms between steps when animation is enabled.
		for (int i = 2; i <= 5; i++) {
			setZoom(i, true);
			if (animationEnabled) {
				DelayUtil.sleep(500L);
			}
		}
	}

	public void animateDown() {
		// Steps through shrinks by 4 down to 1, which is normal size.
		for (int i = 4; i > 0; i--) {
			setZoom(i, true);
			if (animationEnabled) {
				DelayUtil.sleep(500L);
			}
		}
	}

	/**
	 * When bounds are locked and the call is not forced, this returns the previous result
	 * unchanged. Otherwise it stores the rectangle and returns the destination of the nearest
	 * video size the player offers, or the rectangle itself when there is none.
	 */
	public Rectangle computeVideoBounds(boolean force, int x, int y, int w, int h) {
		if (force || !boundsLocked) {
			currentBounds.width = w;
			currentBounds.height = h;
			
			currentBounds.x = x;
			currentBounds.y = y;

			resultBounds = currentBounds;

			AWTVideoSize videoSize = PlayerController.getInstance().getNearestVideoSize(baseBounds, currentBounds);
			if (videoSize != null){
				resultBounds = videoSize.getDestination();
			}
		}
		return resultBounds;
	}

	/**
	 * The player is resized with the requested rectangle; the nearest-size result is only recorded
	 * in resultBounds.
	 */
	protected void setVideoBounds(int x, int y, int w, int h) {
		computeVideoBounds(true, x, y, w, h);

		currentBounds.width = w;
		currentBounds.height = h;
		
		currentBounds.x = x;
		currentBounds.y = y;

		PlayerController.getInstance().resizeVideo(baseBounds, currentBounds);
	}

	protected void setZoom(int size, boolean zoomOut) {
		if (zoomOut) {
			setZoomOutLevel(size);
		} else {
			setZoomInLevel(size);
		}

		alignVideo(ALIGN_CENTER);
	}

	protected void adjustSize(int width, int height) {
		growSize(width, height);
		alignVideo(ALIGN_CENTER);
	}

	public void setZoomOutLevel(int level) {
		zoomLevel = 0 - level;
		// Integer division, e.g. a 1920-wide container at level 3 gives 640; the level must be
		// non-zero.
		currentBounds.width = BluRayScreen.getContainer().getWidth() / level;
		currentBounds.height = BluRayScreen.getContainer().getHeight() / level;
	}

	public void setZoomInLevel(int level) {
		zoomLevel = level;
		currentBounds.width = level * BluRayScreen.getContainer().getWidth();
		currentBounds.height = level * BluRayScreen.getContainer().getHeight();
	}

	public void growSize(int width, int height) {
		currentBounds.width += width;
		currentBounds.height += height;
	}

	protected void alignVideo(int alignment) {
		switch (alignment) {
		case ALIGN_START:
			originX = 0;
			originY = 0;
			break;
		case ALIGN_CENTER:
			// e.g. a 1920-wide container with a 640-wide video gives originX 640, while an
			// enlarged video gets a negative origin.
			originX = (BluRayScreen.getContainer().getWidth() - currentBounds.width) / 2;
			originY = (BluRayScreen.getContainer().getHeight() - currentBounds.height) / 2;
			break;
		case ALIGN_END:
			originX = (BluRayScreen.getContainer().getWidth() - currentBounds.width);
			originY = (BluRayScreen.getContainer().getHeight() - currentBounds.height);
			break;
		}

		currentBounds.x = originX;
		currentBounds.y = originY;

		PlayerController.getInstance().resizeVideo(baseBounds, currentBounds);
	}

	public Rectangle getVideoBounds() {
		return currentBounds;
	}

	public void stepZoomIn() {
		this.zoomIn();
	}

	public void stepZoomOut() {
		this.zoomOut();
	}

	public void resetAndApply() {
		this.setBackground();
		this.applyDefaultBounds();
	}

	/**
	 * Only when visible: resets the background, restores full-screen bounds and then marks the
	 * plane hidden.
	 */
	public void refreshIfVisible() {
		if (!this.isVisible()) {
			return;
		}
		this.resetBackground();
		this.refreshPlane();
		this.setVisible(false);
	}

	public static void setScaleFactor(float factor) {
		scaleFactor = factor;
	}
	
	public static void setOffsetX(int offset) {
		offsetX = offset;
	}

	public static void setOffsetY(int offset) {
		offsetY = offset;
	}

	public static void setBackground() {
		BackgroundManager.getInstance().setBG();
	}

	public static void resetBackground() {
		try {
			BackgroundManager.getInstance().resetBG();
		} catch (Exception ignored) {	}
	}
	
	private boolean visible;

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean bool) {
		this.visible = bool;
	}
	
	public static byte[] backgroundData = null;
}
