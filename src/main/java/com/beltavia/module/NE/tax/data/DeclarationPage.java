package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.AttachmentsSection;

/**
 * The page of the NE declaration that offers the declaration's attachments (salary certificates,
 * pensions, deductions, assets and the others of AttachmentsSection).
 */
public abstract class DeclarationPage extends AbstractTaxPage {

	protected DeclarationPage(TaxData data, byte typeCode) {
		super(data, typeCode);
	}

	@Override
	protected void createBlocks() {
		new AttachmentsSection().addAttachments(this);
	}
}
