package unnamed;

/**
 * The settings a module's declaration makes when it is created: the functions, processors and
 * tables of the module's model, registered with the environments the model and its imports load
 * from.
 */
public interface ImportSettings {
}
