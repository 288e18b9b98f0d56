/*
 * Prints a one-page book to a PDF file through the file print job and reads the file back to check
 * its document information. The job name becomes the title, the user running the JVM the author,
 * and the PDF library's version string the producer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfDate;
import com.lowagie.text.pdf.PdfReader;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentInfoTest {

	@TempDir
	Path dir;

	@Test
	void thePdfPrintedToAFileCarriesTheDocumentInformation() throws Exception {
		// as PrintManager.printToFile exports: the job named after the application, into a file
		FilePrintJob job = (FilePrintJob) FilePrintJob.createJob();
		Book pages = new Book();
		// The printable draws nothing and only reports that the page exists, giving one blank
		// page.
		pages.append((graphics, format, index) -> Printable.PAGE_EXISTS, new PageFormat());
		job.setPageable(pages);
		job.setJobName("Tax declaration 2016");
		String file = dir.resolve("export.pdf").toString();
		job.setOutputFile(file);
		// The file is written only here; the name and output path must be set first.
		job.render();

		PdfReader reader = new PdfReader(file);
		try {
			Map<String, String> info = reader.getInfo();
			assertEquals("Tax declaration 2016", info.get("Title"));
			// The author is the system property user.name of the process that rendered the file.
			assertEquals(System.getProperty("user.name"), info.get("Author"));
			assertNotNull(PdfDate.decode(info.get("CreationDate")));
			// Creation and modification dates are the same string, so both are written at one
			// moment.
			assertEquals(info.get("CreationDate"), info.get("ModDate"));
			assertEquals(Document.getVersion(), info.get("Producer"));
		} finally {
			// Closed in finally so the reader is released even when an assertion fails.
			reader.close();
		}
	}
}
