package unnamed;

/**
 * The feature's subtitle flag as the menus leave it for the playback states ("subsSet").
 */
public class FeatureFlags
{
    public static void setEnabled(boolean enabled)
    {
        // The flag is stored as the strings "YES" and "NO", not as a boolean.
        PlayerState.getInstance().setValue("subsSet", enabled ? "YES" : "NO");
    }
}
