package unnamed;

import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the price list's figures of one security into its entry of the securities model: the
 * title values and, in subclasses, its tables. The entities are looked up by their path below the
 * entry through the value resolver, whose root is the entry. Dirty tells whether a value changed.
 */
public abstract class BaseRevenueReport {

	/** Told when a security's figures are written. */
	public interface Listener {
		void onWritten(boolean hasRevenue);
	}

	private final ValueResolver dataProvider;
	private final boolean recapitalization;
	private boolean dirty;
	private Listener listener;

	/**
	 * @param recapitalization whether the security's distributions come from a recapitalization
	 */
	protected BaseRevenueReport(ValueResolver dataProvider, boolean recapitalization) {
		this.dataProvider = dataProvider;
		this.recapitalization = recapitalization;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public Listener getListener() {
		return listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	protected CalculationContext getRootContext() {
		return dataProvider.getRoot();
	}

	protected ModelNode lookup(String path) {
		return dataProvider.lookupVariable(path);
	}

	/** The calculation at the scope the table's entries belong to. */
	protected CalculationContext createContext(CalculationContext context, ReportTable table) {
		return dataProvider.resolve(context, (ModelNode) table);
	}

	/** Adds or removes entries at the end until the table has the count. */
	protected void setRowCount(ReportTable table, CalculationContext context, int count) {
		while (table.getElementScopes(context).size() < count) {
			table.insertNewElementScope(context, table.getElementScopes(context).size(), ChangeSource.MODEL);
			dirty = true;
		}
		while (table.getElementScopes(context).size() > count) {
			table.removeElementScope(context, table.getElementScopes(context).size() - 1, ChangeSource.MODEL);
			dirty = true;
		}
	}

	protected void setValue(CalculationContext context, ConstrainedEntity field, Object value) {
		if (field != null && field.updateValue(context, value, ChangeSource.MODEL)) {
			dirty = true;
		}
	}

	/** A date of the price list (day.month.year), null when there is none. */
	protected Date parseDate(String text) {
		try {
			return text == null || text.trim().isEmpty() ? null : new SimpleDateFormat("dd.MM.yyyy").parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Writes the valor number, title, currency, country and tax value of one unit; a bond's tax value
	 * is in percent of its nominal amount, its interest for a bond of its nominal value.
	 *
	 * @return whether the security bears revenue: every kind but an option
	 */
	protected boolean writeTitle(TitelEntry titelEntry, ValorEntry3 valorEntry) {
		CalculationContext context = getRootContext();
		setValue(context, (ConstrainedEntity) lookup("securitiesNumber"), String.valueOf(valorEntry.getValornummer()));
		setValue(context, (ConstrainedEntity) lookup("detailedDescription"),
				titelEntry == null ? null : titelEntry.getTitelString());
		setValue(context, (ConstrainedEntity) lookup("currency"), valorEntry.getWaehrungscode());
		setValue(context, (ConstrainedEntity) lookup("country"), valorEntry.getCountry());
		setValue(context, (ConstrainedEntity) lookup("taxValue"), valorEntry.getSteuerwert());
		boolean bond = valorEntry.getType() == ValorEntry3.Type.Obl;
		setValue(context, (ConstrainedEntity) lookup("details/asset/isTaxValuePercent"), bond);
		setValue(context, (ConstrainedEntity) lookup("details/asset/priceBase"), bond ? 100 : 1);
		setValue(context, (ConstrainedEntity) lookup("details/asset/revenueBase"),
				bond && valorEntry.getNominalwert() > 0 ? valorEntry.getNominalwert() : 1);
		return valorEntry.getType() != ValorEntry3.Type.Opt;
	}
}
