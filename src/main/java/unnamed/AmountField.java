package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.swing.SwingConstants;

/**
 * An amount of an asset panel (1'234.50), rounded as set when the user enters it. A field the user
 * may not edit only shows the model's value.
 */
public class AmountField extends CommentField {

	private static final String PATTERN = "#,##0.00";

	private Rounding rounding;
	private boolean autoCommit;

	public AmountField() {
		setHorizontalAlignment(SwingConstants.TRAILING);
	}

	public void setRounding(Rounding rounding) {
		this.rounding = rounding;
	}

	/** Whether the amount also reaches the model with each Enter rather than only on leaving the field. */
	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public void setUserEditable(boolean editable) {
		setEditable(editable);
		setFocusable(editable);
	}

	@Override
	protected void commit() {
		if (autoCommit || !hasFocus()) {
			super.commit();
		}
	}

	@Override
	protected Object parse(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		try {
			BigDecimal amount = new BigDecimal(format().parse(text.trim().replace('\'', '\u2019')).toString());
			return rounding == null ? amount : rounding.apply(amount);
		} catch (ParseException | NumberFormatException e) {
			return null;
		}
	}

	@Override
	protected String format(Object value) {
		return value instanceof Number ? format().format(value) : "";
	}

	private static DecimalFormat format() {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		symbols.setGroupingSeparator('\u2019');
		return new DecimalFormat(PATTERN, symbols);
	}
}
