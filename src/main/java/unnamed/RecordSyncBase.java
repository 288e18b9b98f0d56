package unnamed;

/**
 * Takes the records of a list over from an earlier declaration (its binding owner) into the list of
 * the declaration the sync is made for.
 */
public abstract class RecordSyncBase {

	private final Document2 document;

	protected RecordSyncBase(Document2 document) {
		this.document = document;
	}

	/** The declaration the records are taken into, as the sync reads it: by its settings. */
	protected SettingsOwner getDocument() {
		return document::getSettingsHolder;
	}

	protected interface SettingsOwner {
		ModelSettings getSettings();
	}

	/** Takes the records of the earlier declaration over; true when any was. */
	public boolean sync(Document2 source) {
		return syncModel(source.getBindingOwner());
	}

	protected abstract boolean syncModel(BindingOwner bindingOwner);

	/** Copies the value at the path from the source row to the target row. */
	protected void copyValue(FormBinding target, int targetRow, FormBinding source, int sourceRow, String path) {
		target.field(targetRow, path).setValue(source.field(sourceRow, path).getValue());
	}

	/** Clears the value at the path of this declaration (the owner names the path). */
	protected void clearField(BindingOwner owner, String path) {
		BindingPath bindingPath = document.getBindingOwner().bindingPath(path);
		if (bindingPath != null) {
			document.getBindingOwner().binding(bindingPath).setValue(null);
		}
	}
}
