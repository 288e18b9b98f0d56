package unnamed;

/**
 * A module the test data generator selects from the start.
 */
public interface DefaultSelectedModule extends ProjectModule {
}
