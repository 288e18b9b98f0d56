package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A rule of a form page made of checkers: it is in error while one of its checkers is not
 * fulfilled, and then points at that checker's values. A trigger added to it makes it apply only
 * while the trigger's condition holds.
 */
public class ValidationRule extends AbstractValidatedField {

	public ValidationRule(String message) {
		super(message);
	}

	public void add(Checker checker) {
		addChecker(checker);
	}

	public void add(AbstractTrigger trigger) {
		setTrigger(trigger);
	}

	/** Values the rule is about besides those of its checkers. */
	public void add(Component2... values) {
		addValues(values);
	}

	@Override
	protected Status computeStatus() {
		for (Iterator<Checker> it = checkersIterator(); it.hasNext();) {
			Checker checker = it.next();
			if (!checker.check()) {
				List<Component2> wrong = new ArrayList<Component2>();
				for (Component2 value : checker.getValues()) {
					wrong.add(value);
				}
				setWrongValues(wrong);
				return Status.ERROR;
			}
		}
		setWrongValues(new ArrayList<Component2>());
		return Status.OK;
	}
}
