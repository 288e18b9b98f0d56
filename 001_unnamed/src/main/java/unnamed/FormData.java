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

	/** A page of a form as a layer of the printout: it can be switched off. */
	public static class Layer extends PageLocation {
		private static final long serialVersionUID = 1L;

		private boolean enabled = true;

		public Layer(String name) {
			super(name);
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	/** One page of a form, known by its name, with its fields. */
	public static class Page extends Layer {
		private static final long serialVersionUID = 1L;

		private final int linkedIndex;

		public Page(String name) {
			this(name, -1);
		}

		/**
		 * @param linkedIndex the 1-based index of the page printed together with this one, or -1
		 */
		public Page(String name, int linkedIndex) {
			super(name);
			this.linkedIndex = linkedIndex;
		}

		public int getLinkedIndex() {
			return linkedIndex;
		}
	}

	private String name;
	private List<Page> pages = new ArrayList<Page>();
	private DocumentResources resources;

	public void setName(String name) {
		this.name = name;
	}

	public void setResources(DocumentResources resources) {
		this.resources = resources;
	}

	public void addPage(Page page) {
		pages.add(page);
	}

	public Page getPage(int index) {
		return pages.get(index);
	}

	/** The prepared layout of the page at the index, null when the form has no such page. */
	public PageLocation getPageLocation(int index) {
		return index >= 0 && index < pages.size() ? pages.get(index) : null;
	}

	public String getName() {
		return name;
	}

	/** The page of the form's item at the index (one check box per page in the print tables). */
	public Page getFieldAt(int index) {
		return getPage(index);
	}

	public int getPageCount() {
		return pages.size();
	}

	public int size() {
		return pages.size();
	}

	public Page get(int index) {
		return getPage(index);
	}

	public int getLocationCount() {
		return pages.size();
	}

	public PageLocation getLocationAt(int index) {
		return getPage(index);
	}

	/** The first field of that name on any page (ignoring case), or null. */
	public FormField findElement(String name) {
		for (Page page : pages) {
			for (int i = 0; i < page.getFieldCount(); i++) {
				if (page.getField(i).getName() != null && page.getField(i).getName().equalsIgnoreCase(name)) {
					return page.getField(i);
				}
			}
		}
		return null;
	}

	public FormField getElementByName(String name) {
		return findElement(name);
	}

	/** Whether the form's first page is a header page: it is named "header". */
	public boolean isHeaderPresent() {
		return !pages.isEmpty() && "header".equalsIgnoreCase(pages.get(0).getName());
	}

	/** Whether the form's last page is a footer page: it is named "footer". */
	public boolean isFooterPresent() {
		return !pages.isEmpty() && "footer".equalsIgnoreCase(pages.get(pages.size() - 1).getName());
	}

	/** The vector content of the form's pages. */
	public DocumentResources getResources() {
		return resources;
	}

	/** The highest id of the fields of all pages, 0 when there are none. */
	public int getMaxId() {
		int max = 0;
		for (Page page : pages) {
			for (int i = 0; i < page.getFieldCount(); i++) {
				max = Math.max(max, page.getField(i).getId());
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

	public int getSize() {
		return getPageCount();
	}

	public PageLocation getLocation(int index) {
		return getPage(index);
	}

	public Page getElement(int index) {
		return getPage(index);
	}
}
