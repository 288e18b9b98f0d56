/*
 * Computes the BS state income and wealth tax from an already computed simple tax, weighting it
 * over the municipal split and recording each total back into the parameters. The income and
 * wealth entry points both go through staatsteuer, which differs only by a flag that picks the
 * split, the Cpid, the state part and the output Gp key. calculateStateTax pulls both results
 * through the StateTaxCalculator and merges their details into one calculation. The IParameters
 * object is mutated as shared state: every successful path adds an AmountParameter, so later
 * readers depend on these calls having run first.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBSParameters;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * State tax of BS. The city of Basel has no municipal tax of its own, so its residents owe the
 * whole simple tax to the canton; in the other municipalities the canton takes only its state
 * part of the simple tax. The shares of the municipal split are weighted accordingly.
 */
public class BsTaxCalculator extends TaxCalculatorBase {
    static final Logger logger = Logger.getLogger(BsTaxCalculator.class.getName());

    public BsTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The simple tax must already be computed and is passed in; its warnings and failure carry
     * over into the result.
     */
    public IMethodResult<ISteuerKalkulation> calculateIncomeTax(IParameters parameters, IMethodResult<ISteuerKalkulation> einfacheSteuer,
            StateTaxCalculator stateTaxCalculator) {
        return staatsteuer(parameters, einfacheSteuer, stateTaxCalculator, false);
    }

    public IMethodResult<ISteuerKalkulation> calculateWealthTax(IParameters parameters, IMethodResult<ISteuerKalkulation> einfacheSteuer,
            StateTaxCalculator stateTaxCalculator) {
        return staatsteuer(parameters, einfacheSteuer, stateTaxCalculator, true);
    }

    /**
     * Income and wealth state tax together, stored as Gp.Staatssteuer.
     */
    public IMethodResult<ISteuerKalkulation> calculateStateTax(IParameters parameters, StateTaxCalculator stateTaxCalculator) {
        // Warnings of both parts are copied before the success check, so they survive even when
        // either part fails.
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        final IMethodResult<ISteuerKalkulation> einkommen = stateTaxCalculator.getEinkommenssteuerStaat(parameters);
        final IMethodResult<ISteuerKalkulation> vermoegen = stateTaxCalculator.getStateWealthTax(parameters);
        result.getWarnings().add(einkommen.getWarnings());
        result.getWarnings().add(vermoegen.getWarnings());
        if (!einkommen.isSucceeded() || !vermoegen.isSucceeded()) {
            propagateFailure(result);
            return result;
        }
        // Both sets of calculation details go into one result, so its total is the sum of the
        // income and wealth totals.
        getKalkulation(result).addAll(einkommen.getResult().getKalkulationsDetails());
        getKalkulation(result).addAll(vermoegen.getResult().getKalkulationsDetails());
        parameters.add(new AmountParameter(Gp.Staatssteuer, result.getResult().getTotalSteuerBetrag()));
        return result;
    }

    /**
     * The canton's part of the simple wealth tax in the municipality: all of it in the city of
     * Basel, the state part elsewhere.
     */
    public static double getKantonSteuerSatz(ITaxRates taxRates, int gemeindeId) {
        final IBSParameters p = taxRates.getBSParameters();
        // Always uses the wealth state part, even though income uses its own share in staatsteuer.
        // The share is rounded to two decimals, for example 0.456 becomes 0.46.
        return gemeindeId == p.getBaselStadtVGemeindeId() ? 1.0 : Round.roundToScale(p.getStaatsVermoegenssteuerTeil(), 2);
    }

    private IMethodResult<ISteuerKalkulation> staatsteuer(IParameters parameters, IMethodResult<ISteuerKalkulation> einfacheSteuer,
            StateTaxCalculator stateTaxCalculator, boolean vermoegen) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        result.getWarnings().add(einfacheSteuer.getWarnings());
        if (!einfacheSteuer.isSucceeded()) {
            propagateFailure(result);
            return result;
        }
        // With no tax rates the result is returned without any parts and nothing is added to the
        // parameters.
        final ITaxRates rates = getTaxRates(parameters, result, getClass().getName() + ".staatsteuer");
        if (rates == null) {
            return result;
        }
        final IBSParameters p = rates.getBSParameters();
        final double einfach = einfacheSteuer.getResult().getTotalSteuerBetrag();
        final Cpid cpid = vermoegen ? Cpid.StaatsVermoegenssteuer : Cpid.StaatsEinkommenssteuer;
        final GemeindeSplitParameter split = (GemeindeSplitParameter) parameters.get(
                vermoegen ? Gp.VGemeindeSplitVermoegen : Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        // Without a split, the whole simple tax forms a single part at rate 1.0 and is not passed
        // through roundAmount.
        if (split == null) {
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(cpid, einfach, 1.0, einfach));
        } else {
            for (IGemeindeSplit.ITeil teil : split.getValue().getTeilen()) {
                // A part for the Basel municipality counts in full; any other part uses the state
                // share for the tax kind, rounded to two decimals.
                final double satz = teil.getGemeindeId() == p.getBaselStadtVGemeindeId() ? 1.0
                        : Round.roundToScale(vermoegen ? p.getStaatsVermoegenssteuerTeil() : p.getStaatsEinkommessteuerTeil(), 2);
                // Example: a simple tax of 1000, a part of 0.4 and a share of 0.5 give a basis of
                // 400 and an amount of roundAmount(200).
                final double basis = einfach * teil.getTeil();
                getKalkulation(result).addTeil(new SteuerKalkulationTeil(cpid, basis, satz, stateTaxCalculator.roundAmount(basis * satz, Module.BS)));
            }
        }
        // Writes the total under the income or wealth key, so calling both entry points records
        // two separate amounts.
        parameters.add(new AmountParameter(vermoegen ? Gp.VermoegenssteuerStaat : Gp.EinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
        return result;
    }
}
