package unnamed;

import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centred cell for a date (shown in the program's date format) or a text such as a status.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

	public DateCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	protected void setValue(Object value) {
		if (value instanceof Date) {
			setText(StringUtils.formatDate((Date) value, AppContext.getInstance().getDateFormat()));
		} else {
			super.setValue(value);
		}
	}
}
