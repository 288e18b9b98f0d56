package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

/**
 * The white strip at the top of a dialog: a bold title, a description below it and an icon at
 * the right, with a line along the bottom edge.
 */
public class DialogHeader extends JPanel {

	private final JLabel titleLabel = new JLabel();
	private final JLabel descriptionLabel = new JLabel();
	private final JLabel iconLabel = new JLabel();

	public DialogHeader() {
		setBackground(Color.white);
		setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
		JPanel inner = new JPanel(new FormLayout("default:grow, $lcgap, default", "default, $lgap, default"));
		inner.setOpaque(false);
		inner.setBorder(Borders.DLU7_BORDER);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		CellConstraints cc = new CellConstraints();
		inner.add(titleLabel, cc.xy(1, 1));
		inner.add(descriptionLabel, cc.xy(1, 3));
		inner.add(iconLabel, cc.xywh(3, 1, 1, 3));
		setLayout(new FormLayout("default:grow", "default"));
		add(inner, cc.xy(1, 1));
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setDescription(String description) {
		descriptionLabel.setText(description);
	}

	public void setIcon(Icon icon) {
		iconLabel.setIcon(icon);
	}
}
