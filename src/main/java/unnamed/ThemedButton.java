package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The type Themed button.
 */
public class ThemedButton extends JButton implements UIUpdatable {
    private static final Logger LOGGER = Logger.getLogger(ThemedButton.class.getName());

    private ButtonStyle style = ButtonStyle.DEFAULT;

    private Color normalForeground;
    private Color rolloverForeground;

    private boolean zeroMinWidth = true;

    private boolean iconEnabled = true;
    private boolean iconAlwaysShown = false;

    /** The link-like button takes the text colour of the captions of the theme. */
    private ColorKey theme = ColorKey.CAPTION;

    /**
     * Instantiates a new Themed button.
     */
    public ThemedButton() {
        // The empty label means getIcon returns null here unless iconAlwaysShown is set, and it is
        // false by default.
        this("");
    }

    /**
     * Instantiates a new Themed button.
     *
     * @param action the action
     */
    public ThemedButton(Action action) {
        super(action);
        initialize();
    }

    /**
     * Instantiates a new Themed button.
     *
     * @param label the label
     */
    public ThemedButton(String label) {
        super(label);
        initialize();
    }

    private void initialize() {
        // AbstractButton's init calls updateUI, which is empty here, so this is the only UI
        // delegate and look-and-feel changes keep it.
        setUI(new ThemedButtonUI(this));
        // Normal and rollover use the same colour by default, so on rollover only the underline
        // drawn by ThemedButtonUI shows.
        setNormalForeground(new Color(64, 96, 128));
        setRolloverForeground(new Color(64, 96, 128));
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(true);
        // BasicButtonUI calls paintFocus only when focus painting is on. The dashed focus
        // rectangle in ThemedButtonUI stays hidden until this is set to true.
        setFocusPainted(false);
        setRolloverEnabled(true);
        // A single pixel of padding on the right only.
        setBorder(new EmptyBorder(0, 0, 0, 1)); // TOP, LEFT, BOTTOM, RIGHT
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalAlignment(SwingConstants.LEFT);
        setHorizontalTextPosition(SwingConstants.RIGHT);
        setVerticalTextPosition(SwingConstants.CENTER);

        addMouseListener(new ButtonMouseListener(this));
    }

    /**
     * Keeps the UI installed in the constructor.
     */
    @Override
    public void updateUI() {

    }

    /**
     * Gets zero min width.
     *
     * @return the zero min width
     */
    public boolean isZeroMinWidth() {
        return zeroMinWidth;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension size = super.getMinimumSize();
        // Starts true, so the reported minimum width is 0.
        if (isZeroMinWidth()) {
            size.width = 0;
        }
        return size;
    }

    /**
     * Is icon enabled boolean.
     *
     * @return the boolean
     */
    public boolean isIconEnabled() {
        return iconEnabled;
    }

    /**
     * Sets icon enabled.
     *
     * @param iconEnabled the icon enabled
     */
    public void setIconEnabled(boolean iconEnabled) {
        this.iconEnabled = iconEnabled;
    }

    /**
     * Is icon always shown boolean.
     *
     * @return the boolean
     */
    public boolean isIconAlwaysShown() {
        return iconAlwaysShown;
    }

    /**
     * Sets icon always shown.
     *
     * @param iconAlwaysShown the icon always shown
     */
    public void setIconAlwaysShown(boolean iconAlwaysShown) {
        this.iconAlwaysShown = iconAlwaysShown;
    }

    @Override
    public Icon getIcon() {
        String buttonCaption = getText();
        boolean hasTextLabel = (buttonCaption != null && buttonCaption.trim().length() != 0);
        // An icon is shown only when icons are enabled and either the caption is not blank or
        // iconAlwaysShown is set.
        if (!isIconEnabled() || (!isIconAlwaysShown() && !hasTextLabel)) {
            return null;
        }
        return super.getIcon();
    }

    /**
     * Gets normal foreground.
     *
     * @return the normal foreground
     */
    public Color getNormalForeground() {
        return normalForeground;
    }

    /**
     * Sets normal foreground.
     *
     * @param color the color
     */
    public void setNormalForeground(Color color) {
        Color prevColor = getNormalForeground();
        this.normalForeground = color;
        // Repaints only when the value actually changes. Going from null to null, or between equal
        // colours, does not repaint.
        if (prevColor != null ? !prevColor.equals(color) : (color != null && !color.equals(prevColor))) {
            repaint();
        }
    }

    /**
     * Gets rollover foreground.
     *
     * @return the rollover foreground
     */
    public Color getRolloverForeground() {
        return rolloverForeground;
    }

    /**
     * Sets rollover foreground.
     *
     * @param color the color
     */
    public void setRolloverForeground(Color color) {
        Color prevColor = this.rolloverForeground;
        this.rolloverForeground = color;
        // Same change test as setNormalForeground.
        if (prevColor != null ? !prevColor.equals(color) : (color != null && !color.equals(prevColor))) {
            repaint();
        }
    }


    /**
     * Gets font size.
     *
     * @return font size
     */
    public int getFontSize() {
        return getFont().getSize();
    }

    /**
     * Gets style.
     *
     * @return the style
     */
    public ButtonStyle getStyle() {
        return style;
    }

    public void setStyle(ButtonStyle style) {
        this.style = style;
        repaint();
    }

    @Override
    public void updateUI2() {

        // Without a theme the colours from initialize remain. With one, both colours follow the
        // theme's TEXT colour.
        if (theme != null) {
            Color normalColor = ThemeManager.getCurrentTheme().getColor(theme, ColorRole.TEXT);
            setNormalForeground(normalColor);
            setRolloverForeground(normalColor);
        }
    }
}
