package unnamed;

/**
 * Holds a value worked out from fields of a form, kept up to date while they change.
 */
public interface ResultHolder {

	/** The value, as a component other fields may read or listen to. */
	Component2 getResult();

	/** Stops following the fields. */
	void dispose();
}
