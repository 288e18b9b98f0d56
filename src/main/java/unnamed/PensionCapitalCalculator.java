/*
 * Works out the state tax on pension capital payments, taxed apart from other income. The capital
 * amount is taken from the parameters. A tariff is chosen by the splitting type, and its average
 * rate at that amount is scaled by the cantonal Steuerfuss. The result is one Staatssteuer part on
 * the calculation. When rates, the amount or the tariff are missing, the result is returned
 * without a part.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

/**
 * State tax on capital payments from pension plans (Gp.KapitalleistungenAusVorsorge_Partner1),
 * taxed on their own by the module's capital payment tariff (the family tariff for couples) and
 * the cantonal Steuerfuss.
 */
public class PensionCapitalCalculator extends TaxCalculatorBase {

    public PensionCapitalCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        final ITaxRates rates = getTaxRates(parameters, result, getClass().getName() + ".calculate");
        if (rates == null) {
            return result;
        }
        final AmountParameter kapital = (AmountParameter) parameters.get(Gp.KapitalleistungenAusVorsorge_Partner1, AmountParameter.class);
        // A missing, zero or negative capital yields an empty calculation, and it also keeps the
        // division by the amount below from reaching zero.
        if (kapital == null || kapital.getValue() <= 0.0) {
            return result;
        }
        final Module module = moduleOf(parameters);
        final StateTaxCalculator stateTaxCalculator = new StateTaxCalculator(getTaxDataProvider(), getLocale());
        // Married couples get the family capital tariff, everyone else the basic one.
        final Tarif tarif = stateTaxCalculator.getTarifSplittingType(parameters, result.getWarnings()) == TarifSplittingType.Verheiratete
                ? Tarif.KapitalauszahlungFamilientarif : Tarif.KapitalauszahlungGrundtarif;
        final ITarif kapitalTarif = rates.getModuleData(module).getTarif(tarif);
        if (kapitalTarif == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate",
                    "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), module.toString()));
            return result;
        }
        final double betrag = kapital.getValue();
        // A special tariff gives a percentage at the amount, so it is divided by 100; otherwise
        // the tariff's tax is divided by the amount to get the average rate, e.g. 5000 tax on
        // 100000 gives 0.05.
        final double satz = kapitalTarif.isSpecial() ? kapitalTarif.getSatz(betrag) / 100.0 : kapitalTarif.getSteuerbetrag(betrag) / betrag;
        try {
            final double steuerfuss = stateTaxCalculator.getKantonalSteuerfuss(parameters, result.getWarnings());
            // The simple tax is rounded to 0.05 before the Steuerfuss multiplies it, and the
            // module's own rounding is applied last. For example, 100000 × 0.05 = 5000, and with a
            // Steuerfuss of 1.2 that gives 6000.
            final double steuer = stateTaxCalculator.roundTaxAmount(Round.round05(betrag * satz) * steuerfuss, module);
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, betrag, satz * steuerfuss, steuer));
        } catch (MissingDataException e) {
            // A missing parameter behind the Steuerfuss is recorded as an error, and no part is
            // added.
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing",
                    getLocale(), e.getParameter().toString()));
        }
        return result;
    }
}
