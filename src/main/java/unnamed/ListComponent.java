package unnamed;

/**
 * A list element of a form page (a repeated group of values); it gets a handler of its own in the
 * page's HandlerChain.
 */
public interface ListComponent extends ValueBinding {
}
