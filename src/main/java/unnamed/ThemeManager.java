package unnamed;

import java.util.logging.Logger;

/**
 * skin manager for concrete themes.
 */
public class ThemeManager extends ThemeManagerBase {
	private static final Logger LOG = Logger.getLogger(ThemeManager.class.getName());

	private static ThemeManager instance = null;

	/**
	 * The base constructor has already run initThemes, so the themes are registered here; the
	 * saved choice is applied, DEFAULT when there is none.
	 */
	private ThemeManager() {
		loadSavedTheme();
	}

	protected void initThemes() {
		registerTheme(new DefaultTheme());
		registerTheme(new NegativeTheme());
	}

	/**
	 * Created on first call; every static accessor goes through it.
	 */
	public static ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}
		return instance;
	}

	public static Theme getCurrentTheme() {
		return getInstance().getActiveTheme();
	}
}
