package unnamed;

import com.lowagie.text.Font;

import java.util.ArrayList;

/**
 * A group of content elements (text pieces, images, nested groups) set with one leading: OpenPDF's
 * Phrase in the raw list form the paragraph layout extends, whose {@code add} takes any object.
 * The indent is the fixed leading (none while it is NaN); without it the leading follows the font.
 */
public class ElementGroup extends ArrayList implements PdfObject2 {

	protected float indent = Float.NaN;
	protected Font leadingFactory = new Font();

	public ElementGroup() {
	}

	public ElementGroup(PdfChild chunk) {
		super.add(chunk);
		leadingFactory = chunk.getStyle();
	}

	public ElementGroup(String string) {
		this(new PdfChild(string, new Font()));
	}

	public ElementGroup(ElementGroup other) {
		super(other);
		indent = other.indent;
		leadingFactory = other.leadingFactory;
	}

	@Override
	public int getType() {
		return 11;
	}

	/** The text pieces of all elements, in order. */
	@Override
	public ArrayList<PdfChild> getChildren() {
		ArrayList<PdfChild> children = new ArrayList<PdfChild>();
		for (Object element : this) {
			children.addAll(((PdfObject2) element).getChildren());
		}
		return children;
	}

	@Override
	public boolean isArray() {
		return true;
	}

	public boolean addElement(PdfObject2 object) {
		return super.add(object);
	}

	/** Adds an element that is no text, such as an image. */
	protected void addChild(PdfObject2 object) {
		super.add(object);
	}

	public void setIndent(float indent) {
		this.indent = indent;
	}

	public boolean isHeightFixed() {
		return !Float.isNaN(indent);
	}

	/** The fixed leading, else one and a half times the font size. */
	public float getLeadingBase() {
		return isHeightFixed() ? indent : leadingFactory.getCalculatedLeading(1.5f);
	}
}
