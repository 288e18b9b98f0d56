/*
 * Drives table fields through their Swing cell editors, using one helper that types into a cell
 * and commits it and another that formats amounts as the editor takes them. One test builds a
 * four-column group capped at two rows and checks stored values, a refused date, the row cap,
 * deletion and the running total. A second binds the GH form page to a loaded declaration and
 * checks that edits reach the model's table and survive a deep copy. A third binds rows given as
 * maps and checks the total shown.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.module.NE.tax.data.TaxData;

/**
 * A table field of a form page, built as the page builds an editable group: rows are added, their
 * cells take text, amounts, dates and choices, rows are deleted, and the total follows. A table
 * field of the NE declaration keeps its rows in its list of the model, saved with the declaration.
 */
class TableFieldTest {

	/**
	 * Returns whether the editor accepted the value on commit; a refused value leaves the editor
	 * open. The cast assumes a text editor, so this helper is not used on the choice column.
	 */
	private static boolean type(GridTable table, int row, int column, String text) {
		table.editCellAt(row, column);
		((JTextField) table.getEditorComponent()).setText(text);
		return table.getCellEditor().stopCellEditing();
	}

	/**
	 * Formats with grouping and two decimals, so "1234.5" becomes "1,234.50" where the default
	 * locale groups with commas and uses a decimal point.
	 */
	private static String amount(String value) {
		return new DecimalFormat("#,##0.00").format(new BigDecimal(value));
	}

	@Test
	void rowsTakeValuesUpToTheMaximumAndTheTotalFollows() throws Exception {
		// Declares only TftName and TftAmount, whose labels "Name" and "Amount" appear as the
		// column name and in the totals text.
		FieldContext section = new FieldContext(FieldScopes.root, "TFT");
		new TextField(section, "TftName", "Name", false);
		new NumberField(section, "TftAmount", "Amount");
		final PageElement group = new PageElement(1, "TftTable", true, false, Arrays.<FormField> asList(
				new TextInputField(2, "TftName"), new TextInputField(3, "TftAmount"),
				new DateInputField(4, "TftDate"), new ChoiceField(5, "TftKind", new String[] {"A", "B"})));
		group.setMaxRows(2);
		final PageState state = new PageState();
		PageLocation spec = new PageLocation("page");
		spec.addField(group);
		PageControlBuilder.renderPageControls(null, spec, state, false);
		Iterator<java.awt.Component> controls = state.elements();
		final TableBinder binder = (TableBinder) controls.next();

		SwingUtilities.invokeAndWait(() -> {
			TableController controller = binder.getController();
			GridTable table = controller.table;
			assertEquals(4, table.getColumnCount());
			assertEquals("Name", table.getColumnName(0));

			// On the empty table this adds the first row, so the count becomes 1.
			table.moveToLastRow(false);
			assertEquals(1, table.getRowCount());
			assertTrue(type(table, 0, 0, "Anna"));
			assertTrue(type(table, 0, 1, amount("1234.5")));
			// Month 13 does not exist, so the commit is refused and the editor stays open;
			// cancelling it lets the valid date be typed.
			assertFalse(type(table, 0, 2, "32.13.2016"), "no such date");
			table.getCellEditor().cancelCellEditing();
			assertTrue(type(table, 0, 2, "31.12.2016"));
			// The choice column edits with a combo box, and selecting "B" is enough for the cell
			// to read B without stopping the edit.
			table.editCellAt(0, 3);
			((JComboBox<?>) table.getEditorComponent()).setSelectedItem("B");
			assertEquals("Anna", ((CellValue) table.getValueAt(0, 0)).getValue());
			// "1,234.50" is parsed back as 1234.50 with scale 2, which equals needs.
			assertEquals(new BigDecimal("1234.50"), ((CellValue) table.getValueAt(0, 1)).getValue());
			assertTrue(((CellValue) table.getValueAt(0, 2)).getValue() instanceof java.util.Date);
			assertEquals("B", ((CellValue) table.getValueAt(0, 3)).getValue());

			table.moveToLastRow(false);
			assertTrue(type(table, 1, 1, amount("100")));
			// The total runs over the amount column: 1234.5 + 100 = 1334.5.
			assertTrue(binder.getTotalsText().endsWith("Amount: " + amount("1334.5")), binder.getTotalsText());

			table.moveToLastRow(false);
			// A third moveToLastRow would pass the cap of two rows set above, so no row is added.
			assertEquals(2, table.getRowCount(), "a row past the maximum is refused");

			// Row 1 is selected and any open edit is committed before deleting; the total falls
			// back to the first row's 1234.5.
			table.changeSelection(1, 0, false, false);
			table.getCellEditor().stopCellEditing();
			controller.deleteAction.actionPerformed(null);
			assertEquals(1, table.getRowCount());
			assertTrue(binder.getTotalsText().endsWith("Amount: " + amount("1234.5")), binder.getTotalsText());
		});
	}

	@Test
	void aTableOfTheDeclarationKeepsItsRowsInTheModelListAndTheyAreSaved() throws Exception {
		Document2 declaration = new TaxData(new TaxInstanceContext());
		declaration.load();
		FormData form;
		// The path is relative to the working directory, so the test runs from the project root.
		try (BufferedReader in = Files.newBufferedReader(Paths.get("src/main/resources/forms/GH.form"))) {
			form = FormData.read(in);
		}
		VectorPage page = new VectorPage(null, null, form.getPage(1), 1);
		PageControlBuilder.renderPageControls(declaration.getContext(), form.getPage(1), page.getPageState(), false);
		FormValueBinder.bind(declaration, new Bookmark(null, "GH", 0, false), Arrays.asList(page));
		TableBinder costs = null;
		// Keeps the last control with the table's name; if none matches, binder stays null and the
		// lambda throws a NullPointerException.
		for (Iterator<java.awt.Component> controls = page.getPageState().elements(); controls.hasNext();) {
			java.awt.Component control = controls.next();
			costs = "cantonal_FURTHER_TRAINING_COSTS_DETAIL".equals(control.getName()) ? (TableBinder) control : costs;
		}
		final TableBinder binder = costs;
		SwingUtilities.invokeAndWait(() -> {
			TableController controller = binder.getController();
			GridTable table = controller.table;
			table.moveToLastRow(false);
			// Columns here are date, description and amount, matching the fields date, description
			// and amountP2 checked below.
			assertTrue(type(table, 0, 0, "15.03.2016"));
			assertTrue(type(table, 0, 1, "Course"));
			assertTrue(type(table, 0, 2, amount("1200")));
			table.moveToLastRow(false);
			assertTrue(type(table, 1, 2, amount("800")));
			// 1200 + 800 = 2000 before the second row is deleted.
			assertTrue(binder.getTotalsText().contains(amount("2000")), binder.getTotalsText());
			table.changeSelection(1, 0, false, false);
			table.getCellEditor().stopCellEditing();
			controller.deleteAction.actionPerformed(null);
		});
		// invokeAndWait has returned, so the edits on the event thread are finished.
		assertTrue(declaration.isModified());

		// Reading from a deep copy shows that the remaining row was written to the model's list
		// and carried through copying, not only shown in the grid.
		TableBinding kept = ((TaxBindingContext) declaration.deepCopy().getBindingContext()).getTable("cantonal_FURTHER_TRAINING_COSTS_DETAIL");
		assertEquals(1, kept.size());
		assertEquals("Course", kept.field(0, "description").getValue());
		// compareTo ignores scale, so 1200 matches 1200.00.
		assertEquals(0, new BigDecimal("1200").compareTo((BigDecimal) kept.field(0, "amountP2").getValue()));
		assertTrue(kept.field(0, "date").getValue() instanceof java.util.Date);
	}

	@Test
	void aTableShownAndBoundToOtherEntriesShowsThemWithTheirTotal() throws Exception {
		FieldContext section = new FieldContext(FieldScopes.root, "TFT");
		new TextField(section, "TftName", "Name", false);
		new NumberField(section, "TftAmount", "Amount");
		final PageElement group = new PageElement(1, "TftTable", true, false, Arrays.<FormField> asList(
				new TextInputField(2, "TftName"), new TextInputField(3, "TftAmount")));
		final PageState state = new PageState();
		PageLocation spec = new PageLocation("page");
		spec.addField(group);
		PageControlBuilder.renderPageControls(null, spec, state, false);
		final TableBinder binder = (TableBinder) state.elements().next();

		SwingUtilities.invokeAndWait(() -> {
			// An empty list is bound with no-op callbacks before the binder goes into a frame, and
			// the second bind replaces it.
			binder.bindRows(new ArrayList<>(), () -> {
			}, row -> {
			});
			JFrame frame = new JFrame();
			frame.add(binder);
			frame.pack();
			HashMap<String, Object> entry = new HashMap<String, Object>();
			entry.put("TftAmount", new BigDecimal("5"));
			// One row given as a map keyed by field name with only TftAmount set; showRows then
			// displays it, giving one row and a total of 5.00.
			binder.bindRows(new ArrayList<>(Collections.singletonList(entry)), () -> {
			}, row -> {
			});
			binder.showRows();
			assertEquals(1, binder.getController().table.getRowCount());
			assertTrue(binder.getTotalsText().endsWith("Amount: " + amount("5")), binder.getTotalsText());
			frame.dispose();
		});
	}
}
