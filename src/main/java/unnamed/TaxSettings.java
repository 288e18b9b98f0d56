package unnamed;

/**
 * The settings of the securities calculation: the tax year and whether dates of the price list
 * are moved into the tax year (setting isAdjustDates).
 */
public final class TaxSettings {

	private static final TaxSettings INSTANCE = new TaxSettings();

	public static TaxSettings getInstance() {
		return INSTANCE;
	}

	public int getTaxYear() {
		return AppContext.getInstance().getTaxYear();
	}

	public boolean isAdjustDates() {
		return AppContext.getInstance().flag("isAdjustDates");
	}
}
