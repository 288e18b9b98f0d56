package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The fields of the declaration settings of the NE declaration in the new layout, each named "declaration_" and its constant's name in the form files.
 */
public final class DeclarationFieldKeys extends FieldContext {

	private DeclarationFieldKeys() {
		super(FieldScopes.root, "declaration");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final DeclarationFieldKeys section = new DeclarationFieldKeys();

	public static final NumberField DECLARATION_SETTING = new NumberField(section, "declaration_DECLARATION_SETTING", "");
	public static final NumberField NEW_LAYOUT_DECLARATION_FIELD = new NumberField(section, "declaration_NEW_LAYOUT_DECLARATION_FIELD", "");
}
