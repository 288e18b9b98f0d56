package unnamed;

import java.awt.Dimension;

/**
 * Hands out the theme icons, a new instance on each call so that each caller can colour its own.
 */
public final class IconRegistry {

	private static final IconRegistry INSTANCE = new IconRegistry();

	private static final Dimension DEFAULT_SIZE = new Dimension(16, 16);

	private IconRegistry() {
	}

	public static IconRegistry getInstance() {
		return INSTANCE;
	}

	public ColorStateIcon getIcon(IconId id) {
		return createIcon(id, DEFAULT_SIZE);
	}

	public ColorStateIcon createIcon(IconId id, Dimension size) {
		return new ColorStateIcon(id, size);
	}

	/**
	 * The theme icon of an action: the IconId named like the action id, "addDirectoryEntry" giving
	 * ADD_DIRECTORY_ENTRY or ICON_ADD_DIRECTORY_ENTRY; null when there is none.
	 */
	public IconId findIconId(String actionId) {
		if (actionId == null) {
			return null;
		}
		String name = actionId.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
		for (IconId id : IconId.values()) {
			if (id.name().equals(name) || id.name().equals("ICON_" + name)) {
				return id;
			}
		}
		return null;
	}
}
