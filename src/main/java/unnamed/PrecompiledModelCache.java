package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A cache for precompiled, serialized models.
 */
public final class PrecompiledModelCache {

	private static final Logger logger = 
		Logger.getLogger(PrecompiledModelCache.class.getName());
	/**
	 * Created eagerly with the class, so the enabled state is computed once here; later changes to
	 * the runtime setting or the system property don't change isEnabled().
	 */
	private static final PrecompiledModelCache INSTANCE = new PrecompiledModelCache();

	/**
	 * Keyed by (type, name). It holds deep copies, so later changes to a model the caller stored
	 * don't reach the cached entry.
	 */
	private final Map<CacheKey, CachedModel> modelCache;
	private boolean precompiledEnabled;
	/**
	 * Only ever set to true, never reset. After the first failed file-time lookup, every later
	 * update check reports the artifact as current.
	 */
	private boolean updateCheckDisabled = false;

	/**
	 * Create a new PrecompiledModelCache instance.
	 */
	private PrecompiledModelCache() {
		this.precompiledEnabled = computeEnabled();
		this.modelCache = new HashMap<CacheKey, CachedModel>();
	}

	/**
	 * Return the singleton instance of the PrecompiledModelCache.
	 * @return the PrecompiledModelCache instance.
	 */
	public static PrecompiledModelCache getInstance() {
		return INSTANCE;
	}	

	/**
	 * Check if the cache is enabled or not.
	 * @return Return <code>true</code> if the cache is enabled, <code>false</code>
	 * otherwise.
	 */
	public boolean isEnabled() {
		return this.precompiledEnabled;
	}

	/**
	 * Retrieve a uniquely named object from the cache.
	 * @param type The type identifier to be used for lookup.
	 * @param name The name to identify the object in the cache.
	 * @return An object instance identified by <code>type</code> and <code>name</code>.
	 * Will return <code>null</code> if no such object is cached.
	 */
	public CachedModel getModel(ModelRequestContext type, String name) {
		CachedModel model = null;

		// only return objects if the cache enabled
		if (isEnabled() && null != type) {
			// try the precompiled resource first
			model = (CachedModel) readPrecompiled(name);
			if (null == model) {
				model = this.modelCache.get(CacheKey.of(type, name));;
			}
		}

		return model;
	}

	/**
	 * Storage an object in the cache identified by a state and name.
	 * @param type The state to be used to identify the object. The types
	 * will establish a coordinate system for storage of the object.
	 * @param name The name used to cirrelate the serialized object 
	 * to a precompiled model.
	 * @param model The object to store.
	 */
	public void putModel(ModelRequestContext type, String name, CachedModel model) {
		// only store objects if the cache enabled
		if (isEnabled() && null != type) {
			// Only MODEL requests are stored; any other ModelRequestContext value is ignored.
			switch(type) {
				case MODEL:
					// store a deep copy of the model
					CachedModel copy = (CachedModel) SerializationUtil.deepCopy(model);
					this.modelCache.put(CacheKey.of(type, name), copy);

					if (null != copy) {
						// The flag is false, so an existing .ser file is kept. The first model
						// written to disk for a name stays there.
						writePrecompiled(name, copy, false);
					}
					break;
				default:
					// nothing
					break;
			}
		}
	}

	/**
	 * Check if the precompiled resource with the given reference name is 
	 * still current/up-to-date. The check is only performed when the
	 * precompiler is enabled at runtime; otherwise this method always
	 * returns <code>true</code>.
	 * 
	 * @param reference The precompiled artifact to check. Should match 
	 * formerly used type identifier used by putModel().
	 * @param srcDir The location of the source files on disk.
	 * @return Return <code>true</code> if the precompiled artifact is still 
	 * current or can't be checked, <code>false</code> otherwise.
	 */
	public boolean isPrecompiledCurrent(String reference, URL srcDir) {
		boolean current = true;

		if (!isRuntimeEnabled()) {
			// update checks are only performed if enabled at runtime
			return current;
		} 
		
		if (this.updateCheckDisabled) {
			// disabled due to java.io.File API failure
			return current;
		}

		// Same resource path as openPrecompiledStream. Without such a resource there is nothing to
		// compare, and the result stays true.
		URL url = getClass().getResource("/precompiled/models/" + reference + ".ser");
		if (null != url) {
			try {
				// Paths.get needs a URI whose file system is available; a "file" URI always works.
				// A failure here is caught below and disables all later checks.
				long time = getUriModifiedTime(url.toURI());
				Date reference2 = new Date(time);

				Date comparision = getMostRecentModification(srcDir);

				// Only strictly newer sources make the artifact stale; an equal timestamp counts
				// as current. A null comparison date also leaves it current.
				if (null != comparision && comparision.after(reference2)) {
					// some source has been modified after the precompiled resource
					current = false;
				}
			} catch (Exception e) {
				// Set before logging; from here on, every call returns true without touching the
				// file system.
				this.updateCheckDisabled = true;
				logger.warning("Can't determine if precompiled=<" + 
						reference + "> is up-to-date!");
			}
		}

		return current;
	}

	/**
	 * Write the given object to the precompiled model.
	 * @param name The name of the object to include in the prefix of the filename.
	 * @param model The model to serialize to disk.
	 * @param flag If <code>true</code> will overwrite an exisiting file, 
	 * <code>false</code> otherwise.
	 */
	private void writePrecompiled(String name, Object model, boolean flag) {
		FileOutputStream filestream = null;
		BufferedOutputStream bstream = null;
		URL url = null;
		URI uri = null;

		try {
			url = findModelsRoot();
			if (null == url) {
				return;
			}

			uri = url.toURI();
			if (null == uri) {
				return;
			}

			String path = uri.getPath();
			if (null == path) {
				return;
			}

			// replaceAll takes a regex, where "." matches any character. Example:
			// ".../classes/pc.models" becomes ".../classes/precompiled/models/".
			final String dir = path.replaceAll("/pc.models", "") + 
				"/precompiled/models/";

			// With flag set, the directory result isn't checked; ensureParentDirectory below still
			// tries to create it.
			if (flag || ensureDirectory(dir)) {
				final String fullName = dir + name + ".ser";
				logger.info("Writing precompiled file=<" + fullName + ">");

				// test if file exists
				File f = new File(fullName);
				boolean createFile = false;
				// Without flag, an existing file is never overwritten.
				if (flag) {
					createFile = true;
				} else if (!f.exists()) {
					createFile = true;
				}

				if (createFile) {
					// if not create a new file
					ensureParentDirectory(f);

					filestream = new FileOutputStream(f);
					bstream = new BufferedOutputStream(filestream);

					new ObjectOutputStream(bstream).writeObject(model);
				}
			} else {
				logger.warning("Can't create precompiled model=<" + name + ">");
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Cannot perform output.", e);
		} catch (URISyntaxException e) {
			logger.log(Level.WARNING, "Invalid URI.", e);
		} finally {
			// The buffered stream is closed first so its contents reach the file before the
			// underlying file stream is closed.
			SerializationUtil.closeQuietly(bstream);
			bstream = null;

			SerializationUtil.closeQuietly(filestream);
			filestream = null;

			url = null;
			uri = null;
		}
	}

	/**
	 * Returns true if anything already exists at the path, directory or not, or if mkdirs created
	 * it.
	 */
	private boolean ensureDirectory(String dir) {
		File testDir = new File(dir);

		if (testDir.exists()) {
			return true;
		}

		return testDir.mkdirs();
	}

	/**
	 * Read a precompiled resource with the given name
	 * @param key The name of the resouce to read
	 * @return The resource as Object, null if the resource couldn't 
	 * be read.
	 */
	private Object readPrecompiled(String key) {
		CachedModel model = null;

		InputStream is = null;
		BufferedInputStream bstream = null;

		try {
			is = openPrecompiledStream(key);
			if (null != is) {
				bstream = new BufferedInputStream(is);
				model = (CachedModel) new ObjectInputStream(bstream).readObject();

				if (null != model) {
					logger.info("Precompiled resource=<" + key + "> successfully read");
				}
			}
		} catch (ClassNotFoundException e) {
			logger.log(Level.SEVERE, "Cannot perform input. Class not found.", e);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Cannot perform input.", e);
		} finally {
			SerializationUtil.closeQuietly(bstream);
			bstream = null;

			SerializationUtil.closeQuietly(is);
			is = null;
		}

		return model;
	}

	/**
	 * Obtain the root URL of the precompiled models, falling back to
	 * the classpath root if no "/pc.models" resource exists.
	 * @return The root URL, <code>null</code> if none was found.
	 */
	private URL findModelsRoot() {
		URL url = getClass().getResource("/pc.models");
		if (null == url) {
			url = getClass().getResource("/");
		}

		return url;
	}

	/**
	 * Open the precompiled stream for the resource with the given name.
	 * @param key The name of the model to open.
	 * @return An InputStream for the resourece of <code>key</code> if such exists,
	 * <code>null</code> otherwise.
	 * @throws IOException If the stream can't be opened
	 */
	private InputStream openPrecompiledStream(String key) throws IOException {
		String name = "/precompiled/models/" + key + ".ser";
		// If getResourceAsStream yields null but the resource URL resolves, the URL connection is
		// opened instead.
		InputStream is = getClass().getResourceAsStream(name);

		if (null == is) {
			// fallback to opening a connection to the resource URL
			URL url = getClass().getResource(name);
			if (null != url) {
				is = url.openConnection().getInputStream();
			}
		}

		return is;
	}

	/**
	 * Determine the enabled state of the cache. The cache is currently
	 * always disabled.
	 * @return <code>true</code> if the precompiled cache is enabled, 
	 * <code>false</code> otherwise.
	 */
	private boolean computeEnabled() {
		boolean b = false;

		if (isRuntimeEnabled()) {
			return b;
		}

		if (isMavenPrecompiler()) {
			return b;
		}

		return b;
	}

	/**
	 * User variable for precompiler invocation of model synthesis.
	 * @return true if the system property "domain.model.precompiler.maven"
	 * is set to true, <code>false</code> otherwise.
	 */
	private boolean isMavenPrecompiler() {
		String value = System.getProperty("domain.model.precompiler.maven");
		if (value != null) {
			// Only "true", in any letter case, enables this; any other value gives false.
			return Boolean.parseBoolean(String.valueOf(value));
		}

		return false;
	}

	/**
	 * Determines if precompiler is enabled at runtime.
	 * See {@link AppConfig#isPrecompilerEnabled()}.
	 * @return <code>true</code> if enabled, <code>false</code> otherwise.
	 */
	private boolean isRuntimeEnabled() {
		// A missing AppConfig instance counts as disabled.
		return (null != AppConfig.getInstance()) && AppConfig.getInstance().isPrecompilerEnabled();
	}

	/**
	 * Determine the most recent modification time of the files in the
	 * directory containing the given URL.
	 * 
	 * @param url The URL of a file in the source directory.
	 * @return The most recent date a file was modified 
	 * in that directory, <code>null</code> if the update check is disabled,
	 * <code>url</code> is <code>null</code> or the modified time
	 * can't be determined.
	 */
	private Date getMostRecentModification(URL url) {
		Date mostRecentModification = null; // return value

		if (this.updateCheckDisabled) {
			// disabled due to java.io.File API failure
			return mostRecentModification;
		}

		if (null == url) {
			return mostRecentModification;
		}

		try {
			long timestamp = 0;
			// URL paths are percent-encoded. Decoding turns "%20" back into a space so File can
			// find the directory.
			String urlPath = URLDecoder.decode(url.getPath(), "UTF-8");
			// Uses the parent of the given path, so srcDir names a file inside the source
			// directory. A subdirectory counts with its own modification time, not its contents'.
			File directoryPath = new File(new File(urlPath).getParentFile().getPath());
			File modelDirectory = new File(directoryPath.getPath());

			// list() yields null when the directory can't be read. The resulting exception is
			// caught below and disables later checks.
			String[] fileNames = modelDirectory.list();
			final int count = fileNames.length;

			for (int i = 0; i < count; i++) {
				File xmlFile = new File(modelDirectory, fileNames[i]);
				timestamp = Math.max(timestamp, getFileModifiedTime(xmlFile));
			}

			// An empty directory leaves timestamp at 0, the epoch, which is never after the
			// resource time.
			mostRecentModification = new Date(timestamp);
		} catch (Exception ex) {
			// disable mechanism for all following checkes to prevent exception handling
			this.updateCheckDisabled = true;

			// file system fault, report and assume everything in order
			logger.log(Level.WARNING, "Unable to obtain most recent modification.\n" + 
					"Cache updates of precompiled models at runtime have been disabled.");
			mostRecentModification = null;
		}

		return mostRecentModification;
	}

	private long getFileModifiedTime(File f) throws Exception {
		final URI uri = f.getAbsoluteFile().toURI();

		return getUriModifiedTime(uri);
	}

	private long getUriModifiedTime(URI uri) throws Exception {
		final Path path = Paths.get(uri);
		final BasicFileAttributeView view = Files.getFileAttributeView(
				path, BasicFileAttributeView.class);

		BasicFileAttributes attributes = view.readAttributes();

		return attributes.lastModifiedTime().toMillis();
	}

	/**
	 * Ensure the parent directory of the given file exists.
	 * @param f The file to check.
	 */
	private void ensureParentDirectory(File f) {
		final File dir = f.getParentFile();

		// The mkdirs result is ignored; a failure shows up when the FileOutputStream is opened.
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
