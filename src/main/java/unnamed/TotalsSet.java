package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The total rows of a table's columns by the column's id: the entity name of each is the path its
 * column's total is kept under.
 */
class TotalsSet {

	private final Map<String, CellRow> rows = new LinkedHashMap<String, CellRow>();

	void add(String columnId, CellRow totalRow) {
		rows.put(columnId, totalRow);
	}

	/** The total row of the column, null when the column has no total. */
	CellRow get(String columnId) {
		return rows.get(columnId);
	}
}
