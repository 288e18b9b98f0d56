/*
 * Computes the simple state wealth tax of AI as one calculation part, stores it as a parameter,
 * then multiplies it by the cantonal Steuerfuss and stores that as the state wealth tax. Taxable
 * and rate-determining wealth come from the parameters and the tariff from taxRates. Problems are
 * recorded on the result as warnings or errors rather than thrown, and the result is returned in
 * every case.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * State wealth tax of AI: the rate of the wealth tariff at the rate-determining wealth, applied
 * to the taxable wealth for the taxable days; then the cantonal Steuerfuss.
 */
public class AiTaxCalculator extends TaxCalculatorBase {

    public AiTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    public IMethodResult<ISteuerKalkulation> calculateStateWealthTax(ITaxRates taxRates, IParameters parameters,
            MethodResult<ISteuerKalkulation> result, StateTaxCalculator stateTaxCalculator) {
        final double steuerbar = ((AmountParameter) parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class)).getValue();
        final double satzbestimmend = ((AmountParameter) parameters.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class)).getValue();
        final ITarif tarif = taxRates.getModuleData(Module.AI).getTarif(Tarif.VermoegenGrundtarif);
        // A missing tariff only adds a warning, so no part is added, but the later steps still run
        // on whatever total the result already holds.
        if (tarif == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".calculateStateWealthTax",
                    "std.taxrates.missing.kantonal.tarif", getLocale(), Tarif.VermoegenGrundtarif.toString(), Module.AI.toString()));
        } else if (steuerbar > 0.0 && satzbestimmend > 0.0) {
            final int tageImJahr = taxRates.getTageimJahr(Module.AI, Berechnungsart.NP);
            final IntegerParameter tage = (IntegerParameter) parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
            // A partial year scales the tax by days, e.g. 73 taxable days of 365 give 0.2; no day
            // count, or a full year or more, gives 1.0.
            final double faktor = tage == null || tage.getValue() >= tageImJahr ? 1.0 : tage.getValue().doubleValue() / tageImJahr;
            // A special tariff yields a rate per mille, hence the division by 1000; otherwise the
            // average rate is tax over rate-determining wealth, e.g. 600 on 200000 gives 0.003, so
            // 150000 taxable over 73 days of 365 gives 90 before rounding.
            final double satz = tarif.isSpecial() ? tarif.getSatz(satzbestimmend) / 1000.0 : tarif.getSteuerbetrag(satzbestimmend) / satzbestimmend;
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, steuerbar, satz,
                    stateTaxCalculator.roundAmountByModule(steuerbar * satz * faktor, Module.AI)));
        }
        // Stored after the tariff step, so it includes the part just added, and stored whichever
        // branch ran.
        parameters.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
        try {
            // If the Steuerfuss cannot be found, an error naming the missing parameter is added
            // and VermoegenssteuerStaat is not set.
            final double steuerfuss = stateTaxCalculator.getKantonalSteuerfuss(parameters, result.getWarnings());
            parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat,
                    stateTaxCalculator.roundTaxAmount(result.getResult().getTotalSteuerBetrag() * steuerfuss, Module.AI)));
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName() + ".calculateStateWealthTax", "std.parameter.missing",
                    getLocale(), e.getParameter().toString()));
        }
        return result;
    }
}
