package unnamed;

/**
 * Records the calls of one benchmarked object: begin before a call (with its label and
 * arguments), end after it (with its result, if any).
 */
public interface BenchmarkSubject {
	void begin(String method, Object... arguments);

	void end();

	void end(Object result);

	/** True for the subject that records nothing. */
	boolean isNoOp();
}
