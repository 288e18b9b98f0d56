package unnamed;

import com.beltavia.app.tool.MainActions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the form tables of the print and tax-authority dialogs: one row per form of the
 * declaration's outline. rebuildRows collects the forms (refreshForms, then every form of the
 * outline, then refreshItems keeps those the table shows).
 */
public abstract class BaseListModel extends AbstractTableModel {

	private final FormType formType;
	private final String resourcePrefix;
	/** When set, receipts (snapshots of a submitted declaration) are left out. */
	private final boolean filterSnapshots;
	private final List<Bookmark> forms = new ArrayList<Bookmark>();

	/**
	 * @param formType whose copy the table is for
	 * @param resourcePrefix prefix of the table's texts in the "Framework" messages
	 * @param filterSnapshots whether receipts are left out
	 */
	protected BaseListModel(FormType formType, String resourcePrefix, boolean filterSnapshots) {
		this.formType = formType;
		this.resourcePrefix = resourcePrefix;
		this.filterSnapshots = filterSnapshots;
	}

	protected abstract MainActions getContext();

	protected OutlineView getOutlineView() {
		return getContext().getFormList();
	}

	public FormType getFormType() {
		return formType;
	}

	protected String getResourcePrefix() {
		return resourcePrefix;
	}

	/**
	 * The live list of the rows' forms.
	 */
	protected List<Bookmark> getForms() {
		return forms;
	}

	/**
	 * The form of the row, or null outside the rows.
	 */
	public Bookmark getFormAt(int row) {
		return row >= 0 && row < forms.size() ? forms.get(row) : null;
	}

	@Override
	public int getRowCount() {
		return forms.size();
	}

	protected void rebuildRows() {
		refreshForms();
		forms.clear();
		forms.addAll(getOutlineView().getBookmarks());
		refreshItems();
	}

	/**
	 * Runs before the forms are collected; nothing to do here.
	 */
	protected void refreshForms() {
	}

	/**
	 * Keeps the forms the table shows: all of them with isShowAll, else the visible ones.
	 */
	protected void refreshItems() {
		if (!isShowAll()) {
			forms.removeIf(form -> !isVisible(form));
		}
	}

	protected boolean isVisible(Bookmark form) {
		return ItemFilter.accepts(form) && !(filterSnapshots && form.isReceipt());
	}

	/**
	 * The number of check boxes of the form's row: one per page.
	 */
	protected int getItemCount(Bookmark form) {
		return form.getPageCount();
	}

	/**
	 * The number of check-box columns: as many as the longest row needs.
	 */
	protected int getExtraColumns() {
		int max = 0;
		for (Bookmark form : forms) {
			max = Math.max(max, getItemCount(form));
		}
		return max;
	}

	/**
	 * Every form is listed when printing all forms is forced.
	 */
	protected boolean isShowAll() {
		return AppSettings.getInstance().isPrintAllForced();
	}

	protected boolean isReadOnlyMode() {
		return getContext().getTaxData().isReadOnly();
	}

	protected boolean isDirty() {
		return getContext().isCustomised();
	}

	protected String lookupText(String name) {
		return Messages2.getString("Framework", resourcePrefix + "." + name + ".text");
	}

	/**
	 * "Printed" for a printed form, else empty.
	 */
	protected String formatStatus(Bookmark form) {
		return form.isPrinted() ? lookupText("StatusPrinted") : "";
	}

	/**
	 * The date the form was last printed, or an empty text.
	 */
	protected String formatDate(Bookmark form) {
		Date date = form.getPrintedDate();
		return date == null ? "" : StringUtils.formatDate(date, AppContext.getInstance().getDateFormat());
	}
}
