package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a page that an export hands on, beside those every page exports.
 */
public class ExportFieldList {

	private final List<Component2> fields = new ArrayList<Component2>();

	public void add(Component2 field) {
		fields.add(field);
	}

	public List<Component2> getFields() {
		return fields;
	}
}
