/*
 * Holds up to three optional references, two FormClearer objects and one Component2, for values
 * that depend on each other; hasAny tells whether any of them is set.
 */
package unnamed;

import java.util.logging.Logger;

public class FieldRefGroup {

    private static final Logger log = Logger.getLogger(FieldRefGroup.class.getName());

    private FormClearer primary;
    private FormClearer secondary;
    private Component2 tertiary;

    /**
     * Getters for the FormClearer references are package-private, while their setters are public.
     */
    FormClearer getPrimary() {
        return primary;
    }

    public void setPrimary(FormClearer p) {
        primary = p;
    }

    FormClearer getSecondary() {
        return secondary;
    }

    public void setSecondary(FormClearer s) {
        secondary = s;
    }

    public Component2 getTertiary() {
        return tertiary;
    }

    public boolean hasAny() {
        return secondary != null || primary != null || tertiary != null;
    }
}
