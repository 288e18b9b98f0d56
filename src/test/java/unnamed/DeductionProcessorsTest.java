/*
 * Drives the processors of the rules model by typing values as a user would and checks the amounts
 * they derive. Each test starts from a freshly loaded and initialized model and calculation state,
 * so values typed in one test never reach another. The type and value helpers resolve an entity by
 * its path and work on the shared calc.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.module.NE.tax.data.ImportSettingsImpl;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Processors of src/test/resources/models/rules.xml, registered by the settings of the NE
 * declaration.
 */
class DeductionProcessorsTest {

	private DomainModel model;

	private CalculationContext calc;

	@BeforeEach
	void load() throws Exception {
		DomainEnvironment environment = new DomainEnvironment();
		// Built only for its side effect on the environment; the instance itself is not kept.
		new ImportSettingsImpl(environment, null);
		environment.registerResource("rules", "models/rules.xml");
		model = (DomainModel) environment.loadModel(null, "rules", false);
		calc = new CalculationContextImpl(new CalculationStateImpl());
		model.initialize(calc);
	}

	private void type(String path, Object value) {
		((BaseEntityType) model.findEntityByPath(path)).updateValue(calc, value, ChangeSource.USER);
	}

	private Object value(String path) {
		return ((BaseEntityType) model.findEntityByPath(path)).getValue(calc);
	}

	/**
	 * compareTo ignores scale, so an expected 25000 matches a stored 25000.00; the message reads
	 * the value again to show what was found.
	 */
	private void assertAmount(int expected, String path) {
		assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) value(path)), path + " was " + value(path));
	}

	@Test
	void lossesAreCompensatedAsFarAsTheIncomeTakesThem() {
		// Losses of 20000 and 5000 make 25000, below the income of 30000, so all 25000 are
		// compensated and 30000 - 25000 = 5000 remains.
		type("/loss/income", "30000");
		type("/loss/earlier", "20000");
		type("/loss/later", "5000");
		assertAmount(25000, "/loss/compensated");
		assertAmount(5000, "/loss/remaining");

		// Losses now make 20000 + 15000 = 35000, more than the income, so compensation stops at
		// the income's 30000 and nothing remains.
		type("/loss/later", "15000");
		assertAmount(30000, "/loss/compensated");
		assertAmount(0, "/loss/remaining");

		// a negative income takes no loss
		type("/loss/income", "-1000");
		assertAmount(0, "/loss/compensated");
		assertAmount(-1000, "/loss/remaining");
	}

	@Test
	void amountAndItsTextFollowEachOther() {
		type("/sync/amount", "1250");
		assertEquals("1250", value("/sync/text"));

		// The text uses the apostrophe as thousands separator, which is read as 3000.
		type("/sync/text", "3'000");
		assertAmount(3000, "/sync/amount");

		// a text that is no number leaves the amount
		type("/sync/text", "abc");
		assertAmount(3000, "/sync/amount");
	}
}
