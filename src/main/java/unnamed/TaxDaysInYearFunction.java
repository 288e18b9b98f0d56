/*
 * Returns the number of days in the tax year as the tax data provider gives it for the canton
 * derived from the module type. init must supply the provider, and bindParameters caches the
 * globals reference and its target interface, which evaluate reads. evaluate takes the tax year
 * and the module type from the first scoped globals item and lets an optional second argument
 * replace the module type. It then looks up the days-in-year figure for the NP calculation mode.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Duration for a year in days.
 * <p>
 * <pre>
 * taxDaysInYear(globals [, canton])
 * </pre>
 */
public class TaxDaysInYearFunction extends BaseGlobalsFunction {
    private static final Logger logger = Logger.getLogger(TaxDaysInYearFunction.class.getName());

    private ITaxDataProvider taxDataProvider;
    private GlobalsReference globals;
    private GlobalsInterface globalsInterface;

    @Override
    public String getName() {
        return "taxDaysInYear";
    }

    @Override
    public String getUsage() {
        return getName() + "(globals [, canton])";
    }

    @Override
    public void init(ConfigContext configContext, FunctionDefinition definition) {
        super.init(configContext, definition);

        // A missing or wrongly typed provider fails at configuration time instead of at the first
        // evaluation.
        Object factoryObj = configContext.getValue("taxDataProvider");
        if (!(factoryObj instanceof ITaxDataProvider)) {
            throw new IllegalStateException("taxDataProvider is missing");
        }
        this.taxDataProvider = (ITaxDataProvider) factoryObj;
    }

    @Override
    public void bindParameters(FunctionParameter... params) throws IllegalArgumentException {
        super.bindParameters(params);
        try {
            globals = (GlobalsReference) getParam(0);
            globalsInterface = (GlobalsInterface) globals.getTarget();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("First param must be reference to globals interface");
        }
    }

    @Override
    protected final Object evaluate(CalculationContext context) {
        Item itemKey = globals.getScopeIds(context).get(0);
        CalculationContext itemAccessContext = context.forItem(itemKey);

        BigDecimal taxYear = (BigDecimal) globalsInterface.getItemValue(IUtcTaxGlobalsCH.GlobalsId.TaxYear.getKey(), itemAccessContext);
        if (taxYear == null) {
            return null;
        }
        String moduleType = (String) globalsInterface.getItemValue(IUtcTaxGlobalsCH.GlobalsId.ModuleType.getKey(), itemAccessContext);
        // The second argument replaces the module type whatever it yields, including null or blank
        // text, unlike the canton handling in taxDays.
        if (getArgCount() > 1) {
            moduleType = (String) getParam(1).getValue(context);
        }
        // Tax data is chosen by the integer part of the tax year, and a year with no data is
        // logged and gives null.
        ITaxRates taxData = taxDataProvider.getTaxData(taxYear.intValue());
        if (taxData == null) {
            logger.warning("No tax data available for tax year " + taxYear.intValue());
            return null;
        }
        return BigDecimal.valueOf(taxData.getTageimJahr(BaseFunction.toCanton(moduleType),
                Berechnungsart.NP));
    }

    @Override
    protected int getMinArgs() {
        return 1;
    }

    @Override
    protected int getMaxArgs() {
        return 2;
    }
}
