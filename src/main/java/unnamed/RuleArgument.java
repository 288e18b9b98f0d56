package unnamed;

/**
 * A named argument of a processor, for processors that declare theirs as constants.
 */
public final class RuleArgument implements ArgumentDefinition {

	private final String name;

	private final ArgumentNature nature;

	private final boolean optional;

	public RuleArgument(String name, ArgumentNature nature, boolean optional) {
		this.name = name;
		this.nature = nature;
		this.optional = optional;
	}

	/**
	 * The argument of that name among the given ones.
	 * 
	 * @throws IllegalArgumentException
	 *             when none has that name
	 */
	public static RuleArgument find(String name, RuleArgument... arguments) {
		for (RuleArgument argument : arguments) {
			if (argument.name.equals(name)) {
				return argument;
			}
		}
		throw new IllegalArgumentException("Unknown argument name: " + name);
	}

	@Override
	public ArgumentNature getNature() {
		return nature;
	}

	@Override
	public boolean isOptional() {
		return optional;
	}

	@Override
	public boolean isList() {
		return false;
	}

	@Override
	public String toString() {
		return name;
	}
}
