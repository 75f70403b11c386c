/*
 * Holds one public, mutable pair of strings set by the constructor, either of which may be null.
 */
package unnamed;

public class KeyValue {

    public String key;
    public String value;

    public KeyValue(String aKey, String aValue) {
        key = aKey;
        value = aValue;
    }
}
