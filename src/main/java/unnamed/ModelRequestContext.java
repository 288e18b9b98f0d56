package unnamed;

/**
 * Why a model is requested: as the model itself or as an import of another model. It is part of
 * the cache keys.
 */
public enum ModelRequestContext {
	MODEL, IMPORT
}
