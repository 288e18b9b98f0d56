package unnamed;

import java.util.Date;

/**
 * The details of a position held for a span of days: its first and last day beside the figures of
 * a position (discount, revenue with and without withholding tax, further marks).
 */
public class DatedPosition extends ExtendedPosition {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
