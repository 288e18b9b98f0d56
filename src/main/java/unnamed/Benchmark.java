package unnamed;

import com.beltavia.dm.model.IBenchmarkPublisher;

/**
 * The program-wide benchmark: the current subject that traced objects record their calls to, and
 * the publisher that receives the records. No benchmark is started by the program, so the current
 * subject is the no-op one.
 */
public final class Benchmark {
	public static final BenchmarkSubject noOpSubject = new BenchmarkSubject() {
		public void begin(String method, Object... arguments) {
		}

		public void end() {
		}

		public void end(Object result) {
		}

		public boolean isNoOp() {
			return true;
		}
	};

	private static final Benchmark INSTANCE = new Benchmark();

	private IBenchmarkPublisher publisher;

	private Benchmark() {
	}

	public static Benchmark getInstance() {
		return INSTANCE;
	}

	public static BenchmarkSubject getCurrentSubject() {
		return noOpSubject;
	}

	public synchronized void setPublisher(IBenchmarkPublisher publisher) {
		this.publisher = publisher;
	}
}
