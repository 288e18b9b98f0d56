package unnamed;

/**
 * An element of a form page that is bound to a value of the model.
 */
public interface ValueBinding {

	/**
	 * The key of the bound value; empty or null when the element is bound to none.
	 */
	String getKey();

	/**
	 * The form part of the key ("GH" of "GH.cantonal_INCOME").
	 */
	default String getModelKey() {
		return FormField.primaryKeyOf(getKey());
	}

	/**
	 * The field part of the key ("cantonal_INCOME" of "GH.cantonal_INCOME").
	 */
	default String getFieldKey() {
		return FormField.secondaryKeyOf(getKey());
	}
}
