package unnamed;

import java.util.logging.Logger;

/**
 * The program's log.
 */
public final class AppLogging {

	public static final Logger logger = Logger.getLogger("unnamed");

	private AppLogging() {
	}
}
