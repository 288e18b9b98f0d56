package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.TextField;

/**
 * The fields of the comments, each named "comment_" and its constant's name in the
 * form files.
 */
public final class CommentFields extends FieldContext {

	private CommentFields() {
		super(FieldScopes.root, "comment");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final CommentFields section = new CommentFields();

	public static final TextField GLOBAL_COMMENT = new TextField(section, "comment_GLOBAL_COMMENT", "", false);
}
