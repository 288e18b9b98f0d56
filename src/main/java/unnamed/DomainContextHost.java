package unnamed;

import java.net.URL;

/**
 * Implemented by DomainEnvironment, which passes itself to the model loader.
 */
public interface DomainContextHost
{
	/**
	 * The Host must setup the Script context.
	 * 
	 * @param result
	 */
	void setDomainContext(final CachedModel result);

	/**
	 * The host must provide the Url of a resource identified by id.
	 * 
	 * @param id
	 * @return the url of the resource
	 */
	URL getResourceUrl(final String id);
}
