package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The functions that model expressions can call, by name, and the expression resources made from
 * them for a model's configuration.
 */
public class DomainDataLoader implements ModelLoader2 {

	private static final Logger LOGGER = Logger.getLogger(DomainDataLoader.class.getName());

	private final Map<String, Class<?>> functions = new HashMap<String, Class<?>>();

	@Override
	public void register(String name, Class<?> type) {
		if (functions.put(name, type) != null) {
			LOGGER.fine("Replacing function registration of '" + name + "'");
		}
	}

	/**
	 * The parser of the model's expressions and paths, calling the functions registered here.
	 */
	@Override
	public ModelResources createResources(ConfigContext ctx) {
		return new ModelResourcesImpl(ctx, functions);
	}
}
