package unnamed;

/**
 * The bindings of a declaration's pages, made against one owner (Document2.bind).
 */
public interface BindingContext {

	/** Makes the bindings anew, so they show the values the declaration now holds. */
	void refresh();
}
