package unnamed;

/**
 * What the model elements are configured with when a model is set up: the model, the function
 * registry and the expression resources made from it, the processor factory and named values.
 */
public interface ConfigContext {

	CachedModel getModel();

	ModelLoader2 getLoader();

	ModelResources getResources();

	ProcessorFactory getFactory();

	Object getValue(String key);
}
