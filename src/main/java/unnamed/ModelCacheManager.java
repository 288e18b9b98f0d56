package unnamed;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributeView;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Caches model instances by request type and path.
 * 
 * <p>
 * Cached models are marshalled to XML by {@link XmlDumper} in a background thread,
 * and the result is recorded as a stamp for the model's path.
 * Stamps older than the model files mark the cached model as stale.
 */
public final class ModelCacheManager {

	// //////////////////////////////////////////
	// -- Constants -- //
	// //////////////////////////////////////////

	static final Logger logger = Logger.getLogger(ModelCacheManager.class.getName());

	/**
	 * Built during class initialization, so cachingEnabled is read from AppConfig and the system
	 * property once, at first use of this class.
	 */
	private static final ModelCacheManager INSTANCE = new ModelCacheManager();

	/**
	 * provides access from application code.
	 * 
	 * @return the shared instance.
	 */
	public static ModelCacheManager getInstance() {
		return INSTANCE;
	}



	// //////////////////////////////////////////
	// -- Implementation -- //
	// //////////////////////////////////////////

	/** cached models by key. */
	private final Map<ModelKey, CachedModel> models;

	/**
	 * Set once at construction; nothing in this class changes it later.
	 */
	private boolean cachingEnabled = initialEnabled();

	/** stamps by model path. **/
	private final Map<String, Stamp> stamps;

	/** track failed attempts to read the models timestamp. **/
	private boolean timestampsBroken = false;

	private ModelCacheManager() {
		models = new HashMap<ModelKey, CachedModel>();
		stamps = Collections.synchronizedMap(new HashMap<String, Stamp>());
	}

	/** read from global property, if caching is allowed. **/
	private boolean initialEnabled() {
		if (cacheAllowed()) {
			return readEnabledProperty();
		} else {
			return false;
		}
	}

	/** global property overrides default behaviour. **/
	private boolean readEnabledProperty() {
		// Any value other than "true", ignoring case, disables caching; an unset property enables
		// it.
		String enabled = System.getProperty("domain.model.caching.enabled");

		// caching defaults to true.
		if (enabled != null) {
			return Boolean.parseBoolean(String.valueOf(enabled));
		} else {
			return true;
		}
	}

	private boolean cacheAllowed() {
		// current() is checked for null first, so a missing configuration just disallows caching.
		return (null != AppConfig.current()) && AppConfig.current().isCachingAllowed();
	}

	/** whether a stamp for the given path exists. **/
	private boolean hasStamp(String path) {
		return stamps.containsKey(path);
	}

	/**
	 * record the marshalled label of the model for this path.
	 * 
	 * @return whether a previously stored stamp has been replaced.
	 */
	private boolean recordStamp(String path, String label) {
		// put returns the previous stamp, so true means an existing stamp was overwritten.
		return null != stamps.put(path, Stamp.createNow(label));
	}

	/**
	 * @param path
	 * @param modelUrl
	 * @return whether the model must be reloaded:
	 *         true, if its stamp was older than the model files and has been dropped,
	 *         or if caching is disabled.
	 */
	private boolean isStale(String path, URL modelUrl) {

		Stamp stamp;
		Date lastModified;

		stamp = stamps.get(path);
		// Stamps without a timestamp are never dropped here.
		if (null != stamp && null != stamp.timestamp) {
			lastModified = lastModified(modelUrl);
			// When the stamp is dropped, the result is whether the removal happened, regardless of
			// cachingEnabled.
			if (null != lastModified && stamp.isNewerThan(lastModified)) {
				// stale: drop the stamp.
				return null != stamps.remove(path);
			}
		}

		// without caching, the path is always considered stale.
		if (cachingEnabled) {
			// With caching enabled and no stamp dropped, the cached entry counts as current.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Marshals the given model to XML in a separate thread
	 * and records the result as stamp for the path,
	 * if no stamp is present yet.
	 * 
	 * @param path
	 * @param model
	 */
	private void marshalAsync(final String path, final CachedModel model) {

		// do not create duplicate marshalling in threads, as marshalling may be expensive.
		if (!hasStamp(path)) {
			// A thread is started only while no stamp exists for the path; the stamp appears once
			// marshalling finishes.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						final StringBuilder label = new StringBuilder();
						XmlDumper.dumpObject(label, model, false);

						recordStamp(path, label.toString());

					} catch (Throwable throwable) {
						// Any failure, including errors, is logged without the throwable and
						// records no stamp, so a later put may marshal again.
						logger.log(Level.WARNING, "Can't serialize XML for model=<" + path + ">");
					}
				}
			}, "DomainModel-Marshaller " + path) {

				/** logs finalization of the marshalling thread. */
				@Override
				public void finalize() throws Throwable {
					logger.log(Level.INFO, "Thread " + getName() + " is being finalized...");
					super.finalize();
				}
			}.start();
		}
	}


	// //////////////////////////////////////////
	// -- API -- //
	// //////////////////////////////////////////

	/**
	 * @return whether caching is enabled.
	 */
	public boolean isEnabled() {
		return cachingEnabled;
	}


	/**
	 * @param type
	 * @param path
	 * @param modelUrl
	 * @return the cached model, or null if none is cached or it is stale.
	 */
	public CachedModel get(ModelRequestContext type, String path, URL modelUrl) {
		CachedModel result = null;

		// allow no caching of type=null
		if (null != type) {

			result  = models.get(ModelKey.of(type, path));
			if (null != result) {
				// The staleness check runs only when caching is allowed; otherwise a cached model
				// is returned as is.
				if (cacheAllowed()) {
					if (isStale(path, modelUrl)) { return null; }
				}
			} else {
				// if there was none, drop an outdated stamp.
				if (!cachingEnabled && cacheAllowed()) {
					// Called only to drop an outdated stamp; the return value is ignored.
					isStale(path, modelUrl);
				}
			}
		}
		return result;
	}

	/**
	 * stores a new instance or updates an available old one.
	 * 
	 * @param type the model type to store; may be null - then, this model won't be stored.
	 * @return whether the model has replaced a previously stored one with the key given.
	 *         Returns false, if the type is null or caching is disabled.
	 */
	public boolean put(ModelRequestContext type, String path, CachedModel model) {
		if (null != type) {
			if (cacheAllowed()) {
				// Only IMPORT and MODEL types are marshalled; other types are stored without a
				// stamp.
				switch (type) {

					case IMPORT:
						marshalAsync(path, model);
						break;

					case MODEL:
						marshalAsync(path, model);
						break;

					default:
						break;
				}
			}

			// Storing depends on cachingEnabled only, so marshalling can run even when the model
			// itself is not kept.
			if (cachingEnabled) {
				return (null != models.put(ModelKey.of(type, path), model));
			}
		}

		return false;
	}

	/** @return the label associated with the given path, or null. **/
	public String getLabel(String path) {
		Stamp stamp = stamps.get(path);
		return (null == stamp ? null : stamp.label);
	}

	/**
	 * marshals the given model,
	 * if caching is allowed and the path is stale.
	 */
	public void putIfStale(String path, CachedModel model, URL modelUrl) {
		if (cacheAllowed()) {
			if (isStale(path, modelUrl)) {
				marshalAsync(path, model);
			}
		}
	}

	/**
	 * marshals the given model like putIfStale, for a model that is not kept in the cache.
	 * 
	 * @return the model.
	 */
	public CachedModel wrap(String path, DomainModel model, URL modelUrl) {
		putIfStale(path, model, modelUrl);
		return model;
	}

	/**
	 * @param url
	 * @return the latest modification time of the files in the url's directory,
	 *         or null if it can't be obtained.
	 */
	private Date lastModified(URL url) {
		// Once timestamps have failed, every later call returns null without touching the file
		// system.
		if (timestampsBroken || (null == url)) {
			return null;
		}

		try {
			long lastModified = 0;

			// must decode the url path due to %20
			String path = URLDecoder.decode(url.getPath(), "UTF-8");

			File f = new File(path);
			// The model URL's parent directory is scanned, so a change to any file beside the
			// model counts as a modification.
			f = new File(f.getParentFile().getPath());

			// list returns null when the path is not a readable directory; the resulting exception
			// ends up in the catch below.
			for (String model : f.list()) {
				// The newest time wins; an empty directory yields Date(0).
				lastModified = Math.max(lastModified, fileTime(new File(f, model)));
			}

			return new Date(lastModified);
		} catch (Exception e) {

			// disable timestamp support,
			// otherwise, the log will be flooded.
			timestampsBroken = true;
			// The flag is never reset, so one failure turns off stale detection for the rest of
			// the process.
			logger.log(Level.WARNING,
					"Unable to obtain most recent modification.\n" +
							"Cache updates of domain models at runtime have been disabled.");
			return null;
		}
	}


	/**
	 * @param file
	 * @return last modification time
	 * @throws Exception
	 */
	private long fileTime(File file) throws Exception {
		BasicFileAttributeView attributes = Files.getFileAttributeView(Paths.get(file.getAbsoluteFile().toURI()),
				java.nio.file.attribute.BasicFileAttributeView.class);
		// Milliseconds since the epoch, comparable with the Date built above.
		return attributes.readAttributes().lastModifiedTime().toMillis();
	}

}
