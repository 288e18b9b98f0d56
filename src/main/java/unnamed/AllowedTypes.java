package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The asset types a securities list may offer, from the setting allowedAssetTypes (names of
 * AssetType2, separated by commas); null when the setting is empty, which allows every type.
 */
public final class AllowedTypes {

	private AllowedTypes() {
	}

	public static List<AssetType2> getAllowedTypes() {
		String setting = AppContext.getInstance().text("allowedAssetTypes", "");
		if (setting.trim().isEmpty()) {
			return null;
		}
		List<AssetType2> types = new ArrayList<AssetType2>();
		for (String name : setting.split(",")) {
			AssetType2 type = AssetType2.fromName(name.trim());
			if (type != null) {
				types.add(type);
			}
		}
		return types;
	}

	/** The groups of the allowed types, or null when every type is allowed. */
	public static List<TitelGroup> getAllowedGroups() {
		List<AssetType2> types = getAllowedTypes();
		if (types == null) {
			return null;
		}
		List<TitelGroup> groups = new ArrayList<TitelGroup>();
		for (AssetType2 type : types) {
			if (!groups.contains(type.getGroup())) {
				groups.add(type.getGroup());
			}
		}
		return groups;
	}
}
