package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The barcode of the NE declaration (form BC): the image the declaration's values are printed in.
 */
public class BarcodeModule extends AbstractTaxPage {

	public BarcodeModule(TaxData data) {
		super(data, (byte) 21);
	}

	@Override
	public String getCode() {
		return "BC";
	}

	/** The field of form BC that prints the barcode of the declaration's values (a label, field type 8). */
	public static final String BARCODE_FIELD = "BC_Barcode";

	private byte[] barcode;

	@Override
	protected void initFields(boolean fieldsOnly) {
		createField(BARCODE_FIELD);
	}

	/** The barcode image (PNG), null while there is none. */
	public byte[] getBarcode() {
		return barcode;
	}

	public void setBarcode(byte[] barcode) {
		this.barcode = barcode;
	}

	public void clear() {
		barcode = null;
	}
}
