package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One module (section) of a tax declaration, known by its type code. The declaration creates its
 * modules on demand through Document2.createSection.
 */
public abstract class DocumentPart implements ProjectModule {

	private final Document2 document;
	private final byte typeCode;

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

	/**
	 * Writes the values the module holds, as the declaration stores them; readData reads them
	 * back. A module without values of its own writes nothing.
	 */
	protected void writeData(DataOutputStream out) throws IOException {
	}

	protected void readData(DataInputStream in) throws IOException {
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
