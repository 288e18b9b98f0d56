/*
 * Arguments of the override rule: trigger, which is read and written, and target, a list that is
 * written directly. Neither argument is optional, and findByName resolves binding names, throwing
 * on unknown ones.
 */
package unnamed;

public enum TargetOverrideArgument implements ArgumentDefinition {

	trigger("trigger", ArgumentNature.BIDI),
	target("target", ArgumentNature.BIDI_DIRECT, true, false);

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_allowMultipleEntries;
	private final boolean m_optional;

	private TargetOverrideArgument(String value, ArgumentNature nature) {
		this(value, nature, false, false);
	}

	/**
	 * The flag order is allowMultipleEntries then optional, and isList reports
	 * allowMultipleEntries.
	 */
	private TargetOverrideArgument(String value, ArgumentNature nature, boolean allowMultipleEntries, boolean optional) {
		m_value = value;
		m_nature = nature;
		m_allowMultipleEntries = allowMultipleEntries;
		m_optional = optional;
	}

	public static TargetOverrideArgument findByName(String name) {

		for (TargetOverrideArgument arg : values()) {
			if (arg.m_value.equals(name)) {
				return arg;
			}
		}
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
		return m_allowMultipleEntries;
	}
}
