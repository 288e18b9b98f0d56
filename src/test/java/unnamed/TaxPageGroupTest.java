/*
 * Builds a tax calculation model from the registered taxcalc resource, adds two elements to
 * /taxcalc2/cantonal with the durations 360 and 180, and sets the total to 1234. It then binds
 * section 123 of a declaration to that model and checks the group's pages and total. The bindings
 * resolve paths through a BindingOwner that returns this same model and calculation context, so
 * the group reads exactly the values set here. A later change to the second element, followed by
 * refreshFields, must reach the second page only.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The cantonal tax results of a declaration: its group (section 123) shows one page per element of
 * /taxcalc2/cantonal, each with its element's values, and the total; an update of the declaration
 * shows the new values.
 */
class TaxPageGroupTest {

	@Test
	void groupShowsAPagePerCantonalResultWithItsValues() throws Exception {
		DomainEnvironment environment = new DomainEnvironment();
		environment.registerResource("taxcalc", "models/taxcalc.xml");
		DomainModel model = (DomainModel) environment.loadModel(null, "taxcalc", false);
		CalculationContext calc = new CalculationContextImpl(new CalculationStateImpl());
		model.initialize(calc);
		ArrayEntity cantonal = (ArrayEntity) model.findEntityByPath("/taxcalc2/cantonal");
		BaseEntityType duration = (BaseEntityType) model.findEntityByPath("/taxcalc2/cantonal/taxPeriodDuration");
		// Each element is inserted at its index and then addressed through calc.forItem, so the
		// duration lands on that element rather than on the array as a whole.
		duration.updateValue(calc.forItem(cantonal.insertNewElementScope(calc, 0, ChangeSource.USER)), "360", ChangeSource.USER);
		Item second = cantonal.insertNewElementScope(calc, 1, ChangeSource.USER);
		duration.updateValue(calc.forItem(second), "180", ChangeSource.USER);
		((BaseEntityType) model.findEntityByPath("/taxcalc2/taxTotal")).updateValue(calc, "1234", ChangeSource.USER);

		// resolve looks paths up in the test's model, and getComponent returns no existing binding
		// for any key.
		BindingOwner owner = new BindingOwner() {
			public ModelNode resolve(String path) {
				return model.findEntityByPath(path);
			}

			public ValueBinding getComponent(String key) {
				return null;
			}

			public DomainModel getModel() {
				return model;
			}

			public CalculationContext getCalculationContext() {
				return calc;
			}
		};
		// copyDocument returns the declaration itself, so any caller asking for a copy gets this
		// same instance.
		CantonFormBase declaration = new CantonFormBase(null, null) {
			public Document2 copyDocument() {
				return this;
			}
		};
		TaxPageGroup group = declaration.getSection123();
		group.collectBindings(owner, new BindingFactory(owner), calc);

		assertEquals(2, group.getChildCount());
		assertEquals("360", group.getChild(0).getField(FormFields.TAX_PERIOD_DURATION).getText());
		assertEquals("180", group.getChild(1).getField(FormFields.TAX_PERIOD_DURATION).getText());
		// The group's model is cast to FormClearer to read the 1234 total as a double.
		assertEquals(1234.0, ((FormClearer) group.getModel()).getDoubleValue());

		// Only the second element changes, so after refreshFields page 1 must show 90 while page 0
		// keeps 360.
		duration.updateValue(calc.forItem(second), "90", ChangeSource.USER);
		declaration.refreshFields();
		assertEquals("360", group.getChild(0).getField(FormFields.TAX_PERIOD_DURATION).getText());
		assertEquals("90", group.getChild(1).getField(FormFields.TAX_PERIOD_DURATION).getText());
	}
}
