/*
 * Checks PageControlBuilder.renderPageControls on page specs built from form fields. On a screen
 * page a visible text field gets a control with its label as tooltip, a hidden check box and a
 * signature field get none, and a button group gets one control per button that selects
 * exclusively. A table element keeps a slot for each button of a group followed by the fields
 * after it. On a spooler page a disabled check box still gets a control. The controls are read
 * back in order from the PageState.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Builds the controls of a page as the page view does (from a worker thread, so the builder
 * hands the work to the event thread).
 */
class PageControlBuilderTest {

	/**
	 * Builds a page location named page holding the given fields in order.
	 */
	private static TableSpec spec(final FormField... fields) {
		PageLocation spec = new PageLocation("page");
		for (FormField field : fields) {
			spec.addField(field);
		}
		return spec;
	}

	/**
	 * Copies the controls the state holds, in the order its iterator gives them.
	 */
	private static List<Component> controls(PageState state) {
		List<Component> list = new ArrayList<Component>();
		for (Iterator<Component> i = state.elements(); i.hasNext();) {
			list.add(i.next());
		}
		return list;
	}

	@Test
	void screenPageGetsControlsOfVisibleFieldsAndExclusiveGroupButtons() throws Exception {
		// Registers a text field named PcbTx1 with label Name in the root scope; the input field
		// of the same name takes that label as its tooltip.
		new TextField(new FieldContext(FieldScopes.root, "PCBT"), "PcbTx1", "Name", false);
		TextInputField text = new TextInputField(1, "PcbTx1");
		CheckBoxField hidden = new CheckBoxField(2, "PcbCb1");
		hidden.setVisible(false);
		ButtonField yes = new ButtonField(3, "PcbYes");
		ButtonField no = new ButtonField(4, "PcbNo");
		ButtonGroupField group = new ButtonGroupField(5, "PcbGroup", "answer", Arrays.<FormField> asList(yes, no));
		SignatureField signature = new SignatureField(6, "PcbSig", false);

		PageState state = new PageState();
		// The last argument false builds a screen page; the spooler test passes true.
		PageControlBuilder.renderPageControls(null, spec(text, hidden, group, signature), state, false);

		List<Component> controls = controls(state);
		// Three controls: the text control and one per button; the hidden check box and the
		// signature field give none.
		assertEquals(3, controls.size());
		assertTrue(controls.get(0) instanceof TextControl);
		assertEquals("Name", ((TextControl) controls.get(0)).getToolTipText());
		final ButtonControl first = (ButtonControl) controls.get(1);
		final ButtonControl second = (ButtonControl) controls.get(2);
		// Selection is changed on the event thread, as Swing requires; selecting the second button
		// clears the first, since they share a group.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				first.setSelected(true);
				second.setSelected(true);
			}
		});
		assertFalse(first.isSelected());
		// A button's action command is its field name.
		assertEquals("PcbNo", second.getModel().getActionCommand());
	}

	@Test
	void tableKeepsTheButtonsOfAGroupAndTheFieldsAfterIt() throws Exception {
		ButtonField yes = new ButtonField(2, "PcbTblYes");
		ButtonField no = new ButtonField(3, "PcbTblNo");
		ButtonGroupField buttons = new ButtonGroupField(4, "PcbTblGroup", "answer", Arrays.<FormField> asList(yes, no));
		TextInputField name = new TextInputField(5, "PcbTblName");
		TextInputField year = new TextInputField(6, "PcbTblYear");
		PageElement table = new PageElement(1, "PcbTbl", true, false, Arrays.<FormField> asList(buttons, name, year));

		PageState state = new PageState();
		PageControlBuilder.renderPageControls(null, spec(table), state, false);

		TableBinder binder = (TableBinder) controls(state).get(0);
		// a slot for each button and each field after the group
		assertEquals(4, binder.getFieldCount());
		// Slots 0 and 1 are the two buttons, so the fields after the group follow at 2 and 3.
		assertSame(name, binder.getField(2).getField());
		assertSame(year, binder.getField(3).getField());
	}

	@Test
	void spoolerPageAlsoGetsControlsOfHiddenFields() throws Exception {
		CheckBoxField hidden = new CheckBoxField(1, "PcbCb2");
		// Only disabled here; on a spooler page it must still get a control.
		hidden.setEnabled(false);

		PageState state = new PageState();
		PageControlBuilder.renderPageControls(null, spec(hidden), state, true);

		List<Component> controls = controls(state);
		assertEquals(1, controls.size());
		assertTrue(controls.get(0) instanceof CheckBoxControl);
	}
}
