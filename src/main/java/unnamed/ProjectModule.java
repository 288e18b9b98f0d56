package unnamed;

/**
 * A module of a declaration as the test data generator lists it: known by its namespace.
 */
public interface ProjectModule {

	String getNamespace();
}
