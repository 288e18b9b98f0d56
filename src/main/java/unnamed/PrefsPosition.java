/*
 * Holds a page offset in millimetres, X and Y, and stores it in Java Preferences under two keys
 * built from a prefix plus the suffixes _X and _Y. load reads both keys with 0 as the default,
 * save writes them back, and the point getters convert the millimetres for printing.
 */
package unnamed;

import java.util.logging.Logger;
import java.util.prefs.Preferences;

public class PrefsPosition {

    private static final Logger logger = Logger.getLogger(PrefsPosition.class.getName());

    private Preferences preferences;

    private float offsetX;

    private float offsetY;

    private String keyPrefix;

    public PrefsPosition(String keyPrefix_, Preferences preferences_) {
        this(keyPrefix_, preferences_, 0f, 0f);
    }

    public PrefsPosition(String keyPrefix_, Preferences preferences_, float offsetX_, float offsetY_) {
        keyPrefix = keyPrefix_;
        preferences = preferences_;
        offsetX = offsetX_;
        offsetY = offsetY_;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offset) {
        offsetX = offset;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offset) {
        offsetY = offset;
    }

    public float getOffsetXPoints() {
        return (toPoints(getOffsetX()));
    }

    public float getOffsetYPoints() {
        return (toPoints(getOffsetY()));
    }

    /**
     * A zero offset removes its key instead of storing 0, so saved preferences hold only non-zero
     * shifts and load still yields 0 for the rest.
     */
    public void save() {
        if (getOffsetX() != 0f)
            preferences.putFloat(getXKey(), getOffsetX());
        else
            preferences.remove(getXKey());
        if (getOffsetY() != 0f)
            preferences.putFloat(getYKey(), getOffsetY());
        else
            preferences.remove(getYKey());
    }

    public void load() {
        offsetX = preferences.getFloat(getXKey(), 0f);
        offsetY = preferences.getFloat(getYKey(), 0f);
    }

    private String getXKey() {
        return keyPrefix + "_X";
    }

    private String getYKey() {
        return keyPrefix + "_Y";
    }

    // millimetres to inches, then to points
    private static float toPoints(float mm) {
        // Example: 25.4 mm gives about 1 inch, which is about 72 points.
        return mm * 0.03937008F * 72.0F;
    }

}
