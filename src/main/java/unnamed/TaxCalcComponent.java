package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.TaxRecalculationEvent;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.dm.model.taxcalc.mapping.ITccFaktoren;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.function.Function;

/**
 * The tax calculation of the declaration, the tax calculator component the main module loads: the
 * declaration hands over its values as factors under the names of its fillFactors, the engine
 * (TaxCalcDataImpl, TaxCalculator, TaxResults) calculates the taxes from the tax data, filled as
 * TaxCalculator2 fills it from the form model. Where the data holds no figure, that tax stays
 * empty and the calculation's warnings say so.
 */
public class TaxCalcComponent implements ITaxCalcComponent {

	/** The income factors, summed to the income before deductions. */
	private static final String[] INCOME = { "EinkHauptErwerbCalc_P1", "EinkHauptErwerbCalc_P2", "EinkNebenErwerbCalc_P1",
			"EinkNebenErwerbCalc_P2", "EinkHauptSelbstCalc_P1", "EinkHauptSelbstCalc_P2", "EinkNebenSelbstCalc_P1",
			"EinkNebenSelbstCalc_P2", "EinkSonstigesCalc_P1", "EinkSonstigesCalc_P2", "EinkWertschriftenCalc_P1",
			"EinkAusQualBeteilPrivatCalc" };

	private final InstanceContext context;

	/** The tax payable the tool bar's tax amount shows. */
	private final FormClearer taxPayable;

	/** The last calculation, null before the first. */
	private TaxCalcDataImpl result;

	public TaxCalcComponent(InstanceContext context, FormClearer taxPayable) {
		this.context = context;
		this.taxPayable = taxPayable;
	}

	/** The component reports to the host that opened the declaration. */
	@Override
	public IDocumentListener getComponentProcessor() {
		return context.getTaxManager();
	}

	/** The component knows the factors under the declaration's own names. */
	@Override
	public ITccFaktoren getFaktorenMapping() {
		return factor -> factor;
	}

	/**
	 * Calculates the taxes of the declaration from its factors and its taxpayers (civil state and
	 * confession of the main page): the tax goes into the declaration's tax payable field and the
	 * tool bar's tax amount, whose change shows (TaxRecalculationEvent); then the declaration
	 * finishes its calculation.
	 *
	 * @return the warnings of the calculation
	 */
	public WarningsCollection calculate(Document2 declaration) {
		FactorTable factors = new FactorTable();
		declaration.fillFactors(factors, this);
		boolean married = false;
		Religion[] religions = new Religion[2];
		if (declaration.getMainModule() instanceof AbstractTaxPage) {
			AbstractTaxPage page = (AbstractTaxPage) declaration.getMainModule();
			married = page.getTaxpayerGroup().getCivilStatus().getSelectedIndex() == page.getMarriedIndex();
			religions[0] = Religion.fromString(page.getTaxpayerGroup().getConfession().getText());
			religions[1] = Religion.fromString(page.getSpouseGroup().getConfession().getText());
		}
		String canton = AppContext.getInstance().getModuleId();
		result = calculate(factors::get, canton, AppContext.getInstance().getTaxYear(), married, religions[0], religions[1],
				declaration.getMunicipality(), TaxRatesFactory.getTaxDataProvider());
		Double tax = getTotalTax(result, canton);
		taxPayable.setValue(tax);
		if (declaration.getFormClearer() != null) {
			declaration.getFormClearer().setValue(tax);
		}
		declaration.finishCalculation();
		context.getApplicationEventBus().get(TaxRecalculationEvent.class).fire(new TaxRecalculationEvent());
		return result.getWarnings();
	}

	/**
	 * The lines of the last calculation: the federal, state, municipal and church tax, each with its
	 * amount or as not calculated, then the warnings that say why.
	 */
	public String getSummary() {
		if (result == null) {
			return "";
		}
		CantonTaxCalcData canton = result.getCanton(AppContext.getInstance().getModuleId());
		StringBuilder text = new StringBuilder();
		line(text, "Federal", TaxCalculator2.sumFederalTotals(result.getFederalData()));
		line(text, "State", canton.getPart(TaxPart.TaxCantonal).get(TaxAmountKind.Tax));
		line(text, "Municipal", canton.getPart(TaxPart.TaxTotalMunicipal).get(TaxAmountKind.Tax));
		line(text, "Church", DoubleSums.sum(canton.getPart(TaxPart.TaxTotalReformed).get(TaxAmountKind.Tax),
				canton.getPart(TaxPart.TaxTotalRomanCatholic).get(TaxAmountKind.Tax),
				canton.getPart(TaxPart.TaxTotalChristianCatholic).get(TaxAmountKind.Tax),
				canton.getPart(TaxPart.TaxTotalIsraelic).get(TaxAmountKind.Tax)));
		result.getWarnings().forEach(warning -> text.append('\n').append(warning.getMessage()));
		return text.toString();
	}

	private static void line(StringBuilder text, String tax, Double amount) {
		text.append(Messages2.getString("Framework", "TaxCalculation." + tax + ".text")).append(": ")
				.append(amount == null ? Messages2.getString("Framework", "TaxCalculation.Missing.text") : AppContext.formatNumber(amount)).append('\n');
	}

	/** The warnings of the last calculation, none before the first. */
	public WarningsCollection getWarnings() {
		return result == null ? new WarningsCollection() : result.getWarnings();
	}

	/**
	 * Calculates the taxes of one household of the canton from the declaration's factors.
	 *
	 * @param factors the amount of a factor by its name, null where the declaration gives none
	 * @param married whether the taxpayers are married (tariff for married persons)
	 * @param religion1 the confession of the taxpayer, religion2 that of the spouse
	 * @param municipality the name of the municipality of the canton's data, null for none
	 */
	public static TaxCalcDataImpl calculate(Function<String, Double> factors, String canton, int year, boolean married,
			Religion religion1, Religion religion2, String municipality, ITaxDataProvider provider) {
		TaxCalculator2 core = new TaxCalculator2();
		core.configure(new ProcessingEnvironment(Collections.singletonMap(BaseFunction.TAX_DATA_PROVIDER, provider)));
		CivilStatusCode status = married ? CivilStatusCode.Married : CivilStatusCode.Single;
		PersonTaxData[] persons = { new PersonTaxData(core, null, null, status, null, religion1),
				new PersonTaxData(core, null, null, status, null, religion2) };
		int days = provider.getTaxData(year).getTageimJahr(Module.valueOf(canton), Berechnungsart.NP);
		TaxCalcDataImpl data = new TaxCalcDataImpl(core, persons, married, year, days, provider);

		BigDecimal income = BigDecimal.ZERO;
		for (String factor : INCOME) {
			income = income.add(amount(factors, factor, BigDecimal.ZERO));
		}
		BigDecimal qualified = amount(factors, "EinkAusQualBeteilPrivatCalc", BigDecimal.ZERO);
		BigDecimal taxable = amount(factors, "EinkommenSteuerbarStaat", income.subtract(amount(factors, "TotalAbzuegeKantonCalc", BigDecimal.ZERO)));
		BigDecimal wealth = amount(factors, "VermoegenSteuerbarStaat", BigDecimal.ZERO);
		CantonTaxData cantonData = new CantonTaxData(core, data, canton);
		data.addCanton(cantonData);
		cantonData.setAmount(TaxPart.IncomeRegular, TaxAmountKind.TaxableLocal, taxable.subtract(qualified));
		cantonData.getPart(TaxPart.IncomeQualifiedPrivate).put(TaxAmountKind.Declared, qualified);
		cantonData.getPart(TaxPart.IncomeQualifiedPrivate).put(TaxAmountKind.TaxableLocal, qualified);
		cantonData.getPart(TaxPart.IncomeRateDetermining).put(TaxAmountKind.TaxableLocal, amount(factors, "EinkommenSatzbestimmendStaat", taxable));
		cantonData.setAmount(TaxPart.AssetRegular, TaxAmountKind.TaxableLocal, wealth);
		cantonData.getPart(TaxPart.AssetRateDetermining).put(TaxAmountKind.TaxableLocal, amount(factors, "VermoegenSatzbestimmendStaat", wealth));
		if (municipality != null) {
			MunicipalTaxData municipal = new MunicipalTaxData(core, cantonData, null, municipality);
			municipal.setLocalIncome(taxable);
			municipal.setLocalAsset(wealth);
			municipal.setMunicipalityRate(null);
			cantonData.addMunicipality(municipal);
		}

		BigDecimal federal = income.subtract(amount(factors, "TotalAbzuegeBundCalc", BigDecimal.ZERO));
		FederalTaxCalcData federalData = data.getFederalData();
		federalData.getItem(FederalItemType.IncomeRegular).put(TaxAmountKind.TaxableLocal, federal.subtract(qualified));
		federalData.getItem(FederalItemType.IncomeQualifiedPrivate).put(TaxAmountKind.Declared, qualified);
		federalData.getItem(FederalItemType.IncomeQualifiedPrivate).put(TaxAmountKind.TaxableLocal, qualified);
		federalData.getItem(FederalItemType.IncomeRateDetermining).put(TaxAmountKind.TaxableLocal,
				federal.add(amount(factors, "EinkAuslandBund", BigDecimal.ZERO)));
		data.calculate();
		return data;
	}

	/** The tax of the calculation: the canton's taxes (state, municipal, church) and the federal tax. */
	public static Double getTotalTax(TaxCalcDataImpl data, String canton) {
		return DoubleSums.add(TaxCalculator2.sumCantonTotals(data.getCanton(canton))[0], TaxCalculator2.sumFederalTotals(data.getFederalData()));
	}

	private static BigDecimal amount(Function<String, Double> factors, String factor, BigDecimal otherwise) {
		Double value = factors.apply(factor);
		return value == null ? otherwise : BigDecimal.valueOf(value.doubleValue());
	}
}
