package unnamed;

import java.util.Date;

/**
 * A purchase (positive amount) or sale (negative amount) of a position on a day, with its reason.
 */
public class ZuAbgangEntry implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Date date;
	private Double amount;
	private String reason;

	public ZuAbgangEntry() {
	}

	public ZuAbgangEntry(Date date, Double amount, String reason) {
		this.date = date;
		this.amount = amount;
		this.reason = reason;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean hasDate() {
		return date != null;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/** Neither date, amount nor reason given. */
	public boolean isEmpty() {
		return date == null && amount == null && (reason == null || reason.isEmpty());
	}
}
