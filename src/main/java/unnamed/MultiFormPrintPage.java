package unnamed;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;

/**
 * Print page used when several forms are printed together (and for every preview): it numbers
 * the printed pages in the header band.
 */
public class MultiFormPrintPage extends PrintablePage {

    /**
     * The page data is not kept. Drawing depends only on the print state.
     */
    public MultiFormPrintPage(Document2 page) {
        // no op
    }

    @Override
    public boolean isPrintable() {
        return true;
    }

    @Override
    public boolean isOnePageOnly() {
        return true;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public void paintPage(Graphics graphics, PageFormat pageFormat, PrintState printState, BasePage formPage) {
        // A flagged copy and a page without a number get no header.
        if (printState.isHeaderSuppressed() || !printState.isActive()) {
            return;
        }

        // "Page n/m" in 6 point type, right-aligned on the first line of the printable area.
        String text = Messages2.getText("Framework", "Printing.Page.text") + " " + printState.getCurrent() + "/"
                + printState.getLast();
        Graphics2D g = (Graphics2D) graphics.create();
        g.setFont(new Font("SansSerif", Font.PLAIN, 6));
        int width = g.getFontMetrics().stringWidth(text);
        float x = (float) (pageFormat.getImageableX() + pageFormat.getImageableWidth() - width);
        float y = (float) (pageFormat.getImageableY() + g.getFontMetrics().getAscent());
        g.drawString(text, x, y);
        g.dispose();
    }
}
