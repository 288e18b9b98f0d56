package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.NumberField;

/**
 * An account of the self-employed activity's books (DeductionFieldKeys): it takes part in the declaration once it is
 * filled, which asks for the books as an attachment.
 */
public class AccountField extends NumberField {

	public AccountField(FieldContext context, String id, String label) {
		super(context, id, label);
	}

	private AccountField(AccountField handle) {
		super(handle);
	}

	@Override
	protected NumberField copy() {
		return new AccountField(this);
	}

	@Override
	public boolean isActive() {
		return !isEmpty();
	}
}
