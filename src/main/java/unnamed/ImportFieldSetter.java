package unnamed;

/**
 * Puts imported values into the fields of a page: a filled field keeps its value unless the
 * settings let an import overwrite it; a blank imported value leaves the field.
 */
public class ImportFieldSetter {

	private final boolean overwrite;

	public ImportFieldSetter(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public void setValue(Component2 field, String value) {
		if (value != null && !value.trim().isEmpty() && (overwrite || field.isEmpty())) {
			field.setValue(value.trim());
		}
	}
}
