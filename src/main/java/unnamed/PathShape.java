package unnamed;

import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * A stored outline (of a path element or a glyph), kept in its own coordinates.
 */
public class PathShape extends Path2D.Float {
	private static final long serialVersionUID = 1L;

	public PathShape()
	{
	}

	public PathShape(java.awt.Shape shape)
	{
		super(shape);
	}

	/** The segments of the outline, or null when it has none. */
	public PathIterator getPathIterator()
	{
		return getCurrentPoint() == null ? null : getPathIterator(null);
	}
}
