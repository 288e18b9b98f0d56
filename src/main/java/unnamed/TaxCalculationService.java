/*
 * Resolves tax amounts, tariffs and counts for one set of input parameters. It uses a value
 * already stored under a Gp key when there is one, and runs a specialised calculator only when
 * that key is missing. Most getters follow the same path: read the key; on a miss build a fresh
 * calculator with this service's data provider and locale; copy the calculator's warnings into the
 * caller's collection when one is given; throw a localized TaxCalculationException if the run
 * failed; then read the key again. That second read relies on the calculator writing its result
 * into the shared IParameters object, so the parameters act as both input and cache across calls.
 * Tariffs, the dependent-person count and the splitting type are taken from the calculator's
 * return value instead.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps only the data provider, locale and message bundle fixed at construction. Every lookup
 * creates its own calculator, so the only state carried from one call to the next lives in the
 * IParameters passed in.
 */
public class TaxCalculationService {
    /**
     * Results are logged at FINER, but the string concatenation in each log call runs even when
     * that level is off.
     */
    private static final Logger log = Logger.getLogger(TaxCalculationService.class
		    .getName());
    
    private final ITaxDataProvider taxDataProvider;
    private final Locale locale;
    /**
     * Localized texts for exception messages, loaded from the "warnings" bundle for the
     * constructor's locale.
     */
    private final MessageBundle messages;

    /**
     * The locale is assigned before the bundle is created because getLocale() reads the field;
     * swapping these two lines would load the bundle with a null locale.
     */
    public TaxCalculationService(ITaxDataProvider taxDataProvider, Locale locale) {
	this.taxDataProvider = taxDataProvider;
	this.locale = locale;
	this.messages = new MessageBundle(null, "warnings", getLocale());
    }

    public ITaxDataProvider getTaxDataProvider() {
	return taxDataProvider;
    }

    private Locale getLocale() {
	return locale;
    }

    /**
     * Formats the bundle text for key with args; in this class it is used only to build
     * TaxCalculationException messages.
     */
    private String localize(String key, Object... args) {
	return this.messages.format(key, args);
    }

    /**
     * Returns the income tax tariff stored under Gp.TarifEinkommen or, if that is absent, the one
     * from StateTaxCalculator.getTarif2 with its flag set to false. The computed tariff's id is
     * wrapped in a local IntegerParameter that is not added to parameters, so this method by
     * itself caches nothing.
     */
    public Tarif getIncomeTaxTariff(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	// A null result means no tariff was supplied or stored, which is the only case that triggers a
	// calculation.
	IntegerParameter param = (IntegerParameter) parameters.get(Gp.TarifEinkommen, IntegerParameter.class);
	if (param == null) {
	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Tarif> result = calc.getTarif2(parameters, false);

	    // Warnings are copied before the success check so they reach the caller even when the
	    // exception below is thrown.
	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.income.tax.tariff"));
	    }

	    // Converting the tariff to its id lets both branches share the single Tarif.fromId lookup
	    // below.
	    param = new IntegerParameter(Gp.TarifEinkommen, result.getResult().getId());
	}
	log.finer("EinkommenssteuerTarif: " + Tarif.fromId(param.getValue().intValue()));

	return Tarif.fromId(param.getValue());

    }


    /**
     * Same flow as getIncomeTaxTariff, but for Gp.TarifVermoegen, and getTarif2 is called with its
     * flag set to true.
     */
    public Tarif getWealthTaxTariff(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	IntegerParameter param = (IntegerParameter) parameters.get(Gp.TarifVermoegen, IntegerParameter.class);

	if (param == null) {
	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Tarif> result = calc.getTarif2(parameters, true);

	    if (warningsCollection != null)
		warningsCollection.add(result.getWarnings());

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.wealth.tax.tariff"));

	    }

	    param = new IntegerParameter(Gp.TarifVermoegen, result.getResult().getId());
	}
	log.finer("VermoegenssteuerTarif: " + Tarif.fromId(param.getValue().intValue()));

	return Tarif.fromId(param.getValue());
    }


    /**
     * Cached lookup of Gp.EinfacheEinkommenssteuerStaat. On a miss,
     * StateTaxCalculator.einfacheEinkommenssteuerStaat must store that key in parameters, because
     * the result comes only from the stored parameter and not from the returned
     * ISteuerKalkulation.
     */
    public double getSimpleStateIncomeTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class);
	
	if (param == null) {

	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<ISteuerKalkulation> result = calc.einfacheEinkommenssteuerStaat(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.simple.state.income.tax"));
	    }
	    // If the run succeeded without storing the key, param stays null here and the log line
	    // below throws NullPointerException; every re-read in this class carries the same
	    // precondition.
	    param = (AmountParameter) parameters.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class);
	}

	log.finer("EinfacheEinkommenssteuerStaat: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Reads Gp.EinfacheEinkommenssteuerGemeindeSZ. On a miss it runs the same calculation as
     * getSimpleStateIncomeTax and expects that run to have stored this key as well.
     */
    public double getSimpleMunicipalIncomeTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.EinfacheEinkommenssteuerGemeindeSZ, AmountParameter.class);
	
	if (param == null) {

	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<ISteuerKalkulation> result = calc.einfacheEinkommenssteuerStaat(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.simple.state.income.tax"));
	    }
	    param = (AmountParameter) parameters.get(Gp.EinfacheEinkommenssteuerGemeindeSZ, AmountParameter.class);
	}

	log.finer("EinfacheEinkommenssteuerGemeindeSZ: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Reads Gp.EinkommenssteuerStaat. On a miss it runs einfacheEinkommenssteuerStaat and reads
     * this key again; its failure message differs from the one in getSimpleStateIncomeTax.
     */
    public double getStateIncomeTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.EinkommenssteuerStaat, AmountParameter.class);

	if (param == null) {
	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<ISteuerKalkulation> result = calc.einfacheEinkommenssteuerStaat(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.state.income.tax"));
	    }
	    param = (AmountParameter) parameters.get(Gp.EinkommenssteuerStaat, AmountParameter.class);
	}

	log.finer("EinkommenssteuerStaat: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Cached lookup of Gp.EinfacheVermoegenssteuerStaat, backed by
     * StateTaxCalculator.einfacheVermoegenssteuerStaat.
     */
    public double getSimpleStateWealthTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.EinfacheVermoegenssteuerStaat, AmountParameter.class);
	if (param == null) {
	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<ISteuerKalkulation> result = calc.einfacheVermoegenssteuerStaat(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.simple.state.wealth.tax"));
	    }
	    param = (AmountParameter) parameters.get(Gp.EinfacheVermoegenssteuerStaat, AmountParameter.class);
	}

	log.finer("EinfacheVermoegenssteuerStaat: " + param.getValue().doubleValue());
	return param.getValue();
    }

    /**
     * Cached lookup of Gp.VermoegenssteuerStaat, backed by StateTaxCalculator.getStateWealthTax.
     */
    public double getStateWealthTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.VermoegenssteuerStaat, AmountParameter.class);
	if (param == null) {
	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<ISteuerKalkulation> result = calc.getStateWealthTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.state.wealth.tax"));
	    }
	    param = (AmountParameter) parameters.get(Gp.VermoegenssteuerStaat, AmountParameter.class);
	}

	log.finer("VermoegenssteuerStaat: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Local wealth tax comes from MunicipalCalculationInput rather than StateTaxCalculator. Its
     * Double result is only checked for success; the amount is read back from
     * Gp.VermoegenssteuerGemeinde.
     */
    public double getLocalWealthTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);
	if (param == null) {
	    MunicipalCalculationInput calc = new MunicipalCalculationInput(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.localWealthTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.local.wealth.tax"));
	    }
	    param = (AmountParameter) parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);
	}

	log.finer("VermoegenssteuerGemeinde: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Reads Gp.EinfacheStaatssteuer. On a miss it runs simpleStateWealthTax and reads the key
     * again.
     */
    public double getSimpleStateTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.EinfacheStaatssteuer, AmountParameter.class);
	if (param == null) {

	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<ISteuerKalkulation> result = calc.simpleStateWealthTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.simple.state.tax"));

	    }

	    param = (AmountParameter) parameters.get(Gp.EinfacheStaatssteuer, AmountParameter.class);

	}

	log.finer("EinfacheStaatssteuer: " + param.getValue().doubleValue());
	return param.getValue();

    }


    /**
     * Cached lookup of Gp.Staatssteuer, backed by StateTaxCalculator.stateTax.
     */
    public double getStateTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.Staatssteuer, AmountParameter.class);
	if (param == null) {

	    StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());

	    IMethodResult<ISteuerKalkulation> result = calc.stateTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.state.tax"));

	    }

	    param = (AmountParameter) parameters.get(Gp.Staatssteuer, AmountParameter.class);

	}

	log.finer("Staatssteuer: " + param.getValue().doubleValue());
	return param.getValue();

    }


    /**
     * Cached lookup of Gp.EinkommenssteuerGemeinde. As with the other municipal getters, the
     * calculator's returned Double is not used as the amount.
     */
    public double getLocalIncomeTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.EinkommenssteuerGemeinde, AmountParameter.class);
	if (param == null) {

	    MunicipalCalculationInput calc = new MunicipalCalculationInput(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.localIncomeTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.local.income.tax"));
	    }
	    param = (AmountParameter) parameters.get(Gp.EinkommenssteuerGemeinde, AmountParameter.class);
	}

	log.finer("GemeindeEinkommenssteuer: " + param.getValue().doubleValue());

	return param.getValue();

    }


    /**
     * Reads the same key, runs the same calculation and uses the same error text as
     * getLocalWealthTax; only the log label differs, so both return the same stored value for one
     * parameter set.
     */
    public double getMunicipalWealthTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);

	if (param == null) {
	    MunicipalCalculationInput calc = new MunicipalCalculationInput(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.localWealthTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.local.wealth.tax"));

	    }
	    param = (AmountParameter) parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);

	}

	log.finer("GemeindeVermoegenssteuer: " + param.getValue().doubleValue());

	return param.getValue();

    }


    /**
     * Cached lookup of Gp.Gemeindesteuer, backed by MunicipalCalculationInput.localTax.
     */
    public double getLocalTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.Gemeindesteuer, AmountParameter.class);

	if (param == null) {
	    MunicipalCalculationInput calc = new MunicipalCalculationInput(getTaxDataProvider(), getLocale());

	    IMethodResult<Double> result = calc.localTax(parameters);


	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.local.tax"));

	    }

	    param = (AmountParameter) parameters.get(Gp.Gemeindesteuer, AmountParameter.class);

	}

	log.finer("Gemeindesteuer: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Cached lookup of Gp.Kirchensteuer, backed by ChurchTaxCalculator2.churchTax.
     */
    public double getChurchTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.Kirchensteuer, AmountParameter.class);

	if (param == null) {
	    ChurchTaxCalculator2 calc = new ChurchTaxCalculator2(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.churchTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		// Unlike the other getters, the failure message receives the calculator's warning text as
		// a format argument, so the exception carries the reason the church tax run failed.
		throw new TaxCalculationException(localize("error.calculating.church.tax", result.getWarnings().getText()));
	    }

	    param = (AmountParameter) parameters.get(Gp.Kirchensteuer, AmountParameter.class);
	}

	log.finer("Kirchensteuer: " + param.getValue().doubleValue());

	return param.getValue();
    }


    /**
     * Cached lookup of Gp.PersoenlicheSteuer, backed by PersonalTaxCalculator.personalTax.
     */
    public double getPersonalTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.PersoenlicheSteuer, AmountParameter.class);

	if (param == null) {
	    PersonalTaxCalculator calc = new PersonalTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.personalTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.personal.tax"));

	    }

	    param = (AmountParameter) parameters.get(Gp.PersoenlicheSteuer, AmountParameter.class);
	}

	log.finer("Persoenlichesteuer: " + param.getValue().doubleValue());

	return param.getValue();
    }

    /**
     * Cached lookup of Gp.Feuerwehsteuer, backed by FireTaxCalculator.fireTax.
     */
    public double getFireTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {
	AmountParameter param = (AmountParameter) parameters.get(Gp.Feuerwehsteuer, AmountParameter.class);
	if (param == null) {

	    FireTaxCalculator calc = new FireTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.fireTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.fire.tax"));
	    }

	    param = (AmountParameter) parameters.get(Gp.Feuerwehsteuer, AmountParameter.class);

	}
	log.finer("Feuerwehrsteuer: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Cached lookup of Gp.Spielgewinnsteuer, backed by GamblingTaxCalculator.gamblingTax.
     */
    public double getGamblingTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {
	AmountParameter param = (AmountParameter) parameters.get(Gp.Spielgewinnsteuer, AmountParameter.class);

	if (param == null) {

	    GamblingTaxCalculator calc = new GamblingTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.gamblingTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.gambling.tax"));
	    }

	    param = (AmountParameter) parameters.get(Gp.Spielgewinnsteuer, AmountParameter.class);

	}

	log.finer("Spielgewinnsteuer: " + param.getValue().doubleValue());
	return param.getValue();
    }

    /**
     * Cached lookup of Gp.Liegenschaftssteuer, backed by PropertyTaxCalculator.realEstateTax.
     */
    public double getRealEstateTax(IParameters parameters,
	    WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.Liegenschaftssteuer, AmountParameter.class);

	if (param == null) {

	    PropertyTaxCalculator calc = new PropertyTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.realEstateTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.real.estate.tax"));
	    }

	    param = (AmountParameter) parameters.get(Gp.Liegenschaftssteuer, AmountParameter.class);

	}

	log.finer("Liegenschaftssteuer: " + param.getValue().doubleValue());
	return param.getValue();
    }

    /**
     * Returns the wealth tax relief stored under Gp.VermoegenssteuerErleichterung. Only when that
     * key is absent does it run the relief calculation and append the income and wealth tax
     * deductions it found to calculation; when the value is already stored, calculation is left
     * untouched. On a miss, calculation must be non-null and its result must be a
     * SteuerKalkulation, or the casts below fail.
     */
    public double getWealthTaxRelief(IParameters parameters, WarningsCollection warningsCollection, MethodResult<ISteuerKalkulation> calculation) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(Gp.VermoegenssteuerErleichterung, AmountParameter.class);
	if (param == null) {

	    // create an object to do the calculations.
	    TaxCalculationContext context = new TaxCalculationContext(getTaxDataProvider(), getLocale());

	    IMethodResult<ISteuerKalkulation> reliefCalculation = context.wealthTaxRelief(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(reliefCalculation.getWarnings());
	    }

	    if (!reliefCalculation.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.wealth.tax.reduction"));
	    }

	    // The amount returned comes from this stored key; the relief result's detail parts are
	    // used only to extend the caller's calculation.
	    param = (AmountParameter) parameters.get(Gp.VermoegenssteuerErleichterung, AmountParameter.class);

	    // Running totals for each deduction kind. Parts with the same id are added together:
	    // income deductions of 100 and 50 give einkommensAbzug 150.
	    double einkommensAbzug = 0d;
	    double vermoegensAbzug = 0d;

	    for (ISteuerKalkulationTeil teil : reliefCalculation.getResult().getKalkulationsDetails()) {
		switch (teil.getId()) {
		case EinkommenssteuerAbzug:
		    einkommensAbzug += teil.getSteuerBetrag();
		    break;
		case VermoegenssteuerAbzug:
		    vermoegensAbzug += teil.getSteuerBetrag();
		    break;
		// Any other part id is left out of the totals. It is logged with a stack trace and, when a
		// collection was given, reported as a warning naming the id, and the loop continues.
		default:
		    log.log(Level.WARNING, "Unexpected.", new IllegalStateException("Unknown calculation part."));

		    if (warningsCollection != null) {
			warningsCollection.add(new BeteiligungLimitWarning(this.getClass().getName() + ".getVermoegenssteuerErleichterung", "std.unknown.calculation.part", getLocale(), teil.getId().toString()));
		    }
		}
	    }

	    // Zero totals are skipped, so calculation gains a part only for a kind that carries an
	    // amount. A total of 150 becomes SteuerKalkulationTeil(EinkommenssteuerAbzug, 150, 1,
	    // 150).
	    if (einkommensAbzug != 0d) {
		((SteuerKalkulation) calculation.getResult()).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, einkommensAbzug, 1, einkommensAbzug));
	    }

	    if (vermoegensAbzug != 0d) {
		((SteuerKalkulation) calculation.getResult()).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, vermoegensAbzug, 1, vermoegensAbzug));
	    }
	}
	log.finer("VermoegenssteuerErleichterung: " + param.getValue().doubleValue());
	return param.getValue();
    }


    /**
     * Cached lookup of Gp.EinkommenssteuerBund, backed by FederalTaxCalculator.federalIncomeTax.
     */
    public double getFederalIncomeTax(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	AmountParameter param = (AmountParameter) parameters.get(
		Gp.EinkommenssteuerBund, AmountParameter.class);

	if (param == null) {

	    FederalTaxCalculator calc = new FederalTaxCalculator(getTaxDataProvider(), getLocale());
	    IMethodResult<Double> result = calc.federalIncomeTax(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());
	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.federal.income.tax"));
	    }

	    param = (AmountParameter) parameters.get(Gp.EinkommenssteuerBund, AmountParameter.class);
	}

	log.finer("EinkommenssteuerBund: " + param.getValue().doubleValue());
	return param.getValue();

    }

    /**
     * Returns the weighted child count stored under Gp.AnzahlKinderGewichtet, computing it with
     * ChildCountCalculator on a miss. It is held as a NumberParameter, unlike the integer head
     * count in getChildrenCount.
     */
    public double getWeightedChildrenCount(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	NumberParameter param = (NumberParameter) parameters.get(
		Gp.AnzahlKinderGewichtet, NumberParameter.class);

	if (param == null) {
	    ChildCountCalculator childCountCalculator = new ChildCountCalculator(getTaxDataProvider(), getLocale());

	    IMethodResult<Double> result = childCountCalculator.weightedChildrenCount(parameters);

	    if (warningsCollection != null) {
		warningsCollection.add(result.getWarnings());

	    }

	    if (!result.isSucceeded()) {
		throw new TaxCalculationException(localize("error.calculating.weighted.children.count"));

	    }
	    param = (NumberParameter) parameters.get(Gp.AnzahlKinderGewichtet, NumberParameter.class);
	}

	log.finer("AnzalKinderGewichtet: " + param.getValue().doubleValue());

	return param.getValue();
    }

    /**
     * Returns the explicit input Gp.KinderAbzugFaktorKantonalEingabe when present, and otherwise
     * the weighted child count.
     */
    public Double getChildDeductionFactorCantonal(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	NumberParameter param = (NumberParameter) parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);

	if (param == null) {
	    // getWeightedChildrenCount is called once for the log and again for the return value. The
	    // first call can only succeed after Gp.AnzahlKinderGewichtet is in parameters, so the
	    // second call reads that stored value without recalculating.
	    double result = this.getWeightedChildrenCount(parameters, warningsCollection);
	    log.finer("KinderAbzugFaktorKantonal: " + result);
	    return this.getWeightedChildrenCount(parameters, warningsCollection);

	}

	log.finer("KinderAbzugFaktorKantonal: " + param.getValue());

	return param.getValue();

    }

    /**
     * Uses the explicit input Gp.ElternTarifAbzugFaktorEingabe when present. Otherwise the
     * computed sum is returned without being stored, so each call recomputes the dependent-person
     * count.
     */
    public Double getParentTariffDeductionFactor(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {
	// weighted children count + dependent persons in the household

	NumberParameter param = (NumberParameter) parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);

	if (param == null) {
	    // Example: a weighted count of 1.5 plus 1 dependent person gives 2.5; the int count is
	    // widened to double for the addition.
	    double result = this.getWeightedChildrenCount(parameters, warningsCollection)
		    + this.getDependentPersonsCount(parameters, warningsCollection);
	    log.finer("ElternTarifAbzugFaktor: " + result);
	    return result;

	}

	log.finer("ElternTarifAbzugFaktor: " + param.getValue());

	return param.getValue();
    }


    /**
     * Head count of children from Gp.AnzahlKinderKopf. The calculator's Double result is only
     * checked for success; the count is the value it stores under that key.
     */
    public int getChildrenCount(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	IntegerParameter param = (IntegerParameter) parameters.get(Gp.AnzahlKinderKopf, IntegerParameter.class);

	if (param == null) {

	    ChildCountCalculator childCountCalculator = new ChildCountCalculator(getTaxDataProvider(), getLocale());

	    // The try covers only the calculator call and its checks, so missing data ends in the same
	    // localized exception as an unsuccessful result.
	    try {

		IMethodResult<Double> result = childCountCalculator.childrenCount(parameters);

		if (warningsCollection != null) {
		    warningsCollection.add(result.getWarnings());
		}

		if (!result.isSucceeded()) {
		    throw new TaxCalculationException(localize("error.calculating.children.count"));
		}

	    } catch (MissingDataException e) {

		// A MissingDataException ends the method. It becomes a warning only when a collection was
		// passed.
		if (warningsCollection != null) {
		    warningsCollection
			    .add(new MissingDataWarning(this.getClass().getName() + ".getChildrenCount", "std.taxyear.param.missing", getLocale()));
		}
		throw new TaxCalculationException(localize("error.calculating.children.count"));

	    }

	    // Not reached after a MissingDataException. The calculation must have stored the count in
	    // parameters, or getValue() throws NullPointerException.
	    param = (IntegerParameter) parameters.get(Gp.AnzahlKinderKopf, IntegerParameter.class);
	}

	log.finer("AnzahlKinder: " + param.getValue().intValue());

	return param.getValue();

    }


    /**
     * Not cached and declares no checked exception: every call asks a fresh StateTaxCalculator,
     * which receives the warnings collection directly instead of returning warnings. The
     * calculator is called twice, once to build the log text and once for the return value.
     */
    public TarifSplittingType getTariffSplittingType(IParameters parameters, WarningsCollection warningsCollection) {

	StateTaxCalculator calc = new StateTaxCalculator(getTaxDataProvider(), getLocale());

	log.finer("TarifSplittingType: " + calc.getTarifSplittingType(parameters, warningsCollection));

	return calc.getTarifSplittingType(parameters, warningsCollection);
    }

    /**
     * Always computed and never read from parameters. The count is taken from the calculator's
     * IMethodResult<Integer> itself, and a failure reuses the children-count error message.
     */
    public int getDependentPersonsCount(IParameters parameters, WarningsCollection warningsCollection) throws TaxCalculationException {

	ChildCountCalculator childCountCalculator = new ChildCountCalculator(getTaxDataProvider(), getLocale());

	IMethodResult<Integer> result = childCountCalculator.dependentPersonsCount(parameters);

	if (warningsCollection != null) {
	    warningsCollection.add(result.getWarnings());
	}

	if (!result.isSucceeded()) {
	    throw new TaxCalculationException(localize("error.calculating.children.count"));
	}

	// Logged from the returned result, as nothing is stored in parameters on this path.
	log.finer("AnzahlUnterstützterPersonenImHaushalt: " + result.getResult());

	return result.getResult();
    }
}
