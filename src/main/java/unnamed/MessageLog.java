package unnamed;

import com.beltavia.core.domain.jaxb.ConstraintDeclarationsType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Logs validation and processing messages.
 * <p>
 * This is the implementation of {@link MergeContext} used when merging
 * configurations.
 * <p>
 * It stores error messages in memory and is able to generate a
 * human-readable report.
 */
public final class MessageLog implements MergeContext {

	/**
	 * One comparator instance serves every log; it holds no state of its own.
	 */
	private static final MessageComparator sourceComparator = new MessageComparator();

	private final List<ValidationMessage> errors;

	private final List<ValidationMessage> warnings;

	private final List<ValidationMessage> infos;

	private final String sourceName;

	private final Map<String, String> attributes;

	private String currentContext;

	/**
	 * Entries beyond depth are dropped by setDepth, and setContext empties the list.
	 */
	private List<String> pathStack;

	/**
	 * Never negative, because setDepth clamps it at zero.
	 */
	private int depth;

	private Mergeable defaults;

	/**
	 * Creates a new message log instance with the given source name.
	 *
	 * @param sourceName
	 *            The name of the message source.
	 */
	public MessageLog(String sourceName) {
		this.sourceName = sourceName;
		this.errors = new LinkedList<ValidationMessage>();
		this.warnings = new LinkedList<ValidationMessage>();
		this.infos = new LinkedList<ValidationMessage>();
		this.attributes = new HashMap<>();
		this.currentContext = null;
		this.pathStack = new LinkedList<>();
		this.depth = 0;
		// Each log builds its own defaults once, and the same instance is returned by getDefaults
		// for the log's lifetime.
		this.defaults = createDefaults();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pushPath(String pathNode) {
		// Pushing does not change depth, so the stack may grow past depth until the next setDepth
		// call trims it.
		this.pathStack.add(pathNode);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDepth() {
		return this.depth;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDepth(int depth) {
		// A negative depth counts as zero. Trailing entries are then removed; for example, stack
		// [a, b, c, d] with setDepth(2) becomes [a, b]. A depth larger than the stack removes
		// nothing and does not pad it.
		this.depth = Math.max(0, depth);
		while (this.pathStack.size() > this.depth) {
			this.pathStack.remove(this.depth);
		}
	}

	/**
	 * Reports whether any error messages were added during the merge process.
	 *
	 * @return {@code true} if at least one error message exists, otherwise
	 *         {@code false}.
	 */
	@Override
	public boolean hasErrors() {
		return this.errors.size() > 0;
	}

	/**
	 * Indicates whether any messages (error, warning, or info) were recorded.
	 *
	 * @return {@code true} if any message exists, otherwise {@code false}.
	 */
	@Override
	public boolean hasMessages() {
		return (this.errors.size() > 0 || this.warnings.size() > 0 || this.infos.size() > 0);
	}

	/**
	 * Generates a human-readable report of all messages.
	 * <p>
	 * If {@code errorsOnly} is set, only the error messages are reported.
	 *
	 * @return A string containing error, warning and info messages, each
	 *         sorted by identifier. {@code null} is returned if no messages
	 *         exist.
	 */
	@Override
	public String getReport(boolean errorsOnly) {
		// hasMessages counts every severity. With errorsOnly set and only warnings or infos
		// stored, the result is a single newline rather than null.
		if (hasMessages()) {
			StringBuilder retVal = new StringBuilder();
			// This copy keeps the addAll calls below away from the error list. sortedMessages
			// still reorders the stored lists in place. Errors come first, then warnings, then
			// infos.
			List<ValidationMessage> messages = new LinkedList<>(sortedMessages(this.errors));
			if (!errorsOnly) {
				messages.addAll(sortedMessages(this.warnings));
				messages.addAll(sortedMessages(this.infos));
			}

			// Each line reads identifier, severity prefix, then path, for example "id --> Error:
			// a/b/".
			retVal.append('\n');
			for (ValidationMessage current : messages) {
				String severityPrefix = getSeverityPrefix(current);
				retVal.append(current.getIdentifier()).append(severityPrefix).append(current.getPath()).append('\n');
			}
			return retVal.toString();
		} else {
			return null;
		}
	}

	/**
	 * Adds an error to the error list. The given message is enriched with the
	 * current context.
	 *
	 * @param errorMessage
	 *            The error message instance to add. If {@code null}, no message
	 *            is added.
	 */
	@Override
	public void addError(String sourceId, ValidationMessage errorMessage) {
		// A null message is silently ignored. Any severity already on the message is overwritten,
		// and the message object itself is stored, not a copy.
		if (null != errorMessage) {
			errorMessage.setSeverity(Severity.ERROR);
			stampMessage(sourceId, errorMessage);
			this.errors.add(errorMessage);
		}
	}

	/**
	 * Adds a warning message to the warning list. The given message is enriched
	 * with the current context.
	 *
	 * @param warnMessage
	 *            The warning message instance to add. If {@code null}, no
	 *            message is added.
	 */
	@Override
	public void addWarning(String sourceId, ValidationMessage warnMessage) {
		if (null != warnMessage) {
			warnMessage.setSeverity(Severity.WARNING);
			stampMessage(sourceId, warnMessage);
			this.warnings.add(warnMessage);
		}
	}

	/**
	 * Sets the current context for error messaging. The path stack is reset, so
	 * subsequently created error messages are enriched with
	 * context-appropriate information.
	 *
	 * @param context
	 *            The new context.
	 */
	@Override
	public void setContext(String context) {
		// Depth and path stack are reset together so that paths from the previous context never
		// leak into new messages.
		this.currentContext = context;
		this.depth = 0;
		this.pathStack.clear();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void putAttribute(String key, String value) {
		this.attributes.put(key, value);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAttribute(String key) {
		// A null key always yields null, even if putAttribute stored a value under null.
		if (null != key) {
			return this.attributes.get(key);
		} else {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Mergeable getDefaults() {
		return this.defaults;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mergeDefaults(Mergeable target) {
		this.defaults.mergeIn(this, target);
	}

	/**
	 * {@inheritDoc} Errors fail the load; warnings and infos are only logged.
	 */
	@Override
	public boolean isStrict() {
		return hasErrors();
	}

	/**
	 * Creates a global default-values instance used for the built-in definitions.
	 */
	private Mergeable createDefaults() {
		// Each constraint block starts as a freshly constructed instance, so the defaults carry
		// only what those constructors set.
		MergeableConstraintDecls decls=new MergeableConstraintDecls();
		decls.setConstraintsDecimal(new com.beltavia.core.domain.jaxb.ConstraintDeclarationsType$ConstraintsDecimal());
		decls.setConstraintsDate(new com.beltavia.core.domain.jaxb.ConstraintDeclarationsType$ConstraintsDate());
		decls.setConstraintsString(new com.beltavia.core.domain.jaxb.ConstraintDeclarationsType$ConstraintsString());
		decls.setConstraintsArray(new com.beltavia.core.domain.jaxb.ConstraintDeclarationsType$ConstraintsArray());
		decls.setConstraintsArrayEntry(new com.beltavia.core.domain.jaxb.ConstraintDeclarationsType$ConstraintsArrayEntry());
		return decls;
	}

	/**
	 * Enriches the given message with context-appropriate information.
	 */
	private void stampMessage(String id, ValidationMessage message) {
		// Context and path are captured when the message is added; later pushPath or setContext
		// calls do not alter stored messages.
		message.setContext(this.currentContext);
		message.setPath(buildPath());
		message.setIdentifier(id);
	}

	/**
	 * Constructs the current location path from the path stack.
	 */
	private String buildPath() {
		// Building stops at the first null entry, and every piece gets a trailing slash. For
		// example, [a, null, c] gives "a/", and an empty stack gives "".
		StringBuilder retVal = new StringBuilder();
		for (String piece : this.pathStack) {
			if (null != piece) {
				retVal.append(piece).append("/");
			} else {
				break;
			}
		}
		return retVal.toString();
	}

	/**
	 * Returns the textual prefix that indicates the severity of the given
	 * message.
	 *
	 * @param message
	 *            The message for which the prefix is requested.
	 * @return A string suitable for inclusion in a report.
	 */
	private String getSeverityPrefix(ValidationMessage message) {
		String retVal;
		Severity severity = message.getSeverity();
		// A null severity and ERROR both produce the error prefix.
		if (null != severity) {
			switch (severity) {
				case WARNING:
					retVal = " --> Warning: ";
					break;
				case INFO:
					retVal = " --> Info: ";
					break;
				default:
					retVal = " --> Error: ";
					break;
			}			
		} else {
			retVal = " --> Error: ";
		}

		return retVal;
	}

	/**
	 * Sorts the provided message list in place.
	 *
	 * @param messages
	 *            The messages to sort.
	 * @return The sorted list, or an empty list if there are no messages.
	 */
	private Collection<? extends ValidationMessage> sortedMessages(List<ValidationMessage> messages) {
		// A null or empty input yields an immutable empty list; otherwise the argument itself is
		// sorted and returned.
		if (null != messages && messages.size() > 0) {
			Collections.sort(messages, sourceComparator);
			return messages;
		} else {
			return Collections.emptyList();
		}
	}

}
