package unnamed;

import com.beltavia.app.tool.KeyValuePair;

import java.util.List;

/**
 * Hears of each move of values between a row of a securities table and its position (ValueBinder).
 */
public interface ValueObserver {

	/** The row's values are in the position. */
	void valuesApplied(ElementSettings table, int row, Position2 position);

	/** The values for the row are built; the observer may change or add entries. */
	void entriesBuilt(List<KeyValuePair<FieldKey, Object>> entries, Position2 position);

	/** The position's values are in the row. */
	void entriesStored(ElementSettings table, int row, Position2 position);
}
