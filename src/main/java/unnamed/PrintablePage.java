package unnamed;

import java.awt.Graphics;
import java.awt.print.PageFormat;

/**
 * The header a declaration paints on its printed pages in place of the default header line. The
 * print engine uses it only for the print modes it accepts.
 */
public abstract class PrintablePage {

	/** Whether it is used when the whole declaration (every page) is printed. */
	public abstract boolean isPrintable();

	/** Whether it is used when a single form is printed. */
	public abstract boolean isOnePageOnly();

	/** Whether it is used when only the supplementary pages are printed. */
	public abstract boolean isRepeatable();

	public abstract void paintPage(Graphics graphics, PageFormat pageFormat, PrintState printState, BasePage formPage);

	public boolean acceptsSingleForm() {
		return isOnePageOnly();
	}

	public boolean acceptsIncludeAll() {
		return isPrintable();
	}

	public boolean acceptsSupplementary() {
		return isRepeatable();
	}
}
