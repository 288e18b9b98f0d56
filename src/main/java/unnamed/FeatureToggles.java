/*
 * Holds display flags in one lazily created instance. Every flag starts true, and the class offers
 * getters but no setters for them.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Singleton holding display feature flags.
 */
public class FeatureToggles {

	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(FeatureToggles.class.getName());

	private static FeatureToggles instance;

	private boolean showSummary = true;
	private boolean showDetails = true;
	private boolean showTaxValue = true;

	private FeatureToggles() {
	}

	public static FeatureToggles getInstance() {
		if (instance == null) {
			instance = new FeatureToggles();
		}
		return instance;
	}

	public boolean isShowDetails() {
		return showDetails;
	}

	public boolean isShowTaxValue() {
		return showTaxValue;
	}

}
