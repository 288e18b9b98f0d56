package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The administration module of a declaration: data the program keeps about the declaration
 * itself, such as the time worked on it (elapsed seconds) and whether the time counter runs.
 */
public class AdminForm extends DocumentPart {
	/** Type code of the administration module; the cantons' modules use other codes. */
	public static final byte TYPE_CODE = 0;

	private final FormClearer elapsedTime = new FormClearer();
	private final Flag counterRunning = new Flag();

	public AdminForm(Document2 document) {
		super(document, TYPE_CODE);
	}

	@Override
	public String getCode() {
		return "ADMIN";
	}

	@Override
	public void setEditable(boolean editable) {
		// the program alone writes these values
	}

	/** The time worked on the declaration, in seconds. */
	public FormClearer getDeclaration() {
		return elapsedTime;
	}

	/** Whether the time counter was running when the declaration was last stored. */
	public Flag getState() {
		return counterRunning;
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeBoolean(!elapsedTime.isEmpty());
		out.writeDouble(elapsedTime.getDoubleValue());
		out.writeBoolean(counterRunning.isSelected());
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		boolean timed = in.readBoolean();
		double seconds = in.readDouble();
		if (timed) {
			elapsedTime.setValue(seconds);
		} else {
			elapsedTime.clear();
		}
		counterRunning.setSelected(in.readBoolean());
	}
}
