package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

/**
 * The page the main window shows while the program loads: a running progress bar in its middle.
 */
public class BenchmarkPanel {

	private BasePanel panel;

	public JComponent createPanel() {
		panel = new BasePanel();
		panel.setLayout(new GridBagLayout());
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		panel.add(bar);
		return panel;
	}

	public void clearPanel() {
		if (panel != null) {
			panel.removeAll();
			panel = null;
		}
	}
}
