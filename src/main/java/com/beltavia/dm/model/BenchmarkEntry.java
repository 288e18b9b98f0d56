/*
 * Records one benchmark measurement for a subject and method: timings in nanoseconds and
 * milliseconds, memory in bytes, call positions, and inputs and outputs. Seconds and megabyte
 * views are computed lazily from the raw counts and cached, with NaN meaning not yet computed. The
 * BigDecimal setters go the other way, storing both the given value and the derived raw count.
 * Equality, ordering and hashing use only subject and method. Per-call inputs and outputs collect
 * in maps keyed by call number, so first and last call should be set beforehand.
 */
package com.beltavia.dm.model;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class BenchmarkEntry implements Comparable<BenchmarkEntry>,
		Comparator<BenchmarkEntry> {
	/**
	 * Shared comparator made through the private constructor with null subject and method;
	 * compare() reads only its two arguments, never this instance's fields.
	 */
	public static final Comparator<BenchmarkEntry> COMPARATOR = new BenchmarkEntry();
	/**
	 * Eight significant digits with half-up rounding, used when seconds or megabytes are converted
	 * back to raw counts.
	 */
	public static final MathContext MATH_CONTEXT = new MathContext(8,
			RoundingMode.HALF_UP);

	private static final double SECOND_IN_MILLIS = 1000.0d;
	private static final double SECOND_IN_NANOS = 1000 * 1000 * 1000.0d;
	private static final long MEGABYTE = 1024 * 1024L;

	private static final int MAX_CHARS_SHORT = 32;

	private long m_id = 0;
	private long m_startTimeMillis;
	private final String m_subject;
	private final String m_method;
	private String m_methodShort;
	private int m_hashCode = -1;

	private long m_durationInNanos;
	private double m_durationInSecsFromNanos;
	private long m_durationInMillis;
	private double m_durationInSecsFromMillis;

	private long m_consumptionInBytes;
	private double m_consumptionInMegs;

	private Object m_input;
	private Object m_output;

	private int m_callOrder;
	private int m_firstCall;
	private int m_lastCall;
	private int m_occurrences;

	private Map<Integer, Object> m_orderedInput;
	private Map<Integer, Object> m_orderedOutput;

	private BenchmarkEntry() {
		this(null, null);
	}

	public BenchmarkEntry(String subject, String method) {
		m_subject = subject;
		m_method = method;
		// NaN marks the three derived values as not yet computed, so a computed result of 0.0 is
		// still cached normally.
		m_durationInSecsFromNanos = Double.NaN;
		m_durationInSecsFromMillis = Double.NaN;
		m_consumptionInMegs = Double.NaN;
	}

	public void setCallOrder(int value) {
		m_callOrder = value;
	}

	public int getCallOrder() {
		return m_callOrder;
	}

	public void setId(long value) {
		m_id = value;
	}

	public long getId() {
		return m_id;
	}

	public void setStartTimeMillis(long value) {
		m_startTimeMillis = value;
	}

	public long getStartTimeMillis() {
		return m_startTimeMillis;
	}

	public String getSubject() {
		return m_subject;
	}

	public String getMethod() {
		return m_method;
	}

	public String getMethodShort() {
		// Computed once and cached. A null or blank method gives "". A method longer than 32
		// characters keeps only its first 32, so a 40-character name loses its last 8.
		if (null == m_methodShort) {
			if (null == m_method || 0 >= m_method.trim().length()) {
				m_methodShort = "";
			} else {
				if (m_method.length() > MAX_CHARS_SHORT) {
					m_methodShort = m_method.substring(0, MAX_CHARS_SHORT);
				} else {
					m_methodShort = m_method;
				}
			}
		}
		return m_methodShort;
	}

	public long getDurationInNanos() {
		return m_durationInNanos;
	}

	public void setDurationInNanos(long value) {
		m_durationInNanos = value;
	}

	public double getDurationInSecsFromNanos() {
		if (Double.isNaN(m_durationInSecsFromNanos)) {
			// Derived once from the nanosecond count; 1,500,000,000 ns gives 1.5. A later
			// setDurationInNanos does not clear this cached value.
			m_durationInSecsFromNanos = nanosToSeconds(m_durationInNanos);
		}
		return m_durationInSecsFromNanos;
	}

	public void setDurationInSecsFromNanos(BigDecimal value) {
		if (null != value) {
			m_durationInSecsFromNanos = value.doubleValue();
			// The product is rounded to 8 significant digits before longValue, so 1.23456789 s
			// stores 1234567900 ns rather than 1234567890; a null argument changes nothing.
			m_durationInNanos = value
					.multiply(new BigDecimal(SECOND_IN_NANOS), MATH_CONTEXT)
					.longValue();
		}
	}

	public long getDurationInMillis() {
		return m_durationInMillis;
	}

	public void setDurationInMillis(long value) {
		m_durationInMillis = value;
	}

	public double getDurationInSecsFromMillis() {
		if (Double.isNaN(m_durationInSecsFromMillis)) {
			// Uses the same lazy caching as the nanosecond view, dividing by 1000, so 2500 ms
			// gives 2.5.
			m_durationInSecsFromMillis = millisToSeconds(m_durationInMillis);
		}
		return m_durationInSecsFromMillis;
	}

	public void setDurationInSecsFromMillis(BigDecimal value) {
		if (null != value) {
			m_durationInSecsFromMillis = value.doubleValue();
			// longValue drops the fraction after rounding, so 0.0015 s gives 1.5 and stores 1 ms.
			m_durationInMillis = value.multiply(new BigDecimal(
					SECOND_IN_MILLIS), MATH_CONTEXT).longValue();
		}
	}

	public long getConsumptionInBytes() {
		return m_consumptionInBytes;
	}

	public void setConsumptionInBytes(long value) {
		m_consumptionInBytes = value;
	}

	public double getConsumptionInMegs() {
		if (Double.isNaN(m_consumptionInMegs)) {
			// One megabyte is 1048576 bytes here, so 3145728 bytes gives 3.0.
			m_consumptionInMegs = bytesToMegabytes(m_consumptionInBytes);
		}
		return m_consumptionInMegs;
	}

	public void setConsumptionInMegs(BigDecimal value) {
		if (null != value) {
			m_consumptionInMegs = value.doubleValue();
			// For example, 0.5 MB stores 524288 bytes.
			m_consumptionInBytes = value.multiply(new BigDecimal(MEGABYTE),
					MATH_CONTEXT).longValue();
		}
	}

	public Object getInput() {
		return m_input;
	}

	public void setInput(String input) {
		m_input = input;
	}

	public Object getOutput() {
		return m_output;
	}

	public void setOutput(String output) {
		m_output = output;
	}

	private static double nanosToSeconds(double nanos) {
		return nanos / SECOND_IN_NANOS;
	}

	private static double millisToSeconds(double millis) {
		return millis / SECOND_IN_MILLIS;
	}

	private static double bytesToMegabytes(double bytes) {
		return bytes / (MEGABYTE + 0.0d);
	}

	/**
	 * The hash is cached behind the -1 marker. Only values below zero trigger computation, so a
	 * negative string hash is computed again on each call.
	 */
	@Override
	public int hashCode() {

		// hash code is calculated only once and cached
		if (m_hashCode < 0) {

			if (null == m_subject) {
				m_hashCode = 0;
			}
			if (null == m_method) {
				m_hashCode = 0;
			}

			// A null subject or method contributes the text "null". Entries equal under compareTo
			// have identical joined text, which keeps hashCode consistent with equals.
			m_hashCode = (m_subject + '|' + m_method).intern().hashCode();
		}
		return m_hashCode;
	}

	@Override
	public boolean equals(Object value) {
		if (value instanceof BenchmarkEntry) {
			// Two entries are equal when they have the same subject and method; timings, memory
			// and call data are ignored.
			return 0 == this.compareTo((BenchmarkEntry) value);
		}
		return false;
	}

	@Override
	public int compareTo(BenchmarkEntry other) {
		int result = 0;

		// Null other sorts first and null subjects before non-null ones. When both subjects are
		// non-null, order is by subject, then by method, with nulls first.
		if (null == other) {
			result = 1;
		} else if (null == m_subject && null == other.m_subject) {
			result = 0;
		} else if (null == m_subject) {
			result = -1;
		} else if (null == other.m_subject) {
			result = 1;
		} else if (0 != m_subject.compareTo(other.m_subject)) {
			result = m_subject.compareTo(other.m_subject);
		} else if (null == m_method && null == other.m_method) {
			result = 0;
		} else if (null == m_method) {
			result = -1;
		} else if (null == other.m_method) {
			result = 1;
		} else {
			result = m_method.compareTo(other.m_method);
		}

		return result;
	}

	@Override
	public int compare(BenchmarkEntry value1, BenchmarkEntry value2) {
		int result = 0;

		// Null arguments sort before non-null ones, and two non-null entries are ordered by
		// compareTo.
		if (null == value1 && null == value2) {
			return 0;
		} else if (null == value2) {
			return 1;
		} else if (null == value1) {
			return -1;
		} else {
			result = value1.compareTo(value2);
		}
		return result;
	}

	public int getFirstCall() {
		return m_firstCall;
	}

	public void setFirstCall(int value) {
		m_firstCall = value;
	}

	public int getLastCall() {
		// A last call of zero or below counts as unset, so the first call is returned in its
		// place.
		if (m_lastCall > 0) {
			return m_lastCall;
		} else {
			return m_firstCall;
		}
	}

	public void setLastCall(int value) {
		m_lastCall = value;
	}

	public int getOccurrences() {
		return m_occurrences;
	}

	public void setOccurrences(int value) {
		m_occurrences = value;
	}

	public void addInput(Object value) {
		// On first use the map is seeded with the original input under the first call, then value
		// goes under getLastCall(). With first call 3 and last call 7 the map becomes {3:
		// original, 7: value}. With no last call, both keys equal the first call and value
		// replaces the seed.
		if (null == m_orderedInput) {
			m_orderedInput = new TreeMap<Integer, Object>();
			m_orderedInput.put(getFirstCall(), m_input);
		}
		m_orderedInput.put(getLastCall(), value);
	}

	public Map<Integer, Object> getOrderedInput() {
		// Null until addInput has been called at least once.
		return m_orderedInput;
	}

	public void addOuput(Object value) {
		// Works like addInput for outputs, seeding the map with the original output under the
		// first call.
		if (null == m_orderedOutput) {
			m_orderedOutput = new TreeMap<Integer, Object>();
			m_orderedOutput.put(getFirstCall(), m_output);
		}
		m_orderedOutput.put(getLastCall(), value);
	}

	public Map<Integer, Object> getOrderedOutput() {
		return m_orderedOutput;
	}

	@Override
	public String toString() {
		return "BenchmarkEntry [m_id=" + m_id + ", m_startTimeMillis="
				+ m_startTimeMillis + ", m_subject=" + m_subject
				+ ", m_method=" + m_method + ", m_methodShort="
				+ m_methodShort + ", m_hashCode=" + m_hashCode
				+ ", m_durationInNanos=" + m_durationInNanos
				+ ", m_durationInSecsFromNanos=" + m_durationInSecsFromNanos
				+ ", m_durationInMillis=" + m_durationInMillis
				+ ", m_durationInSecsFromMillis=" + m_durationInSecsFromMillis
				+ ", m_consumptionInBytes=" + m_consumptionInBytes
				+ ", m_consumptionInMegs=" + m_consumptionInMegs + ", m_input="
				+ m_input + ", m_output=" + m_output + ", m_callOrder="
				+ m_callOrder + ", m_firstCall=" + m_firstCall
				+ ", m_lastCall=" + m_lastCall + ", m_occurrences="
				+ m_occurrences + ", m_orderedInput=" + m_orderedInput
				+ ", m_orderedOutput=" + m_orderedOutput + "]";
	}
}
