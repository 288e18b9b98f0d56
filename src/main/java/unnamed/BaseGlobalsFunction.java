package unnamed;

/**
 * A function whose first parameter is the reference to the globals interface, read through the
 * interface itself.
 */
public abstract class BaseGlobalsFunction extends BaseFunction {
}
