package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.TableField;

/**
 * The fields of the children list output of the NE registration section, each named "childrenList_" and its constant's name in the form files.
 */
public final class ChildrenListFields extends FieldContext {

	private ChildrenListFields() {
		super(FieldScopes.root, "childrenList");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final ChildrenListFields section = new ChildrenListFields();

	public static final TableField OUTPUT = new TableField(section, "childrenList_OUTPUT", "");
}
