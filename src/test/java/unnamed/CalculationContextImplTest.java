/*
 * Exercises a calculation model loaded from XML through the registry of a TaxInstanceContext.
 * Before each test, load registers the model resource and two functions, loads the model and
 * initializes a fresh CalculationContextImpl on it. The helpers type a value as the user would,
 * with ChangeSource.USER, and read values back by path. The tests trace how typed values spread to
 * the values calculated from them. They also cover user overrides, defaults, list elements,
 * failing formulas, recalculation, registered functions and rules, value search, and the cell
 * values a session shows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import com.beltavia.app.tool.TaxInstanceContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A calculation of the model src/test/resources/models/calc.xml, loaded through the environment and
 * initialized as the program does it.
 */
class CalculationContextImplTest {

	/**
	 * Both fields are replaced by every load call, so a test that loads another model works on
	 * that one only.
	 */
	private DomainModel model;

	private CalculationContext calc;

	@BeforeEach
	void load() throws Exception {
		load("calc");
	}

	/**
	 * The order matters: the tax data provider, the resource and both functions are registered
	 * before loadModel, and the model is initialized on the new context before any value is typed
	 * or read.
	 */
	private void load(String id) throws Exception {
		// the program's registry, which hands the formulas the tax data the start sets
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader());
		DomainEnvironment environment = new TaxInstanceContext().getDomainModelRegistry();
		environment.registerResource(id, "models/" + id + ".xml");
		// as the program's settings register it
		environment.getFunctions().register("oneWaySynchronizer", CopySourceToTargetRule.class);
		environment.getDomainData().register("taxDays", TaxDaysFunction.class);
		model = (DomainModel) environment.loadModel(null, id, false);
		calc = new CalculationContextImpl(new CalculationStateImpl());
		model.initialize(calc);
	}

	private BaseEntityType field(String path) {
		return (BaseEntityType) model.findEntityByPath(path);
	}

	/**
	 * Typed strings become numbers, as the BigDecimal assertions show; a null value removes a user
	 * override, as the override tests check.
	 */
	private void type(String path, Object value) {
		field(path).updateValue(calc, value, ChangeSource.USER);
	}

	private Object value(String path) {
		return field(path).getValue(calc);
	}

	@Test
	void typedValuesUpdateTheValuesCalculatedFromThem() {
		// an empty value is in no order with a number
		assertEquals(Boolean.FALSE, value("/declaration/income/high"));
		// Traced: salary 80000 gives total 80000, and household income takes the total, so it is
		// 80000 as well.
		type("/declaration/income/salary", "80000");
		assertEquals(new BigDecimal(80000), value("/declaration/income/total"));
		assertEquals(new BigDecimal(80000), value("/household/income"));
		assertEquals(Boolean.FALSE, value("/declaration/income/high"));

		type("/declaration/income/other", "30000");
		type("/household/persons", "4");
		// Traced: 80000 + 30000 = 110000 household income, and 110000 / 4 persons gives the 27500
		// per person.
		assertEquals(new BigDecimal(110000), value("/household/income"));
		assertEquals(Boolean.TRUE, value("/declaration/income/high"));
		// compareTo rather than equals, because equals on BigDecimal also compares scale, and a
		// division result can carry a different scale than 27500.
		assertEquals(0, new BigDecimal(27500).compareTo((BigDecimal) value("/household/perPerson")));
	}

	@Test
	void overriddenValueIsKeptUntilItIsCleared() {
		type("/declaration/income/salary", "50000");
		type("/declaration/income/total", "42");
		// The other income still changes, but the overridden total stays 42, and household income
		// follows the override rather than 51000.
		type("/declaration/income/other", "1000");

		assertTrue(field("/declaration/income/total").isOverridden(calc));
		assertEquals(new BigDecimal(42), value("/declaration/income/total"));
		assertEquals(new BigDecimal(42), value("/household/income"));

		type("/declaration/income/total", null);
		assertFalse(field("/declaration/income/total").isOverridden(calc));
		// Once cleared, the total is calculated again: 50000 + 1000 = 51000.
		assertEquals(new BigDecimal(51000), value("/household/income"));
	}

	@Test
	void defaultFollowsItsInputsUntilTheUserOverridesIt() {
		type("/household/persons", "2");
		assertEquals(new BigDecimal(2), value("/household/adults"));
		// The default adults value copied persons (2); the user's 1 then stays while persons
		// changes to 3.
		type("/household/adults", "1");
		type("/household/persons", "3");
		assertEquals(new BigDecimal(1), value("/household/adults"));

		type("/household/adults", null);
		// Clearing the user value returns adults to its default, the current persons count of 3.
		assertEquals(new BigDecimal(3), value("/household/adults"));
	}

	@Test
	void listElementsReadTheirOwnAndTheOuterValuesAndTheirListIsSummed() {
		ArrayEntity children = (ArrayEntity) model.findEntityByPath("/household/children");
		// Each insert creates a list element with its own scope; the element's context from
		// calc.forItem carries the allowance values.
		Item first = children.insertNewElementScope(calc, 0, ChangeSource.USER);
		Item second = children.insertNewElementScope(calc, 1, ChangeSource.USER);
		type("/household/persons", "2");
		field("/household/children/allowance").updateValue(calc.forItem(first), "300", ChangeSource.USER);
		field("/household/children/allowance").updateValue(calc.forItem(second), "500", ChangeSource.USER);

		assertEquals(new BigDecimal(800), value("/household/allowances"));
		// The share reads the element's own allowance and the outer persons count: 500 / 2 = 250.
		assertEquals(0, new BigDecimal(250).compareTo((BigDecimal) field("/household/children/share").getValue(calc.forItem(second))));

		// Removing the first element drops its 300 from the sum and its scope from the item
		// reference.
		children.removeElementScope(calc, first, ChangeSource.USER);
		assertEquals(new BigDecimal(500), value("/household/allowances"));
		assertFalse(calc.getItemReference().containsScope(first));
	}

	@Test
	void failingFormulaIsReportedAndGivesNoValue() {
		// two formulas reading each other were reported while the model was initialized
		assertEquals("expression.cycle", calc.getMessages().poll().getMessageKey());
		// The initialization's cycle message was already taken by poll before reset is called.
		calc.reset();
		type("/declaration/income/salary", "1000");
		type("/household/persons", "0");

		// 1000 / 0 persons fails, so perPerson gets no value.
		assertNull(value("/household/perPerson"));
		// the failure names its field, and a recalculation with the same failure replaces it
		model.recalculate(calc);
		// Argument 2 of each division-by-zero message is the failing field's path; exactly one
		// entry shows the recalculation replaced the message rather than adding a second one.
		assertEquals(List.of("/household/perPerson"), calc.getMessages().stream()
				.filter(m -> m.getMessageKey().equals("expression.division.by.zero")).map(m -> m.getMessageArgs()[2]).toList());
		// a formula naming a path the model lacks is left out when the model loads
		assertNull(value("/household/broken"));
	}

	@Test
	void recalculateComputesEveryValueAgain() {
		// A SILENT change does not update the values calculated from it, so total stays empty
		// until recalculate.
		field("/declaration/income/salary").updateValue(calc, "700", ChangeSource.SILENT);
		assertNull(value("/declaration/income/total"));

		model.recalculate(calc);
		assertEquals(new BigDecimal(700), value("/declaration/income/total"));
		assertEquals(new BigDecimal(700), value("/household/income"));
	}

	@Test
	void formulaCallsARegisteredFunction() {
		type("/globals/TaxYear", "2016");
		type("/globals/ModuleType", "NE");
		type("/globals/PeriodTo", new GregorianCalendar(2016, 11, 31).getTime());
		// NE counts 30 days a month: 15 days of February and ten full months give 315
		type("/globals/PeriodFrom", new GregorianCalendar(2016, 1, 15).getTime());
		// 15 days of February plus 10 months of 30 days: 15 + 300 = 315.
		assertEquals(new BigDecimal(315), value("/globals/days"));
	}

	@Test
	void copyRuleCopiesTheChangedSource() {
		// The rule registered as oneWaySynchronizer copies persons into personsCopy when persons
		// changes.
		type("/household/persons", "3");
		assertEquals(new BigDecimal(3), value("/household/personsCopy"));
	}

	@Test
	void ruleRunsWhenItsParametersChange() throws Exception {
		// Replaces the model and context loaded before this test with the securities model.
		load("securities");
		ArrayEntity entries = (ArrayEntity) model.findEntityByPath("/register/entry");
		CalculationContext entry = calc.forItem(entries.insertNewElementScope(calc, 0, ChangeSource.USER));
		field("/register/entry/valor").updateValue(entry, "CH1", ChangeSource.USER);
		field("/register/entry/amount").updateValue(entry, "12", ChangeSource.USER);

		// the holding's valor looks up the entry and takes its amount
		type("/holding/valor", "CH1");
		assertEquals(new BigDecimal(12), value("/holding/amount"));
		// a change of the entry's amount follows
		field("/register/entry/amount").updateValue(entry, "15", ChangeSource.USER);
		assertEquals(new BigDecimal(15), value("/holding/amount"));
	}

	@Test
	void searchFindsTypedValuesInTheirScopes() {
		ArrayEntity children = (ArrayEntity) model.findEntityByPath("/household/children");
		CalculationContext child = calc.forItem(children.insertNewElementScope(calc, 0, ChangeSource.USER));
		field("/household/children/allowance").updateValue(child, "4711", ChangeSource.USER);
		type("/declaration/income/salary", "4711");

		// The search runs over every scope of the calculation state, the top-level one and each
		// list element's.
		List<SearchResult> found = new ValueSearcher(((CalculationStateImpl) calc.getState()).getScopes(), model).searchByValue("4711");

		// Two results: one for the top-level scope and one for the child's element scope.
		assertEquals(2, found.size());
		// the typed salary, and the values calculated from it or from the child's allowance
		assertEquals("[/declaration/income/salary@ = 4711, /declaration/income/total@ = 4711, /household/allowances@ = 4711, /household/income@ = 4711]", found.get(0).getItems().toString());
		// The element's result is named by the list path, a colon and the element's own suffix;
		// its item keys are relative to the element, here "/allowance@".
		assertEquals("/household/children:" + found.get(1).getName().replaceAll(".*:", ""), found.get(1).getName());
		assertEquals(children, found.get(1).node);
		assertEquals("/allowance@", found.get(1).getItems().get(0).key);
	}

	/**
	 * Stub cell row naming the field, its entity path and its list index (-1 outside a list); its
	 * template is the row itself.
	 */
	private static CellRow cell(String name, String entity, int index) {
		return new CellRow() {
			public String getName() {
				return name;
			}

			public String getEntityName() {
				return entity;
			}

			public int getIndex() {
				return index;
			}

			public CellRow getTemplate() {
				return this;
			}
		};
	}

	@Test
	void sessionShowsValuesOfCellsThroughTheFiltersOfTheirFields() {
		type("/household/phone", "032 123-45");
		ArrayEntity children = (ArrayEntity) model.findEntityByPath("/household/children");
		children.insertNewElementScope(calc, 0, ChangeSource.USER);
		CalculationContext second = calc.forItem(children.insertNewElementScope(calc, 1, ChangeSource.USER));
		field("/household/children/allowance").updateValue(second, "7", ChangeSource.USER);
		// The filter is created but not kept; the session below still shows the typed "032 123-45"
		// as the digits "03212345".
		new DigitsOnlyFilter(calc, () -> "GH.phone");
		// The session resolves paths through the model and has no bound components; it works on
		// the calculation's top-level scope.
		EvaluationContext session = ContextFactory.createSession(new BindingOwner() {
			public ModelNode resolve(String path) {
				return model.findEntityByPath(path);
			}

			public ValueBinding getComponent(String key) {
				return null;
			}
		}, (ItemKey) calc.getScopeId(), null, false);

		assertEquals("03212345", session.getCellValue(cell("phone", "/household/phone", -1), field("/household/phone")).getValue());
		// Index 1 gives the second child's context, whose allowance is 7; index 2 gives null,
		// since only two elements exist.
		CalculationContext element = session.getIndexedContext(cell("children", "/household/children", 1), 1, null);
		assertEquals(new BigDecimal(7), session.getFieldValue(cell("allowance", "/household/children/allowance", 1),
				field("/household/children/allowance"), element).getValue());
		assertNull(session.getIndexedContext(cell("children", "/household/children", 2), 2, null));
	}

	@Test
	void aCellOfACalculatedValueTellsWhetherTheUserOverrodeIt() {
		EvaluationContext session = ContextFactory.createSession(new BindingOwner() {
			public ModelNode resolve(String path) {
				return model.findEntityByPath(path);
			}

			public ValueBinding getComponent(String key) {
				return null;
			}
		}, (ItemKey) calc.getScopeId(), null, false);
		CellRow total = cell("total", "/declaration/income/total", -1);
		type("/declaration/income/salary", "50000");
		// With only the salary typed, the total is calculated, so its cell is not overridden.
		assertFalse(overridden(session.getFieldValue(total, field("/declaration/income/total"), calc)));
		type("/declaration/income/total", "42");
		CellValue typed = session.getFieldValue(total, field("/declaration/income/total"), calc);
		assertEquals(new BigDecimal(42), typed.getValue());
		assertTrue(overridden(typed));
	}

	/**
	 * Reads the first OverrideAttribute of the cell; a cell without one fails the test with an
	 * AssertionError.
	 */
	private static boolean overridden(CellValue cell) {
		for (CellAttribute attribute : cell.getAttributes()) {
			if (attribute instanceof OverrideAttribute) {
				return ((OverrideAttribute) attribute).isOverridden();
			}
		}
		throw new AssertionError("no override attribute");
	}
}
