package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * A page (section) of a declaration that keeps its own fields, each found by its key (getField,
 * get), and takes part in the declaration's barcode and checks. The page knows its declaration
 * (getData).
 */
public abstract class AbstractTaxPage extends DocumentPart implements MainModule {

	private final Map<String, TableValue> tables = new TreeMap<String, TableValue>();

	protected AbstractTaxPage(Document2 data, byte typeCode) {
		super(data, typeCode);
	}

	/** A new page of the template's declaration and type code, holding the template's values. */
	protected AbstractTaxPage(AbstractTaxPage template) {
		super(template.getData(), template.getTypeCode());
		copyValues(template);
	}

	public Document2 getData() {
		return getDocument();
	}

	// ---- the page members (groups, rules, legacy import and export, properties)

	// ---- end of the page members

	/** The code of the page's form; the type code for a page of no form of its own. */
	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}

	public NumberField get(NumberField key) {
		return getField(key);
	}

	public ComboBoxField get(FieldKey key) {
		return getField(key);
	}

	/** The page's table of the key, empty at first. */
	public ElementSettings get(TableField key) {
		return tables.computeIfAbsent(key.getId(), id -> new TableValue(id, new java.util.ArrayList<String>()));
	}

	/** The name of the page as the declaration lists it: its form code. */
	public String getLabel() {
		return getCode();
	}

	/** The page takes part in the declaration once one of its fields is filled. */
	public boolean isActive() {
		return !getStoredValues().isEmpty();
	}

	/** The text of the page's values in the declaration's barcode: a line "identifier=value" for each filled field. */
	public String buildValueText() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> value : new TreeMap<String, String>(getStoredValues()).entrySet()) {
			text.append(value.getKey()).append('=').append(value.getValue()).append('\n');
		}
		return text.toString();
	}

	/** Whether the page's form has something at the row and column to check: whether the page holds values. */
	public boolean check(int row, int column) {
		return isActive();
	}

	/** Links the page to the same page of the declaration it was loaded from: it takes that page's values. */
	public void setPart(DocumentPart part) {
		if (part != null && part != this) {
			copyValues(part);
		}
	}
}
