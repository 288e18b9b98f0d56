package unnamed;

/**
 * Severity of a validation message.
 */
public enum Severity {
	ERROR, WARNING, INFO
}
