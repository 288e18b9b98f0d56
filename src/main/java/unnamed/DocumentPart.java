package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.beltavia.app.tool.InstanceContext;

/**
 * One module (section) of a tax declaration, known by its type code. The declaration creates its
 * modules on demand through Document2.createSection.
 */
public abstract class DocumentPart implements ProjectModule {

	private final Document2 document;
	private final byte typeCode;
	private final Map<String, Component2> fields = new LinkedHashMap<String, Component2>();
	private final Map<String, String> stored = new LinkedHashMap<String, String>();
	private final Map<String, Flag> flags = new LinkedHashMap<String, Flag>();

	protected DocumentPart(Document2 document, byte typeCode) {
		this.document = document;
		this.typeCode = typeCode;
	}

	public Document2 getDocument() {
		return document;
	}

	public Byte getTypeCode() {
		return typeCode;
	}

	/** Offers the attachment in the declaration's list of attachments. */
	public void addAttachment(AttachmentDetails details, Requirement requirement) {
		document.addAttachmentSpec(details);
	}

	/**
	 * The code of the module in the forms, such as "EG_SG2".
	 */
	public abstract String getCode();

	public abstract void setEditable(boolean editable);

	/** The text (or other) field of the module with the key, made on first use with its stored value. */
	public ComboBoxField getField(FieldKey key) {
		return (ComboBoxField) field(key.getId(), () -> new ComboBoxField(key.getId()));
	}

	/** The module's yes/no value of the field (such as an attachment's check box), made on first use. */
	public Flag getFlag(BooleanField key) {
		return flags.computeIfAbsent(key.getId(), id -> new Flag());
	}

	public ComboBoxField getComboBox(FieldDefinition field) {
		return getField((FieldKey) field);
	}

	/** The module's own amount field of the handle, made on first use with its stored value. */
	public NumberField getField(NumberField key) {
		return (NumberField) field(key.getId(), key::copy);
	}

	private Component2 field(String id, java.util.function.Supplier<Component2> maker) {
		Component2 field = fields.get(id);
		if (field == null) {
			field = maker.get();
			field.setValue(stored.get(id));
			fields.put(id, field);
		}
		return field;
	}

	/** Whether the module holds a field with the key, or a value stored for it. */
	public boolean hasField(FieldKey key) {
		return fields.containsKey(key.getId()) || stored.containsKey(key.getId());
	}

	/** Whether a value of the module's fields differs from the one last stored or read. */
	public boolean isModified() {
		for (Map.Entry<String, Component2> field : fields.entrySet()) {
			if (!field.getValue().getText().equals(stored.getOrDefault(field.getKey(), ""))) {
				return true;
			}
		}
		return false;
	}

	/** Takes over the values of the other module (of the same kind). */
	protected void copyValues(DocumentPart from) {
		from.storeValues();
		stored.clear();
		stored.putAll(from.stored);
		// a copy: a listener of a value may make another field of the module
		for (Map.Entry<String, Component2> field : new java.util.ArrayList<Map.Entry<String, Component2>>(fields.entrySet())) {
			field.getValue().setValue(stored.get(field.getKey()));
		}
	}

	/** The filled values of the module by the identifiers of their fields, the ones not used since read included. */
	protected Map<String, String> getStoredValues() {
		storeValues();
		return stored;
	}

	private void storeValues() {
		for (Map.Entry<String, Component2> field : fields.entrySet()) {
			if (field.getValue().isEmpty()) {
				stored.remove(field.getKey());
			} else {
				stored.put(field.getKey(), field.getValue().getText());
			}
		}
	}

	/**
	 * Writes the values the module holds, as the declaration stores them: the number of filled
	 * fields, then each field's key and text (values read but not shown since are kept). readData
	 * reads them back; a field takes its value when it is first used.
	 */
	protected void writeData(DataOutputStream out) throws IOException {
		storeValues();
		out.writeInt(stored.size());
		for (Map.Entry<String, String> entry : stored.entrySet()) {
			out.writeUTF(entry.getKey());
			out.writeUTF(entry.getValue());
		}
	}

	protected void readData(DataInputStream in) throws IOException {
		stored.clear();
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			String key = in.readUTF();
			stored.put(key, in.readUTF());
		}
		// a copy: a listener of a value may make another field of the module
		for (Map.Entry<String, Component2> field : new java.util.ArrayList<Map.Entry<String, Component2>>(fields.entrySet())) {
			field.getValue().setValue(stored.get(field.getKey()));
		}
	}

	/** The namespace of the module's values: its code. */
	@Override
	public String getNamespace() {
		return getCode();
	}

	/** The values of the module, as the test data generator fills them: those of the fields of its form. */
	protected java.util.List<Component2> getValues() {
		java.util.List<Component2> values = new java.util.ArrayList<Component2>();
		InstanceContext context = document.getContext();
		FormList forms = context != null ? context.getFormListHolder().getFormList() : null;
		Bookmark form = forms != null ? forms.findBookmark(getCode(), null, null) : null;
		FormDocument file = form != null ? context.getMainModule().getActualDocManager().getForm(form) : null;
		for (int page = 0; file != null && page < file.getData().getPageCount(); page++) {
			for (int i = 0; i < file.getData().getPage(page).size(); i++) {
				Component2 value = document.getFormValue(getCode(), 0, file.getData().getPage(page).get(i).getName());
				if (value != null && !values.contains(value)) {
					values.add(value);
				}
			}
		}
		return values;
	}

	/**
	 * Fills the module's values with generated test values; a value that its field refuses (a field's
	 * name as a date, as a whole number, or in a child's field with no child) is refused as a typed
	 * one, and the next value is filled.
	 */
	public void setDataGenerator(TestDataGenerator generator) {
		for (Component2 value : getValues()) {
			try {
				generator.processValue(value);
			} catch (NumberFormatException refused) {
				// left as the field shows it, not in the model
			}
		}
	}
}
