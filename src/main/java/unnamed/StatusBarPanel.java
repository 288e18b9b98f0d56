package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.beltavia.app.tool.InstanceContext;

/**
 * The status bar of the main window of one instance: the main module's status label, in the
 * status bar colours of the theme.
 */
public class StatusBarPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private InstanceContext context;

	public StatusBarPanel(InstanceContext context) {
		super(new BorderLayout());
		this.context = context;
		Theme theme = ThemeManager.getCurrentTheme();
		setBackground(theme.getColor(ColorKey.STATUS_BAR, ColorRole.BACKGROUND));
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 0, 0, 0, theme.getColor(ColorKey.STATUS_BAR, ColorRole.BORDER)),
				BorderFactory.createEmptyBorder(2, 6, 2, 6)));
		JLabel label = context.getMainModule().getDataPathLabel();
		label.setForeground(theme.getColor(ColorKey.STATUS_BAR, ColorRole.TEXT));
		add(label, BorderLayout.CENTER);
		// a line high while the label is empty
		add(Box.createVerticalStrut(label.getFontMetrics(label.getFont()).getHeight()), BorderLayout.WEST);
	}

	/** Removes what the bar shows and lets go of the instance. */
	public void release() {
		removeAll();
		context = null;
	}
}
