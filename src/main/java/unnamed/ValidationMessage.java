/*
 * The text is fixed at creation, while path, identifier, context and severity stay settable, so a
 * message can be created first and stamped later. toString joins all five parts.
 */
package unnamed;

/**
 * A message found while merging or validating domain models. MergeContext stamps it with the
 * merge id (identifier), the element path and the model source being processed.
 */
public class ValidationMessage {

	private final String text;

	private String identifier;

	private String path;

	private String context;

	private Severity severity;

	/**
	 * The constructor is private, so instances come only from the factories. Its third argument is
	 * stored as the context.
	 */
	private ValidationMessage(String path, String text, String context) {
		this.path = path;
		this.text = text;
		this.context = context;
	}

	public static ValidationMessage create(String text) {
		// Path and context start as null, and so does severity until it is set. toString prints
		// "null" for each part that is unset.
		return new ValidationMessage(null, text, null);
	}

	public static ValidationMessage create(String path, String text, String source) {
		return new ValidationMessage(path, text, source);
	}

	public static ValidationMessage of(String text) {
		return create(text);
	}

	/**
	 * This is the only factory that sets a severity; create and of leave it null.
	 */
	public static ValidationMessage error(String text) {
		ValidationMessage message = create(text);
		message.setSeverity(Severity.ERROR);
		return message;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Severity getSeverity() {
		return severity;
	}

	public void setSeverity(Severity severity) {
		this.severity = severity;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public String toString() {
		// For example, identifier m1, severity ERROR, context src, path a/b and text Missing give
		// "m1 ERROR src/a/b: Missing".
		return identifier + " " + severity + " " + context + "/" + path + ": " + text;
	}
}
