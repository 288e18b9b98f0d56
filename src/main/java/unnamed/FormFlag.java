package unnamed;

/**
 * Read-only enabled flag; this class has no setter.
 */
public class FormFlag {
    // form flag
    // is enabled
    private boolean enabled;

    // get is enabled
    public boolean isEnabled() {
        return enabled;
    }
}
