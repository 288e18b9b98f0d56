package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases and sales of a position as stored with it: the opening balance, the entries and a
 * comment.
 */
public class ZuAbgangData implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Double openingBalance;
	private final List<ZuAbgangEntry> entries = new ArrayList<ZuAbgangEntry>();
	private String comment;

	public Double getOpeningBalance() {
		return openingBalance;
	}

	public void setOpeningBalance(Double openingBalance) {
		this.openingBalance = openingBalance;
	}

	public List<ZuAbgangEntry> getEntries() {
		return entries;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void clear() {
		openingBalance = null;
		entries.clear();
		comment = null;
	}
}
