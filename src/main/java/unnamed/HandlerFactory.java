package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Makes the handlers of a HandlerChain: one for a table, one for a list (both qualify their keys
 * by the form section they sit in) and one for the other elements of the pages.
 */
public final class HandlerFactory {

	private HandlerFactory() {
	}

	public static FocusOrder createTableHandler(TableComponent table, FieldContext section, int documentIndex) {
		return new FocusOrder(Collections.singletonList(table), section.toString(), documentIndex);
	}

	public static FocusOrder createListHandler(ListComponent list, FieldContext section, int documentIndex) {
		return new FocusOrder(Collections.singletonList(list), section.toString(), documentIndex);
	}

	public static FocusOrder createHandler(List<ValueBinding> elements, HandlerContext context, int documentIndex) {
		return new FocusOrder(elements, "", documentIndex);
	}
}
