package unnamed;

import com.lowagie.text.pdf.PdfIndirectReference;

/**
 * A node of a PDF object tree that has been written to the file: the reference ("n g R") by which
 * other nodes point at it.
 */
public class NodeRef extends PdfIndirectReference {

	NodeRef(PdfIndirectReference written) {
		number = written.getNumber();
		generation = written.getGeneration();
		setContent(number + " " + generation + " R");
	}

	/** The reference to put where the node is meant. */
	public NodeRef getRef() {
		return this;
	}
}
