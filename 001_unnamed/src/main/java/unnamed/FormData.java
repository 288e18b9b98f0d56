package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The definition of a form as read from its form file: its pages, in order, each with its
 * fields.
 */
public class FormData implements FormContent, Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/** One page of a form, known by its name, with its fields. */
	public static class Page implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String name;
		private final int linkedIndex;
		private final List<FormField> fields = new ArrayList<FormField>();

		public Page(String name) {
			this(name, -1);
		}

		/**
		 * @param linkedIndex the 1-based index of the page printed together with this one, or -1
		 */
		public Page(String name, int linkedIndex) {
			this.name = name;
			this.linkedIndex = linkedIndex;
		}

		public String getName() {
			return name;
		}

		public void addField(FormField field) {
			fields.add(field);
		}

		public int getLinkedIndex() {
			return linkedIndex;
		}

		/** Adds the fields of this page to the list. */
		public void collectFields(List<FormField> result) {
			result.addAll(fields);
		}
	}

	private List<Page> pages = new ArrayList<Page>();

	public Page getPage(int index) {
		return pages.get(index);
	}

	/** The page of the form's item at the index (one check box per page in the print tables). */
	public Page getFieldAt(int index) {
		return getPage(index);
	}

	public int getPageCount() {
		return pages.size();
	}

	/** The highest id of the fields of all pages, 0 when there are none. */
	public int getMaxId() {
		int max = 0;
		for (Page page : pages) {
			for (FormField field : page.fields) {
				max = Math.max(max, field.getId());
			}
		}
		return max;
	}

	/** The index of the page with the given name (ignoring case), or -1. */
	public int findPageIndex(String name) {
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i).getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	/** The number of pages. */
	@Override
	public int getItemCount() {
		return getPageCount();
	}

	/** A copy whose page list can be changed without touching this one. */
	@Override
	public Object clone() {
		try {
			FormData copy = (FormData) super.clone();
			copy.pages = new ArrayList<Page>(pages);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void release() {
		pages.clear();
	}
}
