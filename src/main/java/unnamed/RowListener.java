package unnamed;

import java.util.EventListener;

/**
 * Hears of the rows of a table: a row added or removed, or a value of a row changed.
 */
public interface RowListener extends EventListener {

	void onRow(RowEvent e);
}
