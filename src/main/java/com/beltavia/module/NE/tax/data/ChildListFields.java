package com.beltavia.module.NE.tax.data;

import unnamed.BooleanField;
import unnamed.DateField;
import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * The fields of the list of all children, each named "childList_" and its constant's name in the
 * form files.
 */
public final class ChildListFields extends FieldContext {

	private ChildListFields() {
		super(FieldScopes.root, "childList");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final ChildListFields section = new ChildListFields();

	public static final DateField BIRTH_DATE = new DateField(section, "childList_BIRTH_DATE", "");
	public static final TableField CHILDREN = new TableField(section, "childList_CHILDREN", "");
	public static final TextField EDUCATION_LOCATION = new TextField(section, "childList_EDUCATION_LOCATION", "", false);
	public static final NumberField ESTIMATED_EDUCATION_END = new NumberField(section, "childList_ESTIMATED_EDUCATION_END", "");
	public static final TextField FIRST_NAME = new TextField(section, "childList_FIRST_NAME", "", false);
	public static final BooleanField HAS_DEDUCTION = new BooleanField(section, "childList_HAS_DEDUCTION", "");
	public static final BooleanField HAS_NAME_AND_BIRTH_DATE = new BooleanField(section, "childList_HAS_NAME_AND_BIRTH_DATE", "");
	public static final TextField LABEL_NO_DEDUCTION = new TextField(section, "childList_LABEL_NO_DEDUCTION", "", false);
}
