/*
 * Shows a declaration's PDF or receipt, and picks the document to act on. Both show methods first
 * ask findPdfDocument for stored PDF data. When it is present, the bytes are written to a file in
 * the system temp directory and that file is opened; an IOException becomes an error dialog.
 * Without stored data, the PDF falls back to a preview and the receipt to printing through a
 * PrintManager.
 */
package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JDialog;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.TaxManagerLifecycle;

public class DeclarationDocuments {

	private static final Logger logger = Logger.getLogger(DeclarationDocuments.class.getName());

	public static void showPdf(Document2 document, Component parent, Locale locale) {
		DeclarationPdf dateInfo = findPdfDocument(document);
		if (dateInfo != null) {
			try {
				String fileBaseName = ((DateInfo) dateInfo).getFileBaseName();
				// The name is fixed per base name, so repeated calls overwrite the same temp file;
				// base X gives X_STE.pdf.
				File targetFile = new File(System.getProperty("java.io.tmpdir"), fileBaseName + "_STE.pdf");
				FileUtils.writeFile(dateInfo.getPdf(), targetFile);
				TaxManagerLifecycle.openFile(targetFile);
			} catch (IOException e) {
				Dialogs.showError(parent, "Failed to show PDF of tax declaration", e, true);
			}
		} else {
			ItemFilter.showPreview(null, document, locale);
		}
	}

	public static void showReceipt(Document2 document, Component parent, Locale locale) {
		DeclarationPdf dateInfo = findPdfDocument(document);
		if (dateInfo != null) {
			try {
				String fileBaseName = ((DateInfo) dateInfo).getFileBaseName();
				File targetFile = new File(System.getProperty("java.io.tmpdir"), fileBaseName + "_Receipt.pdf");
				FileUtils.writeFile(dateInfo.getReceipt(), targetFile);
				TaxManagerLifecycle.openFile(targetFile);
			} catch (IOException e) {
				Dialogs.showError(parent, "Failed to show PDF of tax declaration", e, true);
			}
		} else {
			PrintManager printManager = new PrintManager(document,
					document.getContext().getMainModule().getEFilingReceiptDocumentInfo(locale), true, false);

			// Printing happens only for dated documents; any other document builds the print
			// manager but prints nothing.
			if (document instanceof DatedContext) {
				printManager.setFitToPage(true);
				DateInfo dateInfo2 = ((DatedContext) document).getDateInfo();
				printManager.setOutputFileName(dateInfo2.getFileName());
				printManager.printCurrent();
			}
		}
	}

	public static Document2 resolveContext(DocumentSource documentSource, JDialog parent) {
		Document2 document = null;
		// A null source yields null. A source without a document opens a picker dialog, takes its
		// selection and disposes the picker before returning.
		if (documentSource != null) {
			if (documentSource.hasDocument()) {
				document = documentSource.getDocument();
			} else {
				DocumentPicker picker = new DocumentPicker(parent, documentSource);
				picker.display();
				document = picker.getSelectedDocument();
				picker.dispose();
			}
		}
		return document;

	}

	public static DeclarationPdf findPdfDocument(Document2 document) {
		DeclarationPdf dateInfo = null;
		// instanceof is false for null, so a null document also yields null.
		if (document instanceof DatedContext) {
			DateInfo dateInfo2 = ((DatedContext) document).getDateInfo();
			if (dateInfo2 instanceof DeclarationPdf) {
				dateInfo = (DeclarationPdf) dateInfo2;
			}
		}
		return dateInfo;
	}

}
