package unnamed;

/**
 * Whose copy a form list is made for: the tax payer's or the tax authorities'.
 */
public enum FormType {
	TaxPayer,
	TaxAuthorities
}
