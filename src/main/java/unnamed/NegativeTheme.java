/*
 * Builds a theme by taking every color of a new DefaultTheme and inverting its red, green and blue
 * channels. Alpha is kept, and null colors stay null.
 */
package unnamed;

import java.awt.Color;
import java.util.logging.Logger;

public class NegativeTheme extends Theme {
	private static final Logger LOG2 = Logger.getLogger(NegativeTheme.class.getName());

	public NegativeTheme() {
		super(ThemeType.NEGATIVE);
	}

	protected void initColors() {
		Theme defaultTheme = new DefaultTheme();
		ColorKey[] resources = ColorKey.values();
		ColorRole[] colorResources = ColorRole.values();

		for (ColorKey resource : resources) {
			for (ColorRole cr : colorResources) {
				putColor(resource, cr, invert(defaultTheme.getColor(resource, cr)));
			}
		}
	}

	private Color invert(Color c) {
		if (c != null) {
			return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue(), c.getAlpha());
		}
		return null;
	}

	public String getName() {
		return "Negative"; //$NON-NLS-1$
	}

}
