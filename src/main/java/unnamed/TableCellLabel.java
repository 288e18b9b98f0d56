package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class TableCellLabel extends JLabel implements TableSettingsProvider {
    private static final Logger LOGGER = Logger.getLogger(TableCellLabel.class.getName());

    private ButtonStyle style = ButtonStyle.DEFAULT;
    /**
     * Starts true, so the reported minimum width is 0 and the cell can shrink freely.
     */
    private boolean zeroMinWidth = true;

    private boolean borderEnabled = true;
    private boolean iconEnabled = true;
    private boolean iconAlwaysShown = true;
    private TableBorderStyle tableBorder = TableBorderStyle.NO_TABLE_BORDER;
    private TableBackgroundStyle tableBackground = TableBackgroundStyle.NO_TABLE_BACKGROUND;

    private TableSettings tableSettings;
    private JCheckBox checkBox;


    public TableCellLabel() {
        // JLabel's constructor calls updateUI, which is empty here, so this delegate stays
        // installed for good.
        setUI(new TableCellLabelUI(this));

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent mouseEvent) {
                // Any click on the label clicks the check box, if one is set, and fires its
                // listeners. With no check box, clicks are ignored.
                clickCheckBox();
            }
        });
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
        // Whitespace-only text counts as no text. That includes the single space getText returns
        // for a bordered label.
        boolean hasTextLabel = (buttonCaption != null && buttonCaption.trim().length() != 0);
        // The icon is hidden when icons are disabled. It is also hidden when the text is blank,
        // unless it is always shown.
        if (!isIconEnabled() || (!isIconAlwaysShown() && !hasTextLabel)) {
            return null;
        }
        return super.getIcon();
    }

    /**
     * Is border enabled boolean.
     *
     * @return the boolean
     */
    public boolean isBorderEnabled() {
        return borderEnabled;
    }

    /**
     * Gets style.
     *
     * @return the style
     */
    public ButtonStyle getStyle() {
        return style;
    }

    @Override
    public void paint(Graphics g) {
        // The copy is made before the hints are applied. Border and decorations therefore paint
        // with the caller's original hints, while the label itself uses the new ones on g.
        Graphics gr = g.create();

        TextRendering.applyHints(getFont().getSize(), getStyle(), g);

        super.paint(g);
        BorderPainter.paintBorder(gr, this);
        DecorationPainter.paintDecorations(gr, this);
        gr.dispose();
    }

    private boolean hasTableBorder() {
        // A null border style counts the same as NO_TABLE_BORDER.
        return getTableBorder() != null && getTableBorder() != TableBorderStyle.NO_TABLE_BORDER;
    }

    /**
     * Get table border type table border style.
     *
     * @return the table border style
     */
    public TableBorderStyle getTableBorder() {
        return tableBorder;
    }

    @Override
    public String getText() {
        String text = super.getText();

        if (hasTableBorder() && StringUtils.isEmpty(text)) {
            // A blank text still takes up a line of text height in the label layout, unlike empty
            // text.
            return " "; // a bordered label always gets some text
        }
        return text;
    }

    @Override
    public TableSettings getTableSettings() {
        return tableSettings;
    }

    void clickCheckBox() {
        if (checkBox != null) {
            checkBox.doClick();
        }
    }
}
