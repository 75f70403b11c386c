package unnamed;

import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.bluray.media.PlaybackMarkEvent;

import com.uni.platform.threed.ThreeDManager;
import com.uni.platform.uhd.ToneMappingManager;

/**
 * Base for playback menu presentations. Reacts to playback and state events
 * and manages the popup, screen saver and uHear timers.
 */
public abstract class PlaybackMenuBase extends MenuScreen {
	protected static int splashDelay;

	/**
	 * The playback event listener.
	 */
	PlaybackListener listener;
	/**
	 * The screen saver timer.
	 */
	private PresentationTimer screenSaverTimer;

	/** The u hear timer. */
	private PresentationTimer uHearTimer;

	/** The u hear cancel override timer. */
	private PresentationTimer uHearCancelOverrideTimer;

	/**
	 * The pop timer.
	 */
	private PresentationTimer pop_Timer;

	/**
	 * The splash timer.
	 */
	protected PresentationTimer splashTimer;

	/** Set once resource loading has completed. */
	protected boolean resourceLoaded;

	/** Flag indicating that the app context should be started once resources are loaded. */
	protected boolean startWhenLoad;

	/**
	 * Flag indicates if current playlist is in popup mode.
	 */
	protected boolean isPopupMode = false;

	/**
	 * Flag indicates if current movie is in Screen Saver mode.
	 */
	boolean isScreenSaverMode = false;

	/**
	 * The animation reference for current Playlist.
	 */
	protected Animation ani;

	/**
	 * The video frame control.
	 */
	public static Control videoFrame;
	/**
	 * Indicates if player is in bookmarks menu mode.
	 */
	protected boolean isBookmarksMenuMode;

	/**
	 * The feature times bookmarked with the remote's red key.
	 */
	protected static Vector bookmarks = new Vector();

	/**
	 * The Constant FIFTEEN_SECONDS.
	 */
	private static long FIFTEEN_SECONDS = 15000000000L;

	/**
	 * The popup timeout duration.
	 */
	public static long popupTimeoutDuration = 60000l;

	/**
	 * The screen saver duration.
	 */
	public static long screenSaverDuration = 240000l;
	/**
	 * The duration for forced trailer time out.
	 */
	public static long forcedTrailerPUTimeOut = 7000l;
	/** The last state. */
	protected String lastState;

	/** Indicates if main menu has started on resume mode. */
	protected boolean isResumeMode = false;

	/**
	 * Indicates if resume menu exited gracefully. Otherwise the resume menu is
	 * closed on the next state start.
	 * */
	protected static boolean resumeMenuExitedGracefully = true;

	/**
	 * Enables video resizing.
	 */
	public static boolean enableVideoResize = false;

	/** The popup background control which contains image for menu backdrop */
	public ButtonView popup_BG = null;

	/** The locker obj. */
	private Object lockerObj = new Object();

	/** The state settings before vam copy. */
	Properties stateSettingsBeforeVAMCopy = null;

	/**
	 * Indicates if closing of popup is done.
	 */
	boolean isclosingPUFinished = true;

	public static boolean lastStateIsVAM = false;

	/** The control groups map. */
	protected Hashtable mControlGroupsMap = new Hashtable();

	/** The control info map. */
	protected Hashtable mControlInfoMap = new Hashtable();

	/**
	 * Gets the value of isPopUpMode.
	 * 
	 * @return the value of isPopUpMode
	 */
	public boolean GetIsPopUpMode() {
		// Popup mode is read and written under lockerObj, because timer ticks and key events can
		// touch it from different contexts.
		synchronized (lockerObj) {
			return isPopupMode;
		}
	}

	/**
	 * Sets the value of isPopUpMode.
	 * 
	 * @param isPopUpMode
	 *            the new value of isPopUpMode
	 */
	public void SetIsPopUpMode(boolean isPopUpMode) {
		synchronized (lockerObj) {
			this.isPopupMode = isPopUpMode;
		}
	}

	/**
	 * @param passedMenuCallExitedGracefully
	 *            the new value
	 * @see unnamed.PlaybackMenuBase#resumeMenuExitedGracefully
	 */
	public static void setResumeMenuExitedGracefully(boolean passedMenuCallExitedGracefully) {
		resumeMenuExitedGracefully = passedMenuCallExitedGracefully;
	}

	public void onLoad(Object sender, Object ev) {
		listener = new PlaybackListener("playbackListener");

		splashDelay = ((DiscConfig.IS_BINGE_MODE) ? DiscConfig.SPLASH_DURATION_BINGE : DiscConfig.SPLASH_DURATION);

		if (splashDelay > 0)
			splashTimer = new PresentationTimer("splashTimer", splashDelay, 1, false);

		listener.attach(presentation);
	}

	public void onUnload(Object sender, Object ev) {
		if (listener != null) {
			listener.detach();
		}
	}

	public void onStateStart(Object sender, Object stateName) {
		// Reset the mark variable
		DiscConfig.WAIT_FOR_MARK = false;
		// Deactivate the clip on each state start
		if (ClipDrawer.getInstance() instanceof ClipDrawer)
			((ClipDrawer) ClipDrawer.getInstance()).setClipActive(false);

		// A resume menu that did not exit through setResumeMenuExitedGracefully(true) is
		// force-closed here. Resume mode is cleared first, so the rest of the state start runs.
		if (!resumeMenuExitedGracefully) {
			isResumeMode = false;
			resumeMenuExitedGracefully = true;
			NavigationManager navMgr = NavigationManager.getInstance();
			navMgr.close(navMgr.getScreen(MenuIds.RESUME_MENU), presentation, (Object) null, false);
		}

		// While the resume menu is showing, state starts skip option and 3D handling.
		if (isResumeMode)
			return;

		OptionsStore.setChanged(true);

		Logger.info("STATED Started " + stateName);

		if ("MAIN_FEATURE".equals(stateName))
			isBookmarksMenuMode = false;

		if (DiscConfig.CAN_PLAY_3D) {
			if (stateName.equals("SCREEN_SAVER_STATE")) {
				ThreeDManager.getInstance().on3DMenusOpen(true);
			} else {
				if (((PlayerState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE"))
						|| (PlayerState.getInstance().getCurrentState().getStateName().equals("FEATURE_INTRO"))
						|| (PlayerState.getInstance().getCurrentState().getStateName().equals("VAM"))
						|| (PlayerState.getInstance().getCurrentState().getStateName().equals("VAM_PLAYALL"))) && (ActionHelper.play3D == true)) {
					ThreeDManager.getInstance().switchTo3DVideo();
				}
			}
		}
	}

	/**
	 * Initializes Slider for feature playback.
	 * 
	 * @param data
	 *            the event to be sent to slider for feature playback start.
	 */
	protected void initSliderForFeature(Object data) {
		ActionHelper.prepareMenus();
		NavigationManager.getInstance().openScreen(MenuIds.SLIDER, (Screen) null, data);
	}

	/**
	 * Stop key hold and transaction.
	 */
	protected void StopKeyHoldAndTransaction() {
		ScreenEntry ent = NavigationManager.getInstance().getActivePresentation();

		if (ent == null) {
			return;
		}

		ControlScreen ctrlScreen = (ControlScreen) ent.getController();

		if (ctrlScreen instanceof MenuScreen) {
			((MenuScreen) ctrlScreen).resetHoldKeys();
			((MenuScreen) ctrlScreen).endTransaction();
		}
	}

	/**
	 * Closes presentation which starts resume menu.
	 */
	public void closeResumeMenu() {
		ScreenEntry ent = NavigationManager.getInstance().getScreen(MenuIds.RESUME_MENU);
		if (ent == null)
			return;

		ControlScreen ctrlScreen = (ControlScreen) ent.getController();
		if (ctrlScreen instanceof MenuScreen)
			((MenuScreen) ctrlScreen).resetHoldKeys();

		NavigationManager.getInstance().close(NavigationManager.getInstance().getScreen(MenuIds.RESUME_MENU), (Screen) null, "no", false);
		isResumeMode = false;
	}

	public void onStateEnd(Object sender, Object stateName) {
		if (("HDR_DISCLAIMER".equals(stateName))) {
			NavigationManager.getInstance().close(NavigationManager.getInstance().getScreen(MenuIds.HDR_DISCLAIMER), (Screen) null,
					(Object) null, false);
			return;
		}

		// An extended intro started from the extended button ends by selecting FEATURE_2 and
		// restoring its chapter state. The flag is then cleared and the method returns before the
		// generic state-end handling.
		if (("VAM".equals(stateName)) || ("VAM_PLAYALL".equals(stateName))) {
			String playitemName = (String) PlayerState.getInstance().getValue("vamPieceName");
			if (playitemName != null) {
				if ((playitemName.startsWith("SF_PreExt_AV")) && (DiscConfig.ExtendedIntroPlayedFromExtendedButton)) {
					// The extended introduction was played from the extended
					// button: restore the selected feature.

					String lastFeature = DiscConfig.FEATURE_2;
					FeatureCuts.selectFeature(lastFeature, true);
					if (lastFeature.equals(DiscConfig.FEATURE_1))
						ChapterManager.restoreFeature1State();
					else
						ChapterManager.restoreFeature2State();

					DiscConfig.ExtendedIntroPlayedFromExtendedButton = false;
					ToneMappingManager.getInstance().setToneMappingMode(
							ToneMappingManager.getInstance().getDYNAMICConstant(), 0);
					return;
				}
			}
		}

		if ("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) {
			ToneMappingManager.getInstance().setToneMappingMode(
					ToneMappingManager.getInstance().getDYNAMICConstant(), 0);
			closeUHearTimer();
		}

		BasePlaybackState fTState = PlayerState.getInstance().getState("FORCED_TRAILER");

		// In resume mode only the end of UNI_LOGO acts: it closes the resume menu. The resume
		// point is cleared when the launch mode is 2 or the forced trailer state is invalid. All
		// other state-end handling is skipped.
		if (isResumeMode) {
			if ("UNI_LOGO".equals(stateName)) {
				if (ActionHelper.launchMode == 2) {
					OptionsStore.clearResumePoint();
					closeResumeMenu();
				} else if (fTState != null && !fTState.isValid()
						&& fTState.getStateName().equals("FORCED_TRAILER")) {
					OptionsStore.clearResumePoint();
					closeResumeMenu();
				} else {
					closeResumeMenu();
				}
			}

			return;
		}

		// For non-UHD launch mode 1 with a valid forced trailer, popups and their timer are closed
		// before the popup flag is dropped.
		if ((((DiscConfig.IS_UHD) == false && ActionHelper.launchMode == 1)) && fTState != null
				&& fTState.isValid()) {
			closePUMenus();
			closePUTimer();
		}

		SetIsPopUpMode(false);
		Logger.info("STATE ENDED " + stateName);

		// Stop the transactions on states end
		StopKeyHoldAndTransaction();
		// Save the last state to go back when time out happens
		if (("MENU_SELECTOR_STATE".equals(stateName))
				|| ("PRE_MENU_WARNING".equals(stateName))
				|| ("FEATURE_INTRO".equals(stateName))
				|| ("FORCED_TRAILER").equals(stateName)) {
			lastState = (String) stateName;
		}

		if ("ASSET_LOADER".equals(stateName)) {
			BasePlaybackState sParam = PlayerState.getInstance().getState("ASSET_LOADER");
			if (sParam instanceof PostStateConditionAlt) {
				ActionHelper.applyAssetSettings();
				FeatureCuts.restoreFeatureState(false);
			}
			ResourceLoader.initResourceRepo();
		} else if ("MAIN_FEATURE".equals(stateName)) {
			lastState = (String) stateName;
			if (ani != null) {
				ani.stop();
				ani = null;
			}
			if (PlayerState.getInstance().getCurrentState().isCompleted()) {
				menuResetAction();
			}
			NavigationManager.getInstance().close((NavigationManager.getInstance().getScreen(MenuIds.SLIDER)), (Screen) null, (Object) null, false);
			// A non-empty targetMenu means menus are about to be rebuilt, so the active
			// presentation is only deactivated. Otherwise it is closed.
			if (!"".equals(ActionHelper.targetMenu)) {
				deactivateActivePresentationIfNotThis(true);
			} else {
				closeActivePresentationIfNotThis(true);
			}
		} else if ("VAM".equals(stateName) || "VAM_PLAYALL".equals(stateName)) {
			lastState = (String) stateName;
			closeActivePresentationIfNotThis(true);
		} else if ("FEATURE_INTRO".equals(stateName)) {
			// Tone mapping Feature_Intro state
			ToneMappingManager.getInstance().setToneMappingMode(
					ToneMappingManager.getInstance().getDYNAMICConstant(), 0);
		} else if (("MAIN_MENU".equals(stateName)) || ("MENU_SELECTOR_STATE".equals(stateName))) {
			if (!"".equals(ActionHelper.targetMenu)) {
				deactivateActivePresentationIfNotThis(false);
			} else {
				closeActivePresentationIfNotThis(false);
			}
		} else if ("POST_FEATURE_DUMMY".equals(stateName)) {
			lastState = "POST_FEATURE_DUMMY";
		} else if ("FORCED_TRAILER".equals(stateName)) {
			ScreenIntroOutroManager.getInstance().stop();
			Screen s2 = NavigationManager.getInstance().getActivePresentation();
			// Assumes there is an active presentation. Any screen left above this one after the
			// forced trailer is closed inside a transaction.
			if (!(s2.getId().equals(presentation.getId()))) {
				// Close the presentation left on top.
				Renderer.getInstance().beginTransaction();
				NavigationManager.getInstance().close(s2, s2, "no", true);
				Renderer.getInstance().endTransaction();
			}
		} else if ("SCREEN_SAVER_STATE".equals(stateName)) {
			// This restores the VAM state settings saved when the screen saver started, using a
			// fresh Properties. The saved copy is then cleared so that a later exit cannot restore
			// stale values.
			if (stateSettingsBeforeVAMCopy != null) {
				ActionHelper.stateSettings = new Properties();
				for (Iterator it = stateSettingsBeforeVAMCopy.keySet().iterator(); it.hasNext();) {
					String keyStr = (String) it.next();
					String value = (String) stateSettingsBeforeVAMCopy.get(keyStr);
					if (value != null) {
						ActionHelper.stateSettings.put(keyStr, value);
					}
				}
				stateSettingsBeforeVAMCopy.clear();
				stateSettingsBeforeVAMCopy = null;
			}
		}

		// Leaving any of these states cancels a pending screen saver.
		if ("MAIN_MENU".equals(stateName) || "MAIN_FEATURE".equals(stateName)
				|| "FEATURE_INTRO".equals(stateName) || "VAM".equals(stateName)
				|| "VAM_PLAYALL".equals(stateName)
				|| "MENU_SELECTOR_STATE".equals(stateName)
				|| "PRE_MENU_WARNING".equals(stateName)
				|| ("FORCED_TRAILER").equals(stateName)) {
			closeScreenSaverTimer();
		}
	}

	/**
	 * Close the presentation referred by Navigation History or top of stack if
	 * even that is current presentation itself.
	 * 
	 * @param hideVideo
	 *            Indicates if video should be hidden.
	 */
	protected void closeActivePresentationIfNotThis(boolean hideVideo, boolean clearAll) {
		closeDeactivateActivePresentationIfNotThis(hideVideo, true, clearAll);
	}

	/**
	 * Close the presentation referred by Navigation History or top of stack if
	 * even that is current presentation itself.
	 * 
	 * @param hideVideo
	 *            Indicates if video should be hidden.
	 */
	protected void closeActivePresentationIfNotThis(boolean hideVideo) {
		closeDeactivateActivePresentationIfNotThis(hideVideo, true, false);
	}

	/**
	 * Deactivate the presentation referred by Navigation History or top of stack
	 * if even that is current presentation itself.
	 * 
	 * @param hideVideo
	 *            Indicates if video should be hidden.
	 */
	protected void deactivateActivePresentationIfNotThis(boolean hideVideo) {
		closeDeactivateActivePresentationIfNotThis(hideVideo, true, false);
	}

	/**
	 * Close/deactivate the presentation referred by Navigation History or top of stack
	 * if even that is current presentation itself.
	 * 
	 * @param hideVideo
	 *            indicates if video should be hidden.
	 * @param forceClose
	 *            unused.
	 * @param slidershouldPersist
	 *            keeps the slider open and leaves the video as it is.
	 */
	private void closeDeactivateActivePresentationIfNotThis(boolean hideVideo,
			boolean forceClose, boolean slidershouldPersist) {
		NavigationManager navMngr = NavigationManager.getInstance();
		Renderer evtSndr = Renderer.getInstance();
		evtSndr.beginTransaction();
		Screen activeScreen = navMngr.getActivePresentation();
		// Close/Deactivate the tip presentation explicitly.
		if (!(activeScreen.getId().equals(presentation.getId()))
				&& (!slidershouldPersist || !activeScreen.getId().equals(MenuIds.SLIDER))) {
			closePresentation(navMngr, activeScreen);

			// Video is hidden only when asked and the slider is not kept, so a persisted slider
			// keeps its video.
			if ((!slidershouldPersist) && (hideVideo)) {
				if (videoFrame != null)
					videoFrame.setVisible(false);
				if (enableVideoResize) {
					if (DiscConfig.IS_BINGE_MODE
							&& ClipDrawer.getInstance() instanceof ClipDrawer) {
						((ClipDrawer) ClipDrawer.getInstance())
						.setClipActive(false);
					}
					VideoPlane.getInstance().refreshIfVisible();
				}
			}
		}

		// close the other UI screens in the stack (from the top: each close shortens it).
		for (int i = navMngr.getOpenScreens().size() - 1; i >= 0; i--) {
			activeScreen = (Screen) navMngr.getOpenScreens().get(i);
			// Close any ui screens that are not this presentation.
			if (!activeScreen.getId().equals(presentation.getId()) 
					&& !activeScreen.getId().equals(MenuIds.SLIDER)) {
				closePresentation(navMngr, activeScreen);
			}
		}
		// The transaction groups every close into one event batch. The refresh after it redraws
		// once.
		evtSndr.endTransaction();
		evtSndr.refresh();
	}

	/**
	 * Close the presentation.
	 * 
	 * @param activeScreen
	 *            Reference to the presentation.
	 */
	private void closePresentation(NavigationManager navMngr, Screen activeScreen) {
		navMngr.close(activeScreen, activeScreen, "no", true);
	}

	public void playbackListener_onMarkReached(Object sender, Object ev) {
		BasePlaybackState curState = PlayerState.getInstance().getCurrentState();
		if (curState != null) {
			if (curState.getStateName().equals("MAIN_MENU")) {
				if (ActionHelper.handleTopMenuMarks) {
					// Reaching the top menu exit mark skips to mark 2 unless a mark wait was
					// requested. The wait flag is cleared either way.
					if (((PlaybackMarkEvent) ev).getMark() == DiscConfig.TopMenu_ExitMark) {
						if (!DiscConfig.WAIT_FOR_MARK)
							PlayerController.getInstance().skipToMark(2);
						DiscConfig.WAIT_FOR_MARK = false;
					}
					return;
				}
			} else if (curState.getStateName().equals("SCREENER_CARD")) {
				MenuItem itm = new MenuItem("MENU_DRAW");
				if (((PlaybackMarkEvent) ev).getMark() == 1)
					NavigationManager.getInstance().launch(MenuIds.SCREENER_CARD, itm);
			}
		}
	}

	public void playbackListener_onMediaPresented(Object sender, Object ev) {
		if (isResumeMode)
			return;

		if (DiscConfig.autoPlayFeature) {
			Clock.setFeatureAutoPlayed(true);
			Clock.setMenuSkipped(true);
		}
		String stateName = PlayerState.getInstance().getCurrentState().getStateName();
		if ("MENU_SELECTOR_STATE".equals(stateName)) {
			NavigationManager.getInstance().openScreen(MenuIds.MENU_SELECTOR, (Screen) null, (Object) null);
			menuResetAction();
			initScreenSaverTimer(screenSaverDuration);
			startScreenSaverTimer();
		}

		if ("UNI_LOGO".equals(stateName)) {
			if (ActionHelper.launchMode == 2) {
				if (OptionsStore.hasResumePoint()) {
					isResumeMode = true;
					NavigationManager.getInstance().openScreen(MenuIds.RESUME_MENU, (Screen) null, (Object) null);
				}
			} else {
				BasePlaybackState fTState = PlayerState.getInstance().getState("FORCED_TRAILER");
				if (fTState != null && !fTState.isValid()
						&& fTState.getStateName().equals("FORCED_TRAILER")) {
					if (OptionsStore.hasResumePoint()) {
						isResumeMode = true;
						NavigationManager.getInstance().openScreen(MenuIds.RESUME_MENU, (Screen) null, (Object) null);
					}
				} else if (ActionHelper.launchMode == 1 && fTState != null && fTState.isValid()) {
					SetIsPopUpMode(true);
					onPopUpPressed(sender, ev);
				}
			}
		} else if ("MAIN_MENU".equals(stateName)) {
			initScreenSaverTimer(screenSaverDuration);
			startScreenSaverTimer();
			if (lastState != null) {
				if (lastState.equals("MAIN_FEATURE"))
					menuResetAction();
				if (lastState.equals("VAM") && ActionHelper.targetMenu.equals("playFeatureMenu"))
					menuResetAction();
			}
			if (!"".equals(ActionHelper.targetMenu)) {
				showMenus();
			} else if (FeatureCuts.getStateFlag() && isExtrasMenuExists()) {
				// lastState must be non-null here. After a feature ends, the extras path relies on
				// it having been set in onStateEnd.
				handleShowingMenusAfterFeatureEnds(lastState.equals("VAM_PLAYALL"));
			} else {
				if ((FeatureCuts.getStateFlag()) && (!isExtrasMenuExists())) {
					FeatureCuts.setStateFlag(false);
				}

				if (ani != null) {
					ani.stop();
				}

				// The first tier menu is delayed by the splash timer only when the splash has not
				// played and splashDelay is positive. Otherwise it opens at once.
				if (checkIfSplashAlreadyPlayed())
					showFirstTierMenu();
				else
				{
					if (splashDelay > 0) {
						splashTimer.start(presentation);
					} else {
						showFirstTierMenu();
					}
				}
			}
			// lastState is consumed once the main menu is shown, so later timeouts fall back to
			// MAIN_MENU.
			lastState = null;
			menuResetAction();
		} else if ("VAM".equals(stateName) || "VAM_PLAYALL".equals(stateName)) {
			String pieceName = (String) PlayerState.getInstance().getValue("vamPieceName");
			// Assumes vamPieceName is set for VAM states. A null value would throw here.
			pieceName = pieceName.toLowerCase();
			if (PlayerState.getInstance().getCurrentState().getType() == 2 || pieceName.indexOf("gallery") > -1) {
				if (pieceName.indexOf("worldmap") > -1) {
					NavigationManager.getInstance().openScreen(MenuIds.WORLD_MAP, (Screen) null, (Object) null);
				} else {
					NavigationManager.getInstance().openScreen(MenuIds.GALLERY, (Screen) null, (Object) null);
				}
			}
		} else if ("MAIN_FEATURE".equals(stateName)) {
			initSliderForFeature(ev);
			if (lastState != null && lastState.equals("VAM")) {
				if (!"".equals(ActionHelper.targetMenu)) {
					showMenus();
					menuResetAction();
				}
			} else if (DiscConfig.autoPlayFeature && FeatureCuts.getStateFlag()) {
				ActionHelper.resetMenuState();
				if (!DiscConfig.IS_BINGE_MODE) {
					ActionHelper.menuChain.add(MenuIds.MAIN_MENU);
					if (isExtrasMenuExists()) {
						ActionHelper.focusedButtons.put(MenuIds.MAIN_MENU, "specialFeatures");
						ActionHelper.menuChain.add(MenuIds.EXTRAS_MENU);
					}
					showMenus();
					initpop_Timer_Timer(popupTimeoutDuration);
					startPUTimer();
				}
				FeatureCuts.setStateFlag(false);
			}

		} else if ("FORCED_TRAILER".equals(stateName)) {
			if (ActionHelper.launchMode != 2) {
				onPopUpPressed(sender, ev);
			}
		}

		if (("HDR_DISCLAIMER").equals(stateName)) {
			NavigationManager.getInstance().openScreen(MenuIds.HDR_DISCLAIMER, (Screen) null, (Object) null);
		}
	}

	/**
	 * Checks if Extras menu exists.
	 * 
	 * @return true, if is extras menu exists
	 */
	protected boolean isExtrasMenuExists() {
		// An extras presentation must exist. For project type 3, the current main menu container
		// must also hold a control whose id starts with "specialFeatures".
		boolean status = false;
		if (NavigationManager.getInstance().getScreen(MenuIds.EXTRAS_MENU) != null)
			status = true;
		else
			return status;
		if (DiscConfig.PROJECT_TYPE == 3) {
			Screen primaryMenu = NavigationManager.getInstance().getScreen(MenuIds.MAIN_MENU);
			if (primaryMenu != null) {
				// init() is called so that the main menu controls can be found before it is shown.
				primaryMenu.init();
			} else {
				return status;
			}
			ButtonContainer textCont = (ButtonContainer) primaryMenu.findControl("MainMenuContainer");
			ButtonContainer iconCont = (ButtonContainer) primaryMenu.findControl("MainMenuContainer_icon");

			if (textCont == null || iconCont == null)
				return status;
			ButtonContainer currentMenuCont = null;
			if (AudioSubtitleSelector.getRegionVariant() == 1) {
				currentMenuCont = textCont;
			} else if (AudioSubtitleSelector.getRegionVariant() == 2) {
				currentMenuCont = iconCont;
			}
			if (currentMenuCont != null) {
				for (int i = 0; i < currentMenuCont.getControls().size(); i++) {
					Control cntrl = currentMenuCont.getChild(i);
					if (cntrl == null)
						continue;
					String id = cntrl.getId();
					if (id.startsWith("specialFeatures")) {
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return status;
	}

	/**
	 * Handle showing menus after feature ends.
	 * 
	 * @param showPlayFeatured
	 *            Instructs if the featured menu should start in playall mode.
	 */
	protected void handleShowingMenusAfterFeatureEnds(boolean showPlayFeatured) {
		ActionHelper.resetMenuState();
		ActionHelper.menuChain.add(MenuIds.MAIN_MENU);

		// Outside binge mode, focus goes to special features. In binge mode it does too when the
		// menu style is 2, or when there is no featured bonus container and no international
		// binge.
		if (!DiscConfig.IS_BINGE_MODE
				|| ((AudioSubtitleSelector.getRegionVariant() == 2 ||
						ActionHelper.getCurrentMenu().getFeatureBonusContainer() == null) && !DiscConfig.INTERNATIONAL_HAS_BINGE)) {
			ActionHelper.focusedButtons.put(MenuIds.MAIN_MENU,
					"specialFeatures");
			ActionHelper.menuChain.add(MenuIds.EXTRAS_MENU);
		} else {
			ScreenEntry extrasEnt = NavigationManager.getInstance().getScreen(MenuIds.MAIN_MENU);
			if (extrasEnt != null) {
				BaseScreen extrasCntrl = (BaseScreen) extrasEnt.getController();
				if (extrasCntrl != null && extrasCntrl.getFeatureBonusContainer() != null) {
					String vampieceName = (String) PlayerState.getInstance().getValue("vamPieceName");
					// Focus moves to the first featured bonus button. Play-all targeting is added
					// only when requested.
					if (vampieceName == null
							|| !(vampieceName.equals("POST_FEATURE_DONE")) || (!showPlayFeatured)) {
						ActionHelper.focusedButtons
						.put(MenuIds.MAIN_MENU, extrasCntrl
								.getFeatureBonusContainer().getChild(0)
								.getId());
						if (showPlayFeatured) {
							ActionHelper.targetButton = "SF_FeaturedBonus_PlayAll";
							ActionHelper.targetMenu = MenuIds.MAIN_MENU;
						}
					}
				}
			}
		}

		showMenus();

		FeatureCuts.setStateFlag(false);
	}

	/**
	 * Resets the menu state. Restarts the popup timer when the feature is
	 * resumed after a VAM.
	 */
	protected void menuResetAction() {
		// Returning to the feature from a VAM restarts a 60000 ms popup timeout.
		if ("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) {
			if ((lastState != null)
					&& (lastState.equals("VAM"))) {
				initpop_Timer_Timer(60000l);
				startPUTimer();
			}
		}

		ActionHelper.resetMenuState();
	}

	/**
	 * Check if splash already played.
	 * 
	 * @return true, if successful
	 */
	protected boolean checkIfSplashAlreadyPlayed() {
		return Clock.isSplashPlayed();
	}

	/**
	 * Closes PU menus.
	 */
	public void closePUMenus() {
		// Re-entrancy guard: a nested call made while a close is in progress returns at once.
		// Every exit path must set the flag back to true.
		if (isclosingPUFinished == false)
			return;

		isclosingPUFinished = false;
		if (DiscConfig.CAN_PLAY_3D) {
			if (ThreeDManager.getInstance().on3DMenusClosed() == false) {
				isclosingPUFinished = true;
			}
		}
		NavigationManager navMan = NavigationManager.getInstance();
		Screen prst = navMan.getActivePresentation();
		Renderer evts = Renderer.getInstance();

		// The bookmarks screen stays open.
		if (prst.getId().equals(MenuIds.BOOKMARKS)) {
			isclosingPUFinished = true;
			return;
		}

		// In a VAM the popup is only deactivated. Elsewhere it is muted and dismissed inside a
		// transaction.
		if (FeatureCuts.isInVamState())
			navMan.deactivate(prst, prst, (String) null, true);
		else
		{
			if (prst.getController() instanceof MenuScreen) {
				MenuScreen ctrl = (MenuScreen) prst.getController();
				if (ctrl != null) {
					if (ctrl.getMainContainer() != null) {
						AudioMuter.mute(prst);
					} else {
						if (ctrl.getMainContainer() != null) {
							AudioMuter.mute(prst);
						}
					}
				}
			}
			evts.beginTransaction();
			navMan.dismiss(prst, "no", true);
			evts.endTransaction();
		}

		closeActivePresentationIfNotThis(false, true);

		NavigationManager.getInstance().dispatch(null, "onPopUpClosed");

		// Dynamic tone mapping returns only when the slider is also closed.
		if (!ActionHelper.isSliderOpened()) {
			ToneMappingManager.getInstance().setToneMappingMode(ToneMappingManager.getInstance().getDYNAMICConstant(),
					DiscConfig.PopupTransitionTime);
		}

		isclosingPUFinished = true;
	}

	public void onResourceLoadingComplete(Object sender, Object ev) {
		// This runs under the object lock, so that the resource flag and the decision to start the
		// app context do not interleave with other synchronized timer work.
		synchronized (this) {
			resourceLoaded = true;
			if (enableVideoResize) {
				if (DiscConfig.IS_BINGE_MODE
						&& ClipDrawer.getInstance() instanceof ClipDrawer)
					((ClipDrawer) ClipDrawer.getInstance()).setClipActive(false);
				videoFrame = presentation.findControl("popup_frame");
				if (videoFrame != null)
					videoFrame.setVisible(false);
			}

			// The app context starts here only when the start was deferred until resources
			// finished loading.
			if (startWhenLoad) {
				if (BluRayScreen.pending)
					NavigationManager.getInstance().close(
							NavigationManager.getInstance().getScreen(MenuIds.STARTUP), (Screen) null, (Object) null, false);

				PlayerState.getInstance().start();
			}
		}
	}

	/**
	 * Starts the timer that clears the uHear cancel override.
	 * 
	 * @param duration
	 *            the duration of the timer
	 */
	private void initUHearCancelOverrideTimer(long duration) {
		if (uHearCancelOverrideTimer != null) {
			uHearCancelOverrideTimer.stop();
		}
		// Any earlier override timer is stopped and replaced, so at most one override countdown
		// runs.
		uHearCancelOverrideTimer = new PresentationTimer("uHearCancelOverrideTimer", duration, 1, false);
		uHearCancelOverrideTimer.start(presentation);
	}

	/**
	 * Clears the uHear cancel override and closes its timer.
	 */
	public void uHearCancelOverrideTimer_onTimerTick(Object sender, Object ev) {
		PlayerState.getInstance().setValue("OVERRIDE_UHEAR_CANCEL", "NO");
		closeuHearCancelOverrideTimer();
	}

	/**
	 * Close u hear cancel override timer.
	 */
	public void closeuHearCancelOverrideTimer() {
		synchronized (this) {
			if (uHearCancelOverrideTimer != null) {
				uHearCancelOverrideTimer.stop();
				uHearCancelOverrideTimer = null;
			}
		}
	}

	/**
	 * Inits the u hear timer which controls when to close the uhear feature automatically.
	 * 
	 * @param duration
	 *            the duration of the timer
	 */
	private void initUHearTimer(long duration) {
		if (uHearTimer != null) {
			uHearTimer.stop();
		}
		uHearTimer = new PresentationTimer("uHearTimer", duration, 1, false);
		uHearTimer.start(presentation);
	}

	/**
	 * Reset u hear timer.
	 */
	private void resetUHearTimer() {
		synchronized (this) {
			if (uHearTimer != null) {
				uHearTimer.stop();
				uHearTimer.start(presentation);
			}
		}
	}

	public void uHearTimer_onTimerTick(Object sender, Object ev) {
		// The uHear timer keeps re-arming each tick while playback is before uHearOffLocation and
		// CANCEL_UHEAR is not "YES". Once either fails, uHear state is restored and CANCEL_UHEAR
		// is reset to "NO".
		if ((playbackController.getMediaTime() < MenuContext.uHearOffLocation)
				&& ((null == PlayerState.getInstance().getValue("CANCEL_UHEAR")) 
						|| !("YES").equals(PlayerState.getInstance().getValue("CANCEL_UHEAR")))) {
			resetUHearTimer();
		} else {
			closeUHearTimer();
			AudioSubtitleSwitcher.restoreUhearState();
			PlayerState.getInstance().setValue("CANCEL_UHEAR", "NO");
		}
	}

	/**
	 * Close u hear timer.
	 */
	public void closeUHearTimer() {
		synchronized (this) {
			AudioSubtitleSwitcher.restoreUhearState();
			AudioSubtitleSwitcher.clearUhearFlags(1);
			if (uHearTimer != null) {
				uHearTimer.stop();
				uHearTimer = null;
				// The off location is reset to -1 only when a timer existed, which re-enables
				// startUHearMode. The uHear state is restored and the flags are cleared even when
				// there is no timer.
				MenuContext.uHearOffLocation = -1;
			}
		}
	}

	/**
	 * Inits the screen saver timer.
	 * 
	 * @param duration
	 *            the timer duration
	 */
	protected void initScreenSaverTimer(long duration) {
		// When the screen saver is disabled, no timer is created, and the start, reset and close
		// calls do nothing.
		if (!DiscConfig.enableScreenSaver)
			return;

		if (!DiscConfig.enableScreenSaver)
			return;

		if (screenSaverTimer != null)
			screenSaverTimer.stop();
		screenSaverTimer = new PresentationTimer("screenSaverTimer", duration, 1, false);
	}

	/**
	 * Starts the screen saver timer.
	 */
	protected void startScreenSaverTimer() {
		if (screenSaverTimer != null) {
			screenSaverTimer.start(presentation);
			isScreenSaverMode = false;
		}
	}

	/**
	 * Closes the screen saver timer.
	 */
	protected void closeScreenSaverTimer() {
		if (screenSaverTimer != null) {
			screenSaverTimer.stop();
			screenSaverTimer = null;
		}
	}

	/**
	 * Restarts the screen saver timer while the presentation is visible.
	 */
	public void resetScreenSaverTimer() {
		synchronized (this) {
			// The timer restarts from its full duration only while this presentation is visible.
			if (presentation.isVisible() && (screenSaverTimer != null)) {
				screenSaverTimer.stop();
				screenSaverTimer.start(presentation);
				isScreenSaverMode = false;
			}
		}
	}

	public void screenSaverTimer_onTimerTick(Object sender, Object ev) {
		boolean bScreenSaverAllowed = true;

		String stateName = PlayerState.getInstance().getCurrentState().getStateName();
		if ("MAIN_FEATURE".equals(stateName)
				|| "VAM".equals(stateName)
				|| "VAM_PLAYALL".equals(stateName)) {
			bScreenSaverAllowed = false;
		}

		// isScreenSaverMode guards against pushing SCREEN_SAVER_STATE twice. It is cleared only
		// when the screen saver timer is started or reset.
		if (!isScreenSaverMode) {
			isScreenSaverMode = true;
			// Focus is stored only outside feature and VAM playback, so that menus can restore it
			// when the saver is left.
			if (bScreenSaverAllowed) {
				ScreenEntry ent = NavigationManager.getInstance().getActivePresentation();
				if (ent != null) {
					MenuScreen ctrl = (MenuScreen) ent.getController();
					ButtonContainer cont = ctrl.getMainContainer();
					if (cont != null) {
						ActionHelper.storeFocus(cont.getSelectedControl());
					} else if (DiscConfig.IS_BINGE_MODE) {
						if (ctrl.getPresenationPublic() != null
								&& ctrl.getPresenationPublic().getFocusedControl() != null
								// check for the resume screen
								&& ctrl.getPresenationPublic().getFocusedControl().getId()
								.indexOf("ResumeMovie") == 0)
							ActionHelper.storeFocus(ctrl.getPresenationPublic().getFocusedControl());
					}
				}
			}
			// Copies every non-null setting and nulls ActionHelper.stateSettings. onStateEnd for
			// SCREEN_SAVER_STATE copies them back and drops this copy. If the pair is not kept
			// together, the settings are lost.
			if ("VAM".equals(stateName)
					|| "FEATURE_INTRO".equals(stateName)
					|| "VAM_PLAYALL".equals(stateName)) {
				// Store the current state variables so that it can be restored
				// when player exits the screen saver.
				ActionHelper.screenSaverFromVam = true;
				if (ActionHelper.stateSettings != null) {
					stateSettingsBeforeVAMCopy = new Properties();
					for (Iterator it = ActionHelper.stateSettings.keySet().iterator(); it.hasNext();) {
						String keyStr = (String) it.next();
						String value = (String) ActionHelper.stateSettings.get(keyStr);
						if (value != null) {
							stateSettingsBeforeVAMCopy.put(keyStr, value);
						}
					}
					ActionHelper.stateSettings = null;
				}
			}
			PlayerState.getInstance().pushState("SCREEN_SAVER_STATE");
		}
	}

	/**
	 * Inits the pop_ timer_.
	 * 
	 * @param duration
	 *            the duration
	 */
	protected void initpop_Timer_Timer(long duration) {
		if (pop_Timer != null)
			pop_Timer.stop();
		pop_Timer = new PresentationTimer("pop_Timer", duration, 1, false);
	}

	/**
	 * Start pu timer.
	 */
	protected void startPUTimer() {
		if (pop_Timer != null)
			pop_Timer.start(presentation);
	}

	/**
	 * Close pu timer.
	 */
	public void closePUTimer() {
		if (pop_Timer != null) {
			pop_Timer.stop();
			pop_Timer = null;
		}
	}

	/**
	 * Reset pu timer.
	 */
	public void resetPUTimer() {
		synchronized (this) {
			// The popup timeout is rebuilt on each reset. It is forcedTrailerPUTimeOut, 7000 ms by
			// default, for the forced trailer or for UNI_LOGO with a valid trailer, and 60000 ms
			// otherwise.
			if (presentation.isVisible() && (pop_Timer != null)) {
				pop_Timer.stop();
				String stateName = PlayerState.getInstance().getCurrentState().getStateName();
				boolean uniLogoStateActive = false;
				BasePlaybackState fTState = PlayerState.getInstance().getState("FORCED_TRAILER");
				if ("UNI_LOGO".equals(stateName)
						&& fTState != null && fTState.isValid())
					uniLogoStateActive = true;
				if (("FORCED_TRAILER").equals(stateName) || uniLogoStateActive) {
					// Shorter timeout for the forced trailer popup
					if (ActionHelper.launchMode != 2) {
						initpop_Timer_Timer(forcedTrailerPUTimeOut);
					}
				} else
					initpop_Timer_Timer(60000l);

				pop_Timer.start(presentation);
			}
		}
	}

	public void pop_Timer_onTimerTick(Object sender, Object ev) {
		if (GetIsPopUpMode() && ActionHelper.isMenuOpen()) {
			// When the forced trailer popup times out, a resume event is posted instead of closing
			// the menus.
			if (NavigationManager.getInstance().getActivePresentation().getId().equals(MenuIds.FORCED_TRAILER_POPUP)) {
				ResumeEvent resumeEvnt = new ResumeEvent();
				NavigationManager.getInstance().dispatch(presentation, resumeEvnt);
			} else {
				closePUMenus();
				closePUTimer();
			}
		}
	}

	public void splashTimer_onTimerTick(Object sender, Object ev) {
		showFirstTierMenu();
	}

	/**
	 * Show first tier menu.
	 */
	protected void showFirstTierMenu() {
		BasePlaybackState state = PlayerState.getInstance().getCurrentState();
		if (DiscConfig.CAN_PLAY_3D) {
			if (state instanceof MainFeaturePlayState) {
				ThreeDManager.getInstance()
				.on3DMenusOpen(false);
			} else if (state instanceof FirstRunState) {
				ThreeDManager.getInstance()
				.set3DOffsetForHGraphicsDevice();
			}
		}

		MenuItem menuIt = new MenuItem("MENU_OPEN_FROM_PARENT");
		NavigationManager.getInstance().openScreen(getFirstTierPresentationName(), (Screen) null, menuIt);
		// back from the screen saver: the focus stored when it started
		if (ActionHelper.screenSaverExited) {
			ActionHelper.screenSaverExited = false;
			ActionHelper.refreshFocus(NavigationManager.getInstance().getActivePresentation(), null);
		}
	}

	/**
	 * Start u hear mode.
	 */
	public void startUHearMode() {
		// A value of -1 marks uHear as inactive, so a second request while it is running does not
		// move the off location. Rewinding media time still happens on every call.
		if (MenuContext.uHearOffLocation == -1) {
			if (null == PlayerState.getInstance().getValue("CANCEL_UHEAR") || ("NO").equals(PlayerState.getInstance().getValue("CANCEL_UHEAR"))) {
				PlayerState.getInstance().setValue("CANCEL_UHEAR", "NO");
			}

			// The new off location is the current media time plus FIFTEEN_SECONDS, which is
			// 15,000,000,000 in the media time unit (nanoseconds if that unit is nanoseconds,
			// giving 15 s). For example, a media time of 60,000,000,000 gives an off location of
			// 75,000,000,000.
			MenuContext.uHearOffLocation = playbackController.getMediaTime() + FIFTEEN_SECONDS;

			PlayerState.getInstance().setValue("OVERRIDE_UHEAR_CANCEL", "YES");
			initUHearTimer(1000L);
			AudioSubtitleSwitcher.applyUhearSwitch();
			initUHearCancelOverrideTimer(1000L);
		}

		AudioSubtitleSwitcher.rewindMediaTime();
	}

	public void playbackMenu_onKeyPressed(Object sender, Object ev) {
		onKeyPressed(sender, ev);
	}

	/**
	 * Handle onKeyPressed irrespective of the current focus of the control.
	 * 
	 * @param sender
	 *            the sender.
	 * @param ev
	 *            the ev.
	 * 
	 * @throws RuntimeException
	 *             the runtime exception
	 */
	protected void onKeyPressed(Object sender, Object ev) throws RuntimeException {
		// Action keys in popup mode push the popup timeout back.
		if (GetIsPopUpMode() && ActionHelper.isActionKey(presentation, ev)) {
			resetPUTimer();
		}
		String stateName = PlayerState.getInstance().getCurrentState().getStateName();
		if ("MAIN_MENU".equals(stateName)
				|| "MENU_SELECTOR_STATE".equals(stateName)
				|| ("MAIN_FEATURE".equals(stateName) && PlayerController
						.getInstance().getRate() == 0f)) {
			// The screen saver countdown is reset only in menus, or in the main feature while
			// paused (rate 0).
			if (ActionHelper.isActionKey(presentation, ev) && !isScreenSaverMode) {
				resetScreenSaverTimer();

			}
		}

		else if ("SCREEN_SAVER_STATE".equals(stateName)
				&& (ActionHelper.isActionKey(presentation, ev)) && isScreenSaverMode) {
			// When no last state is recorded, leaving the screen saver falls back to the main
			// menu.
			if (lastState == null) {
				PlayerState.getInstance().changeState("MAIN_MENU");
			} else {
				PlayerState.getInstance().changeState(lastState);
			}
			return;
		}

		// In pop up mode only keys that act on the current state are handled.
		if (!GetIsPopUpMode())
			return;

		KeyEvent keyEvent = (KeyEvent) ev;
		if (!DiscConfig.IS_BINGE_MODE)
		{
		// Outside binge mode, RIGHT opens the popup during the feature when no menu or slider is
		// open. It does not do so for the extended cut while EXT_PU_SHOULD_MAINMENU is set.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
				&& "MAIN_FEATURE".equals(stateName)
				&& (!ActionHelper.isMenuOpen())
				&& !ActionHelper.isSliderOpened()
				// the extended cut may go to the main menu instead
				&& (!(FeatureCuts.getCurrentFeatureName().equals(DiscConfig.FEATURE_NAME_EXTENDED)
						&& "MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState()
								.getStateName())) || !DiscConfig.EXT_PU_SHOULD_MAINMENU)
				) {
			onPopUpPressed(sender, ev);
		}
		}
		else
		{
			// In binge mode, UP opens the popup under the same conditions.
			if((keyEvent.getKeyCode() == KeyEvent.VK_UP) && "MAIN_FEATURE".equals(stateName) 
					&& (!ActionHelper.isMenuOpen()) && !ActionHelper.isSliderOpened()){
				onPopUpPressed(sender, ev);
			}
		}

		// The remote's rewind key (412) replays the last 15 s of the feature with subtitles (uHear).
		if ((keyEvent.getKeyCode() == 412) && "MAIN_FEATURE".equals(stateName))
			startUHearMode();

		// The remote's red key (403) bookmarks the feature's time, up to MAX_BOOKMARKS.
		if ((keyEvent.getKeyCode() == 403) && "MAIN_FEATURE".equals(stateName)) {
			if (bookmarks.size() >= DiscConfig.MAX_BOOKMARKS) {
				OnScreenMessages.getInstance().showMaxBKMessage();
			} else {
				bookmarks.add(new Long(FeatureCuts.getMediaTime()));
				OnScreenMessages.getInstance().showBkAddedMessage();
			}
		}

		// Debug: log the current subtitle and audio streams
		if (AppGlobals.DEBUG_BUILD){
			// Key code 51 is used only in debug builds to log the active streams.
			if ((keyEvent.getKeyCode() == 51)) {
				boolean isSubsOn = PlayerRegisters.getInstance().isSubtitleOn();
				MediaStream currentSubs = getCurrentSubsStream();
				MediaStream currentAudio = getCurrentAudioStream();

				// Subtitle info
				if (currentSubs != null) {
					Logger.log("Subs: " + currentSubs.name + " , ID: "
							+ currentSubs.number + " , Lang: "
									+ currentSubs.language, AppGlobals.minLogLevel + 1);
					Logger.log("Subs Flag: " + isSubsOn, AppGlobals.minLogLevel + 1);
				}

				// Audio info
				if (currentAudio != null) {
					Logger.log("Audio: " + currentAudio.name + " , ID: "
							+ currentAudio.number + " , Lang: "
									+ currentAudio.language, AppGlobals.minLogLevel + 1);
				}

			}
		}
		 
	}

	/**
	 * Gets the version id.
	 * 
	 * @return the version id
	 */
	protected Byte getVersionID() {
		return ChapterManager.CURRENT_MODE;
	}

	/**
	 * Called when media playback starts.
	 */
	public void playbackListener_onMediaStart(Object sender, Object ev) {
		VideoPlane videoPln = VideoPlane.getInstance();
		if (videoPln.isVisible()) {
			if (DiscConfig.IS_BINGE_MODE
					&& ClipDrawer.getInstance() instanceof ClipDrawer)
				((ClipDrawer) ClipDrawer.getInstance()).setClipActive(false);
			videoPln.refreshIfVisible();
			videoPln.setVisible(false);
		}

		if (!DiscConfig.CAN_PLAY_3D) {
			// Early break when we don't have 3D capability
			return;
		}

		String stateName = PlayerState.getInstance().getCurrentState().getStateName();

		if ("MAIN_MENU".equals(stateName)) {
			ThreeDManager.getInstance()
			.set3DOffset(DiscConfig.OFFSET_SEQUENCEID_3D_TOPMENU);
		} else if ("MAIN_FEATURE".equals(stateName)) {
			ThreeDManager.getInstance()
			.set3DOffset(DiscConfig.OFFSET_SEQUENCEID_3D_FEATURE);
		}
	}

	public void onPopUpClosed(Object sender, Object event) {
		closePUTimer();
		isBookmarksMenuMode = false;

		if (videoFrame != null)
			videoFrame.setVisible(false);
		if (enableVideoResize) {
			if (DiscConfig.IS_BINGE_MODE
					&& ClipDrawer.getInstance() instanceof ClipDrawer)
				((ClipDrawer) ClipDrawer.getInstance()).setClipActive(false);
			VideoPlane.getInstance().refreshIfVisible();
		}
		Renderer.getInstance().refresh();
	}

	public void onPopUpOpening(Object sender, Object event) {
		if (enableVideoResize) {
			BackgroundManager.getInstance().configureBackGround();
			if (videoFrame != null)
				videoFrame.setVisible(true);
			VideoPlane videoPlane = VideoPlane.getInstance();

			if (DiscConfig.IS_BINGE_MODE
					&& ClipDrawer.getInstance() instanceof ClipDrawer)
				((ClipDrawer) ClipDrawer.getInstance()).setClipActive(true);

			videoPlane.resetAndApply();
			videoPlane.setVisible(true);
			Renderer.getInstance().refresh();
		}
	}

	public void onPopUpPressed(Object sender, Object ev) {
		if (isResumeMode)
			return;

		BasePlaybackState state = PlayerState.getInstance().getCurrentState();

		// In a VAM world map the popup key is sent to that screen instead.
		if (GetIsPopUpMode() && state != null
				&& "VAM".equals(state.getStateName())) {
			Screen currentPresentation = NavigationManager.getInstance().getActivePresentation();
			if (currentPresentation.getId().toLowerCase().indexOf("worldmap") > -1) {
				currentPresentation.sendEvent(currentPresentation, null, "onPopUpPressedVAM");
				return;
			}
		}

		// The flag is cleared while the popup toggles, so nested calls see no popup mode, and it
		// is set again at the end.
		if (GetIsPopUpMode()) {
			SetIsPopUpMode(false);

			if (ActionHelper.isMenuOpen()) {
				closePUMenus();
				closePUTimer();
			} else {
				popupTimeoutDuration = 60000l;
				// A pending target menu, or a play-all VAM, returns to the state before the VAM
				// instead of opening the popup.
				if ("".equals(ActionHelper.targetMenu) == false || "VAM_PLAYALL".equals(state.getStateName())) {
					if ("VAM".equals(state.getStateName())
							|| "VAM_PLAYALL".equals(state.getStateName())) {
						ActionHelper.returnFromVam = true;
						VamPlaybackState vamState = (VamPlaybackState) state;
						PlayerState.getInstance().setValue(
								"previousState",
								vamState.getPreviousState());
						String prevState = (String) PlayerState.getInstance()
								.getValue("previousState");
						PlayerState.getInstance().changeState(prevState);
						return;
					}
					closePUTimer();
					showPUMenu();
				} else {
					if (ani != null) {
						ani.stop();
					}

					BasePlaybackState fTState = PlayerState.getInstance().getState("FORCED_TRAILER");
					boolean uniLogoStateActive = false;
					if ("UNI_LOGO".equals(state.getStateName())
							&& fTState != null && fTState.isValid())
						uniLogoStateActive = true;
					// The forced trailer uses its own short popup with forcedTrailerPUTimeOut.
					// Launch mode 2 shows nothing.
					if (("FORCED_TRAILER").equals(state.getStateName())
							|| uniLogoStateActive) {
						if (ActionHelper.launchMode != 2) {
							// Close the forced trailer popup after a short timeout
							popupTimeoutDuration = forcedTrailerPUTimeOut;
							NavigationManager.getInstance().openScreen(MenuIds.FORCED_TRAILER_POPUP,
									(Screen) null, (Object) null);
							initpop_Timer_Timer(popupTimeoutDuration);
							startPUTimer();
						}
					} else {

						showPUMenu();
					}
				}
			}

			SetIsPopUpMode(true);
		} else {
			if (ActionHelper.launchMode != 1) {
				if ("POST_FEATURE_WARNINGS".equals(state
						.getStateName())) {
				}
			}
		}
	}

	/**
	 * Show pu menu.
	 */
	protected void showPUMenu() {
		// Do not bring the Popup if currently playing extended cut version and EXT_PU_SHOULD_MAINMENU is true.
		if (FeatureCuts.getCurrentFeatureName().equals(
				DiscConfig.FEATURE_NAME_EXTENDED)
				&& "MAIN_FEATURE".equals(PlayerState.getInstance()
						.getCurrentState().getStateName())
						&& DiscConfig.EXT_PU_SHOULD_MAINMENU) {
			Clock.setSplashPlayed(false);
			PlayerState.getInstance().changeState("MAIN_MENU");
			return;
		}
		ActionHelper.prepareMenus();

		// Tone mapping, the open event, menu creation and the popup timer run under menuLock so
		// that menu preparation is not interleaved.
		synchronized (ActionHelper.menuLock) {
			if ("MAIN_FEATURE".equals(PlayerState.getInstance()
					.getCurrentState().getStateName())) {
				ToneMappingManager.getInstance().setToneMappingMode(
						ToneMappingManager.getInstance().getCONSTANTConstant(),
						DiscConfig.PopupTransitionTime);
			}
			NavigationManager.getInstance().dispatch(null, "onPopUpOpening");
			showFirstTierMenu();
			initpop_Timer_Timer(popupTimeoutDuration);
			startPUTimer();
		}
	}

	/**
	 * Show menus.
	 */
	protected void showMenus() {
		// Popup mode is suspended while menus are launched and restored afterwards.
		boolean isPopUp = GetIsPopUpMode();
		SetIsPopUpMode(false);
		ActionHelper.suppressNextButton = false;

		if (DiscConfig.IS_BINGE_MODE
				&& ((ActionHelper.targetButton.indexOf("SF_FeaturedBonus_PlayAll") >= 0) || (VamPlaybackState.bForcePlayAllBingeMode == true
				&& ActionHelper.targetButton.indexOf("SF_FeaturedBonus_") >= 0))) {
			for (int idx = 0, count = ActionHelper.menuChain.size(); idx < count; idx++) {
				// Mark navigation as starting from the main menu.
				if (idx == (ActionHelper.menuChain.size() - 1) && lastState != null) {
					ActionHelper.setCameFromMainMenu(true);
				}
			}
		}

		int buttonIndex = ActionHelper.menuChain.size();
		String buttonName;
		MenuItem menuItem = new MenuItem(ActionHelper.targetMenu,
				"MENU_DRAW", ActionHelper.targetButton, (Object) "no");

		// Ensure there is no event processing happening during creation of menu
		Renderer.getInstance().beginTransaction();

		// The chain is launched in order. Only its last menu may get "nextbutton" data, and tone
		// mapping switches to constant during the feature.
		for (int i = 0; i < buttonIndex; i++) {
			buttonName = (String) ActionHelper.menuChain.get(i);
			if (i == (ActionHelper.menuChain.size() - 1)
					&& lastState != null
					&& !(DiscConfig.IS_BINGE_MODE
							&& (ActionHelper.targetButton.indexOf("SF_FeaturedBonus_PlayAll") >= 0 || (VamPlaybackState.bForcePlayAllBingeMode == true
									&& ActionHelper.targetButton.indexOf("SF_FeaturedBonus_") >= 0)))
									&& !ActionHelper.suppressNextButton) {
				// menuItem is shared, so this data also reaches any later launch from the same
				// item.
				menuItem.data = "nextbutton";
			}

			if (i == (ActionHelper.menuChain.size() - 1)
					&& "MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState()
							.getStateName())) {
				ToneMappingManager.getInstance().setToneMappingMode(
						ToneMappingManager.getInstance().getCONSTANTConstant(),
						DiscConfig.PopupTransitionTime);
			}

			NavigationManager.getInstance().launch(buttonName, menuItem);
		}

		// release EventProcessing
		Renderer.getInstance().endTransaction();

		AudioMuter.setMuted(NavigationManager.getInstance().getActivePresentation(), true);
		if (FeatureCuts.isInMainFeature())
			ActionHelper.resetMenuState();
		ActionHelper.suppressNextButton = false;
		SetIsPopUpMode(isPopUp);
	}

	/**
	 * Indicates that the state is presented.
	 * 
	 * @param sender
	 *            the sender.
	 * @param stateName
	 *            the state name.
	 * 
	 * @see unnamed.PlaybackMenuBase#onStateStart(Object, Object)
	 */
	public void onStatePresented(Object sender, Object stateName) {

		// Popup mode is turned on only for playback states where the popup key applies.
		if ("MAIN_FEATURE".equals(stateName)
				|| "VAM".equals(stateName)
				|| "VAM_PLAYALL".equals(stateName)
				|| ("FORCED_TRAILER").equals(stateName)) {
			SetIsPopUpMode(true);
		} else {
			SetIsPopUpMode(false);
		}
	}

	public void onRateChangeEvent(Object sender, Object ev) {
		if (GetIsPopUpMode()) {
			resetPUTimer();
		}

		float rate = playbackController.getRate();
		String stateName = PlayerState.getInstance().getCurrentState().getStateName();

		if ("VAM".equals(stateName)) {
			VamPlaybackState state = (VamPlaybackState) PlayerState.getInstance()
					.getCurrentState();
			if (state != null) {
				if (state.getPlaylistPublic().getName().toLowerCase().indexOf("worldmap") >= 0) {
					return;
				}
			}
		}

		if ("MAIN_FEATURE".equals(stateName)
				|| "FEATURE_INTRO".equals(stateName)
				|| "VAM".equals(stateName)
				|| "VAM_PLAYALL".equals(stateName)
				|| "PRE_MENU_WARNING".equals(stateName)
				|| ("FORCED_TRAILER").equals(stateName)) {
			// Rates faster than 1.5x in either direction, past the off location, end uHear only
			// when a switch is still pending.
			if ((Math.abs(rate) > 1.5)
					&& (playbackController.getMediaTime() >= MenuContext.uHearOffLocation)) {
				if (AudioSubtitleSwitcher.hasChangePending()) {
					closeUHearTimer();
				}
			}

			// When paused, the screen saver countdown is rebuilt from screenSaverDuration and
			// started. At any other rate it is torn down, so the saver can only trigger while
			// paused in these states.
			if (playbackController.getRate() == 0f) {
				initScreenSaverTimer(screenSaverDuration);
				startScreenSaverTimer();
			} else {
				closeScreenSaverTimer();
			}
		}
	}

	public void onPrimaryAudioChange(Object sender, Object ev) {
		if (isResumeMode)
			return;

		OptionsStore.setChanged(true);
		if (GetIsPopUpMode()) {
			resetPUTimer();
		}
	}

	public void onSubtitleChange(Object sender, Object ev) {
		if (isResumeMode)
			return;

		if (AudioSubtitleSwitcher.uhearTriggered) {
			AudioSubtitleSwitcher.uhearTriggered = false;
		}

		OptionsStore.setChanged(true);
		if (GetIsPopUpMode()) {
			resetPUTimer();
		}
		// This stops the uHear timer without restoring uHear state, unlike closeUHearTimer. It
		// then clears the cancel override at once, as the override timer would have done on its
		// tick.
		if (uHearTimer != null) {
			uHearTimer.stop();
			uHearTimer = null;
			MenuContext.uHearOffLocation = -1;
		}
		// A subtitle change ends the uHear cancel override at once.
		uHearCancelOverrideTimer_onTimerTick(sender, ev);
		if ("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) {
			if (PlayerController.getInstance().getSubtitleFlag()) {
				AudioSubtitleSelector.noneSelected = false;
			} else {
				AudioSubtitleSelector.noneSelected = true;
			}

		}
	}

	public void onSubtitleFlagChange(Object sender, Object ev) {
		onSubtitleChange(sender, ev);
	}

	/**
	 * Gets the main container. Subclasses provide it; none by default.
	 * 
	 * @return the main container
	 */
	protected ButtonContainer getMainContainer() {
		return null;
	}

	public void onUserEvent(Object sender, Object event) {
		if (event instanceof StopEvent) {
			if (GetIsPopUpMode() && ActionHelper.isMenuOpen()) {
				closePUMenus();
				closePUTimer();
			}

		} else if (event instanceof ToggleEvent) {
			isResumeMode = false;
			if (((ToggleEvent) event).enabled) {
				String stateName = PlayerState.getInstance().getCurrentState().getStateName();
				if (!"MAIN_MENU".equals(stateName)) {
					playbackListener_onMediaPresented(null, event);
					if ("MAIN_FEATURE".equals(stateName))
						NavigationManager.getInstance().openScreen(MenuIds.SLIDER,
								(Screen) null, event);
				}
			} else {
				closeResumeMenu();
			}
		} else if (event instanceof HomeEvent) {
			if (videoFrame != null) {
				videoFrame.setVisible(false);
			}

			if (ActionHelper.isPlaybackActive()) {
				if (ActionHelper.isMenuOpen() || ActionHelper.isSliderOpened()
						|| isBookmarksMenuMode) {
					closePUMenus();
					closePUTimer();
					isBookmarksMenuMode = false;
					if (DiscConfig.CAN_PLAY_3D) {
						ThreeDManager.getInstance().on3DMenusClosed();
					}
				}
			}

		}
	}

	/**
	 * Generates the controls information. Empty by default.
	 */
	protected void GenerateControlsInfo() {

	}

	/**
	 * Gets the control groups map.
	 * 
	 * @return the control groups map
	 */
	protected Hashtable getControlGroupsMap() {
		return mControlGroupsMap;
	}

	/**
	 * Gets the control info map.
	 * 
	 * @return the control info map
	 */
	protected Hashtable getControlInfoMap() {
		return mControlInfoMap;
	}

	/**
	 * Gets the current audio stream.
	 * 
	 * @return the current audio stream
	 */
	public AudioStream getCurrentAudioStream() {
		try{
			AudioStream anAudioStream[];

			AudioStream aStream;

			int lAudioStreamNumber = PlayerRegisters.getInstance().getAudioStreamNumber();

			int lPlayListId  =  PlayerController.getInstance().getPlaylist();

			// This reads only the first disc, play item and angle of the matching playlist. Any
			// failure is logged and yields null.
			PlayListEntry[] allPlaylists = MovieObjectHolder.objFromBin.Disc[0].PlayList;

			for ( int i = 0; i < allPlaylists.length; i++) {
				if ( allPlaylists[i].id == lPlayListId) {
					anAudioStream = allPlaylists[i].PlayItem[0].Angle[0].PrimaryAudioStream;
					for ( int j = 0; j < anAudioStream.length; j++) {
						int lTempStreamNumber = anAudioStream[j].number;
						if ( lTempStreamNumber == lAudioStreamNumber) {
							aStream = anAudioStream[j];
							return aStream;
						}
					}
				}
			}
			return null;
		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Gets the current subs stream.
	 * 
	 * @return the current subs stream
	 */
	public StreamInfo getCurrentSubsStream() {
		try{
			StreamInfo anSubtitleStream[];

			StreamInfo aStream;


			int lSubtitleStreamNumber =  PlayerRegisters.getInstance().getSubtitleStreamNumber();

			int lPlayListId =   PlayerController.getInstance().getPlaylist();

			// This uses the same lookup as the audio stream, over PG/text subtitle streams.
			PlayListEntry[] allPlaylists = MovieObjectHolder.objFromBin.Disc[0].PlayList;

			for ( int i = 0; i < allPlaylists.length; i++) { 
				if ( allPlaylists[i].id == lPlayListId) {
					anSubtitleStream = allPlaylists[i].PlayItem[0].Angle[0].PGtextSTStream;
					for ( int j = 0; j < anSubtitleStream.length; j++) {
						int lTempStreamNumber = anSubtitleStream[j].number;
						if( lTempStreamNumber == lSubtitleStreamNumber) {
							aStream = anSubtitleStream[j];
							return aStream;
						}
					}
				}
			}
			return null;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Name of the presentation opened as the first tier menu, e.g. after the
	 * splash timer has expired.
	 * 
	 * @return the first tier presentation name
	 */
	public String getFirstTierPresentationName() {
		return MenuIds.MAIN_MENU;
	}
}
