package unnamed;

/**
 * How a table of a form item is listed: whether it is hidden from listings, and the form item
 * whose listing form prints it.
 */
public class FieldSetting {

	private final String targetId;
	private final boolean hidden;

	public FieldSetting(String targetId, boolean hidden) {
		this.targetId = targetId;
		this.hidden = hidden;
	}

	public String getTargetId() {
		return targetId;
	}

	public boolean isHidden() {
		return hidden;
	}
}
