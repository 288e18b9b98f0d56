/*
 * Tests recalculation and the data search window of MainControllerImpl against a model loaded from
 * a test resource in a UI-less instance context. open gives each test a fresh context, model and
 * declaration. The main module is a proxy that hands out that declaration.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.ComponentSearch.findAll;

import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.BaseEntityType;
import unnamed.Canton;
import unnamed.ChangeSource;
import unnamed.Document2;
import unnamed.DomainModel;
import unnamed.ModelRequestContext;
import unnamed.SearchFrame;

/**
 * The commands of the menu on the calculation of a declaration whose instance holds the model
 * src/test/resources/models/calc.xml.
 */
class CalculationCommandsTest {

	/**
	 * A declaration of canton NE with nothing to prepare; a copy shares this one's context.
	 */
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

	private DomainModel model;

	private Declaration declaration;

	private MainControllerImpl controller;

	@BeforeEach
	void open() throws Exception {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		context.getDomainModelRegistry().registerResource("calc", "models/calc.xml");
		model = (DomainModel) context.getDomainModelRegistry().loadModel(ModelRequestContext.MODEL, "calc", false);
		context.setDomainModel(model);
		declaration = new Declaration(context);
		// The proxy answers getTaxData with this test's declaration and returns null for every
		// other call.
		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MainActions.class },
				(proxy, method, args) -> method.getName().equals("getTaxData") ? declaration : null));
		controller = new MainControllerImpl(context, null);
	}

	private BaseEntityType field(String path) {
		return (BaseEntityType) model.findEntityByPath(path);
	}

	@Test
	void recalculateComputesTheValuesAndMarksTheDeclaration() throws Exception {
		field("/declaration/income/salary").updateValue(declaration.getCalculationContext(), "900", ChangeSource.SILENT);

		controller.recalculateDomainModel();
		// Runs an empty task on the event dispatch thread and waits for it. This way, work the
		// recalculation queued there is done before the assertions.
		EventQueue.invokeAndWait(() -> { });

		assertEquals(new BigDecimal(900), field("/declaration/income/total").getValue(declaration.getCalculationContext()));
		assertTrue(declaration.isModified());
	}

	@Test
	void viewDataOpensTheSearchWindowThatFindsATypedValue() {
		field("/declaration/income/other").updateValue(declaration.getCalculationContext(), "4711", ChangeSource.USER);

		controller.viewData();
		SearchFrame search = null;
		// Takes the last showing SearchFrame found. If none shows, search stays null.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof SearchFrame && frame.isShowing()) {
				search = (SearchFrame) frame;
			}
		}
		try {
			findAll(search, JTextField.class).get(0).setText("4711");
			for (AbstractButton button : findAll(search, AbstractButton.class)) {
				if (button.getText().equals("search by Value")) {
					button.doClick();
				}
			}
			JTree tree = findAll(search, JTree.class).get(0);
			List<String> rows = new ArrayList<String>();
			// Gathers each visible row's text, in the form path@ = value, so the two expected
			// matches can be looked up.
			for (int i = 0; i < tree.getRowCount(); i++) {
				rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
			}
			assertTrue(rows.contains("/declaration/income/other@ = 4711"), rows.toString());
			assertTrue(rows.contains("/declaration/income/total@ = 4711"), rows.toString());
		} finally {
			search.dispose();
		}
	}
}
