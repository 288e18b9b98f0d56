package unnamed;

/**
 * Whether an attachment must be handed in with the declaration.
 */
public enum Requirement {
	OPTIONAL
}
