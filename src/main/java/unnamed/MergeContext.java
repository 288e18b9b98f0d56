package unnamed;

/**
 * State of a merge of domain models: the messages found, the path of the element being merged,
 * attributes of the run and the default constraint declarations merged into every element.
 */
public interface MergeContext {

	void pushPath(String pathNode);

	int getDepth();

	void setDepth(int depth);

	boolean hasErrors();

	boolean hasMessages();

	String getReport(boolean errorsOnly);

	void addError(String sourceId, ValidationMessage errorMessage);

	void addWarning(String sourceId, ValidationMessage warnMessage);

	void setContext(String context);

	void putAttribute(String key, String value);

	String getAttribute(String key);

	Mergeable getDefaults();

	void mergeDefaults(Mergeable target);

	/**
	 * Whether the messages found must fail the load (they are only logged otherwise).
	 */
	boolean isStrict();
}
