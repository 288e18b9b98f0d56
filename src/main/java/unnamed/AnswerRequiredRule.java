package unnamed;

/**
 * A question of a form page that must be answered: the rule is in error while none of the fields
 * that answer it is filled in or checked.
 */
public class AnswerRequiredRule extends AbstractValidatedField {

	public AnswerRequiredRule(String message) {
		super(message);
	}

	public void add(Component2 answer) {
		addValue(answer);
	}

	@Override
	protected Status computeStatus() {
		for (Component2 answer : getValues()) {
			if (answer.hasContent() && !Boolean.FALSE.equals(answer.getValue())) {
				return Status.OK;
			}
		}
		return Status.ERROR;
	}
}
