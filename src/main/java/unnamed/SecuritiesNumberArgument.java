/*
 * Arguments of the securities-number rule: a trigger that is both read and written directly, flag
 * and description inputs, an optional pattern input and a securitiesNumber output written
 * directly. Only vnrPattern is optional and no constant in this enum is a list; findByName
 * resolves binding names and throws on unknown ones.
 */
package unnamed;

public enum SecuritiesNumberArgument implements ArgumentDefinition {

	trigger("trigger", ArgumentNature.BIDI_DIRECT),
	hasNoSecuritiesNumberInput("hasNoSecuritiesNumberInput", ArgumentNature.INPUT),
	vnrPattern("vnrPattern", ArgumentNature.INPUT, true),
	detailedDescription("detailedDescription", ArgumentNature.INPUT),
	securitiesNumber("securitiesNumber", ArgumentNature.OUTPUT_DIRECT);

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;

	/**
	 * The two-argument form makes the argument required.
	 */
	private SecuritiesNumberArgument(String value, ArgumentNature nature) {
		this(value, nature, false);
	}

	private SecuritiesNumberArgument(String value, ArgumentNature nature, boolean optional) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
	}

	public static SecuritiesNumberArgument findByName(String name) {

		for (SecuritiesNumberArgument arg : values()) {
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
		return false;
	}
}
