package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Can be used to deliver multiple colors.
 * 
 * @see Theme
 */
public class ResourceColors {

	/**
	 * One ColorKey with its roles, handed to Theme.putColors in a single call.
	 */
	private ColorKey resource;
	private Map<ColorRole, Color> colors;

	public ResourceColors(ColorKey resource) {
		this.resource = resource;
		this.colors = new HashMap<ColorRole, Color>();
	}

	/**
	 * Method for fill up the theme with Data
	 * 
	 * @param resource ColorRole role (e.g. text color)
	 * @param color Color the color for this role at the current resource
	 */
	public void putColor(ColorRole resource, Color color) {
		// A duplicate role is only logged; the later color wins.
		if (colors.containsKey(resource)) {
			// Warning: tried to overrides colors at theme:
			Theme.LOG.log(Level.WARNING, "Attention! Setter: " + this.resource // $NON-NLS-1$
					+ "; colorResource: " + resource //$NON-NLS-1$
					+ " already exists!");
		}
		colors.put(resource, color);
	}

	public ColorKey getResource() {
		return resource;
	}

	/**
	 * Returns the live map, so changes made through it skip the duplicate warning.
	 */
	public Map<ColorRole, Color> getColors() {
		return colors;
	}
}
