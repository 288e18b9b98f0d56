package unnamed;

import java.awt.EventQueue;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects the tasks that must run later on the event dispatch thread, and runs them there one
 * after another in the order they came. A failing task is logged and the next one still runs.
 */
public class EventCollector {
	private static final Logger LOGGER = Logger.getLogger(EventCollector.class.getName());

	private final Deque<Runnable> pending = new ArrayDeque<Runnable>();
	private boolean scheduled;

	/** Queues the task. */
	public void add(Runnable task) {
		synchronized (pending) {
			pending.addLast(task);
			if (!scheduled) {
				scheduled = true;
				EventQueue.invokeLater(this::drain);
			}
		}
	}

	public void post(Runnable task) {
		add(task);
	}

	public void enqueue(Runnable task) {
		add(task);
	}

	/** Queues the task; the listener is told once it has run, also when it failed. */
	public void execute(final Runnable task, final CompletionListener listener) {
		add(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					if (listener != null) {
						listener.finished();
					}
				}
			}
		});
	}

	/** Drops the tasks that have not run yet. */
	public void clear() {
		synchronized (pending) {
			pending.clear();
		}
	}

	private void drain() {
		while (true) {
			Runnable task;
			synchronized (pending) {
				task = pending.pollFirst();
				if (task == null) {
					scheduled = false;
					return;
				}
			}
			try {
				task.run();
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Deferred task failed.", e);
			}
		}
	}
}
