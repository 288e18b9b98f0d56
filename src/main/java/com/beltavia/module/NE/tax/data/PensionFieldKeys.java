package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The fields of the pension form (second and third pillar, professional costs), each named "pension_" and its constant's name in the
 * form files.
 */
public final class PensionFieldKeys extends FieldContext {

	private PensionFieldKeys() {
		super(FieldScopes.root, "pension");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final PensionFieldKeys section = new PensionFieldKeys();

	public static final NumberField OTHER_PROFESSIONAL_COSTS_P1 = new NumberField(section, "pension_OTHER_PROFESSIONAL_COSTS_P1", "");
	public static final NumberField OTHER_PROFESSIONAL_COSTS_P2 = new NumberField(section, "pension_OTHER_PROFESSIONAL_COSTS_P2", "");
	public static final NumberField SECOND_PILLAR_P1 = new NumberField(section, "pension_SECOND_PILLAR_P1", "");
	public static final NumberField SECOND_PILLAR_P2 = new NumberField(section, "pension_SECOND_PILLAR_P2", "");
	public static final NumberField THIRD_PILLAR_P1 = new NumberField(section, "pension_THIRD_PILLAR_P1", "");
	public static final NumberField THIRD_PILLAR_P2 = new NumberField(section, "pension_THIRD_PILLAR_P2", "");
}
