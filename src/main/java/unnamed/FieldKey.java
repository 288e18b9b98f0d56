package unnamed;

/**
 * The key of a field of a form section, as the section's bindings and pages name it.
 */
public interface FieldKey {

	/** The field's identifier in the form. */
	String getId();

	/** The name the field's value is known by: its identifier. */
	default String getName() {
		return getId();
	}
}
