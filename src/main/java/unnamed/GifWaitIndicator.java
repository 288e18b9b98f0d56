package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Wait indicator showing an animated GIF
 */
/* package */ final class GifWaitIndicator implements Overlay {

	/**
	 * Static, so every instance shares the last loaded icon and isLoaded reflects that.
	 */
	private static ImageIcon icon;
	private JLabel label;
	
	GifWaitIndicator() {
		// NOOP
	}
	
	/**
	 * Reset itself, dispose active graphics resources
	 *
	 */
	public void reset() {
		// NOOP
	}

	/**
	 * Perform one step of the animation
	 * @param c the target component
	 * @param g Graphics
	 * @param w width
	 * @param h height
	 * @param firstTime true on first call
	 *
	 */
 	public void paint(final JComponent c, final Graphics2D g, final int w, final int h, final boolean firstTime) {
		if (isLoaded()) {
			if (c instanceof JLabel) {
				final JLabel label = (JLabel)c;
				// Keeps an icon the label already has.
				if (null == label.getIcon()) {
					label.setIcon(icon);
				}
				if (null != g) {
			        // Draw.
					g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					final Dimension size = label.getSize();
			        // Centered: a 100 pixel wide label and a 32 pixel icon give x = 34.
			        final int x = (size.width - icon.getIconWidth()) / 2;
			        final int y = (size.height - icon.getIconHeight()) / 2;
			        // draw
			        icon.paintIcon(c, g, x, y);
				}
			} else {
				if (null == label) {
					// Done once; later paints only repaint the attached label.
					attachLabel(c);
				}
			}
			if (null != label) {
				label.repaint();
			}
		}
	}
	
	/**
	 * Detach the label, if any, from its parent
	 */
	public void startFadeOut() {
		if (null != label) {
			final Container comp =  label.getParent();
			if (null != comp) {
				// A label without a parent stays attached to this indicator.
				comp.remove(label);
				label = null;
			}
		}
		// ignore if no label is associated
	}
	
	/**
	 * Never reports completion, so the animation runs until refresh.
	 */
	public boolean advance() {
		// NOOP->
		return false;
	}
	
	/**
	 * 1 frame per second; AnimatedLayerUi turns this into a 250 ms tick.
	 */
	public int getFrameRate() {
		// NOOP
		return 1;
	}

	@Override
	public boolean isRepeating() {
		return true;
	}
	
	boolean isLoaded() {
		return null != icon;
	}

	void load(final String resource) {
		if (StringUtils.hasText(resource)) {
	    	if (AppConfig.useBundledImages()) {
				// The bundled image ignores which name was given; the name only needs text.
				icon = new ImageIcon(getClass().getResource("/images/animated_hourglass.gif"));
	    	} else {
	    		try {
					icon = Messages2.getIcon(resource);
				} catch (MissingResourceException ex) {
					icon = null;
				}
	    	}
		}
	}
	
	private void attachLabel(final JComponent results) {
		label = new JLabel();
		label.setOpaque(false);
		label.setIcon(icon);
		Component child;
		// Uses the first child if there is one, else the component itself.
		if (results.getComponentCount() == 0) {
			child = results;
		} else {
			child = results.getComponent(0);
		}
		if (child instanceof JComponent) {
			final JComponent container = (JComponent) child;
		    // Replaces that container's layout; GridBagLayout centers the single label.
		    container.setLayout(new GridBagLayout());
			container.add(label);
			container.revalidate();
    		container.setVisible(true);
		}
	}
}
