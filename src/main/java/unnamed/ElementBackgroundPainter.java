package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Clears the place of a form text that is linked to a value, so that the printed text replaces
 * the form's own; other fields keep the form's drawing under them.
 */
class ElementBackgroundPainter extends ElementPainter {

	ElementBackgroundPainter(Graphics2D g, FormField field) {
		super(g, field, false);
	}

	public void paint() {
		if (field instanceof FormTextField && ((FormTextField) field).isLinked() && field.getBounds() != null) {
			Color old = g.getColor();
			g.setColor(Color.WHITE);
			g.fill(bounds());
			g.setColor(old);
		}
	}
}
