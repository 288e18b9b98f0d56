package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the social deduction calculators: the settings of the module, alternate settings for
 * other cantons (a federal calculator applies some cantons' child rules to their residents), the
 * other services of the registry and the rules on a child's age and own income.
 * <p>
 * A child's age is taken at the end of the tax period. The income factor of a child is
 * {@link #FULL_FACTOR} or {@link #HALF_FACTOR}, always these instances; null gives no deduction.
 */
public abstract class BaseTaxCalculator<S extends CalculatorSettings> extends UTCAbstractTaxCalcService<S> {

	protected static final BigDecimal FULL_FACTOR = BigDecimal.ONE;

	protected static final BigDecimal HALF_FACTOR = new BigDecimal("0.5");

	private static final int AGE_OF_MAJORITY = 18;

	private final Map<String, S> altConfigs = new HashMap<String, S>();

	public BaseTaxCalculator(ITaxRegistry registry, S settings) {
		super(registry, settings);
	}

	/**
	 * Settings used instead of the service's own for the residents of the canton.
	 */
	protected void registerAltConfig(String canton, S settings) {
		altConfigs.put(canton, settings);
	}

	/**
	 * The settings registered for the canton of the module type (CH_BE: BE), else the service's
	 * own.
	 */
	protected S getAltConfig(ModuleType moduleType) {
		S settings = null;
		if (moduleType != null) {
			String name = moduleType.name();
			settings = altConfigs.get(name.startsWith("CH_") ? name.substring(3) : name);
		}
		return settings != null ? settings : getServiceConfig();
	}

	/**
	 * The service registered under the type for the module type, for the tax year of the settings;
	 * null when there is none.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected <T> T getTaxCalcService(ModuleType moduleType, Class<T> type) {
		return type.cast(getTaxRegistry().getTaxCalcService(new TaxRegistryId(moduleType, getServiceConfig().getTaxYear()), (Class) type));
	}

	/**
	 * Reads no input value unless the calculator says otherwise.
	 */
	@Override
	public boolean requires(IUtcId id) {
		return false;
	}

	/**
	 * Whether the amounts of all children are reduced to the tax period together.
	 */
	protected boolean shouldReduceInTotal() {
		return true;
	}

	/**
	 * Whether the child is younger than the given years at the end of the tax period; false when
	 * its date of birth is not known.
	 */
	protected boolean isChildYoungerThan(IUtcTaxGlobalsCH globals, ChildRecord child, int years) {
		Date reference = globals.getPeriodTo() != null ? globals.getPeriodTo()
				: new GregorianCalendar(globals.getTaxYear(), Calendar.DECEMBER, 31).getTime();
		if (child.getDateOfBirth() == null) {
			return false;
		}
		Calendar birthday = Calendar.getInstance();
		birthday.setTime(child.getDateOfBirth());
		birthday.add(Calendar.YEAR, years);
		return reference.before(birthday.getTime());
	}

	protected boolean isMinorChild(IUtcTaxGlobalsCH globals, ChildRecord child) {
		return isChildYoungerThan(globals, child, AGE_OF_MAJORITY);
	}

	protected boolean isAdultChild(IUtcTaxGlobalsCH globals, ChildRecord child) {
		return child.getDateOfBirth() != null && !isMinorChild(globals, child);
	}

	/**
	 * Whether the child's own income reaches the limit of the module (or of the canton whose
	 * alternate settings apply); never for a module without limit
	 * (negative) or an unknown income.
	 */
	protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsCH globals, ChildRecord child) {
		double limit = getAltConfig(globals.getModuleType()).childIncomeLimit();
		return limit >= 0.0 && child.getIncome() != null && child.getIncome().doubleValue() >= limit;
	}

	/**
	 * A minor child counts in full.
	 */
	public BigDecimal incomeFactorBelowAgeLimit(ChildRecord child, IUtcTaxGlobalsCH globals) {
		return FULL_FACTOR;
	}

	/**
	 * An adult child counts in full while in training and without relevant own income, else not.
	 */
	public BigDecimal incomeFactorAboveAgeLimit(ChildRecord child, IUtcTaxGlobalsCH globals) {
		return child.isInTraining() && !hasRelevantOwnIncome(globals, child) ? FULL_FACTOR : null;
	}

	/**
	 * The factor of the child's asset deduction; none unless the calculator has an asset deduction.
	 */
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildRecord child) {
		return null;
	}
}
