package unnamed;

/**
 * A link between a value shown on a form and the entity of the calculation model that holds it.
 */
public interface Binding {

	/** The entity of the model the value is written to, null when the model has none. */
	AbstractChildType getTarget();

	/** Writes the value to the target in the context; true when the target's value changed. */
	boolean updateValue(CalculationContext context, Object newValue, ChangeSource source);

	/** Writes the value under the name (a qualifier of the target's value). */
	boolean updateNamedValue(CalculationContext context, String name, Object newValue, ChangeSource source);

	/** The converter the value is shown with, null when it is shown as it is. */
	default AbstractConverter<?> getConverter() {
		return null;
	}

	/** Binds anew in the context (the scope the target is read in) and shows the value there. */
	default void setPath(CalculationContext context) {
	}
}
