package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.WorkbenchHelper;

/**
 * skin manager for concrete themes.
 */
public abstract class ThemeManagerBase {
	private static final Logger LOG = Logger.getLogger(ThemeManagerBase.class.getName());

	/** All themes that are running find below this map */
	private Map<ThemeType, Theme> themes = new HashMap<ThemeType, Theme>();

	/** the current running theme */
	private Theme activeTheme;

	/**
	 * The themes field initializer has already run, so initThemes can register into the map;
	 * subclass instance fields are not yet set.
	 */
	protected ThemeManagerBase() {
		initThemes();
	}

	/** fill up the themes-map with classes that implements {@link Theme} */
	protected abstract void initThemes();

	protected final void registerTheme(Theme theme) {
		// The first theme registered for a type wins. A later one is dropped and logged with an
		// exception for its stack trace.
		if (!themes.containsKey(theme.getType())) {
			themes.put(theme.getType(), theme);
		}
		else {
			LOG.log(Level.WARNING, "Unexpected.", new Exception("Theme '" + theme.getType() //$NON-NLS-1$ 
					+ "' already exsits in map.")); //$NON-NLS-1$
		}
	}

	/** gets a collection of registered Themes */
	public final Collection<Theme> getThemes() {
		// A live view of the map's values, not a copy.
		return themes.values();
	}

	/** sets one of the registered Themes as active Theme */
	public final void setTheme(ThemeType themeType) {
		applyTheme(themeType, true);
	}

	/** return the running theme */
	protected final Theme getActiveTheme() {
		return this.activeTheme;
	}

	/**
	 * applies the previously saved skin.
	 */
	public final void loadSavedTheme() {
		String savedThemeName = getSavedThemeName();
		if (StringUtils.isNotEmpty(savedThemeName)) {
			try {
				// valueOf throws for an unknown name, which leads to the catch and then the
				// DEFAULT fallback; an empty saved name goes straight to the fallback.
				ThemeType savedThemeType = ThemeType.valueOf(savedThemeName);
				if (savedThemeType != null) {
					// A saved choice is applied without refreshing windows.
					applyTheme(savedThemeType, false);
					return;
				}
			}
			catch (Exception e) {
				LOG.log(Level.WARNING, "unexpected", e);//$NON-NLS-1$
			}
		}

		// set default-theme as fallback so there is always an active theme
		setTheme(ThemeType.DEFAULT);
	}

	/**
	 * applies the theme and saves the selection to module-preferences.
	 * 
	 * @param themeType
	 * @param forceRefresh forces a refresh of all windows, if changing theme
	 */
	protected final void applyTheme(ThemeType themeType, boolean forceRefresh) {
		Theme theme = themes.get(themeType);
		// Compared by identity, so reapplying the active theme neither saves nor refreshes. A type
		// with no registered theme sets null.
		if (activeTheme == null || activeTheme != theme) {
			activeTheme = theme;
			// Saved even when forceRefresh is false.
			saveThemeSelection(themeType);
			if (forceRefresh) {
				ThemeRefresher.refreshAllWindows();
			}
		}
	}

	protected final void saveThemeSelection(ThemeType themeType) {
		WorkbenchHelper.getModulePreferences().put("UI-Theme-Selection-Key",
				themeType.toString());
	}

	protected final String getSavedThemeName() {
		// Empty when nothing has been saved, which loadSavedTheme treats as no choice.
		return WorkbenchHelper.getModulePreferences().get("UI-Theme-Selection-Key", "");
	}

}
