package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A text value of a form, known by its name; listeners hear of every change of "value".
 */
public class ComboBoxField implements Component2 {

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private final String name;
	private String text = "";
	private ComboBoxField selected;
	private String[] choices;
	private String[] options;
	private int maxLength;
	private boolean multiSelect;
	private boolean optional;
	private boolean invalid;

	/** A value of no name, such as a cell of a table. */
	public ComboBoxField() {
		this(null);
	}

	public ComboBoxField(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		setValue(text);
	}

	/** Sets the text; null counts as empty text. */
	public void setValue(String value) {
		String old = text;
		text = value == null ? "" : value;
		support.firePropertyChange("value", old, text);
	}

	@Override
	public void setValue(Object value) {
		setValue(value == null ? null : String.valueOf(value));
	}

	public void setObjectValue(Object value) {
		setValue(value);
	}

	public void clear() {
		setValue((String) null);
	}

	/** Chooses the entry at the index: its code where the entries have codes, else the index itself. */
	public void select(int index) {
		setValue(options != null && index >= 0 && index < options.length ? options[index] : String.valueOf(index));
	}

	/** The index of the chosen entry (see select), -1 when none is chosen. */
	public int getSelectedIndex() {
		if (options != null) {
			return java.util.Arrays.asList(options).indexOf(text);
		}
		return text.matches("\\d+") ? Integer.parseInt(text) : -1;
	}

	/** A check box field is checked when its value is "true". */
	public void setChecked(boolean checked) {
		setValue(checked ? "true" : null);
	}

	public boolean isChecked() {
		return "true".equals(text);
	}

	/** The chosen entry of a choice, null when none is chosen. */
	public ComboBoxField getSelected() {
		return selected;
	}

	public void setSelected(ComboBoxField selected) {
		this.selected = selected;
	}

	/** Whether the text could not be read (such as a position that does not decode). */
	public boolean isInvalid() {
		return invalid;
	}

	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	/** Whether the value may stay empty. */
	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	@Override
	public boolean isEmpty() {
		return text.isEmpty();
	}

	@Override
	public void addChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	/** The entries offered for the value (their texts), null when the value is free text. */
	public String[] getChoices() {
		return choices;
	}

	/** The codes stored for the entries, null when there are none. */
	public String[] getOptions() {
		return options;
	}

	public void setChoices(String[] choices, String[] options) {
		this.choices = choices;
		this.options = options;
	}

	/** The longest text the value takes, 0 when there is no limit. */
	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/** Whether several entries may be chosen. */
	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	// ---- as the form pages' groups use the field

	private String formKey;

	/** The key of the field in the declaration's barcode and forms (such as "1/0016/1/A"), null when it has none. */
	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	/** The value the field takes while it is empty. */
	public void setDefaultValue(String value) {
		if (isEmpty()) {
			setValue(value);
		}
	}

	/** Tells the listeners that the value is taken as final (as on leaving the field). */
	public void commit() {
		support.firePropertyChange("commit", null, text);
	}

	public void addListener(PropertyChangeListener listener) {
		addChangeListener(listener);
	}

	/** The text as the declaration's barcode carries it. */
	public String buildBarcodeContent() {
		return text;
	}

	// ---- as a list of choices fills the field

	private String[] itemValues;

	/** The entries with the values kept beside them (such as a municipality's postal code). */
	public void setItems(String[] itemValues, String[] items, boolean multiSelect) {
		this.itemValues = itemValues;
		setChoices(items, items);
		setMultiSelect(multiSelect);
	}

	public String[] getItemValues() {
		return itemValues;
	}

	/** Whether the entries begin with an empty one; the entries of a field are its own. */
	public boolean hasEmptyEntry() {
		return false;
	}

	/** A field takes a text other than its entries; the entries of a list are all it takes. */
	public boolean isEditable() {
		return choices == null;
	}
}
