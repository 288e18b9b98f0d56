/*
 * Lists the named arguments of the activity-days rule, each with its binding name, whether it is
 * read or written, and whether it is optional or a list. The rule resolves configured names to
 * these constants through findByName. Among the inputs only activityWorkload is optional, while
 * the output days is optional because the two-argument constructor makes every OUTPUT optional.
 */
package unnamed;

public enum ActivityDaysArgument implements ArgumentDefinition {

	canton("canton", ArgumentNature.INPUT),
	taxyear("taxyear", ArgumentNature.INPUT),
	taxperiodBegin("taxperiodBegin", ArgumentNature.INPUT),
	taxperiodEnd("taxperiodEnd", ArgumentNature.INPUT),
	activity("activity", ArgumentNature.INPUT),
	activityBegin("activity.begin", ArgumentNature.INPUT),
	activityEnd("activity.end", ArgumentNature.INPUT),
	activityWorkload("activity.workload", ArgumentNature.INPUT, true),
	days("days", ArgumentNature.OUTPUT);

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	private ActivityDaysArgument(String value, ArgumentNature nature, boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	private ActivityDaysArgument(String name, ArgumentNature nature, boolean optional) {
		this(name, nature, optional, false);
	}

	private ActivityDaysArgument(String name, ArgumentNature nature) {
		// An argument built here is optional exactly when it is an output, and no constant in this
		// enum is a list.
		this(name, nature, nature == ArgumentNature.OUTPUT, false);
	}

	/**
	 * Matches the binding name, not the constant name, so "activity.begin" resolves to
	 * activityBegin; an unknown or null name throws IllegalArgumentException.
	 */
	public static ActivityDaysArgument findByName(String name) {

		for (ActivityDaysArgument arg : values()) {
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
		return m_list;
	}
}
