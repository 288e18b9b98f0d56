package unnamed;

import java.net.URL;

/**
 * Describes a program update to install: where its installer is and what it must hash to.
 */
public interface InstallerHandler {

	URL getInstallerUrl();

	/**
	 * The SHA-256 of the installer in hexadecimal; null when none is known.
	 */
	String getChecksum();
}
