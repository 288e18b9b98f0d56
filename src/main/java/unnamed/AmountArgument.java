/*
 * Names the arguments that the amount distribution rule reads and writes, each mapped to a path
 * string and a direction; fromValue turns a configured name back into its constant by exact match.
 */
package unnamed;

public enum AmountArgument implements ArgumentDefinition {
	
	array("array",ArgumentNature.INPUT),
	rate("array.rate",ArgumentNature.INPUT),
	amount("array.amount",ArgumentNature.INPUT),
	
	relativeAmount("array.relativeAmount",ArgumentNature.OUTPUT),
	;

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	/**
	 * Makes an entry optional exactly when it is OUTPUT, so relativeAmount is optional, the three
	 * inputs are required, and no entry is a list.
	 */
	private AmountArgument(String value, ArgumentNature nature) {
		this(value, nature, nature == ArgumentNature.OUTPUT, false);
	}

	private AmountArgument(String value, ArgumentNature nature, boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	public static AmountArgument fromValue(String value) {
		for (AmountArgument arg : AmountArgument.values()) {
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
		return m_list;
	}
}
