package unnamed;

/**
 * Comparison of field values.
 */
public final class ValueUtils {

	private ValueUtils() {
	}

	/**
	 * Whether a value changed: null and an empty text count as the same, other values are compared
	 * with equals.
	 */
	public static boolean hasChanged(Object oldValue, Object newValue) {
		Object a = "".equals(oldValue) ? null : oldValue;
		Object b = "".equals(newValue) ? null : newValue;
		return a == null ? b != null : !a.equals(b);
	}
}
