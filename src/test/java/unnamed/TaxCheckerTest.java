package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.InstanceContext;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The tax checker lists the entries a declaration misses, from the rules its pages register as
 * the NE reference page builds them: a required field, a range, a question to answer, and a rule
 * that applies only while its trigger holds.
 */
class TaxCheckerTest {

	@Test
	void checkerListsWhatIsMissingUntilItIsFilledIn() {
		ComboBoxField name = new ComboBoxField("lastName");
		ComboBoxField suffix = new ComboBoxField("suffix");
		ComboBoxField secondPillar = new ComboBoxField("secondPillar");
		ComboBoxField thirdPillar = new ComboBoxField("thirdPillar");

		ValidationRule nameRule = new ValidationRule("name missing");
		nameRule.add(new RequiredFieldCheck(name, false));
		ValidationRule suffixRule = new ValidationRule("suffix from 10 to 59");
		suffixRule.add(new AbstractTrigger(suffix) {
			@Override
			protected boolean checkCondition() {
				return !suffix.isEmpty();
			}
		});
		suffixRule.add(new RangeCheck(suffix, 10.0, 59.0));
		AnswerRequiredRule pillars = new AnswerRequiredRule("answer the pension question");
		pillars.add(secondPillar);
		pillars.add(thirdPillar);

		TaxChecker checker = new TaxChecker(new InstanceContext());
		checker.getRules().register(nameRule);
		checker.getRules().register(suffixRule);
		checker.getRules().register(pillars);

		assertEquals(List.of("name missing", "answer the pension question"), checker.check());
		assertEquals(List.of("lastName", "secondPillar"), checker.getFieldNames());

		name.setValue("Muster");
		suffix.setValue("60");
		thirdPillar.setValue("x");
		assertEquals(List.of("suffix from 10 to 59"), checker.check());
		suffix.setValue("17");
		assertEquals(List.of(), checker.check());
	}
}
