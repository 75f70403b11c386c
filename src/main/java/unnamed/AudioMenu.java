package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Audio menu: one list ("audioContainer") with a button per audio stream; a button id starts
 * with the stream's language ("eng_..."). AbstractSubtitleMenu uses the same frame for subtitles.
 */
public abstract class AudioMenu extends BaseAudioSubtitleMenu
{
    protected ButtonContainer audioList;
    protected ArrayList streamProperties;   // one stream per button of the list
    protected HashMap streamPropertiesMap;  // stream -> button id

    protected ButtonContainer getMainContainer()
    {
        // Looked up again on every call, and audioList is refreshed with it.
        audioList = (ButtonContainer) ActionHelper.findControl(presentation, "audioContainer");
        return audioList;
    }

    protected Control getCurrentAudioActivatedButton()
    {
        return presentation.findControl(activatedButtonID);
    }

    protected void onLoad(Object sender, Object e)
    {
        super.onLoad(sender, e);
        initControls();
        initStreamProperties();
        getCurrentActivatedButtonID();
        Control active = getCurrentActivatedButton();
        // Only a Button gets the skin; null or any other control is left as it is.
        if (active instanceof Button)
            ButtonSkinHelper.setSkin((Button) active, "activateSkin");
        openFromParent(sender, e);
    }

    /** Builds streamProperties and streamPropertiesMap from the list's buttons. */
    protected void initStreamProperties()
    {
        streamProperties = new ArrayList();
        streamPropertiesMap = new HashMap();
        ButtonContainer list = getMainContainer();
        if (list == null)
            return;
        Iterator it = list.getChildren().iterator();
        while (it.hasNext())
        {
            String id = ((Control) it.next()).getId();
            // The "none" button gets no stream.
            if (id.equals("none"))
                continue;
            // The language is the id up to its first "_", lower-cased: "ENG_x" gives "eng"; an id
            // without "_" is taken whole.
            AudioStream stream = new AudioStream(id, new StringTokenizer(id, "_", false).nextToken().toLowerCase());
            streamProperties.add(stream);
            // streamProperties keeps the list's order; the map leads from a stream back to its
            // button.
            streamPropertiesMap.put(stream, id);
        }
    }

    protected void getCurrentActivatedButtonID()
    {
        getCurrentActiavedAudioButtonID();
    }
}
