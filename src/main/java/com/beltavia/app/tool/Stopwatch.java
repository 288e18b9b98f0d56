package com.beltavia.app.tool;

/**
 * Measures elapsed time in seconds, starting from an initial amount. Formatted as hours,
 * minutes and seconds, "HHH:MM:SS".
 */
public class Stopwatch {
	private double base;
	private long startedAt = -1;

	public Stopwatch() {
		this(0);
	}

	public Stopwatch(double initialSeconds) {
		base = initialSeconds;
	}

	public synchronized void start() {
		if (startedAt < 0) {
			startedAt = System.currentTimeMillis();
		}
	}

	public synchronized void stop() {
		if (startedAt >= 0) {
			base += (System.currentTimeMillis() - startedAt) / 1000.0;
			startedAt = -1;
		}
	}

	/** Back to zero; a running stopwatch keeps running from zero. */
	public synchronized void reset() {
		base = 0;
		if (startedAt >= 0) {
			startedAt = System.currentTimeMillis();
		}
	}

	/** Elapsed seconds. */
	public synchronized double getElapsed() {
		return startedAt < 0 ? base : base + (System.currentTimeMillis() - startedAt) / 1000.0;
	}

	public String getFormattedTime() {
		long seconds = (long) getElapsed();
		return String.format("%03d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}
}
