package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.app.tool.FormListBuilder;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;

import java.lang.reflect.Proxy;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The form table of the print dialog over a form list read as FormListBuilder reads it: one row
 * per printable form, one check box per page, and the checked pages go into the print job.
 */
class FormListTableModelTest {

	private static final String FORMS = "<forms language='de'>"
			+ "<form><id>F1</id><pos>1</pos><name>Personalien</name><file_path>f1</file_path>"
			+ "<pages><page>Seite A</page><page>Seite B</page></pages></form>"
			+ "<form><id>F2</id><pos>2</pos><name>Wertschriften</name><file_path>f2</file_path></form>"
			+ "<form hidden='true'><id>F4</id><pos>4</pos><name>Vorlage</name><file_path>f4</file_path></form>"
			+ "</forms>";

	@Test
	void printedFormsStartUncheckedAndCheckedPagesGoIntoTheJob() {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		FormList forms = new FormListBuilder(context).loadFormsFromXml(FORMS);
		forms.getBookmarkById(2).setDateTo(new Date(5000L));
		// the program's main controller: its outline is the form list; no print views here
		MainActions actions = (MainActions) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MainActions.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getFormList": return forms;
					case "getContext": return context;
					default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});

		FormListTableModel table = new FormListTableModel(actions, FormType.TaxPayer, "DlgPrint");

		// the hidden template is left out; three fixed columns plus one per page of the longest form
		assertEquals(2, table.getRowCount());
		assertEquals(5, table.getColumnCount());
		assertEquals("Personalien", table.getValueAt(0, 0));
		assertEquals(Boolean.TRUE, table.getValueAt(0, 4));
		assertEquals(Boolean.FALSE, table.getValueAt(1, 3));
		assertEquals(null, table.getValueAt(1, 4));

		table.setValueAt(Boolean.FALSE, 0, 3);
		PrintJobSpec spec = new PrintJobSpec();
		table.addSelectedItemsTo(spec);
		assertEquals(1, spec.getTotalPageCount());
		assertSame(forms.getBookmarkById(1), spec.getItems()[0].getFormItem());
	}
}
