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
	 * paid in the period gives 125.
	 */
	public void calculate(ExtendedPosition position) {
		KurslisteValorUtil.updateFromKursliste(kursliste, position);
		double held = position.getAmount() == null ? 0 : position.getAmount().doubleValue();
		boolean heldAtEnd = position.getExitDate() == null || position.getExitDate().after(range.getEnd());
		taxValue = position.getTaxValue() == null || !heldAtEnd ? null : Math.floor(held * position.getTaxValue() / 100);
		gross = 0;
		withholding = 0;
		double nominal = position.getNominalValue() == null ? 0 : position.getNominalValue().doubleValue();
		for (TaxEntry entry : position.getEntries()) {
			Date day = entry.getPaymentDate();
			if (nominal <= 0 || entry.getAmount() == null || !range.contains(day)
					|| (position.getEntryDate() != null && day.before(position.getEntryDate()))
					|| (position.getExitDate() != null && !day.before(position.getExitDate()))) {
				continue;
			}
			double interest = held / nominal * entry.getAmount() * entry.getExchangeRate();
			gross += interest;
			if (entry.isWithholdingTax()) {
				withholding += interest;
			}
		}
	}

	public void applyResult(ExtendedPosition position) {
		position.setTaxValueTotal(taxValue);
		position.setGrossRevenue(FormClearer.toAmount(gross));
		position.setWithholdingTaxRevenue(FormClearer.toAmount(withholding));
	}
}
