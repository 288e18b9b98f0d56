package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One module (section) of a tax declaration, known by its type code. The declaration creates its
 * modules on demand through Document2.createSection.
 */
public abstract class DocumentPart implements ProjectModule {

	private final Document2 document;
	private final byte typeCode;
	private final Map<String, ComboBoxField> fields = new LinkedHashMap<String, ComboBoxField>();
	private final Map<String, String> stored = new LinkedHashMap<String, String>();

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

	/** The field of the module with the key, made empty on first use. */
	public ComboBoxField getField(FieldKey key) {
		ComboBoxField field = fields.get(key.getId());
		if (field == null) {
			field = new ComboBoxField(key.getId());
			fields.put(key.getId(), field);
		}
		return field;
	}

	/** Whether the module holds a field with the key. */
	public boolean hasField(FieldKey key) {
		return fields.containsKey(key.getId());
	}

	/** Whether a value of the module's fields differs from the one last stored or read. */
	public boolean isModified() {
		for (ComboBoxField field : fields.values()) {
			if (!field.getText().equals(stored.getOrDefault(field.getName(), ""))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes the values the module holds, as the declaration stores them: the number of filled
	 * fields, then each field's key and text. readData reads them back.
	 */
	protected void writeData(DataOutputStream out) throws IOException {
		stored.clear();
		for (ComboBoxField field : fields.values()) {
			if (!field.isEmpty()) {
				stored.put(field.getName(), field.getText());
			}
		}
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
		for (ComboBoxField field : fields.values()) {
			field.setValue(stored.get(field.getName()));
		}
		for (Map.Entry<String, String> entry : stored.entrySet()) {
			if (!fields.containsKey(entry.getKey())) {
				ComboBoxField field = new ComboBoxField(entry.getKey());
				field.setValue(entry.getValue());
				fields.put(entry.getKey(), field);
			}
		}
	}

	/** The namespace of the module's values: its code. */
	@Override
	public String getNamespace() {
		return getCode();
	}

	/** The values of the module, as the test data generator fills them. */
	protected java.util.List<Component2> getValues() {
		return new java.util.ArrayList<Component2>();
	}

	/** Fills the module's values with generated test values. */
	public void setDataGenerator(TestDataGenerator generator) {
		for (Component2 value : getValues()) {
			generator.processValue(value);
		}
	}
}
