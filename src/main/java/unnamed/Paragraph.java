/*
 * Holds a paragraph's layout settings (alignment, leading, spacing, indentation, fixed leading,
 * keep-together) on top of an element group. It also decides how each kind of child is added. All
 * four constructors set the same defaults, and the copy constructor then takes the values of a
 * source that is itself a Paragraph. addElement sends lists, images and nested paragraphs through
 * separate paths. getTotalLeading builds the effective line spacing from leading, the optional
 * leading factory and the base leading.
 */
package unnamed;

import java.util.List;

public class Paragraph extends ElementGroup {
	
	protected int alignment;
	protected float leading;
	protected float spacingBefore;
	protected float spacingAfter;		
	private float indentationLeft;
	protected float indentationRight;		
	protected float indentationTop;
	private float fixedLeading;	
	protected boolean keepTogether;	
	
	/**
	 * The defaults here match those in the other three constructors, so a change must be repeated
	 * in all four to keep fresh and copied paragraphs alike.
	 */
	public Paragraph() {
		this.alignment = -1;
		this.leading = 0;
		this.indentationLeft = 0;
		this.keepTogether = false;	
		this.fixedLeading = 0;
	}

	public Paragraph(PdfChild chunk) {
		super(chunk);
		this.alignment = -1;
		this.leading = 0;
		this.indentationLeft = 0;
		this.keepTogether = false;
		this.fixedLeading = 0;
	}
	
	public Paragraph(String string) {
		super(string);		
		this.alignment = -1;
		this.leading = 0;
		this.indentationLeft = 0;
		this.keepTogether = false;
		this.fixedLeading = 0;
	}
	
	public Paragraph(ElementGroup other) {
		super(other);				
		this.alignment = -1;
		this.leading = 0;
		this.indentationLeft = 0;
		this.keepTogether = false;
		this.fixedLeading = 0;
		// Defaults are set first and overwritten only when the source is a Paragraph, so a plain
		// ElementGroup source keeps them.
		if (other instanceof Paragraph) {
			Paragraph original = (Paragraph) other;
			setAlignment(original.alignment);
			// Uses setLeadingAndIndent rather than setIndent, because setIndent would reset
			// leading to 0. The indent is taken from the source's getLeadingBase().
			setLeadingAndIndent(other.getLeadingBase(), original.leading);
			setSpacingBefore(original.getSpacingBefore());
			setSpacingAfter(original.getSpacingAfter());
			setIndentationLeft(original.getIndentationLeft());
			// The alias getters return the same fields as getIndentationTop and
			// getIndentationRight.
			setIndentationTop(original.getTopIndentationAlias());
			setIndentationRight(original.getRightIndentationAlias());
			setFixedLeading(original.getFixedLeading());
		}
	}
			
	@Override
	public int getType() {
		// Returns the constant 12 for every paragraph.
		return 12;
	}
	
	@Override
	public boolean addElement(PdfObject2 object) {
		// The list's offset grows by this paragraph's spacingBefore, read at add time. For
		// example, offset 4 with spacingBefore 6 becomes 10. Later changes to the spacing do not
		// reach lists that were already added.
		if (object instanceof ElementList) {
			ElementList element = (ElementList) object;
			element.setOffset(element.getOffset() + spacingBefore);
			element.setSpacing(spacingAfter);
			return super.addElement(element);
		} else if (object instanceof ImageBase) {
			// Images skip super.addElement and go in as direct children, always reporting success.
			super.addChild(object);
			return true;			
		} else if (object instanceof Paragraph) {
			// A nested paragraph is followed by a newline chunk in the style of the last child, so
			// later content starts on a new line. The last child must be a PdfChild or the cast
			// throws. This branch reports true whatever super.addElement returned.
			super.addElement(object);
			List list = getChildren();
			if (!list.isEmpty()) {
				PdfChild lastChild = (PdfChild) list.get(list.size() - 1); 
				super.addElement(new PdfChild("\n", lastChild.getStyle()));
			} else {
				super.addElement(PdfChild.EMPTY);	
			}
			return true;
		} else {
			return super.addElement(object);
		}
	}
	
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	
	@Override
	public void setIndent(float indent) {
		// Setting only the indent also resets leading to 0. Use setLeadingAndIndent to set both.
		this.indent = indent;
		this.leading = 0;
	}
	
	public void setLeadingAndIndent(float indent, float leading) {
		this.indent = indent;
		this.leading = leading;
	}	
	
	public void setSpacingBefore(float spacingBefore) {
		this.spacingBefore = spacingBefore;
	}
	
	public void setSpacingAfter(float spacingAfter) {
		this.spacingAfter = spacingAfter;
	}
	
	public void setIndentationLeft(float indentationLeft) {
		this.indentationLeft = indentationLeft;
	}
	
	public void setIndentationRight(float indentationRight) {
		this.indentationRight = indentationRight;
	}
	
	public void setIndentationTop(float indentationTop) {
		this.indentationTop = indentationTop;
	}
	
	public boolean isKeepTogether() {
		return keepTogether;
	}
	
	public int getAlignment() {
		return alignment;
	}
	
	public float getLeading() {
		return leading;
	}
	
	public float getTotalLeading() {
		// Without a leading factory the total is 12 times leading, so leading 1.5 gives 18. A
		// positive total is returned alone unless the height is fixed. Otherwise the base leading
		// is added, so leading 0 yields just getLeadingBase().
		float total = this.leadingFactory == null ? 12f * leading : leadingFactory.getCalculatedLeading(leading);
		if (total > 0 && !isHeightFixed()) {
			return total;
		}
		return getLeadingBase() + total;
	}
	
	public float getSpacingBefore() {
		return spacingBefore;
	}
	
	public float getSpacingAfter() {
		return spacingAfter;
	}
	
	public float getIndentationLeft() {
		return indentationLeft;
	}
	
	public float getIndentationRight() {
		return indentationRight;
	}
	
	public float getIndentationTop() {
		return indentationTop;
	}
	
	public float getFixedLeading() {
		return fixedLeading;
	}
	
	public void setFixedLeading(float fixedLeading) {
		this.fixedLeading = fixedLeading;
	}
	
	/**
	 * @deprecated Use {@link #getIndentationRight()}
	 */
	@Deprecated
	public float getRightIndentationAlias() {
		return getIndentationRight();
	}
	
	/**
	 * @deprecated Use {@link #getIndentationTop()}
	 */
	@Deprecated
	public float getTopIndentationAlias() {
		return indentationTop;
	}
	
	@Override
	public boolean add(Object o) {
		// Any argument that is not a PdfObject2 fails the cast with a ClassCastException.
		return addElement((PdfObject2) o);
	}
}
