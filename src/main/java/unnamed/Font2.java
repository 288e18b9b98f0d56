package unnamed;

import java.io.Serializable;
import java.util.Map;

/**
 * A font of the document resources: the glyphs of its characters and its metrics, in font units.
 * Type 3 fonts hold {@link Type3Glyph}s. With inverted y the outlines grow downwards.
 */
public class Font2 implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int type;
	private final int unitsPerEm;
	private final float ascent;
	private final float descent;
	private final float baseline;
	private final boolean invertedY;
	private final Map<Character, Glyph> glyphs;

	public Font2(int type, int unitsPerEm, float ascent, float descent, float baseline, boolean invertedY,
			Map<Character, Glyph> glyphs)
	{
		this.type = type;
		this.unitsPerEm = unitsPerEm;
		this.ascent = ascent;
		this.descent = descent;
		this.baseline = baseline;
		this.invertedY = invertedY;
		this.glyphs = glyphs;
	}

	public int getType()
	{
		return type;
	}

	public int getUnitsPerEm()
	{
		return unitsPerEm;
	}

	public float getAscent()
	{
		return ascent;
	}

	public float getDescent()
	{
		return descent;
	}

	public float getBaseline()
	{
		return baseline;
	}

	public boolean hasInvertedY()
	{
		return invertedY;
	}

	public boolean hasGlyph(char c)
	{
		return glyphs.containsKey(c);
	}

	public Glyph getGlyph(char c)
	{
		return glyphs.get(c);
	}
}
