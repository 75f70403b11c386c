package unnamed;

import java.util.Hashtable;

/**
 * Table for storing parameters.
 */
public class ParamTable {

    // hashtable holding parameters
    private Hashtable table = new Hashtable();

    /**
     * Stores key - value pair in table.
     * @param key
     * @param value
     */
    public void put(Object key, Object value) {
        // Hashtable rejects null keys and values, so putting either one throws.
        table.put(key, value);
    }

    /**
     * Returns the table.
     * @return Hashtable containing the parameters.
     */
    public Hashtable getTable() {
        // The table itself is returned, so changes made by callers change this table directly.
        return table;
    }
}
