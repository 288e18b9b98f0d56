package unnamed;

/**
 * A flag specified by a ScopedFlags instance.
 */
public enum FlagKind {
	/** Represents the flagged object's value. */
	VALUE, 
	
	/** Represents whether the flagged object is enabled. */
	ENABLED,
	
	/** Represents the flagged object's active state. */
	ACTIVE,
	
	/** Represents whether the flagged object's override flag is set. */
	OVERRIDE,
	
	/** Represents whether the flagged object is empty. */
	EMPTY;
}
