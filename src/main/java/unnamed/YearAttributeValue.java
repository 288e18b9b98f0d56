/*
 * Holds the earliest and latest date and a fixed year for a date cell. Each is set on its own and
 * is null until set.
 */
package unnamed;

import java.util.Date;

public class YearAttributeValue implements YearAttribute {

	private Date minimum;
	private Date maximum;
	private Integer fixedYear;

	public void setMinimum(Date minimum) {
		this.minimum = minimum;
	}

	public void setMaximum(Date maximum) {
		this.maximum = maximum;
	}

	public void setFixedYear(Integer fixedYear) {
		this.fixedYear = fixedYear;
	}
}
