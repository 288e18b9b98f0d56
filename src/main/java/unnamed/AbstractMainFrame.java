package unnamed;

import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Base of the main window. build() lays the content out (content, size, place on screen, icon,
 * close handling, stored bounds); open() shows it. Closing the window asks canClose() and then
 * closes the module, which stores the windows' state and ends the program.
 */
public abstract class AbstractMainFrame extends JFrame implements StatefulFrame, ApplicationFrame {

	private static final String BOUNDS_KEY = "MainFrameBounds";

	private boolean built = false;
	private boolean closeHandlerInstalled = false;

	public AbstractMainFrame(String title) {
		super(title);
	}

	/**
	 * The component the window shows when it is built.
	 */
	protected abstract JComponent getContentComponent();

	public Dimension getDefaultSize() {
		return new Dimension(800, 600);
	}

	public void build() {
		JComponent content = getContentComponent();
		configureContent(content);
		setContentPane(content);
		pack();
		locateOnScreen();
		configureIcon();
		configureWindow();
		restoreState();
		built = true;
	}

	public void open() {
		if (!built) {
			build();
		}
		setVisible(true);
		toFront();
	}

	/**
	 * Content without a size of its own gets the default size.
	 */
	protected void configureContent(JComponent content) {
		if (!content.isPreferredSizeSet()) {
			content.setPreferredSize(getDefaultSize());
		}
	}

	protected void locateOnScreen() {
		setLocationRelativeTo(null);
	}

	protected void configureIcon() {
	}

	protected void configureWindow() {
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		if (!closeHandlerInstalled) {
			closeHandlerInstalled = true;
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					if (canClose()) {
						closeModule();
					}
				}
			});
		}
	}

	public Preferences getPreferences() {
		return WorkbenchHelper.getPreferences();
	}

	/**
	 * Puts the window at its stored bounds, if they still lie on the screen.
	 */
	protected void restoreState() {
		String[] parts = getPreferences().get(BOUNDS_KEY, "").split(",");
		if (parts.length != 4) {
			return;
		}
		try {
			Rectangle bounds = new Rectangle(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
			Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			if (screen.intersects(bounds) && bounds.width > 0 && bounds.height > 0) {
				setBounds(bounds);
			}
		} catch (NumberFormatException e) {
			// a damaged entry: keep the default place
		}
	}

	/**
	 * Stores the bounds of the window while it is neither maximized nor minimized.
	 */
	@Override
	public void storeState() {
		if (getExtendedState() == NORMAL) {
			Rectangle b = getBounds();
			getPreferences().put(BOUNDS_KEY, b.x + "," + b.y + "," + b.width + "," + b.height);
		}
	}

	public boolean isFrameMaximized() {
		return (getExtendedState() & MAXIMIZED_BOTH) == MAXIMIZED_BOTH;
	}

	protected boolean canClose() {
		return true;
	}

	/**
	 * Called when the module closes, before the window goes.
	 */
	protected void beforeClose() {
	}

	/**
	 * Ends the program: every window stores its state and is disposed.
	 */
	public void closeModule() {
		WorkbenchHelper.shutdown();
	}

	public JFrame getFrame() {
		return this;
	}

	public Window getWindow() {
		return this;
	}
}
