/*
 * Keeps a most-recent-first list of at most six asset types. The list is persisted in the module
 * preferences as enum names joined by a U+00A6 separator. The constructor loads the stored list in
 * stored order, and each rememberTitelArt call puts the type in front and writes the whole list
 * back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import com.beltavia.app.tool.WorkbenchHelper;

class RecentTitelArten {
	private static final Logger log = Logger.getLogger(RecentTitelArten.class
			.getName());
	private List<AssetType2> recentTitelArten = new ArrayList<AssetType2>();

	public RecentTitelArten() {
		loadPreferences();
	}

	public void rememberTitelArt(AssetType2 titelArt) {
		addRecent(titelArt, true);
		savePreferences();
	}

	public AssetType2[] getRecentTitelArten() {
		return recentTitelArten.toArray(new AssetType2[0]);
	}

	/**
	 * A type already in the list is neither moved nor re-added, so remembering it again leaves the
	 * order unchanged. Example: with six entries, adding a seventh at the start drops the last
	 * one.
	 */
	private void addRecent(AssetType2 value, boolean atStart) {
		if (!recentTitelArten.contains(value)) {
			if (atStart) {
				recentTitelArten.add(0, value);
			} else {
				recentTitelArten.add(value);
			}

			if (recentTitelArten.size() > 6) {
				recentTitelArten.subList(6, Math.max(6, recentTitelArten.size())).clear();
			}
		}
	}

	private static Preferences getPreferences() {
		return WorkbenchHelper.getModulePreferences();
	}

	private void savePreferences() {
		StringBuilder sb = new StringBuilder();
		for (AssetType2 art : getRecentTitelArten()) {
			if (sb.length() > 0) {
				sb.append("\u00A6");
			}
			sb.append(art.name());
		}
		// Nothing is written for an empty list, so any stored value stays as it was.
		if (sb.length() > 0) {
			getPreferences().put("KEY.WsAssistant.Titel.Art", sb.toString());
		}

	}

	private void loadPreferences() {
		String value = getPreferences().get("KEY.WsAssistant.Titel.Art", "");
		if (StringUtils.isNotEmpty(value)) {
			String[] values = value.split("\u00A6");
			for (String v : values) {
				// Names for which fromName returns null are skipped, and duplicates are dropped by
				// addRecent.
				AssetType2 type = AssetType2.fromName(v);
				if (type != null) {
					addRecent(type, false);
				}
			}
		}
	}


}
