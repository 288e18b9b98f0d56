/*
 * Volatile flag that cancel sets to true and isCancelled reads, so a cancel from another thread is
 * seen by a running render.
 */
package unnamed;

import java.util.logging.Logger;

public final class CancelFlag {

	private static final Logger logger = Logger.getLogger(CancelFlag.class.getName());
	
	volatile boolean cancelled = false;

	public void cancel()
	{
		this.cancelled = true;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
	
}
