package unnamed;

import java.util.logging.Logger;

/**
 * A constraint immutable object.
 */
public abstract class Constraint implements LocalizedMessage {

	private static final Logger logger = 
		Logger.getLogger(Constraint.class.getName());

	private final String source;
	private final Object firstArg;
	private final Object secondArg;
	private final Object[] extraArgs;

	/**
	 * Create a new Constraint instance.
	 * @param source The name/reference of the violation source.
	 * @param firstArg The first message argument that caused the violation.
	 * @param secondArg The second message element that causes the violation.
	 * @param extraArgs Additional message arguments to be stored.
	 */
	public Constraint(String source,
			Object firstArg, Object secondArg, Object ... extraArgs) {
		this.source = source;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		// The varargs array is stored as passed, not copied, so changes the caller makes later
		// show up in getMessageArgs.
		this.extraArgs = extraArgs;
	}
	
	@Override
	public Object[] getMessageArgs() {
		// Example: two extra arguments give a four-element array of first, second, then the extras
		// in order. A null extraArgs gives two elements.
		Object[] args = new Object[2 + (this.extraArgs != null ? this.extraArgs.length : 0)];
		args[0] = this.firstArg;
		args[1] = this.secondArg;

		if (this.extraArgs != null) {
			System.arraycopy(this.extraArgs, 0, args, 2, this.extraArgs.length);
		}

		return args;
	}
}
