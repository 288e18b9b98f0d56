package unnamed;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Records what is drawn into a page background, each step with the graphics state it was drawn
 * with, so that the background can be painted again at any scale.
 */
public class PathPainter {

	/** One recorded path or image. */
	private static final class Step {
		Shape shape;
		BufferedImage image;
		AffineTransform transform;
		int renderMode;
		Paint fillPaint;
		Paint strokePaint;
		Stroke stroke;
		Area clip;
	}

	private final List<Step> steps = new ArrayList<Step>();

	/**
	 * Render mode 1 strokes the path, 2 fills it and 3 does both, inside the current clip. Any
	 * other mode draws nothing.
	 */
	public void drawPath(Shape path, GraphicsState state)
	{
		Step step = new Step();
		step.shape = path;
		step.renderMode = state.getRenderMode();
		step.fillPaint = state.getFillPaint();
		step.strokePaint = state.getStrokePaint();
		step.stroke = state.createStroke();
		step.clip = state.getClip();
		steps.add(step);
	}

	/** The image is placed with the state's transform (none: at the origin, one pixel per unit). */
	public void drawImage(BufferedImage image, GraphicsState state)
	{
		Step step = new Step();
		step.image = image;
		step.transform = state.getTransform() == null ? null : new AffineTransform(state.getTransform());
		step.clip = state.getClip();
		steps.add(step);
	}

	/** Paints all recorded steps in their order; the graphics is left as it was. */
	public void paint(Graphics2D graphics)
	{
		Graphics2D g = (Graphics2D) graphics.create();
		try {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Shape pageClip = g.getClip();
			for (Step step : steps) {
				g.setClip(pageClip);
				if (step.clip != null) {
					g.clip(step.clip);
				}
				if (step.image != null) {
					g.drawImage(step.image, step.transform, null);
					continue;
				}
				if (step.renderMode == 2 || step.renderMode == 3) {
					g.setPaint(step.fillPaint);
					g.fill(step.shape);
				}
				if (step.renderMode == 1 || step.renderMode == 3) {
					g.setPaint(step.strokePaint);
					g.setStroke(step.stroke);
					g.draw(step.shape);
				}
			}
		} finally {
			g.dispose();
		}
	}
}
