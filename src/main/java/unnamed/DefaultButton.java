package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The type Default button.
 */
public class DefaultButton extends JButton {
    private static final Logger LOGGER = Logger.getLogger(DefaultButton.class.getName());

    private ButtonVariant variant = ButtonVariant.DEFAULT;
    private ButtonStyle style = ButtonStyle.DEFAULT;

    private boolean zeroMinWidth = false;
    private boolean addedComponent = false;

    Insets borderInsets = null;
    Image defaultImage = null;
    Image rolloverImage = null;
    Image pressedImage = null;
    Image disabledImage = null;
    Image selectedImage = null;

    private int cachedIndex = -1;

    /**
     * Instantiates a new Default button.
     */
    public DefaultButton() {
        this(null);
    }

    /**
     * Instantiates a new Default button.
     *
     * @param action the action
     */
    public DefaultButton(Action action) {
        super(action);
        // JButton's constructor calls updateUI, which is empty here. That means this setUI call is
        // the only place a UI delegate is installed, and look-and-feel changes never replace it.
        setUI(new DefaultButtonUI(this));
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(true);
        setFocusPainted(true);
        setRolloverEnabled(true);
        // Padding of 4 px top and bottom and 8 px left and right.
        setBorder(new EmptyBorder(4, 8, 4, 8)); // TOP, LEFT, BOTTOM, RIGHT
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.TRAILING);

        addMouseListener(new ButtonMouseListener(this));

        // Loads the state images and border insets. Calling loadImages again overwrites any images
        // or insets set through the setters.
        loadImages();
    }

    /**
     * Load images.
     */
    public void loadImages() {
        setBorderInsets(new Insets(3, 3, 3, 3));
        setDefaultImage(IconLoader.getImageIcon("DefaultButton.default.image").getImage());
        setRolloverImage(IconLoader.getImageIcon("DefaultButton.rollover.image").getImage());
        setPressedImage(IconLoader.getImageIcon("DefaultButton.pressed.image").getImage());
        setDisabledImage(IconLoader.getImageIcon("DefaultButton.disabled.image").getImage());
        setSelectedImage(IconLoader.getImageIcon("DefaultButton.selected.image").getImage());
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

    /**
     * Sets border insets.
     *
     * @param borderInsets the border insets
     */
    public void setBorderInsets(Insets borderInsets) {
        this.borderInsets = borderInsets;
    }

    /**
     * Sets default image.
     *
     * @param defaultImage the default image
     */
    public void setDefaultImage(Image defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * Sets rollover image.
     *
     * @param rolloverImage the rollover image
     */
    public void setRolloverImage(Image rolloverImage) {
        this.rolloverImage = rolloverImage;
    }

    /**
     * Sets pressed image.
     *
     * @param pressedImage the pressed image
     */
    public void setPressedImage(Image pressedImage) {
        this.pressedImage = pressedImage;
    }

    /**
     * Sets selected image.
     *
     * @param selectedImage the selected image
     */
    public void setSelectedImage(Image selectedImage) {
        this.selectedImage = selectedImage;
    }


    /**
     * Sets disabled image.
     *
     * @param disabledImage the disabled image
     */
    public void setDisabledImage(Image disabledImage) {
        this.disabledImage = disabledImage;
    }


    /**
     * Once children have been added and no explicit minimum is set, the minimum comes from
     * Container sizing rather than the button UI. zeroMinWidth is then ignored.
     */
    @Override
    public Dimension getMinimumSize() {
        Dimension size;
        if (hasAddedComponents() && !isMinimumSizeSet()) {
            size = minimumSize();
        } else {
            size = super.getMinimumSize();
            if (isZeroMinWidth()) {
                size.width = 0;
            }
        }
        return size;
    }

    @Override
    public Dimension getPreferredSize() {
        // Like getMinimumSize: with children added and no explicit preferred size, the size comes
        // from Container sizing rather than the UI.
        if (hasAddedComponents() && !isPreferredSizeSet()) {
            return preferredSize();
        } else {
            return super.getPreferredSize();
        }
    }

    /**
     * Has added components boolean.
     *
     * @return the boolean
     */
    public boolean hasAddedComponents() {
        return addedComponent;
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // The flag is set before delegating, and no method of this class resets it. Once a child
        // is added, sizing stays layout based.
        addedComponent = true;
        super.addImpl(comp, constraints, index);
    }

    @Override
    protected void paintBorder(Graphics g) {
        super.paintBorder(g);
    }

    @Override
    protected void paintChildren(Graphics g) {
        // Pressed and armed together means the mouse went down on the button and is still over it.
        // Only then do the children shift by one pixel.
        if (getModel().isPressed() && getModel().isArmed()) {
            // Shift children by one pixel while pressed
            g.translate(1, 1);
        }
        super.paintChildren(g);
    }
}
