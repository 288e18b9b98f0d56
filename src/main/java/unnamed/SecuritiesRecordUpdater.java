/*
 * Copies qualifying security rows from a source binding into a target tree binding, appending
 * target rows when needed. syncModel walks every source row and filters it with needsUpdate. For
 * each row that passes, syncRecord writes into the target row at index through cleanUpRecord, the
 * description and number copies, and optionally syncDetails, then advances index. The target is
 * resolved once at construction; the source is resolved at the same path from the owner that
 * syncModel receives. After the rows, a canton check may clear one flat-rate option.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Syncs security records of a binding into the tree of this updater.
 */
public class SecuritiesRecordUpdater extends RecordSyncBase {

	@SuppressWarnings("unused")
	private final static Logger logger = Logger.getLogger(SecuritiesRecordUpdater.class.getName());

	/**
	 * Next target row to write. It starts at 0, only syncRecord advances it and nothing resets it,
	 * so a later syncModel call keeps appending after the rows already written.
	 */
	private int index;
	private final FormBinding tree;

	public SecuritiesRecordUpdater(Document2 document, String path) {
		super(document);
		tree = loadTree(document.getBindingOwner(), path);
	}

	protected FormBinding loadTree(BindingOwner bindingOwner, String path) {
		final BindingPath bg = bindingOwner.bindingPath(path);
		return bindingOwner.binding(bg);
	}

	@Override
	protected boolean syncModel(BindingOwner bindingOwner) {
		boolean result = false;
		// Resolves the source rows at the tree's own path but in the owner passed in, so source
		// and target share one layout.
		final FormBinding securities = loadTree(bindingOwner, this.tree.getBindingPath().getPath());

		// result becomes true once any row is written. Skipped rows leave no gap in the target,
		// since index only moves when a record is synced.
		for (int sRow = 0; sRow < securities.size(); sRow++) {
			if (needsUpdate(securities, sRow)) {
				syncRecord(securities, sRow);
				result = true;
			}
		}

		// reset the cantonal option of flat-rate asset management costs for the listed cantons
		if (isFlatRateCanton() && null != bindingOwner.bindingPath("/assetManagementCosts2")) {
			String path = "/assetManagementCosts2/flat/cantonalOption";
			clearField(bindingOwner, path);
		}

		return result;
	}

	/**
	 * Returns true for the six cantons listed; any other canton in the app context gives false.
	 */
	private boolean isFlatRateCanton() {
		switch (AppContext.getInstance().getCanton()) {
		case BS:
		case GL:
		case SO:
		case TG:
		case TI:
		case ZH:
			return true;

		default:
			break;
		}
		return false;
	}

	/** Appends a row to the tree if needed and syncs the record into the current index. */
	protected final void syncRecord(FormBinding securities, int sRow) {
		// Covers a target with too few rows: with 2 rows and index 2, a row is added at position 2
		// so the writes below have a place.
		if (tree.size() <= index) {
			tree.addRow(tree.size());
		}

		syncRecordFields(securities, sRow);

		// Advances only after all fields are written, so every copy for one record goes to the
		// same target row.
		index++;
	}

	protected void syncRecordFields(FormBinding securities, int sRow) {
		cleanUpRecord(securities, sRow);
		// Together with the call inside cleanUpRecord, this copies detailedDescription exactly
		// once: here when hasNoSecuritiesNumberInput is TRUE, there when it is FALSE or null.
		removeDescriptionIf(securities, sRow, Boolean.TRUE);
		syncSecuritiesNumber(securities, sRow);

		// Checks the state already held by the target row, not the source state that cleanUpRecord
		// tests.
		final String detailSyncState = (String) this.tree.field(index, "detailSyncState").getValue();
		if (StringUtils.hasText(detailSyncState)) {
			syncDetails(securities, sRow, detailSyncState);
		}
	}

	protected void syncDetails(FormBinding securities, int sRow, final String type) {
		final String detailsType = (String) securities.field(sRow, "details/type").getValue();
		// Only share and interest-bearing details take the source face value quantity as the
		// target opening balance; other types keep their own.
		if ("share".equals(detailsType) || "interest-bearing".equals(detailsType)) {
			// update opening balance from the face value quantity
			final Object faceValueQty = securities.field(sRow, "faceValueQuantity").getValue();
			this.tree.field(index, "details/inventory/openingBalance").setValue(faceValueQty);
		}

		final String ownerKindPath = "details/ownerTypeAndSecurityKind";
		copyField(securities, sRow, ownerKindPath);

		// separate sync for usufruct
		if ("usufruct".equals(securities.field(sRow, "details/origin").getValue())) {
			copyField(securities, sRow, "details/origin");
		}

		copyField(securities, sRow, "details/qualifiedShare");
		copyField(securities, sRow, "details/depotbankCH");
		copyField(securities, sRow, "details/flatRateTaxChargingRate");
	}

	/**
	 * Copies the base fields and, if a detail sync state is set, the detail fields of a security record.
	 */
	protected void cleanUpRecord(FormBinding securities, int sRow) {
		// These base fields are copied for every record, whatever the tax year or detail state.
		copyField(securities, sRow, "uuid");
		copyField(securities, sRow, "source");
		copyField(securities, sRow, "faceValueQuantity");

		removeDescriptionIf(securities, sRow, Boolean.FALSE);

		copyField(securities, sRow, "flatRateTaxChargingRate");

		copyField(securities, sRow, "accountNumber");

		// Tax years after 2016 copy the active flags; earlier years instead derive them from the
		// flat base and interest savings amounts.
		if (AppContext.getInstance().getTaxYear() > 2016) {
			// active flags
			if (securities.field(sRow, "administrationCostsTypeFlatRateActive").isSet()) {
				// The target flag is marked modified before the copy, and only when the source has
				// the flag set.
				this.getTree().field(getIndex(), "administrationCostsTypeFlatRateActive").setModified(true);
				copyField(securities, sRow, "administrationCostsTypeFlatRateActive");
			}

			if (securities.field(sRow, "interestSavingsActive").isSet()) {
				this.getTree().field(getIndex(), "interestSavingsActive").setModified(true);
				copyField(securities, sRow, "interestSavingsActive");
			}
		} else {

			if (securities.field(sRow, "taxValueFlatBase").isSet()) {
				BigDecimal currentValue = (BigDecimal) securities.field(sRow, "taxValueFlatBase").getValue();
				// Null counts as zero. BigDecimal.equals also compares scale, so a stored 0
				// matches here but 0.00 does not.
				if (null == currentValue || BigDecimal.ZERO.equals(currentValue)) {
					this.getTree().field(getIndex(), "administrationCostsTypeFlatRateActive").setModified(true);
					this.getTree().field(getIndex(), "administrationCostsTypeFlatRateActive")
							.setValue(Boolean.FALSE);
				}
			}

			if (securities.field(sRow, "interestSavings").isSet()) {
				BigDecimal currentValue = (BigDecimal) securities.field(sRow, "interestSavings").getValue();
				if (null == currentValue || BigDecimal.ZERO.equals(currentValue)) {
					// The modified mark is set only when the flag was true, so an already false
					// flag is rewritten as FALSE without the mark.
					if (this.getTree().field(getIndex(), "interestSavingsActive").isTrue()) {
						this.getTree().field(getIndex(), "interestSavingsActive").setModified(true);
					}
					this.getTree().field(getIndex(), "interestSavingsActive").setValue(Boolean.FALSE);
				}
			}
		}

		/** copy details only if a detail sync state is set */
		if (StringUtils.hasText((String) securities.field(sRow, "detailSyncState").getValue())) {
			final String detailType = (String) securities.field(sRow, "details/type").getValue();
			final String detailSubType = (String) securities.field(sRow, "details/subtype").getValue();
			copyField(securities, sRow, "details/type");
			copyField(securities, sRow, "details/subtype");
			copyField(securities, sRow, "details/custom");
			copyField(securities, sRow, "details/inventory/openingBalance");
			copyField(securities, sRow, "details/description");
			copyField(securities, sRow, "details/originalCurrency");
			copyField(securities, sRow, "details/ownerTypeAndSecurityKind");
			copyField(securities, sRow, "details/asset/isTaxValuePercent");
			copyField(securities, sRow, "details/asset/periodStart");
			copyField(securities, sRow, "details/asset/periodEnd");

			// Cash bonds get their pay date and tax value recomputed instead of copied.
			if ("interest-bearing".equals(detailType) && "Kassenobligationen".equals(detailSubType)) {
				final Date assetPeriodEnd = (Date) securities.field(sRow, "details/asset/periodEnd").getValue();
				copyField(securities, sRow, "details/revenueKO/interestRates");
				copyField(securities, sRow, "details/revenueKO/interestRate");
				final BigDecimal interestRate = (BigDecimal) securities.field(sRow, "details/revenueKO/interestRate")
						.getValue();
				final Date payDate = (Date) securities.field(sRow, "details/revenueKO/payDate").getValue();
				Date updatePayDate = payDate;
				// A pay date moves one year forward, so 30.06.2023 becomes 30.06.2024. A null date
				// stays null and is still written.
				if (payDate != null) {
					final Calendar cal = Calendar.getInstance();
					cal.setTime(updatePayDate);
					cal.add(Calendar.YEAR, 1);
					updatePayDate = cal.getTime();
				}
				this.tree.field(index, "details/revenueKO/payDate").setValue(updatePayDate);
				copyField(securities, sRow, "details/revenueKO/withholdingTax");
				// The tax value comes from the source period end and interest rate, not from the
				// source tax value.
				final BigDecimal productTaxValue = TaxValueCalculator.compute(assetPeriodEnd, interestRate);
				this.tree.field(index, "details/asset/taxValue").setValue(productTaxValue);
			} else {
				// Withholding tax for other revenue is copied for every other subtype except
				// VerguetungsAusgleichszins.
				if ("other".equals(detailType)
						&& !"VerguetungsAusgleichszins".equals(detailSubType)) {
					copyField(securities, sRow, "details/revenueOther/withholdingTax");
				}

				// the tax value is not copied for these account types
				final boolean forceTaxValue = "Kontokorrent".equals(detailSubType)
						|| "Mietkautionskonto".equals(detailSubType)
						|| "Postkonto".equals(detailSubType)
						|| "Bankkonto".equals(detailSubType)
						|| "UebrigesKonto".equals(detailSubType);

				if (!forceTaxValue) {
					copyField(securities, sRow, "details/asset/taxValue");
				}
			}
		}
	}

	private void removeDescriptionIf(FormBinding securities, int sRow, Boolean condition) {
		// A null flag counts as FALSE, so a row without this input is handled like one that has a
		// securities number.
		Boolean hasNoSecuritiesNumberInput = (Boolean) securities.field(sRow, "hasNoSecuritiesNumberInput").getValue();
		if (hasNoSecuritiesNumberInput == null) {
			hasNoSecuritiesNumberInput = Boolean.FALSE;
		}
		if (condition.equals(hasNoSecuritiesNumberInput)) {
			copyField(securities, sRow, "detailedDescription");
		}
	}

	protected void syncSecuritiesNumber(FormBinding securities, int sRow) {
		copyField(securities, sRow, "securitiesNumber");
	}

	protected boolean needsUpdate(FormBinding securities, int sRow) {
		// Only inactive source rows can qualify; an active row skips the later checks and stays
		// false.
		boolean result = !securities.isRowActive(sRow);

		if (result) {
			final Boolean lottery = (Boolean) securities.field(sRow, "lottery").getValue();
			// Lottery rows are always skipped.
			if (Boolean.TRUE.equals(lottery)) {
				result = false;
			}
		}

		if (result) {
			final BigDecimal qty = (BigDecimal) securities.field(sRow, "faceValueQuantity").getValue();
			final Date divestiture = (Date) securities.field(sRow, "divestiture").getValue();
			// A row is kept unless it was divested before the period end. A divested row still
			// counts if its quantity exceeds zero: divested mid-year with 5 units it is synced,
			// with 0 units it is not.
			result = !(divestiture != null && divestiture.before(getDocument().getSettings().getPeriod().getEnd()))
					|| DecimalMath.compareNullable(qty, BigDecimal.ZERO) > 0;
		}
		return result;
	}

	protected void copyField(FormBinding securities, int sRow, String path) {
		// Passes the tree and the current index with every copy, so all copies made for one record
		// land in the same target row.
		copyValue(tree, index, securities, sRow, path);
	}

	protected FormBinding getTree() {
		return tree;
	}

	protected int getIndex() {
		return index;
	}

}
