package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The fields of the additional values of the NE declaration in the new layout, each named "additional_" and its constant's name in the form files.
 */
public final class AdditionalFieldKeys extends FieldContext {

	private AdditionalFieldKeys() {
		super(FieldScopes.root, "additional");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final AdditionalFieldKeys section = new AdditionalFieldKeys();

	public static final NumberField NEW_LAYOUT_FIELD = new NumberField(section, "additional_NEW_LAYOUT_FIELD", "");
}
