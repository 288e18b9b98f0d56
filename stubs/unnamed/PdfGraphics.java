package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.print.PrinterException;
import java.io.IOException;

import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGraphics2D;

/**
 * Stand-in for the Graphics2D of a commercial Graphics2D-to-PDF library (not served by a package
 * registry), handing on to OpenPDF's PdfGraphics2D: what is drawn goes into a PDF page; pages of
 * attached PDFs are drawn into it with PDFBox.
 */
public class PdfGraphics extends PdfGraphics2D {

	private final PageRenderer renderer = new PageRenderer();

	public PdfGraphics(PdfContentByte content, float width, float height) {
		super(content, width, height);
	}

	/** 0 leaves lines to the default, 1 lets them be moved to whole units, 2 keeps them exact. */
	public void setStrokeMode(int mode) {
		Object value = RenderingHints.VALUE_STROKE_DEFAULT;
		if (mode == 1) {
			value = RenderingHints.VALUE_STROKE_NORMALIZE;
		} else if (mode == 2) {
			value = RenderingHints.VALUE_STROKE_PURE;
		}
		setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, value);
	}

	/** The opacity (0 to 1) of what is drawn next. */
	public void setAlpha(float alpha) {
		setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
	}

	@Override
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return super.drawImage(translucent(img), x, y, observer);
	}

	@Override
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
		return super.drawImage(translucent(img), xform, observer);
	}

	/** PdfGraphics2D draws images opaque: the opacity set by setAlpha is put into a copy. */
	private Image translucent(Image img) {
		Composite composite = getComposite();
		if (!(composite instanceof AlphaComposite) || ((AlphaComposite) composite).getAlpha() >= 1f
				|| img == null || img.getWidth(null) <= 0 || img.getHeight(null) <= 0) {
			return img;
		}
		BufferedImage copy = new BufferedImage(img.getWidth(null), img.getHeight(null),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = copy.createGraphics();
		g.setComposite(composite);
		g.drawImage(img, 0, 0, null);
		g.dispose();
		return copy;
	}

	public PageRenderer getRenderer() {
		return renderer;
	}

	/** Draws pages of attached PDFs. */
	public static class PageRenderer {

		/** Draws the page at the origin of g, in the page's scale; print selects the print version. */
		public void drawPage(PdfPageInfo page, Graphics2D g, boolean print) throws PrinterException {
			Graphics2D target = (Graphics2D) g.create();
			try {
				new PDFRenderer(page.getDocument()).renderPageToGraphics(page.getPageIndex(), target,
						page.getScale(), page.getScale(),
						print ? RenderDestination.PRINT : RenderDestination.VIEW);
			} catch (IOException e) {
				throw new PrinterException("Cannot draw page " + (page.getPageIndex() + 1) + ": " + e);
			} finally {
				target.dispose();
			}
		}
	}
}
