package unnamed;

import com.beltavia.external.pdf.split.ISplitPdfWrapper;
import com.beltavia.external.pdf.split.IUnitPdfFileDescriptor;
import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Splits the main tax declaration PDF into unit PDF files.
 */
public class TaxDeclarationSplitter implements ISplitPdfWrapper {

    private static final Logger LOGGER = Logger.getLogger(TaxDeclarationSplitter.class.getName());

    private InputStream mainPdfStream;

    /** Splits the declaration PDF read from the stream. */
    public TaxDeclarationSplitter(InputStream mainPdfStream) {
        this.mainPdfStream = mainPdfStream;
    }

    @Override
    public InputStream getMainPdfInputStream() {
        return mainPdfStream;
    }

    @Override
    public List<String> splitTaxDeclarationPdf(List<IUnitPdfFileDescriptor> unitPdfFileDescriptors) {
        List<String> pdfFileNameList = new ArrayList<String>();
        // Only constructing the reader can raise IOException here. In that case no unit is written
        // and an empty list is returned.
        try {
            PdfReader reader = new PdfReader(mainPdfStream);
            for (IUnitPdfFileDescriptor unitPdfFileDescriptor : unitPdfFileDescriptors) {
                // writeUnitPdf catches its own exceptions, so the loop goes on with the next
                // descriptor; a failed unit leaves no file, so its name is not listed.
                writeUnitPdf(reader, unitPdfFileDescriptor);
                if (new File(unitPdfFileDescriptor.getUnitPdfFilePath()).isFile()) {
                    addFileName(pdfFileNameList, unitPdfFileDescriptor);
                }
            }
        } catch (IOException ioe) {
            LOGGER.log(Level.WARNING, "Unexpected: something wrong with input pdf stream", ioe);
        }
        return pdfFileNameList;
    }

    public static void writeUnitPdf(PdfReader reader, IUnitPdfFileDescriptor unitPdfFileDescriptor) {

        // Write the new set of pages to the output PDF.
        PdfWriter writer;
        FileOutputStream fos = null;

        String unitPdfFilePath = unitPdfFileDescriptor.getUnitPdfFilePath();
        int first = unitPdfFileDescriptor.getFirstPageIndex();
        int last = unitPdfFileDescriptor.getLastPageIndex();
        Document info = new Document();
        boolean written = false;
        try {
            fos = new FileOutputStream(unitPdfFilePath);
            int pages = reader.getNumberOfPages();
            // An inverted range collapses to the single page last. A range past the document is
            // cut at its final page.
            if (first > last) {
                first = last;
            }
            if (last > pages) {
                last = pages;
            }
            writer = PdfWriter.getInstance(info, fos);
            info.open();
            PdfContentByte currentPdfPageWriter = writer.getDirectContent();
            while (first <= last) {
                // The page size is set before newPage so it applies to that page. With no
                // landscape indices, the previous size is kept. A later matching index still wins,
                // because the loop breaks only on a match.
                if (unitPdfFileDescriptor.getIdxLandscapePages().length > 0) {
                    for (int idxLandscapePage : unitPdfFileDescriptor.getIdxLandscapePages()) {
                        if (first == idxLandscapePage) {
                            // landscape
                            info.setPageSize(PageSize.A4.rotate());
                            break;
                        } else {
                            // portrait (default)
                            info.setPageSize(PageSize.A4);
                        }
                    }
                }

                info.newPage();
                // The imported page is placed at the origin without scaling.
                currentPdfPageWriter.addTemplate(writer.getImportedPage(reader, first), 0.0f, 0.0f);

                first++;
            }
            fos.flush();
            info.close();
            fos.close();
            written = true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "unexpected", e);
        } finally {
            // Closes on the failure paths; on success the session and stream were already closed
            // in the try block.
            if (info.isOpen()) {
                info.close();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                System.err.println(e.getMessage());
            }
            if (!written && fos != null) {
                new File(unitPdfFilePath).delete();
            }
        }
    }

    private void addFileName(List<String> pdfFileNameList, IUnitPdfFileDescriptor unitPdfFileDescriptor) {
        File root = new File(unitPdfFileDescriptor.getUnitPdfFilePath());
        pdfFileNameList.add(root.getName());
    }
}
