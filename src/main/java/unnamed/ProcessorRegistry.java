package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Lists and constructs Processors.
 * Registered by-name.
 * Distinct labels obtained.
 */
public class ProcessorRegistry implements ProcessorFactory {

	// //////////////////////////////////////////
	// -- Constants -- //
	// //////////////////////////////////////////

	private static final Logger logger = Logger.getLogger(ProcessorRegistry.class.getName());


	// //////////////////////////////////////////
	// -- Implementation -- //
	// //////////////////////////////////////////

	private static final Integer ZERO = new Integer(0);



	/**
	 * Keyed by name; registering a name again replaces the class.
	 */
	private final Map<String, Class<? extends GenericProcessor>> registered = new HashMap<String, Class<? extends GenericProcessor>>();

	/**
	 * used to differentiate labels.
	 */
	private final Map<String, Integer> counts = new HashMap<String, Integer>();



	/**
	 * construct a registry with the built-in processors.
	 */
	public ProcessorRegistry() {
		// register built-in processors.
		register("lookupAndSynchronize", LookupSynchronizer.class);
	}


	// //////////////////////////////////////////
	// -- ProcessorFactory Implementation -- //
	// //////////////////////////////////////////

	/**
	 * @return a 'local' name unique for the registry.
	 */
	private String uniqueName (String base) {
		// counts keeps one entry per base name for the life of the registry, so labels are derived
		// across all processors it creates.
		if (counts.containsKey(base)) {
			// derive a numbered name from the stored count.
			int count = counts.get(base) + 1;
			counts.put(base, new Integer(count));
			return base + "." + count;
		} else {
			// first occurrence: store that one, and returns base.
			counts.put(base, ZERO);
			return base;
		}
	}


	@Override
	public void register (String name, Class<? extends GenericProcessor> type) {
		if (registered.containsKey(name)) {
			logger.fine("Replacing processor registration of '" + name + "'");
		} else {
			logger.fine("Registering processor '" + name + "'");
		}
		// Replacement is only logged at fine level; the last registration wins.
		registered.put(name, type);
	}


	@Override
	public GenericProcessor create (ConfigContext ctx, String name) {
		try {
			Class<? extends GenericProcessor> type = registered.get(name);
			if (type != null) {
				// The class needs an accessible no-argument constructor; reflection failures
				// become an Error rather than a checked exception.
				GenericProcessor processor = type.newInstance();

				// Construct a label unique for this registry.
				processor.setLabel(uniqueName(name));

				return processor;
			} else {
				// An unknown name is an IllegalArgumentException, never a null result.
				throw new IllegalArgumentException("No processor class registered with name '" + name + "'");
			}
		} catch (IllegalAccessException ex) {
			throw new Error(ex);
		} catch (InstantiationException ex) {
			throw new Error(ex);
		}
	}

}
