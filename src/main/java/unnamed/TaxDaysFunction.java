/*
 * Counts the tax days between two dates, using the days-in-year figure that the tax data provider
 * gives for the tax year and canton. init must supply the provider, and bindParameters must run
 * before evaluate, because evaluate relies on the globals reference and interface cached there.
 * evaluate reads the tax year, the module type and the period bounds from the globals item. It
 * takes optional from and to dates kept within the tax year and lets an optional canton override
 * the module type. It then hands the dates and the days-in-year figure to TaxDayCounter.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Duration for the tax period or tax year in days.
 * <p>
 * <pre>
 * taxDays(globals [, from, to [, canton]])
 * </pre>
 */
public class TaxDaysFunction extends BaseGlobalsFunction {
    private static final Logger logger = Logger.getLogger(TaxDaysFunction.class.getName());

    private ITaxDataProvider taxDataProvider;
    private GlobalsReference globals;
    private GlobalsInterface globalsInterface;

    @Override
    public String getName() {
        return "taxDays";
    }

    @Override
    public String getUsage() {
        return getName() + "(globals [, from, to [, canton]])";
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
            throw new IllegalArgumentException("First param must be reference to globals interface.");
        }
        // With 1 to 4 arguments allowed, two arguments would mean a from date without a to date,
        // so only 1, 3 or 4 arguments pass.
        if (params.length == 2) {
            throw new IllegalArgumentException(
                    "Tax period from and to dates must be provided/omitted together.");
        }
    }

    @Override
    protected final Object evaluate(CalculationContext context) {
        // The first scope id of the globals reference picks the globals item whose values are read
        // below.
        Item itemKey = globals.getScopeIds(context).get(0);
        CalculationContext itemAccessContext = context.forItem(itemKey);

        BigDecimal taxYear = (BigDecimal) globalsInterface.getItemValue(IUtcTaxGlobalsCH.GlobalsId.TaxYear.getKey(), itemAccessContext);
        if (taxYear == null) {
            return null;
        }
        String moduleType = (String) globalsInterface.getItemValue(IUtcTaxGlobalsCH.GlobalsId.ModuleType.getKey(), itemAccessContext);
        Date periodFrom = (Date) globalsInterface.getItemValue(IUtcTaxGlobalsCH.GlobalsId.PeriodFrom.getKey(), itemAccessContext);
        Date periodTo = (Date) globalsInterface.getItemValue(IUtcTaxGlobalsCH.GlobalsId.PeriodTo.getKey(), itemAccessContext);

        Date yearStart = startOfYear(taxYear);
        Date yearEnd = endOfYear(taxYear);

        // constrain the given period to the tax year, else fall back to the tax period
        Date from, to;
        // A missing from, or one before 1 January of the tax year, is replaced by the period start
        // rather than by 1 January. A missing to, or one after 31 December, is replaced by the
        // period end. For example, a from in the previous year becomes the period start.
        if (getArgCount() > 2) {
            from = (Date) getParam(1).getValue(context);
            to = (Date) getParam(2).getValue(context);
            if (from == null || (yearStart != null && from.before(yearStart))) {
                from = periodFrom;
            }
            if (to == null || (yearEnd != null && to.after(yearEnd))) {
                to = periodTo;
            }

        } else {
            from = periodFrom;
            to = periodTo;
        }
        if (from == null || to == null) {
            return null;
        }
        if (getArgCount() > 3) {
            // A null canton argument returns null, while a blank one keeps the module type from
            // the globals.
            String param = (String) getParam(3).getValue(context);
            if (param == null) {
                return null;
            }
            if (StringUtils.hasText(param)) {
                moduleType = param;
            }
        }

        ITaxRates taxData = taxDataProvider.getTaxData(taxYear.intValue());
        if (taxData == null) {
            logger.severe("No tax data provider found for " + moduleType + "-" + taxYear);
            return null;
        }

        try {
            // The canton's days-in-year figure is passed to the day count. Any exception is logged
            // and gives null.
            return BigDecimal.valueOf(TaxDayCounter.count(from, to, taxData.getTageimJahr(BaseFunction.toCanton(moduleType),
                    Berechnungsart.NP)));
        } catch (Exception e) {
            logger.log(Level.WARNING, "unexpected", e);
            return null;
        }
    }

    @Override
    protected int getMinArgs() {
        return 1;
    }

    @Override
    protected int getMaxArgs() {
        return 4;
    }

    /**
     * Calendar is cleared first so that hour, minute, second and millisecond are zero. Months are
     * zero-based, so 0 is January, and the default time zone applies.
     */
    private Date startOfYear(BigDecimal taxYear) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(taxYear.intValue(), 0, 1);
        return cal.getTime();
    }

    /**
     * Month 11 is December, so this gives midnight at the start of 31 December in the default time
     * zone.
     */
    private Date endOfYear(BigDecimal taxYear) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(taxYear.intValue(), 11, 31);
        return cal.getTime();
    }
}
