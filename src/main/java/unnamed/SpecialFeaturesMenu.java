/*
 * Connects special-features lifecycle, focus, key and audio-change events to
 * SpecialFeaturesMenuBase and handles the extras buttons. Some buttons play a named feature
 * through ActionHelper.playFeature, some open another menu through ActionHelper.openMenu, and
 * commentary and version buttons choose DiscConfig.FEATURE_1 or FEATURE_2. Every route to the
 * play-feature menu sets the shared flag DiscConfig.versionFromSFMenu to true first.
 * GenerateControlsInfo fills inherited maps that tie two buttons to control names and to
 * OPEN_MENU_GROUP.
 */
package unnamed;

/**
 * Binds special features events to SpecialFeaturesMenuBase and adds the commentary, version and bonus
 * handlers.
 */
public class SpecialFeaturesMenu extends SpecialFeaturesMenuBase
{    
    public void specialFeaturesMenu_onInit( Object sender, Object e )
    {
    	onInit( sender, e );
    }

    public void specialFeaturesMenu_onLoad( Object sender, Object e )
    {
    	onLoad( sender, e);
    }

    public void specialFeaturesMenu_onFocus( Object sender, Object e )
    {
    	onFocus( sender, e );
    }

    public void specialFeaturesMenu_onUnfocus( Object sender, Object e )
    {
    	onUnfocus( sender, e );
    }

    public void specialFeaturesMenu_onKeyPressed( Object sender, Object e )
    {
    	onKeyPressed( sender, e );
    }

    public void specialFeaturesMenu_onKeyReleased( Object sender, Object e )
    {
    	onKeyReleased( sender, e );
    }

    public void specialFeaturesMenu_onUnload( Object sender, Object e )
    {
    	onUnload( sender, e );
    }

    public void specialFeaturesMenu_onActivate( Object sender, Object e )
    {
    	onActivate( sender, e );
    }

    public void specialFeaturesMenu_onDeactivate( Object sender, Object e )
    {
    	onDeactivate( sender, e );
    }

    protected ButtonContainer getMainContainer()
	{
		// Casts the inherited container to ButtonGroup while still returning ButtonContainer, so a
		// container of any other type throws ClassCastException here.
		return (ButtonGroup)super.getMainContainer();
	}

    public void specialFeaturesMenu_onUserEvent(Object sender, Object e)
    {
        onUserEvent(sender, e);
    }
    public void specialFeaturesList_onSelectionChange( Object sender, Object e )
    {
        mainContainer_onSelectionChange();
    }

	public void specialFeaturesList_icon_onSelectionChange(Object sender, Object e)
	{
		mainContainer_onSelectionChange();
	}
	
	public void specialFeaturesMenu_onPrimaryAudioChange( Object sender, Object e )
	{
		// The Renderer singleton refreshes only after the base handler has processed the audio
		// change; the icon variant below does the same in the same order.
		onPrimaryAudioChange( sender, e );

    	Renderer.getInstance().refresh( );
    }
	
	public void specialFeaturesMenu_icon_onPrimaryAudioChange( Object sender, Object e )
	{
		onPrimaryAudioChange( sender, e );

    	Renderer.getInstance().refresh( );
    }
	

    public void eng_ACOM_DIR__onOK( Object sender, Object e )
    {
    	// Here only the PRO handler uses FEATURE_1 with commentaryExtendedMessage; the DIR, ACT,
    	// WRI, plain and icon commentary handlers all use FEATURE_2 with
    	// commentaryTheatricalMessage.
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }

    public void eng_ACOM_PRO__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_1, "commentaryExtendedMessage" );
    }

    public void eng_ACOM_ACT__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }

    public void eng_ACOM_WRI__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }
    
    public void eng_ACOM_ACT_icon_onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }

    public void eng_ACOM_WRI_icon_onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }
    
    public void oKExtendedButton_onOK( Object sender, Object e )
    {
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

	public void ExtrasMenu_SelectVersion_onOK(Object sender, Object e)
	{
		// The flag is set before openMenu, so it is already true while the play-feature menu
		// opens. playFeatureMenu_onOpened sets it again, so either path leaves it true.
		DiscConfig.versionFromSFMenu = true;
		
		ActionHelper.openMenu(MenuIds.playFeatureMenuId, presentation, sender, e);
	}
	
	public void playFeatureMenu_onOpened(Object sender, Object e)
	{
		DiscConfig.versionFromSFMenu = true;
	}
	
	public void eng_ACOM__onOK( Object sender, Object e )
    {
    	selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
    }
	
	/**
	 * Has the same body as ExtrasMenu_SelectVersion_onOK and playFeatureMenu_onOK; a change to one
	 * of the three should be made to all of them.
	 */
	public void playfeaturemenu_onOK(Object sender, Object e)
	{
		DiscConfig.versionFromSFMenu = true;
		
		ActionHelper.openMenu(MenuIds.playFeatureMenuId, presentation, sender, e);
	}

	public void playFeatureMenu_onOK(Object sender, Object e)
	{
		DiscConfig.versionFromSFMenu = true;
		
		ActionHelper.openMenu(MenuIds.playFeatureMenuId, presentation, sender, e);
	}
	
	public void eng_ACOM_icon_onOK(Object sender, Object e)
	{
		selectCommentary_onOK( sender, e, DiscConfig.FEATURE_2, "commentaryTheatricalMessage" );
	}

	
	public void oKTheatricalButton_onOK(Object sender, Object e)
	{
		// Forwards to oKTheatricaldButton_onOK, which plays FEATURE_1.
		oKTheatricaldButton_onOK(sender, e);
	}
	
	
	public void ExtrasMenu_DeletedScenes_onOK( Object sender, Object e )
	{
		// Deleted scenes opens by MenuRegistry.deletedScenesMenuName, while extended scenes opens
		// by MenuIds.extendedScenesMenuId, so the two menus are looked up through different
		// classes.
		ActionHelper.openMenu(MenuRegistry.deletedScenesMenuName, presentation, sender, e);
	}
	
	public void extrasmenu_Deletedscenes_onOpened( Object sender, Object e )
	{
	}
	
	public void ExtrasMenu_ExtendedScenes_onOK( Object sender, Object e )
	{
		ActionHelper.openMenu(MenuIds.extendedScenesMenuId, presentation, sender, e);
	}
	
	public void extrasmenu_Extendedscenes_onOpened( Object sender, Object e )
	{
	}
	
    public void SF_FeaturedBonus_PlayAll_1_onOK(Object sender, Object e)
    {
        // Bonus playback is prepared before the play-all feature starts; the other SF_ handlers
        // skip this step. The feature name passed drops the handler name's _1 suffix.
        ActionHelper.prepareBonusPlayback();
        ActionHelper.playFeature("SF_FeaturedBonus_PlayAll", sender, e, presentation);
    }
	
	public void SF_02_MakingOf_onOK( Object sender, Object e )
	{
		// Each of these handlers passes a feature name equal to its own name without _onOK.
		ActionHelper.playFeature("SF_02_MakingOf", sender, e, presentation);
	}
	
	public void SF_03_WelcomeToShiz_onOK( Object sender, Object e )
	{
		ActionHelper.playFeature("SF_03_WelcomeToShiz", sender, e, presentation);
	}
	
	public void SF_04_WickedLegacy_onOK( Object sender, Object e )
	{
		ActionHelper.playFeature("SF_04_WickedLegacy", sender, e, presentation);
	}
	
	public void SF_05_WonderfulWizard_onOK( Object sender, Object e )
	{
		ActionHelper.playFeature("SF_05_WonderfulWizard", sender, e, presentation);
	}
			
	public void ExtrasMenu_FeatCommentary_onOK( Object sender, Object e )
	{
		ActionHelper.openMenu(MenuRegistry.featCommentaryMenuName, presentation, sender, e);
	}
	
	public void extrasmenu_Featcommentary_onOpened( Object sender, Object e )
	{
	}

	protected void GenerateControlsInfo()
    {
    	// deletedMenu
    	String name = "ExtrasMenu_DeletedScenes";
    	// Only deleted scenes and feature commentary are registered, so ExtrasMenu_ExtendedScenes
    	// has no entry in either map. Each value matches the prefix of an empty _onOpened handler
    	// in this class.
    	mControlInfoMap.put(name, "extrasmenu_Deletedscenes");
    	// Both maps are keyed by the same button name, so each put into mControlInfoMap is paired
    	// with a put into mControlGroupsMap before name is reassigned.
    	mControlGroupsMap.put(name, "OPEN_MENU_GROUP");
    	
    	// featcommentaryMenu
    	name = "ExtrasMenu_FeatCommentary";
    	mControlInfoMap.put(name, "extrasmenu_Featcommentary");
    	mControlGroupsMap.put(name, "OPEN_MENU_GROUP");
    }
}
