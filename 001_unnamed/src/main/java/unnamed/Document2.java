package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tax data of one declaration of a canton: its modules (DocumentParts) by type code and the
 * state of the open document. Subclasses build the modules in createSection.
 */
public abstract class Document2 {

	private final Canton canton;
	private InstanceContext context;
	private final Map<Byte, DocumentPart> parts = new TreeMap<Byte, DocumentPart>();
	private boolean readOnly = false;
	private boolean modified = false;
	private boolean disposed = false;

	protected Document2(Canton canton, InstanceContext context) {
		this.canton = canton;
		this.context = context;
	}

	/**
	 * A new declaration of the same canton and context; the modules are built anew.
	 */
	protected Document2(Document2 that) {
		this(that.canton, that.context);
		this.readOnly = that.readOnly;
	}

	public InstanceContext getContext() {
		return context;
	}

	public Canton getCanton() {
		return canton;
	}

	/**
	 * Builds the module of the type code; null when this declaration has no such module.
	 */
	protected DocumentPart createSection(byte code) {
		return null;
	}

	/**
	 * The module of the type code, built on first use; null when there is none.
	 */
	protected DocumentPart getModule(byte code) {
		DocumentPart part = parts.get(code);
		if (part == null) {
			part = createSection(code);
			if (part != null) {
				parts.put(code, part);
			}
		}
		return part;
	}

	public DocumentPart getSection(byte code) {
		return getModule(code);
	}

	/**
	 * The module of the type code if it was built, else null.
	 */
	public DocumentPart findModule(byte code) {
		return parts.get(code);
	}

	/**
	 * The built modules in the order of their type codes.
	 */
	public Iterator<DocumentPart> partIterator() {
		return parts.values().iterator();
	}

	/**
	 * Fills the values every form of the declaration shares.
	 */
	protected abstract void prepareCommonFormValues();

	/**
	 * Links fields of different modules; subclasses add their links after calling this.
	 */
	protected void initializeLinks() {
	}

	/**
	 * The suffix of this declaration's own forms file, or null for the common one.
	 */
	public String getFormsSuffix() {
		return null;
	}

	public boolean hasFormsSuffix() {
		return getFormsSuffix() != null;
	}

	/**
	 * A page of a form that may leave out pages is left out while it is empty in this
	 * declaration of the year.
	 */
	public boolean isExcluded(String formId, int year, int page) {
		Bookmark form = context.getFormListHolder().getFormList().findBookmarkAtFlag(formId, -1, true);
		return form != null && form.getYear() == year && !form.isPageAvailable(page);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setDirty(boolean dirty) {
		setModified(dirty);
	}

	public void clearDirtyStates() {
		setModified(false);
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Drops the modules and the context; the declaration is not used afterwards.
	 */
	public void dispose() {
		parts.clear();
		context = null;
		disposed = true;
	}
}
