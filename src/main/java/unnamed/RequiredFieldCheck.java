package unnamed;

/**
 * Fulfilled while a field is filled in. Given several fields, it is fulfilled while one of them is
 * (for example one of the boxes of a question), or, when all are required, while every one is.
 */
public class RequiredFieldCheck extends AbstractChecker {

	private final boolean allRequired;

	public RequiredFieldCheck(Component2 field, boolean allRequired) {
		super(field);
		this.allRequired = allRequired;
	}

	public RequiredFieldCheck(Component2[] fields, boolean allRequired) {
		super(fields);
		this.allRequired = allRequired;
	}

	@Override
	public boolean check() {
		boolean any = false;
		boolean all = true;
		for (Component2 value : getValues()) {
			boolean filled = value.hasContent() && !Boolean.FALSE.equals(value.getValue());
			any |= filled;
			all &= filled;
		}
		return allRequired ? all : any;
	}
}
