package unnamed;

import java.awt.print.PageFormat;
import java.awt.geom.Rectangle2D;
import java.awt.geom.Dimension2D;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Font;
import java.awt.Dimension;
import java.awt.Color;
import java.awt.AlphaComposite;
/**
 * Which forms belong to the lists of the print and tax-authority dialogs.
 */
public final class ItemFilter {

	private ItemFilter() {
	}

	/**
	 * A form is listed when it may be printed and is shown, or is hidden but printable.
	 */
	public static boolean accepts(Bookmark form) {
		return form != null && !form.isLocked() && (!form.isHidden() || form.isPrintable());
	}

	/** The size of the sheet of the page format. */
	public static Dimension2D sizeOf(PageFormat format) {
		Dimension size = new Dimension();
		size.setSize(format.getWidth(), format.getHeight());
		return size;
	}

	/** The area of the sheet that is printed on. */
	public static Rectangle2D getImageableBounds(PageFormat format) {
		return new Rectangle2D.Double(format.getImageableX(), format.getImageableY(), format.getImageableWidth(),
				format.getImageableHeight());
	}

	public static void drawWatermark(Graphics graphics, Dimension2D size, String text, Font font, DrawStyle style, boolean rotate) {
		drawWatermark(graphics, size, text, font, style.getOpacity(), rotate);
	}

	/**
	 * Draws the text grey and see-through across the middle of the sheet, along its diagonal (turned
	 * the other way when rotate is set), shrunk to fit.
	 */
	public static void drawWatermark(Graphics graphics, Dimension2D size, String text, Font font, float opacity, boolean rotate) {
		drawMark(graphics, new Rectangle2D.Double(0, 0, size.getWidth(), size.getHeight()), text, font, opacity, Color.GRAY,
				rotate);
	}

	/** Draws the text across the middle of the area in the colour (grey for none). */
	public static void drawWatermark(Graphics graphics, Rectangle2D area, String text, Font font, DrawStyle style, Color color) {
		drawMark(graphics, area, text, font, style.getOpacity(), color != null ? color : Color.GRAY, false);
	}

	private static void drawMark(Graphics graphics, Rectangle2D area, String text, Font font, float opacity, Color color,
			boolean rotate) {
		if (text == null || text.isEmpty()) {
			return;
		}
		Graphics2D g = (Graphics2D) graphics.create();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, opacity))));
		g.setColor(color);
		g.setFont(font);
		double angle = Math.atan2(area.getHeight(), area.getWidth()) * (rotate ? 1 : -1);
		double diagonal = Math.hypot(area.getWidth(), area.getHeight());
		double width = g.getFontMetrics().stringWidth(text);
		double scale = Math.min(1, diagonal * 0.8 / Math.max(1, width));
		g.translate(area.getCenterX(), area.getCenterY());
		g.rotate(angle);
		g.scale(scale, scale);
		g.drawString(text, (float) (-width / 2), (float) (g.getFontMetrics().getAscent() / 2.0));
		g.dispose();
	}
}
