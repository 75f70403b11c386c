/*
 * Shows one locale-specific OK button from the "ok" container, chosen by language and region code.
 * On Enter it flashes that button and moves the player to its next state. doActivationEffect is a
 * static flash effect that draws a copy of a button's image on a temporary layer while the
 * original is hidden.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class OkButtonMenu extends BaseScreen
{

    public OkButtonMenu() {}

    protected void onInit(Object from, Object arg)
    {
        super.onInit(from, arg);
    }

    public void ok4k_onInit(Object from, Object arg)
    {
        // Language and country come from the player settings unless a language is forced or locale
        // mode is 2, in which case the menu's current values are used. The language carries a
        // leading underscore, e.g. "_fra".
        String language = !AudioSubtitleSelector.forceSelectLang && ActionHelper.localeMode != 2 ? (new StringBuffer("_")).append(PlayerRegisters.getInstance().getPlayerLanguage()).toString() : MenuContext.currentMenuLanguage;
        String country = !AudioSubtitleSelector.forceSelectLang && ActionHelper.localeMode != 2 ? ActionHelper.getRegionCode(language.substring(1), AudioSubtitleSelector.getRegionVariant() == 1) : MenuContext.currentMenuRegion;
        // In locale mode 1, any player language other than "_spa" or "_fra" falls back to "_eng".
        if(!AudioSubtitleSelector.forceSelectLang && ActionHelper.localeMode == 1 && !language.equals("_spa") && !language.equals("_fra"))
            language = "_eng";
        // With fewer than two project languages, config flags can force the French or Spanish
        // region code, and the DOM flag wins over the INT flag.
        if(MenuContext.projectsLanguages == null || MenuContext.projectsLanguages.size() < 2)
        {
            if(language.indexOf("_fra") >= 0)
            {
                if(DiscConfig.FORCE_DOM_REGIONCODE_FRA)
                    country = "CF";
                else
                if(DiscConfig.FORCE_INT_REGIONCODE_FRA)
                    country = "PF";
            }
            if(language.indexOf("_spa") >= 0)
                if(DiscConfig.FORCE_DOM_REGIONCODE_SPA)
                    country = "LS";
                else
                    if(DiscConfig.FORCE_INT_REGIONCODE_SPA)
                        country = "CS";
        }

        ButtonContainer okBtnContainer = (ButtonContainer)presentation.findControl("ok");
        boolean oKButtonEnabledControlFound = false;
        // A child is shown only if its id is "oKExtendedButton" plus the language, or plus the
        // language, an underscore and the country, e.g. "oKExtendedButton_fra_CF". When several
        // match, the last one stays selected.
        for(int i = 0; i < okBtnContainer.getChildren().size(); i++)
        {
            Control currentButton = okBtnContainer.getChild(i);
            if(currentButton.getId().equals((new StringBuffer("oKExtendedButton")).append(language).toString()) || currentButton.getId().equals((new StringBuffer("oKExtendedButton")).append(language).append("_").append(country).toString()))
            {
                oKButtonEnabledControlFound = true;
                currentButton.setVisible(true);
                okBtnContainer.setSelectedControl(currentButton);
            } else
            {
                currentButton.setVisible(false);
            }
        }

        // With no match, the plain "oKExtendedButton" is shown and selected instead.
        if(!oKButtonEnabledControlFound)
        {
            Control genericOkButton = presentation.findControl("oKExtendedButton");
            genericOkButton.setVisible(true);
            okBtnContainer.setSelectedControl(genericOkButton);
        }
    }

    public void okButtonPressed(Object obj)
    {
        doActivationEffect((ActionButton)obj, 2, false, 0);
        PlayerState.getInstance().moveToNextState();
    }

    public void ok4k_onKeyPressed(Object from, Object arg)
    {
        onKeyPressed(from, arg);
    }

    protected void onKeyPressed(Object from, Object arg)
    {
        // The last visible child is taken as the button; only Enter acts on it, and only while
        // input is enabled.
        ButtonContainer okBtnContainer = (ButtonContainer)presentation.findControl("ok");
        ActionButton okButton = null;
        for(int i = 0; i < okBtnContainer.getChildren().size(); i++)
            if(okBtnContainer.getChild(i).isVisible())
                okButton = (ActionButton)okBtnContainer.getChild(i);

        if(presentation.isInputEnabled())
            switch(((KeyEvent)arg).getKeyCode())
            {
            case KeyEvent.VK_ENTER:
                okButtonPressed(okButton);
                break;
            default:
                break;
            }
    }

    /**
     * Blocks for flashCount × 2 × delay ms, where delay is 150 ms for up to two flashes and 100 ms
     * above that. So 2 flashes take 600 ms, and 3 flashes also take 600 ms.
     */
    public static void doActivationEffect(ActionButton button, int flashCount, boolean leaveVisibleOnEnd, int layerIndex)
    {
        ImageControl imageLayer;
        // For a composite image, layerIndex -1 picks the last sub-layer and any other index picks
        // that sub-layer, descending once more to the first layer of a nested composite.
        // Non-composite buttons use their image directly.
        if(button.getImageLayer() instanceof CompositeLayer)
        {
            CompositeLayer layer = (CompositeLayer)button.getImageLayer();
            if(layerIndex == -1)
                imageLayer = (ImageControl)layer.getLayers().getLast();
            else
            {
                imageLayer = (ImageControl)layer.getLayers().get(layerIndex);
                if(imageLayer instanceof CompositeLayer)
                    imageLayer = (ImageControl)((CompositeLayer)imageLayer).getLayers().getFirst();
            }
        } else
        {
            imageLayer = button.getImageLayer();
        }
        ImageControl temp = null;
        try
        {
            temp = (ImageControl)imageLayer.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        // If cloning fails, nothing is drawn and the original keeps its alpha.
        if(temp != null)
        {
            int oX = temp.getX();
            int oY = temp.getY();
            ActiveLayer activeLayer = new ActiveLayer("activeLayer", temp.getWidth(), temp.getHeight(), temp);
            activeLayer.setPosition(oX, oY);
            // The active layer carries the position, so the clone's own offset is zeroed.
            temp.setOffset(0, 0);
            activeLayer.attach(Renderer.getInstance());
            imageLayer.setAlpha(0.0f);
            activeLayer.setAlpha(0.5F);
            activeLayer.setAlpha(1.0f);
            int delay = 150;
            if(flashCount > 2)
                delay = 100;
            for(int i = 0; i < flashCount; i++)
            {
                activeLayer.setAlpha(0.5F);
                Renderer.getInstance().refresh();
                DelayUtil.sleep(delay);
                activeLayer.setAlpha(1.0f);
                Renderer.getInstance().refresh();
                DelayUtil.sleep(delay);
            }

            activeLayer.detach(Renderer.getInstance());
            // With leaveVisibleOnEnd true, the original stays at alpha 0 after the copy is
            // detached.
            if(!leaveVisibleOnEnd)
                imageLayer.setAlpha(1.0f);
        }
    }

    protected ButtonContainer getMainContainer()
    {
        return (ButtonGroup)presentation.findControl("ok");
    }

    protected void GenerateControlsInfo() {}
}
