/*
 * Fills the detail fields of rows in a form binding from VB import rows, choosing cash bond or
 * bond handling from a code column. The binding is resolved once, from the document's binding
 * owner at the given path. Columns sit at fixed offsets from rowOffset: +1 period, +2 rates, +3
 * tax value, +8 interest rate, +9 pay date, +10 currency and +11 the detail code. execute
 * registers the importer with the document and refreshes it, and the listener from getListener
 * forwards each row event to importRow.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Imports security details from VB rows into the detail binding of a document.
 */
public class SecurityDetailImporter {

	private final static Logger logger = Logger.getLogger(SecurityDetailImporter.class.getName());

	private final Document2 document;
	private final String path;
	private final BindingOwner model;
	private final FormBinding tree;
	/**
	 * Base column: every column read below is rowOffset plus a fixed amount.
	 */
	private final int rowOffset;
	private RowListener listener = null;

	public SecurityDetailImporter(final Document2 document, final String path, final int valueOffset) {
		this.document = document;
		this.path = path;
		this.model = this.document.getBindingOwner();
		final BindingPath bg = this.model.bindingPath(this.path);
		this.tree = this.model.binding(bg);
		this.rowOffset = valueOffset;
	}

	public boolean importRow(final Row row, final int vbRow, final int sourceRow) {
		boolean result = false;
		try {
			// The code sits in column rowOffset + 11. Codes starting with KA are cash bonds and
			// ObCH in any case is a bond; any other code, or null, leaves the row untouched and
			// returns false.
			final int colOffset = getColumnOffset();
			final String detailCode = row
					.getString(vbRow, colOffset);
			if (detailCode != null) {
				if (detailCode.startsWith("KA")) {
					/** cash bond */
					result = importCashBond(row, vbRow, sourceRow);
				} else if ("ObCH".equalsIgnoreCase(detailCode)) {
					/** bond */
					result = importBond(row, vbRow, sourceRow);
				}
			}
		} catch (final Exception e) {
			// Any failure is logged and reported as false; fields written before the failure stay
			// set.
			logger.log(Level.WARNING, "Security detail import from VB failed for path " + this.path + " [vbRow: "
					+ vbRow + "].", e);
		}
		return result;
	}

	protected boolean importCashBond(final Row row, final int vbRow, final int sourceRow) {
		boolean result = false;
		final String interestVbCode = row.getString(vbRow, getColumnOffset());

		// The description is read before the detail fields are set and written back unchanged at
		// the end.
		final String ddSecName = (String) this.tree.field(sourceRow, "detailedDescription").getValue();
		this.tree.field(sourceRow, "details/type").setValue("interest-bearing");
		this.tree.field(sourceRow, "details/subtype").setValue("Kassenobligationen");

		importCommonFields(row, vbRow, sourceRow, ddSecName);

		final String formattedInterestRates = row.getString(vbRow, this.rowOffset + 2);
		if (StringUtils.hasText(formattedInterestRates)) {
			// Rates containing a slash are stored as given. A plain number such as 2.5 is
			// reformatted by formatRate, and unparsable text is ignored.
			if (formattedInterestRates.contains("/")) {
				this.tree.field(sourceRow, "details/revenueKO/interestRates").setValue(formattedInterestRates);
			} else {
				try {
					final double rate = Double.parseDouble(formattedInterestRates);
					String formattedRate = formatRate(rate);
					this.tree.field(sourceRow, "details/revenueKO/interestRates").setValue(formattedRate);
				} catch (final NumberFormatException e) {
					/** ignore format exception */
				}
			}
		}

		final String interestRate = row.getString(vbRow, this.rowOffset + 8);
		if (StringUtils.hasText(interestRate)) {
			try {
				final double rate = Double.parseDouble(interestRate);
				// The rate is stored as a double; an unparsable value leaves the field unchanged.
				this.tree.field(sourceRow, "details/revenueKO/interestRate").setValue(rate);
			} catch (final NumberFormatException e) {
				/** ignore format exception */
			}
		}

		final String payDate = row.getString(vbRow, this.rowOffset + 9);
		if (StringUtils.hasText(payDate)) {
			// Only day and month are parsed, and the year is replaced by the tax year: 30.06 with
			// tax year 2023 gives 30 June 2023.
			final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");
			try {
				Date payDt = sdf.parse(payDate);
				if (payDt != null) {
					final Calendar cal = Calendar.getInstance();
					cal.setTime(payDt);
					cal.set(Calendar.YEAR, AppContext.getInstance().getTaxYear());
					payDt = cal.getTime();
				}

				this.tree.field(sourceRow, "details/revenueKO/payDate").setValue(payDt);
			} catch (final ParseException e) {
				/** ignore format exception */
			}
		}

		// Withholding tax is assumed unless the code text contains ohne.
		final boolean withholdingTax = !interestVbCode.contains("ohne");
		this.tree.field(sourceRow, "details/revenueKO/withholdingTax").setValue(Boolean.valueOf(withholdingTax));

		final Date periodEnd = (Date) this.tree.field(sourceRow, "details/asset/periodEnd").getValue();
		final BigDecimal typeInterestRate = (BigDecimal) this.tree.field(sourceRow, "details/revenueKO/interestRate")
				.getValue();
		// The computation uses the period end and interest rate as they now stand in the binding,
		// so it sees the values set above.
		final BigDecimal productTaxValue = TaxValueCalculator.compute(periodEnd, typeInterestRate);
		this.tree.field(sourceRow, "details/asset/taxValue").setValue(productTaxValue);

		this.tree.field(sourceRow, "detailedDescription").setValue(ddSecName);
		result = true;
		return result;
	}

	protected void importCommonFields(final Row row, final int vbRow, final int sourceRow, final String ddSecName) {
		this.tree.field(sourceRow, "details/custom").setValue(Boolean.TRUE);
		final Object faceValueQty = this.tree.field(sourceRow, "faceValueQuantity").getValue();
		this.tree.field(sourceRow, "details/inventory/openingBalance").setValue(faceValueQty);

		if (StringUtils.hasText(ddSecName)) {
			// Strips a trailing suffix such as " D:01.06.20/25" or " L:/25", together with
			// surrounding spaces, from the description.
			final String regex = "\\s*(D|L):(\\d\\d\\.\\d\\d\\.)?(\\d\\d)?/(\\d\\d)?\\s*$";
			final String cleanedDdSecName = ddSecName.replaceAll(regex, "");
			this.tree.field(sourceRow, "details/description").setValue(cleanedDdSecName);
		}

		final String origCcy = row.getString(vbRow, this.rowOffset + 10);
		if (StringUtils.hasText(origCcy)) {
			final String iso3ccy = origCcy.replaceAll("\u00ff.*$", "");
			this.tree.field(sourceRow, "details/originalCurrency").setValue(iso3ccy);
		}

		this.tree.field(sourceRow, "details/interestSavingsSelected").setValue(Boolean.TRUE);
		this.tree.field(sourceRow, "details/asset/isTaxValuePercent").setValue(Boolean.TRUE);

		/** (jahr)%10000 */
		final String interestedPeriod = row.getString(vbRow, this.rowOffset + 1);
		if (StringUtils.hasText(interestedPeriod)) {
			try {
				// The value packs the start and end years: 20202025 gives start 2020 and end 2025,
				// each set to 1 January. A zero part leaves that date unset, so 2025 alone sets
				// only the end.
				final int periodInt = Integer.parseInt(interestedPeriod);
				final int intTo = periodInt % 10000;
				final int intFrom = periodInt / 10000;
				if (intFrom != 0) {
					final Calendar periodStart = Calendar.getInstance();
					periodStart.clear();
					periodStart.set(intFrom, Calendar.JANUARY, 1);
					this.tree.field(sourceRow, "details/asset/periodStart").setValue(periodStart.getTime());
				}
				if (intTo != 0) {
					final Calendar periodEnd = Calendar.getInstance();
					periodEnd.clear();
					periodEnd.set(intTo, Calendar.JANUARY, 1);
					this.tree.field(sourceRow, "details/asset/periodEnd").setValue(periodEnd.getTime());
				}
			} catch (final NumberFormatException e) {

			}
		}
	}

	protected boolean importBond(final Row row, final int vbRow, final int sourceRow) {
		final String ddSecName = (String) this.tree.field(sourceRow, "detailedDescription").getValue();
		this.tree.field(sourceRow, "details/type").setValue("interest-bearing");
		this.tree.field(sourceRow, "details/subtype").setValue("Obligationen");

		importCommonFields(row, vbRow, sourceRow, ddSecName);

		final Object securitiesNumber = this.tree.field(sourceRow, "securitiesNumber").getValue();
		this.tree.field(sourceRow, "details/securitiesNumber").setValue(securitiesNumber);

		// Revenue data for the bond goes into the first sub-row, which is created if the
		// sub-binding is empty.
		final FormBinding revenueCH = this.tree.subBinding(sourceRow, "details/revenue");
		if (revenueCH.size() < 1) {
			revenueCH.addRow(0);
		}

		final String interestRate = row.getString(vbRow, this.rowOffset + 2);
		if (StringUtils.hasText(interestRate)) {
			try {
				// Runs of whitespace are collapsed to one space before parsing; any parse failure
				// leaves the rate unset.
				final Fraction rateFraction = Fraction.parse(interestRate.replaceAll("\\s+", " "));
				revenueCH.field(0, "interestRate").setValue(rateFraction.doubleValue());
			} catch (final Exception e) {
				/** ignore parse-error */
			}
		}

		final String payDate = row.getString(vbRow, this.rowOffset + 9);
		if (StringUtils.hasText(payDate)) {
			final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");
			try {
				Date payDt = sdf.parse(payDate);
				if (payDt != null) {
					final Calendar cal = Calendar.getInstance();
					cal.setTime(payDt);
					cal.set(Calendar.YEAR, AppContext.getInstance().getTaxYear());
					payDt = cal.getTime();
				}

				revenueCH.field(0, "payDate").setValue(payDt);
			} catch (final ParseException e) {
				/** ignore format exception */
			}
		}

		this.tree.field(sourceRow, "details/revenueKO/withholdingTax").setValue(Boolean.TRUE);

		final String taxValue = row.getString(vbRow, this.rowOffset + 3);
		// The tax value column is stored as raw text, unparsed.
		this.tree.field(sourceRow, "details/asset/taxValue").setValue(taxValue);

		this.tree.field(sourceRow, "detailedDescription").setValue(ddSecName);
		return true;
	}

	/**
	 * Formats a rate as its integer part followed by its fractional part written as a fraction.
	 */
	protected String formatRate(double rate) {
		// Zero formats as an empty string.
		if (rate == 0d) {
			return "";
		}
		try {
			// 2.5 splits into 2 and 0.5, and the fraction text is appended after a space; a whole
			// number such as 3.0 yields just 3.
			int integer = (int) rate;
			double fracture = rate % 1;
			StringBuilder sb = new StringBuilder();
			sb.append(integer);

			if (fracture != 0d) {
				sb.append(" ");
				sb.append(Fraction.of(fracture).toString());
			}
			return sb.toString();
		} catch (Exception e) {

		}
		// Reached only when building the fraction fails; it falls back to the plain decimal text.
		return String.valueOf(rate);
	}

	public void execute() {
		// Registers this importer for the root spec, then refreshes the binding owner.
		this.document.register(this.document.getBindingOwner().getRoot().getSpec(), this);
		this.document.getBindingOwner().refresh();
	}

	public RowListener getListener() {
		// The listener is created once and reused; it drops the return value of importRow.
		if (listener == null) {
			listener = new RowListener() {

				@Override
				public void onRow(RowEvent e) {
					importRow(e.getRow(), e.getRowIndex(), e.getTargetRow());
				}

			};
		}
		return listener;
	}

	protected int getColumnOffset() {
		return this.rowOffset + 11;
	}

}
