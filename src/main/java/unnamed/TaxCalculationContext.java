package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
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

import java.util.Locale;

/**
 * Context of the wealth tax relief: runs the relief of the module (BS and VD grant one, the other
 * modules none) and gives the reductions its helpers.
 */
public class TaxCalculationContext extends TaxCalculatorBase {
    private final MessageBundle messages;

    public TaxCalculationContext(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
        messages = new MessageBundle(null, "warnings", locale);
    }

    /**
     * Computes the relief as deduction parts and stores their total (zero or negative) as
     * Gp.VermoegenssteuerErleichterung.
     */
    public IMethodResult<ISteuerKalkulation> wealthTaxRelief(IParameters parameters) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());
        final Module module;
        try {
            module = parameters.getModule();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName() + ".wealthTaxRelief",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        final CapitalReduction reduction;
        switch (module) {
            case BS:
                reduction = new BsCapitalReduction(this);
                break;
            case VD:
                reduction = new VdCapitalReduction(this);
                break;
            default:
                reduction = new EmptyReduction(this, module);
                break;
        }
        result = reduction.calculate(parameters, result);
        if (result.isSucceeded()) {
            parameters.add(new AmountParameter(Gp.VermoegenssteuerErleichterung, result.getResult().getTotalSteuerBetrag()));
        }
        return result;
    }

    /**
     * The amount as checkAmount gives it.
     */
    public double adjustAmount(double amount, String source, Gp key, IParameters parameters, WarningsCollection warnings) {
        return checkAmount(amount, source, key, parameters, warnings);
    }

    /**
     * A text of the "warnings" bundle.
     */
    public String getMessage(String key, Object... args) {
        return messages.format(key, args);
    }
}
