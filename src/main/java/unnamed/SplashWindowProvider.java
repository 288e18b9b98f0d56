package unnamed;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import com.jgoodies.splash.SplashProvider;

/**
 * Shows the start-up splash image in an undecorated frame, centred on the screen. Dialogs that
 * open before the main window use the frame as their parent.
 */
public class SplashWindowProvider implements SplashProvider, SplashFrameProvider {
	private JFrame frame;

	public SplashWindowProvider(Icon image) {
		frame = new JFrame();
		frame.setUndecorated(true);
		frame.getContentPane().add(new JLabel(image), BorderLayout.CENTER);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	public JFrame getSplashFrame() {
		return frame;
	}

	@Override
	public JFrame getFrame() {
		return frame;
	}

	@Override
	public void closeSplash() {
		if (frame != null) {
			frame.dispose();
			frame = null;
		}
	}
}
