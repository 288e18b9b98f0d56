package unnamed;

import java.io.IOException;
import java.io.InputStream;

import com.lowagie.text.pdf.PdfReader;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.pdf.PdfReader}, which the files use under this
 * name: reads an existing PDF so that its pages can be copied.
 */
public class PdfSource extends PdfReader {

	public PdfSource(InputStream in) throws IOException {
		super(in);
	}
}
