package unnamed;

/**
 * A whole number of a form: its kind (4 is a year) and the bounds it must keep.
 */
public interface IntegerValue extends Component2 {

	/** The kind of number; 4 is a year. */
	default int getKind() {
		return 0;
	}

	/** The smallest value allowed, NaN when there is no bound. */
	default double getMinValue() {
		return Double.NaN;
	}

	/** The largest value allowed, NaN when there is no bound. */
	default double getMaxValue() {
		return Double.NaN;
	}

	void setValue(int value);
}
