/*
 * Form list model with two fixed columns, name and printed date, followed by numbered extra
 * columns counted by getExtraColumns. The values of extra cells come from getCellState. Subclasses
 * narrow the rows through isVisible and set the name header through getFormNameTitle.
 */
package unnamed;

import java.util.Date;
import java.util.logging.Logger;

import com.beltavia.app.tool.MainActions;

class ItemListTableModel extends FormListTableModel {
    private static final Logger log = Logger.getLogger(ItemListTableModel.class.getName());

    public ItemListTableModel(MainActions app, FormType type, String formType) {
        super(app, type, formType);
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with getFixedColumnCount, which ConfiguredTable uses to find the
        // columns to narrow.
        return 2 + getExtraColumns();
    }

    @Override
    protected int getFixedColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return getFormNameTitle();
            case 1:
                return lookupText("StatusPrinted");
            default:
                // Extra columns are numbered from 1: with 2 fixed columns, index 2 is headed "1"
                // and index 4 is headed "3".
                return String.valueOf(columnIndex - getFixedColumnCount() + 1);
        }
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Bookmark form = getFormAt(rowIndex);
        // A row without a form yields null in every column.
        if (form == null) return null;
        switch (columnIndex) {
            case 0:
                return form.getName();
            case 1:
                return formatDate(form);
            default:
                return getCellState(rowIndex, columnIndex);
        }
    }

    /**
     * Returns null, not an empty string, when the form has no printed date. Otherwise it returns
     * the date in the application's date format.
     */
    @Override
    protected String formatDate(Bookmark form) {
        Date date = form.getPrintedDate();
        if (date == null)
            return null;
        return StringUtils.formatDate(date, AppContext.getInstance().getDateFormat());
    }
}
