package unnamed;

/**
 * arguments allowed for the lookup synchronizer.
 */
public enum ProcessorArgument implements ArgumentDefinition {

	// //////////////////////////////////////////
	// -- Constants -- //
	// //////////////////////////////////////////

	/**
	 * id of the {@link #source} element the target refers to.
	 * 
	 * <p>
	 * If no element matches and the id is "create",
	 * a new source element is created.
	 */
	targetId("targetId", ArgumentNature.BIDI_DIRECT),

	/**
	 * the values synchronized with the {@link #sourceValue} at the same index.
	 * User changes made to these values are propagated
	 * to the source.
	 */
	targetValue("targetValue", ArgumentNature.BIDI_DIRECT, true, true),

	/**
	 * the source of values processed.
	 * Expected to have a sourceValue for every targetValue.
	 */
	source("source", ArgumentNature.BIDI),

	/**
	 * the id that the source items are identified by.
	 */
	sourceId("source.id", ArgumentNature.BIDI_DIRECT),

	/**
	 * Values to compare to the targetValue.
	 * {@link #sourceValue} should represent the targetValue's entry at the same index.
	 */
	sourceValue("source.value", ArgumentNature.BIDI_DIRECT, true, true);


	// //////////////////////////////////////////
	// -- Implementation -- //
	// //////////////////////////////////////////

	private final String argName;
	private final ArgumentNature nature;
	private final boolean optional;
	private final boolean list;


	/**
	 * optional and list are only set here; the four-argument form is used by targetValue and
	 * sourceValue, which are optional lists.
	 */
	private ProcessorArgument (String name, ArgumentNature nature, boolean optional, boolean list) {
		this.argName = name;
		this.nature = nature;
		this.optional = optional;
		this.list = list;
	}

	private ProcessorArgument (String name, ArgumentNature nature) {
		// The short form makes an argument a single value, optional only when its nature is
		// OUTPUT; none of the constants here use OUTPUT, so targetId, source and sourceId are
		// required.
		this(name, nature, nature == ArgumentNature.OUTPUT, false);
	}


	/** @return the argument with the given argName. */
	public static ProcessorArgument fromName(String name) {
		for (ProcessorArgument arg : values()) {
			// Lookup is by argName, not the constant name, so "source.id" resolves to sourceId
			// while "sourceId" throws.
			if (arg.argName.equals(name)) { return arg; }
		}
		throw new IllegalArgumentException("Unknown argument name: " + name);
	}

	@Override
	public ArgumentNature getNature () {
		return nature;
	}

	@Override
	public boolean isOptional () {
		return optional;
	}

	@Override
	public boolean isList () {
		return list;
	}
}
