package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulation;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;
import java.util.function.DoubleSupplier;

/**
 * Base of the tax calculators: the tax data, the locale of the warnings, and the helpers that
 * report warnings and errors into a result and read its calculation.
 */
public class TaxCalculatorBase {
    private final ITaxDataProvider taxDataProvider;
    private final Locale locale;

    public TaxCalculatorBase(ITaxDataProvider taxDataProvider) {
        this(taxDataProvider, Locale.getDefault());
    }

    public TaxCalculatorBase(ITaxDataProvider taxDataProvider, Locale locale) {
        this.taxDataProvider = taxDataProvider;
        this.locale = locale;
    }

    public ITaxDataProvider getTaxDataProvider() {
        return taxDataProvider;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Adds the warning and marks the result failed.
     */
    public void addError(IMethodResult<?> result, LocalizedWarning warning) {
        result.getWarnings().add(warning);
        setStatusError(result);
    }

    /**
     * Adds the warning; the result keeps its success.
     */
    public void addWarning(IMethodResult<?> result, LocalizedWarning warning) {
        result.getWarnings().add(warning);
        ((MethodResult<?>) result).setStatusWarning();
    }

    public void setStatusError(IMethodResult<?> result) {
        ((MethodResult<?>) result).setStatusError();
    }

    /**
     * Marks the result failed because a calculation it depends on failed.
     */
    public void propagateFailure(IMethodResult<?> result) {
        setStatusError(result);
    }

    /**
     * Returns the amount of a parameter; an amount that is not a number (NaN or infinite) is
     * replaced by 0 in the parameters, with a warning.
     */
    public double checkAmount(double amount, String source, Gp key, IParameters parameters, WarningsCollection warnings) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            if (warnings != null) {
                warnings.add(new MissingDataWarning(source + ".checkAmount", "std.parameter.missing", getLocale(), key.toString()));
            }
            parameters.add(new AmountParameter(key, 0.0));
            return 0.0;
        }
        return amount;
    }

    /**
     * As checkAmount; a missing amount counts as not a number.
     */
    public double validateAmount(Double amount, String source, Gp key, IParameters parameters, WarningsCollection warnings) {
        return checkAmount(amount == null ? Double.NaN : amount.doubleValue(), source, key, parameters, warnings);
    }

    public SteuerKalkulation getKalkulation(IMethodResult<?> result) {
        return (SteuerKalkulation) result.getResult();
    }

    public SteuerKalkulation getSteuerKalkulation(IMethodResult<?> result) {
        return getKalkulation(result);
    }

    public SteuerKalkulation getStateCalculation(IMethodResult<?> result) {
        return getKalkulation(result);
    }

    public GemeindesteuerKalkulation getGemeindesteuerKalkulation(IMethodResult<?> result) {
        return (GemeindesteuerKalkulation) result.getResult();
    }

    public GemeindesteuerKalkulation getMunicipalCalculation(IMethodResult<?> result) {
        return getGemeindesteuerKalkulation(result);
    }

    /**
     * The tax data of the parameters' tax year; null, with an error in the result, when the year
     * or its data are missing.
     */
    protected ITaxRates getTaxRates(IParameters parameters, IMethodResult<?> result, String source) {
        final int steuerjahr;
        try {
            steuerjahr = parameters.getSteuerjahr();
            parameters.getModule();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(source, "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return null;
        }
        final ITaxRates rates = getTaxDataProvider().getTaxData(steuerjahr);
        if (rates == null) {
            addError(result, new MissingDataWarning(source, "std.taxrates.missing.year", getLocale(), steuerjahr));
        }
        return rates;
    }

    /**
     * The module of parameters that getTaxRates has checked.
     */
    protected static Module moduleOf(IParameters parameters) {
        try {
            return parameters.getModule();
        } catch (MissingDataException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The total of a calculation, stored under the key; a failed calculation fails the total.
     */
    protected IMethodResult<Double> total(IMethodResult<ISteuerKalkulation> kalkulation, IParameters parameters, Gp key) {
        return total(kalkulation, () -> kalkulation.getResult().getTotalSteuerBetrag(), parameters, key);
    }

    /**
     * The total the supplier gives, stored under the key; a failed calculation fails the total
     * and the supplier is not asked.
     */
    protected IMethodResult<Double> total(IMethodResult<?> kalkulation, DoubleSupplier summe, IParameters parameters, Gp key) {
        final MethodResult<Double> result = new MethodResult<Double>();
        result.getWarnings().add(kalkulation.getWarnings());
        if (!kalkulation.isSucceeded()) {
            propagateFailure(result);
            return result;
        }
        result.setResult(summe.getAsDouble());
        parameters.add(new AmountParameter(key, result.getResult()));
        return result;
    }

    /**
     * A result holding an empty calculation.
     */
    protected static MethodResult<ISteuerKalkulation> newKalkulation() {
        final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());
        return result;
    }
}
