/*
 * Drives a chapter selection screen made of three parts: a list of chapter buttons split into
 * fixed-size groups, a column of group buttons, and a progress bar whose marker and time readout
 * follow the selected chapter. initControls finds the controls and derives groupCount from the
 * list layout. It then restores the feature's chapter state and precomputes the marker x for each
 * chapter. openFromParent and openDraw then line up the chapter selection, group selection and
 * time display with playback. Key and selection handlers keep group and chapter selection
 * consistent through the shared groupCount, currentGroup, navigateFromList and enableFade, and OK
 * on a chapter either skips within the running main feature or starts it at that chapter.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class ChapterMenu extends CommentaryScreen{

	protected ButtonGroup scenesList;
    
	// Chapters are split into groups of groupCount items, one group button each.
	ButtonContainer episodeGroups;
	
	/**
	 * -1 means not yet computed. initControls only derives it while it is negative, so a value set
	 * beforehand is kept. Every group calculation divides by it.
	 */
	int groupCount = -1;
	/**
	 * 1-based group number last passed to goToGroup, or -1 before any call.
	 */
	int currentGroup = -1;
    
    /**
     * While true, setBarProgress jumps straight to the target instead of animating. onLoad sets it
     * only for the duration of super.onLoad.
     */
    boolean firstTime = true;
    
    private ProgressBar bar;
	private TimeDisplay currentTimeControl;
	private Control progressMark;
    
    private FeatureStreams feature;
    /**
     * Marker x for each chapter, indexed like ChapterManager.chaptersMediaTime and filled by
     * initChapterPositions.
     */
    protected int[] chapters_X_Positions;
    
    protected Control scenesBlackBackground;

    /**
     * Cleared only around selection changes made by code, and set back to true right after.
     */
    protected boolean enableFade = true;
    
    public Control scenesTitle;
    
    /**
     * Factor applied to feature.getDuration() to get the total that each chapter media time is
     * divided by to give its bar fraction.
     */
    private static final long SECOND = 1000000000L;

	/**
	 * Index of the group button that last got the activate skin in binge mode.
	 */
	private int origSelection = 0;

    protected void initControls () {

		enableScrollInPage = false;
		
		scenesList = (ButtonGroup)presentation.findControl("scenesList");
        scenesList.setSelectionEventsEnabled(true);
        
        // Scans the chapter buttons in order and stops at the first one whose y is not below its
        // predecessor's. That index becomes groupCount, and 4 is the default if y keeps rising.
        // For example, ys 100, 150, 200, 100 give groupCount 3.
        if(groupCount<0)
        {
	        groupCount = 4;
		    
		    LinkedList chaps = scenesList.getItems();
		    for(int i =1; i < chaps.size(); i++)
		    {
			    if ( ((Layer) chaps.get(i-1)).getY() >= ((Layer) chaps.get(i)).getY() )
			    {
			    	groupCount = i;
			    	break;
			    }
		    }
        }
        
        episodeGroups = (ButtonContainer) presentation.findControl("episodeGroups");

    	super.initControls();
    	
    	// During playback, select the chapter that is currently playing.
    	if("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) {
    		final int chapter = PlayerRegisters.getInstance().getChapter(true);
    		
	    	// Register values above 255 fall back to chapter 0, and values past the list end are
	    	// clamped to the last chapter. With 40 chapters, register 57 selects index 39.
	    	int startingChapter = (chapter>255) ? 0 : chapter;
	    	
	    	if(startingChapter>=scenesList.getItems().size()) {
	    		startingChapter = scenesList.getItems().size()-1;
	    	}

	    	// A result of 0 leaves the current selection as it is.
	    	if(startingChapter > 0) {
	    		Control chapterSelection = scenesList.getChild(startingChapter);
		    	scenesList.setSelectedControl(chapterSelection);
	    	}
		}
    	
        scenesBlackBackground = presentation.findControl("scenesBlackBackground");
        
        // On non-UHD discs the black backdrop starts hidden, and openFromParent shows it again
        // during main feature playback.
        if(!DiscConfig.IS_UHD && scenesBlackBackground!=null) {
        	scenesBlackBackground.setVisible(false);
        }
		
        prevArrow	= presentation.findControl("ss_prev_arrow");
		nextArrow	= presentation.findControl("ss_next_arrow");
		
		// The bar and the time display each try two control ids and may still end up null. Code
		// that uses them checks for null first.
		bar 			= (ProgressBar)presentation.findControl("progress");
        
		if(bar==null)
			bar	= (ProgressBar)presentation.findControl("timeline_progress");
        
        progressMark   = presentation.findControl("timeline_arrow");

        if(progressMark==null)
        	progressMark   = presentation.findControl("timeline_marker");
		
		currentTimeControl = (TimeDisplay)presentation.findControl("current_media_time");
		if (currentTimeControl == null)
			currentTimeControl = (TimeDisplay)presentation.findControl("currentTime");
		
		final String currentFeatureName = FeatureCuts.getCurrentFeatureName();
        feature = FeatureCuts.findFeatureByName(FeatureCuts.getCurrentFeatureName());

        // In two-feature mode, the first feature name, with or without the _DV suffix, restores
        // feature 1 state, and any other name restores feature 2 state. This runs before
        // initChapterPositions reads the chapter media times.
        if(FeatureCuts.isTwoFeatureMode()==true) {
			if(currentFeatureName.equals(DiscConfig.FEATURE_1) || currentFeatureName.equals(DiscConfig.FEATURE_1+"_DV")) {
				ChapterManager.restoreFeature1State();        			
			} else {
				ChapterManager.restoreFeature2State();        			
			}
		}
        
        adjustMultiFeatureVisibility();
		initChapterPositions();
	}
    
    public void updateList() {
    
    	// The inherited list update runs only with absolute layout enabled; otherwise this call
    	// does nothing.
    	if(DiscConfig.USE_ABS_LAYOUT==true) {
    		super.updateList();
    	}
    }

	
	protected void initMenuParameters()
	{
	}
	
	protected void openFromParent(Object sender, Object args) {
		// On non-UHD discs the backdrop is visible only during main feature playback. Selection is
		// then synced by selectEpisodeGroups before the inherited open logic runs.
		if(!DiscConfig.IS_UHD && scenesBlackBackground!=null) {
			if("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) {
				scenesBlackBackground.setVisible(true);
			} else {
				scenesBlackBackground.setVisible(false);
			}
			
			scenesBlackBackground.setActive(true);
		}
		
		selectEpisodeGroups();
		
		super.openFromParent(sender, args);
    }
	
	protected void openDraw(Object sender, Object args) {
		episodeGroups.refresh();
		// Every control is made fully opaque before selection is restored.
		for(int i=0;i<presentation.controls.size();i++)
    	{
			((Control)presentation.controls.get(i)).setAlpha(1.0F);
    	}

		// Restores the chapter recorded for this screen's id in ActionHelper.selectedControlIds,
		// but only when that id names a control here.
		final String sceneId = (String)ActionHelper.selectedControlIds.get(presentation.getId());
		Control accessedControl = presentation.findControl(sceneId);
		if(accessedControl != null){
			scenesList.setSelectedControl(accessedControl);
		}
		
		// Selecting the control at the current index applies the selection even when no stored id
		// matched.
		scenesList.setSelectedControl(scenesList.getChild(scenesList.getSelectedIndex()));
		
		if(currentTimeControl!=null) {
			int chper	= scenesList.getSelectedIndex();
			currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
		}
			
		calculateCurrentGroup();
		
		presentation.setFocus(scenesList);
	}
	
	
	public Control navigateToControl(Control destination , int keyCode )
	{
		// Left from the chapter list moves focus to the group column and highlights its selected
		// button, applying audio settings on non-UHD discs first. Left from any other control
		// closes the menu and then still falls through to the inherited navigation.
		if(keyCode == KeyEvent.VK_LEFT)
		{
			if(destination.getId().equals(scenesList.getId()))
			{
				if(!DiscConfig.IS_UHD) {
					AudioSettings.applySettings();
				}
				
				ButtonSkinHelper.highlight(episodeGroups.getSelectedControl());
				return episodeGroups;
			}
			else
			{
				closeMenu();
			}
		}
		return super.navigateToControl(destination, keyCode);
	}
	
	protected void selectEpisodeGroups() 
	{
		// During main feature playback, the playing chapter is selected with selection events
		// switched off around the change, and focus goes to the list. Otherwise chapter 0 is
		// selected and focus goes to the group column. In both cases the group button is lined up
		// afterwards.
		if("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) {
			int chper	= getCurrentChapter();

			scenesList.setSelectionEventsEnabled(false);
			scenesList.setSelectedControl(scenesList.getChild(chper));
			scenesList.setSelectionEventsEnabled(true);	
						
			if(currentTimeControl!=null) {
				currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
			}
				
			calculateCurrentGroup();
			
			presentation.setFocus(scenesList);
			
			System.err.println(chper);
		} else {
			int chper	= 0;
			
			scenesList.setSelectedControl(scenesList.getChild(chper));			

			if(currentTimeControl!=null) {
				currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
			}
				
			calculateCurrentGroup();
			
			presentation.setFocus(episodeGroups);
		}
	}
	
	public void onInit(Object sender, Object args) {
		
		// Title visibility is set before the inherited init runs.
		adjustMultiFeatureVisibility();
		
		super.onInit(sender, args);
	}
	
	protected ButtonContainer getMainContainer() {

		return scenesList;
	}


	public void onLoad(Object sender, Object args) {
	
		firstTime = true;
		adjustMultiFeatureVisibility();
		super.onLoad(sender, args);		
		firstTime = false;
	}
	
	public void adjustMultiFeatureVisibility() {
		
		// Shows chapterTitle on UHD unless featureIndex is 2. It hides both feature titles, then
		// in two-feature mode shows the theatrical one only for the exact FEATURE_1 name and the
		// extended one for any other name. featureIndex 2 hides both again.
		if(DiscConfig.IS_UHD) {
			
			scenesTitle = presentation.findControl("chapterTitle");
			if(scenesTitle != null){

				if(ActionHelper.featureIndex == 2)
					scenesTitle.setVisible(false);
				else
					scenesTitle.setVisible(true);
			}
		}

		Layer extendedTitle = (Layer)presentation.findControl("extendedChapterTitle");		
		Layer theatricalTitle = (Layer)presentation.findControl("theatricalChapterTitle");
		
		// Turn Off
		if(theatricalTitle != null){			
			theatricalTitle.setVisible(false);
		}
		
		if(extendedTitle != null){
			extendedTitle.setVisible(false);
		}

		if(FeatureCuts.isTwoFeatureMode()) {

			String ftName = FeatureCuts.getCurrentFeatureName();
			
			// Turn On
			if(ftName.equals(DiscConfig.FEATURE_1)){
				
				if(theatricalTitle != null)
					theatricalTitle.setVisible(true);
			}
			else
			{
				if(extendedTitle != null)
					extendedTitle.setVisible(true);
			}
		}
		
		if(ActionHelper.featureIndex == 2) {
			
			if(extendedTitle != null) {
				extendedTitle.setVisible(false);
			}
			
			if(theatricalTitle != null) {	
				theatricalTitle.setVisible(false);
			}
		}
	}

	private int getCurrentChapter() {
		// Outside the main feature the result is 0. On PC the chapter comes from the playback
		// media time, otherwise from the chapter register, and both are capped at the last list
		// index: register 50 with 40 chapters gives 39.
		if("MAIN_FEATURE".equals(PlayerState.getInstance().getCurrentState().getStateName())) 
		{
			if(AppGlobals.isOnPC) 
			{
				return Math.min(scenesList.getItems().size()-1,getChapterFromMediaTime(playbackController.getMediaTime()));
			}
			else
			{
				int ch = PlayerRegisters.getInstance().getChapter(true);
				return (ch>=scenesList.getItems().size()) ? scenesList.getItems().size()-1 : ch;
			}
		} 
		else 
		{
			return 0;
		}
	}
	
	private int getChapterFromMediaTime(final long mediaTime) {
		
		// Walks from the last chapter down to index 1. The second test covers the first, so it
		// returns the first chapter where mediaTime is no more than 1001000064 below that
		// chapter's start. Starts 0, 60e9 and 120e9 with mediaTime 119.5e9 give 2. If no chapter
		// matches, it falls back to 0.
		for(int i=ChapterManager.chaptersMediaTime.length-1; i>0; i--) {
			final long diff = mediaTime - ChapterManager.chaptersMediaTime[i];
			
			if(diff>=1001000064L || diff>=-1001000064L) 
				return i;
		}
		
		return 0;
	}
	public void onUnload(Object sender, Object args) {
				
		super.onUnload(sender, args);
	}

	// Ignore the left key press
	public void onKeyPressed(Object sender, Object args) {		
		
		int keyPressed	= ((KeyEvent)args).getKeyCode();
		if(keyPressed==KeyEvent.VK_LEFT) {
						
			return;
		}
		
		super.onKeyPressed(sender, args);
	}

	protected void handleArrowBlink(final int arrowMode) {
		
		// Arrow blinking is skipped while the group column has focus.
		String currentState	= presentation.getFocusedControl().getId();
		if(currentState.equals(episodeGroups.getId())==false) {
		
			super.handleArrowBlink(arrowMode);
		}
	}
	
	public void onKeyReleased(Object sender, Object args) {
		super.onKeyReleased(sender, args);
	}

    public void scenesList_onSelection(Object sender, Object args) {
    	
		// Keeps the selected group button active. In binge mode it first resets every group skin
		// to default and then checks the chapter against the selected group's range. With
		// groupCount 4, group index 2 covers chapters 8 to 11, so selecting 12 moves back to 8.
		ButtonSkinHelper.activateButton(episodeGroups.getSelectedControl());
    	
	if(DiscConfig.IS_BINGE_MODE) {
    	int s1 = currentGroup>0 ? currentGroup : 1;
    	if(s1 >= 0)
	     for(int i=0; i<episodeGroups.getItems().size(); i++)
	     {
	    	 ButtonSkinHelper.setSkin((Button)episodeGroups.getChild(i), "default");    		 
	     }
    	}

	if(DiscConfig.IS_BINGE_MODE) {
		int id = (episodeGroups.getSelectedIndex()*groupCount);
		int eStart = id;
		int eEnd = eStart+groupCount;

		// Selection outside the selected group: jump to the group's first chapter
		if(eStart > scenesList.getSelectedIndex() || eEnd <= scenesList.getSelectedIndex())
		{

	        	// The first button is put on its normal layer before being selected and on its
	        	// selected layer after, so it ends up drawn as selected.
	        	Button firstButton = (Button)scenesList.getChild(id);
	        	
			Layer normalLayer = firstButton.getNormalLayer();
			Layer selectedLayer = firstButton.getSelectedLayer();
			firstButton.setCurrentLayer(normalLayer);

			scenesList.setSelectedControl(scenesList.getChild(id));

			firstButton.setCurrentLayer(selectedLayer);

		}
	}
	    
	    // Shows the selected chapter's time and moves the marker and bar to its fraction of the
	    // feature total.
	    if(chapters_X_Positions!=null && chapters_X_Positions.length>0) {
			
			final int offset = chapters_X_Positions[scenesList.getSelectedIndex()];

			if(currentTimeControl != null) currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[scenesList.getSelectedIndex()],false));
			
			final long total = (long)(feature.getDuration()*SECOND);
			setBarProgress(offset, (float)ChapterManager.chaptersMediaTime[scenesList.getSelectedIndex()]/(float)total);
		}
	Renderer.getInstance().refresh();

    }
    

    private void setBarProgress(final int offset, float target) {
	    
    	// Does nothing without a bar, or when the bar already shows the target.
    	if(bar==null) return;
    	
    	float cache = bar.getProgress();
		if(cache==target) return;
		
		// The first draw places the marker and bar directly.
		if(firstTime==true) {
			
			
			progressMark.moveToX(offset);
			bar.setProgress(target);
			
			return;
		}
		
		// Animate the marker and the bar towards the target in a few steps
		int steps = 5;
		// Four intermediate steps each move a fifth of the way. The fifth step snaps to the exact
		// offset and target, so integer marker moves cannot leave it short. A marker at 100
		// heading for 150 moves by 10 four times and then lands on 150. Each step refreshes and
		// sleeps, so the call blocks while it animates.
		float step = (target-cache)/steps;
		float markerStep = (offset-progressMark.getOffsetX())/steps;
		for(int i=0; i<steps; i++) {
			if(i==steps-1) {
				progressMark.moveToX(offset);
				bar.setProgress(target);
			} else {
				progressMark.moveBy((int)markerStep, 0);
				bar.setProgress(cache+step);
			}
			Renderer.getInstance().refresh();
			cache = bar.getProgress();
			progressMark.getX();
			DelayUtil.sleep(10L);
		}
    }

	public void scenesList_onOK(Object sender, Object args) {
		
		if (getIsMenuAnimationComplete() == false) { // make sure the menu open animation is complete
			return;
		}
		
		PlayerState playerState = PlayerState.getInstance();
		int chper		= scenesList.getSelectedIndex();
		Layer btn		= (Button)scenesList.getSelectedControl();
		
    	// Blinks the chosen button three times, with a refresh and a 100 sleep per half-blink,
    	// before acting.
    	for(int q=0; q<3; q++)
    	{
    		btn.setAlpha(0.5F);
    		Renderer.getInstance().refresh();
    		DelayUtil.sleep(100);
    		btn.setAlpha(1.0F);
    		Renderer.getInstance().refresh();
    		DelayUtil.sleep(100);
    	}
		
		// Binge mode mutes audio before the jump; otherwise audio is unmuted.
		if(DiscConfig.IS_BINGE_MODE) {
			ActionHelper.muteAudio(30);
		         ActionHelper.sleep(100L);
			AudioMuter.mute(presentation);
		} else {
			AudioMuter.unmute(presentation);
		}
        
        // During the main feature, playback is stopped through a StopEvent and skipRequested is
        // set before skipping to the chapter mark. Otherwise the chapter is stored as startMark,
        // along with the current state name as previousState in binge mode, and the state changes
        // to MAIN_FEATURE.
        if(playerState.getCurrentState().getStateName().equals("MAIN_FEATURE"))
		{
        	StopEvent	event1 		= new StopEvent();
        	NavigationManager.getInstance().dispatch(presentation, event1);

        	ActionHelper.skipRequested = true;
			playbackController.skipToMark(chper);
		}
		else 
		{
			if(DiscConfig.IS_BINGE_MODE) {				
				String prevState = PlayerState.getInstance().getCurrentState().getStateName();
				PlayerState.getInstance().setValue("previousState", prevState);
			}
			
			playerState.setValue("startMark", new Integer(chper));				
			playerState.changeState("MAIN_FEATURE");
		}
	}
	
	
	//--------------------------------------------------------------------------
	// EpisodeGroup handling
	
	protected void calculateCurrentGroup() {
		// Maps the selected chapter to its 1-based group: chapter 9 with groupCount 4 gives group
		// 3 and group button index 2. The chapter is selected again last, so the group change
		// cannot leave it moved.
		int sel = scenesList.getSelectedIndex();
		int gr  = sel / groupCount + 1;
		goToGroup(gr);
		episodeGroups.setSelectedControl(episodeGroups.getChild(gr-1));
		scenesList.setSelectedControl(scenesList.getChild(sel));
	}

	// group of 1 to N
	protected void goToGroup(int grp) {
		
		// Index of the group's first chapter, e.g. grp 3 with groupCount 4 gives 8. That button's
		// skin is reset.
		int current = grp*groupCount-groupCount;
		ButtonSkinHelper.resetButton(scenesList.getChild(current));
		currentGroup = grp;
	}

	public void selectGroup(Object sender, Object args)
	{
		// Blinks the pressed group button once, then runs the three-argument form with enableFade
		// cleared for its duration.
		Layer	btn	= (Control)sender;
    	btn.setAlpha(0.5F);
    	Renderer.getInstance().refresh();
    	DelayUtil.sleep(100);
        btn.setAlpha(1.0F);
    	Renderer.getInstance().refresh();
    	DelayUtil.sleep(100);
    	enableFade = false;
    	selectGroup(sender, args, true);
    	enableFade = true;
	}
	
    public void selectGroup(Object sender, Object args, boolean select)
    {
    	// The group number is the second token of the id split on underscores, so group_3 gives 3.
    	// An id without a numeric second token throws.
    	String buttonID = ((Control)sender).getId();
    	StringTokenizer st = new StringTokenizer(buttonID, "_", false);
    	st.nextToken();
    	int groupID = Integer.parseInt(st.nextToken());
    	goToGroup(groupID);
    	// Focus moves to the chapter list only when select is true.
    	if(select) {
    		presentation.setFocus(scenesList);
    	}
    }
    
    /**
     * Each group_N_onOK handler, for N from 1 to 16, forwards to selectGroup, which reads N back
     * from the button id.
     */
    public void group_1_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }

    public void group_2_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }

    public void group_3_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_4_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_5_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_6_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_7_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_8_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }

    public void group_9_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_10_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_11_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_12_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_13_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_14_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }

    public void group_15_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }
    
    public void group_16_onOK(Object sender, Object args)
    {
    	selectGroup(sender, args);
    }

   private void initChapterPositions()
    {
		// A chapter's marker x is the bar's x offset plus its start's share of the total times the
		// bar width, or that share times 100 when there is no bar. A bar at 200 with width 600 and
		// a chapter a quarter of the way in gives 350. An entry that throws is logged and left at
		// 0.
		final long total = (long)(feature.getDuration()*SECOND);
		chapters_X_Positions = new int[ChapterManager.chaptersMediaTime.length];
		
		for(int i=0; i<ChapterManager.chaptersMediaTime.length; ++i) {
			
			try {	
					
				final int offset = bar==null ? 0 : bar.getOffsetX();
				final float xRatio = (float)ChapterManager.chaptersMediaTime[i]/(float)total;
				final int realInit	= bar==null ? (int)(0+100*xRatio) : (int)(bar.getWidth()*xRatio);
						
				chapters_X_Positions[i] = offset+realInit;
				
			} catch( Exception e ) {

				e.printStackTrace();    				
			}
		}		
    }
    
	public void scenesList_onKeyPressed(Object sender, Object args) {
		
		// After the container's own key handling, works out the chapter one step up or down from
		// the current selection, wrapping at both ends.
		mainContainer_onKeyPressed(sender, args);		
        int sel = scenesList.getSelectedIndex();
        if(((KeyEvent)args).getKeyCode() == KeyEvent.VK_UP)
        {
        	// Up from a group's first chapter, or down from a group's last chapter or the list's
        	// last chapter, flags an arrow key press and unmutes the matching arrow control.
        	if( (sel % groupCount) == 0) {
    			ActionHelper.arrowKeyPressed = true;
    			AudioMuter.unmute(this.prevArrow);
    		}
            sel--;
            if(sel < 0) sel = scenesList.getItems().size()-1;
        }else
            if(((KeyEvent)args).getKeyCode() == KeyEvent.VK_DOWN)
            {
			if ((sel % groupCount) == (groupCount - 1)
					|| (sel == scenesList.getItems().size() - 1)) {
				ActionHelper.arrowKeyPressed = true;
				AudioMuter.unmute(this.nextArrow);
                }
                sel++;
                if(sel >= scenesList.getItems().size()) sel = 0;
            }

        try
        {
        int chper	= sel;
		
		// Zero-based group index for the chapter, e.g. chapter 5 with groupCount 4 gives 1. When
		// it differs from the selected group, the old button is reset and the new one is selected
		// with enableFade off and then activated. Exceptions from this block are discarded.
		int gr = (chper / groupCount);
		if(episodeGroups.getSelectedIndex() != (gr)) {
		    ButtonSkinHelper.resetButton(episodeGroups.getChild(episodeGroups.getSelectedIndex()));

			enableFade = false;
		    episodeGroups.setSelectedControl(episodeGroups.getChild(gr));
			enableFade = true;

		    ButtonSkinHelper.activateButton(episodeGroups.getChild(gr));
        }
        
        // Updates the time and moves the bar to the chapter the key leads to.
        if(chapters_X_Positions!=null && chapters_X_Positions.length>0) {
			
			final int offset = chapters_X_Positions[chper];

			if(currentTimeControl != null) currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
			
			final long total = (long)(feature.getDuration()*SECOND);
			setBarProgress(offset, (float)ChapterManager.chaptersMediaTime[chper]/(float)total);		
        }
        } catch (Exception e) {}
	}

	
	public void scenesList_onSelectionChange_old(Object sender, Object args) {
		
        try // for safety
        {
			// Does the same group and bar sync as the key handler, but from the list's current
			// selection. When the group changed, it also selects and highlights the chapter again.
			int chper	= scenesList.getSelectedIndex();
			
			int gr = (chper / groupCount);
			if(episodeGroups.getSelectedIndex() != (gr)) {
			    ButtonSkinHelper.resetButton(episodeGroups.getChild(episodeGroups.getSelectedIndex()));

				enableFade = false;
			    episodeGroups.setSelectedControl(episodeGroups.getChild(gr));
				enableFade = true;

			    ButtonSkinHelper.activateButton(episodeGroups.getChild(episodeGroups.getSelectedIndex()));
	            scenesList.setSelectedControl(scenesList.getChild(chper));
				ButtonSkinHelper.highlight(scenesList.getSelectedControl());
			}
			
	        if(chapters_X_Positions!=null && chapters_X_Positions.length>0) {
				
        		final int offset = chapters_X_Positions[chper];
        		
    			if(currentTimeControl!=null)
    			{
    				currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
    			}
	    		
    			final long total = (long)(feature.getDuration()*SECOND);
    			setBarProgress(offset, (float)ChapterManager.chaptersMediaTime[chper]/(float)total);		
	        }
        } catch (Exception e) {
        }
	}
	

	public void episodeGroups_onSelection(Object sender, Object args)
	{
		if (episodeGroups != null) {
			
			// In binge mode it records the selected group index and gives that button the activate
			// skin.
			if(DiscConfig.IS_BINGE_MODE) {
				origSelection = episodeGroups.getSelectedIndex();
				int s1 = currentGroup>0 ? currentGroup : 1;
				if(s1 >= 0)
					ButtonSkinHelper.setSkin((Button)episodeGroups.getChild(origSelection), "activateSkin");
			}
			
			// First chapter of the selected group: index 2 with groupCount 4 gives 8. The time
			// display and bar move to that chapter.
			int chper = (episodeGroups.getSelectedIndex() + 1) * groupCount - groupCount;

			if(currentTimeControl != null) currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
			
			if(chapters_X_Positions!=null && chapters_X_Positions.length>0) {
				
				final int offset = chapters_X_Positions[chper];

				if(currentTimeControl != null) currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
				
				final long total = (long)(feature.getDuration()*SECOND);
				setBarProgress(offset, (float)ChapterManager.chaptersMediaTime[chper]/(float)total);		
	        }			
		}

	}
	
	public void episodeGroups_onSelectionChange(Object sender, Object args)
	{
		try {
			// Acts only after an up or down key in the group column set navigateFromList, and
			// clears the flag at the end. Exceptions are swallowed, and in that case the flag
			// stays set.
			if (navigateFromList) {
				
			     // Every group button is reset to default, then the selected one alone gets the
			     // activate skin.
			     for(int i=0; i<episodeGroups.getItems().size(); i++)
			     {
			    	 ButtonSkinHelper.setSkin((Button)episodeGroups.getChild(i), "default");
			     }
				
				ButtonSkinHelper.setSkin((Button)episodeGroups.getSelectedControl(), "activateSkin");
				
				// Selects the group's first chapter in the list, switching its layers around the
				// selection as scenesList_onSelection does, then clears its highlight.
				int chper = (episodeGroups.getSelectedIndex() + 1) * groupCount - groupCount;
				Button firstButton = (Button)scenesList.getChild(chper);
				Layer normalLayer = firstButton.getNormalLayer();
				Layer selectedLayer = firstButton.getSelectedLayer();
				firstButton.setCurrentLayer(normalLayer);

				if(currentTimeControl != null) currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
				
				if(chapters_X_Positions!=null && chapters_X_Positions.length>0) {
					
					final int offset = chapters_X_Positions[chper];
	
					if(currentTimeControl != null) currentTimeControl.setText(DelayUtil.formatTime(ChapterManager.chaptersMediaTime[chper],false));
					
					final long total = (long)(feature.getDuration()*SECOND);
					setBarProgress(offset, (float)ChapterManager.chaptersMediaTime[chper]/(float)total);		
		        }			
				
				scenesList.setSelectedControl(scenesList.getChild(chper));
				firstButton.setCurrentLayer(selectedLayer);
				firstButton.setHighlight(false);

				navigateFromList = false;
			}
	    } catch(Exception e) {
	    	// errors are ignored here
	    }
	}
	
	/**
	 * Set by episodeGroups_onKeyPressed on up or down, and cleared by
	 * episodeGroups_onSelectionChange once it has synced the chapter list.
	 */
	boolean navigateFromList = false;
	public void episodeGroups_onKeyPressed(Object sender, Object args) {
		int sel = episodeGroups.getSelectedIndex();
		// Up or down sets navigateFromList so the selection change that follows also moves the
		// chapter list; any other key clears it.
		navigateFromList = false;
        if(((KeyEvent)args).getKeyCode() == KeyEvent.VK_UP)
        {

            sel--;
            if(sel < 0) sel = episodeGroups.getItems().size()-1;
            navigateFromList = true;
        } else if(((KeyEvent)args).getKeyCode() == KeyEvent.VK_DOWN)
        {
            sel++;
            if(sel >= episodeGroups.getItems().size()) sel = 0;
            navigateFromList = true;
        }
	}
	
    protected void GenerateControlsInfo()
    {
    }
}
