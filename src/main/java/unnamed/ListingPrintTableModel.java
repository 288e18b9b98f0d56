/*
 * Table model over ReportEntry objects, whose own selected flag records whether each is printed.
 * The constructor gets entries from the builder. It selects them all when printing all is forced
 * or on by default, or when the form type is TaxAuthorities. Column 2 is editable only while
 * printing all is not forced and the model is unlocked. When the listing lock setting is on,
 * setLockState drives the lock, and applyLockedCheck sets every flag while locked.
 */
package unnamed;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

class ListingPrintTableModel extends AbstractTableModel {
    private static final Logger log = Logger.getLogger(ListingPrintTableModel.class.getName());

    /**
     * Holds the builder's list itself, so selection changes write to those ReportEntry objects and
     * getItems returns that same list.
     */
    private List<ReportEntry> items;
    private boolean locked = false;

    public ListingPrintTableModel(ReportEntryBuilder builder, FormType authorities) {
        super();

        List<ReportEntry> entries = builder.buildEntries();
        load(entries, authorities);
    }

    /**
     * Every entry's flag is overwritten here, so any selection the builder had set is replaced.
     */
    private void load(List<ReportEntry> entries, FormType authorities) {
        items = entries;

        boolean b1 = AppSettings.getInstance().isPrintAllForced();
        boolean b2 = AppSettings.getInstance().isPrintAllByDefault();

        // spezieller Fall: Tax Authorities:
        // immer drucken:
        if (authorities == FormType.TaxAuthorities) {
            // TaxAuthorities entries start selected even when the print-all-by-default setting is
            // off.
            b2 = true;
        }

        for (ReportEntry item : entries) {
            item.setSelected(b1 || b2);
        }
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return getCaption();
            case 1:
                return translate("StatusPrinted");
            case 2:
                return translate("ColumnPrint");
            default:
                return null;
        }
    }

    protected String getCaption() {
        // With 4 entries the header is the caption followed by " (4)".
        return translate("ListingsListCaption") + (getRowCount() > 0 ?
                " (" + getRowCount() + ")" : "");
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return formatName(rowIndex);
            case 1:
                return formatDate(rowIndex);
            case 2:
                return getChecked(rowIndex);
            default:
                return null;
        }
    }

    private String formatName(int rowIndex) {
        ReportEntry item = getItem(rowIndex);
        return item.getDescription();
    }

    private ReportEntry getItem(int rowIndex) {
        return items.get(rowIndex);
    }

    private String formatDate(int rowIndex) {
        // Reads the date from the entry's target. A missing date gives an empty string, so the
        // cell stays blank.
        Date date = getItem(rowIndex).getTarget().getPrintedDate();
        if (date != null) {
            return StringUtils.formatDate(date, AppContext.getInstance().getDateFormat());
        }
        return "";
    }

    private Boolean getChecked(int rowIndex) {
        return getItem(rowIndex).isSelected();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 2 is written, and the value must be a Boolean: any other type throws
        // ClassCastException, and null throws on unboxing.
        if (columnIndex == 2) {
            getItem(rowIndex).setSelected(((Boolean) aValue).booleanValue());
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Forced print-all and the lock each make every cell read-only; otherwise only the print
        // column is editable.
        if (AppSettings.getInstance().isPrintAllForced()) return false;

        if (isLocked()) return false;

        return columnIndex == 2;
    }

    /**
     * Sets every flag, then fires one full data change so all rows repaint.
     */
    public void setAllChecked(boolean b) {
        for (ReportEntry item : items) {
            item.setSelected(b);
        }
        fireTableDataChanged();
    }

    public void checkAll() {
        setAllChecked(true);
    }


    /**
     * Adds every entry to the spec, whatever its selected flag.
     */
    public void collectAll(PrintJobSpec spec) {
        for (Iterator<ReportEntry> iterator = items.iterator(); iterator.hasNext(); ) {
            ReportEntry entry = iterator.next();
            spec.addAttachment(entry);
        }
    }


    /**
     * Looks up the text in the Framework bundle under dlgPrintAll.<name>.text; for example,
     * ColumnPrint becomes dlgPrintAll.ColumnPrint.text.
     */
    private final String translate(String name) {
        return Messages2.getText("Framework", "dlgPrintAll." + name + ".text");
    }

    /**
     * rowIndex must be a valid model row, or items.get throws.
     */
    public void toggleChecked(int rowIndex) {
        ReportEntry item = getItem(rowIndex);
        item.setSelected(!item.isSelected());
        fireTableDataChanged();
    }

    /**
     * Returns at the first selected entry; an empty list gives false.
     */
    public boolean hasChecked() {
        for (ReportEntry item : items) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public List<ReportEntry> getItems() {
        return items;
    }

    /**
     * Copies flags by position from a list of the same length. A size mismatch changes nothing,
     * null entries on either side are skipped, and no table event is fired.
     */
    public void setChecked(List<ReportEntry> list) {
        if (list.size() != items.size()) return;

        for (int i = 0; i < items.size(); i++) {
            ReportEntry new_ = list.get(i);
            ReportEntry old = items.get(i);
            if (new_ != null && old != null) {
                old.setSelected(new_.isSelected());
            }
        }
    }

    private boolean isLocked() {
        return locked;
    }

    private void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Does nothing unless the listing lock setting is on. Passing false locks the model, and if it
     * was unlocked before, every entry is also checked. Example: unlocked with false gives
     * justUnlocked true, so the model becomes locked with all entries checked. Passing true
     * unlocks it and leaves the flags as they are.
     */
    public void setLockState(boolean enabled) {
        if (AppSettings.getInstance().isListingLockEnabled()) {
            boolean justUnlocked = !enabled && !isLocked();
            setLocked(!enabled);

            if (justUnlocked) {
                setAllChecked(true);
            }
            fireTableDataChanged();
        }
    }

    /**
     * While locked, sets every entry to value. While unlocked, it does nothing, so the user's
     * choices stand.
     */
    public void applyLockedCheck(boolean value) {
        if (isLocked()) {
            if (value) {
                setAllChecked(true);
            } else {
                setAllChecked(false);
            }
        }
    }
}
