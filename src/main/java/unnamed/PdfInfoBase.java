package unnamed;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A dictionary of a PDF object tree: its entries are written by OpenPDF's {@link PdfDictionary}.
 */
public class PdfInfoBase extends PdfObject {

	private final PdfDictionary entries = new PdfDictionary();

	public PdfInfoBase() {
		super(DICTIONARY);
	}

	public void put(PdfName key, PdfObject value) {
		entries.put(key, value);
	}

	public PdfObject get(PdfName key) {
		return entries.get(key);
	}

	/** Puts the entries into the dictionary, e.g. the information dictionary of a PDF being written. */
	public void putInto(PdfDictionary target) {
		target.merge(entries);
	}

	@Override
	public void toPdf(PdfWriter writer, OutputStream os) throws IOException {
		entries.toPdf(writer, os);
	}

	@Override
	public String toString() {
		return entries.toString();
	}
}
