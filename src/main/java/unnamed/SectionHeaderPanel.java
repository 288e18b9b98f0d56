/*
 * Draws a section title in a larger bold font on a white strip with a thin blue bottom line. When
 * padded is set, the constructor swaps that border for a plain 2dlu margin.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

public class SectionHeaderPanel extends JPanel implements AttachmentComponent {

	private static final Logger logger = Logger.getLogger(SectionHeaderPanel.class.getName());

	/**
	 * Passing padded = true replaces the whole compound border from initComponents, so the blue
	 * bottom line is dropped.
	 */
	public SectionHeaderPanel(String title, boolean padded) {
		initComponents();

		titleLabel.setText(title);

		if (padded) {
			setBorder(Borders.DLU2_BORDER);
		}
	}

	@Override
	public void dispose() {
		// nothing to release
	}

	private JLabel titleLabel;

	private void initComponents() {
		titleLabel = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBackground(Color.white);
		setBorder(new CompoundBorder(
			new MatteBorder(0, 0, 1, 0, new Color(153, 213, 239)),
			Borders.DLU2_BORDER));
		setName("this");
		// A single growing column and one row at least 18dlu tall.
		setLayout(new FormLayout(
			"default:grow",
			"[18dlu,default]"));

		//---- titleLabel ----
		titleLabel.setText("[label Title text]");
		// Keeps the font's existing style, adds bold and makes it 2 points larger.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | Font.BOLD, titleLabel.getFont().getSize() + 2f));
		titleLabel.setForeground(new Color(64, 96, 128));
		titleLabel.setName("labelTitle");
		add(titleLabel, cc.xy(1, 1));
	}
}
