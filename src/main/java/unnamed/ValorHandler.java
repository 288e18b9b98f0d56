package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.List;

/**
 * Calculates the security positions of a declaration from the price list.
 */
public interface ValorHandler {

	/** Fills the position from the price list; false when the list does not know it. */
	boolean process(InstanceContext context, ICHKursliste3 kursliste, Position2 position);

	void applyValorEntry(Document2 taxData, Position2 position, PositionResult result, ValorEntry3 valorEntry,
			List<AusschuettungEntry> ausschuettungen, boolean shareFields);

	void applyAllPositions(Document2 taxData, Position2 position);

	void applyEntryWithCurrency(Document2 taxData, Position2 position, PositionResult result, ValorEntry3 entry,
			List<AusschuettungEntry> ausschuettungen);
}
