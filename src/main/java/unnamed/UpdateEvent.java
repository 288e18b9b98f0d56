package unnamed;

import java.io.Serializable;

/**
 * The details of a securities position (Position2.getDetail) as a row of the form shows and edits
 * them: the title, the marks, the share in percent, whether the position is left out (inactive) or
 * flagged, and a correction with whether the user changed it.
 */
public abstract class UpdateEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private Double mark;
	private Double percent;
	private boolean inactive;
	private boolean flagged;
	private Double correction;
	private boolean correctionChanged;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Double getMark() {
		return mark;
	}

	public void setMark(Double mark) {
		this.mark = mark;
	}

	public Double getPercent() {
		return percent;
	}

	public void setPercent(Double percent) {
		this.percent = percent;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public Double getCorrection() {
		return correction;
	}

	public void setCorrection(Double correction) {
		this.correction = correction;
	}

	public boolean isCorrectionChanged() {
		return correctionChanged;
	}

	public void setCorrectionChanged(boolean correctionChanged) {
		this.correctionChanged = correctionChanged;
	}
}
