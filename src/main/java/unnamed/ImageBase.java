package unnamed;

import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;

import java.net.URL;

/**
 * OpenPDF's Image with what the streamed image writer asks of it: its size in pixels and the
 * entries of its image stream (a JPEG image: DCT-coded, grey, RGB or CMYK by its components).
 */
public abstract class ImageBase extends Image {

	protected ImageBase() {
		super((URL) null);
	}

	public int getImageWidth() {
		return (int) getWidth();
	}

	public int getImageHeight() {
		return (int) getHeight();
	}

	protected void writeHeader(OutputCanvas cb) {
		cb.put(PdfName.TYPE, PdfName.XOBJECT);
		cb.put(PdfName.SUBTYPE, PdfName.IMAGE);
		cb.put(PdfName.FILTER, PdfName.DCTDECODE);
		cb.put(PdfName.BITSPERCOMPONENT, new PdfNumber(8));
		cb.put(PdfName.COLORSPACE, colorspace == 1 ? PdfName.DEVICEGRAY : colorspace == 4 ? PdfName.DEVICECMYK : PdfName.DEVICERGB);
	}
}
