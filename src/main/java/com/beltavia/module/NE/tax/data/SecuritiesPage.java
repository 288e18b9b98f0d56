package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.AttachmentsSection;

/**
 * The securities page of the NE declaration: it offers the securities list as an attachment.
 */
public abstract class SecuritiesPage extends AbstractTaxPage {

	protected SecuritiesPage(TaxData data, byte typeCode) {
		super(data, typeCode);
	}

	@Override
	protected void createBlocks() {
		new AttachmentsSection().addSecurityAttachments(this);
	}
}
