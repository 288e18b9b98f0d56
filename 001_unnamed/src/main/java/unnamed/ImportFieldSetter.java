package unnamed;

/**
 * Puts imported values into the fields of a page: a filled field keeps its value unless the
 * settings let an import overwrite it.
 */
public class ImportFieldSetter {

	private final boolean overwrite;

	public ImportFieldSetter(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public void setValue(Component2 field, String value) {
		if (overwrite || field.isEmpty()) {
			field.setValue(value);
		}
	}
}
