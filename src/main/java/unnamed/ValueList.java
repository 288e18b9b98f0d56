package unnamed;

import com.lowagie.text.pdf.PdfArray;

/**
 * An array of a PDF object tree: OpenPDF's {@link PdfArray}.
 */
public class ValueList extends PdfArray {
}
