package unnamed;

/**
 * Direction of a processor argument: read, written (through the model or directly), or both.
 */
public enum ArgumentNature {
	INPUT, OUTPUT, OUTPUT_DIRECT, BIDI, BIDI_DIRECT
}
