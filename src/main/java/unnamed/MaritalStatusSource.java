package unnamed;

/**
 * Tells the marital status chosen on a form.
 */
public interface MaritalStatusSource {

	/** The status, null while none is chosen. */
	CivilStatusCode getStatus();
}
