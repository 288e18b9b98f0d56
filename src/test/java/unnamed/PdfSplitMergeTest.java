/*
 * Writes a five-page PDF with PDFBox, each page showing its own number as text. It splits the PDF
 * into two part files by page range and merges the parts back. pageTexts reads a document page by
 * page, so both the annex and the merged result can be compared as one string.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.external.pdf.split.IUnitPdfFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A declaration PDF split into the PDF files of its parts, and the parts merged back into one PDF.
 */
class PdfSplitMergeTest {

	@TempDir
	Path dir;

	/**
	 * Describes one part file by its path and an inclusive page range; no page is marked
	 * landscape.
	 */
	private static IUnitPdfFileDescriptor part(String path, int first, int last) {
		return new IUnitPdfFileDescriptor() {
			public String getUnitPdfFilePath() {
				return path;
			}

			public int getFirstPageIndex() {
				return first;
			}

			public int getLastPageIndex() {
				return last;
			}

			public int[] getIdxLandscapePages() {
				return new int[0];
			}
		};
	}

	private static String pageTexts(PDDocument pdf) throws Exception {
		StringBuilder texts = new StringBuilder();
		// The stripper's page numbers are 1-based, so the loop runs from 1 to the page count; each
		// page's trimmed text ends with ';', which gives "Page 3;Page 4;Page 5;" for the annex.
		for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setStartPage(page);
			stripper.setEndPage(page);
			texts.append(stripper.getText(pdf).trim()).append(';');
		}
		return texts.toString();
	}

	@Test
	void splitPartsMergedBackGiveThePagesInOrder() throws Exception {
		File declaration = dir.resolve("declaration.pdf").toFile();
		try (PDDocument pdf = new PDDocument()) {
			for (int i = 1; i <= 5; i++) {
				PDPage page = new PDPage();
				pdf.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
					content.beginText();
					content.setFont(PDType1Font.HELVETICA, 12);
					content.newLineAtOffset(100, 700);
					content.showText("Page " + i);
					content.endText();
				}
			}
			pdf.save(declaration);
		}

		List<IUnitPdfFileDescriptor> parts = new ArrayList<IUnitPdfFileDescriptor>();
		// Ranges 1-2 and 3-5 cover all five pages without overlap.
		parts.add(part(dir.resolve("main.pdf").toString(), 1, 2));
		parts.add(part(dir.resolve("annex.pdf").toString(), 3, 5));
		try (InputStream in = new FileInputStream(declaration)) {
			// The splitter returns the file names of the parts it wrote, in the order in which the
			// parts were given.
			assertEquals(List.of("main.pdf", "annex.pdf"), new TaxDeclarationSplitter(in).splitTaxDeclarationPdf(parts));
		}
		try (PDDocument annex = PDDocument.load(dir.resolve("annex.pdf").toFile())) {
			assertEquals("Page 3;Page 4;Page 5;", pageTexts(annex));
		}

		ByteArrayOutputStream merged = new ByteArrayOutputStream();
		PdfMerger merger = new PdfMerger(merged);
		for (String name : List.of("main.pdf", "annex.pdf")) {
			try (InputStream in = new FileInputStream(dir.resolve(name).toFile())) {
				merger.mergePdfDocument(in);
			}
		}
		// Called after the last part is added and before the merged bytes are read back.
		merger.mergeCompleted();
		try (PDDocument pdf = PDDocument.load(merged.toByteArray())) {
			assertEquals("Page 1;Page 2;Page 3;Page 4;Page 5;", pageTexts(pdf));
		}
	}
}
