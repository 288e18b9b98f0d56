package unnamed;

/**
 * A component whose table look (cell border and background) is given by {@link TableSettings}.
 */
public interface TableSettingsProvider {

	/** The table look; null for none. */
	TableSettings getTableSettings();
}
