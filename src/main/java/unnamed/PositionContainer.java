package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.utc.calc.core.ITaxRegistry;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Calculates a position with its purchases and sales in the period (the Zu-/Abgang table): the
 * tax value of the units held at the end and the distributions for the units held at the end of
 * the day before each ex-date, so that units bought or sold during the year count for the days they
 * were held.
 */
public class PositionContainer {

	private final ITaxRegistry registry;
	private final Logger calculationLog;
	private final Logger errorLog;
	private final ICHKursliste3 kursliste;
	private final DateRange2 range;
	private final TotalsHolder totals = new TotalsHolder(this);
	private ZuAbgangTableModel table;
	private ExtendedPosition position;

	public PositionContainer(ITaxRegistry registry, Logger calculationLog, Logger errorLog, ICHKursliste3 kursliste,
			DateRange2 range) {
		this.registry = registry;
		this.calculationLog = calculationLog;
		this.errorLog = errorLog;
		this.kursliste = kursliste;
		this.range = range;
	}

	public ITaxRegistry getRegistry() {
		return registry;
	}

	public void setTableModel(ZuAbgangTableModel table) {
		this.table = table;
	}

	/** The tax value, gross revenue, revenue with and without withholding tax; the units held. */
	public TotalsHolder getTotals() {
		return totals;
	}

	/**
	 * Takes the price list's figures into the position and its purchases and sales into the table;
	 * without any, the units it holds are the opening balance.
	 */
	public void load(InstanceContext context, ExtendedPosition position) {
		this.position = position;
		if (!KurslisteValorUtil.updateFromKursliste(kursliste, position) || position.isNotFound()) {
			errorLog.log(Level.WARNING, "valor {0} is not in the price list", position.getValorNumber());
		}
		ZuAbgangData data = position.getZuAbgang();
		if (data == null) {
			data = new ZuAbgangData();
			data.setOpeningBalance(position.getAmount());
		}
		table.applyData(data);
	}

	public boolean hasBesitzDatum() {
		return position.getEntryDate() != null || position.getExitDate() != null;
	}

	/**
	 * The days of ownership from the purchases and sales: bought on the first purchase when none
	 * were held at the start, sold on the last sale that leaves none.
	 */
	public void initBesitzDatum() {
		double units = 0;
		Date lastSale = null;
		for (ZuAbgangEntry entry : table.collectEntries(true, true)) {
			double amount = entry.getAmount() == null ? 0 : entry.getAmount().doubleValue();
			if (units <= 0 && lastSale == null && amount > 0 && entry.getDate().after(range.getStart())) {
				position.setEntryDate(entry.getDate());
			}
			units += amount;
			lastSale = amount < 0 ? entry.getDate() : lastSale;
		}
		if (units <= 0 && lastSale != null) {
			position.setExitDate(lastSale);
		}
	}

	/** The units held at the end of the day, by the opening balance and the purchases and sales. */
	double unitsAt(Date day) {
		return unitsAt(table.collectEntries(true, true), day);
	}

	/** The units held at the end of the day: the opening balance and the movements until then. */
	private double unitsAt(List<ZuAbgangEntry> entries, Date day) {
		if ((position.getEntryDate() != null && day.before(position.getEntryDate()))
				|| (position.getExitDate() != null && !day.before(position.getExitDate()))) {
			return 0;
		}
		double units = 0;
		for (ZuAbgangEntry entry : entries) {
			if (!entry.getDate().after(day) && entry.getAmount() != null) {
				units += entry.getAmount().doubleValue();
			}
		}
		return units;
	}

	/** The day that places the payment in the period: its ex-date, the payment date where none is given. */
	static Date dayOf(TaxEntry entry) {
		return entry instanceof RevenueEntry && ((RevenueEntry) entry).getExDate() != null
				? ((RevenueEntry) entry).getExDate() : entry.getPaymentDate();
	}

	/**
	 * The day at whose end the units held receive the payment: the day before its ex-date (a purchase
	 * on the ex-date gets none of it, a sale on it keeps it), not before the start of the period, whose
	 * opening balance is held then; its payment date where it has no ex-date.
	 */
	Date entitledDay(TaxEntry entry) {
		Date exDate = entry instanceof RevenueEntry ? ((RevenueEntry) entry).getExDate() : null;
		if (exDate == null) {
			return entry.getPaymentDate();
		}
		Calendar before = Calendar.getInstance();
		before.setTime(exDate);
		before.add(Calendar.DATE, -1);
		return range.getStart() != null && before.getTime().before(range.getStart()) ? range.getStart() : before.getTime();
	}

	/** Writes the tax value, the revenue and the units held at the end into the position. */
	public void applyTo(ExtendedPosition position) {
		List<ZuAbgangEntry> entries = table.collectEntries(true, true);
		double held = unitsAt(entries, range.getEnd());
		Double price = position.getTaxValue();
		totals.getFirstTotal().setValue(price == null ? null : Double.valueOf(Math.floor(held * price.doubleValue())));
		double gross = 0;
		double withholding = 0;
		for (TaxEntry entry : position.getEntries()) {
			Date day = dayOf(entry);
			if (entry.getAmount() == null || !range.contains(day)) {
				continue;
			}
			double revenue = unitsAt(entries, entitledDay(entry)) * entry.getAmount() * entry.getExchangeRate();
			gross += revenue;
			withholding += entry.isWithholdingTax() ? revenue : 0;
		}
		totals.getSecondTotal().setValue(FormClearer.toAmount(gross));
		totals.getThirdTotal().setValue(FormClearer.toAmount(withholding));
		totals.getFourthTotal().setValue(FormClearer.toAmount(gross - withholding));
		totals.setAmount(held);
		calculationLog.log(Level.FINE, "valor {0}: {1} units, tax value {2}, revenue {3}",
				new Object[] { position.getValorNumber(), held, totals.getFirstTotal().getValue(), gross });

		position.setAmount(held);
		position.setTaxValueTotal((Double) totals.getFirstTotal().getValue());
		position.setGrossRevenue(totals.getSecondTotal().getDoubleValue());
		position.setWithholdingTaxRevenue(totals.getThirdTotal().getDoubleValue());
	}
}
