/*
 * Backs a four-column table where the user picks forms for A3 duplex printing: a check column,
 * then name, printed status and date. The constructor marks every column sortable and fills the
 * rows once from the context's form list, keeping only bookmarks the item filter accepts.
 * Selection changes go through setValueAt, toggleRow or the bulk methods and are reported as table
 * events. buildPrintJobs and buildPageSettings then turn the selected rows into print
 * specifications.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.print.attribute.standard.OrientationRequested;

import com.beltavia.app.tool.MainActions;

public class DuplexPrintTableModel extends BaseTableModel {

    private static final Logger logger = Logger.getLogger(DuplexPrintTableModel.class.getName());

	private MainActions context;

	/**
	 * One entry per displayed row, in the order the form list returned them; table row indexes
	 * index this list directly.
	 */
	private List<DuplexRow> rows = new ArrayList<DuplexRow>();
	
	public DuplexPrintTableModel(MainActions context) {
		this.context = context;

		for (int i = 0; i < columns.length; i++) {
			columns[i].setSortable(true);
		}
		
		loadRows();
	}

	@Override
	public int getRowCount() {
		return this.rows.size();
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the check column is editable, which is why setValueAt can cast the value to
		// Boolean.
		return columnIndex == 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DuplexRow row = rows.get(rowIndex);
		switch (columnIndex) {
		case 0: return new Boolean(row.isSelected());
		case 1: return row.getForm().getName();
		case 2: return getStatusText(row.getForm());
		case 3: return getDateText(row.getForm());
		}
		
		return null;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		DuplexRow row = rows.get(rowIndex);
		if (columnIndex == 0) {
			row.setSelected(((Boolean) aValue).booleanValue());
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}
	
	@Override
	public int getColumnWidth(int columnIndex) {
		// Relative widths: the check column gets 5, every other index gets 3.
		switch (columnIndex) {
		case 0: return 5;
		case 1: return 3;
		case 2: return 3;
		case 3: return 3;
		}
		
		return 3;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0: return "";
		case 1: return lookupText("Column.FormName");
		case 2: return lookupText("Column.Status");
		case 3: return lookupText("Column.Datum");
		}
		
		return "";
	}
	
	protected String getStatusText(Bookmark bm) {
		if (bm.isPrinted()) {
			return lookupText("StatusPrinted");
		} else {
			return lookupText("StatusEntered");
		}
	}
	
	protected String getDateText(Bookmark bm) {
		Date date = bm.getDate();
		// A bookmark without a date shows today's date instead of an empty cell.
		if (date == null) {
			date = new Date();
		}
		
		return StringUtils.formatDate(date, AppContext.getInstance().getDateLocale());
	}
	
	private String lookupText(String string) {
		return Messages2.getString("Framework", "DlgPrintDuplexA3." + string + ".text");
	}

	public void invertSelection() {
		for (DuplexRow row : this.rows) {
			// Flips the current selection of each form.
			row.setSelected(!row.isSelected());
		}
		
		fireTableDataChanged();
	}

	public void setAllSelected(boolean enabled) {
		for (DuplexRow row : this.rows) {
			row.setSelected(enabled);
		}
		
		fireTableDataChanged();
	}

	public void toggleRow(int rowIndex, int columnIndex) {
		// Only columns 1 to 3 inside the row range toggle; clicks on column 0 go through the check
		// editor and setValueAt. The event names column 0 because that is the cell whose value
		// changed.
		if (columnIndex <= 0 || columnIndex >= getColumnCount() || rowIndex < 0 || rowIndex >= getRowCount()) {
			return;
		}
		
		DuplexRow row = rows.get(rowIndex);
		row.setSelected(!row.isSelected());
		
		fireTableCellUpdated(rowIndex, 0);
	}
	
	private void loadRows() {
		this.rows.clear();
		FormList formTable = context.getContext().getFormListHolder().getFormList();
		Iterator<Bookmark> iter = formTable.getBookmarks().iterator();
		while (iter.hasNext()) {
			Bookmark bm = iter.next();
			if (!ItemFilter.accepts(bm)) {
				continue;
			}
			// Unprinted forms start selected, printed ones start cleared.
			rows.add(new DuplexRow(bm, !bm.isPrinted()));
		}
	}

	public boolean hasSelection() {
		for (DuplexRow row : this.rows) {
			if (row.isSelected()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * For each selected row, takes the first settings entry whose form id matches the bookmark's
	 * form code ignoring case and is enabled; rows without one are skipped. Each job is labelled
	 * with form id and version and limited to the entry's page count.
	 */
	public NamedPrintSpec[] buildPrintJobs(List<FormSettings> slist, Locale locale) {
		List<NamedPrintSpec> jobs = new ArrayList<NamedPrintSpec>();
		
		for (final DuplexRow row : this.rows) {
			if (!row.isSelected()) {
				continue;
			}
			
			Bookmark form = row.getForm();
			
			FormSettings settings = null;
			for (final FormSettings fs : slist) {
				if (fs.getFormId().equalsIgnoreCase(form.getFormCode()) && fs.isEnabled()) {
					settings = fs;
					break;
				}
			}
			
			if (settings == null || !settings.isEnabled()) {
				continue;
			}
			
			NamedPrintSpec job = new NamedPrintSpec();
			
			job.setLabel(form.getFormId());
			job.setDescription(form.getVersion());
			job.setMaxPages(settings.getMaxPages());

			String formId = form.getFormId();
			String version = form.getVersion();
			String language = form.getLanguage();
			// Document data is fetched for A3, and the bookmark is replaced by its A3 variant when
			// one exists, so the page count and orientation below come from that variant.
			FormDocument text = context.getDocumentDataForPrint(formId , version , language , locale, PaperSize.A3);
			Bookmark xform = form.forPaperSize(PaperSize.A3);
			if (xform != null) {
				form = xform;
			}
			for (int i = 0; i < form.getPageCount(); i++) {
				job.addPage(text, form, i);
			}
			// Single-row forms report all but their first page as extra pages; 4 pages gives 3.
			if (form.isSingleRow()) {
				job.setExtraPages(form.getPageCount() - 1);
			}
			
			// Forms of one or two pages take the orientation of the document's first field; longer
			// forms are printed landscape.
			if (form.getPageCount() <= 2) {
				job.setOrientation(text.getData().getFieldAt(0).getOrientation());
			} else {
				job.setOrientation(OrientationRequested.LANDSCAPE);
			}
			
			jobs.add(job);
		}
		
		return jobs.toArray(new NamedPrintSpec[0]);
	}
	
	/**
	 * Adds every page of each selected row to one shared spec, fetching document data without a
	 * language. Extra pages are set per single-row form, so the last such form processed decides
	 * the final value.
	 */
	public PrintJobSpec buildPageSettings(List<FormSettings> slist) {
		PrintJobSpec spec = new PrintJobSpec();
		
		for (final DuplexRow row : this.rows) {
			if (!row.isSelected()) {
				continue;
			}
			
			Bookmark form = row.getForm();
			
			if (isFormExcluded(slist, form)) {
				continue;
			}
			
			for (int i = 0; i < form.getPageCount(); i++) {
				String formId = form.getFormId();
				String version = form.getVersion();
				String language = null;
				spec.addPage(context.getDocumentDataForPrint(formId, version, language), form, i);
			}
			if (form.isSingleRow()) {
				spec.setExtraPages(form.getPageCount() - 1);
			}
		}
		
		return spec;
	}

	/**
	 * Returns the enabled flag of the first settings entry whose id matches the form code ignoring
	 * case, or false when none matches.
	 */
	private boolean isFormExcluded(List<FormSettings> list, Bookmark form) {
		for (int i = 0; i < list.size(); i++) {
			FormSettings fs = list.get(i);
			if (fs.getFormId().equalsIgnoreCase(form.getFormCode())) {
				return fs.isEnabled();
			}
		}
		
		return false;
	}
	
}
