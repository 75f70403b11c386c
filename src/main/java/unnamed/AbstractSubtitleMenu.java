/*
 * Adapts the inherited audio-selection menu to subtitle streams. getMainContainer prepares the
 * subtitleList button group, and initControls stores that same group in audioList before the
 * parent setup runs. initStreamProperties builds one StreamInfo per button from its id and maps
 * each StreamInfo back to that id. Later lookups of the player's current stream, both when the
 * menu opens and when subtitles change by remote, go through that list and map to decide which
 * button gets the activated skin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public abstract class AbstractSubtitleMenu extends AudioMenu
{

    public AbstractSubtitleMenu()
    {
    }

    protected void initControls()
    {
        // audioList is set first so it already refers to the subtitle group when
        // super.initControls runs; findActivatedButtonId later searches this same group.
        audioList = (ButtonGroup)getMainContainer();

        super.initControls();
        Control sdhText = presentation.findControl("sdh_Text");
        if(sdhText != null) {
        	// The SDH label is shown, and fades with the button layout, only for region variant 1.
        	// For any other variant it is hidden and the layout's extra fade item is cleared.
        	if(AudioSubtitleSelector.getRegionVariant() == 1){
        		sdhText.setVisible(true);
        		((ButtonGroup)getMainContainer()).getLayout().setExtraItemToFade(sdhText);
        	}
        	else{ 
        		sdhText.setVisible(false);
        		((ButtonGroup)getMainContainer()).getLayout().setExtraItemToFade(null);        		
        	}
        }
		if(DiscConfig.IS_UHD) {
			Layer subtitlesTitle = (Layer)(presentation.findControl("subtitlesTitle"));
			if (subtitlesTitle != null) {
	    	    // On UHD discs the subtitle title is hidden in display mode 2 and shown otherwise.
	    	    if(ActionHelper.displayMode == 2){
					subtitlesTitle.setVisible(false);
					} else {
	            	subtitlesTitle.setVisible(true);
	            }
			}
			subtitleList = (ButtonGroup)getMainContainer();
		}
      
       
    }


    protected StreamProperties getStreamFromCurrentStateSettings(ArrayList arraylist)
    {
        return PlayerState.getInstance().findCurrentStream(arraylist);
    }

    protected StreamProperties getStreamFromCurrentStateSettings()
    {
        return getStreamFromCurrentStateSettings(streamProperties);
    }

    protected StreamProperties createStreamInfoForNameAndLanguage(String s, String s1)
    {
        return new StreamInfo(s, s1);
    }

    /**
     * Falls back to the last button in the list, e.g. index 3 for four buttons; an empty list
     * gives -1.
     */
    protected int getDefaultButtonIndex()
    {
        return subtitleList.getControls().size() - 1;
    }

    protected void onStreamSelectedAction(Control button)
    {
        ActionHelper.activateButton(button, getCurrentActivatedButton(), true);
    }

    /**
     * Matches the player's current stream against streamProperties and stores the result in
     * activatedButtonID, passing the last button's index as the default.
     */
    protected void getCurrentActivatedSubButtonID()
    {
        StreamProperties streamInfo = getStreamFromCurrentStateSettings();
        activatedButtonID = ActionHelper.findActivatedButtonId(audioList, streamPropertiesMap, streamProperties, streamInfo, getDefaultButtonIndex());
    }

    /**
     * Both the generic and the audio lookup resolve through the subtitle search.
     */
    protected void getCurrentActivatedButtonID()
    {
        getCurrentActivatedSubButtonID();
    }

    protected void getCurrentActiavedAudioButtonID()
    {
        getCurrentActivatedSubButtonID();
    }

    public void subtitleMenu_onSubtitleChange(Object obj, Object obj1)
    {
        onSubtitleChangeFromRemote();
        ActionHelper.refresh(presentation, (Object)null);
    }

    public void subtitleMenu_onSubtitleFlagChange(Object obj, Object obj1)
    {
        onSubtitleChangeFromRemote();
    }

    /**
     * Resets the previously activated button to the default skin first. With no current stream,
     * the "none" button is activated and the method returns after a redraw.
     */
    protected void onSubtitleChangeFromRemote()
    {
        Control currentBtn = getCurrentActivatedButton();
        if(currentBtn != null)
            ButtonSkinHelper.setSkin((Button)currentBtn, "default");
        StreamProperties currentStream = PlayerState.getInstance().findCurrentStream(streamProperties);
        if(currentStream == null)
        {
            Button noneBtn = (Button)presentation.findControl("none");
            if(noneBtn != null)
            {
                ButtonSkinHelper.setSkin(noneBtn, "activateSkin");
                activatedButtonID = noneBtn.getId();
            }
            Renderer.getInstance().refresh();
            return;
        }
        String currentActiveBtnId = (String)streamPropertiesMap.get(currentStream);
        // For a "none" or commentary stream, the mapped id is replaced by the button found for the
        // current subtitle language and SREG, but only when the subtitle flag is on and subType is
        // SCOM.
        if(currentStream != null && (currentStream.name.indexOf("none") > -1 || currentStream.commentaryType != null))
        {
            String sType = (String)PlayerState.getInstance().getValue("subType");
            if(PlayerState.getInstance().getSubtitleFlag() && sType.equals("SCOM"))
            {
                String sCode = PlayerState.getInstance().getCurrentSubLanguage();
                String sReg = (String)PlayerState.getInstance().getValue("SREG");
                currentActiveBtnId = ActionHelper.findButtonIdForLanguage(streamProperties, streamPropertiesMap, sCode, sReg);
            }
        }
        activatedButtonID = currentActiveBtnId;
        // The newly activated button is made visible if it was hidden, then the renderer redraws.
        Layer currentActiveBtn = getCurrentActivatedButton();
        if(currentActiveBtn != null)
        {
            ButtonSkinHelper.setSkin((Button)currentActiveBtn, "activateSkin");
            if(!currentActiveBtn.isVisible())
                currentActiveBtn.setVisible(true);
        }
        Renderer.getInstance().refresh();
    }

    /**
     * Rebuilds the list and map in button order. The language is the id's first
     * underscore-separated token, lowercased, e.g. ENG_sdh gives eng. An id with no underscore is
     * used whole. An empty or all-underscore id makes nextToken throw NoSuchElementException.
     */
    protected void InitSubtitleStreamProperties()
    {
        streamProperties = new ArrayList();
        Iterator iterator = subtitleList.getControls().iterator();
        streamPropertiesMap = new HashMap();
        while(iterator.hasNext())
        {
            Control button = (Control)iterator.next();
            String buttonId = button.getId();
            StringTokenizer tokenizer = new StringTokenizer(buttonId, "_", false);
            StreamInfo streamInfo = new StreamInfo(buttonId, tokenizer.nextToken().toLowerCase());
            streamProperties.add(streamInfo);
            streamPropertiesMap.put(streamInfo, button.getId());
        }

    }

    protected void initStreamProperties()
    {
        InitSubtitleStreamProperties();
    }


    /**
     * Each call repeats the setup of subtitleList and menubackground and reloads the subtitleList
     * field from the presentation.
     */
    protected ButtonContainer getMainContainer()
    {

	    	ActionHelper.setupControl(presentation,"subtitleList");
	    	subtitleList =(ButtonGroup)ActionHelper.findControl(presentation, "subtitleList"); 
	    	ActionHelper.setupControl(presentation, "menubackground");
	    	return subtitleList;	    
        
    }

    /**
     * Outside UHD, Left closes the subtitle menu; on UHD it keeps the inherited behaviour.
     */
    protected void handleLeftKey()
    {
        if(!DiscConfig.IS_UHD)
        {
            closeMenu();
            return;
        } else
        {
            super.handleLeftKey();
            return;
        }
    }

    /**
     * Set by getMainContainer and read by getDefaultButtonIndex and InitSubtitleStreamProperties.
     */
    protected ButtonContainer subtitleList;
}
