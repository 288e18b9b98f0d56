package unnamed;

/**
 * The registry of the functions available to model expressions.
 */
public interface ModelLoader2 {

	/**
	 * Makes the function class available under the name; a name registered again is replaced.
	 */
	void register(String name, Class<?> type);

	ModelResources createResources(ConfigContext ctx);
}
