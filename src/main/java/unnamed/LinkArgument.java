/*
 * Names the arguments of the secondary/primary linking rule as path strings with their direction;
 * names such as "secondary.chooser" address a field of the items in that list. fromValue maps a
 * configured name to its constant by exact match and throws IllegalArgumentException for an
 * unknown one.
 */
package unnamed;

public enum LinkArgument implements ArgumentDefinition {

	secondary("secondary", ArgumentNature.BIDI),
	secondaryChooser("secondary.chooser", ArgumentNature.INPUT),
	secondaryUuid("secondary.uuid", ArgumentNature.BIDI_DIRECT),

	primary("primary", ArgumentNature.BIDI), primaryUuid("primary.uuid", ArgumentNature.BIDI_DIRECT)

	;

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	/**
	 * No entry here has OUTPUT nature, so this constructor marks every entry required and none a
	 * list.
	 */
	private LinkArgument(String value, ArgumentNature nature) {
		this(value, nature, nature == ArgumentNature.OUTPUT, false);
	}

	private LinkArgument(String value, ArgumentNature nature, boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	public static LinkArgument fromValue(String value) {
		for (LinkArgument arg : LinkArgument.values()) {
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
