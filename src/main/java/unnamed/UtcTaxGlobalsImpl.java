/*
 * The globals are read by their GlobalsId names and each raw value is mapped to the interface's
 * type. The year becomes an int, the module text becomes a ModuleType, and the dates and the
 * couple flag are taken as stored.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Read-only view of the globals interface.
 */
public class UtcTaxGlobalsImpl extends UtcCalcObject implements IUtcTaxGlobalsCH {

	/**
	 * This is the name-to-constant lookup of all GlobalsId values that findId uses; an unknown
	 * name gives null.
	 */
	private static final Map<String, IUtcId> idsByName = mapByName(GlobalsId.values());

	public static final IUtcId findId(String name) {
		return idsByName.get(name);
	}

	public UtcTaxGlobalsImpl(UtcCalcContext context, CalculationContext parent) {
		super(context, parent);
	}

	/**
	 * 0 when no tax year is set.
	 */
	@Override
	public int getTaxYear() {
		BigDecimal year = getDecimal(GlobalsId.TaxYear);
		// intValue drops any fraction, so a stored 2024.0 reads as 2024.
		return year != null ? year.intValue() : 0;
	}

	/**
	 * null when no or an unknown module type is set.
	 */
	@Override
	public ModuleType getModuleType() {
		String type = getString(GlobalsId.ModuleType);
		return type != null ? BaseFunction.toModuleType(type) : null;
	}

	@Override
	public Date getPeriodFrom() {
		return getDate(GlobalsId.PeriodFrom);
	}

	@Override
	public Date getPeriodTo() {
		return getDate(GlobalsId.PeriodTo);
	}

	@Override
	public boolean isCouple() {
		// A missing or non-Boolean value counts as not a couple.
		return Boolean.TRUE.equals(getBoolean(GlobalsId.IsCouple));
	}
}
