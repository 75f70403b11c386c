package unnamed;

/**
 * Where a binge menu is reached from: the button (key) and the screen it is on (value).
 */
public class BingeEntry
{
    public String key;
    public String value;

    /**
     * Both strings are stored as given; either may be null.
     */
    public BingeEntry(String aKey, String aValue)
    {
        key = aKey;
        value = aValue;
    }
}
