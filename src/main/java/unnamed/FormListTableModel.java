/*
 * Backs a table of forms where each row is a bookmark and the columns after the three fixed ones
 * (name, status, date) hold one check cell per item of that form. rebuildRows builds a parallel
 * list of CellState arrays, one per row of getForms(), and then a grid of check editors that also
 * serve as renderers; table row indexes index both. Selection rules come from AppSettings, the
 * form type and bookmark flags, and changes are reported through table events. Selected cells
 * later become pages of a PrintJobSpec, and copyStates with restoreStates save and reapply a
 * selection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import com.beltavia.app.tool.MainActions;

public class FormListTableModel extends BaseListModel {
	
	private static final Logger logger = Logger.getLogger(FormListTableModel.class.getName());
	
	/**
	 * Indexed like getForms(): entry i holds one state per item of form i, sized by getItemCount.
	 */
	private List<CellState[]> rowStates = new ArrayList<CellState[]>();
	/**
	 * One row per form and one slot per check column; slots past a form's item count stay null,
	 * which makes those cells non-editable.
	 */
	private CheckBoxCellEditor[][] editors;
	private int cellCount = 0;
	
	private MainActions context;

	private boolean editingEnabled = false;

	/**
	 * When set, refreshItems builds the list from these ids instead of using the superclass.
	 */
	private String[] formIds;

	public FormListTableModel(MainActions context, FormType type, String prefix) {
		this(context, type, prefix, false);
	}

	public FormListTableModel(MainActions context, FormType type, String prefix, boolean filterSnapshots) {
		super(type, prefix, filterSnapshots);
		
		this.context = context;
		rebuildRows();
	}

	@Override
	protected MainActions getContext() {
		return context;
	}
	
	@Override
	protected void refreshItems() {
		if (formIds != null) {
			final List<Bookmark> forms = getForms();
			forms.clear();
			
			OutlineView ol = getOutlineView();
			// Each id is looked up in the outline; a group contributes its children, anything else
			// itself, and an item is kept when show-all is on or it is visible. Ids that find no
			// bookmark are logged and skipped.
			for (final String formId : formIds) {
				Bookmark bm = ol.findBookmarkAtFlag(formId, -1, true);
				if (bm != null) {
					List<Bookmark> items = new ArrayList<Bookmark>();
					if (bm.isGroup()) {
						for (int j = 0; j < bm.getChildCount(); j++) {
							items.add(bm.getChild(j));
						}
					} else {
						items.add(bm);
					}
					for (final Bookmark bookmark : items) {
						if (isShowAll()) {
							forms.add(bookmark);
						} else if (isVisible(bookmark)) {
							forms.add(bookmark);
						}
					}
				} else {
					logger.log(Level.WARNING, "Failed to get a form list item for id: " + formId);
				}
			}
		} else {
			super.refreshItems();
		}
	}

	@Override
	protected void rebuildRows() {
		super.rebuildRows();
		
		rowStates.clear();

		FormDocument text;
		
		boolean allowEditing = AppSettings.getInstance().isAllowEditing();
		
		boolean showHidden = AppSettings.getInstance().isShowHidden();
		boolean keepSelection = AppSettings.getInstance().isKeepSelection();
		boolean autoSelect = AppSettings.getInstance().isAutoSelectSubforms();

		// Each cell's first choice is decided in steps where later ones win: allow-editing,
		// show-hidden or show-all preselect, otherwise only forms canEdit accepts; a locked form
		// or item clears the cell; tax entries in read-only or tax payer lists and single-row
		// forms are selected again; auto-calculated forms the tax rules exclude are cleared.
		for (Bookmark bm : getForms()) {
			CellState[] states = new CellState[getItemCount(bm)];
			for (int i = 0; i < states.length; i++) {
				boolean selected = false;
				int locked = 0;
				if (allowEditing || showHidden || isShowAll()) {
					selected = true;
				} else {
					if (canEdit(bm)) {
						selected = true;
					}
				}
				if (bm.isLocked() || bm.isLockedAt(i)) {
					selected = false;
					locked = 1;
				}
				if (bm.isTaxEntry() && (isReadOnlyMode() || getFormType() ==  FormType.TaxPayer)) {
					selected = true;
				}
				if (bm.isSingleRow()) {
					selected = true;
				}
				boolean autoExcluded = false;
				if (bm.isAutoCalculated() && context.getContext().getTaxChecker().getRules().isExcluded(bm.getFormId())) {
		    		selected = false;
		    		autoExcluded = true;
				}
				states[i] = new CellState(selected, bm.isSingleRow());
				// The default rules below run in order and each setDefault call overwrites the
				// current value too. For example an auto-excluded primary form with auto-select on
				// is first set selected, then ends cleared and disabled by the last rule.
				if ((bm.isPrimary() || bm.isSingleRow()) && autoSelect) {
					states[i].setDefaultSelected(true);
					if (bm.isSecondary() && getFormType() == FormType.TaxAuthorities) {
						states[i].setDefaultEnabled(false);
					}
				}
				
				if (isAuthorityDefault(bm)) {
					states[i].setDefaultSelected(locked == 0);
					states[i].setDefaultEnabled(false);
				}
				
				// Cells the tax data marks as excluded start unselected; they are disabled only
				// when locking is on and keep-selection is off.
				if (bm.isExcludable() && getContext().getTaxData().isExcluded(bm.getFormId(), bm.getYear(), i)) {
					states[i].setDefaultSelected(false);
					if (AppContext.getInstance().isLockEnabled() && !keepSelection) {
						states[i].setDefaultEnabled(false);
					} else {
						states[i].setDefaultEnabled(true);
					}
				}
				
				if (autoExcluded) {
					states[i].setDefaultSelected(false);
					states[i].setDefaultEnabled(false);
				}
			}
			rowStates.add(states);
			cellCount += states.length;
			text = null;
		}
		
		// Editors are built after the states because their grid is sized from the new row count
		// and state lengths.
		createEditors();
	}

	/**
	 * Printed forms are not preselected in tax payer lists; every other case passes.
	 */
	protected boolean canEdit(Bookmark bm) {
		if (bm.isPrinted() && getFormType() == FormType.TaxPayer) {
			return false;
		}
		
		return true;
	}

	/**
	 * True only for tax authority lists with skip-defaults on, for forms that have a counterpart
	 * or are secondary; rebuildRows preselects such cells unless locked and disables them.
	 */
	protected boolean isAuthorityDefault(Bookmark bm) {
		if (getFormType() == FormType.TaxAuthorities) {
			return AppSettings.getInstance().isSkipDefaults() && (bm.getCounterpart() != null || bm.isSecondary());
		}
		
		return false;
	}

	@Override
	protected void refreshForms() {
		OutlineView outline = getOutlineView();

		// Bookmarks needing a reset are reset only when the model is dirty; with synced selection
		// every single-row bookmark is reset as well.
		if (isDirty()) {
			for (int i = 0; i < outline.getBookmarkCount(); i++) {
				Bookmark bm = outline.getBookmarkAt(i);
				if (bm.needsReset()) {
					bm.reset();
				}
				
				bm = null;
			}
		}
		
		if (AppSettings.getInstance().isSyncSelection()) {
			for (int i = 0; i < outline.getBookmarkCount(); i++) {
				Bookmark bm = outline.getBookmarkAt(i);
				if (bm.isSingleRow()) {
					bm.reset();
				}
			}
		}
	}
	
	@Override
	public int getColumnCount() {
		return 3 + getExtraColumns();
	}
	
	@Override
	protected int getItemCount(Bookmark bm) {
		// Single-row forms always have one check cell; a null bookmark has none.
		if (bm != null) {
			if (bm.isSingleRow()) {
				return 1;
			} else {
				return super.getItemCount(bm);
			}
		} else {
			return 0;
		}
	}
	
	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0: return getFormNameTitle();
		case 1: return lookupText("Status");
		case 2: return lookupText("When");
		// Check columns are numbered from 1: column 3 is titled 1, column 4 is titled 2.
		default: return String.valueOf(column - getFixedColumnCount() + 1);
		}
	}

	protected String getFormNameTitle() {
		return lookupText("FormName");
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Checks run in order and the first refusal wins: secondary forms while editing,
		// single-row forms under synced selection, auto-calculated forms the tax rules exclude,
		// then disabled cells.
		if (isEditingEnabled()) {
			Bookmark bm = getFormAt(rowIndex);
			if (bm != null && bm.isSecondary()) {
				return false;
			}
		}
		
		if (AppSettings.getInstance().isSyncSelection()) {
			Bookmark bm = getFormAt(rowIndex);
			if (bm != null && bm.isSingleRow()) {
				return false;
			}
		}
		
		Bookmark form = getFormAt(rowIndex);
		if (form.isAutoCalculated() && context.getContext().getTaxChecker().getRules().isExcluded(form.getFormId())) {
			return false;
		}
		
		if (rowStates.get(rowIndex) != null && columnIndex >= getFixedColumnCount()) {
			CellState[] states = rowStates.get(rowIndex);
			int j = columnIndex - getFixedColumnCount();
			if (states.length > j && states[j] != null) {
				if (!states[j].isEnabled()) {
					return false;
				}
			}
		}
		// With editing allowed, only auto-calculated or manual forms are editable, whatever the
		// column; otherwise fixed columns are read-only and a check cell is editable only when an
		// editor exists for it.
		if (AppSettings.getInstance().isAllowEditing()) {
			Bookmark bm = getFormAt(rowIndex);
			return bm.isAutoCalculated() || bm.isManual();
		} else {
			return columnIndex < getFixedColumnCount() ? false : editors[rowIndex][columnIndex - getFixedColumnCount()] != null;
		}
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Bookmark bm = getFormAt(rowIndex);
		if (bm == null) {
			return null;
		}
		
		switch (columnIndex) {
		case 0: return bm.getName();
		case 1: return formatStatus(bm);
		case 2: return formatDate(bm);
		}
		
		return getCellState(rowIndex, columnIndex);
	}

	protected Object getCellState(int rowIndex, int columnIndex) {
		CellState[] states = rowStates.get(rowIndex);
		// Column 3 maps to item 0; a column beyond this form's items yields null so the cell stays
		// empty.
		int j = columnIndex - getFixedColumnCount();
		if (j < states.length) {
			return new Boolean(states[j].isSelected());
		} else {
			return null;
		}
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (columnIndex < getFixedColumnCount()) {
			return;
		}
		
		CellState[] states = rowStates.get(rowIndex);
		int j = columnIndex - getFixedColumnCount();
		if (j < states.length) {
			states[j].setSelected(((Boolean) aValue).booleanValue());
			fireTableCellUpdated(rowIndex, columnIndex);
			
			Bookmark bm = getFormAt(rowIndex);
        	FormDocument text = this.getContext().getDocumentDataForPrint(bm.getFormId(), bm.getVersion(), bm.getLanguage());
        	if (text != null) {
				// The linked index is 1-based: a value of 3 mirrors the new value into states[2]
				// of the same row, and -1 means no link.
				int i = text.getData().getFieldAt(j).getLinkedIndex();
				if (i != -1) {
					states[i - 1].setSelected(((Boolean) aValue).booleanValue());
					fireTableRowsUpdated(rowIndex, rowIndex);
				}
			}
			// In tax authority lists, selecting a cell of a primary form selects every cell of the
			// last secondary row, found by scanning from the bottom.
			if (getFormType() == FormType.TaxAuthorities) {
				if (getFormAt(rowIndex).isPrimary()) {
					if (states[j].isSelected()) {
						for (int k = getRowCount() - 1; k >= 0; k--) {
							if (getFormAt(k).isSecondary()) {
								CellState[] vs2 = rowStates.get(k);
								if (vs2 != null) {
									for (int c = 0; c < vs2.length; c++) {
										vs2[c].setSelected(true);
									}
								}
								
								fireTableRowsUpdated(k, k);
								break;
							}
						}
					}
				}
			}
		}
	}

	private void createEditors() {
		// Every row gets a slot per check column, but only slots for existing items get an editor.
		this.editors = new CheckBoxCellEditor[getRowCount()][getColumnCount() - getFixedColumnCount()];
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = 0; j < rowStates.get(i).length; j++) {
				editors[i][j] = new CheckBoxCellEditor();
			}
		}
	}

	protected int getFixedColumnCount() {
		return 3;
	}
	
	public TableCellEditor getCellEditor(int row, int column) {
		if (column >= getFixedColumnCount()) {
			// An index outside the editor grid is logged and yields null instead of an exception.
			try {
				return editors[row][column - getFixedColumnCount()];
			} catch (Exception e) {
				logger.log(Level.WARNING, "unexpected", e);
			}
		} 
		
		return null;
	}
	
	public TableCellRenderer getCellRenderer(int row, int column) {
		if (column >= getFixedColumnCount()) {
			try {
				return editors[row][column - getFixedColumnCount()];
			} catch (Exception e) {
				logger.log(Level.WARNING, "unexpected", e);
			}
		}
		
		return null;
	}

	public void addSelectedItemsTo(PrintJobSpec spec) {
		addSelectedItems(spec, true);
	}

	/**
	 * Adds one page per selected cell, using the cell index as page number. When record is false,
	 * auto-calculated and manual forms are left out. Single-row forms set the spec's extra pages
	 * to their page count minus one.
	 */
	public void addSelectedItems(PrintJobSpec spec, boolean record) {
		for (int i = 0; i < rowStates.size(); i++) {
			CellState[] states = rowStates.get(i);
			for (int j = 0; j < states.length; j++) {
				if (states[j].isSelected()) {
					Bookmark form = getFormAt(i);
	        		if (!record && (form.isAutoCalculated() || form.isManual())) {
	        			continue;
	        		}
					
	        		spec.addPage(getContext().getDocumentDataForPrint(form.getFormId(), form.getVersion(), form.getLanguage(), spec.getLocale()), getFormAt(i), j);
	        		if (getFormAt(i).isSingleRow()) {
	        			spec.setExtraPages(getFormAt(i).getPageCount() - 1);
					}
				}
			}
			
			CellState[] vs2 = null;
		}
	}

	public void setAllSelected(boolean enabled) {
		boolean syncSelection = AppSettings.getInstance().isSyncSelection();
		boolean autoSelect = AppSettings.getInstance().isAutoSelectSubforms();
		
		for (int i = 0; i < rowStates.size(); i++) {
			boolean selected = enabled;
			CellState[] states = rowStates.get(i);
			Bookmark form = getFormAt(i);
			
			// With synced selection and auto-select off, single-row forms are selected even when
			// clearing. Their cells also ignore the enabled flag, while disabled cells of other
			// forms keep their value.
			if (!autoSelect && form.isSingleRow() && syncSelection) {
				selected = true;
			}
			
			for (int j = 0; j < states.length; j++) {
				boolean enable = states[j].isEnabled();
				if (form.isSingleRow()) {
					enable = true;
				}
				if (enable) {
					states[j].setSelected(selected);
				}
			}
		}
		fireTableDataChanged();
	}

	public void resetSelection() {
		for (int i = 0; i < getForms().size(); i++) {
			Bookmark bm = getForms().get(i);
			// Unprinted forms become selected and printed ones cleared; while editing, primary and
			// secondary forms are always selected. Disabled cells keep their value.
			boolean resetTo = !bm.isPrinted();
			
			if (editingEnabled && (bm.isPrimary() || bm.isSecondary())) {
				resetTo = true;
			}
			
			CellState[] states = rowStates.get(i);
			for (int j = 0, count = getItemCount(bm); j < count; j++) {
				if (!states[j].isEnabled()) {
					continue;
				}
				
				states[j].setSelected(resetTo);
			}
		}
		fireTableDataChanged();
	}

	public void setAllStates(boolean enabled) {
		for (int i = 0; i < getForms().size(); i++) {
			Bookmark bm = getForms().get(i);
			// Only rows isAuthorityDefault accepts change. Each cell is selected and given the
			// enabled value, except that when enabling, cells the tax data excludes are cleared
			// and disabled.
			if (!isAuthorityDefault(bm)) {
				continue;
			}
			CellState[] states = rowStates.get(i);
			for (int j = 0, count = getItemCount(bm); j < count; j++) {
				boolean selected = true;
				boolean enable = enabled;
				if (enabled && bm.isExcludable() && getContext().getTaxData().isExcluded(bm.getFormId(), bm.getYear(), j)) {
					selected = false;
					enable = false;
				}
				states[j].setSelected(selected);
				states[j].setEnabled(enable);
			}
		}
		
		fireTableDataChanged();
	}
	
	public void applyMode(boolean write) {
		// Switching to read mode with auto-select on returns fixed cells to their defaults.
		if (!write && AppSettings.getInstance().isAutoSelectSubforms()) {
			for (final CellState[] states : this.rowStates) {
				for (final CellState state : states) {
					if (state.isFixed()) { //when changing to read mode - reset
						state.restoreDefaults();
					}
				}
			}
		}
		
		if (AppSettings.getInstance().isMultiSelect()) {
			// editingEnabled is read before it changes, so all defaults are restored only on the
			// switch into editing. In write mode with primary select, fixed cells are then cleared
			// and disabled.
			boolean doReset = !write && !editingEnabled; // turn on editing
			setEditingEnabled(!write);
			if (doReset) {
				resetAll();
			}
			
			if (AppSettings.getInstance().isPrimarySelect() && write) {
				for (final CellState[] states : this.rowStates) {
					for (final CellState state : states) {
						if (state.isFixed()) {
							state.setSelected(false);
							state.setEnabled(false);
						}
					}
				}
			}
			
			fireTableDataChanged();
		}
	}

	/** The choice is complete when something is chosen to print. */
	public boolean isComplete() {
		return hasSelection();
	}

	/** Every form of the list, for the listings that belong to them. */
	public Bookmark[] getPrintItems() {
		return getForms().toArray(new Bookmark[0]);
	}

	public boolean hasSelection() {
		for (int i = 0; i < rowStates.size(); i++) {
			CellState[] states = rowStates.get(i);
			for (int j = 0; j < states.length; j++) {
				if (states[j].isSelected()) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	protected String lookupText(String string) {
		return Messages2.getString("Framework", getResourcePrefix() + "." + string + ".text");
	}

	public void syncAuthoritySelection(int row, int column) {
		if (getFormType() != FormType.TaxAuthorities) {
			return;
		}

		// Acts only for tax authority lists without multi-select and a primary row: every fixed
		// cell in the table then takes whether that row has any selected cell.
		if (true != AppSettings.getInstance().isMultiSelect() && getForms().get(row).isPrimary()) {
			CellState[] states = rowStates.get(row);
			boolean selected = false;
			for (CellState state : states) {
				if (state.isSelected()) {
					selected = true;
					break;
				}
			}
			
			for (final CellState[] cellStates : this.rowStates) {
				for (final CellState state : cellStates) {
					if (state.isFixed()) { 
						state.setSelected(selected);
					}
				}
			}
			
			fireTableDataChanged();
		}
	}

	public void toggleRow(int rowIndex) {
		Bookmark bm = getForms().get(rowIndex);
		CellState[] states = rowStates.get(rowIndex);
		
		boolean selected = false;
		for (CellState state : states) {
			if (state.isSelected()) {
				selected = true;
				break;
			}
		}
		
		// The row flips as a whole: if any cell is selected all are cleared, otherwise all are
		// selected; single-row forms under synced selection are always selected. Locked cells are
		// never selected.
		boolean doSelect = !selected;
		if (bm.isSingleRow() && AppSettings.getInstance().isSyncSelection()) {
			doSelect = true;
		}
		
		for (int i = 0; i < states.length; i++) {
			if (isCellEnabled(states[i], bm)) {
				boolean doState = doSelect;
				if (doState && (bm.isLocked() || bm.isLockedAt(i))) {
					doState = false;
				}
				states[i].setSelected(doState);

			}
		}

		// Selecting a primary form in a tax authority list also selects the enabled cells of every
		// secondary row.
		if (getFormType() == FormType.TaxAuthorities) {
			if (bm.isPrimary() && doSelect) {
				for (int i = getRowCount() - 1; i >= 0; i--) {
					if (getFormAt(i).isSecondary()) {
						CellState[] vs2 = rowStates.get(i);
						if (vs2 != null) {
							for (int c = 0; c < vs2.length; c++) {
								if (isCellEnabled(vs2[c], getFormAt(i))) {
									vs2[c].setSelected(true);
								}
							}
						}
					}
				}
			}
		}

		// With multi-select while editing, toggling a primary or secondary form gives every
		// primary and secondary row the same choice.
		if (AppSettings.getInstance().isMultiSelect()) {
			if (isEditingEnabled() && (bm.isPrimary() || bm.isSecondary())) {
				for (int i = getRowCount() - 1; i >= 0; i--) {
					Bookmark form = getFormAt(i);
					if (form.isPrimary() || form.isSecondary()) {
						CellState[] vs2 = rowStates.get(i);

						if (vs2 != null) {
							for (int c = 0; c < vs2.length; c++) {
								if (isCellEnabled(vs2[c], form)) {
									vs2[c].setSelected(doSelect);
								}
							}
						}
					}
				}
			}
		}
		fireTableDataChanged();
	}

	private static boolean isCellEnabled(CellState state, Bookmark bm) {
		boolean primary = bm.isPrimary() || bm.isSecondary();
		// Primary and secondary forms count as enabled under multi-select even when their cell is
		// disabled.
		boolean isEnabled = state.isEnabled() || primary && AppSettings.getInstance().isMultiSelect();
		return isEnabled;
	}

	public void refreshLater() {
		for (final CellState[] states : this.rowStates) {
			// Rows with more than two cells are filled: one selected cell selects the whole row.
			// The event is posted with invokeLater, so it runs later on the event thread.
			if (states.length > 2) {
				boolean hasSelection = false;
				for (final CellState state : states) {
					if (state.isSelected()) {
						hasSelection = true;
						break;
					}
				}
				
				if (hasSelection) {
					for (final CellState state : states) {
						state.setSelected(true);
					}
				}
			}
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableDataChanged();
			}
		});
	}

	protected final boolean isEditingEnabled() {
		return editingEnabled;
	}

	protected final void setEditingEnabled(boolean value) {
		editingEnabled = value;
	}
	
	private void resetAll() {
		for (final CellState[] states : this.rowStates) {
			for (final CellState state : states) {
				state.restoreDefaults();
			}
		}
	}

	/**
	 * Each state is copied into a new CellState, so later table changes leave the saved selection
	 * untouched.
	 */
	public List<CellState[]> copyStates() {
		List<CellState[]> states = new ArrayList<CellState[]>();
		for (final CellState[] bs : this.rowStates) {
			CellState[] cs = new CellState[bs.length];
			for (int i = 0; i < bs.length; i++) {
				cs[i] = new CellState(bs[i]);
			}
			states.add(cs);
		}
		
		return states;
	}

	public void restoreStates(List<CellState[]> states) {
		// Nothing is restored when the row count differs; rows whose lengths differ are skipped,
		// and only cells that were enabled when copied get their selection back. No table event is
		// fired here.
		if (states.size() != rowStates.size()) {
			return;
		}

		for (int i = 0; i < this.rowStates.size(); i++) {
			CellState[] copies = states.get(i);
			CellState[] originals = this.rowStates.get(i);
			if (copies == null || originals == null) {
				continue;
			}
			if (copies.length != originals.length) {
				continue;
			}

			for (int j = 0; j < copies.length; j++) {
				CellState copy = copies[j];
				CellState original = originals[j];
				if (copy.isEnabled()) {
					original.setSelected(copy.isSelected());
				}
			}
		}
	}

	/**
	 * Looks only at the first primary row from the top and reports whether any of its cells is
	 * selected; without a primary row the result is false.
	 */
	public final boolean hasSelectedMain() {
		for (int i = 0; i < getRowCount(); i++) {
			if (getFormAt(i).isPrimary()) {
				CellState[] cs = rowStates.get(i);
				for (final CellState cellState : cs) {
					if (cellState.isSelected()) {
						return true;
					}
				}
				
				return false;
			}
		}
		
		return false;
	}
	
}
