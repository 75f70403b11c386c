/*
 * Binds setup-menu events to AudioSubtitleMenu and adds per-button handlers for audio description,
 * commentary, feature version, audio stream and subtitle stream choices. Stream buttons pass
 * ActionHelper.applyStream the stream name, the pressed control and the control found from the
 * last stored ID, then store the pressed control's ID. activatedAudioButtonID and
 * activatedSubtitleButtonID therefore carry state from one press to the next. Commentary and
 * version buttons choose DiscConfig.FEATURE_1 or FEATURE_2. Three handlers act only when
 * DiscConfig.IS_BINGE_MODE is false.
 */
package unnamed;

public class SetupMenu extends AudioSubtitleMenu
{
    public void setupMenu_onInit( Object sender, Object e )
    {
    	onInit( sender, e );
    }

    public void setupMenu_onLoad( Object sender, Object e )
    {
    	onLoad( sender, e );
    }

	public void setupMenu_onFocus( Object sender, Object e )
	{
        onFocus(null, null);
	}

	public void setupMenu_onUnfocus(Object sender, Object e)
	{
		onUnfocus(sender, e);
	}

	public void setupMenu_onKeyPressed( Object sender, Object e )
    {
    	onKeyPressed( sender, e );
    }

    public void setupMenu_onKeyReleased( Object sender, Object e )
    {
    	onKeyReleased( sender, e );
    }

    public void setupContainer_onKeyPressed( Object sender, Object e )
    {
    	mainContainer_onKeyPressed( sender, e );
    }

	public void setupMenu_onUnload(Object sender, Object e)
    {
    	onUnload( sender, e );
    }

    public void setupMenu_onUserEvent(Object sender, Object e)
    {
        onUserEvent(sender, e);
    }

    public void setupContainer_onSelectionChange( Object sender, Object e )
    {
    	
    	// With the default IS_BINGE_MODE of true this is a no-op; only a non-binge configuration
    	// recomputes sound-button opacity on each selection change.
    	if(!DiscConfig.IS_BINGE_MODE)
    	{
    		initSoundButtonOpacity();
    	}
    	
    }

    public void resumeEpisode_onOK( Object sender, Object e )
    {
		if(!DiscConfig.IS_BINGE_MODE)
		{
			resumeEpisode(sender, e);
		}
    }

    public void soundButtonContainer_onOK( Object sender, Object e )
    {
		if(!DiscConfig.IS_BINGE_MODE)
		{
			toggleSoundButton();
		}
    }

    public void setupMenu_onActivate( Object sender, Object e )
    {
    	onActivate( sender, e );
    }

    public void setupMenu_onDeactivate( Object sender, Object e )
    {
    	onDeactivate( sender, e );
    }
    
    
    /** Audio & Subtitles */
    
    /**
	 * On Menu Opened For Audio Submenu
	 */
	public void audioMenu_onOpened(Object sender, Object e)
	{
		
	}
	
	/**
	 * On Menu Opened For Subtitle Submenu
	 */
	public void subtitleMenu_onOpened(Object sender, Object e)
	{
		
	}
	
    /**
     * An event handler for the Selection property change of the
     * ButtonContainer used as the main container in the menu
     */
    public void audioList_onSelectionChange( Object sender, Object e )
    {
        // List and icon selection changes both run the parameterless main-container handler, so
        // sender and event are dropped here.
        mainContainer_onSelectionChange();
    }

    public void audioList_icon_onSelectionChange(Object sender, Object e)
	{
		mainContainer_onSelectionChange();
	}

    protected ButtonContainer getMainContainer()
	{
		// Adds nothing to the inherited lookup.
		return super.getMainContainer();
	}

    public void audioList_onKeyPressed(Object sender, Object e)
	{
    	 mainContainer_onKeyPressed(sender,e);
	}

    /**
     * An event handler for the KeyPressed property change of the
     * ButtonContainer used as the main container in the menu
     */
    public void audioContainer_icon_onKeyPressed(Object sender, Object e)
	{
    	mainContainer_onKeyPressed(sender,e);
	}
    
    /**
    * An event handler for the OK property change of
    * the MenuButton
    */
    public void eng_ADES__onOK( Object sender, Object e )
    {
    	// The icon handlers below delegate here, so each audio-description language sets its
    	// arguments in one place: an empty first argument, the button prefix, and the button that
    	// FindMatchingButtonElseFirstButton returns for the language code.
    	Select_ADES_onOK( sender, "", "eng_ADES_", FindMatchingButtonElseFirstButton("eng") );
    }

    public void eng_ADES_icon_onOK( Object sender, Object e )
    {
    	eng_ADES__onOK( sender, e );
    }

    public void eng_ADES__icon_onOK( Object sender, Object e )
    {
    	eng_ADES__onOK( sender, e );
    }
    
    public void oKTheatricalButton_onOK( Object sender, Object e )
    {
    	// Forwards to oKTheatricaldButton_onOK, with its extra d, which plays FEATURE_1; both
    	// spellings lead to the same action.
    	oKTheatricaldButton_onOK( sender, e );
    }
    
    public void fra_ADES__onOK( Object sender, Object e )
    {
    	Select_ADES_onOK( sender, "", "fra_ADES_", FindMatchingButtonElseFirstButton("fra") );
    }

    public void fra_ADES_icon_onOK( Object sender, Object e )
    {
    	fra_ADES__onOK( sender, e );
    }
    
    public void oKExtendedButton_onOK( Object sender, Object e )
    {
    	// The extended confirm plays FEATURE_2 and the theatrical confirm plays FEATURE_1; with
    	// the DiscConfig defaults these are FPL_MainFeature_EXT and FPL_MainFeature.
    	selectFeature_onOK( sender, e, DiscConfig.FEATURE_2 );
    }

    public void cancelExtendedButton_onOK( Object sender, Object e )
    {
    	cancelCommentary_OnOk( sender, e, "commentaryExtendedMessage");
    }
    
    public void oKTheatricaldButton_onOK( Object sender, Object e )
    {
    	selectFeature_onOK( sender, e, DiscConfig.FEATURE_1 );
    }

    public void cancelTheatricalButton_onOK( Object sender, Object e )
    {
    	cancelCommentary_OnOk( sender, e, "commentaryTheatricalMessage" );

    }
    
    public void eng_ACOM__onOK( Object sender, Object e )
    {
    	// Commentary handlers pair a feature with a message name. Here only the PRO variants use
    	// FEATURE_1 with commentaryExtendedMessage; every other one uses FEATURE_2 with
    	// commentaryTheatricalMessage.
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }

    public void eng_ACOM_DIR__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }

    public void eng_ACOM_PRO__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_1, "commentaryExtendedMessage" );
    }

    public void eng_ACOM_icon_onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }

    public void eng_ACOM_DIR_icon_onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage"  );
    }

    public void eng_ACOM_PRO_icon_onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_1, "commentaryExtendedMessage" );
    }
    
    public void eng_ADES_UK__onOK( Object sender, Object e )
    {
    	Select_ADES_onOK( sender, "", "eng_ADES_UK_", FindMatchingButtonElseFirstButton("eng") );
    }

    public void eng_ADES_UK_icon_onOK( Object sender, Object e )
    {
    	eng_ADES_UK__onOK( sender, e );
    }

    public void eng_ADES_UK__icon_onOK( Object sender, Object e )
    {
    	eng_ADES_UK__onOK( sender, e );
    }
    
    public void oKTheatricalButton_dvs_onOK(Object sender, Object e)
    {
    	// Reaches the inherited oKTheatricalButton_onOK through super, bypassing this class's
    	// override, which forwards to oKTheatricaldButton_onOK instead.
    	super.oKTheatricalButton_onOK(sender,e);
    }

    public void cancelTheatricalButton_dvs_onOK(Object sender, Object e)
    {
    	// Likewise reaches the inherited cancel handler rather than this class's override, which
    	// cancels with commentaryTheatricalMessage.
    	super.cancelTheatricalButton_onOK(sender,e);
    }

    public void ResumeMovie_onOK(Object sender, Object e)
	{
		super.ResumeMovie_onOK(sender, e);
	}
    
    public void AudioMenu_onOK(Object sender, Object e)
    {
        // The activation effect is applied to the pressed button before the view swaps to the
        // audio submenu; the subtitle handler follows the same order.
        ButtonSkinHelper.doActivationEffect(sender, null);
        SwapToAudioMenu();
    }


    public void SubtitleMenu_onOK(Object sender, Object e)
    {
        ButtonSkinHelper.doActivationEffect(sender, null);
        SwapToSubtitleMenu();
    }

    public void eng_AudioStream1_onOK( Object sender, Object e )
    {
    	// The previous audio button is looked up by its stored ID before that ID is overwritten,
    	// so applyStream receives both the new control and the one that was active before. The
    	// last argument is false in every audio handler and true in every subtitle handler here.
    	ActionHelper.applyStream( "eng_AudioStream1", (Control) sender, presentation.findControl(activatedAudioButtonID), false );
    	// The ID is stored only after applyStream returns, so if applyStream throws, the field
    	// still names the old button.
    	activatedAudioButtonID = ((Control)sender).getId();
    }


    public void spa_AudioStream2_onOK( Object sender, Object e )
    {
    	ActionHelper.applyStream( "spa_AudioStream2", (Control) sender, presentation.findControl(activatedAudioButtonID), false );
    	activatedAudioButtonID = ((Control)sender).getId();    	
    }

    public void fra_AudioStream3_onOK( Object sender, Object e )
    {
    	ActionHelper.applyStream( "fra_AudioStream3", (Control) sender, presentation.findControl(activatedAudioButtonID), false );
    	activatedAudioButtonID = ((Control)sender).getId();
    }
    
    
    public void eng_ACOM_ACT__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }
       
    public void eng_PGStream1_onOK( Object sender, Object e )
    {
    	// Subtitle handlers track their own ID, separate from the audio one, so choosing a
    	// subtitle never changes which audio button counts as active.
    	ActionHelper.applyStream( "eng_PGStream1", (Control) sender, presentation.findControl(activatedSubtitleButtonID), true );
    	activatedSubtitleButtonID = ((Control)sender).getId();
    }

    public void spa_PGStream2_onOK( Object sender, Object e )
    {
    	ActionHelper.applyStream( "spa_PGStream2", (Control) sender, presentation.findControl(activatedSubtitleButtonID), true );
    	activatedSubtitleButtonID = ((Control)sender).getId();

    }

    public void fra_PGStream3_onOK( Object sender, Object e )
    {
    	ActionHelper.applyStream( "fra_PGStream3", (Control) sender, presentation.findControl(activatedSubtitleButtonID), true );
    	activatedSubtitleButtonID = ((Control)sender).getId();
    }
    
    public void none_onOK( Object sender, Object e )
    {
    	// The none entry follows the same path with the stream name none, so choosing it also
    	// records this button as the active subtitle choice.
    	ActionHelper.applyStream( "none", (Control) sender, presentation.findControl(activatedSubtitleButtonID), true );
    	activatedSubtitleButtonID = ((Control)sender).getId();
    }

    protected void GenerateControlsInfo() {}
}
