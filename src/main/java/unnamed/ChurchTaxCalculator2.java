/*
 * Works out church tax for the module and tax year named in the parameters, and hands the result
 * to the total stored as the church tax amount. calculate reads the module and year first. BS and
 * BL go to their own calculations, and every other module goes to Standardberechnung.
 * Standardberechnung spreads the income and wealth bases over the municipality split and the
 * confessions' shares, and adds one part for each municipality, confession and base. A missing
 * module or year gives an empty calculation that carries an error, rather than an exception.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Church tax of the municipalities: BS on the income alone, BL with the split over several
 * municipalities and the child deduction, every other module as the confession's Steuerfuss (in
 * percent) of the simple state income and wealth tax.
 */
public class ChurchTaxCalculator2 extends TaxCalculatorBase {

    public ChurchTaxCalculator2(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The church tax of all confessions and municipalities, stored as Gp.Kirchensteuer.
     */
    public IMethodResult<Double> churchTax(IParameters parameters) {
        // The total is passed as a supplier that reads the calculation made on this line, so the
        // amount stored comes from that calculation's result.
        final IMethodResult<IKirchensteuerKalkulation> kalkulation = calculate(parameters);
        return total(kalkulation, () -> kalkulation.getResult().getTotalSteuerBetrag(), parameters, Gp.Kirchensteuer);
    }

    public IMethodResult<IKirchensteuerKalkulation> calculate(IParameters parameters) {
        // Both values are read before any branch: the module picks the calculation, and the year
        // is passed to each of them.
        final Module module;
        final int steuerjahr;
        try {
            module = parameters.getModule();
            steuerjahr = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            // A missing parameter ends here. The result still holds an empty calculation, so
            // getResult returns an object, and the error names the parameter that was absent.
            final MethodResult<IKirchensteuerKalkulation> result = new MethodResult<IKirchensteuerKalkulation>();
            result.setResult(new KirchensteuerKalkulation());
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        // BS and BL have their own calculations; every other module, and any module added later,
        // falls to Standardberechnung.
        switch (module) {
            case BS:
                return new KirchensteuerEinkommenBerechnung(this, steuerjahr).berechne(parameters);
            case BL:
                return new KirchensteuerGemeindeSplitBerechnung(this, steuerjahr).berechne(parameters);
            default:
                return new Standardberechnung(this, module, steuerjahr).berechne(parameters);
        }
    }

    /**
     * Each confession's Steuerfuss of the municipality, in percent of the simple state tax, for
     * the municipality's share and the confession's share of the household.
     */
    private static final class Standardberechnung extends KirchensteuerBerechnungsBasis {
        Standardberechnung(ChurchTaxCalculator2 kontext, Module module, int zeitraum) {
            super(kontext, module, zeitraum);
        }

        @Override
        protected void validateParameters(boolean gewichteteKinderzahlBestimmen, IParameters aParameter,
                MethodResult<IKirchensteuerKalkulation> aErgebnis) {
            // Short-circuit: when the basic parameters fail, the split is not checked at all.
            // Either failure marks the whole result as an error.
            if (!validateBasisParameter(aParameter, aErgebnis) || !validateGemeindeSplit(aParameter, aErgebnis, false)) {
                aErgebnis.setStatusError();
            }
        }

        @Override
        protected void berechnen(IParameters aParameter, MethodResult<IKirchensteuerKalkulation> aErgebnis,
                boolean vordefinierteWerteNutzen, double vordefiniertesEinkommen, double vordefiniertesVermoegen) throws Exception {
            // With vordefinierteWerteNutzen, the passed income and wealth replace the bases taken
            // from the parameters. Otherwise both are derived here, with aErgebnis passed along.
            final double einkommen = vordefinierteWerteNutzen ? vordefiniertesEinkommen : getEinkommenBasis(aParameter, aErgebnis);
            final double vermoegen = vordefinierteWerteNutzen ? vordefiniertesVermoegen : getVermoegenBasis(aParameter, aErgebnis);
            // These are the household's shares for each confession and their total rate. Each part
            // below takes its confession's share from these two values.
            final Hashtable<Konfession, Double> anteile = getKonfessionsAnteile(aParameter, false);
            final double satzGesamt = getKonfessionSatzGesamt(anteile);
            // Income and wealth are split separately, each by its own municipality split, and the
            // income parts are added before the wealth parts.
            teile(aParameter, aErgebnis, Gp.VGemeindeSplitEinkommen, SteuerbasisNatur.Einkommen, einkommen, anteile, satzGesamt);
            teile(aParameter, aErgebnis, Gp.VGemeindeSplitVermoegen, SteuerbasisNatur.Vermoegen, vermoegen, anteile, satzGesamt);
        }

        private void teile(IParameters aParameter, MethodResult<IKirchensteuerKalkulation> aErgebnis, Gp splitKey, SteuerbasisNatur natur,
                double basis, Hashtable<Konfession, Double> anteile, double satzGesamt) {
            final GemeindeSplitParameter split = (GemeindeSplitParameter) aParameter.get(splitKey, GemeindeSplitParameter.class);
            // When there is no split for this base, no parts are added for it, with no error or
            // warning.
            if (split == null) {
                return;
            }
            for (IGemeindeSplit.ITeil teil : split.getValue().getTeilen()) {
                final IVGemeinde gemeinde = getModuleData().getVGemeinden().getVGemeinde(teil.getGemeindeId());
                for (Konfession konfession : getKonfessionen()) {
                    final double anteil = getKonfessionsAnteil(anteile, satzGesamt, konfession);
                    // An unknown municipality counts as Steuerfuss 0, so it never yields a part.
                    final double fuss = gemeinde == null ? 0.0 : gemeinde.getSteuerfuss(getSteuerfussTyp(konfession));
                    // A part is added only when both share and Steuerfuss are positive. A known
                    // municipality with a zero Steuerfuss adds nothing and gives no warning.
                    if (anteil > 0.0 && fuss > 0.0) {
                        // For a basis of 80000, a split part of 0.25 and a confession share of
                        // 0.5, teilBasis is 80000 × 0.25 × 0.5 = 10000. The rate is the Steuerfuss
                        // times getSteuerfussFaktor, and the amount is teilBasis times the rate,
                        // rounded.
                        final double teilBasis = basis * teil.getTeil() * anteil;
                        final double satz = fuss * getSteuerfussFaktor();
                        final KirchensteuerKalkulationTeil ergebnis = new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde,
                                teil.getGemeindeId(), konfession.getId(), natur, TeilZugehoerigkeit.NichtVerbunden,
                                teilBasis, satz, runden(teilBasis * satz));
                        // The part keeps the tag of the split part it came from.
                        ergebnis.setTag(teil.getTag());
                        getKalkulation(aErgebnis).addTeil(ergebnis);
                    } else if (anteil > 0.0 && gemeinde == null) {
                        getKontext().addWarning(aErgebnis, new MissingDataWarning(getClass().getName() + ".berechnen",
                                "std.missing.municipality", getKontext().getLocale(), teil.getGemeindeId(), getZeitraum()));
                    }
                }
            }
        }

        @Override
        protected Konfession[] getKonfessionen() {
            // Only these three confessions are taxed here, and a new array is built on each call.
            return new Konfession[] { Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch };
        }

        @Override
        protected boolean isErweiterteBerechnung() {
            return false;
        }
    }
}
