package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The factors a declaration hands the tax calculation (Document2.fillFactors): amounts by the names
 * the calculation knows them under.
 */
public class FactorTable {

	private final Map<String, Double> factors = new LinkedHashMap<String, Double>();

	public void put(String factor, double value) {
		factors.put(factor, Double.valueOf(value));
	}

	public void put(String factor, FormClearer field) {
		put(factor, field.getDoubleValue());
	}

	/** The factor's amount, null when the declaration gave none. */
	public Double get(String factor) {
		return factors.get(factor);
	}
}
