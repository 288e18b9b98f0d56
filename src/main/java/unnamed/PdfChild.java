package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

import java.util.ArrayList;

/**
 * A piece of text in one style: OpenPDF's {@link Chunk}, a content element of its own.
 */
public class PdfChild extends Chunk implements PdfObject2 {

	/** A piece without text. */
	public static final PdfChild EMPTY = new PdfChild("", new Font());

	public PdfChild(String text, Font style) {
		super(text, style);
	}

	public Font getStyle() {
		return getFont();
	}

	@Override
	public int getType() {
		return type();
	}

	@Override
	public ArrayList<PdfChild> getChildren() {
		ArrayList<PdfChild> children = new ArrayList<PdfChild>();
		children.add(this);
		return children;
	}
}
