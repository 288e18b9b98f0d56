package unnamed;

import java.util.Comparator;

/**
 * Timing information of a single counter.
 * 
 * 
 */
final class TimingEntry implements Comparator
{
	/**
	 * Shared by all entries; it wraps back to 1 after Integer.MAX_VALUE.
	 */
	private static int	counter	= 0;

	private final int	sequence;

	final String		name;

	private final long	startTime;

	long				endTime;

	/**
	 * Creates an empty entry that is used as a comparator.
	 */
	TimingEntry()
	{
		// The comparator instance has sequence 0 and is never stored as a timing.
		this.sequence = 0;
		this.startTime = 0;
		this.endTime = 0;
		this.name = null;
	}

	TimingEntry(String name, long start)
	{
		this.sequence = nextSequence();
		this.name = name;
		this.startTime = start;
	}

	private int nextSequence()
	{
		int result;
		if (counter == Integer.MAX_VALUE)
			counter = 0;
		result = ++counter;
		return result;
	}

	final long elapsed()
	{
		return endTime - startTime;
	}

	/**
	 * Compare method for sorting timings in order of creation sequence.
	 */
	public int compareSequence(TimingEntry p1, TimingEntry p2)
	{
		if (null == p1 || null == p2)
			return 0;
		// Both sequences are positive, so the difference cannot overflow; a null argument compares
		// as equal.
		return p1.sequence - p2.sequence;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareSequence((TimingEntry) o1, (TimingEntry) o2);
	}
}
