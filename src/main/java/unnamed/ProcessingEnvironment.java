package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Basic addressing of environment necessities for processing code.
 * <ul>
 * <li>provides access to the model and the model loader.
 * <li>provides access to the processor factory.
 * <li>provides additional values.
 * </ul>
 */
public class ProcessingEnvironment implements ConfigContext {

	// /////////////////
	// Constants /
	// ////////////////

	private static final Logger logger = Logger.getLogger(ProcessingEnvironment.class.getName());


	// /////////////////
	// Implementation /
	// ////////////////

	/** the associated model. */
	private CachedModel model;

	/** loads child models etc. */
	private ModelLoader2 loader;

	/** cached resources. */
	private ModelResources resources;



	/** access to processor construction. */
	private ProcessorFactory factory;

	/** Additional content to be accessed from the processing context. */
	private final Map<String, Object> values = new HashMap<String, Object>();


	/**
	 * @param values additional values to be provided to the consumer, or null.
	 */
	public ProcessingEnvironment(Map<String, Object> values) {
		if (values != null) {
			// Entries are copied, so later changes to the caller's map do not reach this
			// environment.
			this.values.putAll(values);
		}
	}


	// ///////////////
	// Accessors /
	// //////////////

	public void setModel (CachedModel model) {
		this.model = model;
	}

	/** @return the associated model. */
	@Override
	public CachedModel getModel () {
		return model;
	}


	@Override
	public ModelLoader2 getLoader () {
		return loader;
	}

	/**
	 * @return model resources.
	 *         Will be generated lazily when needed.
	 */
	@Override
	public ModelResources getResources () {
		// Resources are created on first access and then reused; with no loader set, null is
		// returned and creation is tried again on a later call.
		if ((resources == null) && (loader != null)) {
			resources = loader.createResources(this);
		}
		return resources;
	}

	public void setLoader (ModelLoader2 loader) {
		this.loader = loader;
	}

	/** @return the processor factory. */
	@Override
	public ProcessorFactory getFactory () {
		return factory;
	}

	public void setFactory (ProcessorFactory factory) {
		this.factory = factory;
	}

	/** @return additional context values, or null. */
	@Override
	public Object getValue (String key) {
		// Returns null both for a missing key and for a key stored with null.
		return values.get(key);
	}

}
