package unnamed;

import java.util.Vector;

/**
 * Buttons in the order they were added, each with the id of the screen it is on. A button's id
 * is also the name of the playlist it plays, so play-all walks this list by index.
 */
public class ButtonMap
{
    /**
     * These are parallel lists: the same index means the same button. put and clear keep their
     * sizes equal.
     */
    private Vector names = new Vector();
    private Vector screens = new Vector();

    public void put(String name, String screenId)
    {
        int i = names.indexOf(name);
        // A name already present keeps its place and only changes its screen, so the play order
        // stays the order of first adding.
        if (i >= 0)
            screens.set(i, screenId);
        else
        {
            names.add(name);
            screens.add(screenId);
        }
    }

    public boolean containsKey(String name)
    {
        return names.contains(name);
    }

    /** The id of the screen the button is on, or null. */
    public String get(String name)
    {
        int i = names.indexOf(name);
        return i < 0 ? null : (String) screens.get(i);
    }

    public Object getItem(int index)
    {
        // An index out of range gives null, so a walk by index ends on null instead of throwing.
        return index >= 0 && index < names.size() ? names.get(index) : null;
    }

    public int indexOfName(String name)
    {
        return names.indexOf(name);
    }

    public String getLastName()
    {
        return names.isEmpty() ? null : (String) names.lastElement();
    }

    /** The play-all entry (its name contains "PlayAll"), else the last one play-all ends on. */
    public String getPlayAllName()
    {
        for (int i = 0; i < names.size(); i++)
        {
            // Matches on a substring, and the first match wins.
            if (((String) names.get(i)).indexOf("PlayAll") >= 0)
                return (String) names.get(i);
        }
        return getLastName();
    }

    public int size()
    {
        return names.size();
    }

    public void clear()
    {
        names.clear();
        screens.clear();
    }
}
