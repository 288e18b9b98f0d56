/*
 * Builds a FormList from a fixed forms XML with FormListBuilder and wraps it in a FormTreeModel.
 * The first test checks the order of the tree, that hidden forms are left out, that pages appear
 * as children, that selection works, and that hiding a bookmark fires one structure change. The
 * second test sets a page status and an end date on one bookmark and stores the outline through
 * DefaultOutlineModel into bytes. It then reads the bytes back and applies them with acceptVisitor
 * to a freshly built FormList, checking what survives.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.app.tool.FormListBuilder;
import com.beltavia.app.tool.InstanceContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

/**
 * The form tree as the program builds it: FormListBuilder reads the forms XML into a FormList,
 * FormTreeModel shows it and follows the events the bookmarks send on the application bus.
 */
class FormTreeModelTest {

	/**
	 * F3 comes before F2 in the XML and F4 is hidden, so the labels show the sorting by pos and
	 * the filtering at once.
	 */
	private static final String FORMS = "<forms language='de'>"
			+ "<form><id>F1</id><pos>1</pos><name>Personalien</name><file_path>f1</file_path><ste>true</ste>"
			+ "<pages><page>Seite A</page><page>Seite B</page></pages></form>"
			+ "<form><id>F3</id><pos>3</pos><name>Berechnung</name><file_path>f3</file_path><berechnung>true</berechnung></form>"
			+ "<form><id>F2</id><pos>2</pos><name>Wertschriften</name><file_path>f2</file_path></form>"
			+ "<form hidden='true'><id>F4</id><pos>4</pos><name>Vorlage</name><file_path>f4</file_path></form>"
			+ "</forms>";

	@Test
	void treeShowsTheFormListAndFollowsSelectionAndHiding() {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		FormList forms = new FormListBuilder(context).loadFormsFromXml(FORMS);
		FormTreeModel tree = new FormTreeModel(forms);
		Object root = tree.getRoot();

		// sorted by position, the hidden form left out; the main form shows its two pages
		assertEquals(List.of("Personalien", "Wertschriften", "Berechnung"), labels(tree, root));
		// Only F1 lists pages, so its node is the one whose children are page labels.
		assertEquals(List.of("Seite A", "Seite B"), labels(tree, tree.getChild(root, 0)));

		Bookmark home = forms.getFirstBookmark();
		assertEquals("F1", home.getId());
		// First and last bookmarks follow pos, not XML order: F1 at pos 1 and F3 at pos 3,
		// although F3 is written second.
		assertEquals("F3", forms.getLastBookmark().getId());
		// Selects page index 1, "Seite B", of the first form.
		forms.select(home, 1);
		assertSame(home, forms.getSelectedBookmark());
		assertEquals(1, forms.getCurrentPage());

		List<TreeModelEvent> changes = new ArrayList<>();
		tree.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
			}

			public void treeNodesInserted(TreeModelEvent e) {
			}

			public void treeNodesRemoved(TreeModelEvent e) {
			}

			// Only structure changes are collected; the other three events are ignored.
			public void treeStructureChanged(TreeModelEvent e) {
				changes.add(e);
			}
		});
		// Bookmark id 2 is Wertschriften; hiding it fires exactly one structure change and drops
		// it from the root's labels.
		forms.getBookmarkById(2).setHidden(true);

		assertEquals(1, changes.size());
		assertEquals(List.of("Personalien", "Berechnung"), labels(tree, root));
	}

	@Test
	void pageStatusesAreSavedAndAppliedToANewFormList() throws Exception {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		FormList forms = new FormListBuilder(context).loadFormsFromXml(FORMS);
		Bookmark main = forms.getBookmarkById(1);
		// Gives page index 1 of the main form status 0x4 and gives the form an end date 5000 ms
		// after the epoch.
		main.setPageStatus(1, 0x4, false);
		main.setDateTo(new Date(5000L));

		// as the declaration stores its outline: every page, then the block
		DefaultOutlineModel saved = new DefaultOutlineModel();
		for (Bookmark form : forms.getBookmarks()) {
			for (int page = 0; page < form.getEntryCount(); page++) {
				// Every page of every form is offered, yet the size check below shows that only
				// one entry is read back.
				saved.addBookmark(form, page);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		saved.writeTo(new DataOutputStream(bytes));

		DefaultOutlineModel loaded = new DefaultOutlineModel();
		loaded.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		FormList reopened = new FormListBuilder(context).loadFormsFromXml(FORMS);
		// The visitor carries the stored statuses and the end date onto the newly built list.
		reopened.acceptVisitor(loaded);

		// only the page that left the default status is stored
		assertEquals(1, loaded.size());
		Bookmark reopenedMain = reopened.getBookmarkById(1);
		assertEquals(0x4, reopenedMain.getPageStatus(1));
		assertEquals(Bookmark.STATUS_EMPTY, reopenedMain.getPageStatus(0));
		assertEquals(new Date(5000L), reopenedMain.getDateTo());
		// The stored page status makes the main form non-empty, while the untouched form 2 stays
		// empty.
		assertFalse(reopenedMain.isEmpty());
		assertTrue(reopened.getBookmarkById(2).isEmpty());
	}

	private static List<String> labels(FormTreeModel tree, Object parent) {
		List<String> result = new ArrayList<>();
		for (int i = 0; i < tree.getChildCount(parent); i++) {
			FormTreeNode node = (FormTreeNode) tree.getChild(parent, i);
			// Add-more-forms nodes are skipped, so the list names only forms or pages.
			if (!node.isAddMoreForms()) {
				result.add(node.getLabel());
			}
		}
		return result;
	}
}
