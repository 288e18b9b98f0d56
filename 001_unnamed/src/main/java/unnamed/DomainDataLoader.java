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
	 * There is no expression parser yet: the model's expressions and paths stay unparsed (their
	 * elements log "No parser found").
	 */
	@Override
	public ModelResources createResources(ConfigContext ctx) {
		LOGGER.warning(functions.size() + " functions registered, but no expression parser is available.");
		return null;
	}
}
