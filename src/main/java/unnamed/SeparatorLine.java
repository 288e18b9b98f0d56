package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A thin horizontal line across its width, separating the rows of a panel.
 */
public class SeparatorLine extends JComponent {

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(1, 1);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(UIManager.getColor("Separator.foreground"));
		g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
	}
}
