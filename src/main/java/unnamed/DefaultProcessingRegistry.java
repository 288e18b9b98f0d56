package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells of the tables shown, by the source of their values' last change (null: none known). The handlers of a
 * source are the cells of one name with the range of row indexes they were registered for.
 */
public class DefaultProcessingRegistry implements ProcessingRegistry {

	private final Map<ChangeSource, List<CellRow>> cells = new HashMap<ChangeSource, List<CellRow>>();

	@Override
	public void register(CellRow item, ChangeSource space) {
		List<CellRow> list = cells.get(space);
		if (list == null) {
			cells.put(space, list = new ArrayList<CellRow>());
		}
		list.add(item);
	}

	@Override
	public List<PropertyInfo> getHandlers(ChangeSource space) {
		Map<String, int[]> ranges = new LinkedHashMap<String, int[]>();
		for (CellRow cell : getKeys(space)) {
			int[] range = ranges.get(cell.getName());
			if (range == null) {
				ranges.put(cell.getName(), new int[] { cell.getIndex(), cell.getIndex() });
			} else {
				range[0] = Math.min(range[0], cell.getIndex());
				range[1] = Math.max(range[1], cell.getIndex());
			}
		}
		List<PropertyInfo> handlers = new ArrayList<PropertyInfo>();
		for (final Map.Entry<String, int[]> range : ranges.entrySet()) {
			handlers.add(new PropertyInfo() {
				@Override
				public String getName() {
					return range.getKey();
				}

				@Override
				public int getStart() {
					return range.getValue()[0];
				}

				@Override
				public int getEnd() {
					return range.getValue()[1];
				}
			});
		}
		return handlers;
	}

	@Override
	public List<CellRow> getKeys(ChangeSource space) {
		List<CellRow> list = cells.get(space);
		return list != null ? Collections.unmodifiableList(list) : Collections.<CellRow>emptyList();
	}

	@Override
	public boolean hasHandlers(ChangeSource space) {
		return !getKeys(space).isEmpty();
	}

	@Override
	public void dispose() {
		cells.clear();
	}
}
