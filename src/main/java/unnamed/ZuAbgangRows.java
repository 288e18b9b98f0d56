package unnamed;

import java.util.Arrays;

/**
 * The rows of a Zu-/Abgang table (ZuAbgangTableModel.COLUMNS): a date, an amount, the kind of
 * amount (ADD or SUB) and a reason in each row.
 */
public class ZuAbgangRows extends TableValue {

	public ZuAbgangRows() {
		super(ZuAbgangTableModel.TABLE, Arrays.asList(ZuAbgangTableModel.COLUMNS));
	}

	@Override
	protected Component2 createCell(int column) {
		switch (column) {
		case 0:
			return new DateValue();
		case 1:
			return new FormClearer();
		default:
			return new ComboBoxField();
		}
	}
}
