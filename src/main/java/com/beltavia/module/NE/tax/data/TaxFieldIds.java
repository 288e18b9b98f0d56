package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;
import unnamed.TextField;

/**
 * The fields of the identity and reference-number section (section 1, ReferenceNumberPage) of the NE declaration, each named "identity_" and its constant's name in the form files (the civil state under its person-group name).
 */
public final class TaxFieldIds extends FieldContext {

	private TaxFieldIds() {
		super(FieldScopes.root, "identity");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final TaxFieldIds section = new TaxFieldIds();

	public static final NumberField CLASSEMENT_PART_1 = new NumberField(section, "identity_CLASSEMENT_PART_1", "");
	public static final TextField CLASSEMENT_PART_2 = new TextField(section, "identity_CLASSEMENT_PART_2", "", false);
	public static final NumberField CLASSEMENT_PART_3 = new NumberField(section, "identity_CLASSEMENT_PART_3", "");
	public static final TextField DECLARATION_OPTION = new TextField(section, "identity_DECLARATION_OPTION", "", true);
	public static final TextField REFERENCE_CHECK_DIGIT = new TextField(section, "identity_REFERENCE_CHECK_DIGIT", "", false);
	public static final TextField REFERENCE_COMBINED_PART = new TextField(section, "identity_REFERENCE_COMBINED_PART", "", false);
	public static final TextField REFERENCE_FIELD_1 = new TextField(section, "identity_REFERENCE_FIELD_1", "", false);
	public static final TextField REFERENCE_FIELD_2 = new TextField(section, "identity_REFERENCE_FIELD_2", "", false);
	public static final TextField REFERENCE_FIELD_3 = new TextField(section, "identity_REFERENCE_FIELD_3", "", false);
	public static final TextField REFERENCE_FIELD_4 = new TextField(section, "identity_REFERENCE_FIELD_4", "", false);
	public static final TextField REFERENCE_FIELD_5 = new TextField(section, "identity_REFERENCE_FIELD_5", "", false);
	public static final TextField REFERENCE_NUMBER = new TextField(section, "identity_REFERENCE_NUMBER", "", false);
	public static final TextField REFERENCE_PART_1 = new TextField(section, "identity_REFERENCE_PART_1", "", false);
	public static final TextField REFERENCE_PART_2 = new TextField(section, "identity_REFERENCE_PART_2", "", false);
	public static final TextField REFERENCE_PART_3 = new TextField(section, "identity_REFERENCE_PART_3", "", false);
	public static final TextField REFERENCE_SUFFIX = new TextField(section, "identity_REFERENCE_SUFFIX", "", false);
	public static final TextField REPRESENTATIVE_CODE = new TextField(section, "identity_REPRESENTATIVE_CODE", "", false);
	public static final TextField REPRESENTATIVE_NUMBER = new TextField(section, "identity_REPRESENTATIVE_NUMBER", "", false);
	public static final TextField TEL_NUMBER = new TextField(section, "identity_TEL_NUMBER", "", false);
	public static final TextField TEL_PREFIX = new TextField(section, "identity_TEL_PREFIX", "", false);
	/** The taxpayer's civil state, under the name the page's person group gives it (PersonGroup). */
	public static final TextField CIVIL_STATUS = new TextField(section, "ST_Zivilstand", "", false);
}
