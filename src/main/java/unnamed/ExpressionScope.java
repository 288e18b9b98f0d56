package unnamed;

/**
 * A name space that expressions of a session are evaluated in.
 */
public interface ExpressionScope {
}
