package unnamed;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A run of text of the page content, drawn with the outlines of a font of the document resources.
 * The glyphs start at the position and advance by their widths plus the spacing, unless explicit
 * glyph positions are given.
 */
public class TextElement extends ContentElement {
	private static final long serialVersionUID = 1L;

	private final String text;
	private final int fontId;
	private final int styleId;
	private final AffineTransform textMatrix;
	private final Point2D position;
	private final Point2D[] glyphPositions;
	private final float charSpacing;
	private final float wordSpacing;
	private final boolean clip;

	/**
	 * @param glyphPositions the start of each glyph (index 0 is the first), or null to advance by
	 *            the glyph widths
	 */
	public TextElement(String text, int fontId, int styleId, AffineTransform textMatrix, Point2D position,
			Point2D[] glyphPositions, float charSpacing, float wordSpacing, boolean clip)
	{
		super(2);
		this.text = text;
		this.fontId = fontId;
		this.styleId = styleId;
		this.textMatrix = textMatrix;
		this.position = position;
		this.glyphPositions = glyphPositions;
		this.charSpacing = charSpacing;
		this.wordSpacing = wordSpacing;
		this.clip = clip;
	}

	public String getText()
	{
		return text;
	}

	public int getFontId()
	{
		return fontId;
	}

	public int getStyleId()
	{
		return styleId;
	}

	public AffineTransform getTextMatrix()
	{
		return textMatrix;
	}

	public Point2D getPosition()
	{
		return position;
	}

	public boolean hasGlyphPositions()
	{
		return glyphPositions != null;
	}

	/** The start of the glyph at the index; null past the last glyph. */
	public Point2D getGlyphPosition(int index)
	{
		return index < glyphPositions.length ? glyphPositions[index] : null;
	}

	public float getCharSpacing()
	{
		return charSpacing;
	}

	public float getWordSpacing()
	{
		return wordSpacing;
	}

	public boolean isClip()
	{
		return clip;
	}
}
