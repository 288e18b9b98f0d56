package unnamed;

/**
 * Direction of a processor argument: read, written (through the model or directly), or both.
 */
public enum ArgumentNature {
	INPUT, OUTPUT, OUTPUT_DIRECT, BIDI, BIDI_DIRECT;

	/**
	 * Whether the processor reads the argument, so that changes of its value are handed to it.
	 */
	public boolean isRead() {
		return this != OUTPUT && this != OUTPUT_DIRECT;
	}
}
