package unnamed;

/**
 * A field shown only under a condition (field type 22), as the print engine paints it.
 */
public interface ConditionalField {

	/** Whether the condition holds. */
	boolean isConditional();
}
