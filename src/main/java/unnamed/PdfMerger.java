/*
 * Appends every page of each incoming PDF stream to one output PDF. The output document is created
 * on the first merge. So mergeCompleted without any prior merge writes no document but still
 * flushes and closes the output stream.
 */
package unnamed;

import com.beltavia.external.pdf.IPdfDocumentMerger;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public class PdfMerger implements IPdfDocumentMerger {

    private static final Logger LOGGER = Logger.getLogger(PdfMerger.class.getName());

    private OutputStream output;
    private Document session;
    private PdfDocument document;

    /** Merges the documents into one PDF written to the output. */
    public PdfMerger(OutputStream output) {
        this.output = output;
    }

    @Override
    public void mergePdfDocument(InputStream pdfByteStream) throws Exception {
        PdfDocument document = ensureDocument();
        PdfReader reader = new PdfReader(pdfByteStream);
        try {
            // Reader pages are numbered from 1, hence the inclusive upper bound.
            for (int p = 1; p <= reader.getNumberOfPages(); p++) {
                document.addPage(document.importPage(reader, p));
            }
        } finally {
            // The reader is released from the document whether or not every page was imported.
            document.releaseReader(reader);
        }
    }

    private PdfDocument ensureDocument() throws DocumentException {
        if (session == null) {
            session = new Document();
            document = new PdfDocumentWriter(session, output);
            session.open();
        }
        return document;
    }

    @Override
    public void mergeCompleted() throws Exception {
        if (session != null) {
            session.close();
        }
        output.flush();
        output.close();
    }
}
