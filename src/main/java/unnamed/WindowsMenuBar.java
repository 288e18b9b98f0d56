package unnamed;

import com.jgoodies.looks.HeaderStyle;
import com.jgoodies.looks.Options;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;

/**
 * The menu bar in the style of the system's native menu bar: one flat header line, no border.
 */
public class WindowsMenuBar extends JMenuBar {

	public WindowsMenuBar() {
		putClientProperty(Options.HEADER_STYLE_KEY, HeaderStyle.SINGLE);
		setBorder(BorderFactory.createEmptyBorder());
	}
}
