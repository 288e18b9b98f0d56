/*
 * Holds the table look of a cell as four values set once in the constructor and read through
 * getters; nothing here checks them, so a null style or colour is returned as given.
 */
package unnamed;

import java.awt.Color;

/**
 * The table look of a cell: its border and background style and their colours.
 */
public class TableSettings {

	private final TableBorderStyle border;
	private final TableBackgroundStyle background;
	private final Color borderColor;
	private final Color backgroundColor;

	/**
	 * The arguments come in the order border, border colour, background, background colour, which
	 * differs from the order of the fields.
	 */
	public TableSettings(TableBorderStyle border, Color borderColor, TableBackgroundStyle background,
			Color backgroundColor) {
		this.border = border;
		this.borderColor = borderColor;
		this.background = background;
		this.backgroundColor = backgroundColor;
	}

	public TableBorderStyle getBorder() {
		return border;
	}

	public TableBackgroundStyle getBackground() {
		return background;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}
}
