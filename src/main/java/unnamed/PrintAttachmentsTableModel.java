/*
 * Table model for attachments offered for printing, with a name, printed date and print check box
 * per row. The rows come from an AttachmentList for a given mode. Their flags live in a Boolean
 * array indexed like the row list. All rows start selected when printing all is forced or on by
 * default. collectSelected adds only checked attachments to a PrintJobSpec, while collectAll adds
 * every one.
 */
package unnamed;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class PrintAttachmentsTableModel extends AbstractTableModel {
    private final static Logger log = Logger.getLogger(PrintAttachmentsTableModel.class.getName());

    /**
     * rows and selected must keep the same length; load is the only place that sets both.
     */
    private List<Attachment> rows;
    private Boolean[] selected;

    public PrintAttachmentsTableModel(AttachmentList list, byte mode) {
        super();
        load(list, mode);
    }

    /**
     * mode is passed straight to getAttachments; this model does not interpret it.
     */
    private void load(AttachmentList list, byte mode) {
        rows = list.getAttachments(mode);
        // Holds one flag per row, and the loop below fills them all, so no entry is null after
        // load.
        selected = new Boolean[rows.size()];
        boolean b1 = AppSettings.getInstance().isPrintAllForced();
        boolean b2 = AppSettings.getInstance().isPrintAllByDefault();
        for (int i = 0; i < selected.length; i++) {
            selected[i] = new Boolean(b1 || b2);
        }
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return attachmentNameHeader();
            case 1:
                return label("StatusPrinted");
            case 2:
                return label("ColumnPrint");
            default:
                return null;
        }
    }

    protected String attachmentNameHeader() {
        return label("AttachmentsName");
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return formatAttachment(rowIndex);
            case 1:
                return formatDate(rowIndex);
            case 2:
                return selected[rowIndex];
            default:
                return null;
        }
    }

    /**
     * Joins the type description and the title, so a description D and a title T give "D - T".
     */
    private String formatAttachment(int rowIndex) {
        Attachment attachment = getRow(rowIndex);
        String name = AttachmentsTools.describeAttachment(attachment, attachment.getType());
        return name + " - " + attachment.getTitle();
    }

    private Attachment getRow(int rowIndex) {
        return rows.get(rowIndex);
    }

    /**
     * A missing printed date shows as an empty string.
     */
    private String formatDate(int rowIndex) {
        Date date = getRow(rowIndex).getPrintedDate();
        if (date != null) {
            return StringUtils.formatDate(date, AppContext.getInstance().getDateFormat());
        }
        return "";
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declaring Boolean for column 2 lets JTable choose a check box for that column whenever
        // no renderer is set explicitly.
        return columnIndex == 2 ? Boolean.class : super.getColumnClass(columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 2) {
            // Stores the Boolean as given. A null value would throw on unboxing later, in
            // collectSelected, hasSelection or toggleSelected.
            selected[rowIndex] = (Boolean) aValue;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Forced print-all makes every cell read-only, so the flags set in load cannot be changed
        // through editing.
        if (AppSettings.getInstance().isPrintAllForced()) {
            return false;
        }

        return columnIndex == 2;
    }

    public void setAllSelected(boolean b) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = new Boolean(b);
        }
        fireTableDataChanged();

    }

    public void selectAll() {
        setAllSelected(true);
    }


    /**
     * Adds every attachment whatever its flag; collectSelected is the one that checks the flags.
     */
    public void collectAll(PrintJobSpec spec) {
        for (Iterator<Attachment> iterator = rows.iterator(); iterator.hasNext(); ) {
            Attachment attachment = iterator.next();
            spec.addPart(attachment);
        }
    }

    /**
     * Unboxes each flag and adds the checked attachments in row order.
     */
    public void collectSelected(PrintJobSpec spec) {
        for (int i = 0, max = selected.length; i < max; i++) {
            if (selected[i]) spec.addPart(getRow(i));
        }
    }


    /**
     * The key is built as dlgPrintAll.<name>.text in the Framework bundle.
     */
    private final String label(String name) {
        return Messages2.getText("Framework", "dlgPrintAll." + name + ".text");
    }

    public void toggleSelected(int rowIndex) {
        // Negates the flag and repaints all rows; rowIndex must be within the array.
        selected[rowIndex] = !selected[rowIndex];
        fireTableDataChanged();

    }

    /**
     * Gives false for an empty list or when no flag is set.
     */
    public boolean hasSelection() {
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the array itself, so changes made through it fire no table event.
     */
    public Boolean[] getSelected() {
        return selected;
    }

    /**
     * Copies flags by index from s, skipping nulls on either side and any index past this model's
     * rows. A shorter s leaves the remaining flags unchanged, and no event is fired.
     */
    public void setSelected(Boolean[] s) {
        for (int i = 0; i < s.length; i++) {
            Boolean checked = s[i];
            if (checked != null && i < selected.length && selected[i] != null) {
                selected[i] = checked.booleanValue();
            }
        }
    }
}
