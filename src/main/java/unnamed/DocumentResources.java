package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The vector content of a form file: its pages and the paint styles, fonts and images they use,
 * each known by its index.
 */
public class DocumentResources implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<DocumentSettings> pages;
	private final List<PaintStyle> paintStyles;
	private final List<Font2> fonts;
	private final List<ImageElement> images;

	/** An image entry may be null where the image could not be read. */
	public DocumentResources(List<DocumentSettings> pages, List<PaintStyle> paintStyles, List<Font2> fonts,
			List<ImageElement> images)
	{
		this.pages = pages;
		this.paintStyles = paintStyles;
		this.fonts = fonts;
		this.images = images;
	}

	public int getPageCount()
	{
		return pages.size();
	}

	public DocumentSettings getPage(int index)
	{
		return pages.get(index);
	}

	public PaintStyle getPaintStyle(int id)
	{
		return paintStyles.get(id);
	}

	public Font2 getFont(int id)
	{
		return fonts.get(id);
	}

	/** The referenced image, or null when it could not be read. */
	public ImageElement getImage(ImageReference reference)
	{
		return images.get(reference.getImageId());
	}
}
