package unnamed;

import java.awt.Graphics2D;

/**
 * Prints a yes/no field (field type 6): a cross when it is flagged.
 */
class BooleanPainter extends ElementPainter {

	BooleanPainter(Graphics2D g, BooleanElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(DeclarationState value) {
		if (value.isFlagged()) {
			drawCross();
		}
	}
}
