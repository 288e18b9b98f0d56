package unnamed;

/**
 * An argument a processor accepts: how its values flow, whether it may be left out and whether it
 * takes several values.
 */
public interface ArgumentDefinition {

	ArgumentNature getNature();

	boolean isOptional();

	boolean isList();
}
