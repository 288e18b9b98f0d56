package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A column set made of a list of column groups (a table's columns given as ColumnSpecs).
 */
public class ColumnSetImpl implements ColumnSet {

	private final List<ColumnSpec> groups;

	public ColumnSetImpl(List<ColumnSpec> groups) {
		this.groups = new ArrayList<ColumnSpec>(groups);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public ColumnGroup getGroup(int index) {
		return index >= 0 && index < groups.size() ? (ColumnGroup) groups.get(index) : null;
	}
}
