package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;

/**
 * The section of the fields of the NE securities page (the attachment of the securities list).
 */
public final class SecuritiesFieldKeys extends FieldContext {

	private static final SecuritiesFieldKeys section = new SecuritiesFieldKeys();

	private SecuritiesFieldKeys() {
		super(FieldScopes.root, "securities");
	}

	public static SecuritiesFieldKeys getInstance() {
		return section;
	}
}
