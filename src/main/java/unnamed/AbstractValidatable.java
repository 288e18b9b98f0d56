package unnamed;

/**
 * Common base of validated fields, checkers and triggers: the context they check their values in
 * and their active state.
 */
public abstract class AbstractValidatable {

	/** Context the values are checked in; null until set. */
	private Object context;

	private boolean active = true;

	public Object getContext() {
		return context;
	}

	public void setContext(Object context) {
		this.context = context;
	}

	/**
	 * @return true when a context has been set
	 */
	public boolean hasContext() {
		return context != null;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return true when the value exists and holds something
	 */
	protected boolean isFilled(Component2 value) {
		return value != null && !value.isEmpty();
	}

	/**
	 * A value is valid when there is nothing in it a rule could object to: it is missing or empty.
	 * A filled value must pass the rule's own test.
	 */
	protected boolean isValidValue(Component2 value) {
		return checkValue(value, getContext());
	}

	/**
	 * Checks the value in the given context (see {@link #isValidValue(Component2)}).
	 */
	protected boolean checkValue(Component2 value, Object context) {
		return !isFilled(value);
	}
}
