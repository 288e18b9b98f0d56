package unnamed;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Ein Spacer ist eine unsichtbare Komponente, die Platz zwischen anderen 
 * Komponenten lässt. 
 */
public class Spacer
	extends JComponent
{
	private Dimension		size;

	/**
	 * Creates a new instance of Spacer with the given width in pixel.
	 */
	public Spacer(final int width) {
		// Width is used for both sides. Min, max and preferred are one shared object, so layouts
		// cannot stretch it.
		this.size = new Dimension(width, width);
	}

	@Override
	public Dimension getMinimumSize() {
		return size;
	}

	@Override
	public Dimension getMaximumSize() {
		return size;
	}

	@Override
	public Dimension getPreferredSize() {
		return size;
	}
}
