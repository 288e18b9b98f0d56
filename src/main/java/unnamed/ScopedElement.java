package unnamed;

/**
 * An element that expressions and paths are parsed for: its identification (used in messages) and
 * the entity that holds the scopes it is evaluated in.
 */
public interface ScopedElement {

	String getIdentification();

	FunctionDefinition getScopeHolder();
}
