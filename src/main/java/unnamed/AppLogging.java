package unnamed;

import java.util.logging.Logger;

/**
 * The logs of the securities calculation: a calculation trace, the errors, and the transactions
 * (purchases and sales) that a calculation of a position works on.
 */
public final class AppLogging {

	static final Logger logger = Logger.getLogger("unnamed.securities");

	private AppLogging() {
	}

	/** A new, empty table of the purchases and sales of a position. */
	public static ElementSettings getTransactionLog() {
		return new ZuAbgangRows();
	}

	public static Logger getCalculationLog() {
		return Logger.getLogger("unnamed.securities.calculation");
	}

	public static Logger getErrorLog() {
		return Logger.getLogger("unnamed.securities.errors");
	}
}
