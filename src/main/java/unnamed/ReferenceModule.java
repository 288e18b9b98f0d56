package unnamed;

/**
 * A module that refers to the values of another; it gets no test data of its own.
 */
public interface ReferenceModule extends ProjectModule {
}
