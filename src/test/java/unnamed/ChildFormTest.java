package unnamed;

import static com.beltavia.module.NE.app.ProgramCommands.saveCloseAndOpen;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

/**
 * From the program's start: the form of a child (form 44) shows and keeps the details of the child
 * chosen in the list of children, in that child's element of the model, also after Save and Open;
 * the external care costs of a child give the external-care deduction's missing-figure warning; its
 * dates, yes/no and whole-number fields and the rows of its details tables are the child's too, and
 * with no child left its pages are empty and take nothing.
 */
@ExtendWith(ClosesWindows.class)
class ChildFormTest {

	@TempDir
	Path folder;

	private TaxInstanceContext context;

	private MainFrame module() {
		return (MainFrame) context.getMainModule();
	}

	/** Shows the page of form 44 and acts on its control of the field. */
	private <T> void onPage(int page, Class<T> type, String fieldId, Consumer<T> action) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((FormList) module().getFormList()).select(module().getFormList().findBookmark("44", null, null), page - 1));
		SwingUtilities.invokeAndWait(() -> action.accept(ComponentSearch.find(context.getMainFrame().asFrame(), type, fieldId)));
	}

	private String type(int page, String fieldId, String text) throws Exception {
		String[] shown = new String[1];
		onPage(page, JTextComponent.class, fieldId, control -> {
			shown[0] = control.getText();
			if (text != null) {
				control.setText(text);
			}
		});
		return shown[0];
	}

	/** Chooses the row of the list of children on page 1, adding rows (as Down at the end of the last row does) and naming them. */
	private void choose(int row, String name) throws Exception {
		cell(1, "childList_CHILDREN", row, 1, name);
	}

	/** Chooses the row of the table on the page, adding rows as Down at the end of the last row does, and types the text into its column; the rows the table has. */
	private int cell(int page, String tableId, int row, int column, String text) throws Exception {
		int[] rows = new int[1];
		onPage(page, TableBinder.class, tableId, binder -> {
			GridTable table = binder.getController().table;
			while (row >= 0 && table.getRowCount() <= row) {
				table.moveToLastRow(false);
			}
			if (text != null) {
				table.editCellAt(row, column);
				((JTextField) table.getEditorComponent()).setText(text);
				table.getCellEditor().stopCellEditing();
			}
			if (row >= 0) {
				table.changeSelection(row, column, false, false);
			}
			rows[0] = table.getRowCount();
		});
		return rows[0];
	}

	/** The values Debug > View data finds for the key, each as its scope and value. */
	private List<String> viewData(String key) {
		List<String> found = new ArrayList<>();
		CalculationContext calculation = module().getTaxData().getCalculationContext();
		for (SearchResult result : new ValueSearcher(((CalculationStateImpl) calculation.getState()).getScopes(),
				context.getDomainModel()).searchByNode(key)) {
			result.getItems().forEach(item -> found.add(result.getName() + item.toString().replace("> ", "")));
		}
		return found;
	}

	@Test
	void eachChildsFormKeepsItsOwnDetails() throws Exception {
		context = startWithNewDeclaration();
		choose(0, "Lea");
		choose(1, "Tom");
		choose(0, null);
		type(1, "child_ADDRESS", "Rue du Lac 1");
		type(2, "child_EXTERNAL_CARE_TOTAL", "3000");
		choose(1, null);
		assertEquals("", type(1, "child_ADDRESS", "Chemin Vert 7"));
		assertEquals("", type(2, "child_EXTERNAL_CARE_TOTAL", "1200"));
		// in the children's elements, numbered in the list's order, none at the top
		assertEquals(List.of("/children/children:1/address@ = Rue du Lac 1", "/children/children:2/address@ = Chemin Vert 7"),
				viewData("address"));
		assertEquals(List.of("/children/children:1/externalCare/total@ = 3000", "/children/children:2/externalCare/total@ = 1200"),
				viewData("externalCare/total"));
		assertTrue(module().getTaxData().getMissingFigures().contains(
				"cantonal_DEDUCTIONS_NON_PARENTAL_SUPERVISION: The 2016 tax data holds no NE most deduction for the external care of a child."));

		saveCloseAndOpen(context, folder.resolve("children.tax").toFile());
		assertEquals("Rue du Lac 1", type(1, "child_ADDRESS", null));
		assertEquals("3000", type(2, "child_EXTERNAL_CARE_TOTAL", null));
		choose(1, null);
		assertEquals("Chemin Vert 7", type(1, "child_ADDRESS", null));
		assertEquals("1200", type(2, "child_EXTERNAL_CARE_TOTAL", null));
		// a row inserted above the chosen child (the pop-up's Insert row) is chosen with a form of its own; the child below keeps his
		onPage(1, TableBinder.class, "childList_CHILDREN", binder -> {
			binder.getController().table.changeSelection(1, 1, false, false);
			binder.getController().table.insertRow();
		});
		assertEquals("", type(1, "child_ADDRESS", "Allee 3"));
		choose(2, null);
		assertEquals("Chemin Vert 7", type(1, "child_ADDRESS", null));
	}

	/** The list's first column is the yes/no whether the child has a name and birth date: a yes typed there is the model's yes, also after Save and Open. */
	@Test
	void theNameAndBirthDateFlagOfTheListIsAYesNo() throws Exception {
		context = startWithNewDeclaration();
		cell(1, "childList_CHILDREN", 0, 0, "true");
		saveCloseAndOpen(context, folder.resolve("children.tax").toFile());
		assertEquals(List.of("/children/children:1/hasNameAndBirthDate@ = true"), viewData("hasNameAndBirthDate"));
	}

	@Test
	void aChildsDatesYesNoMonthsAndDetailRowsAreKeptWithTheChild() throws Exception {
		context = startWithNewDeclaration();
		cell(1, "childList_CHILDREN", 0, 2, "12.05.2010");
		cell(1, "childList_CHILDREN", 1, 2, "03.09.2013");
		choose(0, null);
		assertEquals("12.05.2010", type(2, "child_BIRTH_DATE", "31.02.2016"));
		type(2, "child_BIRTH_DATE", "03.09.2011");
		type(2, "child_CUSTODY_OWNER_1", "true");
		cell(2, "child_EXTERNAL_CARE_DETAILS", 0, 1, "Creche Soleil");
		type(1, "child_ALIMONY_TOTAL_MONTHS", "2.5");
		assertEquals(List.of(), viewData("alimony/totalMonths"));
		type(1, "child_ALIMONY_TOTAL_MONTHS", "7");
		cell(1, "child_ALIMONY_DETAILS", 0, 0, "500");
		cell(1, "child_ALIMONY_DETAILS", 0, 1, "01.02.2016");
		// Tom chosen on the page that shows Lea's rows: the table shows his rows and their totals
		onPage(1, TableBinder.class, "childList_CHILDREN", binder -> {
			binder.getController().table.changeSelection(1, 1, false, false);
			String totals = ComponentSearch.find(context.getMainFrame().asFrame(), TableBinder.class, "child_ALIMONY_DETAILS").getTotalsText();
			assertTrue(totals.contains("MONTHLY_AMOUNT: 0.00"), totals);
		});
		assertEquals("03.09.2013", type(2, "child_BIRTH_DATE", null));
		assertEquals("", type(2, "child_CUSTODY_OWNER_1", null));
		assertEquals("", type(1, "child_ALIMONY_TOTAL_MONTHS", null));
		assertEquals(0, cell(1, "child_ALIMONY_DETAILS", -1, 0, null));
		assertEquals(0, cell(2, "child_EXTERNAL_CARE_DETAILS", -1, 0, null));
		SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
		assertEquals(List.of("/children/children:1/birthDate@ = " + date.parse("03.09.2011"), "/children/children:2/birthDate@ = " + date.parse("03.09.2013")),
				viewData("birthDate"));
		assertEquals(List.of("/children/children:1/custodyOwner@ = true"), viewData("custodyOwner"));
		assertEquals(List.of("/children/children:1/alimony/totalMonths@ = 7"), viewData("alimony/totalMonths"));
		assertEquals(List.of("/children/children:1/alimony/alimonyDetails:1/dateFrom@ = " + date.parse("01.02.2016")), viewData("dateFrom"));
		assertEquals(List.of("/children/children:1/externalCare/externalCareDetails:1/address@ = Creche Soleil"), viewData("address"));

		saveCloseAndOpen(context, folder.resolve("children.tax").toFile());
		assertEquals("03.09.2011", type(2, "child_BIRTH_DATE", null));
		assertEquals("true", type(2, "child_CUSTODY_OWNER_1", null));
		assertEquals("7", type(1, "child_ALIMONY_TOTAL_MONTHS", null));
		assertEquals(1, cell(1, "child_ALIMONY_DETAILS", -1, 0, null));
		assertEquals(1, cell(2, "child_EXTERNAL_CARE_DETAILS", -1, 0, null));
		// no child left: the child's pages are empty and take nothing
		for (int child = 0; child < 2; child++) {
			onPage(1, TableBinder.class, "childList_CHILDREN", binder -> {
				binder.getController().table.changeSelection(0, 1, false, false);
				binder.getController().table.deleteCurrentRows();
			});
		}
		assertEquals("", type(2, "child_BIRTH_DATE", null));
		assertEquals("", type(1, "child_ALIMONY_TOTAL_MONTHS", "5"));
		assertEquals("", module().getTaxData().getFormValue("44", 0, "child_ALIMONY_TOTAL_MONTHS").getText());
		assertEquals(0, cell(1, "child_ALIMONY_DETAILS", -1, 0, null));
		assertEquals(List.of(), viewData("alimony/totalMonths"));
	}
}
