package unnamed;

/**
 * A whole number of a form, as a row of a securities table holds it: 0 while it is empty.
 */
public interface IntegerElement extends IntegerValue {

	default int getInt() {
		return asInt();
	}
}
