package unnamed;

/**
 * Told when a task handed to the EventCollector has run.
 */
public interface CompletionListener {

	public void finished();
}
