/*
 * Holds a node's name, index, mode, status, enabled and skip-print flags and page rotation. The
 * mode is used as a bit set by addFlags, removeFlags and hasFlag, starting at 1. Status starts as
 * OK.
 */
package unnamed;

public class NodeState {

	private String name;
	private int index = 0;
	private int mode = 1;
	private Status status = Status.OK;
	private boolean enabled = false;
	private boolean skipPrintSelection = false;
	/** Rotation of the page in degrees (90 or 270), 0 when not rotated. */
	private int rotation = 0;

	public NodeState() {

	}

	/**
	 * Status and rotation are not set here, so they keep OK and 0.
	 */
	public NodeState(String name, int index, int mode, boolean enabled) {
		setName(name);
		setIndex(index);
		setMode(mode);
		setEnabled(enabled);
	}

	public NodeState(NodeState copy) {
		setName(copy.getName());
		setIndex(copy.getIndex());
		setEnabled(copy.isEnabled());
		// The mode is copied directly, so setMode's negative check is skipped and a negative mode
		// is kept as is.
		this.mode = copy.mode;
		// The copy shares the same Status value.
		setStatus(copy.getStatus());
		setSkipPrintSelection(copy.isSkipPrintSelection());
		setRotation(copy.rotation);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
		// A negative mode becomes 0x2, e.g. setMode(-1) gives 2; addFlags and removeFlags do no
		// such check, so addFlags(0x80000000) leaves the mode negative.
		if (this.mode < 0)
			this.mode = 0x2;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void addFlags(int mask) {
		mode |= mask;
	}

	public void removeFlags(int mask) {
		mode &= ~mask;
	}

	public boolean hasFlag(int mask) {
		return (mode & mask) != 0;
	}

	public boolean matchesIndex(int idx) {
		return index == idx;
	}

	@Override
	public String toString() {
		// Returns null when no name was set.
		return getName();
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public boolean isSkipPrintSelection() {
		return skipPrintSelection;
	}

	public void setSkipPrintSelection(boolean skipPrintSelection) {
		this.skipPrintSelection = skipPrintSelection;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
