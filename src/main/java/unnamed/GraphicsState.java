/*
 * Holds the mutable drawing state a painter reads: fill and stroke paints, render mode, line
 * attributes, clip, an optional image transform and a 3 by 3 matrix whose translation is the
 * negated origin. Setters just overwrite fields, so whatever a caller last set stays in effect;
 * createStroke turns the line attributes into a BasicStroke scaled by the matrix. clone is
 * shallow, so copies share the matrix array, clip Area and cache.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

class GraphicsState implements Cloneable {
	private static final Logger logger = Logger.getLogger(GraphicsState.class.getName());

	private float lastX = -1;
	private float lastY = -1;

	private boolean fillEnabled = false;
	private boolean strokeEnabled = false;

	Paint fillPaint = Color.black; // current fill paint

	Paint strokePaint = Color.black; // current stroke paint

	private Area clip = null; // current clip

	/** the current transformation matrix */
	public float[][] matrix = new float[3][3];

	private Map cache = new Hashtable();
	private int dashPhase = 0;
	private int renderMode;
	private float miterLimit = 0f;
	private float[] dashArray = new float[0];
	private int cap = 0;
	private float lineWidth = 1.0f;
	private int join = 0;

	private int textMode = 2;

	/** origin offset used as the matrix translation */
	int originX = 0;
	int originY = 0;

	AffineTransform transform = null;

	/**
	 * Negates the given offset, e.g. (10, 20) puts -10 and -20 into the matrix translation.
	 */
	public GraphicsState(int x, int y)
	{
		originX = -x;
		originY = -y;
		resetMatrix();
	}

	public float getLastY()
	{
		return lastY;
	}

	public AffineTransform getTransform()
	{
		return transform;
	}

	public void setTransform(AffineTransform transf)
	{
		transform = transf;
	}

	public final int getTextMode()
	{
		return textMode;
	}

	public final void setMiterLimit(float f)
	{
		miterLimit = f;
	}

	public final void setRenderMode(int rm)
	{
		renderMode = rm;
	}

	/**
	 * Null means no clip yet; after that the incoming Area is intersected in place with the
	 * current clip and replaces it, so the caller's Area object is modified.
	 */
	public final void intersectClip(Area shape)
	{
		if (clip == null) {
			clip = shape;
		} else {
			shape.intersect(clip);
			clip = shape;
		}
	}

	/**
	 * Line width is scaled by matrix[0][0], or matrix[0][1] when that is zero, and made positive,
	 * e.g. width 2 with -1.5 gives 3; a miter limit below 1 is raised to 1 and stored back into
	 * the field.
	 */
	public final Stroke createStroke()
	{

		//create a new stroke with all the required attributes
		float adjusted = lineWidth;

		//first we have to adjust by scaling
		if (matrix[0][0] != 0)
			adjusted *= matrix[0][0];
		else if (matrix[0][1] != 0)
			adjusted *= matrix[0][1];
		if (adjusted < 0)
			adjusted = -adjusted;

		if (miterLimit < 1) // miter limit must be at least 1
			miterLimit = 1.0f;

		BasicStroke stroke;

		// A non-empty dash array yields a dashed stroke, with the int phase passed as the dash
		// phase.
		if (dashArray.length > 0) {
			stroke = new BasicStroke(adjusted, cap, join, miterLimit, dashArray, dashPhase);
		} else {
			stroke = new BasicStroke(adjusted, cap, join, miterLimit);
		}

		return stroke;
	}

	public final void setLineWidth(float f)
	{
		lineWidth = f;
	}

	public final Area getClip()
	{
		return clip;
	}

	public final void setCap(int c)
	{
		cap = c;
	}

	public final void setJoin(int j)
	{
		join = j;
	}

	@Override
	public final Object clone()
	{

		Object gs = null;
		try {

			gs = super.clone();

		} catch (Exception e) {
			// Ignore
		}

		return gs;
	}

	public final void resetMatrix()
	{

		// Translation sits in row 2, entries [2][0] and [2][1].
		matrix[0][0] = 1;
		matrix[1][0] = 0;
		matrix[2][0] = originX;

		matrix[0][1] = 0;
		matrix[1][1] = 1;
		matrix[2][1] = originY;

		matrix[0][2] = 0;
		matrix[1][2] = 0;
		matrix[2][2] = 1;
	}

	public final int getRenderMode()
	{
		return renderMode;
	}

	public final void setClip(Area shape)
	{
		clip = shape;
	}

	public Paint getFillPaint()
	{
		return fillPaint;
	}

	public void setFillPaint(Paint fillPaint)
	{
		this.fillPaint = fillPaint;
	}

	public Paint getStrokePaint()
	{
		return strokePaint;
	}

	public void setStrokePaint(Paint strokePaint)
	{
		this.strokePaint = strokePaint;
	}

	public void reset()
	{
		// Only the matrix and cache are reset; paints, clip and line settings keep their values.
		resetMatrix();
		cache.clear();
	} // END: reset

}
