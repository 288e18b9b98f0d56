package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import unnamed.BaseEntityType;
import unnamed.Canton;
import unnamed.ChangeSource;
import unnamed.Document2;
import unnamed.DomainModel;
import unnamed.ModelRequestContext;

/**
 * The Recalculate command of the menu on a declaration whose instance holds the model
 * src/test/resources/models/calc.xml.
 */
class DomainModelRecalculatorTest {

	private static class Declaration extends Document2 {
		Declaration(InstanceContext context) {
			super(Canton.NE, context);
		}

		@Override
		protected void prepareCommonFormValues() {
		}

		@Override
		public Document2 copyDocument() {
			return new Declaration(getContext());
		}
	}

	@Test
	void recalculateComputesTheValuesAndMarksTheDeclaration() throws Exception {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		context.getDomainModelRegistry().registerResource("calc", "models/calc.xml");
		DomainModel model = (DomainModel) context.getDomainModelRegistry().loadModel(ModelRequestContext.MODEL, "calc", false);
		context.setDomainModel(model);
		Declaration declaration = new Declaration(context);
		BaseEntityType salary = (BaseEntityType) model.findEntityByPath("/declaration/income/salary");
		salary.updateValue(declaration.getCalculationContext(), "900", ChangeSource.SILENT);

		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MainActions.class },
				(proxy, method, args) -> method.getName().equals("getTaxDeclaration2") ? declaration : null));

		// the command of the menu
		new MainControllerImpl(context, null).recalculateDomainModel();
		EventQueue.invokeAndWait(() -> { });

		BaseEntityType total = (BaseEntityType) model.findEntityByPath("/declaration/income/total");
		assertEquals(new BigDecimal(900), total.getValue(declaration.getCalculationContext()));
		assertTrue(declaration.isModified());
	}
}
