package unnamed;

/**
 * An on/off flag kept in the preferences.
 */
public interface PreferenceFlag {
    boolean isEnabled();

    /** @return whether the new value was written */
    boolean setEnabled(boolean enabled);
}
