package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

/**
 * A piece of text in one style: OpenPDF's {@link Chunk}.
 */
public class PdfChild extends Chunk {

	/** A piece without text. */
	public static final PdfChild EMPTY = new PdfChild("", new Font());

	public PdfChild(String text, Font style) {
		super(text, style);
	}

	public Font getStyle() {
		return getFont();
	}
}
