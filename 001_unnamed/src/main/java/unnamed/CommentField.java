package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A text field for a comment that shows a hint while it is empty.
 */
public class CommentField extends JTextField {

	private String hint;

	public void setHint(String hint) {
		this.hint = hint;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (hint != null && getText().isEmpty()) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setColor(UIManager.getColor("TextField.inactiveForeground"));
			Insets insets = getInsets();
			g2.drawString(hint, insets.left, insets.top + g2.getFontMetrics().getAscent());
			g2.dispose();
		}
	}
}
