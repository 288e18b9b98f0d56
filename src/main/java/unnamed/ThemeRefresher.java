package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Prepare for chaos ... use this class only if you know what you are doing.
 * 
 * @see ThemeManager#setTheme(ThemeType)
 */
public class ThemeRefresher {
	private static final Logger LOG = Logger.getLogger(ThemeRefresher.class.getName());

	/**
	 * do not use this method if you don't know what you are doing.
	 */
	public static void refreshComponent(UIUpdatable comp) {
		// updateUI2 runs first so the split pane handler and the revalidation below see its
		// result.
		comp.updateUI2();
		if (comp instanceof ThemedUpdatable) {
			ThemedUpdatable t = (ThemedUpdatable) comp;
			SplitPaneUi splitPane = t.getThemeHandler();
			if (splitPane != null) {
				splitPane.refreshColors();
			}
		}
		if (comp instanceof Component) {
			Component c = (Component) comp;
			// Invalidating before validate forces a new layout even if the component was already
			// valid.
			c.invalidate();
			c.validate();
			c.repaint();
		}
	}

	public static void refreshAllWindows() {
		Frame[] frames = Frame.getFrames();
		for (Frame frame : frames) {
			refreshTree(frame);
			// Windows owned by each frame, such as dialogs, are refreshed too, one level below the
			// frame.
			Window[] ownedWindows = frame.getOwnedWindows();
			for (Window w : ownedWindows) {
				refreshTree(w);
			}
		}
	}

	/**
	 * Recursively refreshes all components below the given root.
	 */
	private static void refreshTree(Component treeRoot) {
		ComponentTreeWalker.walk(treeRoot, 0,
				new ComponentVisitor() {

					@Override
					public void visitComponent(Component c, int depth) {
						if (c instanceof UIUpdatable) {
							refreshComponent((UIUpdatable) c);
						}
						if (c instanceof JComponent) {
							JComponent comp = (JComponent) c;
							// Borders are not components, so UIUpdatable borders are refreshed
							// here separately.
							if (comp.getBorder() instanceof UIUpdatable) {
								refreshComponent((UIUpdatable) comp.getBorder());
							}
						}
					}

					@Override
					public boolean visitObject(Object o, int depth) {
						// Returns true only for objects it refreshed.
						if (o instanceof UIUpdatable) {
							refreshComponent((UIUpdatable) o);
						}
						else {
							return false;
						}
						return true;
					}
				});
	}
}
