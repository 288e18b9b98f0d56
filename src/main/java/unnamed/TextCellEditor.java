package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a cell as text. With a format pattern the cell holds a date (a pattern with a year) or a
 * number (else); a text that is no such value, is longer than the maximum or does not match the
 * input pattern is not taken: the cell is framed in red and stays in editing.
 */
public class TextCellEditor extends CellRendererEditor {
	private static final long serialVersionUID = 1L;

	private final JTextField editor = new JTextField();
	private final int maxLength;
	private final int alignment;
	private final String formatPattern;
	private final String inputPattern;
	private InstanceContext context;
	private Object value;

	public TextCellEditor(int maxLength, boolean inTable, boolean wrap, int inputMode, String[] dictionary,
			int alignment, String formatPattern, String inputFilter, String inputPattern) {
		super(inTable);
		this.maxLength = maxLength;
		this.alignment = alignment;
		this.formatPattern = formatPattern;
		this.inputPattern = inputPattern;
		editor.setHorizontalAlignment(alignment);
		setWrapping(wrap);
	}

	/** The instance the table belongs to. */
	public void setContext(InstanceContext context) {
		this.context = context;
	}

	public InstanceContext getContext() {
		return context;
	}

	/** A plain text box leaves Tab and Enter to the table. */
	public boolean handlesNavigationKeys() {
		return false;
	}

	/** Gives the focus back to the text box, the caret at the end of the text. */
	public void resumeEditing() {
		editor.requestFocusInWindow();
		editor.setCaretPosition(editor.getText().length());
	}

	@Override
	protected int getAlignment() {
		return alignment;
	}

	private Format createFormat() {
		if (formatPattern == null) {
			return null;
		}
		if (formatPattern.contains("yy")) {
			SimpleDateFormat format = new SimpleDateFormat(formatPattern);
			format.setLenient(false);
			return format;
		}
		DecimalFormat format = new DecimalFormat(formatPattern);
		format.setParseBigDecimal(true);
		return format;
	}

	@Override
	protected String format(Object value) {
		Format format = createFormat();
		if (format != null && (value instanceof Date || value instanceof Number)) {
			return format.format(value);
		}
		return super.format(value);
	}

	/** The value of a text, or the text itself when it is no value of the cell. */
	Object parse(String text) throws IllegalArgumentException {
		if (text.trim().isEmpty()) {
			return null;
		}
		if (maxLength > 0 && text.length() > maxLength) {
			throw new IllegalArgumentException("too long: " + text);
		}
		if (inputPattern != null && !text.matches(inputPattern)) {
			throw new IllegalArgumentException("does not match " + inputPattern + ": " + text);
		}
		Format format = createFormat();
		if (format == null) {
			return text;
		}
		ParsePosition position = new ParsePosition(0);
		Object parsed = format.parseObject(text.trim(), position);
		if (parsed == null || position.getIndex() != text.trim().length()) {
			throw new IllegalArgumentException("not a value of " + formatPattern + ": " + text);
		}
		return parsed instanceof Number ? new BigDecimal(parsed.toString()) : parsed;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object cell, boolean isSelected, int row, int column) {
		value = valueOf(cell);
		editor.setText(format(value));
		editor.setBorder(inTable ? BorderFactory.createEmptyBorder(0, 2, 0, 2) : BorderFactory.createLineBorder(Color.GRAY));
		return editor;
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}

	@Override
	public boolean stopCellEditing() {
		try {
			value = parse(editor.getText());
		} catch (IllegalArgumentException e) {
			editor.setBorder(BorderFactory.createLineBorder(Color.RED));
			return false;
		}
		return super.stopCellEditing();
	}
}
