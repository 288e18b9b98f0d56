package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages the configuration of the database connection, read from the file db.ini.
 */
public class DatabaseConfig {

	private static final Logger logger = Logger.getLogger(DatabaseConfig.class.getName());

	/** True if a remote server is used, e.g. H2 server. */
	private boolean remote = false;

	/** True if a client archive has been configured. */
	private boolean clientJarSet = false;

	/** Class name of JDBC driver. */
	private String driverName;

	/** Database connection URL. */
	private String connectUrl;

	/** Name of the archive that must be loaded to access a remote database. */
	private String clientJar;

	/** User account used to connect to the database. */
	private String userName;

	/** Password for user account. */
	private String password;

	/** Add possibility to override password. */
	private String overridePassword;

	/** Instance managed by singleton pattern. */
	private static DatabaseConfig instance;

	/**
	 * Constructor - loads configuration settings.
	 */
	private DatabaseConfig() {
		loadConfig();
	}

	/**
	 * Creates the single instance on the first call. The configuration file is read once, at that
	 * moment.
	 */
	public static DatabaseConfig getInstance() {
		if (instance == null) {
			instance = new DatabaseConfig();
		}
		return instance;
	}

	/**
	 * Loads database settings from the configuration file db.ini. If the file is not present, or if the mandatory
	 * properties are not found, some default settings are used.
	 *
	 * @return True if the configuration file has been read successfully.
	 */
	private boolean loadConfig() {
		boolean success = false;

		try {
			final Properties props = new Properties();
			// db.ini is resolved against the working directory. A missing file silently falls back
			// to the defaults, while other read errors are logged first.
			final FileInputStream fis = new FileInputStream("db.ini");
			try {
				props.load(fis);
			} finally {
				fis.close();
			}

			driverName = props.getProperty("DRIVER_NAME", "org.h2.Driver");
			connectUrl = props.getProperty("CONNECT_STR", "jdbc:h2:file:");
			clientJar = props.getProperty("CLIENT_JAR", "");
			userName = props.getProperty("USER_NAME", "DrTax");
			password = props.getProperty("PASSWORD", "DB_PASSWORD_PLACEHOLDER");

			// remote holds when the client archive name ends in .jar in any case, or when the URL
			// uses the H2 TCP form.
			clientJarSet = clientJar.toLowerCase().endsWith(".jar");
			remote = this.clientJarSet || this.connectUrl.startsWith("jdbc:h2:tcp://");

			success = true;
		} catch (final FileNotFoundException excep) {
			// no configuration file, defaults are used
		} catch (final IOException excep) {
			logger.log(Level.WARNING, "Unable to load configuration settings. Error: >> " + excep
					+ " <<. Using default settings.");
		}

		// After a failed load, remote and clientJarSet keep their initial false.
		if (!success) {
			setDefaults();
		}

		return success;
	}

	/**
	 * Sets a set of default values to be used when the configuration file could not be loaded.
	 */
	private void setDefaults() {
		this.driverName = "org.h2.Driver";
		this.connectUrl = "jdbc:h2:file:";
		this.clientJar = "";
		this.userName = "DrTax";
		this.password = "DB_PASSWORD_PLACEHOLDER";
	}

	/**
	 * Loads the JDBC driver, adding the client archive to the classpath first if one is configured.
	 */
	private void loadDriver() {
		try {
			if (this.clientJarSet) {
				addClientJarToClasspath();
			}
			final Class<?> drvClass = Class.forName(this.driverName);
		} catch (final Exception excep) {
			logger.log(Level.WARNING, "Unable to load JDBC driver", excep);
		}
	}

	/**
	 * Obtains a JDBC connection to a database.
	 *
	 * @param dbPath
	 *            Absolute path of the database file on the recipient's system.
	 * @return JDBC connection instance.
	 * @throws SQLException
	 *             if a database access error occurs.
	 */
	public Connection connect(final String dbPath) throws SQLException {
		// An override stored by an earlier three-argument connect takes precedence over the
		// configured password.
		final String dbPassword = resolvePassword();
		return connect(dbPath, false, dbPassword);
	}

	/**
	 * Obtains a JDBC connection to a database.
	 *
	 * @param dbPath
	 *            Absolute path of the database file on the recipient's system.
	 * @param failIfDbNotExists
	 *            if true, the connection fails when the database does not exist
	 * @param userPassword
	 *            user defined database password
	 * @return JDBC connection instance.
	 * @throws SQLException
	 *             if a database access error occurs.
	 */
	public Connection connect(final String dbPath, final boolean failIfDbNotExists, final String userPassword)
			throws SQLException {

		loadDriver();
		ensureParentDirectory(dbPath);
		final String url = buildUrl(this.connectUrl, dbPath);
		// H2's ifexists=true makes the connection fail instead of creating a new database.
		final String urlExists = failIfDbNotExists ? url + ";ifexists=true" : url;
		final Connection conn = DriverManager.getConnection(urlExists, this.userName, userPassword);
		// Stored only after the connection succeeded. Later calls to connect(dbPath) reuse it.
		this.overridePassword = userPassword;
		return conn;
	}

	private void ensureParentDirectory(final String dbPath) {
		final File dbFile = new File(dbPath);
		final File fileDir = dbFile.getParentFile();
		if (fileDir != null) {
			// Missing parent directories are created. A path without a parent creates nothing, and
			// the mkdirs result is ignored.
			fileDir.mkdirs();
		}
	}

	private static String buildUrl(final String urlTemplate, final String dbPath) {
		final String url;
		// Without a <db_name> marker the path is appended, so "jdbc:h2:file:" and "/data/tax" give
		// "jdbc:h2:file:/data/tax". Otherwise every marker is replaced.
		if (urlTemplate.indexOf("<db_name>") == -1) {
			url = urlTemplate + dbPath;
		} else {
			url = urlTemplate.replace("<db_name>", dbPath);
		}
		return url;
	}

	/**
	 * Loads the archive that contains the JDBC driver.
	 *
	 * @return True if the client JAR has been loaded successfully. False otherwise.
	 */
	private boolean addClientJarToClasspath() {
		boolean status = false;

		URL urToJar = null;
		try {
			final File fileToJar = new File(this.clientJar);
			// A missing archive is reported as success, and nothing is added.
			if (!fileToJar.exists()) {
				status = true;
				return status;
			}
			urToJar = fileToJar.toURL();
		} catch (final Exception excep) {
			return status;
		}

		try {
			// The cast only succeeds when the system class loader is a URLClassLoader. Otherwise
			// false is returned.
			final URLClassLoader sysLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();

			final URL[] urCp = sysLoader.getURLs();
			if (urCp != null) {
				for (final URL element : urCp) {
					// An archive already on the classpath is not added twice.
					if (element != null && element.equals(urToJar)) {
						status = true;
						return status;
					}
				}
			}

			final Class<?> sysLdrCls = URLClassLoader.class;

			// addURL is protected, so it is made accessible and invoked by reflection.
			final Method meth = sysLdrCls.getDeclaredMethod("addURL", new Class[] { URL.class });
			meth.setAccessible(true);
			meth.invoke(sysLoader, new Object[] { urToJar });

			status = true;
		} catch (final Exception excep) {
			return status;
		}

		return status;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Will use user override if set. Otherwise default {@link DatabaseConfig#password}.
	 *
	 * @return password used to connect to DB
	 */
	private String resolvePassword() {
		final String dbPassword;
		if (StringUtils.hasText(overridePassword)) {
			dbPassword = overridePassword;
		} else {
			dbPassword = password;
		}
		return dbPassword;
	}

}
