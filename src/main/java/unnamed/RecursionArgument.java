/*
 * Names the arguments of the recursive copy rule: a limit on copy passes, a flag marking a pass in
 * progress, and paired source and target entries. fromValue resolves a configured name by exact
 * match.
 */
package unnamed;

public enum RecursionArgument implements ArgumentDefinition {
	
	MaxRecursionCount("maxRecursionCount",ArgumentNature.INPUT),
	RecursionActive("recursionActive",ArgumentNature.OUTPUT_DIRECT),
	
	/**
	 * Source and Target accept several entries and are paired by position, so the i-th source is
	 * copied to the i-th target.
	 */
	Source("source",ArgumentNature.INPUT,false,true),
	Target("target",ArgumentNature.OUTPUT_DIRECT,false,true),
	;

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_allowMultipleEntries;

	/**
	 * Makes both two-argument entries required, whatever their nature.
	 */
	private RecursionArgument(String value, ArgumentNature nature) {
		this(value, nature, false, false);
	}

	private RecursionArgument(String value, ArgumentNature nature, boolean optional, boolean allowMultipleEntries) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_allowMultipleEntries = allowMultipleEntries;
	}

	public static RecursionArgument fromValue(String value) {
		for (RecursionArgument arg : RecursionArgument.values()) {
			if (arg.m_value.equals(value)) {
				return arg;
			}
		}
		throw new IllegalArgumentException("Unknown argument name: " + value);
	}

	@Override
	public ArgumentNature getNature() {
		return m_nature;
	}

	@Override
	public boolean isOptional() {
		return m_optional;
	}

	@Override
	public boolean isList() {
		return m_allowMultipleEntries;
	}
}
