package unnamed;

/**
 * The channel of the application's event bus that tells of prints in a job language starting
 * (PrintStartedEvent) and ending (PrintFinishedEvent).
 */
public final class PrintEventKey {

	private PrintEventKey() {
	}
}
