package unnamed;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The definition of a form as read from its form file: its pages, in order, each with its
 * fields.
 * <p>
 * A form file is plain text, one entry a line, its parts separated by tabs: "form" and the form's
 * name, then for each page "page", its name, width, height (in points) and linked index, and after
 * each page its fields: "field", the field's kind (see FormField.Kind), number, name, place (x, y,
 * width, height) and, for a label, its text; for a table (a group), the rows it shows, its fields following
 * as "member" lines of the same parts. Lines that are empty or start with "#" are skipped.
 * A field may end with the path of its entity in the domain model, the form line with the base path
 * that the paths of its fields are relative to (see PathResolver).
 * The pages are blank: the file holds no drawing.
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

	private static final String SEPARATOR = "\t";

	private String name;
	private String basePath;
	private List<Page> pages = new ArrayList<Page>();
	private DocumentResources resources;

	public FormData() {
	}

	public FormData(String name) {
		this.name = name;
	}

	/** Adds a page at the end; the form's drawing gets a blank page of the same size. */
	public void addPage(Page page) {
		pages.add(page);
		page.setRootNode(this);
		List<DocumentSettings> drawings = new ArrayList<DocumentSettings>();
		for (Page each : pages) {
			drawings.add(new DocumentSettings(each.getWidth(), each.getHeight(), new AffineTransform(),
					new AffineTransform(), Collections.<ContentElement>emptyList(), false));
		}
		resources = new DocumentResources(drawings, Collections.<PaintStyle>emptyList(),
				Collections.<Font2>emptyList(), Collections.<ImageElement>emptyList());
	}

	/** Reads a form file (see the class comment). */
	public static FormData read(BufferedReader in) throws IOException {
		FormData data = null;
		Page page = null;
		PageElement group = null;
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split(SEPARATOR, -1);
			if (parts[0].equals("form")) {
				data = new FormData(parts[1]);
				data.basePath = parts.length > 2 ? parts[2] : null;
			} else if (parts[0].equals("page") && data != null) {
				page = new Page(parts[1], Integer.parseInt(parts[4]));
				page.setSize(Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
				data.addPage(page);
			} else if (parts[0].equals("field") && page != null) {
				FormField field = readField(parts);
				group = field instanceof PageElement ? (PageElement) field : null;
				page.addField(field);
			} else if (parts[0].equals("member") && group != null) {
				group.addField(readField(parts));
			} else {
				throw new IOException("unexpected line in form file: " + line);
			}
		}
		if (data == null) {
			throw new IOException("form file without form");
		}
		return data;
	}

	private static FormField readField(String[] parts) throws IOException {
		int id = Integer.parseInt(parts[2]);
		String fieldName = parts[3];
		FormField field;
		switch (FormField.Kind.valueOf(parts[1])) {
			case TEXT:
				field = new TextInputField(id, fieldName);
				break;
			case CHECK_BOX:
				field = new CheckBoxField(id, fieldName);
				break;
			case DATE:
				field = new DateInputField(id, fieldName);
				break;
			case LABEL:
				field = new LabelTextField(id, fieldName, parts.length > 8 ? parts[8] : "");
				break;
			case GROUP:
				PageElement table = new PageElement(id, fieldName, true, false, Collections.<FormField>emptyList());
				table.setRows(Integer.parseInt(parts[8]));
				field = table;
				break;
			default:
				throw new IOException("field kind not kept in form files: " + parts[1]);
		}
		field.setBounds(Float.parseFloat(parts[4]), Float.parseFloat(parts[5]), Float.parseFloat(parts[6]),
				Float.parseFloat(parts[7]));
		int pathIndex = field instanceof LabelTextField || field instanceof PageElement ? 9 : 8;
		field.setDomainPath(parts.length > pathIndex ? parts[pathIndex] : null);
		return field;
	}

	/** Writes the form as read reads it. */
	public void write(Writer out) throws IOException {
		out.write("form" + SEPARATOR + name + (basePath != null ? SEPARATOR + basePath : "") + "\n");
		for (Page page : pages) {
			out.write(String.join(SEPARATOR, "page", page.getName(), format(page.getWidth()),
					format(page.getHeight()), String.valueOf(page.getLinkedIndex())) + "\n");
			for (int i = 0; i < page.getFieldCount(); i++) {
				FormField field = page.getField(i);
				writeField(out, "field", field);
				for (int m = 0; field instanceof PageElement && m < field.getFieldCount(); m++) {
					writeField(out, "member", ((PageElement) field).getField(m));
				}
			}
		}
	}

	/** A table (a group) also keeps its rows; its fields follow it as "member" lines. */
	private static void writeField(Writer out, String entry, FormField field) throws IOException {
		FormField.Kind kind = FormField.typeOf(field.getType());
		if (kind != FormField.Kind.TEXT && kind != FormField.Kind.CHECK_BOX && kind != FormField.Kind.DATE
				&& kind != FormField.Kind.LABEL && kind != FormField.Kind.GROUP) {
			throw new IOException("field kind not kept in form files: " + kind);
		}
		Rectangle2D bounds = field.getBounds() == null ? new Rectangle2D.Float() : field.getBounds();
		String line = String.join(SEPARATOR, entry, kind.name(), String.valueOf(field.getId()),
				field.getName(), format(bounds.getX()), format(bounds.getY()), format(bounds.getWidth()),
				format(bounds.getHeight()));
		if (field instanceof LabelTextField) {
			line += SEPARATOR + ((LabelTextField) field).getText();
		} else if (field instanceof PageElement) {
			line += SEPARATOR + ((PageElement) field).getIndex();
		}
		if (field.getDomainPath() != null) {
			line += SEPARATOR + field.getDomainPath();
		}
		out.write(line + "\n");
	}

	private static String format(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf((float) value);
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

	/** The path in the domain model that the paths of the form's fields are relative to; null when the form file names none. */
	public String getBasePath() {
		return basePath;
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

	public int getSize() {
		return getPageCount();
	}

	public PageLocation getLocation(int index) {
		return getPage(index);
	}

	public Page getElement(int index) {
		return getPage(index);
	}

	/** The first field of that name on any page (ignoring case), or null. */
	public FormField findElement(String name) {
		for (Page page : pages) {
			FormField field = page.findByName(name);
			if (field != null) {
				return field;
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
}
