package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcServiceTopic;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Map;

/**
 * A function of the model's expressions. It is configured once (init), gets its parameters
 * (bindParameters) and is then evaluated in a calculation. The first parameter of the tax functions
 * is a reference to the globals interface; an optional last parameter names the canton whose rules
 * apply instead of the module type of the globals.
 * <p>
 * Most functions name one of two aliases of a hook (getName/getFunctionName, getUsage/getSignature,
 * getMinArgs/getMinArgumentCount, getMaxArgs/getMaxArgumentCount); each alias answers the other,
 * so a function overrides one of them.
 */
public abstract class BaseFunction {

	/** The configuration value holding the ITaxDataProvider. */
	public static final String TAX_DATA_PROVIDER = "taxDataProvider";

	/** The configuration value holding the ITaxRegistry of the calculation services. */
	public static final String TAX_REGISTRY = "taxRegistry";

	/** The ids of the donations and job-expense items by name. */
	private static final Map<String, IUtcId> OTHER_IDS = new HashMap<String, IUtcId>();

	static {
		OTHER_IDS.putAll(UtcCalcObject.mapByName(IUtcDonations.DonationsId.values()));
		OTHER_IDS.putAll(UtcCalcObject.mapByName(CalcFactorId.values()));
	}

	private ConfigContext configContext;

	private FunctionParameter[] params = new FunctionParameter[0];

	protected abstract Object evaluate(CalculationContext context);

	public String getName() {
		return getFunctionName();
	}

	public String getFunctionName() {
		return getName();
	}

	public String getUsage() {
		return getSignature();
	}

	public String getSignature() {
		return getUsage();
	}

	protected int getMinArgs() {
		return getMinArgumentCount();
	}

	protected int getMinArgumentCount() {
		return getMinArgs();
	}

	protected int getMaxArgs() {
		return getMaxArgumentCount();
	}

	protected int getMaxArgumentCount() {
		return getMaxArgs();
	}

	public void init(ConfigContext configContext, FunctionDefinition definition) {
		this.configContext = configContext;
	}

	/**
	 * @throws IllegalArgumentException
	 *             when fewer or more parameters are given than the function takes
	 */
	public void bindParameters(FunctionParameter... params) throws IllegalArgumentException {
		if (params.length < getMinArgs() || params.length > getMaxArgs()) {
			throw new IllegalArgumentException(getName() + " takes " + getMinArgs() + " to " + getMaxArgs()
					+ " arguments, " + params.length + " given: " + getUsage());
		}
		this.params = params;
	}

	protected FunctionParameter getParam(int index) {
		return params[index];
	}

	protected FunctionParameter getArgument(int index) {
		return getParam(index);
	}

	protected int getArgCount() {
		return params.length;
	}

	/**
	 * Whether a change of an interface item given as parameter calls for a new evaluation: by
	 * default every change does.
	 */
	protected boolean acceptsParameter(CalculationContext context, ItemChange parameter) {
		return true;
	}

	/**
	 * The id of an item of the interfaces the functions read, by its name; null for an unknown
	 * item.
	 */
	protected IUtcId getItemId(String interfaceName, String itemName) {
		IUtcId id = UtcTaxGlobalsImpl.findId(itemName);
		if (id == null) {
			id = UtcRevenueImpl.findId(itemName);
		}
		if (id == null) {
			id = UtcPersonalRevenueImpl.findId(itemName);
		}
		if (id == null) {
			id = UtcTaxablePersonImpl.findId(itemName);
		}
		if (id == null) {
			id = BusinessTaxInfoImpl.findId(itemName);
		}
		if (id == null) {
			id = PersonIncomeInfoImpl.findId(itemName);
		}
		if (id == null) {
			id = OTHER_IDS.get(itemName);
		}
		return id;
	}

	/**
	 * The view of the interface referenced by a parameter.
	 * 
	 * @throws IllegalArgumentException
	 *             when the parameter is not a reference to an interface
	 */
	protected UtcCalcContext getInterface(int index) {
		FunctionParameter param = getParam(index);
		if (!(param instanceof GlobalsReference) || !(((GlobalsReference) param).getTarget() instanceof GlobalsInterface)) {
			throw new IllegalArgumentException("Argument " + index + " of " + getName() + " must be a reference to an interface.");
		}
		return new UtcCalcContext((GlobalsReference) param);
	}

	protected IUtcTaxGlobalsCH getGlobals(CalculationContext context) {
		return new UtcTaxGlobalsImpl(getInterface(0), context);
	}

	/**
	 * The module whose rules apply: the canton given as the optional last parameter, else the
	 * module type of the globals; null when neither is known.
	 */
	protected ModuleType getModuleType(IUtcTaxGlobalsCH globals, CalculationContext context) {
		if (getMaxArgs() > getMinArgs() && getArgCount() == getMaxArgs()) {
			Object canton = getParam(getArgCount() - 1).evaluate(context);
			if (canton instanceof String && StringUtils.hasText((String) canton)) {
				return toModuleType((String) canton);
			}
		}
		return globals != null ? globals.getModuleType() : null;
	}

	/**
	 * The tax module of a canton code or module type name; null for the federal level variants and
	 * unknown codes.
	 */
	public static Module toCanton(String code) {
		return Module.fromString(code);
	}

	static ModuleType toModuleType(String code) {
		for (ModuleType type : ModuleType.values()) {
			if (type.name().equalsIgnoreCase(code.trim())) {
				return type;
			}
		}
		return null;
	}

	protected ITaxDataProvider getTaxDataProvider() {
		Object provider = configContext != null ? configContext.getValue(TAX_DATA_PROVIDER) : null;
		return provider instanceof ITaxDataProvider ? (ITaxDataProvider) provider : null;
	}

	/**
	 * The calculation service registered for the module whose rules apply; null without one.
	 *
	 * @throws IllegalStateException
	 *             the tax data's missing figure, when the services of the function's topic could not be built
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected <T> T getCalculator(Class<T> type, CalculationContext context, IUtcTaxGlobalsCH globals) {
		Object registry = configContext != null ? configContext.getValue(TAX_REGISTRY) : null;
		ModuleType moduleType = getModuleType(globals, context);
		if (!(registry instanceof ITaxRegistry) || moduleType == null) {
			return null;
		}
		TaxRegistryId id = new TaxRegistryId(moduleType, globals.getTaxYear());
		T service = type.cast(((ITaxRegistry) registry).getTaxCalcService(id, (Class) type));
		RuntimeException failure = service == null && getTopic() != null ? ((ITaxRegistry) registry).getFailure(id, getTopic()) : null;
		if (failure != null) {
			throw new IllegalStateException(failure.getMessage(), failure);
		}
		return service;
	}

	/** The topic of the services the function asks for; null where it reports no failure of theirs. */
	protected UtcServiceTopic getTopic() {
		return null;
	}

	/**
	 * The tax data of the tax year for the canton (blank: the module type of the globals); null
	 * without tax data.
	 */
	protected ITaxRates getTaxRates(IUtcTaxGlobalsCH globals) {
		ITaxDataProvider provider = getTaxDataProvider();
		return provider != null ? provider.getTaxData(globals.getTaxYear()) : null;
	}

	protected Module getModule(IUtcTaxGlobalsCH globals, String canton) {
		if (StringUtils.hasText(canton)) {
			return toCanton(canton);
		}
		return globals.getModuleType() != null ? toCanton(globals.getModuleType().name()) : null;
	}

	/**
	 * The constants of the canton, or the federal ones for the federal level; null without tax
	 * data.
	 */
	protected IModuleConstantsNp getModuleConstants(IUtcTaxGlobalsCH globals, String canton) {
		ITaxRates rates = getTaxRates(globals);
		if (rates == null) {
			return null;
		}
		Module module = getModule(globals, canton);
		return module == null || module == Module.CH ? rates.getFederalConstantsNp() : rates.getModuleConstantsNp(module);
	}

	/**
	 * The share of a yearly amount for the tax days of the period: amount * taxDays / daysInYear,
	 * by the day count of the canton. Without a period or tax data, the amount is returned unchanged.
	 */
	protected BigDecimal reduceToTaxPeriod(BigDecimal amount, IUtcTaxGlobalsCH globals, String canton) {
		ITaxRates rates = getTaxRates(globals);
		if (amount == null || rates == null || globals.getPeriodFrom() == null || globals.getPeriodTo() == null) {
			return amount;
		}
		Module module = getModule(globals, canton);
		int daysInYear = rates.getTageimJahr(module == Module.CH ? null : module, Berechnungsart.NP);
		int taxDays = TaxDayCounter.count(globals.getPeriodFrom(), globals.getPeriodTo(), daysInYear);
		if (taxDays >= daysInYear) {
			return amount;
		}
		return amount.multiply(BigDecimal.valueOf(taxDays)).divide(BigDecimal.valueOf(daysInYear), MathContext.DECIMAL128);
	}
}
