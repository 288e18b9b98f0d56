package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.utc.calc.core.ITaxRegistry;

import java.util.Date;

/**
 * Calculates a bond position from the price list: the tax value of the nominal amount held (the
 * price is in percent of the nominal value) and the interest paid in the period on it.
 */
public class BondTaxCalculator {

	private final ITaxRegistry registry;
	private final ICHKursliste3 kursliste;
	private final DateRange2 range;
	private Double taxValue;
	private double held;
	private double gross;
	private double withholding;

	public BondTaxCalculator(ITaxRegistry registry, ICHKursliste3 kursliste, DateRange2 range) {
		this.registry = registry;
		this.kursliste = kursliste;
		this.range = range;
	}

	public ITaxRegistry getRegistry() {
		return registry;
	}

	/**
	 * A nominal amount of 5000 of a bond of 1000 at 101.2 is worth 5060; an interest of 25 a bond
	 * with its ex-date in the period gives 125. The purchases and sales count for the days the nominal
	 * amount was held (PositionContainer): sold down to 3000 before the ex-date, 75 and 3036.
	 */
	public void calculate(ExtendedPosition position) {
		PositionContainer holding = new PositionContainer(registry, AppLogging.getCalculationLog(), AppLogging.getErrorLog(),
				kursliste, range);
		holding.setTableModel(new ZuAbgangTableModel(AppLogging.getTransactionLog(), range));
		holding.load(null, position);
		if (!holding.hasBesitzDatum()) {
			holding.initBesitzDatum();
		}
		held = holding.unitsAt(range.getEnd());
		taxValue = position.getTaxValue() == null ? null : Math.floor(held * position.getTaxValue() / 100);
		gross = 0;
		withholding = 0;
		double nominal = position.getNominalValue() == null ? 0 : position.getNominalValue().doubleValue();
		for (TaxEntry entry : position.getEntries()) {
			Date day = PositionContainer.dayOf(entry);
			if (nominal <= 0 || entry.getAmount() == null || !range.contains(day)) {
				continue;
			}
			double interest = holding.unitsAt(holding.entitledDay(entry)) / nominal * entry.getAmount() * entry.getExchangeRate();
			gross += interest;
			if (entry.isWithholdingTax()) {
				withholding += interest;
			}
		}
	}

	/** The nominal amount held at the end, its tax value, the interest and the part bearing withholding tax. */
	public void applyResult(ExtendedPosition position) {
		position.setAmount(held);
		position.setTaxValueTotal(taxValue);
		position.setGrossRevenue(FormClearer.toAmount(gross));
		position.setWithholdingTaxRevenue(FormClearer.toAmount(withholding));
	}
}
