/*
 * Holds a cell's range bounds; NaN marks a bound that has not been set.
 */
package unnamed;

public class RangeAttributeValue implements RangeAttribute {

	private double minimum = Double.NaN;
	private double maximum = Double.NaN;

	public void setMinimum(double minimum) {
		this.minimum = minimum;
	}

	public void setMaximum(double maximum) {
		this.maximum = maximum;
	}
}
