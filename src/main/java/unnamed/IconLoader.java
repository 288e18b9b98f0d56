package unnamed;

import javax.swing.ImageIcon;

/**
 * Icons by key of the "Resource" bundle (see Messages2).
 */
public final class IconLoader {
	private IconLoader() {
	}

	public static ImageIcon getIcon(String key) {
		return Messages2.getIcon(key);
	}

	public static ImageIcon getImageIcon(String key) {
		return getIcon(key);
	}

	public static ImageIcon load(String key) {
		return getIcon(key);
	}

	public static ImageIcon loadIcon(String key) {
		return getIcon(key);
	}
}
