package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The status of a declaration's pages is kept as the outline block of DefaultOutlineModel and put
 * back onto the bookmarks of a newly read form list, page by page, as FormList.acceptVisitor does.
 */
class DefaultOutlineModelTest {

	@Test
	void pageStatusesSurviveTheStoredBlock() throws Exception {
		Bookmark form = twoPageForm();
		form.setPageStatus(1, 0x4, false);
		form.setDateTo(new Date(5000L));
		Bookmark other = new Bookmark(null, "F2", 2, false);
		other.setName("Wertschriften");

		DefaultOutlineModel saved = new DefaultOutlineModel();
		saved.addBookmark(form, 0);
		saved.addBookmark(form, 1);
		saved.addBookmark(other, 0);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		saved.writeTo(new DataOutputStream(bytes));

		DefaultOutlineModel loaded = new DefaultOutlineModel();
		loaded.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		Bookmark reopened = twoPageForm();
		loaded.applyBookmark(reopened, 0);
		loaded.applyBookmark(reopened, 1);

		// pages still in the default status are not stored
		assertEquals(1, loaded.size());
		assertEquals(Bookmark.STATUS_EMPTY, reopened.getPageStatus(0));
		assertEquals(0x4, reopened.getPageStatus(1));
		assertEquals(new Date(5000L), reopened.getDateTo());
		assertFalse(reopened.isEmpty());
		assertTrue(reopened.isPageAvailable(1));
	}

	/** A form as FormListBuilder reads it: name, two pages, then finishLoading. */
	private static Bookmark twoPageForm() {
		Bookmark form = new Bookmark(null, "F1", 1, false);
		form.setName("Personalien");
		form.addPage(new NodeState());
		form.addPage(new NodeState());
		form.finishLoading();
		return form;
	}
}
