/*
 * Draws a single-form header text as a watermark on a printed page unless headers are suppressed.
 * The flags mark the page printable, one page only and not repeatable.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.logging.Logger;

/**
 * Print page for single form overlay watermark.
 * Draws the single form header text during printing.
 */
public class SingleFormPrintPage extends PrintablePage {
    
    private static final Logger logger = Logger.getLogger(SingleFormPrintPage.class.getName());

    public SingleFormPrintPage(Document2 page) {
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
        return false;
    }
    
    @Override
    public void paintPage(Graphics graphics, PageFormat pageFormat, PrintState printState, BasePage formPage) {
        // Returning early leaves the page without this overlay. Otherwise the message, a 70-point
        // bold SansSerif font, the GENTLE style and the form page's watermark colour go to
        // ItemFilter.drawWatermark within the page format's imageable bounds.
        if (printState.isHeaderSuppressed()) {
            return;
        }
        
        String message = Messages2.getText("Framework", "Printing.SingleFormHeader.text");
        Font font = new Font("SansSerif", Font.BOLD, 70);
        DrawStyle style = DrawStyle.GENTLE;
        
        ItemFilter.drawWatermark(graphics, ItemFilter.getImageableBounds(pageFormat), message, font, style, formPage.getWatermarkColor());
    }
}
