package unnamed;

/**
 * A list of elements that a paragraph sets in: OpenPDF's List, its left indentation the offset and
 * its right indentation the spacing.
 */
public class ElementList extends ElementGroup {

	private float offset;
	private float spacing;

	@Override
	public int getType() {
		return 14;
	}

	public float getOffset() {
		return offset;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}
}
