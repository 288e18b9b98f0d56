/*
 * Mutable cell attribute holding a character limit, given at construction and replaceable through
 * setMaxLength.
 */
package unnamed;

public class MaxLengthAttributeValue implements MaxLengthAttribute {

	private int maxLength;

	public MaxLengthAttributeValue(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
}
