package unnamed;

/**
 * A table element of a form page; it gets a handler of its own in the page's HandlerChain.
 */
public interface TableComponent extends ValueBinding {
}
