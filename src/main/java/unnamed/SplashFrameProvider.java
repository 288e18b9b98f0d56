package unnamed;

import javax.swing.JFrame;

/**
 * A splash provider that shows the splash in a frame, which dialogs can use as owner.
 */
public interface SplashFrameProvider {

	JFrame getFrame();
}
