package com.beltavia.module.NE.tax.data;

import unnamed.BooleanField;
import unnamed.FieldContext;
import unnamed.FieldScopes;

/**
 * The fields of the signature section of the NE declaration, each named "signature_" and its constant's name in the form files.
 */
public final class SignatureFieldKeys extends FieldContext {

	private SignatureFieldKeys() {
		super(FieldScopes.root, "signature");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final SignatureFieldKeys section = new SignatureFieldKeys();

	public static final BooleanField SIGNED = new BooleanField(section, "signature_SIGNED", "");
}
