package unnamed;

/**
 * Where the messages of a declaration come from: the class its message resources (the context
 * messages of its pages) are loaded relative to.
 */
public class MessageContext {

	private final Class<?> source;

	public MessageContext(Class<?> source) {
		this.source = source;
	}

	public Class<?> getMessageSource() {
		return source;
	}
}
