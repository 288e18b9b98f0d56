package unnamed;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Binds the text controls of a form's pages to the declaration's values: a control shows the value
 * of its field (Document2.getFormValue) and each text typed that the value takes goes into it. A text
 * the value does not take (not a number in an amount field, no date of day.month.year in a date field)
 * is framed in red, as a table's TextCellEditor does; when the user leaves the field, the field and its value
 * hold again what they held before the entry.
 */
public final class FormValueBinder {

	private FormValueBinder() {
	}

	public static void bind(Document2 declaration, Bookmark form, List<VectorPage> pages) {
		for (VectorPage page : pages) {
			for (Iterator<java.awt.Component> controls = page.getPageState().elements(); controls.hasNext();) {
				java.awt.Component control = controls.next();
				if (control instanceof TableBinder && declaration.getBindingContext() instanceof TaxBindingContext) {
					TaxBindingContext tables = (TaxBindingContext) declaration.getBindingContext();
					String key = ((TableBinder) control).getKey();
					if (tables.getTable(key) != null) {
						((TableBinder) control).bindRows(tables.getRows(key), () -> changed(declaration), row -> tables.getTable(key).choose(row));
						showRowsWhenRebound(declaration, tables, key, (TableBinder) control);
					}
				} else if (control instanceof JTextComponent && control instanceof FieldControl) {
					Component2 value = declaration.getFormValue(form.getId(), form.getDynamicIndex(), ((FieldControl) control).getKey());
					if (value != null) {
						bind(declaration, (JTextComponent) control, value);
					}
				}
			}
		}
	}

	/** Once the table is bound to the list of another entry (a child's table, another child chosen), it shows that list's rows and totals. */
	private static void showRowsWhenRebound(Document2 declaration, TaxBindingContext tables, String key, TableBinder table) {
		declaration.addListener(new DisposableListener() {

			private Item entry = tables.getTable(key).getContext() == null ? null : tables.getTable(key).getContext().getScopeId();

			@Override
			public void update() {
				CalculationContext context = tables.getTable(key) == null ? null : tables.getTable(key).getContext();
				if (!Objects.equals(entry, context == null ? null : context.getScopeId())) {
					entry = context == null ? null : context.getScopeId();
					table.showRows();
				}
			}

			@Override
			public void localeChanged(Locale locale) {
			}

			@Override
			public void dispose() {
			}
		});
	}

	/** A value the user changed: the declaration is modified and, while the gross-up status is on, its taxes are calculated anew. */
	private static void changed(Document2 declaration) {
		declaration.setModified(true);
		if (declaration.getContext() != null && declaration.getContext().getMainModule() != null) {
			declaration.getContext().getMainModule().valueChanged();
		}
	}

	private static void bind(final Document2 declaration, final JTextComponent control, final Component2 value) {
		control.setText(value.getText());
		final Border border = control.getBorder();
		final boolean[] taking = new boolean[1];
		// a value changed elsewhere (a linked field, the test data, a calculation) shows at once
		value.addChangeListener(event -> {
			if (!taking[0] && !control.getText().equals(value.getText())) {
				taking[0] = true;
				control.setText(value.getText());
				control.setBorder(border);
				taking[0] = false;
			}
		});
		final String[] before = { value.getText() };
		control.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				before[0] = value.getText();
			}

			// a refused text gives back the value before the entry (cleared first, so that a calculated one stays calculated);
			// a field left empty whose value the model calculates shows the calculated value again
			@Override
			public void focusLost(FocusEvent e) {
				if (control.getBorder() == border && !control.getText().isEmpty()) {
					return;
				}
				taking[0] = true;
				if (control.getBorder() != border) {
					value.setValue("");
					if (!value.getText().equals(before[0])) {
						value.setValue(before[0]);
					}
					changed(declaration);
				}
				control.setText(value.getText());
				control.setBorder(border);
				taking[0] = false;
			}
		});
		control.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				take();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				take();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				take();
			}

			/** A text the field does not take leaves the value as it was. */
			private void take() {
				if (taking[0]) {
					return;
				}
				taking[0] = true;
				try {
					if (control instanceof DateControl && !isDate(control.getText(), ((DateControl) control).getFormatPattern())) {
						throw new NumberFormatException("not a date: " + control.getText());
					}
					value.setValue(control.getText());
					changed(declaration);
					control.setBorder(border);
				} catch (NumberFormatException e) {
					control.setBorder(BorderFactory.createLineBorder(Color.RED));
				} finally {
					taking[0] = false;
				}
			}
		});
	}

	/** Whether the text is empty or a date of the pattern, all of it (31.02. is none). */
	private static boolean isDate(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return text.trim().isEmpty() || format.parse(text.trim(), position) != null && position.getIndex() == text.trim().length();
	}
}
