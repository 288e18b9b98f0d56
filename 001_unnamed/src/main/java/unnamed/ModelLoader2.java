package unnamed;

/**
 * The registry of the functions available to model expressions.
 */
public interface ModelLoader2 {

	ModelResources createResources(ConfigContext ctx);
}
