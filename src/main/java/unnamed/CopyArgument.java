/*
 * Argument set of the copy rule: an optional active flag, a required source input and a required
 * target that is written directly. findByName maps binding names to these constants, and no
 * constant in this enum is a list.
 */
package unnamed;

public enum CopyArgument implements ArgumentDefinition {

	active("active", ArgumentNature.INPUT, true),
	source("source", ArgumentNature.INPUT, false),
	target("target", ArgumentNature.OUTPUT_DIRECT, false);
	
	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;

	private CopyArgument(String value, ArgumentNature nature, boolean optional) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
	}

	public static CopyArgument findByName(String name) {

		for (CopyArgument arg : values()) {
			if (arg.m_value.equals(name)) {
				return arg;
			}
		}
		// Unknown names are rejected here rather than ignored, so a misspelled binding fails
		// during parsing.
		throw new IllegalArgumentException("Unknown argument name: " + name);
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
		return false;
	}
}
