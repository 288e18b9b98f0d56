package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Validates a field rule the way the form pages build them: values added in the initializer,
 * the status computed by the page, an "on" trigger, suspension, and checkers that share the
 * field's context.
 */
class AbstractValidatedFieldTest {

	private final ComboBoxField postBox = new ComboBoxField("postBox");
	private final ComboBoxField street = new ComboBoxField("street");
	private final ComboBoxField switchField = new ComboBoxField("switch");

	/** Street filled: OK; only the post box filled: warning; both empty: error. */
	private AbstractValidatedField streetRule() {
		return new AbstractValidatedField("street missing") {
			{
				addValue(postBox);
				addValue(street);
			}

			@Override
			protected Status computeStatus() {
				if (!street.isEmpty()) {
					return Status.OK;
				}
				return postBox.isEmpty() ? Status.ERROR : Status.WARNING;
			}
		};
	}

	@Test
	void statusFollowsTriggerSuspensionAndValues() {
		AbstractValidatedField rule = streetRule();
		rule.setTrigger(new AbstractTrigger(switchField) {
			@Override
			protected boolean checkCondition() {
				return !switchField.isEmpty();
			}
		});
		List<String> events = new ArrayList<>();
		rule.addChangeListener(e -> events.add(e.getPropertyName()));

		rule.validate();
		assertEquals(Status.OK, rule.getStatus(), "trigger not fulfilled");

		switchField.setValue("1");
		rule.validate();
		assertEquals(Status.ERROR, rule.getStatus());

		postBox.setValue("CP 12");
		rule.validate();
		assertEquals(Status.WARNING, rule.getStatus());

		rule.suspend();
		assertEquals(Status.OK, rule.getStatus(), "suspended");
		rule.resume();
		assertEquals(Status.WARNING, rule.getStatus());

		// the listener heard every value change, then the suspension and the resumption
		assertEquals(List.of("value", "value", "SUSPENDED", "RESUMED"), events);
		assertSame(postBox, rule.getErrorValue());
		assertEquals("street missing", rule.getMessage());
	}

	private static class FilledChecker extends AbstractChecker {
		FilledChecker(Component2 value) {
			super(value);
		}

		@Override
		public boolean check() {
			return isFilled(getFirstValue());
		}
	}

	@Test
	void addedCheckerGetsTheFieldsContextOnceAndNoTwin() {
		AbstractValidatedField rule = streetRule();
		Object page = new Object();
		rule.setContext(page);

		FilledChecker own = new FilledChecker(street);
		Object ownContext = new Object();
		own.setContext(ownContext);
		FilledChecker plain = new FilledChecker(postBox);
		rule.addChecker(own);
		rule.addChecker(plain);
		rule.addChecker(new FilledChecker(postBox));

		assertSame(ownContext, own.getContext());
		assertSame(page, plain.getContext());
		assertEquals(2, rule.getCheckers().size(), "a checker of the same class on the same value is a duplicate");
	}
}
