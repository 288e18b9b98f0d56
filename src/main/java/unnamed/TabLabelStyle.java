package unnamed;

/**
 * The enum Tab label style.
 */
public enum TabLabelStyle {
    /**
     * Regular tab label style.
     */
    Regular,
    /**
     * Compact tab label style.
     */
    Compact,
    /**
     * Combined tab label style.
     */
    Compaund,
    /**
     * Radio button tab label style.
     */
    RadioButton,
    /**
     * Checkbox tab label style.
     */
    Checkbox,
    /**
     * Double tab order tab label style.
     */
    DoubleTabOrder
}
