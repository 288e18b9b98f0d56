package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;
import unnamed.ImportFieldSetter;
import unnamed.ImportOptions;
import unnamed.LegacyRecord;

/**
 * A real estate section of the NE declaration: the gross income of a building, its charges and its
 * maintenance costs (RealEstateFieldKeys).
 */
public abstract class RealEstateSection extends AbstractTaxPage {

	static {
		FieldRegistry.load(RealEstateFieldKeys.class);
	}

	/** Maintenance costs above CHF 5'000 are proven by the invoices (see TaxData.buildRequiredAttachmentsText). */
	private static final double INVOICE_LIMIT = 5000;

	protected RealEstateSection(TaxData data, byte typeCode) {
		super(data, typeCode);
	}

	/** The income comes over from the previous year's declaration only with the import's real-estate income option. */
	@Override
	protected void importLegacy(LegacyRecord record, ImportOptions options, ImportFieldSetter setter) {
		if (!options.getErtragLiegenschaftOption().isEnabled()) {
			get(RealEstateFieldKeys.GROSS_INCOME).clear();
		}
	}

	/** The net income of the building: the gross income less the charges and the maintenance costs. */
	public double getTotal() {
		return get(RealEstateFieldKeys.GROSS_INCOME).asDouble() - get(RealEstateFieldKeys.EXPENSES).asDouble()
				- get(RealEstateFieldKeys.MAINTENANCE_COSTS).asDouble();
	}

	/** Whether charges or maintenance costs are declared (the management statement is then attached). */
	public boolean hasExpenses() {
		return !get(RealEstateFieldKeys.EXPENSES).isEmpty() || !get(RealEstateFieldKeys.MAINTENANCE_COSTS).isEmpty();
	}

	/** Whether the maintenance costs are above CHF 5'000 (the invoices are then attached). */
	public boolean hasInvoices() {
		return get(RealEstateFieldKeys.MAINTENANCE_COSTS).asDouble() > INVOICE_LIMIT;
	}

	public boolean hasRepairs() {
		return hasInvoices();
	}

	/** The section's text in the barcode, followed by the total of the section it belongs to. */
	public String calculate(double total) {
		return buildText() + "total=" + total + "\n";
	}
}
