package unnamed;

import java.awt.Dimension;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The small arrow button beside a button with a drop-down menu.
 */
public class DropDownArrow extends BasicArrowButton {
	private static final long serialVersionUID = 1L;

	public DropDownArrow(String text) {
		super(SOUTH);
		setToolTipText(text == null || text.length() == 0 ? null : text);
		setFocusable(false);
		setPreferredSize(new Dimension(12, 12));
	}

}
