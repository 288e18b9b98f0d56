/*
 * Holds the state of one domain: a data loader, a function factory, a model loader, named
 * attributes and resource URLs registered by id. loadModel hands this object to the model loader
 * and wraps any failure in a ModelLoadException. As a context host it gives out the registered
 * URLs and, unless the configuration is in precompiler mode, attaches a new processing environment
 * to each loaded script. close resets the model loader and empties both maps.
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Abstraktion der Domain-Muster.
 * 
 */
public final class DomainEnvironment implements ModelLoader, DomainContextHost
{
	// --------------------------------------------------------------------------
	private static final Logger				logger			= Logger
																	.getLogger(DomainEnvironment.class
																			.getName());

	/**
	 * Every ProcessingEnvironment built by createDomainContext receives this map, so putAttribute
	 * values reach later domain contexts.
	 */
	private final Map<String, Object>		attributes		= new HashMap<String, Object>();

	// ---- interner state
	private final Map<String, URL>			resourceUrls	= new HashMap<String, URL>();

	private final ModelLoader2			domainData;

	private final ProcessorFactory			functions;

	/**
	 * Not final because close sets it to null. A loadModel call after close then throws a
	 * NullPointerException, which the catch below turns into a ModelLoadException.
	 */
	private DomainModelLoader			compiler;

	// --------------------------------------------------------------------------
	public DomainEnvironment()
	{
		this.domainData = new DomainDataLoader();
		this.functions = new ProcessorRegistry();
		this.compiler = new DomainModelLoader();
	}

	public void close()
	{
		if (null != this.compiler)
		{
			this.compiler.reset();
			this.compiler = null;
		}
		if (this.resourceUrls != null)
			this.resourceUrls.clear();
		if (this.attributes != null)
			this.attributes.clear();
	}

	@Override
	public CachedModel loadModel(
			ModelRequestContext domain, String path,
			boolean useCache) throws ModelLoadException
	{
		try
		{
			// This environment is passed along with the request, so the loader gets both the
			// domain data and the host callbacks.
			return this.compiler.loadModel(this, domain, path,
					useCache);
		}
		catch (Exception e)
		{
			throw new ModelLoadException(
					"Error loading domain model [" + path + "]", e);
		}
	}

	public void registerResource(final String id,
			final String resourcePath)
	{
		// If the class loader cannot find the path, the id maps to null, and getResourceUrl then
		// answers as it would for an unknown id.
		this.resourceUrls.put(id, DomainEnvironment.class
				.getClassLoader().getResource(resourcePath));
	}

	// ------------------------------------------------------------------------
	public ModelLoader2 getDomainData()
	{
		return this.domainData;
	}

	public ProcessorFactory getFunctions()
	{
		return this.functions;
	}

	public void putAttribute(final String key, final Object value)
	{
		this.attributes.put(key, value);
	}

	@Override
	public void setDomainContext(final CachedModel script)
	{
		// query ob Precompiler
		if (null != AppConfig.getInstance()
				&& AppConfig.getInstance().isPrecompiler())
		{
			logger.info("Precompiler will skip the domain context.");
		}
		else
			script.setDomainContext(this.createDomainContext());
	}

	@Override
	public URL getResourceUrl(final String resourceId)
	{
		return this.resourceUrls.get(resourceId);
	}

	// -------------------------------------------------------------------------
	private ConfigContext createDomainContext()
	{
		// A fresh environment is built on each call. The attribute map, loader and factory passed
		// to it are shared across calls.
		ProcessingEnvironment result = new ProcessingEnvironment(
				this.attributes);
		result.setLoader(this.domainData);
		result.setFactory(this.functions);
		return result;
	}
}
