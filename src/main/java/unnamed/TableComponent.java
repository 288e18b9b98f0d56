package unnamed;

/**
 * A table element of a form page; it gets a handler of its own in the page's HandlerChain.
 */
public interface TableComponent extends ValueBinding {

	/** Whether the cells of the column (by its field's index) take input. */
	void setColumnEnabled(int column, boolean enabled);
}
