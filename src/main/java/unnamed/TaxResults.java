/*
 * Holds one canton's parameters and data provider, and after calculate holds the result of every
 * step in its fields. The getters and success checks only read those fields, so most of them meet
 * null fields if called before calculate. Each step runs inside guard, so a step whose tax data
 * lacks a figure yields a failed result with a warning instead of ending the run. The full income
 * tax takes the simple income tax result, and the one municipal result is split by basis into
 * income and asset parts that share its warnings and status.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * The engine's results for one canton's parameters. calculate() runs the calculators in order:
 * the tariffs, the simple and the full state income tax, the state wealth tax and the combined
 * state tax, the municipal and the church taxes, the wealth tax relief and the federal income tax.
 * The getters return what it computed.
 */
public class TaxResults {
    private final IParameters parameters;
    private final ITaxDataProvider taxDataProvider;
    /**
     * Taken once, when the object is built; every calculator and missing-data warning uses it.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Collects the warnings of the tariff split and the cantonal multiplier, which have no result
     * of their own. getWarnings adds them after the steps.
     */
    private final WarningsCollection warnings = new WarningsCollection();

    /**
     * Created by calculate and reused by getRounding, which therefore needs calculate to have run.
     */
    private StateTaxCalculator stateTaxCalculator;
    private IMethodResult<Tarif> tariff;
    private TarifSplittingType tarifSplittingType;
    private IMethodResult<ISteuerKalkulation> rateIncomeTax;
    private IMethodResult<ISteuerKalkulation> stateIncomeTax;
    private IMethodResult<ISteuerKalkulation> stateAssetTax;
    private IMethodResult<ISteuerKalkulation> cantonalTax;
    private Double cantonalTaxRate;
    private IMethodResult<IGemeindesteuerKalkulation> municipalIncomeTax;
    private IMethodResult<IGemeindesteuerKalkulation> municipalAssetTax;
    private IMethodResult<IKirchensteuerKalkulation> churchTax;
    private IMethodResult<ISteuerKalkulation> taxDeductions;
    private IMethodResult<Tarif> federalTariff;
    private IMethodResult<ISteuerKalkulation> federalIncomeTax;

    public TaxResults(IParameters parameters, ITaxDataProvider taxDataProvider) {
        this.parameters = parameters;
        this.taxDataProvider = taxDataProvider;
    }

    public void calculate() {
        stateTaxCalculator = new StateTaxCalculator(taxDataProvider, locale);
        // There is no empty tariff, so a failed tariff step carries a null result, which hasTariff
        // checks for.
        tariff = guard(null, () -> stateTaxCalculator.getTarif2(parameters, false));
        // getTarifSplittingType writes its warnings straight into the shared collection and
        // returns no result. It is wrapped in a placeholder result only to get guard's failure
        // handling. On failure the placeholder's missing-data warning is added, and
        // tarifSplittingType stays null.
        warnings.add(guard(null, () -> {
            tarifSplittingType = stateTaxCalculator.getTarifSplittingType(parameters, warnings);
            return new MethodResult<Object>();
        }).getWarnings());
        rateIncomeTax = guard(new SteuerKalkulation(), () -> stateTaxCalculator.einfacheEinkommenssteuerStaat(parameters));
        // Takes the simple income tax result, so this step must follow the one above.
        stateIncomeTax = guard(new SteuerKalkulation(), () -> stateTaxCalculator.einkommenssteuerStaat(parameters, rateIncomeTax));
        stateAssetTax = guard(new SteuerKalkulation(), () -> stateTaxCalculator.getStateWealthTax(parameters));
        cantonalTax = guard(new SteuerKalkulation(), () -> stateTaxCalculator.stateTax(parameters));
        // Catches MissingDataException as well as IllegalStateException and, unlike guard, adds no
        // warning of its own. Either failure leaves the multiplier null.
        try {
            cantonalTaxRate = stateTaxCalculator.getKantonalSteuerfuss(parameters, warnings);
        } catch (MissingDataException | IllegalStateException e) {
            cantonalTaxRate = null;
        }

        // One municipal calculation covers both bases. If it fails, the empty fallback gives
        // select an empty detail list.
        final IMethodResult<IGemeindesteuerKalkulation> municipalTax = guard(new GemeindesteuerKalkulation(),
                () -> new MunicipalCalculationInput(taxDataProvider, locale).municipalityTax(parameters));
        // Both selections copy all warnings and the failed status of the whole, so the income and
        // asset parts succeed or fail together.
        municipalIncomeTax = select(municipalTax, SteuerbasisNatur.Einkommen);
        municipalAssetTax = select(municipalTax, SteuerbasisNatur.Vermoegen);
        churchTax = guard(new KirchensteuerKalkulation(), () -> new ChurchTaxCalculator2(taxDataProvider, locale).calculate(parameters));
        taxDeductions = guard(new SteuerKalkulation(), () -> new TaxCalculationContext(taxDataProvider, locale).wealthTaxRelief(parameters));

        // The federal steps use their own calculator and run last. A failed federal tariff carries
        // a null result, like the state tariff.
        final FederalTaxCalculator federalTaxCalculator = new FederalTaxCalculator(taxDataProvider, locale);
        federalTariff = guard(null, () -> federalTaxCalculator.federalTarif(parameters));
        federalIncomeTax = guard(new SteuerKalkulation(), () -> federalTaxCalculator.federalTax(parameters));
    }

    /**
     * Runs one step of the calculation. Where the tax data holds no figure the step needs (the data
     * reports it as IllegalStateException), the step fails with a missing-data warning and an
     * empty result, and the other steps go on.
     */
    private <T> IMethodResult<T> guard(T empty, Supplier<IMethodResult<T>> step) {
        // Only IllegalStateException becomes a failed result. Any other exception leaves calculate
        // at this step, with the later fields still unset.
        try {
            return step.get();
        } catch (IllegalStateException e) {
            final MethodResult<T> failed = new MethodResult<T>();
            failed.setResult(empty);
            failed.setStatusError();
            failed.addWarning(new MissingDataWarning(getClass().getName() + ".calculate", "std.taxdata.missing", locale, e.getMessage()));
            return failed;
        }
    }

    /**
     * The parts of the municipal tax on the given basis, with the warnings and the success of the
     * whole.
     */
    private static IMethodResult<IGemeindesteuerKalkulation> select(IMethodResult<IGemeindesteuerKalkulation> all, SteuerbasisNatur natur) {
        final MethodResult<IGemeindesteuerKalkulation> result = new MethodResult<IGemeindesteuerKalkulation>();
        final GemeindesteuerKalkulation kalkulation = new GemeindesteuerKalkulation();
        // Copies each detail part of the requested basis into a fresh calculation. After a failed
        // municipal step, guard's empty fallback arrives here, so the loop finds no parts.
        for (IGemeindesteuerKalkulationTeil teil : all.getResult().getKalkulationsDetails()) {
            if (teil.getBasisNatur() == natur) {
                kalkulation.addTeil(teil);
            }
        }
        result.setResult(kalkulation);
        result.getWarnings().add(all.getWarnings());
        if (!all.isSucceeded()) {
            result.setStatusError();
        }
        return result;
    }

    /**
     * The warnings of the calculation, each once: of the tariff choice and the cantonal multiplier,
     * and of every step.
     */
    public WarningsCollection getWarnings() {
        final WarningsCollection all = new WarningsCollection();
        // The trailing null stands for the shared collection of tariff-split and multiplier
        // warnings, taken last. municipalAssetTax is left out because select gave it the same
        // warnings as municipalIncomeTax.
        for (IMethodResult<?> step : Arrays.asList(tariff, rateIncomeTax, stateIncomeTax, stateAssetTax, cantonalTax,
                municipalIncomeTax, churchTax, taxDeductions, federalTariff, federalIncomeTax, null)) {
            for (LocalizedWarning warning : step == null ? warnings : step.getWarnings()) {
                // Duplicates are found by message text, and the first occurrence is kept. For
                // example, the same message from rateIncomeTax and stateIncomeTax appears once.
                if (all.stream().noneMatch(w -> w.getMessage().equals(warning.getMessage()))) {
                    all.add(warning);
                }
            }
        }
        return all;
    }

    public IParameters getParameters() {
        return parameters;
    }

    /**
     * The state, municipal and church taxes and the relief all succeeded.
     */
    public boolean isSucceeded() {
        // The tariffs, the combined cantonal tax and the federal steps are not part of this check.
        // The municipal asset part follows the income part's status through select.
        return rateIncomeTax.isSucceeded() && stateIncomeTax.isSucceeded() && stateAssetTax.isSucceeded()
                && municipalIncomeTax.isSucceeded() && churchTax.isSucceeded() && taxDeductions.isSucceeded();
    }

    public boolean isCantonalSucceeded() {
        return cantonalTax.isSucceeded();
    }

    public boolean isFederalSucceeded() {
        // A failed federal tariff counts as a federal failure even when the federal tax itself
        // succeeded.
        return federalTariff.isSucceeded() && federalIncomeTax.isSucceeded();
    }

    public IMethodResult<ISteuerKalkulation> getRateIncomeTax() {
        return rateIncomeTax;
    }

    public IMethodResult<ISteuerKalkulation> getStateIncomeTax() {
        return stateIncomeTax;
    }

    public IMethodResult<ISteuerKalkulation> getStateAssetTax() {
        return stateAssetTax;
    }

    public IMethodResult<ISteuerKalkulation> getCantonalTax() {
        return cantonalTax;
    }

    /**
     * The cantonal Steuerfuss as a multiplier; null when the parameters lack module or year.
     */
    public Double getCantonalTaxRate() {
        return cantonalTaxRate;
    }

    public IMethodResult<IGemeindesteuerKalkulation> getMunicipalIncomeTax() {
        return municipalIncomeTax;
    }

    public IMethodResult<IGemeindesteuerKalkulation> getMunicipalAssetTax() {
        return municipalAssetTax;
    }

    public IMethodResult<IKirchensteuerKalkulation> getChurchTax() {
        return churchTax;
    }

    public IMethodResult<ISteuerKalkulation> getTaxDeductions() {
        return taxDeductions;
    }

    public IMethodResult<Tarif> getTariff() {
        return tariff;
    }

    /**
     * Unlike the success checks, this tolerates a null tariff field, so it answers false before
     * calculate has run.
     */
    public boolean hasTariff() {
        return tariff != null && tariff.isSucceeded() && tariff.getResult() != null;
    }

    public TarifSplittingType getTarifSplittingType() {
        return tarifSplittingType;
    }

    public IMethodResult<Tarif> getFederalTariff() {
        return federalTariff;
    }

    public IMethodResult<ISteuerKalkulation> getFederalIncomeTax() {
        return federalIncomeTax;
    }

    /**
     * State, municipal, church and federal tax less the relief; null when a part failed.
     */
    public Double getTotalTax() {
        // A failed federal step also gives null; the state tariff and the combined cantonal tax
        // play no part in this check.
        if (!isSucceeded() || !isFederalSucceeded()) {
            return null;
        }
        // Adds the totals of seven steps; cantonalTax is not among them.
        return stateIncomeTax.getResult().getTotalSteuerBetrag() + stateAssetTax.getResult().getTotalSteuerBetrag()
                + municipalIncomeTax.getResult().getTotalSteuerBetrag() + municipalAssetTax.getResult().getTotalSteuerBetrag()
                + churchTax.getResult().getTotalSteuerBetrag() + taxDeductions.getResult().getTotalSteuerBetrag()
                + federalIncomeTax.getResult().getTotalSteuerBetrag();
    }

    /**
     * The rounding of the canton's taxes, or of the federal taxes.
     */
    public TaxRounding getRounding(TaxLevel level) {
        // At the federal level the module is passed as null; otherwise it comes from the
        // parameters through TaxCalculatorBase.moduleOf.
        return new TaxRounding(stateTaxCalculator, level == TaxLevel.Federal ? null : TaxCalculatorBase.moduleOf(parameters));
    }
}
