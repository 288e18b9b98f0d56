package unnamed;

import static com.beltavia.module.NE.app.ProgramCommands.saveCloseAndOpen;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

/**
 * From the program's start: the form of a child (form 44) shows and keeps the details of the child
 * chosen in the list of children, in that child's element of the model, also after Save and Open;
 * the external care costs of a child give the external-care deduction's missing-figure warning.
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
		SwingUtilities.invokeAndWait(() -> ((FormList) module().zoomIn()).select(module().zoomIn().findBookmark("44", null, null), page - 1));
		SwingUtilities.invokeAndWait(() -> action.accept(ComponentSearch.find(context.getMainFrame().asFrame(), type, fieldId)));
	}

	private String type(int page, String fieldId, String text) throws Exception {
		String[] shown = new String[1];
		onPage(page, TextControl.class, fieldId, control -> {
			shown[0] = control.getText();
			if (text != null) {
				control.setText(text);
			}
		});
		return shown[0];
	}

	/** Chooses the row of the list of children on page 1, adding rows (as Down at the end of the last row does) and naming them. */
	private void choose(int row, String name) throws Exception {
		onPage(1, TableBinder.class, "childList_CHILDREN", binder -> {
			GridTable table = binder.getController().table;
			while (table.getRowCount() <= row) {
				table.moveToLastRow(false);
				table.editCellAt(row, 1);
				((JTextField) table.getEditorComponent()).setText(name);
				table.getCellEditor().stopCellEditing();
			}
			table.changeSelection(row, 1, false, false);
		});
	}

	/** The values Debug > View data finds for the key, each as its scope and value. */
	private List<String> viewData(String key) {
		List<String> found = new ArrayList<>();
		CalculationContext calculation = module().getTaxDeclaration2().getCalculationContext();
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
		assertTrue(module().getTaxDeclaration2().getMissingFigures().contains(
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
}
