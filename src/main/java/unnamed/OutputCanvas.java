package unnamed;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfStream;

/**
 * The stream of a PDF file that an image is written into (OpenPDF's PdfStream): the image's
 * entries, its size in pixels and its data.
 */
public class OutputCanvas extends PdfStream {

	public void setImageWidth(int width) {
		put(PdfName.WIDTH, new PdfNumber(width));
	}

	public void setImageHeight(int height) {
		put(PdfName.HEIGHT, new PdfNumber(height));
	}

	void setData(byte[] data) {
		bytes = data;
		put(PdfName.LENGTH, new PdfNumber(data.length));
	}
}
