package unnamed;

import com.beltavia.eventbus.EventBus;

/**
 * What the handlers of a page's elements are built under (the declaration's root form, or an
 * editor's data model): the event bus they talk over and the total rows it holds.
 */
public interface HandlerContext {

	EventBus getEventBus();

	/**
	 * Whether a total row with the given key (see TotalRow.keyOf) is held here.
	 */
	boolean hasRow(String key);
}
