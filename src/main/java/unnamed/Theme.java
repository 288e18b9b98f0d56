package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.ColorUtil;

/**
 * a skin contains a set colors, which can be used inside a Swing application.
 */
public abstract class Theme {
	/**
	 * Package-visible so ResourceColors logs through the same logger.
	 */
	static final Logger LOG = Logger.getLogger(Theme.class.getName());

	private ThemeType type;

	private Map<ColorKey, Map<ColorRole, Color>> colors;

	/**
	 * initColors runs inside this constructor, before subclass field initializers and constructor
	 * bodies, so it must not rely on subclass instance fields.
	 */
	public Theme(ThemeType type) {
		this.type = type;
		colors = new HashMap<ColorKey, Map<ColorRole, Color>>();
		initColors();
		validateColors();
	}

	public ThemeType getType() {
		return this.type;
	}

	/**
	 * warn about missing Theme Resources
	 */
	private void validateColors() {
		// Checks keys only; a key with some roles missing passes without a warning.
		ColorKey[] resources = ColorKey.values();
		for (ColorKey resource : resources) {
			if (!colors.containsKey(resource)) {
				LOG.log(Level.WARNING, "Missing theme resource. Theme: " + getName() //$NON-NLS-1$
						+ "; resource: " + resource); //$NON-NLS-1$
			}
		}
	}

	/**
	 * fill your theme with colors in this method
	 * 
	 * @see #putColor(ColorKey, ColorRole, java.awt.Color)
	 * @see #putColors(ResourceColors)
	 */
	protected abstract void initColors();

	/** skin name (e.g. for UI presentation). */
	public abstract String getName();

	/**
	 * This method provides all colors to the UI-elements.
	 * 
	 * @param resource the UI-element that needs a color
	 * @param role the role member that defines the color role (e.g. text color)
	 * @return the color for the component
	 */
	public final Color getColor(ColorKey resource, ColorRole role) {
		// The resource must have had at least one color put, or resourceColors is null here. A
		// missing role alone gives null.
		Map<ColorRole, Color> resourceColors = colors.get(resource);
		return resourceColors.get(role);
	}

	/**
	 * Method for fill up the theme with Data
	 * 
	 * @param resource the UI-element that needs a color
	 * @param role the role member that defines the color role (e.g. text color)
	 * @param color Color the color for this role and resource at the theme
	 */
	protected final void putColor(ColorKey resource, ColorRole role, Color color) {
		Map<ColorRole, Color> resourceColors = colors.get(resource);
		if (resourceColors == null) {
			resourceColors = new HashMap<ColorRole, Color>();
			colors.put(resource, resourceColors);
		}
		// A duplicate is only logged; the later color replaces the earlier one.
		if (resourceColors.containsKey(role)) {
			// Warning: tried to overrides colors at theme:
			LOG.log(Level.WARNING, "Attention! Theme: " + getName() // $NON-NLS-1$
					+ "; themeResource: " + resource // $NON-NLS-1$
					+ "; colorResource: " + role //$NON-NLS-1$
					+ " already exists!");
		}
		resourceColors.put(role, color);
	}

	/**
	 * This is a CONVENIENCE-method. You can use this, to deliver multiple colors at once.
	 * 
	 * @param resourceColors ResourceColors
	 * @see ResourceColors
	 */
	protected final void putColors(ResourceColors resourceColors) {
		// Goes through putColor so duplicates are warned about per role. Entries are copied, so
		// later changes to resourceColors do not reach the theme.
		ColorKey resource = resourceColors.getResource();
		Map<ColorRole, Color> colors = resourceColors.getColors();
		for (Map.Entry<ColorRole, Color> entry : colors.entrySet()) {
			putColor(resource, entry.getKey(), entry.getValue());
		}
	}

	/** to string method */
	public String toString() {
		return getName();
	}

	/**
	 * convenience wrapper
	 */
	public static Color adjustBrightness(Color theColor, double scale) {
		return ColorUtil.adjustBrightness(theColor, scale);
	}
}
