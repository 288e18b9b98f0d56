/*
 * Names the arguments of the list sorter: the list to reorder, per-item source and index fields,
 * and optional sequence lists. fromValue resolves a configured name by exact match.
 */
package unnamed;

public enum SortArgument implements ArgumentDefinition {
	
	array("array",ArgumentNature.BIDI),
	source("array.source",ArgumentNature.INPUT),
	index("array.index",ArgumentNature.INPUT),
	/**
	 * The four-argument form makes this entry optional and a list, so count(sequenceArray) may be
	 * zero.
	 */
	sequenceArray("sequenceArray",ArgumentNature.INPUT,true,true),
	;

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	private SortArgument(String value, ArgumentNature nature) {
		this(value, nature, nature == ArgumentNature.OUTPUT, false);
	}

	private SortArgument(String value, ArgumentNature nature, boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	public static SortArgument fromValue(String value) {
		for (SortArgument arg : SortArgument.values()) {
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
