/*
 * Checks two kinds of PDF output. A paragraph nested in another is flattened into the outer
 * paragraph's pieces, followed by a newline piece in the style of its last piece. A streamed image
 * written to a canvas sets the image subtype, takes its width and height from its right and top
 * bounds, and keeps its raw bytes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;

import java.util.List;

import org.junit.jupiter.api.Test;

class PdfContentTest {

	@Test
	void aNestedParagraphIsFollowedByANewLineInTheStyleOfItsLastPiece() {
		Font bold = new Font(Font.HELVETICA, 10, Font.BOLD);
		Paragraph paragraph = new Paragraph("Total");
		paragraph.add(new Paragraph(new PdfChild("1'200", bold)));

		List<PdfChild> pieces = paragraph.getChildren();
		assertEquals(List.of("Total", "1'200", "\n"), pieces.stream().map(PdfChild::getContent).toList());
		// assertSame: the newline piece must carry the very Font object, not an equal one.
		assertSame(bold, pieces.get(2).getStyle());
	}

	@Test
	void aStreamedImageWritesItsEntriesSizeAndData() throws Exception {
		byte[] jpeg = { (byte) 0xFF, (byte) 0xD8, 1, 2 };
		StreamedContent image = new StreamedContent() {
			{
				rawData = jpeg;
				setRight(40);
				setTop(30);
			}
		};
		OutputCanvas canvas = new OutputCanvas();
		image.writeTo(canvas);

		assertEquals(PdfName.IMAGE, canvas.get(PdfName.SUBTYPE));
		assertEquals(40, ((PdfNumber) canvas.get(PdfName.WIDTH)).intValue());
		assertEquals(30, ((PdfNumber) canvas.get(PdfName.HEIGHT)).intValue());
		assertArrayEquals(jpeg, canvas.getBytes());
	}
}
