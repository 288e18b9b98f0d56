/*
 * Writes test files into a temporary folder, runs them through ImageToPdfConverter and reads the
 * result back with PDFBox. A real image becomes a one-page PDF named after the source file, while
 * a file that holds no image gives null. The page content is checked by rendering page 0 at the
 * default scale, where one pixel is one point, and sampling single pixels.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageToPdfConverterTest {

	@TempDir
	Path dir;

	/** A wide image lands, unscaled and centred, on one landscape A4 page. */
	@Test
	void convertsWideImageToCentredLandscapePage() throws Exception {
		// The image is 400 by 200, so wider than tall, and filled all black so that any dark pixel
		// on the rendered page belongs to it.
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, 400, 200);
		g.dispose();
		File png = dir.resolve("scan.png").toFile();
		ImageIO.write(image, "png", png);

		File pdf = new ImageToPdfConverter().convertToPdf(png);

		assertNotNull(pdf);
		assertEquals("scan.pdf", pdf.getName());
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertEquals(1, doc.getNumberOfPages());
			PDRectangle box = doc.getPage(0).getMediaBox();
			// A4 landscape measures about 841.9 by 595.3 points, and the 0.5 delta absorbs
			// rounding of the media box.
			assertEquals(841.9, box.getWidth(), 0.5);
			assertEquals(595.3, box.getHeight(), 0.5);
			BufferedImage page = new PDFRenderer(doc).renderImage(0);
			// the image covers x 221..621 and y 198..398 of the page
			assertTrue(gray(page, 421, 297) < 128);
			// Centred and unscaled: (841.9 - 400) / 2 ≈ 221 and (595.3 - 200) / 2 ≈ 198, so
			// 225,202 lies just inside the image corner, while x 216 and y 192 lie just outside on
			// white.
			assertTrue(gray(page, 225, 202) < 128);
			assertTrue(gray(page, 216, 297) > 250);
			assertTrue(gray(page, 421, 192) > 250);
			assertTrue(gray(page, 10, 10) > 250);
		}
	}

	@Test
	void returnsNullForFileThatIsNoImage() throws Exception {
		// The file has a .png name but holds plain text, so the converter must not rely on the
		// extension alone.
		Path text = Files.writeString(dir.resolve("notes.png"), "no image");
		assertNull(new ImageToPdfConverter().convertToPdf(text.toFile()));
	}

	/**
	 * Only the green channel is read; for the pure black and white pixels sampled, this stands for
	 * the gray level.
	 */
	private static int gray(BufferedImage page, int x, int y) {
		return new Color(page.getRGB(x, y)).getGreen();
	}
}
