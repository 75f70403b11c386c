package unnamed;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Language selection menu: picking a button sets the menu language and region, clears saved
 * audio/subtitle choices, reloads resources and closes the menu.
 */
public class LanguageMenu extends CommentaryScreen
{
    // This function handles the toggle link
    public void updateList()
    {
        // When absolute layout is off, the root plane is muted for the duration of the rebuild and
        // unmuted afterwards; with absolute layout the list is rebuilt without muting.
        if(DiscConfig.USE_ABS_LAYOUT == false)
        {
            AudioMuter.mute(presentation);
            super.updateList();
            AudioMuter.unmute(presentation);
        }
        else
        {
            super.updateList();
        }
        // Runs on both paths, after the list is rebuilt, so the container reflects the new
        // children.
        AudioMuter.updateContainer(getMainContainer());
    }

    protected void doActivationEffect(Object obj, Object data)
    {
        // Turn off the highlight of selected button
        ((Control) obj).setOpacity(0.5f);
        // Repaint between opacity changes so the half-opacity frame is actually drawn; the 100 ms
        // sleep blocks the calling thread for that long.
        Renderer.getInstance().refresh();
        ActionHelper.sleep(100);
        //Turn On the original button
        ((Control) obj).setOpacity(1f);
        Renderer.getInstance().refresh();
    }

    /**
     * This function update other important menus when project is loaded
     */
    protected void updateProjectLoadedMenus()
    {
        //no op
        ;
    }

    /**
     * This function determines if the selected language that need to be changed is domestic or not
     * @param language language tag
     * @param region region tag
     * @return true if the language is domestic
     */
    private boolean IsDomesticLU(String language, String region)
    {
        ArrayList<String> luInfo = null;

        // A value with no comma, or whose first comma is at index 0, is treated as one entry. For
        // example "eng" gives ["eng"], while "eng,fra_CF" is split into ["eng", "fra_CF"].
        if (DiscConfig.DOMESTIC_LU.indexOf(",") <= 0)
        {
        	luInfo = new ArrayList<String>();
        	luInfo.add(DiscConfig.DOMESTIC_LU);
        }
        else
        {
        	luInfo = ActionHelper.split(DiscConfig.DOMESTIC_LU, ",");
        }
        
        for (int i = 0; i < luInfo.size(); i ++)
        {
            // An entry matches either the bare language ("fra") or language plus region
            // ("fra_CF"). A null region gives "fra_null", so only the bare form can match.
            if ( luInfo.get(i).equals(language) || luInfo.get(i).equals(language + "_" + region))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This functions handle the selection of language menu set the Menu language,
     * Menu region,and the portal language.
     * Set contexts and reset LC
     * Reload menu. Close menu
     *
     * @param source AWT event source
     * @param data AWT event data
     */
    protected void selectLang(Object source, Object data)
    {
        String language;

        Control sourceCon;

        //Animate the button selection
        doActivationEffect(source, data);

        // Saved back-navigation and commentary state from the previous language is cleared so the
        // reloaded menus start from defaults.
        PlayerState.getInstance().removeValue("subType_back");
        PlayerState.getInstance().removeValue("subSetting_back");
        PlayerState.getInstance().removeValue("subFlag_back");
        PlayerState.getInstance().removeValue("audioSetting_back");
        PlayerState.getInstance().removeValue("lang_back");
        PlayerState.getInstance().removeValue("lang_reg_back");
        PlayerState.getInstance().removeValue("SCOM_TYPE");

        // set as secondary audio not enabled
        PlayerState.getInstance().removeValue("DS_COMM_STATE_SETTING");
        PlayerState.getInstance().removeValue("ES_COMM_STATE_SETTING");

        Clock.setActive(false);
        if (DiscConfig.IS_UHD)
        {
            Clock.setUhdActive(false);
        }

        sourceCon = (Control) source;
        // The language is kept with a leading underscore ("_" + id); substring(1) later strips it
        // again. An id such as "fra_CF" is replaced below by tokonize.
        language = "_" + sourceCon.getId();

        MenuContext.CURRENT_MENU_LANGUAGE = LanguageCodes.fromCode(sourceCon.getId());

        if ( sourceCon.getId().indexOf("_") != -1 )
        {
            // tokonize also sets currentMenuRegion as a side effect, to "DM" or to the region
            // token found in the id.
            language = this.tokonize(sourceCon.getId());
        }
        MenuContext.currentMenuLanguage = language;

        ActionHelper.promptRegionWarning = false;
        // The stored value has no underscore, e.g. "_fra" is stored as "fra".
        PlayerState.getInstance().setValue("SELECT_LANG", language.substring(1));

        // Saved to compute for LS / CF
        if (DiscConfig.PROJECT_TYPE == 3)
        {
            // Any of these may be null when the menu has no such button; the null checks below use
            // that to tell which variant buttons this menu shows.
            Control spaCsButton = ActionHelper.findControl(presentation, "spa_CS");
            Control spaLsButton = ActionHelper.findControl(presentation, "spa_LS");
            Control fraPfButton = ActionHelper.findControl(presentation, "fra_PF");
            Control fraCfButton = ActionHelper.findControl(presentation, "fra_CF");

            if (DiscConfig.AUTO_ADJUST_REGIONCODE)
            {
                //Change Region into Latin
                if (AudioSubtitleSelector.computeRegionVariant(true) == 1)
                {
                        //Change Region into Latin
                        if (spaLsButton == null && spaCsButton != null)
                        {
                            // Reference comparison: the region is switched only when the clicked
                            // control is this exact button.
                            if (source == spaCsButton)
                            {
                                MenuContext.currentMenuRegion = "LS";
                            }
                        }

                        //Change Region into Canada
                        if (fraCfButton == null && fraPfButton != null)
                        {
                            if (source == fraPfButton)
                            {
                                MenuContext.currentMenuRegion = "CF";
                            }
                        }
                }
                //Change Region into Non-Latin
                else
                {
                        //Change Region into Non-Latin
                        if (spaCsButton == null && spaLsButton != null)
                        {
                            if (source == spaLsButton)
                            {
                                MenuContext.currentMenuRegion = "CS";
                            }
                        }

                        //Change Region into France
                        if (fraPfButton == null && fraCfButton != null)
                        {
                            if (source == fraCfButton)
                            {
                                MenuContext.currentMenuRegion = "PF";
                            }
                        }

                }
                // The region used here may have just been overwritten above, so the domestic check
                // sees the adjusted region.
                boolean domesticLu = this.IsDomesticLU(language.substring(1), MenuContext.currentMenuRegion);

                // computeRegionVariant is called again here rather than reused, so the result is
                // whatever it returns at this point.
                if ((AudioSubtitleSelector.computeRegionVariant(true) == 1) && domesticLu)
                {
                    ActionHelper.regionSelectionMode = 1;
                    ActionHelper.promptRegionWarning = true;
                }
                // it might STILL be domestic, so reset it and check again
                else
                {
                    ActionHelper.regionSelectionMode = 2;
                    // Choosing the Canadian French button warns only when the "fra_cf" resource is
                    // absent; the Spanish case below does the same with "spa_la".
                    if (language.equals("_fra") && fraPfButton != null && fraCfButton != null && fraCfButton == source)
                    {
                        if (ResourceLoader.hasResource("_fra_cf") == false)
                        {
                            ActionHelper.promptRegionWarning = true;
                        }
                    }

                    if (language.equals("_spa") && spaCsButton != null && spaLsButton != null && spaLsButton == source)
                    {
                        if (ResourceLoader.hasResource("_spa_la") == false)
                        {
                            ActionHelper.promptRegionWarning = true;
                        }
                    }
                }
            }
            else
            {
                boolean domesticLu = this.IsDomesticLU(language.substring(1), MenuContext.currentMenuRegion);

                // a domestic language other than English only counts in the CF / LS regions
                if (domesticLu == true)
                {
                    // Example: "_fra" in region "PF" becomes non-domestic, while "_fra" in "CF"
                    // stays domestic. English stays domestic in any region.
                    if (language.equals("_eng") == false)
                    {
                        domesticLu = false;
                        if (MenuContext.currentMenuRegion.equals("CF") || MenuContext.currentMenuRegion.equals("LS"))
                        {
                            domesticLu = true;
                        }
                    }
                }
                if ((AudioSubtitleSelector.computeRegionVariant(true) == 1) && domesticLu)
                {
                    ActionHelper.regionSelectionMode = 1;
                    ActionHelper.promptRegionWarning = true;
                }
                // it might STILL be domestic, so reset it and check again
                else
                {
                    ActionHelper.regionSelectionMode = 2;

                    // The FORCE_INT flags move the region to PF/CS only when the menu has no PF/CS
                    // button to choose it; otherwise a missing variant resource raises the
                    // warning.
                    if (domesticLu == true)
                    {
                        if (DiscConfig.FORCE_INT_REGIONCODE_FRA)
                        {
                            if (MenuContext.currentMenuLanguage.equals("_fra"))
                            {
                                if (fraPfButton == null)
                                {
                                    MenuContext.currentMenuRegion = "PF";
                                }
                            }
                        }
                        else
                        {
                            if (fraPfButton != null)
                            {
                                if ((ResourceLoader.hasResource("_fra_cf") == false))
                                {
                                    ActionHelper.promptRegionWarning = true;
                                }
                            }
                        }

                        if (DiscConfig.FORCE_INT_REGIONCODE_SPA)
                        {
                            if (MenuContext.currentMenuLanguage.equals("_spa"))
                            {
                                if (spaCsButton == null)
                                {
                                    MenuContext.currentMenuRegion = "CS";
                                }
                            }
                        }
                        else
                        {
                            if (spaCsButton != null)
                            {
                                if ((ResourceLoader.hasResource("_spa_la") == false))
                                {
                                    ActionHelper.promptRegionWarning = true;
                                }
                            }
                        }
                    }
                    else
                    {
                        // The FORCE_DOM flags likewise move the region to CF/LS only when the menu
                        // lacks that button.
                        if (DiscConfig.FORCE_DOM_REGIONCODE_FRA)
                        {
                            if (MenuContext.currentMenuLanguage.equals("_fra"))
                            {
                                if (fraCfButton == null)
                                {
                                    MenuContext.currentMenuRegion = "CF";
                                }
                            }
                        }

                        if (DiscConfig.FORCE_DOM_REGIONCODE_SPA)
                        {
                            if (MenuContext.currentMenuLanguage.equals("_spa"))
                            {
                                if (spaLsButton == null)
                                {
                                    MenuContext.currentMenuRegion = "LS";
                                }
                            }
                        }
                    }
                }
			}
        }

        ActionHelper.languageSelectionPending = false;
        // These flags must be set before reloadResources so the audio and subtitle menus rebuild
        // for the new language.
        AudioSubtitleSelector.languageChanged = true;

        // Flags for subtitle / audio menu to determine
        // if it has been loaded / hidden and its resources
        // will be destroyed and has to be reloaded
        FeatureCuts.menusLoaded = false;

        // The type is checked on Renderer's instance but the reset is called on
        // ClipDrawer.getInstance().
        if (Renderer.getInstance() instanceof ClipDrawer)
        {
            ((ClipDrawer) ClipDrawer.getInstance()).removeClearListeners();
        }

        // Reload has to come after the language and region are final, because it uses them.
        ResourceLoader.reloadResourceRepo();

        //update commentaryList according for project loaded
            updateProjectLoadedMenus();

        // Unhide
        NavigationManager.getInstance().openScreen(presentation, data, false);

        // Close the current menu
        PlayerState.getInstance().moveToNextState();
    }

    // Shift to tokonizer subroutine.
    protected String tokonize(String source)
    {
        String language;
        String token;
        StringTokenizer st = new StringTokenizer(source, "_", false);

        // The region defaults to "DM" and is replaced only by a later token that RegionRegistry
        // accepts; with several region tokens, the last one wins.
        MenuContext.currentMenuRegion = "DM";

        // Throws if the id has no token, e.g. "_" or an empty id. Example: "FRA_CF" gives "_fra"
        // with region "CF".
        token = st.nextToken();
        language = token.toLowerCase();

        MenuContext.CURRENT_MENU_LANGUAGE = LanguageCodes.fromCode(language);
        MenuContext.currentMenuLanguage = ("_" + language);

        // Check the next token if its a region, then put to its
        // rightful place
        while (st.hasMoreTokens())
        {
            token = st.nextToken();
            if (RegionRegistry.getInstance().isRegion(token) == true)
            {
                MenuContext.currentMenuRegion = token;
            }
        }

        return ("_" + language);
    }

    // Invoked when user presses Enter/Return key on menu button.
    public void buttons_onOK(Object source, Object data)
    {
        ButtonContainer pList;
        int index;
        Control sourceCon;


        // Presses are ignored until the menu animation finishes.
        if (!(this.getIsMenuAnimationComplete()))
        {
            return;
        }
        pList = getMainContainer();

        if (pList == null)
        {
            return;
        }
        index = pList.getSelectedIndex();
        sourceCon = pList.getChild(index);
        selectLang(sourceCon, data);
    }
    protected void GenerateControlsInfo()
    {
    }

	@Override
	protected ButtonContainer getMainContainer() {
		// This returns null, so buttons_onOK always returns before selecting, and updateList
		// passes null to updateContainer.
		return null;
	}

}
