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

	private byte[] barcode;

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
