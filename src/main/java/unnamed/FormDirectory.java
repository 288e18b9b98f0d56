package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The folder of loaded form files. One shared object per folder (ignoring case), kept while any
 * form document uses it.
 */
public final class FormDirectory {
	private static final Map<String, FormDirectory> SHARED = new HashMap<String, FormDirectory>();

	private final String path;
	private int users;

	private FormDirectory(String path) {
		this.path = path;
	}

	/** The folder part of a file path. */
	public static String pathOf(String filePath) {
		String parent = new File(filePath).getParent();
		return parent == null ? "" : parent;
	}

	public static FormDirectory forPath(String path) {
		synchronized (SHARED) {
			String key = path.toLowerCase();
			FormDirectory directory = SHARED.get(key);
			if (directory == null) {
				directory = new FormDirectory(path);
				SHARED.put(key, directory);
			}
			directory.users++;
			return directory;
		}
	}

	public String getPath() {
		return path;
	}

	/** One user less; the last one drops the shared object. */
	public void release() {
		synchronized (SHARED) {
			if (--users <= 0) {
				SHARED.remove(path.toLowerCase());
			}
		}
	}
}
