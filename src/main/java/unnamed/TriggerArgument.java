/*
 * Names the arguments of the triggered copy rule: a trigger flag, plus active, source and target
 * entries that may each appear several times and are matched by position. fromValue resolves a
 * configured name by exact match.
 */
package unnamed;

public enum TriggerArgument implements ArgumentDefinition {
	
	trigger("trigger",ArgumentNature.BIDI_DIRECT),
	active("active",ArgumentNature.INPUT,true,true),
	source("source",ArgumentNature.INPUT,true,true),
	target("target",ArgumentNature.OUTPUT_DIRECT,true,true),
	;

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_allowMultipleEntries;

	/**
	 * Only trigger uses this form, which makes it required and single-valued; the other three
	 * entries are optional lists.
	 */
	private TriggerArgument(String value, ArgumentNature nature) {
		this(value, nature, false, false);
	}

	private TriggerArgument(String value, ArgumentNature nature, boolean optional, boolean allowMultipleEntries) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_allowMultipleEntries = allowMultipleEntries;
	}

	public static TriggerArgument fromValue(String value) {
		for (TriggerArgument arg : TriggerArgument.values()) {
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
