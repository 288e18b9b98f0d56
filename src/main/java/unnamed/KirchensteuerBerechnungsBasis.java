package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;

import java.util.Hashtable;

/**
 * Base of a church tax calculation of one module and tax year: checks the parameters, then lets
 * the subclass compute the parts. The church tax of a confession is its Steuerfuss (a percentage)
 * of the base, times the confession's share of the household.
 */
abstract class KirchensteuerBerechnungsBasis {
    private final ChurchTaxCalculator2 kontext;
    private final Module module;
    private final int zeitraum;

    protected KirchensteuerBerechnungsBasis(ChurchTaxCalculator2 kontext, Module module, int zeitraum) {
        this.kontext = kontext;
        this.module = module;
        this.zeitraum = zeitraum;
    }

    /**
     * Checks the parameters; if they are fine, computes the parts into the result.
     */
    public MethodResult<IKirchensteuerKalkulation> berechne(IParameters parameter) {
        final MethodResult<IKirchensteuerKalkulation> ergebnis = new MethodResult<IKirchensteuerKalkulation>();
        ergebnis.setResult(new KirchensteuerKalkulation());
        validateParameters(false, parameter, ergebnis);
        if (ergebnis.isSucceeded()) {
            try {
                berechnen(parameter, ergebnis, false, 0.0, 0.0);
            } catch (Exception e) {
                kontext.addError(ergebnis, new CalculationErrorWarning(getClass().getName() + ".berechnen",
                        "error.calculating.church.tax", kontext.getLocale(), e.getMessage()));
            }
        }
        return ergebnis;
    }

    protected abstract void validateParameters(boolean gewichteteKinderzahlBestimmen, IParameters aParameter,
            MethodResult<IKirchensteuerKalkulation> aErgebnis);

    protected abstract void berechnen(IParameters aParameter, MethodResult<IKirchensteuerKalkulation> aErgebnis,
            boolean vordefinierteWerteNutzen, double vordefiniertesEinkommen, double vordefiniertesVermoegen) throws Exception;

    protected abstract Konfession[] getKonfessionen();

    protected abstract boolean isErweiterteBerechnung();

    /**
     * Steuerfuesse are percentages.
     */
    protected double getSteuerfussFaktor() {
        return 0.01;
    }

    protected int getZeitraum() {
        return zeitraum;
    }

    protected ChurchTaxCalculator2 getKontext() {
        return kontext;
    }

    protected KirchensteuerKalkulation getKalkulation(MethodResult<IKirchensteuerKalkulation> ergebnis) {
        return (KirchensteuerKalkulation) ergebnis.getResult();
    }

    protected IModuleData getModuleData() {
        return kontext.getTaxDataProvider().getTaxData(zeitraum).getModuleData(module);
    }

    protected double runden(double betrag) {
        return Round.round05(betrag);
    }

    /**
     * The income base of the church tax: the simple state income tax.
     */
    protected double getEinkommenBasis(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) throws TaxCalculationException {
        return service().getSimpleStateIncomeTax(parameter, ergebnis.getWarnings());
    }

    /**
     * The wealth base of the church tax: the simple state wealth tax.
     */
    protected double getVermoegenBasis(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) throws TaxCalculationException {
        return service().getSimpleStateWealthTax(parameter, ergebnis.getWarnings());
    }

    protected double getStaatssteuerEinkommen(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) throws TaxCalculationException {
        return service().getStateIncomeTax(parameter, ergebnis.getWarnings());
    }

    protected double getStaatssteuerVermoegen(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) throws TaxCalculationException {
        return service().getStateWealthTax(parameter, ergebnis.getWarnings());
    }

    private TaxCalculationService service() {
        return new TaxCalculationService(kontext.getTaxDataProvider(), kontext.getLocale());
    }

    /**
     * Share of each confession in the household: the taxpayers and, if wanted, the children.
     * Persons without a confession count as AndereOderKeine.
     */
    protected Hashtable<Konfession, Double> getKonfessionsAnteile(IParameters parameter, boolean mitKindern) {
        final Hashtable<Konfession, Double> anteile = new Hashtable<>();
        final PersoenlicheDatenParameter param = (PersoenlicheDatenParameter) parameter.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
        if (param == null || param.getValue() == null) {
            return anteile;
        }
        final PersoenlicheDaten daten = param.getValue();
        int personen = 0;
        for (Steuerpflichtige person : daten.getSteuerpflichtige()) {
            zaehlen(anteile, person.getKonfession());
            personen++;
        }
        if (mitKindern) {
            for (IKind kind : daten.getKinder()) {
                zaehlen(anteile, kind.getKonfession());
                personen++;
            }
        }
        for (Konfession konfession : anteile.keySet()) {
            anteile.put(konfession, anteile.get(konfession) / personen);
        }
        return anteile;
    }

    private static void zaehlen(Hashtable<Konfession, Double> anteile, Konfession konfession) {
        final Konfession k = konfession == null ? Konfession.AndereOderKeine : konfession;
        final Double bisher = anteile.get(k);
        anteile.put(k, bisher == null ? 1.0 : bisher + 1.0);
    }

    /**
     * Sum of all shares (1 when anybody is counted).
     */
    protected double getKonfessionSatzGesamt(Hashtable<Konfession, Double> anteile) {
        double summe = 0.0;
        for (Double anteil : anteile.values()) {
            summe += anteil;
        }
        return summe;
    }

    /**
     * The confession's share relative to the sum of the shares; 0 when it is not in the household.
     */
    protected double getKonfessionsAnteil(Hashtable<Konfession, Double> anteile, double satzGesamt, Konfession konfession) {
        final Double anteil = anteile.get(konfession);
        if (anteil == null || satzGesamt <= 0.0) {
            return 0.0;
        }
        return anteil / satzGesamt;
    }

    /**
     * The Steuerfuss type of the confession's income church tax; null for a confession without
     * one.
     */
    protected SteuerfussTyp getSteuerfussTyp(Konfession konfession) {
        switch (konfession) {
            case Reformiert:
                return SteuerfussTyp.Reformiert_NP;
            case RoemKatholisch:
                return SteuerfussTyp.RoemischKatholik_NP;
            case ChristKatholisch:
                return SteuerfussTyp.ChristKatholik_NP;
            default:
                return null;
        }
    }

    /**
     * Module and tax year must be given, and the personal data.
     */
    protected boolean validateBasisParameter(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) {
        try {
            parameter.getModule();
            parameter.getSteuerjahr();
        } catch (MissingDataException e) {
            kontext.addError(ergebnis, new MissingDataWarning(getClass().getName() + ".validateBasisParameter",
                    "std.parameter.missing", kontext.getLocale(), e.getParameter().toString()));
            return false;
        }
        return present(parameter, ergebnis, Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
    }

    /**
     * The income split must be given, and with wealth the wealth split too.
     */
    protected boolean validateGemeindeSplit(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis, boolean mitVermoegen) {
        boolean ok = present(parameter, ergebnis, Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        if (mitVermoegen) {
            ok &= present(parameter, ergebnis, Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
        }
        return ok;
    }

    /**
     * The children are part of the personal data.
     */
    protected boolean validateKinderParameter(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) {
        return present(parameter, ergebnis, Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
    }

    /**
     * The state's taxable income and wealth must be given.
     */
    protected boolean validateStaatsParameter(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis) {
        return present(parameter, ergebnis, Gp.SteuerbaresEinkommenStaat, AmountParameter.class)
                & present(parameter, ergebnis, Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
    }

    private boolean present(IParameters parameter, MethodResult<IKirchensteuerKalkulation> ergebnis, Gp key, Class<?> type) {
        if (parameter.get(key, type) == null) {
            kontext.addError(ergebnis, new MissingDataWarning(getClass().getName() + ".validateParameters",
                    "std.parameter.missing", kontext.getLocale(), key.toString()));
            return false;
        }
        return true;
    }
}
