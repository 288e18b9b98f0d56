/*
 * Keeps the flag that OverrideAttribute reports; it is false until setOverridden sets it.
 */
package unnamed;

public class OverrideAttributeValue implements OverrideAttribute {

	private boolean overridden;

	@Override
	public boolean isOverridden() {
		return overridden;
	}

	public void setOverridden(boolean overridden) {
		this.overridden = overridden;
	}
}
