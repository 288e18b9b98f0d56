package unnamed;

import java.util.Date;

/**
 * The details of a position held for a span of days: its first and last day, a discount, its
 * revenue with and without withholding tax (gross and net) and its further marks.
 */
public class DatedPosition extends UpdateEvent {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;
	private Double discount;
	private Double gross;
	private Double net;
	private Double secondMark;
	private Double thirdMark;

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

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getGross() {
		return gross;
	}

	public void setGross(Double gross) {
		this.gross = gross;
	}

	public Double getNet() {
		return net;
	}

	public void setNet(Double net) {
		this.net = net;
	}

	public Double getSecondMark() {
		return secondMark;
	}

	public void setSecondMark(Double secondMark) {
		this.secondMark = secondMark;
	}

	public Double getThirdMark() {
		return thirdMark;
	}

	public void setThirdMark(Double thirdMark) {
		this.thirdMark = thirdMark;
	}
}
