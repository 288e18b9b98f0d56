package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.beltavia.app.tool.InstanceContext;

/**
 * The administration module of a declaration: data the program keeps about the declaration
 * itself, such as the time worked on it (elapsed seconds) and whether the time counter runs.
 */
public abstract class AdminForm extends DocumentPart {
	/** Type code of the administration module; the cantons' modules use other codes. */
	public static final byte TYPE_CODE = 0;

	private final FormClearer elapsedTime = new FormClearer();
	private final Flag counterRunning = new Flag();
	private final Map<AdminFields<?>, Object> displays = new HashMap<AdminFields<?>, Object>();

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

	/** The key of the administration page in the forms. */
	public abstract String getAdminKey();

	public abstract ComboBoxField getAdminFieldD();

	public abstract ComboBoxField getAdminFieldE();

	public abstract ComboBoxField getAdminFieldI();

	public abstract ComboBoxField getAdminFieldJ();

	public abstract ComboBoxField getAdminFieldL();

	public abstract ComboBoxField getAdminFieldM();

	public abstract Flag getAdminDisplayA();

	public abstract DateValue getAdminDisplayB();

	public abstract Flag getAdminDisplayH();

	public abstract Flag getAdminDisplayK();

	/** Opens the administration window of the declaration: its modules, one of which it opens. */
	public abstract void showAdminWindow(InstanceContext context);

	/** The display of the key, made on first use. */
	@SuppressWarnings("unchecked")
	protected <T> T getField(AdminFields<T> key) {
		return (T) displays.computeIfAbsent(key, k -> key.create());
	}

	/** Lets go of what the module holds open; the declaration is closed. */
	public void disposeResources() {
		displays.clear();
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
		super.writeData(out);
		out.writeBoolean(!elapsedTime.isEmpty());
		out.writeDouble(elapsedTime.getDoubleValue());
		out.writeBoolean(counterRunning.isSelected());
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		super.readData(in);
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
