package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * How a path or text of the page content is filled and stroked. Fill and stroke types: 0 none, 1 a
 * colour, 2 an axial gradient, 3 a texture.
 */
public class PaintStyle implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/** A colour change along the line from start to end, constant across it. */
	public static class Gradient implements Serializable {
		private static final long serialVersionUID = 1L;

		private final Point2D.Float start;
		private final Point2D.Float end;
		private final Color startColor;
		private final Color endColor;

		public Gradient(Point2D.Float start, Color startColor, Point2D.Float end, Color endColor)
		{
			this.start = start;
			this.startColor = startColor;
			this.end = end;
			this.endColor = endColor;
		}

		Paint toPaint()
		{
			return new GradientPaint(start, startColor, end, endColor);
		}
	}

	private int fillType;
	private Color fillColor;
	private final Gradient fillGradient;
	private final int strokeType;
	private final Color strokeColor;
	private final Gradient strokeGradient;
	private final int lineCap;
	private final int lineJoin;
	private final float lineWidth;
	private final float miterLimit;

	/**
	 * @param lineCap a cap of {@link java.awt.BasicStroke}
	 * @param lineJoin a join of {@link java.awt.BasicStroke}
	 */
	public PaintStyle(int fillType, Color fillColor, Gradient fillGradient, int strokeType, Color strokeColor,
			Gradient strokeGradient, int lineCap, int lineJoin, float lineWidth, float miterLimit)
	{
		this.fillType = fillType;
		this.fillColor = fillColor;
		this.fillGradient = fillGradient;
		this.strokeType = strokeType;
		this.strokeColor = strokeColor;
		this.strokeGradient = strokeGradient;
		this.lineCap = lineCap;
		this.lineJoin = lineJoin;
		this.lineWidth = lineWidth;
		this.miterLimit = miterLimit;
	}

	/** A copy that can be changed without changing this style. */
	public PaintStyle copy()
	{
		try {
			return (PaintStyle) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isFilled()
	{
		return fillType != 0;
	}

	public boolean isStroked()
	{
		return strokeType != 0;
	}

	public int getFillType()
	{
		return fillType;
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	/** Fills with the colour from now on, in place of any gradient or texture. */
	public void setFillColor(Color fillColor)
	{
		this.fillColor = fillColor;
		fillType = 1;
	}

	public Paint getFillGradient()
	{
		return fillGradient == null ? null : fillGradient.toPaint();
	}

	public int getStrokeType()
	{
		return strokeType;
	}

	public Color getStrokeColor()
	{
		return strokeColor;
	}

	public Paint getStrokeGradient()
	{
		return strokeGradient == null ? null : strokeGradient.toPaint();
	}

	public int getLineCap()
	{
		return lineCap;
	}

	public int getLineJoin()
	{
		return lineJoin;
	}

	public float getLineWidth()
	{
		return lineWidth;
	}

	public float getMiterLimit()
	{
		return miterLimit;
	}
}
