package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A transparent container: the background of its parent shows through.
 */
public class BaseContainerPanel extends JPanel {

	public BaseContainerPanel(LayoutManager layout) {
		super(layout);
		setOpaque(false);
	}
}
