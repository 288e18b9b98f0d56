/*
 * Works as a rule that turns values read from a calculation context into a tax engine request,
 * runs the engine's calculators and writes their itemized results back into output lists. process
 * checks that the context is active and has a canton, then builds one Parameters object in
 * buildParameters. It then runs only the calculators whose output list is referenced, and each
 * store method copies the result parts into list entries by position. The maps from codes to enum
 * values and from part ids to output type names are filled once per instance. The municipality
 * tables are cached per canton on first use.
 */
package unnamed;

import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class TaxCalculationDataProvider extends AbstractRule
	implements ITaxDataProvider
{
	private static final Logger logger = Logger.getLogger(TaxCalculationDataProvider.class.getName());

	/**
	 * Captured once when the instance is built; getTaxData hands out this same object for the
	 * current tax year.
	 */
	private final ITaxRates m_taxRates = TaxRatesFactory.getCurrentTaxRates();

	/**
	 * Filled once in the constructor. A code missing from the map yields null, and buildParameters
	 * maps that null to Zivilstand.ledig.
	 */
	private final Map<String, Zivilstand> m_zivilstandByCode = new HashMap<>();
	private final Map<String, Konfession> m_konfessionByCode = new HashMap<>();

	/**
	 * Cache keyed by the canton string, each value mapping municipality name to record;
	 * getMunicipalitiesByName fills it lazily.
	 */
	private final Map<String, Map<String, IVGemeinde>> m_municipalitiesByModule = new HashMap<>();

	public TaxCalculationDataProvider() {
		m_zivilstandByCode.put("single", Zivilstand.ledig); // Single.
		m_zivilstandByCode.put("married", Zivilstand.verheiratet); // Married.
		m_zivilstandByCode.put("divorced", Zivilstand.geschieden); // Divorced.
		m_zivilstandByCode.put("separated", Zivilstand.getrennt); // Separated.
		m_zivilstandByCode.put("widowed", Zivilstand.verwitwet); // Widowed.
		m_zivilstandByCode.put("reg-ps", Zivilstand.eingetragene_Partnerschaft); // Registrierte Partnerschaft
		m_zivilstandByCode.put("rp-widowed", Zivilstand.ueberlebende_Partner); // Überlebender Partner
		m_zivilstandByCode.put("rp-divorced", Zivilstand.aufgeloeste_Partnerschaft); // Aufgelöste Partnerschaft
		m_zivilstandByCode.put("rp-separated", Zivilstand.getrennt_Partnerschaft); // Getrennte Partnerschaft

		m_konfessionByCode.put("rom-cath", Konfession.RoemKatholisch); // Römisch-katholisch
		m_konfessionByCode.put("ev-ref", Konfession.Reformiert); // Evangelisch-reformiert
		m_konfessionByCode.put("christcath", Konfession.ChristKatholisch); // Christkatholisch
		m_konfessionByCode.put("israelic", Konfession.Israelitisch); // Israelitisch
		m_konfessionByCode.put("other", Konfession.AndereOderKeine); // Other.
		// Three codes map to the same value, so a person with "other", "none", "n/a" or an unknown
		// code is passed on the same way.
		m_konfessionByCode.put("none", Konfession.AndereOderKeine); // None.
		m_konfessionByCode.put("n/a", Konfession.AndereOderKeine); // N/a.
	}

	@Override
	protected void process(final CalcContext calcCtx, CalculationContext ctx, Scoped scope) {
		// An inactive context leaves the output lists untouched rather than clearing them.
		if (!ctx.isActive()) {
			return;
		}

		// The canton is required: without it the engine module cannot be chosen, so nothing is
		// computed or written.
		final String state = getString(ctx, TaxDataField.Canton);
		if (StringUtils.isEmpty(state)) {
			return;
		}

		// Outside the default model scope with a calculation context present, the queued changes
		// are processed and nothing is computed.
		if (!(scope instanceof ModelScopedDefault) && calcCtx != null) {
			refresh(ctx);
			return;
		}

		// A single Parameters object is built once and shared by all calculators below.
		final Parameters parameters = buildParameters(ctx);

		final StateTaxCalculator stateTaxCalculator = new StateTaxCalculator(this);
		// The simple wealth tax is computed and its result dropped; nothing from it reaches the
		// output lists.
		IMethodResult<ISteuerKalkulation> result = stateTaxCalculator.simpleStateWealthTax(parameters);
		discardResult(result);

		// Each calculator runs only when its output list is referenced, so unused results cost no
		// computation.
		if (count(TaxDataField.CantonalTax) > 0)
			storeCantonalTax(ctx, stateTaxCalculator.stateTax(parameters));

		if (count(TaxDataField.MunicipalityTax) > 0)
			storeMunicipalityTax(ctx, new MunicipalCalculationInput(this).municipalityTax(parameters));

		if (count(TaxDataField.PropertyTax) > 0)
			storePropertyTax(ctx, new PropertyTaxCalculator(this).propertyTax(parameters));

		if (count(TaxDataField.FederalTax) > 0)
			storeFederalTax(ctx, new FederalTaxCalculator(this).federalTax(parameters));
	}

	/**
	 * Receives the simple wealth tax result so it can be dropped explicitly.
	 */
	private void discardResult(IMethodResult<ISteuerKalkulation> result) {
		// The result is not used.
	}

	/**
	 * Reuses list entries by position: entry i gets the i-th mapped part, and unmapped parts are
	 * skipped without leaving a gap. For example, a list with 5 old entries and a result of 3
	 * parts where the second is unmapped gets entries 0 and 1 rewritten and entries 4, 3 and 2
	 * removed.
	 */
	private void storeFederalTax(CalculationContext ctx, IMethodResult<ISteuerKalkulation> result) {
		ListModel m = getList(TaxDataField.FederalTax);

		// A null or failed result empties the list, so stale values from an earlier run do not
		// remain.
		if (null != result && result.isSucceeded()) {
			List<ISteuerKalkulationTeil> detailsList = result.getResult().getKalkulationsDetails();
			int entryIndex = 0;

			for (ISteuerKalkulationTeil d : detailsList) {
				// Only the parts listed in federalCpidNames are written out; every other part id
				// is dropped here.
				String type = federalCpidNames.get(d.getId());
				if (type == null) {
					if (AppContext.getInstance().isLoggingEnabled()) {
						logger.warning("No mapping for cpid " + d.getId()
							+ " available. This calculation part is not added to the output.");
					}
					continue;
				}

				// Grows the list just enough that entryIndex is valid before its item context is
				// taken.
				ensureEntryCount(ctx, m, entryIndex);

				CalculationContext entryCtx = m.itemContext(ctx, entryIndex);

				m.setValue(entryCtx, TaxDataField.FederalTaxType, type, ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.FederalTaxBase, BigDecimal.valueOf(d.getBasisBetrag()), ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.FederalTaxRate, BigDecimal.valueOf(d.getSatz()), ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.FederalTaxAmount, BigDecimal.valueOf(d.getSteuerBetrag()), ChangeSource.MODEL);

				entryIndex++;
			}

			// Drops entries left over from a previous run that produced more parts.
			trimEntries(ctx, m, entryIndex);
		} else {
			clearEntries(ctx, m);
		}
	}

	/**
	 * Same reuse-by-position scheme as storeFederalTax, using the municipal part names, which
	 * cover only income and asset tax.
	 */
	private void storeMunicipalityTax(CalculationContext ctx, IMethodResult<IGemeindesteuerKalkulation> result) {
		ListModel m = getList(TaxDataField.MunicipalityTax);

		if (null != result && result.isSucceeded()) {
			List<IGemeindesteuerKalkulationTeil> detailsList = result.getResult().getKalkulationsDetails();

			int entryIndex = 0;

			for (IGemeindesteuerKalkulationTeil d : detailsList) {
				String type = municipalityCpidNames.get(d.getId());
				if (type == null) {
					if (AppContext.getInstance().isLoggingEnabled()) {
						logger.warning("No mapping for cpid " + d.getId()
							+ " available. This calculation part is not added to the output.");
					}
					continue;
				}

				ensureEntryCount(ctx, m, entryIndex);

				CalculationContext entryCtx = m.itemContext(ctx, entryIndex);

				m.setValue(entryCtx, TaxDataField.MunicipalityTaxType, type, ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.MunicipalityTaxBase, BigDecimal.valueOf(d.getBasisBetrag()), ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.MunicipalityTaxRate, BigDecimal.valueOf(d.getSatz()), ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.MunicipalityTaxAmount, BigDecimal.valueOf(d.getSteuerBetrag()), ChangeSource.MODEL);

				entryIndex++;
			}

			trimEntries(ctx, m, entryIndex);
		} else {
			clearEntries(ctx, m);
		}
	}

	/**
	 * Same reuse-by-position scheme as storeFederalTax, using the cantonal part name table.
	 */
	private void storeCantonalTax(CalculationContext ctx, IMethodResult<ISteuerKalkulation> result) {
		ListModel cantonalTaxList = getList(TaxDataField.CantonalTax);

		if (null != result && result.isSucceeded()) {
			List<ISteuerKalkulationTeil> cantonalTaxCalculationParts = result.getResult().getKalkulationsDetails();

			int entryIndex = 0;

			for (ISteuerKalkulationTeil d : cantonalTaxCalculationParts) {
				String type = cantonalCpidNames.get(d.getId());
				if (type == null) {
					if (AppContext.getInstance().isLoggingEnabled()) {
						logger.warning("No mapping for cpid " + d.getId()
							+ " available. This calculation part is not added to the output.");
					}
					continue;
				}

				ensureEntryCount(ctx, cantonalTaxList, entryIndex);

				CalculationContext entryCtx = cantonalTaxList.itemContext(ctx, entryIndex);

				cantonalTaxList.setValue(entryCtx, TaxDataField.CantonalTaxType, type, ChangeSource.MODEL);
				cantonalTaxList.setValue(entryCtx, TaxDataField.CantonalTaxBase, BigDecimal.valueOf(d.getBasisBetrag()), ChangeSource.MODEL);
				cantonalTaxList.setValue(entryCtx, TaxDataField.CantonalTaxRate, BigDecimal.valueOf(d.getSatz()), ChangeSource.MODEL);
				cantonalTaxList.setValue(entryCtx, TaxDataField.CantonalTaxAmount, BigDecimal.valueOf(d.getSteuerBetrag()), ChangeSource.MODEL);

				entryIndex++;
			}

			trimEntries(ctx, cantonalTaxList, entryIndex);
		} else {
			clearEntries(ctx, cantonalTaxList);
		}
	}

	/**
	 * Same reuse-by-position scheme as storeFederalTax, except that no table is used: only the
	 * Liegenschaftssteuer part is kept, written with the type "regular".
	 */
	private void storePropertyTax(CalculationContext ctx, IMethodResult<ISteuerKalkulation> result) {
		ListModel m = getList(TaxDataField.PropertyTax);

		if (null != result && result.isSucceeded()) {
			List<ISteuerKalkulationTeil> detailsList = result.getResult().getKalkulationsDetails();
			int entryIndex = 0;

			for (ISteuerKalkulationTeil d : detailsList) {
				String type = d.getId() == Cpid.Liegenschaftssteuer ? "regular" : null;
				if (type == null) {
					if (AppContext.getInstance().isLoggingEnabled()) {
						logger.warning("No mapping for cpid " + d.getId()
							+ " available. This calculation part is not added to the output.");
					}
					continue;
				}

				ensureEntryCount(ctx, m, entryIndex);

				CalculationContext entryCtx = m.itemContext(ctx, entryIndex);

				m.setValue(entryCtx, TaxDataField.PropertyTaxType, type, ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.PropertyTaxBase, BigDecimal.valueOf(d.getBasisBetrag()), ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.PropertyTaxRate, BigDecimal.valueOf(d.getSatz()), ChangeSource.MODEL);
				m.setValue(entryCtx, TaxDataField.PropertyTaxAmount, BigDecimal.valueOf(d.getSteuerBetrag()), ChangeSource.MODEL);

				entryIndex++;
			}

			trimEntries(ctx, m, entryIndex);
		} else {
			clearEntries(ctx, m);
		}
	}

	/**
	 * Adds items from the current size up to and including entryIndex. For example, size 0 and
	 * index 0 adds one item at 0; size 3 and index 1 adds nothing.
	 */
	private void ensureEntryCount(CalculationContext ctx, ListModel m, int entryIndex) {
		for (int i = m.size(ctx); i <= entryIndex; ++i) {
			m.addItem(ctx, i,ChangeSource.MODEL);
		}
	}

	/**
	 * Trimming from index 0 removes every entry.
	 */
	private void clearEntries(CalculationContext ctx, ListModel m) {
		trimEntries(ctx, m, 0);
	}

	/**
	 * Removes all entries at positions entryIndex and above, walking from the end downward so each
	 * removal leaves the lower indices unchanged. For example, size 5 and entryIndex 2 removes 4,
	 * then 3, then 2.
	 */
	private void trimEntries(CalculationContext ctx, ListModel m, int entryIndex) {
		for (int i = m.size(ctx) - 1; i >= entryIndex; --i) {
			m.removeItem(ctx, i,ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name)
		throws IllegalArgumentException
	{
		// Resolves an argument name to its TaxDataField, so only names TaxDataField accepts can be
		// used as arguments of this rule.
		return TaxDataField.fromValue(name);
	}

	/**
	 * Collects every input the calculators need into one Parameters object. Missing amounts are
	 * mostly sent as 0, and optional blocks are added only when their field is referenced or their
	 * lookup succeeds.
	 */
	private Parameters buildParameters(CalculationContext ctx) {
		BigDecimal taxDays = getDecimal(ctx, TaxDataField.TaxDays);
		String taxState = getString(ctx, TaxDataField.Canton);
		String municipality = getString(ctx, TaxDataField.TaxMunipality);
		String maritalStateCode = getString(ctx, TaxDataField.MaritalState);

		/* Module */
		final Module module = Module.fromString(taxState);

		/* Parameters */
		Parameters parameters = new Parameters();
		// The year always comes from the application context, the same year that haveTaxData and
		// getTaxData accept.
		parameters.setModuleAndYear(module, AppContext.getInstance().getTaxYear());

		// intValue drops any fraction, so 200.9 tax days are sent as 200; missing days are sent as
		// 0.
		parameters.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, taxDays == null ? 0 : taxDays.intValue()));

		/* Persönliche Daten. */
		Zivilstand zivilstand = m_zivilstandByCode.get(maritalStateCode);
		// The defaulted value goes to the engine, but buildTaxablePersons gets the raw lookup. An
		// unknown code therefore counts as single in both places, since a null status also expects
		// one person.
		parameters.add(new ZivilstandParameter(zivilstand == null ? Zivilstand.ledig : zivilstand));
		parameters.add(new PersoenlicheDatenParameter(buildTaxablePersons(ctx, zivilstand)));

		// The child deduction factor is sent only when the field is referenced; a referenced but
		// empty field is sent as 0.
		if (count(TaxDataField.ChildDeductionFactorCantonal) > 0) {
			BigDecimal childDeductionFactorCantonal = getDecimal(ctx, TaxDataField.ChildDeductionFactorCantonal);
			parameters.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, childDeductionFactorCantonal == null ? 0 : childDeductionFactorCantonal.doubleValue()));
		}

		if (count(TaxDataField.ChildParentTaxReductionCount) > 0
			|| count(TaxDataField.SupportedPersonParentTaxReductionCount) > 0) {
			// Both counts are summed when either field is referenced. The sum keeps its fraction
			// when passed as a number, so 1.5 stays 1.5.
			BigDecimal parentTaxReductionFactor = DecimalMath.add(
				getDecimal(ctx, TaxDataField.ChildParentTaxReductionCount),
				getDecimal(ctx, TaxDataField.SupportedPersonParentTaxReductionCount)
			);
			parameters.add(new NumberParameter(Gp.ElternTarifAbzugFaktorEingabe, parentTaxReductionFactor == null ? 0.0 : parentTaxReductionFactor.doubleValue()));
		}

		if (count(TaxDataField.PropertyTaxValue) > 0) {
			BigDecimal propertyTaxValue = getDecimal(ctx, TaxDataField.PropertyTaxValue);
			// A property entry needs both a value and a resolved module. Otherwise the property
			// parameter is left out entirely rather than sent as zero.
			if (propertyTaxValue != null && module != null) {
				LiegenschafftListe liste = new LiegenschafftListe();
				liste.add(new Liegenschafft(module, -1, propertyTaxValue.doubleValue(), true));
				parameters.add(new LiegenschaftenParameter(liste));
			}
		}

		/* Staatssteuer. */

		BigDecimal kantonalesVermoegen = getDecimal(ctx, TaxDataField.Asset);
		BigDecimal kantonalesEinkommen = getDecimal(ctx, TaxDataField.Revenue);
		BigDecimal kantonalesVermoegenAusserordentlich = getDecimal(ctx, TaxDataField.RevenueLottery);
		BigDecimal satzbestimmendesVermoegenStaat = getDecimal(ctx, TaxDataField.AssetRateDetermining);
		BigDecimal satzbestimmendesEinkommenStaat = getDecimal(ctx, TaxDataField.RevenueRateDetermining);

		parameters.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat,
			kantonalesVermoegen == null ? 0 : kantonalesVermoegen.doubleValue()));
		parameters.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat,
			satzbestimmendesVermoegenStaat == null ? 0 : satzbestimmendesVermoegenStaat.doubleValue()));

		// The RevenueLottery amount is added both to the taxable state income here and to the
		// rate-determining income below. For example, revenue 80000 with 5000 from it gives 85000
		// for both, provided the rate-determining input is also 80000.
		BigDecimal steuerbaresEinkommen = DecimalMath.maxStrict(DecimalMath.add(kantonalesEinkommen, kantonalesVermoegenAusserordentlich), BigDecimal.ZERO);

		parameters.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat,
			steuerbaresEinkommen == null ? 0 : steuerbaresEinkommen.doubleValue()));

		// Always sent as false, so the engine is told this deduction is not already included in
		// the state income.
		parameters.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false));

		BigDecimal satzbestimmendesEinkommen = DecimalMath.maxStrict(DecimalMath.add(satzbestimmendesEinkommenStaat, kantonalesVermoegenAusserordentlich), BigDecimal.ZERO);
		parameters.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat,
			satzbestimmendesEinkommen == null ? 0 : satzbestimmendesEinkommen.doubleValue()));

		// The municipality is matched by exact name within the canton's table; an unknown name or
		// canton adds no split parameters.
		Map<String, IVGemeinde> municipalitiesByName = getMunicipalitiesByName(taxState);
		IVGemeinde municipalityRecord = municipalitiesByName == null ? null : municipalitiesByName.get(municipality);
		if (municipalityRecord != null) {
			// Income and asset splits use the same municipality id but separate objects, one per
			// parameter.
			VGemeindeSplit vgSplit = new VGemeindeSplit(municipalityRecord.getId());
			VGemeindeSplit vgVSplit = new VGemeindeSplit(municipalityRecord.getId());

			parameters.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, vgSplit));
			parameters.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, vgVSplit));
		}

		/* Bundessteuer. */

		BigDecimal bundesEinkommen = getDecimal(ctx, TaxDataField.RevenueFederal);
		BigDecimal satzbestimmendesEinkommenBund = getDecimal(ctx, TaxDataField.RevenueRateDeterminingFederal);

		parameters.add(new AmountParameter(Gp.SteuerbaresEinkommenBund,
			bundesEinkommen == null ? 0 : bundesEinkommen.doubleValue()));
		parameters.add(new AmountParameter(Gp.SatzbestimmendesEinkommenBund,
			satzbestimmendesEinkommenBund == null ? 0 : satzbestimmendesEinkommenBund.doubleValue()));

		return parameters;
	}

	private PersoenlicheDaten buildTaxablePersons(CalculationContext ctx, Zivilstand zivilstand) {
		// Married persons and registered partners expect two taxable persons; any other status,
		// including null, expects one.
		int expected = zivilstand == Zivilstand.verheiratet || zivilstand == Zivilstand.eingetragene_Partnerschaft ? 2 : 1;

		// Always two slots. Any slot not filled stays null and is passed to PersoenlicheDaten as
		// null, for example the second person of a single filer or both persons when the list is
		// empty.
		Steuerpflichtige[] persons = new Steuerpflichtige[2];
		int index = 0;

		ListModel personList = getList(TaxDataField.TaxablePerson);
		for (Item item : personList.getItems(ctx)) {
			CalculationContext personCtx = ctx.forItem(item);

			Date dob = personList.getDate(personCtx, TaxDataField.TaxablePersonDateOfBirth);
			String gender = personList.getString(personCtx, TaxDataField.TaxablePersonGender);
			String religionCode = personList.getString(personCtx, TaxDataField.TaxablePersonReligon);
			Boolean personalTaxExempt = personList.getBoolean(personCtx, TaxDataField.TaxablePersonPersonalTaxExempt);

			final Steuerpflichtige person = new Steuerpflichtige();
			if (dob != null) person.setGeburtsdatum(dob);
			// Any value other than "female", including null, is sent as masculin.
			person.setGeschlecht("female".equals(gender) ? Geschlecht.feminine : Geschlecht.masculin);
			Konfession k = m_konfessionByCode.get(religionCode);
			person.setKonfession(k == null ? Konfession.AndereOderKeine : k);
			// The Boolean is passed on as read, so it can be null when the field is empty.
			person.setPersonalTaxExempt(personalTaxExempt);

			persons[index++] = person;

			// Stops after the expected count, so extra list entries are ignored and the array
			// index never exceeds 1.
			if (index >= expected) {
				break;
			}
		}

		return new PersoenlicheDaten(persons[0], persons[1]);
	}

	/**
	 * Builds the name-to-record table for a canton on first use and caches it. If no tax rates are
	 * available, nothing is cached and null is returned, so the next call tries again.
	 */
	private Map<String, IVGemeinde> getMunicipalitiesByName(String taxState) {
		if (!m_municipalitiesByModule.containsKey(taxState)) {
			final ITaxRates taxRates = TaxRatesFactory.getCurrentTaxRates();

			if (taxRates != null) {
				// The canton string must resolve through Module.valueOf here, while
				// buildParameters uses Module.fromString for the same value.
				final IModuleData moduleData = taxRates.getModuleData(Module.valueOf(taxState));

				Map<String, IVGemeinde> gemeinden = new HashMap<>();
				// For the extended municipality collection the raw list is read; any other
				// collection supplies its own list.
				List<IVGemeinde> municipalities = moduleData.getVGemeinden() instanceof VGemeindenExtendedAI
					? ((VGemeindenExtendedAI) moduleData.getVGemeinden()).getRawVGemeinden()
					: moduleData.getVGemeinden().getVGemeinden();

				for (IVGemeinde v : municipalities) {
					// Keyed by name, so if two records share a name the later one in the list
					// replaces the earlier.
					gemeinden.put(v.getName(), v);
				}

				m_municipalitiesByModule.put(taxState, gemeinden);
			}
		}

		return m_municipalitiesByModule.get(taxState);
	}

	@Override
	public boolean haveTaxData(int year) {
		// Data is reported only for the application's current tax year.
		return year == AppContext.getInstance().getTaxYear();
	}

	@Override
	public ITaxRates getTaxData(int year) {
		// Any other year yields null rather than rates for a different year.
		if (year == AppContext.getInstance().getTaxYear()) {
			return m_taxRates;
		} else {
			return null;
		}
	}

	/**
	 * Filled by the instance initializer below, which runs before the constructor body, so the
	 * maps are complete by the time any store method runs.
	 */
	private final Map<Cpid, String> federalCpidNames = new HashMap<>();
	private final Map<Cpid, String> municipalityCpidNames = new HashMap<>();
	private final Map<Cpid, String> cantonalCpidNames = new HashMap<>();
	{
		// taxType
		federalCpidNames.put(Cpid.EinkommenssteuerBund, "incomeTax");

		municipalityCpidNames.put(Cpid.GemeindeEinkommenssteuer, "incomeTax");
		municipalityCpidNames.put(Cpid.GemeindeVermoegenssteuer, "assetTax");

		cantonalCpidNames.put(Cpid.StaatsEinkommenssteuer, "incomeTax");
		cantonalCpidNames.put(Cpid.StaatsEinkommenssteuerErlechterung, "incomeTaxReduction");
		// The cantonal table also names the centimes additionnels parts for income and wealth, so
		// these appear as separate cantonal entries.
		cantonalCpidNames.put(Cpid.RevenuCentimesAdditionelsCantonaux, "incomeCentimesAdditionelsRegular");
		cantonalCpidNames.put(Cpid.RevenuCentimeAdditionelAideaDomicile, "incomeCentimesAdditionelsAideDomicile");
		cantonalCpidNames.put(Cpid.StaatsVermoegenssteuer, "assetTax");
		cantonalCpidNames.put(Cpid.FortuneCentimesAdditionelsCantonaux, "assetCentimesAdditionelsRegular");
		cantonalCpidNames.put(Cpid.FortuneCentimeAdditionelAideaDomicile, "assetCentimesAdditionelsAideDomicile");
		cantonalCpidNames.put(Cpid.FortuneImpotSupplementaire, "assetSupplementaire");
	}
}
