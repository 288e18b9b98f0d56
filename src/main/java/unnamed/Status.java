package unnamed;

/**
 * Outcome of a check of a field or a page.
 */
public enum Status {
	OK,
	WARNING,
	ERROR
}
