package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JProgressBar;

/**
 * A blocking glass pane with a running progress bar in its middle.
 */
public class ProgressGlassPane extends BlockingGlassPane {

	public ProgressGlassPane() {
		setLayout(new GridBagLayout());
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		add(bar);
	}
}
