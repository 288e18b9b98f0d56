package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility for logging calculation durations in a multi threaded context.
 * <p>
 * 
 * This logger is only used if the application is in debug mode and the
 * 'duration.logger.enabled' is set by system property.
 * </p>
 * <p>
 * DurationLogger is using a thread local singleton for caching the timings.
 * </p>
 * <p>
 * Direct usage of start end stop:
 * 
 * <pre>
 * public void test()
 * {
 * 	DurationLogger.start(&quot;---> Cube=xxx, x=20, y=30&quot;);
 * 	// do something
 * 	DurationLogger.stop(&quot;---> Cube=xxx, x=20, y=30&quot;);
 * }
 * </pre>
 * 
 * </p>
 * <p>
 * Flushing helps avoiding keeping data if the vm is used in a pool:
 * 
 * <pre>
 * public void run()
 * {
 * 	try
 * 	{
 * 		// ...
 * 	}
 * 	finally
 * 	{
 * 		DurationLogger.flush();
 * 	}
 * }
 * </pre>
 * 
 * </p>
 * 
 * 
 */
public final class DurationLogger
{
	private static final Logger			logger		= Logger.getLogger(DurationLogger.class.getName());

	// Sortierung nach Erzeugungsreihenfolge
	private static final TimingEntry	comparator	= new TimingEntry();
	/**
	 * Read once at class load; changing the system property later has no effect.
	 */
	private static final boolean		enabled		= readEnabledProperty();
	private static final ThreadLocal<DurationLogger>	current			= new ThreadLocal<DurationLogger>();

	private final Map<String, TimingEntry>	timings;
	/**
	 * Durations under 0.1 s are never logged, by stop or by flush.
	 */
	private double						threshold	= 0.1D;

	private DurationLogger()
	{
		// thread isolation
		timings = new HashMap<String, TimingEntry>();
	}

	/**
	 * Setzt den Start-Zeitwert eines Kalkulationsvorganges.
	 * 
	 * @param key
	 *            Eindeutige Kennung
	 */
	public static void start(String key)
	{
		// Both the property and debug mode must be on, and INFO must be loggable; otherwise the
		// call does nothing.
		if (!isActive() || !logger.isLoggable(Level.INFO))
			return;

		DurationLogger self = getOrCreate();
		// getOrCreate never returns null, so this check always passes. Starting an existing key
		// replaces its entry and gives it a new sequence.
		if (null != self)
			self.timings.put(key, new TimingEntry(key, System.nanoTime()));
	}

	/**
	 * Setzt den Stop-Zeitwert eines Kalkulationsvorganges und loggt das Ergebnis.
	 * 
	 * @param key
	 *            Eindeutige Kennung
	 */
	public static void stop(String key)
	{
		if (!isActive() || !logger.isLoggable(Level.INFO))
			return;

		DurationLogger counters = getOrCreate();
		if (null != counters)
		{
			// An unknown key is ignored. The stopped entry stays in the map, so flush logs it
			// again.
			TimingEntry counter = counters.timings.get(key);
			if (null != counter)
			{
				counter.endTime = System.nanoTime();
				long elapsed = counter.elapsed();
				double seconds = toSeconds(elapsed);
				if (seconds >= counters.threshold)
				{
					logger.log(Level.INFO, threadLabel() + " " + key + ": " + seconds + " seconds");
				}
			}
		}
	}

	/**
	 * Loggt alle Werte des aktuellen Threads und entfernt diese danach.
	 */
	public static void flush()
	{
		if (!isActive() || !logger.isLoggable(Level.INFO))
			return;
		DurationLogger self = getOrCreate();
		if (null != self)
		{
			if (self.timings.size() > 0)
				logAll(self);
			// Removing the thread-local drops this thread's timings, so a pooled thread starts
			// empty.
			current.remove();
		}
	}

	private static void logAll(DurationLogger data)
	{
		// Sorted by creation sequence, not by key or duration.
		Set<TimingEntry> set = new TreeSet<TimingEntry>(comparator);
		Collection<TimingEntry> values = data.timings.values();
		set.addAll(values);
		StringBuilder logBuffer = new StringBuilder();
		int count = 0;

		String threadLabel = threadLabel();
		TimingEntry[] arr = set.toArray(new TimingEntry[set.size()]);
		for (TimingEntry e : arr)
		{
			long elapsed = e.elapsed();
			double inSeconds = toSeconds(elapsed);
			// An entry that was started but never stopped has endTime 0, gives a negative duration
			// and is skipped.
			if (inSeconds >= data.threshold)
			{
				count++;
				// Numbers only the logged entries; count 7 becomes "   7".
				String countString = leftPad(String.valueOf(count), 4);
				logBuffer.append('\n').append(countString).append(". ").append(threadLabel).append(" ")
						.append(rightPad(e.name, 50)).append(": ").append(inSeconds)
						.append(" seconds");
			}
		}
		if (logBuffer.length() > 0)
			logger.log(Level.INFO, logBuffer.toString());
	}

	private static String leftPad(String string, int length)
	{
		return String.format("%1$" + length + "s", string);
	}

	private static String rightPad(String string, int length)
	{
		return String.format("%1$-" + length + "s", string);
	}

	private static String threadLabel()
	{
		Thread t = Thread.currentThread();
		if (null != t)
			return "Thread " + t.getId() + " <" + t.getName() + ">";
		else
			return "";
	}

	private static double toSeconds(long nanoTime)
	{
		// Truncates to whole milliseconds first: 1,234,567,890 ns gives 1234 ms, which gives 1.234
		// s.
		long millis = toMillis(nanoTime);
		double inSeconds = millis / 1000.0D;
		return inSeconds;
	}

	private static long toMillis(long nanoTime)
	{
		return (long) (nanoTime / 1000000.0D);
	}

	private static DurationLogger getOrCreate()
	{
		// Created lazily per thread, so each thread keeps its own timings map.
		DurationLogger result = current.get();
		if (null == result)
			current.set(result = new DurationLogger());
		return result;
	}

	private static boolean isDebugMode()
	{
		return null != AppConfig.getInstance()
				&& AppConfig.getInstance().isDebugMode();
	}

	private static boolean isActive()
	{
		return enabled && isDebugMode();
	}

	private static boolean readEnabledProperty()
	{
		boolean result;
		String property = System.getProperty("duration.logger.enabled");
		if (property != null)
			result = Boolean.parseBoolean(String.valueOf(property));
		else
			result = false;
		return result;
	}
}
